/*
 * Contract through which the presenter drives the purchase order form. It binds the order and its
 * lookup lists, switches fields on and off by string id, shows buttons, messages and child views,
 * and returns the presenters of the detail table, the detail form and the vessel overview so
 * callers can act on them.
 */
package si.galsavo.mmweb.views.purchaseorder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPurchaseDetail;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface PurchaseOrderFormView extends BaseView {
	
	/**
	 * Binds the entity and the lookup lists; the map is keyed by field id, and the presenter uses
	 * "status" and "profitCenter".
	 */
	void init(PurchaseOrder purchaseOrder, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	/**
	 * The presenter matches the dialog answer's sender id against senderId to decide what to do.
	 */
	void showQuestion(String senderId, String message);
	void showInfo(String message);
	void closeView();
	
	void setWorkOrderTitle(String title);
	void setFormBackgroundColor(CommonStyleType color);
	
	/**
	 * Returns the table's presenter so that the caller can run searches on it.
	 */
	PurchaseDetailTablePresenter addDetailTable(ProxyData proxy, VPurchaseDetail purchaseDetailFilterData);
	
	void addButtons();
	
	void setPurchaseOrderReportButtonCaption(String value);
	
	void setOrderDateFieldInputRequired();
	void setProfitCenterInputRequired();
	/**
	 * fieldId is a property name of the order, such as "orderDate" or "status".
	 */
	void setFieldEnabledById(String fieldId, boolean enabled);
	/**
	 * The parameter enables or disables the button.
	 */
	void setPayerSearchButtonEnabled(boolean enabled);
	void setCancelButtonVisible(boolean visible);
	void setConfirmButtonVisible(boolean visible);
	void setCreatePurchaseOrderButtonVisible(boolean visible);
	void setInsertMaterialButtonVisible(boolean visible);
	void setTransferOfferToOpenWorkOrderButtonVisible(boolean visible);
	void setFinishWorkOrderButtonVisible(boolean visible);
	void setReverseWorkOrderButtonVisible(boolean visible);
	void setShowWorkOrderReportsButtonVisible(boolean visible);
	void setPurchaseOrderReportButtonVisible(boolean visible);
	void setFieldVisibleById(String fieldId, boolean visible);
	void setPayerSearchButtonVisible(boolean visible);
	void setVrednostFieldValue(BigDecimal orderValue);
	void setPayerFieldValue(String shortOwnerName);
	
	boolean isDetailsTableVisible();
	
	void showServiceCheckForm(List<MStoritve> mStoritve);
	
	void showServiceQuickOptionsView(VStoritve service);
	void showBatchPrintFormView(BatchPrint batchPrint);
	/**
	 * Returns the detail form's presenter, so that further views such as the warehouse article
	 * manager can be opened on it.
	 */
	PurchaseDetailFormPresenter showPurchaseDetailFormView(PurchaseDetail purchaseDetail);
	void showOwnerSearchView(Kupci kupci);
	void closeOwnerSearchView();
	VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData);
}
