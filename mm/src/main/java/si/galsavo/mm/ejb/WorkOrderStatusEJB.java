/*
 * Maintains two code tables: Nnstatdn, the work order statuses, and Nnstatpon, the offer
 * confirmations. For each it offers paging and counting through the base class's filter helpers, a
 * save that first requires a code and a description, and defaults for new rows. Both default
 * methods follow the same rule: active is set to "Y" if unset, and a missing sort goes to the end
 * of the table.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.Nnstatdn;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WorkOrderStatusEJB extends BaseEJB {

	public List<Nnstatdn> getNnstatdnFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnstatdn filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnstatdn.class, filter, start, count, sortStates);
	}

	public Long getNnstatdnFilterResultsCount(MarinaProxy marinaProxy, Nnstatdn filter) {
		return countFilterResults(Nnstatdn.class, filter);
	}

	public List<Nnstatpon> getNnstatponFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnstatpon filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnstatpon.class, filter, start, count, sortStates);
	}

	public Long getNnstatponFilterResultsCount(MarinaProxy marinaProxy, Nnstatpon filter) {
		return countFilterResults(Nnstatpon.class, filter);
	}

	public void checkAndInsertOrUpdateNnstatdn(MarinaProxy marinaProxy, Nnstatdn nnstatdn) throws CheckException {
		// Both fields are checked before the save, so a rejected row is never written.
		EjbChecks.required(marinaProxy, nnstatdn.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nnstatdn.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnstatdn);
	}

	public void checkAndInsertOrUpdateNnstatpon(MarinaProxy marinaProxy, Nnstatpon nnstatpon) throws CheckException {
		EjbChecks.required(marinaProxy, nnstatpon.getCode(), "CODE_NS");
		EjbChecks.required(marinaProxy, nnstatpon.getDescription(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnstatpon);
	}

	public void setDefaultNnstatdnValues(Nnstatdn nnstatdn) {
		if (nnstatdn.getActive() == null) {
			nnstatdn.setActive("Y");
		}
		if (nnstatdn.getSort() == null) {
			// A new row sorts after the current maximum; for example, a maximum of 7 gives 8, and
			// an empty table gives 1.
			Integer max = em.createQuery("SELECT MAX(n.sort) FROM Nnstatdn n", Integer.class).getSingleResult();
			nnstatdn.setSort(max == null ? 1 : max + 1);
		}
	}

	public void setDefaultNnstatponValues(Nnstatpon nnstatpon) {
		if (nnstatpon.getActive() == null) {
			nnstatpon.setActive("Y");
		}
		if (nnstatpon.getSort() == null) {
			// Uses the same end-of-table rule as for Nnstatdn, applied to the Nnstatpon sort
			// values.
			Integer max = em.createQuery("SELECT MAX(n.sort) FROM Nnstatpon n", Integer.class).getSingleResult();
			nnstatpon.setSort(max == null ? 1 : max + 1);
		}
	}
}
