/*
 * Lists, counts, saves and deletes NntipMotorja records. Filtering goes to BaseEJB, and
 * persistence goes to EntitySupport with the shared entity manager.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NntipMotorja;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MotorTypeEJB extends BaseEJB {

	public List<NntipMotorja> getNntipMotorjaFilterResultList(MarinaProxy marinaProxy, int start, int count, NntipMotorja filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NntipMotorja.class, filter, start, count, sortStates);
	}

	public Long getNntipMotorjaFilterResultsCount(MarinaProxy marinaProxy, NntipMotorja filter) {
		return countFilterResults(NntipMotorja.class, filter);
	}

	public void checkAndInsertOrUpdateNntipMotorja(MarinaProxy marinaProxy, NntipMotorja nntipMotorja, Boolean insertOperation) throws CheckException {
		// marinaProxy and insertOperation are passed unchanged to EntitySupport.checkAndSave, so
		// any checks and the insert-or-update choice happen there.
		EntitySupport.checkAndSave(em, marinaProxy, nntipMotorja, insertOperation);
	}

	public void deleteNntipMotorja(MarinaProxy marinaProxy, String sifra) {
		// Removal is by sifra only; marinaProxy is not read.
		EntitySupport.remove(em, NntipMotorja.class, sifra);
	}
}
