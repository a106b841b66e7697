package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Voucher;
import si.galsavo.mm.entities.VoucherPaymentRule;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mm.entities.VVoucher;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VoucherEJB extends BaseEJB {

	public List<VVoucher> getVoucherFilterResultList(MarinaProxy marinaProxy, int start, int count, VVoucher filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VVoucher.class, filter, start, count, sortStates);
	}

	public Long getVoucherFilterResultsCount(MarinaProxy marinaProxy, VVoucher filter) {
		return countFilterResults(VVoucher.class, filter);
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

	public void checkAndInsertOrUpdateVoucher(MarinaProxy marinaProxy, Voucher voucher) {
		TailSupport.save(em, voucher);
	}

	public void checkAndInsertOrUpdateVoucherPaymentRule(MarinaProxy marinaProxy, VoucherPaymentRule voucherPaymentRule) {
		TailSupport.save(em, voucherPaymentRule);
	}

	public void checkAndInsertOrUpdateVoucherType(MarinaProxy marinaProxy, VoucherType voucherType) {
		TailSupport.save(em, voucherType);
	}

	public VVoucher tryToGetActiveAndOpenVoucherByUniqueNumberAndMainType(MarinaProxy marinaProxy, String uniqueNumber, String mainType) {
		List<VVoucher> list = em.createQuery("SELECT v FROM VVoucher v WHERE v.uniqueNumber = :number AND (v.active IS NULL OR v.active = 'Y')"
				+ " AND (v.closed IS NULL OR v.closed <> 'Y') AND v.writeOffDate IS NULL AND (:type IS NULL OR v.voucherType = :type) ORDER BY v.idVoucher",
				VVoucher.class).setParameter("number", uniqueNumber).setParameter("type", mainType).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void deleteVoucherPaymentRule(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, VoucherPaymentRule.class, id);
	}
}
