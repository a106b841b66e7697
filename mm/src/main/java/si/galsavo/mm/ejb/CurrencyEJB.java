/*
 * Reads active Nnvalute rows through the inherited entity manager, and rounds and formats amounts
 * using the home currency code from SettingsEJB. A row counts as active when aktivna is null or
 * 'D'. Both roundAmountForCurrency overloads round to two decimals half-up.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.ejb.EJB;
import si.galsavo.mm.utils.data.MarinaProxy;

import java.util.List;
import java.util.Locale;
import java.text.NumberFormat;
import si.galsavo.mm.entities.Nnvalute;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CurrencyEJB extends BaseEJB {

	/**
	 * Ordered by sortid, then by oznaka.
	 */
	public List<Nnvalute> getAllActiveCurrencies() {
		return em.createQuery("SELECT v FROM Nnvalute v WHERE v.aktivna IS NULL OR v.aktivna = 'D' ORDER BY v.sortid, v.oznaka", Nnvalute.class)
				.getResultList();
	}

	@EJB
	private SettingsEJB settings;

	/**
	 * Returns true when either code is null; otherwise it compares the trimmed codes ignoring
	 * case, so " eur" matches "EUR".
	 */
	public boolean isHomeCurrency(String currency) {
		String home = settings.getHomeCurrency(false);
		return currency == null || home == null || currency.trim().equalsIgnoreCase(home.trim());
	}

	/**
	 * 2.345 becomes 2.35 and 2.344 becomes 2.34. A null amount stays null.
	 */
	public BigDecimal roundAmountForCurrency(String currency, BigDecimal amount) {
		return amount == null ? null : amount.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal roundAmountForHomeCurrency(BigDecimal amount) {
		return roundAmountForCurrency(settings.getHomeCurrency(false), amount);
	}

	/**
	 * Uses the proxy's locale, or the JVM default, with exactly two decimals, and formats a null
	 * amount as zero. Under Locale.GERMANY, 1234.5 prints as "1.234,50", followed by a space and
	 * the home code when one is set.
	 */
	public String formatAmountForHomeCurrency(MarinaProxy marinaProxy, BigDecimal amount) {
		NumberFormat format = NumberFormat.getNumberInstance(marinaProxy.getLocale() == null ? Locale.getDefault() : marinaProxy.getLocale());
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		String home = settings.getHomeCurrency(false);
		return format.format(amount == null ? BigDecimal.ZERO : amount) + (home == null ? "" : " " + home);
	}

	/**
	 * When several active rows share an oznaka, the one with the lowest sifra is returned. Returns
	 * null when there is none.
	 */
	public Nnvalute getActiveCurrencyByOznaka(String oznaka) {
		List<Nnvalute> list = em.createQuery("SELECT v FROM Nnvalute v WHERE v.oznaka = :oznaka AND (v.aktivna IS NULL OR v.aktivna = 'D') ORDER BY v.sifra",
				Nnvalute.class).setParameter("oznaka", oznaka).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Uses the same active filter and ordering as getAllActiveCurrencies.
	 */
	public List<Nnvalute> getAllValutaForKupci() {
		return em.createQuery("SELECT v FROM Nnvalute v WHERE v.aktivna IS NULL OR v.aktivna = 'D' ORDER BY v.sortid, v.oznaka", Nnvalute.class)
				.getResultList();
	}

	public BigDecimal roundAmountForCurrency(Nnvalute currency, BigDecimal amount) {
		return roundAmountForCurrency(currency == null ? null : currency.getOznaka(), amount);
	}
}
