/*
 * Manages customer credit limits: paged listing and counting of the limit view, saving with the
 * type and amount required, and default values for a new limit. limits is the shared query behind
 * both checks: doesOwnerHaveAnyCreditLimit only tests for matching rows, while
 * checkCreditLimitsForOwnerByAmount sums what is still available across them and rejects an amount
 * above that sum.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.time.LocalDate;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.CreditLimit;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VCreditLimit;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CreditLimitEJB extends BaseEJB {

	public List<VCreditLimit> getCreditLimitFilterResultList(MarinaProxy marinaProxy, int start, int count, VCreditLimit filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VCreditLimit.class, filter, start, count, sortStates);
	}

	public Long getCreditLimitFilterResultsCount(MarinaProxy marinaProxy, VCreditLimit filter) {
		return countFilterResults(VCreditLimit.class, filter);
	}

	public void checkAndInsertOrUpdateCreditLimit(MarinaProxy marinaProxy, CreditLimit creditLimit) throws CheckException {
		EjbChecks.required(marinaProxy, creditLimit.getIdType(), "ID_TYPE");
		EjbChecks.required(marinaProxy, creditLimit.getAmount(), "AMOUNT");
		EntitySupport.save(em, creditLimit);
	}

	/**
	 * The owner's limits of the given type that are active or have no active flag. With a date,
	 * only limits whose open-ended range covers it are kept; a null date turns the range test off.
	 * Results are ordered by start date.
	 */
	private List<CreditLimit> limits(CreditLimitType.Type type, Long idLastnika, LocalDate date) {
		return em.createQuery("SELECT c FROM CreditLimit c WHERE c.idLastnika = :owner AND c.creditLimitType = :type AND (c.active IS NULL OR c.active = 'Y')"
				+ " AND (:date IS NULL OR ((c.dateFrom IS NULL OR c.dateFrom <= :date) AND (c.dateTo IS NULL OR c.dateTo >= :date))) ORDER BY c.dateFrom",
				CreditLimit.class).setParameter("owner", idLastnika).setParameter("type", type.getCode()).setParameter("date", date).getResultList();
	}

	public boolean doesOwnerHaveAnyCreditLimit(CreditLimitType.Type type, Long idLastnika, LocalDate date) {
		// A null owner answers false without running the query.
		return idLastnika != null && !limits(type, idLastnika, date).isEmpty();
	}

	public void checkCreditLimitsForOwnerByAmount(MarinaProxy marinaProxy, CreditLimitType.Type type, Long idLastnika, LocalDate date, BigDecimal amount)
			throws CheckException {
		// No matching limit is an error in itself, even for a null or zero amount.
		List<CreditLimit> limits = limits(type, idLastnika, date);
		if (limits.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("CUSTOMER_HAS_NO_CREDIT_LIMIT"));
		}
		BigDecimal available = BigDecimal.ZERO;
		// Available credit is the sum of amount minus used amount over all matching limits, with
		// nulls counted as zero. For example, 1000 with 300 used and 500 with none used give 1200.
		for (CreditLimit limit : limits) {
			available = available.add(limit.getAmount() == null ? BigDecimal.ZERO : limit.getAmount())
					.subtract(limit.getUsedAmount() == null ? BigDecimal.ZERO : limit.getUsedAmount());
		}
		// Only a larger amount fails: with 1200 available, 1200 passes and 1300 throws, and the
		// message carries the available sum. A null amount skips this test.
		if (amount != null && amount.compareTo(available) > 0) {
			throw new CheckException(marinaProxy.getTranslation("CREDIT_LIMIT_EXCEEDED", available.toPlainString()));
		}
	}

	/**
	 * Fills only missing values: active "Y", a start of today and the transfer-income type. Values
	 * already set are kept.
	 */
	public void setDefaultCreditLimitValues(MarinaProxy marinaProxy, CreditLimit creditLimit) {
		if (creditLimit.getActive() == null) {
			creditLimit.setActive("Y");
		}
		if (creditLimit.getDateFrom() == null) {
			creditLimit.setDateFrom(LocalDate.now());
		}
		if (creditLimit.getCreditLimitType() == null) {
			creditLimit.setCreditLimitType(CreditLimitType.Type.TRANSFER_INCOME.getCode());
		}
	}
}
