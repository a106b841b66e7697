/*
 * Builds and drives a Vaadin window for entering a service invoice: a form bound to one
 * PaymentData bean, optional header controls, embedded prepayment and detail-table sub-views,
 * footer labels and a row of navigation buttons. init must run before anything else, because it
 * creates the BeanFieldGroup and FieldCreator and then stacks the empty containers that every
 * later add* method fills. The presenter then chooses which optional parts to add, and the setters
 * find fields by property ID in the same form. Buttons post events on the presenter event bus
 * rather than acting themselves. The show* methods hand that same bus to the window manager or
 * view shower, so dialogs and child windows report back to the presenter.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreMainPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Passive view: it holds widget references and layout, while every decision about which parts
 * exist, their values and their state comes from presenter calls.
 */
public class InvoiceServiceViewImpl extends BaseViewWindowImpl implements InvoiceServiceView {

	/**
	 * Binds form fields to the PaymentData bean; the enable, required and value methods look
	 * fields up here by property ID, so the field must already have been created through
	 * paymentDataFieldCreator.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	/**
	 * Creates each form component from a PaymentData property ID, binds it into paymentDataForm
	 * and feeds combo boxes from the data-source map given to init.
	 */
	private FieldCreator<PaymentData> paymentDataFieldCreator;

	/**
	 * Containers created once in initLayout; their order of addition to the window fixes where
	 * later add* calls show up, whatever order those calls come in.
	 */
	private HorizontalLayout headerLayout;
	private VerticalLayout prepaymentsLayout;
	private VerticalLayout invoiceDataDetailsLayout;
	private HorizontalLayout invoiceDataDetailsFooterLayout;
	private HorizontalLayout govermentInputInvoiceAmountLayout;
	
	/**
	 * These stay null until the matching add* method runs (ownerSearchButton is set during init),
	 * so methods that touch them assume the presenter has already added them.
	 */
	private NormalButton changeTaxButton;
	private NormalButton addServiceFeeButton;
	private SearchButton ownerSearchButton;
	private InvoiceServiceTableViewImpl invoiceServiceTableViewImpl;
	private Label totalPriceLabel;
	private Label serviceFeeLabel;
	private Label ownerLabel;
	
	private InsertButton insertClausesButton;
	private InsertButton insertStoreItemsButton;
	private InsertButton insertServiceButton;
	private CommonButtonsLayout commonButtonsLayout;
	private PrintButton createProformaButton;

