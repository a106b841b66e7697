/*
 * Mobile screen for entering an invoice, driven by a presenter over the shared event bus. init
 * must come first: it binds a PaymentData bean to a form, builds a field creator over it, and lays
 * out header, form, detail and footer groups. The presenter then calls the add methods to fill
 * those groups and attach labels and buttons. It uses the set and update methods to change fields,
 * buttons and labels, and the show methods to open other views through the mobile view shower.
 * Several desktop hooks have empty bodies here.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.gson.GsonBuilder;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceView;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.mmweb.views.saldkont.PrepaymentSelectionPresenter;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreMainPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class InvoiceServiceViewImplMobile extends BaseViewNavigationImplMobile implements InvoiceServiceView {

	/**
	 * Created in init; most setters below fetch their field from it by property id, so init must
	 * have run before any of them.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	/**
	 * Builds mobile components for PaymentData properties against paymentDataForm, the list data
	 * sources given to init and the presenter bus.
	 */
	private FieldCreatorMobile<PaymentData> paymentDataFieldCreator;

	/**
	 * Filled later by addCounterFormattedValueField, addSubtypeCodeField and
	 * addNoFiscalizationField, so these appear above the main form.
	 */
	private VerticalComponentGroup headerComponentGroup;
	/**
	 * Receives the editable detail table from addToBeInvoicedDataDetailsTable.
	 */
	private VerticalComponentGroup invoiceDataDetailsComponentGroup;
	/**
	 * Receives the government input invoice amount field, below the detail table.
	 */
	private VerticalComponentGroup invoiceDataDetailsFooterComponentGroup;

	private NormalButton ownerSearchButton;
	private CustomTable<PaymentData> toBeInvoicedDataDetailsTable;
	private Label totalPriceLabel;
	private Label serviceFeeLabel;

	private NormalButton insertStoreItemsButton;
	private NormalButton insertServiceButton;
	private ConfirmButton confirmButton;


	public InvoiceServiceViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(PaymentData paymentData, Map<String, ListDataSource<?>> listDataSourcesMap) {
		// The form and field creator must exist before initLayout, because createFormLayout asks
		// the field creator for its components.
		initFormsAndFieldCreators(paymentData, listDataSourcesMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PaymentData paymentData, Map<String, ListDataSource<?>> listDataSourcesMap) {
		paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, paymentData);
		paymentDataFieldCreator = new FieldCreatorMobile<>(PaymentData.class, paymentDataForm, listDataSourcesMap, getPresenterEventBus(), paymentData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		headerComponentGroup = new VerticalComponentGroup();
		// The order of these addComponent calls fixes the screen order: header, form, details,
		// footer. Labels and buttons added later straight to the layout land below all four.
		getLayout().addComponent(headerComponentGroup);
		getLayout().addComponent(createFormLayout());
		invoiceDataDetailsComponentGroup = new VerticalComponentGroup();
		getLayout().addComponent(invoiceDataDetailsComponentGroup);
		invoiceDataDetailsFooterComponentGroup = new VerticalComponentGroup();
		getLayout().addComponent(invoiceDataDetailsFooterComponentGroup);
	}

	private VerticalComponentGroup createFormLayout() {
		VerticalComponentGroup formLayoutGroup = new VerticalComponentGroup();
		// Each id names a PaymentData property for the field creator. The owner search button is
		// placed right after the owner field and posts ShowOwnerViewEvent on the presenter bus
		// when pressed.
		Component boatField = paymentDataFieldCreator.createComponentByPropertyID("boat");
		Component ownerField = paymentDataFieldCreator.createComponentByPropertyID("owner");
		ownerSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_PAYER"), new OwnerEvents.ShowOwnerViewEvent());
		ownerSearchButton.setWidth(100, Unit.PERCENTAGE);
		Component dateField = paymentDataFieldCreator.createComponentByPropertyID("date");
		Component maturityDateField = paymentDataFieldCreator.createComponentByPropertyID("maturityDate");
		Component originalDateField = paymentDataFieldCreator.createComponentByPropertyID("originalDate");
		Component purchaseOrderNumberField = paymentDataFieldCreator.createComponentByPropertyID("purchaseOrderNumber");
		Component idRacunaField = paymentDataFieldCreator.createComponentByPropertyID("idRacuna");
		Component commentField = paymentDataFieldCreator.createComponentByPropertyID("comment");
		// Only the comment field gets a fixed height of 50 points; the other fields keep their
		// default size.
		commentField.setHeight(50, Unit.POINTS);
		formLayoutGroup.addComponents(boatField, ownerField, ownerSearchButton, dateField, maturityDateField, originalDateField, purchaseOrderNumberField, idRacunaField, commentField);
		return formLayoutGroup;
	}
	
	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), errorMessage);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void showQuestion(String source, String message) {
		// A question is always a closeable YES_NO_CANCEL dialog of QUESTION severity; source is
		// handed to the window manager along with it.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, message, true, source);
	}

	@Override
	public void showDialog(String source, DialogType dialogType, Severity severity, String message, boolean closeable) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), dialogType, severity, message, closeable, source);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addCounterFormattedValueField() {
		// Unlike the other fields, this one is built with an extra false flag passed to the field
		// creator.
		Component counterFormattedValueField = paymentDataFieldCreator.createComponentByPropertyID("counterFormattedValue", false);
		headerComponentGroup.addComponent(counterFormattedValueField);
	}

	@Override
	public void addSubtypeCodeField() {
		Component subtypeCodeField = paymentDataFieldCreator.createComponentByPropertyID("subtypeCode");
		headerComponentGroup.addComponent(subtypeCodeField);
	}

	@Override
	public void addServiceFeeField() {
		// na mobilni aplikaciji še ni podpora
	}

	@Override
	public void addAddServiceFeeButton() {
		// na mobilni aplikaciji še ni podpora
	}

	@Override
	public void addChangeTaxButton() {
		// na mobilni aplikaciji še ni podpora
	}

	@Override
	public void addNoFiscalizationField() {
		Component noFiscalizationField = paymentDataFieldCreator.createComponentByPropertyID("noFiscalization");
		headerComponentGroup.addComponent(noFiscalizationField);
	}

	@Override
	public PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxy, PaymentData formData) {
		//predplačila še ni
		return null;
	}

	@Override
	public InvoiceServiceTablePresenter addToBeInvoicedDataDetailsTable(ProxyData proxy, int pageLength) {
		// Rows are PaymentData beans with id as the key property and columns from the
		// invoiceTablePropertySetId set. The field factory shares the table's helper, which
		// updateToBeInvoicedDataDetailsTable later fills with rows.
		toBeInvoicedDataDetailsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class, "id", "invoiceTablePropertySetId");
		toBeInvoicedDataDetailsTable.setWidth(100, Unit.PERCENTAGE);
		toBeInvoicedDataDetailsTable.setPageLength(pageLength);
		toBeInvoicedDataDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(PaymentData.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), toBeInvoicedDataDetailsTable.getTcHelper()));
		// Editable, so cells are rendered through the field factory set above.
		toBeInvoicedDataDetailsTable.setEditable(true);
		invoiceDataDetailsComponentGroup.addComponent(toBeInvoicedDataDetailsTable);
		return null;
	}

	@Override
	public void addTotalPriceLabel() {
		// HTML content mode, so the string passed to updateTotalPrice is rendered as markup; the
		// label goes straight onto the layout after whatever is already there.
		totalPriceLabel = new Label("", ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, totalPriceLabel);
		getLayout().addComponent(totalPriceLabel);
	}

	@Override
	public void addServiceFeeLabel() {
		// Same setup as the total price label; updateServiceFee needs this to have been called
		// first.
		serviceFeeLabel = new Label("", ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, serviceFeeLabel);
		getLayout().addComponent(serviceFeeLabel);
	}

	@Override
	public void addGovermentInputInvoiceAmountField() {
		Component govermentInputInvoiceAmountField = paymentDataFieldCreator.createComponentByPropertyID("govermentInputInvoiceAmount");
		invoiceDataDetailsFooterComponentGroup.addComponent(govermentInputInvoiceAmountField);
	}

	@Override
	public void addNavigationButtons() {
		// The cancel button takes the navigation bar's right slot. The other three buttons are
		// stacked full-width in their own group at the bottom, and their visibility setters need
		// this method to have run.
		CancelButton cancelButton = new CancelButton(getPresenterEventBus(), "");
		setRightComponent(cancelButton);
		insertStoreItemsButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_STORE_ITEMS"), new WarehouseEvents.ShowStoreViewEvent());
		insertStoreItemsButton.setWidth(100, Unit.PERCENTAGE);
		insertServiceButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE"), new ServiceEvents.AddNewServiceEvent());
		insertServiceButton.setWidth(100, Unit.PERCENTAGE);
		// Created with the locale and a false flag; pressing it posts its confirm event on the
		// presenter bus.
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		
		VerticalComponentGroup buttonsGroup = new VerticalComponentGroup();
		buttonsGroup.addComponent(insertStoreItemsButton);
		buttonsGroup.addComponent(insertServiceButton);
		buttonsGroup.addComponent(confirmButton);
		getLayout().addComponents(buttonsGroup);
	}

	@Override
	public void replaceChangeTaxButtonWithIdDavekField() {
	}

	@Override
	public void setBoatFieldEnabled(boolean enabled) {
		// The field is looked up by its property id each time, so the boat field must already have
		// been built by createFormLayout.
		paymentDataForm.getField("boat").setEnabled(enabled);
	}

	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		paymentDataForm.getField("owner").setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setDateFieldEnabled(boolean enabled) {
		paymentDataForm.getField("date").setEnabled(enabled);
	}

	@Override
	public void setSubtypeCodeFieldEnabled(boolean enabled) {
		paymentDataForm.getField("subtypeCode").setEnabled(enabled);
	}

	@Override
	public void setServiceFeeFieldEnabled(boolean enabled) {
		paymentDataForm.getField("idServiceFee").setEnabled(enabled);
	}

	@Override
	public void setGovermentInputInvoiceAmountFieldVisible(boolean visible) {
		// Checked for null first, so this is a no-op when no field is bound to this property, for
		// example before addGovermentInputInvoiceAmountField.
		if(Objects.nonNull(paymentDataForm.getField("govermentInputInvoiceAmount"))) {
			paymentDataForm.getField("govermentInputInvoiceAmount").setVisible(visible);	
		}
	}

	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		paymentDataForm.getField(fieldId).setVisible(visible);
	}

	@Override
	public void setInsertClausesButtonVisible(boolean visible) {
	}

	@Override
	public void setInsertStoreItemsButtonVisible(boolean visible) {
		insertStoreItemsButton.setVisible(visible);
	}

	@Override
	public void setInsertServiceButtonVisible(boolean visible) {
		insertServiceButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		confirmButton.setVisible(visible);
	}

	@Override
	public void setCreateProformaVisible(boolean visible) {
	}
	
	@Override
	public void setInvoiceDataDetailTableColumnVisible(String propertyId, boolean visible) {
		// The column is never removed; visible false maps to collapsed true and back.
		toBeInvoicedDataDetailsTable.setColumnCollapsed(propertyId, !visible);
	}

	@Override
	public void setOwnerFieldRequired() {
		// Only marks the owner field as required through the utility manager; value checks are
		// left to that manager and the form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("owner"));
	}

	@Override
	public void setDateFieldRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("date"));
	}

	@Override
	public void setMaturityDateFieldRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("maturityDate"));
	}

	/**
	 * These value setters cast the bound field to a text field and set its presentation string
	 * directly.
	 */
	@Override
	public void setCounterFormattedValueFieldValue(String counterFormattedValue) {
		((AbstractTextField) paymentDataForm.getField("counterFormattedValue")).setValue(counterFormattedValue);
	}

	@Override
	public void setBoatFieldValue(String boatValue) {
		((AbstractTextField) paymentDataForm.getField("boat")).setValue(boatValue);
	}

	@Override
	public void setOwnerFieldValue(String ownerValue) {
		((AbstractTextField) paymentDataForm.getField("owner")).setValue(ownerValue);
	}

	/**
	 * setConvertedValue runs the BigDecimal through the field's converter instead of setting the
	 * shown text.
	 */
	@Override
	public void setGovermentInputInvoiceAmountFieldValue(BigDecimal value) {
		((BasicTextField) paymentDataForm.getField("govermentInputInvoiceAmount")).setConvertedValue(value);
	}

	/**
	 * serviceFeeCode is not used; the result is the combo box's converted value cast to Long.
	 */
	@Override
	public Long getServiceFeeFieldValue(String serviceFeeCode) {
		return (Long) ((BasicComboBox) paymentDataForm.getField("idServiceFee")).getConvertedValue();
	}

	@Override
	public void updateToBeInvoicedDataDetailsTable(List<PaymentData> processDataDetailList) {
		// The table's helper takes the whole new list, so each call passes every row to show, not
		// just changed ones.
		toBeInvoicedDataDetailsTable.getTcHelper().updateData(processDataDetailList);
	}

	@Override
	public void updateOwner(String owner) {
		//nima funkcionalnosti na mobilni aplikaciji
	}

	@Override
	public void updateTotalPrice(String totalPrice) {
		totalPriceLabel.setValue(totalPrice);
	}

	@Override
	public void updateServiceFee(String serviceFee) {
		serviceFeeLabel.setValue(serviceFee);
	}

	@Override
	public void sendEventWithDelay(Object event, int delayMiliseconds) {
		// The delay is in milliseconds and the event is posted on this view's presenter bus by the
		// utility manager.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delayMiliseconds);
	}

	@Override
	public void checkMobileInterface() {
		// The shared mobile component gets this view's bus before each call, so it works against
		// this presenter rather than one set earlier.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().checkMobileInterface();	
	}

	@Override
	public void sendMobileRequestData(MobileRequestData requestData) {
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		// The request is serialized to JSON with a default Gson and stored in the component state
		// before sendRequest is called.
		getProxy().getMobileComponentJS().getState().setRequestDataJson(new GsonBuilder().create().toJson(requestData));
		getProxy().getMobileComponentJS().sendRequest();
	}

	@Override
	public void showTableColumnOptionsView(String columnID) {
		getProxy().getViewShowerMobile().showTableColumnOptionsView(getPresenterEventBus(), columnID);
	}
	
	@Override
	public ServiceFormPresenter showServiceFormView(MStoritve formData) {
		return getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), formData);
	}

	@Override
	public PaymentFormPresenter showPaymentFormView(PaymentData formData) {
		return getProxy().getViewShowerMobile().showPaymentFormView(getPresenterEventBus(), formData);
	}

	@Override
	public PaymentFormPresenter showPaymentFormView(PaymentData formData, boolean actAsProxy) {
		return getProxy().getViewShowerMobile().showPaymentFormView(getPresenterEventBus(), formData, actAsProxy);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint formData) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), formData);
	}

	@Override
	public StoreMainPresenter showStoreMainView(PaymentData formData) {
		return getProxy().getViewShowerMobile().showStoreMainView(getPresenterEventBus(), formData);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// Always passes false and two nulls for the extra owner manager arguments the mobile view
		// shower takes.
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}

	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		//ni potrebno na mobi aplikaciji
		
	}

	@Override
	public void showClauseSelectionView(List<Nnklavzula> clauseList) {
		//ni potrebno na mobi aplikaciji
		
	}
	
}
