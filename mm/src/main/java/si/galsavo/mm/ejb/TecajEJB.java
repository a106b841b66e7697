/*
 * Maintains currency rates and rate lists and answers rate lookups. Rates are saved by hand after
 * checks and are read back as the latest rate on or before a day. They can also be imported from
 * one or two configured online addresses, whose answers are scanned with two patterns. Imported
 * rates go into the rate list of the answer's date, which is created when none exists; a currency
 * already on that list is updated in place.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import javax.ejb.EJB;
import si.galsavo.common.data.CurrencyRateData;

import si.galsavo.mm.entities.Tecaj;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mm.entities.Teclist;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TecajEJB extends BaseEJB {

	public List<VTecaj> getTecajFilterResultList(MarinaProxy marinaProxy, int start, int count, VTecaj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTecaj.class, filter, start, count, sortStates);
	}

	public Long getTecajFilterResultsCount(MarinaProxy marinaProxy, VTecaj filter) {
		return countFilterResults(VTecaj.class, filter);
	}

	public List<Teclist> getTeclistFilterResultList(MarinaProxy marinaProxy, int start, int count, Teclist filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Teclist.class, filter, start, count, sortStates);
	}

	public Long getTeclistFilterResultsCount(MarinaProxy marinaProxy, Teclist filter) {
		return countFilterResults(Teclist.class, filter);
	}

	public void checkAndInsertOrUpdateTecaj(MarinaProxy marinaProxy, Tecaj tecaj) throws CheckException {
		EjbChecks.required(marinaProxy, tecaj.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, tecaj.getEnota(), "UNIT_NS");
		EjbChecks.required(marinaProxy, tecaj.getTecaj(), "RATE_NS");
		EntitySupport.save(em, tecaj);
	}

	public void checkAndInsertOrUpdateTeclist(MarinaProxy marinaProxy, Teclist teclist) throws CheckException {
		EjbChecks.required(marinaProxy, teclist.getDatum(), "DATE_NS");
		EjbChecks.required(marinaProxy, teclist.getNtecaj(), "NTECAJ_NS");
		EntitySupport.save(em, teclist);
	}

	@EJB
	SettingsEJB settings;

	/**
	 * A null currency gives null. Takes the latest rate on or before the date (today when the date
	 * is null), with the higher idTecaj breaking ties, and divides it by its unit to give the rate
	 * of one unit: 7.5345 for 100 units gives 0.075345. A missing or zero unit returns the rate as
	 * stored, and a missing rate gives null.
	 */
	public BigDecimal getForeignCurrencyRateWithoutException(LocalDate date, String currency) {
		if (currency == null) {
			return null;
		}
		List<Tecaj> list = em.createQuery("SELECT t FROM Tecaj t WHERE t.nvaluta = :currency AND t.datum <= :date ORDER BY t.datum DESC, t.idTecaj DESC",
				Tecaj.class).setParameter("currency", currency).setParameter("date", date == null ? LocalDate.now() : date).setMaxResults(1).getResultList();
		if (list.isEmpty() || list.get(0).getTecaj() == null) {
			return null;
		}
		Tecaj tecaj = list.get(0);
		return tecaj.getEnota() == null || tecaj.getEnota().signum() == 0 ? tecaj.getTecaj()
				: tecaj.getTecaj().divide(tecaj.getEnota(), 6, RoundingMode.HALF_UP);
	}

	public CurrencyRateData getForeignCurrencyRateDataWithoutException(LocalDate date, String currency) {
		return new CurrencyRateData(currency, getForeignCurrencyRateWithoutException(date, currency));
	}

	/**
	 * Returns today's rate of the foreign currency set in settings, or null when no currency is
	 * set there.
	 */
	public BigDecimal getDefaultForeignCurrencyRateWithoutException() {
		return getForeignCurrencyRateWithoutException(LocalDate.now(), settings.getForeignCurrency(false));
	}

	/**
	 * Captures the date from the first time='yyyy-mm-dd' attribute in the answer; single or double
	 * quotes are both accepted.
	 */
	private static final Pattern TIME = Pattern.compile("time=['\"](\\d{4}-\\d{2}-\\d{2})['\"]");
	/**
	 * Matches a currency attribute of three capital letters followed, after whitespace, by a rate
	 * attribute made of digits and dots. Rates whose attributes come in another order are not
	 * picked up.
	 */
	private static final Pattern RATE = Pattern.compile("currency=['\"]([A-Z]{3})['\"]\\s+rate=['\"]([0-9.]+)['\"]");

	/** Reads the rates from the exchange-rate import address and the middle-rate import address, each where it is set. */
	public void readAndImportOnlineMiddleRates(MarinaProxy marinaProxy) {
		String[] addresses = { settings.getExchangeRateImportUrlAddress(false), settings.getMiddleRateImportUrlAddress(false) };
		// Becomes true once any address is set, even if reading it fails, so the warning below
		// only reports that no address is configured.
		boolean read = false;
		for (String address : addresses) {
			if (address != null && !address.trim().isEmpty()) {
				read = true;
				try {
					// A read failure at one address is logged and the other address is still
					// tried; each answer imports into the list of its own date.
					importRates(OutsideServer.call("GET", address, null, null, null));
				} catch (IOException e) {
					Logger.getLogger(TecajEJB.class.getName()).log(Level.WARNING, "Rates could not be read: {0}", e.getMessage());
				}
			}
		}
		if (!read) {
			Logger.getLogger(TecajEJB.class.getName()).warning(marinaProxy.getTranslation("EXCHANGE_RATE_IMPORT_SERVICE_NOT_AVAILABLE"));
		}
	}

	private void importRates(String answer) {
		Matcher time = TIME.matcher(answer);
		LocalDate date = time.find() ? LocalDate.parse(time.group(1)) : LocalDate.now();
		// Reuses the lowest-id list of that date, so a second import on the same day adds to that
		// list instead of creating another.
		Teclist teclist = BeanSupport.first(em.createQuery("SELECT t FROM Teclist t WHERE t.datum = :date ORDER BY t.idTecajneListe", Teclist.class)
				.setParameter("date", date).getResultList());
		if (teclist == null) {
			teclist = new Teclist();
			teclist.setDatum(date);
			em.persist(teclist);
			// Flushed so that the new list's id is set before rates refer to it through
			// idTecajneListe.
			em.flush();
		}
		Matcher rate = RATE.matcher(answer);
		while (rate.find()) {
			List<Tecaj> existing = em.createQuery("SELECT t FROM Tecaj t WHERE t.idTecajneListe = :list AND t.nvaluta = :currency", Tecaj.class)
					.setParameter("list", teclist.getIdTecajneListe()).setParameter("currency", rate.group(1)).getResultList();
			// A currency already on the list is overwritten in place. As a managed row it needs no
			// persist, so only new rows are persisted below.
			Tecaj tecaj = existing.isEmpty() ? new Tecaj() : existing.get(0);
			tecaj.setIdTecajneListe(teclist.getIdTecajneListe());
			tecaj.setDatum(date);
			tecaj.setNvaluta(rate.group(1));
			tecaj.setSifra(rate.group(1));
			tecaj.setEnota(BigDecimal.ONE);
			// the list gives foreign units for one domestic unit (ECB: 1 EUR = rate USD); a rate here is domestic per foreign unit
			tecaj.setTecaj(BigDecimal.ONE.divide(new BigDecimal(rate.group(2)), 6, RoundingMode.HALF_UP));
			if (existing.isEmpty()) {
				em.persist(tecaj);
			}
		}
	}
}
