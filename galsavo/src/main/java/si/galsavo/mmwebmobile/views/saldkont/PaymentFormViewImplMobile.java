/*
 * Builds and drives the mobile form for entering payments, which a presenter controls through the
 * PaymentFormView interface. The presenter must call init first: it binds a PaymentData bean to a
 * field group, creates a field for each property id, and lays out the fields, the payments table,
 * a holder for prepayment views and the confirm button. After that, the presenter reads and writes
 * fields by the property id strings used in the layout, and buttons are handed the presenter event
 * bus together with the event they carry. Several interface methods do nothing on mobile, and two
 * of them return null.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.saldkont.PaymentFormView;
import si.galsavo.mmweb.views.saldkont.PrepaymentSelectionPresenter;
import si.galsavo.mmweb.views.saldkont.VoucherSearchPresenter;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.utils.base.TableExtraColumn;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class PaymentFormViewImplMobile extends BaseViewNavigationImplMobile implements PaymentFormView {
	
	/**
	 * Holds the bound fields, which the presenter reaches through getField by property id; for an
	 * id with no bound field, getField gives null. Null until init runs.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	/**
	 * Builds each form component from a property id, using the same form, data sources and event
	 * bus, so the fields it creates belong to paymentDataForm.
	 */
	private FieldCreatorMobile<PaymentData> paymentDataFieldCreator;
	/**
	 * Lists the payments that are already entered; its rows, footers, headers and column
	 * visibility are all set later by the presenter.
	 */
	private CustomTable<PaymentData> paymentsTable;
	
	private NormalButton addPaymentButton;
	private VerticalLayout prepaymentSelectionLayout;
	private VerticalLayout ownerCreditCardOptionsLayout;
	private NormalButton insertCreditCardTokenOnWebButton;
	private Label totalPriceLabel;
	
	/**
	 * Only stores the bus and proxy through the base class; no component exists until init is
	 * called.
	 */
	public PaymentFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	@Override
	public void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every field in the
		// layout is created through paymentDataFieldCreator.
		initFormsAndFieldCreators(paymentData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, paymentData);
		paymentDataFieldCreator = new FieldCreatorMobile<PaymentData>(PaymentData.class, paymentDataForm, dataSourceMap,
				getPresenterEventBus(), paymentData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.setSpacing(true);
		
		getLayout().addComponent(mainLayout);
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Starts empty; the presenter fills it through setTotalPriceLabelValue and can hide it
		// with setTotalPriceLabelVisible.
		totalPriceLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(totalPriceLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		contentGroup.addComponent(totalPriceLabel);
		
		// Each property id string here must match the ids that the setters, getters and
		// setField*ById methods below pass to paymentDataForm.getField. An id missing from this
		// list has no field, and the casting methods would fail on it.
		Component nknjizbaField = paymentDataFieldCreator.createComponentByPropertyID("nknjizba");
		Component dateField = paymentDataFieldCreator.createComponentByPropertyID("date");
		Component idCardsField = paymentDataFieldCreator.createComponentByPropertyID("idCards");
		Component idKupciCcField = paymentDataFieldCreator.createComponentByPropertyID("idKupciCc");
		Component saveCreditCardField = paymentDataFieldCreator.createComponentByPropertyID("saveCreditCard");
		Component idRacunaField = paymentDataFieldCreator.createComponentByPropertyID("idRacuna");
		Component amountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("amountInCurrency");
		Component paymentCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("paymentCurrency");
		Component wholeAmountDomesticField = paymentDataFieldCreator.createComponentByPropertyID("wholeAmountDomestic");
		Component commissionPercentageField = paymentDataFieldCreator.createComponentByPropertyID("commissionPercentage");
		Component commissionAmountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("commissionAmountInCurrency");
		Component totalAmountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("totalAmountInCurrency");
		Component referenceNumberField = paymentDataFieldCreator.createComponentByPropertyID("referenceNumber");
		Component originalDateField = paymentDataFieldCreator.createComponentByPropertyID("originalDate");
		Component purposeIdField = paymentDataFieldCreator.createComponentByPropertyID("purposeId");
		Component cardNumberField = paymentDataFieldCreator.createComponentByPropertyID("cardNumber");
		Component commentField = paymentDataFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(100, Unit.PERCENTAGE);
		
		// Kept as a field, but nothing in this class changes it after creation; it is built with
		// the presenter bus and the event it raises.
		addPaymentButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_PAYMENT"),
				new InvoiceEvents.AddPaymentEvent());
		addPaymentButton.setWidth(100, Unit.PERCENTAGE);
		
		// Refresh and show buttons are locals, so the presenter can hide them only together with
		// the whole options layout.
		NormalButton refreshCreditCardsButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_CREDIT_CARDS"),
				new OwnerCreditCardEvents.RefreshOwnerCreditCards());
		refreshCreditCardsButton.setWidth(100, Unit.PERCENTAGE);
		
		NormalButton showCreditCardsButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CREDIT_CARDS"),
				new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent());
		showCreditCardsButton.setWidth(100, Unit.PERCENTAGE);
		
		// Kept as a field because the presenter can enable or show it separately from the rest of
		// the credit card options.
		insertCreditCardTokenOnWebButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_TOKEN_ON_WEB"),
				new OwnerCreditCardEvents.InsertCreditCardTokenOnWebEvent());
		insertCreditCardTokenOnWebButton.setWidth(100, Unit.PERCENTAGE);
		
		// Grouping the save-card field with its three buttons lets
		// setOwnerCreditCardOptionsLayoutVisible hide or show all four with one call.
		ownerCreditCardOptionsLayout = new VerticalLayout();
		ownerCreditCardOptionsLayout.setSpacing(true);
		ownerCreditCardOptionsLayout.addComponents(saveCreditCardField, insertCreditCardTokenOnWebButton, refreshCreditCardsButton, showCreditCardsButton);
		ownerCreditCardOptionsLayout.setWidth(100, Unit.PERCENTAGE);
		
		// Order here is the order on screen: the credit card options sit directly under the
		// idKupciCc selector, and the add button comes last, below the comment field.
		contentGroup.addComponents(nknjizbaField, dateField, idCardsField, idKupciCcField, ownerCreditCardOptionsLayout,
				idRacunaField, amountInCurrencyField, paymentCurrencyField, wholeAmountDomesticField, commissionPercentageField,
				commissionAmountInCurrencyField, totalAmountInCurrencyField, referenceNumberField, originalDateField, purposeIdField,
				cardNumberField, commentField, addPaymentButton);
		
		mainLayout.addComponent(contentGroup);
		
		mainLayout.addComponent(getPaymentsTableLayout());
		
		// Starts empty; addPrepaymentSelectionView appends child views to it, and
		// setPrepaymentSelectionLayoutVisible toggles the whole area.
		prepaymentSelectionLayout = new VerticalLayout();
		prepaymentSelectionLayout.setWidth(100, Unit.PERCENTAGE);
		mainLayout.addComponent(prepaymentSelectionLayout);
		
		mainLayout.addComponent(getMainButtonsGroup());
		
		// The cancel button has an empty caption and goes into the right slot of the navigation
		// bar rather than into the main layout.
		CancelButton cancelButton = new CancelButton(getPresenterEventBus(), "");
		setRightComponent(cancelButton);
	}
	
	private VerticalLayout getPaymentsTableLayout() {
		VerticalLayout paymentsTableLayout = new VerticalLayout();
		paymentsTableLayout.setWidth(100, Unit.PERCENTAGE);
		paymentsTableLayout.setSpacing(true);
		
		// Rows are PaymentData beans; the two string arguments are passed to CustomTable as they
		// stand.
		paymentsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				PaymentData.class, "id", "paymentTablePropertySetId");
		paymentsTable.setCaption(getProxy().getTranslation("PAYMENT_NP"));
		// Shows four rows at a time; the footer is switched on so setPaymentsTableFooterValues has
		// somewhere to write.
		paymentsTable.setPageLength(4);
		paymentsTable.setFooterVisible(true);
		
		// Adds an extra column under the id "deleted" whose cells come from a delete button
		// generator tied to the presenter bus and the "PAYMENT_DELETE_ID" string.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("deleted",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "PAYMENT_DELETE_ID", false));
		paymentsTable.addExtraColumns(deleteExtraColumn);
		
		paymentsTableLayout.addComponent(paymentsTable);
		return paymentsTableLayout;
	}
	
	private VerticalComponentGroup getMainButtonsGroup() {
		VerticalComponentGroup buttonsGroup = new VerticalComponentGroup();
		buttonsGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Confirm is the only button in this group; it is built with the presenter bus and the
		// locale.
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		
		buttonsGroup.addComponent(confirmButton);
		return buttonsGroup;
	}
	
	@Override
	public void showWarning(String warning) {
		// Dialogs go through the mobile window manager with the presenter bus, so answers are
		// raised back to the presenter; showNotification below is the one message method that
		// takes no bus.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);	
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);	
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);		
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// senderId travels with the question so the presenter can tell which question a reply
		// belongs to.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showQuestion(String senderId, String question, FileByteData fileByteData) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question, fileByteData);
	}
	
	@Override
	public void showDialog(String senderId, DialogType dialogType, Severity severity, String message, boolean closeable) {
		// The window manager takes the arguments in another order, with senderId last.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), dialogType, severity, message, closeable, senderId);		
	}
	
	@Override
	public void closeView() {
		// Closing this view means stepping back in mobile navigation, which returns to the
		// previous view.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void redirectToUrl(String url) {
		// Replaces the current page location, unlike showPageInNewTab, which goes through the web
		// utility manager.
		Page.getCurrent().setLocation(url);
	}
	
	@Override
	public void showPageInNewTab(String url) {
		getProxy().getWebUtilityManager().showPage(url);		
	}
	
	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The delay is handled by the web utility manager, which sends the event on the presenter
		// bus after millis milliseconds.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);		
	}
	
	@Override
	public void updatePaymentsTableData(List<PaymentData> payments) {
		// Replaces the table contents through its helper with the given list of payments.
		paymentsTable.getTcHelper().updateData(payments);		
	}
	
	@Override
	public void setPaymentsTableFooterValues(Map<String, String> footerValues) {
		// Each key is a column id and each value is the footer text; columns not present in the
		// map keep their current footer.
		for (Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			paymentsTable.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}
	
	@Override
	public void setPaymentTableColumnCaptionById(String id, String caption) {
		paymentsTable.setColumnHeader(id, caption);
	}
	
	@Override
	public void setPaymentTableColumnVisibleById(String id, boolean visible) {
		// The table has no plain visibility switch here, so hiding means collapsing: visible false
		// sets collapsed true, and the reverse.
		paymentsTable.setColumnCollapsed(id, !visible);
	}
	
	@Override
	public PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxyData, PaymentData paymentData) {
		// Each call creates a fresh local bus, view and presenter. The child presenter gets both
		// the parent bus and its own local bus, and the view is appended below any earlier
		// prepayment views, which are not removed.
		EventBus localEventBus = new EventBus();
		PrepaymentSelectionViewImplMobile viewImpl = new PrepaymentSelectionViewImplMobile(localEventBus, getProxy());
		PrepaymentSelectionPresenter presenter = new PrepaymentSelectionPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, paymentData);
		
		prepaymentSelectionLayout.addComponent(viewImpl);
		return presenter;
	}
	
	@Override
	public void focusFieldById(String id) {
		// No null check here, unlike the setField*ById methods, so the id must be one of the
		// fields created in initLayout.
		paymentDataForm.getField(id).focus();
	}

	/**
	 * The cast requires the field for this id to be a TextField, such as amountInCurrency.
	 */
	@Override
	public void selectAllTextInFieldById(String id) {
		((TextField) paymentDataForm.getField(id)).selectAll();		
	}
	
	@Override
	public void setNknjizbaFieldInputRequired() {
		// Marking is done by the web utility manager on the bound nknjizba field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("nknjizba"));
	}
	
	@Override
	public void setPaymentDateFieldInputRequired() {
		// This looks up "date", the id under which the layout creates its date field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("date"));
	}
	
	@Override
	public void setIdCardsFieldInputRequired() {
		// Same marking, for the idCards selector.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("idCards"));
	}
	
	@Override
	public void setAmountInCurrencyFieldInputRequired() {
		// Same marking, for the amountInCurrency text field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("amountInCurrency"));		
	}

	@Override
	public void setOriginalDateFieldCaption(String caption) {
		//unsupported feature
	}

	@Override
	public void setFieldCaptionById(String id, String caption) {
		// Ids without a bound field are ignored, so the presenter can send ids that the mobile
		// layout does not create.
		Field<?> field = paymentDataForm.getField(id);
		if(Objects.nonNull(field)) {
			field.setCaption(caption);
		}
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		Field<?> field = paymentDataForm.getField(id);
		if(Objects.nonNull(field)) {
			// Same lookup and null guard as setFieldCaptionById; getField is called a second time
			// and gives the same field.
			paymentDataForm.getField(id).setEnabled(enabled);
		}
	}
	
	@Override
	public void setInsertCreditCardTokenOnWebButtonEnabled(boolean enabled) {
		insertCreditCardTokenOnWebButton.setEnabled(enabled);		
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// Hides or shows only the field itself; fields inside ownerCreditCardOptionsLayout also
		// depend on that layout being visible.
		Field<?> field = paymentDataForm.getField(id);
		if(Objects.nonNull(field)) {
			paymentDataForm.getField(id).setVisible(visible);
		}
	}
	
	@Override
	public void setOwnerCreditCardOptionsLayoutVisible(boolean visible) {
		ownerCreditCardOptionsLayout.setVisible(visible);		
	}
	
	/**
	 * Mobile has no offer selection button, so the next three calls are no-ops.
	 */
	@Override
	public void setSelectOfferButtonVisible(boolean visible) {
		//unsupported feature
	}
	
	@Override
	public void setCardNumberSearchButtonVisible(boolean visible) {
		//unsupported feature
	}
	
	@Override
	public void setSelectOfferButtonCaption(String caption) {
		//unsupported feature
	}
	
	@Override
	public void setPrepaymentSelectionLayoutVisible(boolean visible) {
		prepaymentSelectionLayout.setVisible(visible);
	}
	
	@Override
	public void setTotalPriceLabelVisible(boolean visible) {
		totalPriceLabel.setVisible(visible);
	}
	
	@Override
	public void setInsertCreditCardTokenOnWebButtonVisible(boolean visible) {
		insertCreditCardTokenOnWebButton.setVisible(visible);
	}
	
	/**
	 * getConvertedValue runs the text through the field's converter to the model type; the cast
	 * assumes that type is BigDecimal, and an empty or unparsable entry depends on that converter.
	 */
	@Override
	public BigDecimal getAmountInCurrencyFieldValue() {
		return (BigDecimal) ((TextField) paymentDataForm.getField("amountInCurrency")).getConvertedValue();
	}

	/**
	 * Selects the option whose id equals value in the native select, instead of setting the field
	 * value directly.
	 */
	@Override
	public void setNknjizbaFieldValue(Long value) {
		((BasicNativeSelect) paymentDataForm.getField("nknjizba")).selectValueById(value);	
	}

	@Override
	public void setIdCardsFieldValue(String value) {
		((BasicNativeSelect) paymentDataForm.getField("idCards")).selectValueById(value);
	}
	
	@Override
	public void setIdKupciCcFieldValue(Long value) {
		((BasicNativeSelect) paymentDataForm.getField("idKupciCc")).selectValueById(value);
	}
	
	@Override
	public void setIdRacunaFieldValue(Long value) {
		((BasicNativeSelect) paymentDataForm.getField("idRacuna")).selectValueById(value);
	}
	
	/**
	 * setConvertedValue formats the BigDecimal through the field's converter, so the shown text
	 * follows that converter's format.
	 */
	@Override
	public void setWholeAmountDomesticFieldValue(BigDecimal value) {
		((TextField) paymentDataForm.getField("wholeAmountDomestic")).setConvertedValue(value);	
	}
	
	@Override
	public void setAmountInCurrencyFieldValue(BigDecimal value) {
		((TextField) paymentDataForm.getField("amountInCurrency")).setConvertedValue(value);
	}

	@Override
	public void setCommissionPercentageFieldValue(BigDecimal value) {
		((TextField) paymentDataForm.getField("commissionPercentage")).setConvertedValue(value);
	}
	
	@Override
	public void setCommissionAmountInCurrencyFieldValue(BigDecimal value) {
		((TextField) paymentDataForm.getField("commissionAmountInCurrency")).setConvertedValue(value);
	}
	
	@Override
	public void setTotalAmountInCurrencyFieldValue(BigDecimal value) {
		((TextField) paymentDataForm.getField("totalAmountInCurrency")).setConvertedValue(value);
	}
	
	@Override
	public void setPurposeIdFieldValue(Long value) {
		((BasicNativeSelect) paymentDataForm.getField("purposeId")).selectValueById(value);
	}
	
	/**
	 * Card number is a plain String, so it is set without conversion.
	 */
	@Override
	public void setCardNumberFieldValue(String value) {
		((TextField) paymentDataForm.getField("cardNumber")).setValue(value);
	}
	
	@Override
	public void setPaymentCurrencyFieldValue(String value) {
		((BasicNativeSelect) paymentDataForm.getField("paymentCurrency")).selectValueById(value);
	}
	
	/**
	 * No tax fields exist on mobile, so this setter and the next one drop their values.
	 */
	@Override
	public void setIdDavekFieldValue(Long value) {
		//unsupported field
	}
	
	@Override
	public void setTaxAmountDomesticFieldValue(BigDecimal value) {
		//unsupported field
	}
	
	@Override
	public void setTotalPriceLabelValue(String value) {
		totalPriceLabel.setValue(value);
	}
	
	/**
	 * Replaces the options of the idKupciCc selector with the given cards, with item ids of type
	 * Long, matching setIdKupciCcFieldValue.
	 */
	@Override
	public void updateKupciCreditCardList(List<KupciCreditCard> creditCards) {
		((BasicNativeSelect) paymentDataForm.getField("idKupciCc")).updateBeanContainer(creditCards, KupciCreditCard.class, Long.class);
	}
	
	/**
	 * Does nothing on mobile; the file data is dropped.
	 */
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		//not required on mobile
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		// Opening other views goes through the mobile view shower with the presenter bus, so that
		// view can raise events back here.
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData, KupciCreditCard kupciCreditCardFormData) {
		getProxy().getViewShowerMobile().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData, kupciCreditCardFormData);
	}

	/**
	 * Returns null on mobile, so a caller must handle a missing presenter; showVoucherSearchView
	 * below does the same.
	 */
	@Override
	public OfferSearchPresenter showOfferSearchView(VMDeNa offerFilterData) {
		//unsupported feature
		return null;
	}

	@Override
	public VoucherSearchPresenter showVoucherSearchView(VVoucher voucherFilterData) {
		//unsupported feature
		return null;
	}

	/**
	 * No payment type selection view exists on mobile; the filter data is ignored.
	 */
	@Override
	public void showPaymentTypeSelectionView(VNncard paymentTypeFilterData) {
		//unsupported feature
	}

	/**
	 * No POS proxy view on mobile; both ids are ignored.
	 */
	@Override
	public void showPaymentSystemPosProxyView(Long idSaldkont, Long idPaymentResponse) {
		//unsupported for mobile
	}

}
