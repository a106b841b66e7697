/*
 * Lists the calls the transaction entry presenter uses to drive its window. The presenter first
 * calls init with a PaymentData bean and data sources. After that it adjusts single fields by
 * property id, shows messages and dialogs, fills lists, and attaches two nested detail editors. It
 * also opens the owner, owner account and offer lookup windows.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public interface TransactionEntryFormView extends BaseView {

	/**
	 * Must be called before any other method, because every other method uses components built
	 * here.
	 */
	void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	void showError(String error);	
	void showNotification(String notification);
	/**
	 * The senderId is passed along with the question so that the answer can be matched to the code
	 * that asked it.
	 */
	void showQuestion(String senderId, String question);
	void showDialog(String senderId, DialogType dialogType, Severity severity, String message, boolean closeable);

	void closeView();
	
	/**
	 * Builds the nested view and its presenter, then returns the presenter so the caller can talk
	 * to it.
	 */
	InvoiceDataDetailManagerPresenter addInvoiceDataDetailManagerView(ProxyData proxyData, PaymentData paymentDataFormData);
	TransactionBookkeepingDetailManagerPresenter addTransactionBookkeepingDetailManagerView(ProxyData proxyData, PaymentData paymentData);
	
	/**
	 * Every "ById" method takes a PaymentData property name that is bound in the form.
	 */
	void setFieldCaptionById(String id, String caption);
	
	void setSelectOfferButtonCaption(String caption);
	
	void setFieldInputRequiredById(String id);
	
	void setFieldEnabledById(String id, boolean enabled);
	void setFieldVisibleById(String id, boolean visible);
	
	void setPaymentTaxFieldVisible(boolean visible);
	void setOwnerAccountsButtonVisible(boolean visible);
	void setSelectOfferButtonVisible(boolean visible);
	
	/**
	 * Takes a tab id such as "INVOICE_DATA_DETAILS_TAB_ID" or "BOOKKEEPING_DETAILS_TAB_ID" rather
	 * than a field property name.
	 */
	void setTabVisibleById(String id, boolean visible);
	
	void setTextFieldValueById(String id, String value);
	void setTextFieldConvertedValueById(String id, Object value);
	void setComboBoxFieldValueById(String id, Object value);
	
	void updateOwnerAccounts(List<RacuniKupcev> racuniKupcev);
	void updateRecordTypesTable(List<Nknjizba> recordTypes);
	/**
	 * The id must match the key property of the record type table.
	 */
	void selectRecordType(Long id);
	
	/**
	 * Returns the lookup presenter so the caller can respond to what the user selects.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData);
	void showOwnerAccountManagerViewEvent(VRacuniKupcev racuniKupcevFilterData);
	OfferSearchPresenter showOfferSearchView(VMDeNa offerFilterData);
}
