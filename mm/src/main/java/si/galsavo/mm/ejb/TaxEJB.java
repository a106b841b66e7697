/*
 * Serves the tax code lists to the screens and looks up tax rates. Three entity types go through
 * the inherited filter, count and paging helpers. The tax rows themselves are checked and saved,
 * or fetched by rate, by activity, by invoice tax change and by default flag. Queries that need a
 * single row take the one with the lowest id and return null when nothing matches.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.MNnstomarDavek;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TaxEJB extends BaseEJB {

	/**
	 * Returns a page of count rows from start, filtered and sorted by the inherited helper; pair
	 * it with the matching count method for paging.
	 */
	public List<MNnstomarDavek> getMNnstomarDavekFilterResultList(MarinaProxy marinaProxy, int start, int count, MNnstomarDavek filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MNnstomarDavek.class, filter, start, count, sortStates);
	}

	public Long getMNnstomarDavekFilterResultsCount(MarinaProxy marinaProxy, MNnstomarDavek filter) {
		return countFilterResults(MNnstomarDavek.class, filter);
	}

	public List<SArtikliDavek> getSArtikliDavekFilterResultList(MarinaProxy marinaProxy, int start, int count, SArtikliDavek filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SArtikliDavek.class, filter, start, count, sortStates);
	}

	public Long getSArtikliDavekFilterResultsCount(MarinaProxy marinaProxy, SArtikliDavek filter) {
		return countFilterResults(SArtikliDavek.class, filter);
	}

	public List<SDavek> getSDavekFilterResultList(MarinaProxy marinaProxy, int start, int count, SDavek filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SDavek.class, filter, start, count, sortStates);
	}

	public Long getSDavekFilterResultsCount(MarinaProxy marinaProxy, SDavek filter) {
		return countFilterResults(SDavek.class, filter);
	}

	/**
	 * Description and rate are each checked, with their own message key, before the row is saved.
	 */
	public void checkAndInsertOrUpdateSDavek(MarinaProxy marinaProxy, SDavek sDavek) throws CheckException {
		EjbChecks.required(marinaProxy, sDavek.getOpis(), "DESCRIPTION_NS");
		EjbChecks.required(marinaProxy, sDavek.getStopnja(), "RATE_NS");
		EntitySupport.save(em, sDavek);
	}

	/**
	 * Returns the lowest-id tax whose rate equals the amount, or null when none does; whether the
	 * tax is active is not checked.
	 */
	public SDavek getTaxByStopnja(BigDecimal amount) {
		List<SDavek> list = em.createQuery("SELECT e FROM SDavek e WHERE e.stopnja = :stopnja ORDER BY e.id", SDavek.class).setParameter("stopnja", amount).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public List<SDavek> getAllActiveTaxes() {
		return EntitySupport.all(em, SDavek.class, true);
	}

	/**
	 * Active means akt is null or 'D'. Only rows with an invoice tax change set are returned,
	 * ordered by rate and then by description.
	 */
	public List<SDavek> getAllActiveTaxesForInvoiceTaxChange() {
		return em.createQuery("SELECT t FROM SDavek t WHERE (t.akt IS NULL OR t.akt = 'D') AND t.invoiceTaxChange IS NOT NULL ORDER BY t.stopnja, t.opis",
				SDavek.class).getResultList();
	}

	/**
	 * When several active rows have privzeto = 1, the one with the lowest id is returned.
	 */
	public SDavek getDefaultTax() {
		List<SDavek> list = em.createQuery("SELECT t FROM SDavek t WHERE (t.akt IS NULL OR t.akt = 'D') AND t.privzeto = 1 ORDER BY t.id", SDavek.class)
				.setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}
}
