/*
 * Maintains service discount definitions and looks up the discount that applies to a service for a
 * stay. A service's discounts are read active-only and ordered by their lower bound.
 * discountForDays returns the first discount whose from and to values enclose the number of days
 * between two dates. The fixed lookup returns that row, and the daily lookup applies its
 * percentage to a daily price. Type "F" marks fixed discounts and "D" marks daily ones; new
 * discounts default to active and fixed.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import si.galsavo.common.enums.Const;

import si.galsavo.mm.entities.Nnpopust;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mm.entities.Nnamenpopust;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServiceDiscountEJB extends BaseEJB {

	public List<Nnamenpopust> getNnamenPopustFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnamenpopust filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnamenpopust.class, filter, start, count, sortStates);
	}

	public Long getNnamenPopustFilterResultsCount(MarinaProxy marinaProxy, Nnamenpopust filter) {
		return countFilterResults(Nnamenpopust.class, filter);
	}

	public List<VNnpopust> getNnpopustFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnpopust filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnpopust.class, filter, start, count, sortStates);
	}

	public Long getNnpopustFilterResultsCount(MarinaProxy marinaProxy, VNnpopust filter) {
		return countFilterResults(VNnpopust.class, filter);
	}

	public void checkAndInsertOrUpdateNnamenPopust(MarinaProxy marinaProxy, Nnamenpopust nnamenpopust) throws CheckException {
		EjbChecks.required(marinaProxy, nnamenpopust.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnamenpopust);
	}

	public void checkAndInsertOrUpdateNnpopust(MarinaProxy marinaProxy, Nnpopust nnpopust) throws CheckException {
		EjbChecks.required(marinaProxy, nnpopust.getStoritev(), "SERVICE_NS");
		EjbChecks.required(marinaProxy, nnpopust.getTip(), "TYPE_NS");
		EjbChecks.required(marinaProxy, nnpopust.getPopust(), "DISCOUNT_NS");
		EntitySupport.save(em, nnpopust);
	}

	public void deleteNnamenPopust(MarinaProxy marinaProxy, Long sifra) {
		EntitySupport.remove(em, Nnamenpopust.class, sifra);
	}

	private List<Nnpopust> discounts(String storitev, String tip) {
		// A null type disables the type condition, so getFirstDiscountForService considers every
		// active discount of the service.
		return em.createQuery("SELECT p FROM Nnpopust p WHERE p.storitev = :service AND (p.active IS NULL OR p.active = 'Y')"
				+ " AND (:type IS NULL OR p.tip = :type) ORDER BY p.odVred, p.idPopust", Nnpopust.class).setParameter("service", storitev)
				.setParameter("type", tip).getResultList();
	}

	public Nnpopust getFirstDiscountForService(String storitev) {
		List<Nnpopust> list = discounts(storitev, null);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Days are counted between calendar dates in the server's default zone and never fall below
	 * one. A missing date also counts as one day, so same-day or reversed ranges use the one-day
	 * band. Example: from the 1st to the 8th gives 7.
	 */
	private static long days(Date from, Date to) {
		if (from == null || to == null) {
			return 1;
		}
		return Math.max(1, ChronoUnit.DAYS.between(from.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
				to.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()));
	}

	private Nnpopust discountForDays(String storitev, String tip, Date from, Date to) {
		BigDecimal days = BigDecimal.valueOf(days(from, to));
		for (Nnpopust discount : discounts(storitev, tip)) {
			// A null bound is open, and both bounds are inclusive. With bands 1–6 and 7–30, a
			// 7-day stay picks the second; when bands overlap, the lowest from value wins because
			// of the query order.
			if ((discount.getOdVred() == null || discount.getOdVred().compareTo(days) <= 0)
					&& (discount.getDoVred() == null || discount.getDoVred().compareTo(days) >= 0)) {
				return discount;
			}
		}
		return null;
	}

	public Nnpopust getFixedDiscountFromServiceDiscountTable(String storitev, Date from, Date to) {
		return discountForDays(storitev, FIXED, from, to);
	}

	public BigDecimal getDailyDiscountedPriceFromServiceDiscountTable(String storitev, Date from, Date to, BigDecimal pricePerDay) {
		Nnpopust discount = discountForDays(storitev, DAILY, from, to);
		// Without a price, a matching daily discount, or a percentage on that discount, the price
		// is returned unchanged.
		if (pricePerDay == null || discount == null || discount.getPopust() == null) {
			return pricePerDay;
		}
		// The percentage of the price is rounded half-up to two places before it is subtracted.
		// Example: a price of 40 with a discount of 15 gives 40 − 6.00 = 34.00.
		return pricePerDay.subtract(pricePerDay.multiply(discount.getPopust()).divide(Const.ONE_HUNDRED, 2, RoundingMode.HALF_UP));
	}

	private static final String FIXED = "F";
	private static final String DAILY = "D";

	public void setDefaultNnpopustValues(MarinaProxy marinaProxy, Nnpopust nnpopust) {
		if (nnpopust.getActive() == null) {
			nnpopust.setActive("Y");
		}
		if (nnpopust.getTip() == null) {
			nnpopust.setTip(FIXED);
		}
	}
}
