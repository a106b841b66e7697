/*
 * Defines the operations RegisterClosureFormPresenter calls on its form: setup and field state,
 * messages and questions, refreshing the money sum table and opening child views. These child
 * views handle row correction, transaction lists, flow entries, printing, banknote counting and
 * report selection. User actions come back to the presenter as EventBus events rather than through
 * this interface.
 */
package si.galsavo.mmweb.views.register;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mm.utils.data.MoneySumData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RegisterClosureFormView extends BaseView{
	
	/**
	 * The presenter passes null for listDataSources.
	 */
	void init(Exchange registerParamData, Map<String, ListDataSource<?>> listDataSources);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	/**
	 * senderId is returned with the answer so the presenter can tell which question was answered.
	 */
	void showQuestion(String senderId, String message);
	void closeView();
	void updateMoneySumDataTable(List<MoneySumData> moneySumList);
	
	//field settings
	void setCloseDateFieldInputRequired();
	void setNBlagajneFieldInputRequired();
	void setNBlagajneFieldEnabled(boolean enabled);
	void setInsertBanknoteButtonVisible(boolean visible);
	void setTotalMoneySumLabelValue(String value);
	
	//show views
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut shortcut);
	/**
	 * The presenter passes the payment type as id and the row's recorded sum as the initial
	 * number.
	 */
	void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number);
	void showRegisterFlowFormView(PaymentData paymentData);
	void showReportSelectionView(Porocila filterData);
	void showRegisterTransactionManagerView(VMoney filterData);
	void showBatchPrintFormView(BatchPrint batchPrint);
	/**
	 * The same closure object is passed each time, so earlier banknote counts are shown again.
	 */
	void showBanknoteRegisterClosureView(ZakljucekBlagajne zakljucekBlagajne);
	
}
