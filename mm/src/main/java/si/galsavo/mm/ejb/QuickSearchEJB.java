/*
 * Reads and saves quick-search definitions. Paged lists and counts go through the inherited filter
 * helpers. The mobile and web lookups each return the active rows flagged for that application,
 * ordered by sort and then sifra, and each has a matching count. Saving is handed to
 * EntitySupport.checkAndSave together with the caller's insert flag.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nniskanje;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class QuickSearchEJB extends BaseEJB {

	public List<Nniskanje> getNniskanjeFilterResultList(MarinaProxy marinaProxy, int start, int count, Nniskanje filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nniskanje.class, filter, start, count, sortStates);
	}

	public Long getNniskanjeFilterResultsCount(MarinaProxy marinaProxy, Nniskanje filter) {
		return countFilterResults(Nniskanje.class, filter);
	}

	public List<Nniskanje> getAllActiveQuickSearchesForMobileApp() {
		// Both act and mobileApp must equal 'Y'; a null flag fails the comparison, so such rows
		// are left out.
		return em.createQuery("SELECT n FROM Nniskanje n WHERE n.act = 'Y' AND n.mobileApp = 'Y' ORDER BY n.sort, n.sifra", Nniskanje.class).getResultList();
	}

	public long countAllActiveQuickSearchesForMobileApp() {
		// The same conditions as the mobile list, so the count and the list agree.
		return em.createQuery("SELECT COUNT(n) FROM Nniskanje n WHERE n.act = 'Y' AND n.mobileApp = 'Y'", Long.class).getSingleResult();
	}

	public List<Nniskanje> getAllActiveQuickSearchesForWebApp() {
		// Identical to the mobile lookup except that it tests webApp.
		return em.createQuery("SELECT n FROM Nniskanje n WHERE n.act = 'Y' AND n.webApp = 'Y' ORDER BY n.sort, n.sifra", Nniskanje.class).getResultList();
	}

	public long countAllActiveQuickSearchesForWebApp() {
		return em.createQuery("SELECT COUNT(n) FROM Nniskanje n WHERE n.act = 'Y' AND n.webApp = 'Y'", Long.class).getSingleResult();
	}

	public void checkAndInsertOrUpdateNniskanje(MarinaProxy marinaProxy, Nniskanje nniskanje, Boolean insertOperation) throws CheckException {
		// The checks and the choice between insert and update are left to
		// EntitySupport.checkAndSave, which receives insertOperation unchanged.
		EntitySupport.checkAndSave(em, marinaProxy, nniskanje, insertOperation);
	}
}
