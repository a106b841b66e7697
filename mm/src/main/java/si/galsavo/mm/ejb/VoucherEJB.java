/*
 * Serves the voucher screens: paged, sorted lists and counts over the VVoucher,
 * VVoucherPaymentRule and VoucherType data through the inherited filter helpers, plus saves after
 * required-field checks. extraPredicates and notNarrowing plug into the inherited filter query, so
 * the voucher search can add conditions that a plain column match cannot express. A new voucher
 * gets its number from getVoucherNumber. setDefaultVoucherValues fills in the date, the active
 * flag, the type and the expiry date. The remaining methods handle paying with a voucher, checking
 * which services a voucher type may pay, and writing a voucher off.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Voucher;
import si.galsavo.mm.entities.VoucherPaymentRule;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mm.entities.VVoucher;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import si.galsavo.mm.exceptions.CheckException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class VoucherEJB extends BaseEJB {

	/**
	 * Delegates to the inherited filterResultList with the VVoucher class; marinaProxy is not
	 * passed on.
	 */
	public List<VVoucher> getVoucherFilterResultList(MarinaProxy marinaProxy, int start, int count, VVoucher filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VVoucher.class, filter, start, count, sortStates);
	}

	public Long getVoucherFilterResultsCount(MarinaProxy marinaProxy, VVoucher filter) {
		return countFilterResults(VVoucher.class, filter);
	}

	/**
	 * The voucher search's conditions that are not columns of the view: only open vouchers, vouchers not yet expired on a day (one
	 * without an expiry date does not expire), a number matched whole, and the owner's vouchers together with those of no owner.
	 */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// Any other filter type gets no extra conditions, only the empty list.
		if (filter instanceof VVoucher) {
			VVoucher f = (VVoucher) filter;
			// A null closed flag counts as open, so the test is IS NULL OR <> 'Y'; in SQL, <> 'Y'
			// alone is not true for a null column and would drop those rows.
			when(list, Boolean.TRUE.equals(f.getFilterOnlyOpen()), () -> cb.or(cb.isNull(root.get("closed")), cb.notEqual(root.get("closed"), "Y")));
			// For a chosen day D, a voucher whose expiry date is before D is excluded, and one
			// expiring on D stays. A null expiryDate never satisfies expiryDate < :day, so a
			// voucher without an expiry date is never excluded.
			if (f.getExpiryDateFrom() != null) {
				List<Long> expired = em.createQuery("SELECT v.idVoucher FROM Voucher v WHERE v.expiryDate < :day", Long.class)
						.setParameter("day", f.getExpiryDateFrom()).getResultList();
				// An empty list of expired ids adds no condition, so no NOT IN is built over an
				// empty collection.
				when(list, !expired.isEmpty(), () -> cb.not(root.get("idVoucher").in(expired)));
			}
			// The search number is trimmed before the exact match, so spaces typed around it still
			// find the voucher.
			when(list, f.isFilterExactUniqueNumber() && f.getUniqueNumber() != null, () -> cb.equal(root.get("uniqueNumber"), f.getUniqueNumber().trim()));
			// Works together with notNarrowing below, which returns true for idLastnika under the
			// same ownerCanBeEmpty flag.
			when(list, f.isOwnerCanBeEmpty() && f.getIdLastnika() != null,
					() -> cb.or(cb.equal(root.get("idLastnika"), f.getIdLastnika()), cb.isNull(root.get("idLastnika"))));
		}
		return list;
	}

	/**
	 * Returns true only for the idLastnika attribute of a VVoucher filter with ownerCanBeEmpty
	 * set. Every other attribute and every other filter type get false, and the value argument is
	 * not looked at.
	 */
	@Override
	protected boolean notNarrowing(Object filter, String attribute, Object value) {
		return "idLastnika".equals(attribute) && filter instanceof VVoucher && ((VVoucher) filter).isOwnerCanBeEmpty();
	}

	public List<VVoucherPaymentRule> getVoucherPaymentRuleFilterResultList(MarinaProxy marinaProxy, int start, int count, VVoucherPaymentRule filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VVoucherPaymentRule.class, filter, start, count, sortStates);
	}

	public Long getVoucherPaymentRuleFilterResultsCount(MarinaProxy marinaProxy, VVoucherPaymentRule filter) {
		return countFilterResults(VVoucherPaymentRule.class, filter);
	}

	public List<VoucherType> getVoucherTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, VoucherType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VoucherType.class, filter, start, count, sortStates);
	}

	public Long getVoucherTypeFilterResultsCount(MarinaProxy marinaProxy, VoucherType filter) {
		return countFilterResults(VoucherType.class, filter);
	}

	// the form marks type, number, amount and date required
	public void checkAndInsertOrUpdateVoucher(MarinaProxy marinaProxy, Voucher voucher) throws CheckException {
		EjbChecks.required(marinaProxy, voucher.getIdType(), "TYPE_NS");
		EjbChecks.required(marinaProxy, voucher.getAmount(), "AMOUNT_NS");
		EjbChecks.required(marinaProxy, voucher.getMainDate(), "DATE_NS");
		// Only a new voucher (no idVoucher) with a blank number gets one generated. It is
		// generated with save false, so the voucher is stored once, by the save below. An edited
		// voucher keeps its number, and a number cleared on an edit fails the check that follows.
		if (voucher.getIdVoucher() == null && BeanSupport.isEmpty(voucher.getUniqueNumber())) {
			voucher.setUniqueNumber(getVoucherNumber(marinaProxy, voucher, false));
		}
		EjbChecks.required(marinaProxy, voucher.getUniqueNumber(), "UNIQUE_NUMBER_NS");
		EntitySupport.save(em, voucher);
	}

	public void checkAndInsertOrUpdateVoucherPaymentRule(MarinaProxy marinaProxy, VoucherPaymentRule voucherPaymentRule) throws CheckException {
		EjbChecks.required(marinaProxy, voucherPaymentRule.getItemDescription(), "ITEM_NS");
		EntitySupport.save(em, voucherPaymentRule);
	}

	public void checkAndInsertOrUpdateVoucherType(MarinaProxy marinaProxy, VoucherType voucherType) throws CheckException {
		EjbChecks.required(marinaProxy, voucherType.getType(), "TYPE_NS");
		EjbChecks.required(marinaProxy, voucherType.getDescription(), "DESCRIPTION_NS");
		EntitySupport.save(em, voucherType);
	}

	// the payment form takes the voucher it finds: a number that no active, open voucher has is refused
	public VVoucher tryToGetActiveAndOpenVoucherByUniqueNumberAndMainType(MarinaProxy marinaProxy, String uniqueNumber, VoucherType.Type mainType)
			throws CheckException {
		// When several vouchers match, the one with the lowest idVoucher is taken. A null active
		// flag means active, a null closed flag means open, and any writeOffDate excludes the
		// voucher. A null mainType binds null, so :type IS NULL removes the type condition.
		List<VVoucher> list = em.createQuery("SELECT v FROM VVoucher v WHERE v.uniqueNumber = :number AND (v.active IS NULL OR v.active = 'Y')"
				+ " AND (v.closed IS NULL OR v.closed <> 'Y') AND v.writeOffDate IS NULL AND (:type IS NULL OR v.typeType = :type) ORDER BY v.idVoucher",
				VVoucher.class).setParameter("number", uniqueNumber).setParameter("type", mainType == null ? null : mainType.getCode()).setMaxResults(1).getResultList();
		// With an empty list the check refuses the number, so list.get(0) below is reached only
		// when a voucher was found.
		BeanSupport.check(!list.isEmpty(), marinaProxy, "RECORD_NOT_FOUND");
		return list.get(0);
	}

	public void deleteVoucherPaymentRule(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, VoucherPaymentRule.class, id);
	}

	public List<VoucherType> getVoucherTypesByType(VoucherType.Type type) {
		// A null type lists every active voucher type. The second sort key, idVoucherType, keeps
		// types with the same description in a fixed order.
		return em.createQuery("SELECT t FROM VoucherType t WHERE (:type IS NULL OR t.type = :type) AND (t.active IS NULL OR t.active = 'Y')"
				+ " ORDER BY t.description, t.idVoucherType", VoucherType.class).setParameter("type", type == null ? null : type.getCode()).getResultList();
	}

	public List<VoucherType> getVoucherTypesFromVoucherIds(List<Long> voucherIds) {
		// Returns an empty list without querying, so no IN is built over an empty or null
		// collection.
		if (voucherIds == null || voucherIds.isEmpty()) {
			return new ArrayList<>();
		}
		// DISTINCT keeps one row per type when several of the given vouchers share it.
		return em.createQuery("SELECT DISTINCT t FROM VoucherType t, Voucher v WHERE v.idType = t.idVoucherType AND v.idVoucher IN :ids",
				VoucherType.class).setParameter("ids", voucherIds).getResultList();
	}

	public void checkInvoicesAgainstVoucherPaymentRules(MarinaProxy marinaProxy, List<Long> idSaldkontList, Long idVoucherType) throws CheckException {
		List<VoucherPaymentRule> rules = em.createQuery("SELECT r FROM VoucherPaymentRule r WHERE r.idVoucherType = :type", VoucherPaymentRule.class)
				.setParameter("type", idVoucherType).getResultList();
		// A voucher type with no rules may pay for anything, and an empty or null invoice list
		// leaves nothing to check; both cases return without error.
		if (rules.isEmpty() || idSaldkontList == null || idSaldkontList.isEmpty()) {
			return;
		}
		// Rules with a null serviceCode add nothing. A type whose rules all lack a code therefore
		// refuses every invoice service that has a code.
		Set<String> allowed = new HashSet<>();
		for (VoucherPaymentRule rule : rules) {
			if (rule.getServiceCode() != null) {
				allowed.add(rule.getServiceCode());
			}
		}
		List<String> codes = em.createQuery("SELECT DISTINCT s.storitev FROM VStoritve s WHERE s.idSaldkont IN :ids", String.class)
				.setParameter("ids", idSaldkontList).getResultList();
		// Null service codes on the invoices are skipped. The first code not allowed throws with
		// that code in the message: with allowed codes {A, B} and invoice services {A, C}, the
		// check fails on C.
		for (String code : codes) {
			if (code != null && !allowed.contains(code)) {
				throw new CheckException(marinaProxy.getTranslation("VOUCHER_CANNOT_PAY_SERVICE", code));
			}
		}
	}

	/**
	 * Builds the prefix plus (number of vouchers of this type + 1), then steps the counter until
	 * no voucher of any type has that number. With prefix GV, 4 vouchers of the type and GV5
	 * already taken, the result is GV6. With save true the number is set on the voucher and the
	 * voucher is saved; with false or null the voucher is left unchanged.
	 */
	public String getVoucherNumber(MarinaProxy marinaProxy, Voucher voucher, Boolean save) {
		VoucherType type = voucher.getIdType() == null ? null : em.find(VoucherType.class, voucher.getIdType());
		// The prefix is the type's trimmed idCounter. It is empty when the voucher has no type,
		// the type is not found, or the type has no idCounter.
		String prefix = type == null || type.getIdCounter() == null ? "" : type.getIdCounter().trim();
		Long count = em.createQuery("SELECT COUNT(v) FROM Voucher v WHERE v.idType = :type", Long.class).setParameter("type", voucher.getIdType())
				.getSingleResult();
		long next = count + 1;
		String number = prefix + next;
		// The uniqueness test looks at all vouchers, not only those of this type.
		while (!em.createQuery("SELECT v.idVoucher FROM Voucher v WHERE v.uniqueNumber = :number", Long.class).setParameter("number", number)
				.setMaxResults(1).getResultList().isEmpty()) {
			number = prefix + (++next);
		}
		if (Boolean.TRUE.equals(save)) {
			voucher.setUniqueNumber(number);
			EntitySupport.save(em, voucher);
		}
		return number;
	}

	/**
	 * Sets writeOffDate to today on the entity returned by find, with no save call. An unknown id
	 * does nothing.
	 */
	public void markVoucherAsWriteOff(MarinaProxy marinaProxy, Long idVoucher) {
		Voucher voucher = em.find(Voucher.class, idVoucher);
		if (voucher != null) {
			voucher.setWriteOffDate(LocalDate.now());
		}
	}

	public void setDefaultVoucherValues(MarinaProxy marinaProxy, Voucher voucher) {
		// Only empty fields are filled, so any value already on the voucher is kept.
		if (voucher.getMainDate() == null) {
			voucher.setMainDate(LocalDate.now());
		}
		if (voucher.getActive() == null) {
			voucher.setActive("Y");
		}
		// When only the kind of type (typeType) is known, the active VoucherType of that kind with
		// the lowest idVoucherType is chosen. If none exists, idType stays null.
		if (voucher.getIdType() == null && voucher.getTypeType() != null) {
			VoucherType type = first(em.createQuery("SELECT t FROM VoucherType t WHERE t.type = :type AND (t.active IS NULL OR t.active = 'Y')"
					+ " ORDER BY t.idVoucherType", VoucherType.class).setParameter("type", voucher.getTypeType()).setMaxResults(1).getResultList());
			if (type != null) {
				voucher.setIdType(type.getIdVoucherType());
			}
		}
		// The type is loaded again here so that a type chosen just above also supplies its
		// validity period.
		VoucherType type = voucher.getIdType() == null ? null : em.find(VoucherType.class, voucher.getIdType());
		// mainDate is never null here because it was filled at the top. The expiry date is
		// mainDate plus validityPeriod months, and a month-end mainDate moves to the last valid
		// day of the target month, as LocalDate.plusMonths clamps the day.
		if (voucher.getExpiryDate() == null && type != null && type.getValidityPeriod() != null) {
			voucher.setExpiryDate(voucher.getMainDate().plusMonths(type.getValidityPeriod()));
		}
	}

	/**
	 * Returns null for an empty list; the list itself must not be null.
	 */
	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}
}
