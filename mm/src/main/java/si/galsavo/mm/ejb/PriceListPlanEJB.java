/*
 * Plans and applies price list changes on MNncenmar price rows. Saving a plan can fill the rows'
 * plan columns for chosen services, with gross prices scaled up or down by a percentage and net
 * prices derived from them. On the change day, the change call copies the plan values into the
 * current prices and clears the plan columns. It then reprices open automatic services (MStoritve)
 * and samples (MVzorciPs) from the newest matching price rows. The plan columns are the state
 * shared by the two steps: saving only fills them, and the change only consumes and clears them.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MNncenmar;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.enums.RateType;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.utils.DateUtils;
import javax.ejb.EJB;
import java.util.Arrays;
import java.util.Date;
import si.galsavo.common.enums.YesNoKey;
import java.time.LocalDate;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PriceListPlanEJB extends BaseEJB {

	public void checkAndInsertOrUpdatePriceListPlan(MarinaProxy marinaProxy, PriceListPlan priceListPlan) throws CheckException {
		EjbChecks.required(marinaProxy, priceListPlan.getRate(), "RATE_NS");
		EjbChecks.required(marinaProxy, priceListPlan.getPercentage(), "PERCENTAGE_NS");
		EntitySupport.save(em, priceListPlan);
		List<String> codes = priceListPlan.getServiceCodeList();
		// The plan itself is always saved. Prices are only rewritten when updatePlanPrices holds
		// the English or Slovene yes value and at least one service code is chosen.
		if (!YES.contains(priceListPlan.getUpdatePlanPrices()) || codes == null || codes.isEmpty()) {
			return;
		}
		// the plan prices of the chosen services: their prices raised or lowered by the percentage, rounded as chosen
		BigDecimal change = priceListPlan.getPercentage().divide(Const.ONE_HUNDRED);
		// For example, a percentage of 10 gives a change of 0.1. The factor is then 0.9 for a
		// decrease and 1.1 for any other rate, so a price of 50.00 becomes 45.00 or 55.00 before
		// rounding.
		BigDecimal factor = RateType.DECREASE.getCode().equals(priceListPlan.getRate()) ? BigDecimal.ONE.subtract(change) : BigDecimal.ONE.add(change);
		RoundType rounding = RoundType.fromCode(priceListPlan.getRounding());
		for (MNncenmar price : em.createQuery("SELECT c FROM MNncenmar c WHERE c.storitev IN :codes", MNncenmar.class)
				.setParameter("codes", codes).getResultList()) {
			MNnstomar service = em.find(MNnstomar.class, price.getStoritev());
			price.setPlanDomacaValuta(planPrice(price.getBrutoDomacaValuta(), factor, rounding));
			// The net plan price is derived from the already rounded gross plan price and then
			// rounded to cents, so it follows the rounded gross.
			price.setPlanNetoDomacaValuta(cents(CommonUtils.getNetPriceFromGrossPriceAndMNnstomar(price.getPlanDomacaValuta(), service)));
			price.setPlanTujaValuta(planPrice(price.getBrutoTujaValuta(), factor, rounding));
			price.setPlanNetoTujaValuta(cents(CommonUtils.getNetPriceFromGrossPriceAndMNnstomar(price.getPlanTujaValuta(), service)));
		}
	}

	/**
	 * A null price stays null. With no rounding type, the product is rounded to cents, half up;
	 * otherwise the chosen rounding applies. For example, 33.33 × 1.1 = 36.663, which becomes
	 * 36.66 with no rounding type.
	 */
	private static BigDecimal planPrice(BigDecimal price, BigDecimal factor, RoundType rounding) {
		return price == null ? null : rounding == null ? cents(price.multiply(factor)) : rounding.round(price.multiply(factor));
	}

	private static BigDecimal cents(BigDecimal amount) {
		return amount == null ? null : amount.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Returns the plan with the highest id whose change date is unset or today or later, or null
	 * when there is none.
	 */
	public PriceListPlan getLastUncompletedPriceListPlan() {
		List<PriceListPlan> list = em.createQuery("SELECT p FROM PriceListPlan p WHERE p.priceListChangeDate IS NULL OR p.priceListChangeDate >= CURRENT_DATE"
				+ " ORDER BY p.idPriceListPlan DESC", PriceListPlan.class).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Both the English and Slovene yes values count as yes, both for the plan flag and for the
	 * auto flags in the queries below.
	 */
	private static final List<String> YES = Arrays.asList(YesNoKey.YES.engVal(), YesNoKey.YES.sloVal());

	@EJB
	ServicesEJB servicesEJB;

	/**
	 * The order matters. Prices are switched first and flushed, and only then do services and
	 * samples read them back through priceFor.
	 */
	public void checkAndUpdatePricesOnServicesAndSamplesOnPriceListChange(MarinaProxy marinaProxy, LocalDate priceListChangeDate) throws CheckException {
		EjbChecks.required(marinaProxy, priceListChangeDate, "PRICE_LIST_CHANGE_DATE");
		for (MNncenmar price : em.createQuery("SELECT c FROM MNncenmar c WHERE c.planDomacaValuta IS NOT NULL OR c.planTujaValuta IS NOT NULL", MNncenmar.class)
				.getResultList()) {
			// Each currency takes its plan value only when one is set, and net always moves
			// together with gross. All four plan columns are then cleared, so a second run leaves
			// the current prices alone.
			if (price.getPlanDomacaValuta() != null) {
				price.setBrutoDomacaValuta(price.getPlanDomacaValuta());
				price.setNetoDomacaValuta(price.getPlanNetoDomacaValuta());
			}
			if (price.getPlanTujaValuta() != null) {
				price.setBrutoTujaValuta(price.getPlanTujaValuta());
				price.setNetoTujaValuta(price.getPlanNetoTujaValuta());
			}
			price.setPlanDomacaValuta(null);
			price.setPlanNetoDomacaValuta(null);
			price.setPlanTujaValuta(null);
			price.setPlanNetoTujaValuta(null);
		}
		em.flush();
		Date changeDate = DateUtils.convertLocalDateToDate(priceListChangeDate);
		// Only automatic services with no invoice number (null or empty) that start on or after
		// the change date are repriced.
		for (MStoritve service : em.createQuery("SELECT s FROM MStoritve s WHERE (s.NRacuna IS NULL OR s.NRacuna = '') AND s.auto IN :yes AND s.datumOd >= :date",
				MStoritve.class).setParameter("date", changeDate).setParameter("yes", YES).getResultList()) {
			MNncenmar price = priceFor(service.getStoritev(), service.getKat(), service.getTimekat());
			// A service with no matching price, or with no net domestic price, keeps its old
			// price. Otherwise it takes the domestic net and gross prices and its value is
			// recalculated.
			if (price != null && price.getNetoDomacaValuta() != null) {
				service.setNetoCena(price.getNetoDomacaValuta());
				service.setBrutoCena(price.getBrutoDomacaValuta());
				servicesEJB.calculateBrutoAndNetoServiceValue(marinaProxy, service);
			}
		}
		// A sample is repriced when it is automatic and has no end date or ends on or after the
		// change date. Unlike services, samples also take the foreign currency prices.
		for (MVzorciPs sample : em.createQuery("SELECT v FROM MVzorciPs v WHERE v.auto IN :yes AND (v.datumKonca IS NULL OR v.datumKonca >= :date)",
				MVzorciPs.class).setParameter("date", changeDate).setParameter("yes", YES).getResultList()) {
			MNncenmar price = priceFor(sample.getStoritev(), sample.getKat(), sample.getTimekat());
			if (price != null && price.getNetoDomacaValuta() != null) {
				sample.setNetoCena(price.getNetoDomacaValuta());
				sample.setBrutoCena(price.getBrutoDomacaValuta());
				sample.setNetoTujaCena(price.getNetoTujaValuta());
				sample.setBrutoTujaCena(price.getBrutoTujaValuta());
			}
		}
	}

	/**
	 * Picks the price row with the highest id whose category and time category either match or are
	 * unset on the row; an unset value acts as a wildcard. For example, with rows 7 (kat A) and 5
	 * (kat null) and a service of kat B, row 7 fails and row 5 is returned. A null service code
	 * gives null.
	 */
	private MNncenmar priceFor(String storitev, String kat, String timekat) {
		if (storitev == null) {
			return null;
		}
		for (MNncenmar price : em.createQuery("SELECT c FROM MNncenmar c WHERE c.storitev = :storitev ORDER BY c.idMNncenmar DESC", MNncenmar.class)
				.setParameter("storitev", storitev).getResultList()) {
			if ((price.getKat() == null || price.getKat().equals(kat)) && (price.getTimekat() == null || price.getTimekat().equals(timekat))) {
				return price;
			}
		}
		return null;
	}
}
