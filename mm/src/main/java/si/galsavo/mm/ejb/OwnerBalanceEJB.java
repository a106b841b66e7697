/*
 * Reads owner balances from the VKupciBalance view, which can hold one row per location
 * (nnlocationId) for each owner. It offers a paged list with a debtors-only option, picks the row
 * for the current location, and sums balances across locations. It also applies the marina setting
 * that flips the sign of a balance. Null amounts are counted as zero throughout.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.math.BigDecimal;
import java.util.Objects;
import javax.ejb.EJB;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.BalanceData;

import javax.persistence.TypedQuery;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciBalance;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerBalanceEJB extends BaseEJB {

	public List<VKupciBalance> getKupciBalanceFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciBalance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciBalance.class, filter, start, count, sortStates);
	}

	public Long getKupciBalanceFilterResultsCount(MarinaProxy marinaProxy, VKupciBalance filter) {
		return countFilterResults(VKupciBalance.class, filter);
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// When the debtors flag is true, only rows with a negative balance are kept. A false or
		// null flag adds nothing.
		if (filter instanceof VKupciBalance && Boolean.TRUE.equals(((VKupciBalance) filter).getDebtors())) {
			list.add(cb.lt(root.get("balance"), BigDecimal.ZERO));
		}
		return list;
	}

	public VKupciBalance getOwnerBalance(MarinaProxy marinaProxy, Long idKupca) {
		// With a location in the proxy, the candidates are that location's row and any row without
		// a location. Without one, every row of the owner is a candidate. The first row in
		// descending location order is returned.
		Long locationId = marinaProxy == null ? null : marinaProxy.getLocationId();
		TypedQuery<VKupciBalance> query = em.createQuery("SELECT b FROM VKupciBalance b WHERE b.kupciId = :id"
				+ (locationId == null ? "" : " AND (b.nnlocationId = :location OR b.nnlocationId IS NULL)")
				+ " ORDER BY b.nnlocationId DESC", VKupciBalance.class).setParameter("id", idKupca);
		if (locationId != null) {
			query.setParameter("location", locationId);
		}
		List<VKupciBalance> list = query.setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	@EJB
	private SettingsEJB settings;

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	public List<VKupciBalance> getOwnerBalances(Long idKupca) {
		return em.createQuery("SELECT b FROM VKupciBalance b WHERE b.kupciId = :id ORDER BY b.nnlocationId", VKupciBalance.class).setParameter("id", idKupca)
				.getResultList();
	}

	/**
	 * Matches the proxy's location exactly, so null matches null. If nothing matches, the first
	 * row of the list is returned, or null for an empty list.
	 */
	public VKupciBalance getOwnerBalanceFromBalances(MarinaProxy marinaProxy, List<VKupciBalance> balances) {
		for (VKupciBalance balance : balances) {
			if (Objects.equals(balance.getNnlocationId(), marinaProxy.getLocationId())) {
				return balance;
			}
		}
		return balances.isEmpty() ? null : balances.get(0);
	}

	public BigDecimal calculateOwnerGroupBalanceFromBalances(List<VKupciBalance> balances) {
		// For example, rows with 100, null and -30 give 70.
		BigDecimal sum = BigDecimal.ZERO;
		for (VKupciBalance balance : balances) {
			sum = sum.add(nz(balance.getBalance()));
		}
		return sum;
	}

	public BigDecimal getFinalOwnerBalance(BigDecimal balance) {
		// A null balance gives zero without reading the setting. When the setting is true the sign
		// is flipped, so 50 becomes -50.
		if (balance == null) {
			return BigDecimal.ZERO;
		}
		return settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_BALANCE_OPPOSITE_SIGN) ? balance.negate() : balance;
	}

	public boolean isOwnerBalanceNegative(BigDecimal balance) {
		// The sign test follows the flipped value, so the result depends on the setting.
		return getFinalOwnerBalance(balance).signum() < 0;
	}

	public boolean hasOwnerAnyOutstandingValuesOutsideCurrentLocationFromBalances(MarinaProxy marinaProxy, List<VKupciBalance> balances) {
		for (VKupciBalance balance : balances) {
			// Returns true on the first row at another location whose outstanding balance is not
			// zero; a null outstanding balance counts as zero.
			if (!Objects.equals(balance.getNnlocationId(), marinaProxy.getLocationId()) && nz(balance.getOutstandingBalance()).signum() != 0) {
				return true;
			}
		}
		return false;
	}

	public BalanceData getBalanceSumForDebtors(Long nnlocationId) {
		// Adds up only rows with a negative balance, and a null location sums across all
		// locations. SUM yields null when no rows match, hence the nz calls. The fourth value is
		// balance plus commercial, so -200 and -50 give -250.
		Object[] row = em.createQuery("SELECT SUM(b.balance), SUM(b.outstandingBalance), SUM(b.commercialBalance) FROM VKupciBalance b"
				+ " WHERE b.balance < 0 AND (:location IS NULL OR b.nnlocationId = :location)", Object[].class).setParameter("location", nnlocationId)
				.getSingleResult();
		BigDecimal balance = nz((BigDecimal) row[0]);
		BigDecimal outstanding = nz((BigDecimal) row[1]);
		BigDecimal commercial = nz((BigDecimal) row[2]);
		return new BalanceData(balance, outstanding, commercial, balance.add(commercial));
	}
}
