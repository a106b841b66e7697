/*
 * Maintains patterns: paged listing and counting over the VPattern view, saving through
 * EntitySupport.checkAndSave, and a lookup of the active patterns of one type.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPattern;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PatternEJB extends BaseEJB {

	public List<VPattern> getPatternFilterResultList(MarinaProxy marinaProxy, int start, int count, VPattern filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPattern.class, filter, start, count, sortStates);
	}

	public Long getPatternFilterResultsCount(MarinaProxy marinaProxy, VPattern filter) {
		return countFilterResults(VPattern.class, filter);
	}

	public void checkAndInsertOrUpdateNnpattern(MarinaProxy marinaProxy, Nnpattern nnpattern) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nnpattern, null);
	}

	public List<Nnpattern> getAllValidPatternsByType(Long type) {
		// A null akt counts as active. Ordering by id after description keeps patterns with equal
		// descriptions in a fixed order.
		return em.createQuery("SELECT p FROM Nnpattern p WHERE p.type = :type AND (p.akt IS NULL OR p.akt = 'Y') ORDER BY p.opis, p.id", Nnpattern.class)
				.setParameter("type", type).getResultList();
	}
}
