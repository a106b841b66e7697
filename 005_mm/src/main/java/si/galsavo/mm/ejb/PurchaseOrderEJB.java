package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.entities.VPurchaseDetail;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PurchaseOrderEJB extends BaseEJB {

	public List<VPurchaseDetail> getPurchaseDetailFilterResultList(MarinaProxy marinaProxy, int start, int count, VPurchaseDetail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPurchaseDetail.class, filter, start, count, sortStates);
	}

	public Long getPurchaseDetailFilterResultsCount(MarinaProxy marinaProxy, VPurchaseDetail filter) {
		return countFilterResults(VPurchaseDetail.class, filter);
	}

	public List<VPurchaseOrder> getPurchaseOrderFilterResultList(MarinaProxy marinaProxy, int start, int count, VPurchaseOrder filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPurchaseOrder.class, filter, start, count, sortStates);
	}

	public Long getPurchaseOrderFilterResultsCount(MarinaProxy marinaProxy, VPurchaseOrder filter) {
		return countFilterResults(VPurchaseOrder.class, filter);
	}

	public void checkAndInsertOrUpdatePurchaseDetail(MarinaProxy marinaProxy, PurchaseDetail purchaseDetail) {
		TailSupport.save(em, purchaseDetail);
	}

	public void checkAndInsertOrUpdatePurchaseOrder(MarinaProxy marinaProxy, PurchaseOrder purchaseOrder) {
		TailSupport.save(em, purchaseOrder);
	}

	public void deletePurchaseDetail(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, PurchaseDetail.class, id);
	}
}