	/**
	 * The presenter bus and proxy go to the base window, which supplies getLayout, getProxy and
	 * getPresenterEventBus to every method below.
	 */
	public InvoiceServiceViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 800);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first, because building the layout creates the
		// first three form rows through paymentDataFieldCreator.
		initFormsAndFieldCreators(paymentData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, paymentData);
		this.paymentDataFieldCreator = new FieldCreator<>(PaymentData.class, paymentDataForm, dataSourceMap, getPresenterEventBus(),
				paymentData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Stacks header, bordered form, prepayments, detail table and footer top to bottom;
	 * addNavigationButtons later appends to the same layout, so the buttons always sit below the
	 * footer.
	 */
	private void initLayout() {
		headerLayout = new HorizontalLayout();
		headerLayout.setSpacing(true);
		this.getLayout().addComponent(headerLayout);
		
		this.getLayout().addComponent(createFormLayout());
		
		prepaymentsLayout = new VerticalLayout();
		prepaymentsLayout.setSpacing(true);
		this.getLayout().addComponent(prepaymentsLayout);
		
		invoiceDataDetailsLayout = new VerticalLayout();
		invoiceDataDetailsLayout.setSpacing(true);
		this.getLayout().addComponent(invoiceDataDetailsLayout);

		invoiceDataDetailsFooterLayout = new HorizontalLayout();
		invoiceDataDetailsFooterLayout.setSpacing(true);
		this.getLayout().addComponent(invoiceDataDetailsFooterLayout);
	}
	
	private VerticalLayout createFormLayout() {
		VerticalLayout formLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		formLayout.addComponent(createFirstRowLayout());
		formLayout.addComponent(createSecondRowLayout());
		formLayout.addComponent(createThirdRowLayout());
		return formLayout;
	}
	
	private HorizontalLayout createFirstRowLayout() {
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		
		// Each createComponentByPropertyID call both builds the component and binds it, which is
		// what lets paymentDataForm.getField find it later by the same ID.
		Component boatField = paymentDataFieldCreator.createComponentByPropertyID("boat");
		
		Component dateField = paymentDataFieldCreator.createComponentByPropertyID("date");
		// The three date fields share a fixed width of 100 points so they line up in the row.
		dateField.setWidth(100, Sizeable.Unit.POINTS);

		Component maturityDateField = paymentDataFieldCreator.createComponentByPropertyID("maturityDate");
		maturityDateField.setWidth(100, Sizeable.Unit.POINTS);

		Component originalDateField = paymentDataFieldCreator.createComponentByPropertyID("originalDate");
		originalDateField.setWidth(100, Sizeable.Unit.POINTS);

		Component purchaseOrderNumberField = paymentDataFieldCreator.createComponentByPropertyID("purchaseOrderNumber");

		firstRowLayout.addComponents(boatField, dateField, maturityDateField, originalDateField, purchaseOrderNumberField);
		return firstRowLayout;
	}
	
	private HorizontalLayout createOwnerLayout() {
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		Component ownerField = paymentDataFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(200, Sizeable.Unit.POINTS);
		ownerLayout.addComponent(ownerField);

		// A null caption and the link style make this a small icon-like button beside the owner
		// field; clicking posts ShowOwnerViewEvent on the presenter bus.
		ownerSearchButton = new SearchButton(getPresenterEventBus(), (String)null, new OwnerEvents.ShowOwnerViewEvent(), false);
		ownerSearchButton.addStyleName("link");
		ownerSearchButton.setHeight(16, Sizeable.Unit.POINTS);
		ownerLayout.addComponent(ownerSearchButton);
		// Bottom alignment lines the button up with the input box rather than with the field
		// caption above it.
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		
		return ownerLayout;
	}
	
	private HorizontalLayout createSecondRowLayout() {
		HorizontalLayout secondRowLayout = new HorizontalLayout();
		secondRowLayout.setSpacing(true);
		
		Component idRacunaField = paymentDataFieldCreator.createComponentByPropertyID("idRacuna");

		Component commentField = paymentDataFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(256, Sizeable.Unit.POINTS);

		Component paragonStField = paymentDataFieldCreator.createComponentByPropertyID("paragonSt");

		secondRowLayout.addComponents(idRacunaField, commentField, paragonStField);
		return secondRowLayout;
	}
	
	private HorizontalLayout createThirdRowLayout() {
		HorizontalLayout thirdRowLayout = new HorizontalLayout();
		thirdRowLayout.setSpacing(true);
		
		ownerLabel = new Label();
		getProxy().getStyleGenerator().addStyle(ownerLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		
		// createOwnerLayout is called from here, so ownerSearchButton is assigned during init and
		// setOwnerSearchButtonEnabled can use it at any time after init.
		thirdRowLayout.addComponents(createOwnerLayout(), ownerLabel);
		thirdRowLayout.setComponentAlignment(ownerLabel, Alignment.BOTTOM_LEFT);
		
		return thirdRowLayout;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// Always asks a closeable yes/no/cancel question; the senderId travels with the answer so
		// the presenter can tell which question was answered.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void showDialog(String senderId, DialogType dialogType, Severity severity, String message, boolean closeable) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, severity, message, closeable, senderId);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void addCounterFormattedValueField() {
		// The caption is cleared so header items sit in one compact row without labels above them.
		Component counterFormattedValueField = paymentDataFieldCreator.createComponentByPropertyID("counterFormattedValue", false);
		counterFormattedValueField.setCaption(null);
		headerLayout.addComponent(counterFormattedValueField);
	}
	
	@Override
	public void addSubtypeCodeField() {
		Component subtypeCodeField = paymentDataFieldCreator.createComponentByPropertyID("subtypeCode");
		subtypeCodeField.setCaption(null);
		headerLayout.addComponent(subtypeCodeField);
	}
	
	@Override
	public void addServiceFeeField() {
		// Bound to idServiceFee, the property that setServiceFeeFieldEnabled and
		// getServiceFeeFieldValue later read by the same ID.
		Component serviceFeeField = paymentDataFieldCreator.createComponentByPropertyID("idServiceFee");
		serviceFeeField.setCaption(null);
		headerLayout.addComponent(serviceFeeField);
	}
	
	@Override
	public void addAddServiceFeeButton() {
		// The button only posts AddServiceFeeEvent; the presenter does the work.
		addServiceFeeButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE_FEE"),
				new InvoiceEvents.AddServiceFeeEvent());
		headerLayout.addComponent(addServiceFeeButton);
	}

	@Override
	public void addChangeTaxButton() {
		// The button keeps its reference so replaceChangeTaxButtonWithIdDavekField can later find
		// and swap it.
		changeTaxButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_TAX"),
				new InvoiceEvents.ChangeTaxEvent());
		headerLayout.addComponent(changeTaxButton);
	}

	@Override
	public void addNoFiscalizationField() {
		// Unlike the other header fields it keeps its caption, so bottom alignment keeps its box
		// level with the uncaptioned header inputs.
		Component noFiscalizationField = paymentDataFieldCreator.createComponentByPropertyID("noFiscalization");
		headerLayout.addComponent(noFiscalizationField);
		headerLayout.setComponentAlignment(noFiscalizationField, Alignment.BOTTOM_LEFT);
	}

	@Override
	public PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxyData, PaymentData paymentData) {
		// Each sub-view gets its own new EventBus, so its internal events stay apart from this
		// window's; the sub-presenter receives both this local bus and the presenter bus.
		EventBus localEventBus = new EventBus();
		PrepaymentSelectionViewImpl viewImpl = new PrepaymentSelectionViewImpl(localEventBus, getProxy());
		PrepaymentSelectionPresenter presenter = new PrepaymentSelectionPresenter(getPresenterEventBus(), localEventBus, proxyData,
				viewImpl, paymentData);
		// Only the view goes into the layout; the presenter is returned for the caller to keep and
		// drive.
		prepaymentsLayout.addComponent(viewImpl);
		return presenter;
	}

	@Override
	public InvoiceServiceTablePresenter addToBeInvoicedDataDetailsTable(ProxyData proxyData, int numRows) {
		EventBus localEventBus = new EventBus();
		// Kept in a field because column visibility and data updates later reach the table through
		// this reference.
		invoiceServiceTableViewImpl = new InvoiceServiceTableViewImpl(localEventBus, getProxy());
		InvoiceServiceTablePresenter invoiceServiceTablePresenter = new InvoiceServiceTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, invoiceServiceTableViewImpl);
		// The field factory builds the editable cell editors from PaymentData property metadata,
		// using the table's own helper, so cells get the same kind of editors as the form.
		invoiceServiceTableViewImpl.getLazyCustomTable().getCustomTable().setTableFieldFactory(new CustomTableFieldFactory(PaymentData.class,
				null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), invoiceServiceTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper()));
		invoiceServiceTableViewImpl.getLazyCustomTable().getCustomTable().setEditable(true);
		invoiceServiceTableViewImpl.getLazyCustomTable().getCustomTable().setFooterVisible(false);
		// The lazy wrapper is added, not the bare table, so any controls the wrapper holds are
		// shown too.
		invoiceDataDetailsLayout.addComponent(invoiceServiceTableViewImpl.getLazyCustomTable());
		return invoiceServiceTablePresenter;
	}
	
	@Override
	public void addTotalPriceLabel() {
		totalPriceLabel = new Label();
		// Bold medium text, the same style as ownerLabel; the text comes later through
		// updateTotalPrice.
		getProxy().getStyleGenerator().addStyle(totalPriceLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		invoiceDataDetailsFooterLayout.addComponent(totalPriceLabel);
		invoiceDataDetailsFooterLayout.setComponentAlignment(totalPriceLabel, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addServiceFeeLabel() {
		serviceFeeLabel = new Label();
		getProxy().getStyleGenerator().addStyle(serviceFeeLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		invoiceDataDetailsFooterLayout.addComponent(serviceFeeLabel);
		invoiceDataDetailsFooterLayout.setComponentAlignment(serviceFeeLabel, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addGovermentInputInvoiceAmountField() {
		govermentInputInvoiceAmountLayout = new HorizontalLayout();
		govermentInputInvoiceAmountLayout.setSpacing(true);
		
		Component govermentInputInvoiceAmount = paymentDataFieldCreator.createComponentByPropertyID("govermentInputInvoiceAmount");
		govermentInputInvoiceAmount.setWidth(50, Sizeable.Unit.POINTS);
		// The field's caption moves into a bold label placed to its left and is then cleared, so
		// label and input sit on one line after a 50-unit spacer.
		Label govermentInputInvoiceAmountLabel = new Label(govermentInputInvoiceAmount.getCaption() + ":");
		getProxy().getStyleGenerator().addStyle(govermentInputInvoiceAmountLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		govermentInputInvoiceAmount.setCaption(null);
		
		govermentInputInvoiceAmountLayout.addComponents(getProxy().getWebUtilityManager().createHorizontalSpacer(50),
				govermentInputInvoiceAmountLabel, govermentInputInvoiceAmount);
		govermentInputInvoiceAmountLayout.setComponentAlignment(govermentInputInvoiceAmountLabel, Alignment.BOTTOM_LEFT);
		govermentInputInvoiceAmountLayout.setComponentAlignment(govermentInputInvoiceAmount, Alignment.BOTTOM_LEFT);
		// Everything sits in its own layout so setGovermentInputInvoiceAmountFieldVisible can hide
		// the label, spacer and input together.
		invoiceDataDetailsFooterLayout.addComponent(govermentInputInvoiceAmountLayout);
	}
	
	@Override
	public void addNavigationButtons() {
		insertClausesButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_CLAUSES"),
				new InvoiceEvents.ShowClauseSelectionViewEvent());
		// F2 adds clauses and F4 opens the store; the service and proforma buttons have no
		// shortcut.
		insertClausesButton.setClickShortcut(KeyCode.F2);
		
		insertStoreItemsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_STORE_ITEMS"),
				new WarehouseEvents.ShowStoreViewEvent());
		insertStoreItemsButton.setClickShortcut(KeyCode.F4);
		
		insertServiceButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE"),
				new ServiceEvents.AddNewServiceEvent());
		
		createProformaButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("PREVIEW_NS"), new InvoiceEvents.ShowProformaReportEvent());
		
		// The common layout supplies the standard buttons, CONFIRM among them, which
		// setConfirmButtonVisible looks up by type.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// All four extra buttons are placed relative to the CANCEL button.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, insertServiceButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, insertStoreItemsButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, insertClausesButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createProformaButton);
		this.getLayout().addComponent(commonButtonsLayout);
	}

	@Override
	public void replaceChangeTaxButtonWithIdDavekField() {
		// Nothing to replace if addChangeTaxButton was never called.
		if (Objects.isNull(changeTaxButton)) { 
			return;
		}
		// The index is read before removal so the new field takes the button's slot; with header
		// items [counter, subtype, changeTax, fee], index 2 is captured and idDavek lands between
		// subtype and fee.
		int changeTaxButtonIndex = headerLayout.getComponentIndex(changeTaxButton);
		headerLayout.removeComponent(changeTaxButton);
		// The tax field is created only at this point, so it is bound to the form only after this
		// method has run.
		Component idDavekField = paymentDataFieldCreator.createComponentByPropertyID("idDavek");
		idDavekField.setCaption(null);
		headerLayout.addComponent(idDavekField, changeTaxButtonIndex);
	}
	
	@Override
	public void setBoatFieldEnabled(boolean enabled) {
		// Requires the boat field created in createFirstRowLayout during init.
		paymentDataForm.getField("boat").setEnabled(enabled);
	}
	
	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		paymentDataForm.getField("owner").setEnabled(enabled);
	}
	
	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		// Works any time after init because the search button is built along with the third form
		// row.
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
		// Requires addServiceFeeField to have been called first, since only that creates and binds
		// idServiceFee.
		paymentDataForm.getField("idServiceFee").setEnabled(enabled);
	}
	
	@Override
	public void setGovermentInputInvoiceAmountFieldVisible(boolean visible) {
		// Ignored when addGovermentInputInvoiceAmountField was never called.
		if (Objects.nonNull(govermentInputInvoiceAmountLayout)) {
			govermentInputInvoiceAmountLayout.setVisible(visible);
		}
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// Works for any property ID the form has already bound; an ID never created through the
		// field creator has no field to change.
		paymentDataForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setInsertClausesButtonVisible(boolean visible) {
		// The three insert buttons and the proforma button exist only after addNavigationButtons.
		insertClausesButton.setVisible(visible);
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
		// CONFIRM is one of the common buttons, not a field of this class, so it is fetched by
		// type on each call.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	@Override
	public void setCreateProformaVisible(boolean visible) {
		createProformaButton.setVisible(visible);
	}
	
	@Override
	public void setInvoiceDataDetailTableColumnVisible(String columnId, boolean visible) {
		// Visibility is expressed through column collapsing: visible=false collapses the column
		// and visible=true expands it. This needs addToBeInvoicedDataDetailsTable to have run.
		invoiceServiceTableViewImpl.getLazyCustomTable().getCustomTable().setColumnCollapsed(columnId, !visible);
	}
	
	@Override
	public void setOwnerFieldRequired() {
		// Only marks the field as required through the utility manager; the form and its values
		// are not changed here.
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
	 * The cast requires the bound counterFormattedValue field to be a text field; another field
	 * type would throw ClassCastException.
	 */
	@Override
	public void setCounterFormattedValueFieldValue(String value) {
		((AbstractTextField)paymentDataForm.getField("counterFormattedValue")).setValue(value);
	}
	
	@Override
	public void setBoatFieldValue(String value) {
		((AbstractTextField)paymentDataForm.getField("boat")).setValue(value);
	}
	
	@Override
	public void setOwnerFieldValue(String value) {
		((AbstractTextField)paymentDataForm.getField("owner")).setValue(value);
	}
	
	/**
	 * setConvertedValue passes the BigDecimal through the field's converter, so it is shown in the
	 * field's own number format, not as raw toString text.
	 */
	@Override
	public void setGovermentInputInvoiceAmountFieldValue(BigDecimal value) {
		((BasicTextField)paymentDataForm.getField("govermentInputInvoiceAmount")).setConvertedValue(value);
	}
	
	@Override
	public Long getServiceFeeFieldValue(String value) {
		// Returns the combo box selection after conversion, cast to Long; the field must be a
		// BasicComboBox whose converter gives a Long.
		return (Long) ((BasicComboBox) paymentDataForm.getField("idServiceFee")).getConvertedValue();
	}
	
	@Override
	public void updateToBeInvoicedDataDetailsTable(List<PaymentData> invoiceDataDetails) {
		// Replaces the table rows through the table's helper, then reads the new row count from
		// the table for the results counter, so both change together.
		invoiceServiceTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper().updateData(invoiceDataDetails);
		invoiceServiceTableViewImpl.setNumberOfResults(invoiceServiceTableViewImpl.getLazyCustomTable().getCustomTable().size());
	}
	
	@Override
	public void updateOwner(String ownerData) {
		// The label exists from init, unlike totalPriceLabel and serviceFeeLabel, which need their
		// add* methods first.
		ownerLabel.setValue(ownerData);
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
	public void sendEventWithDelay(Object event, int millis) {
		// The event is posted on the presenter bus after the given number of milliseconds, not
		// right away.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	@Override
	public void checkMobileInterface() {
	}

	@Override
	public void sendMobileRequestData(MobileRequestData requestData) {
	}
	
	@Override
	public void showTableColumnOptionsView(String columnId) {
		// Each show method opens its window with the presenter bus, so results and events from
		// that window go back to this view's presenter.
		getProxy().getViewShower().showTableColumnOptionsView(getPresenterEventBus(), columnId);
	}
	
	/**
	 * Returns the opened form's presenter so the caller can work with the child form directly.
	 */
	@Override
	public ServiceFormPresenter showServiceFormView(MStoritve mStoritve) {
		return getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), mStoritve);
	}
	
	@Override
	public PaymentFormPresenter showPaymentFormView(PaymentData paymentData) {
		return getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData);
	}
	
	@Override
	public PaymentFormPresenter showPaymentFormView(PaymentData paymentData, boolean actAsProxy) {
		return getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData, actAsProxy);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public StoreMainPresenter showStoreMainView(PaymentData storeData) {
		return getProxy().getViewShower().showStoreMainView(getPresenterEventBus(), storeData);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// The last three arguments are fixed here; only the filter data, form data and
		// close-after-insert flag come from the caller.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert,
				false, null, null);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showClauseSelectionView(List<Nnklavzula> usedClauses) {
		// The clauses already used go to the selection view so it can take them into account when
		// offering choices.
		getProxy().getViewShower().showClauseSelectionView(getPresenterEventBus(), usedClauses);
	}
}
