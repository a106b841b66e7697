/*
 * Opens the window for entering a payment transaction. init binds a PaymentData bean to a
 * BeanFieldGroup and builds each field through a FieldCreator tied to that form. It then lays the
 * window out as a bordered two-column form, a two-tab sheet and a row of common buttons. The
 * presenter controls the window through the setters: each "ById" setter looks the field up in
 * paymentDataForm, and tab visibility is looked up through tabComponentsMap. The two add methods
 * place nested detail editors inside the tab layouts. Each nested editor gets its own local
 * EventBus, and its presenter also receives this window's bus. init must therefore run before any
 * other method.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;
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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TransactionEntryFormViewImpl extends BaseViewWindowImpl implements TransactionEntryFormView {

	/**
	 * Holds the bound PaymentData bean; every field lookup by property id goes through this form.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	private FieldCreator<PaymentData> paymentDataFieldCreator;
	private CustomTable<Nknjizba> recordTypesTable;
	private CustomCheckBox paymentTaxField;
	private SearchButton ownerSearchButton;
	private TableButton ownerAccountsButton;
	private TableButton selectOfferButton;
    
	/**
	 * Maps tab id strings to the layouts shown in the tabs, so setTabVisibleById can find a tab by
	 * its id.
	 */
	private Map<String, Component> tabComponentsMap;
	private TabSheet tabSheet;
	private VerticalLayout invoiceDataDetailsLayout;
	private VerticalLayout bookkeepingDetailsLayout;
	
	public TransactionEntryFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The map must exist before createTabsheetLayout stores the tab entries in it.
		tabComponentsMap = new HashMap<>();
		// The form and the FieldCreator must be ready before initLayout, because every layout
		// helper builds its fields through paymentDataFieldCreator.
		initFormsAndFieldCreators(paymentData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, paymentData);
		// The FieldCreator gets the form, the bean and the data sources, so the fields it creates
		// belong to paymentDataForm.
		paymentDataFieldCreator = new FieldCreator<>(PaymentData.class, paymentDataForm, dataSourceMap, getPresenterEventBus(), paymentData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		HorizontalLayout formLayout = getProxy().getWebUtilityManager().createHorizontalLayoutWithBorder(getProxy().getStyleGenerator(), true, true);
		getLayout().addComponent(formLayout);
		
		// Puts the left column (option groups and record types) and the right column (form grid)
		// side by side in one bordered row.
		formLayout.addComponent(createLeftFormLayout());
		formLayout.addComponent(createRightFormLayout());
		
		getLayout().addComponent(createTabsheetLayout());

		// The save and cancel style buttons post on the presenter bus.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(commonButtonsLayout);
	}

	private VerticalLayout createLeftFormLayout() {
		VerticalLayout leftFormLayout = new VerticalLayout();
		leftFormLayout.setSpacing(true);
		
		HorizontalLayout radioGroupLayout = getProxy().getWebUtilityManager().createHorizontalLayoutWithBorder(getProxy().getStyleGenerator(), false, true);
		leftFormLayout.addComponent(radioGroupLayout);
		
		// The caption is removed and the height fixed at 42 pt, so both option groups line up in
		// the bordered row.
		Component distributedTypeField = paymentDataFieldCreator.createComponentByPropertyID("distributedType");
		distributedTypeField.setCaption(null);
		distributedTypeField.setHeight(42.0f, Sizeable.Unit.POINTS);
		radioGroupLayout.addComponent(distributedTypeField);
		
		Component transactionKindField = paymentDataFieldCreator.createComponentByPropertyID("transactionKind");
		transactionKindField.setCaption(null);
		transactionKindField.setHeight(42.0f, Sizeable.Unit.POINTS);
		radioGroupLayout.addComponent(transactionKindField);

		// Rows are keyed by the "nknjizba" property, which is the id that selectRecordType
		// expects.
		recordTypesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nknjizba.class, "nknjizba", "tablePropertySetIdQuickSelection");
		recordTypesTable.setWidth(260.0f, Sizeable.Unit.POINTS);
		// Shows eight rows before the table scrolls.
		recordTypesTable.setPageLength(8);
		leftFormLayout.addComponent(recordTypesTable);
		
		return leftFormLayout;
	}
	
	private VerticalLayout createRightFormLayout() {
		VerticalLayout rightFormLayout = new VerticalLayout();
		
		// The grid has 3 columns and 7 rows. The row counter below fills rows 0 to 6: owner
		// (spanning columns 0–1) with account, then the three dates, then the four-field strip
		// across all columns, then reference, amount and rate, then purpose with the offer button,
		// then the comment across all columns, and last the payment tax box. An eighth row would
		// need a larger grid, because Vaadin rejects components placed outside its bounds.
		GridLayout formLayout = new GridLayout(3, 7);
		formLayout.setSpacing(true);
		
		Component dateField = paymentDataFieldCreator.createComponentByPropertyID("date");
		Component originalDateField = paymentDataFieldCreator.createComponentByPropertyID("originalDate");
		Component maturityDateField = paymentDataFieldCreator.createComponentByPropertyID("maturityDate");
		Component paymentReferenceField = paymentDataFieldCreator.createComponentByPropertyID("sklic");
		Component wholeAmountDomesticField = paymentDataFieldCreator.createComponentByPropertyID("wholeAmountDomestic");
		Component paymentRateField = paymentDataFieldCreator.createComponentByPropertyID("paymentRate");
		Component purposeIdField = paymentDataFieldCreator.createComponentByPropertyID("purposeId");
		Component commentField = paymentDataFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(50.0f, Sizeable.Unit.POINTS);
		
		// The cast assumes the FieldCreator returns a CustomCheckBox for "paymentTax". The field
		// is kept so setPaymentTaxFieldVisible can toggle it directly.
		paymentTaxField = (CustomCheckBox) paymentDataFieldCreator.createComponentByPropertyID("paymentTax");
		
		// A click posts ShowOfferSearchViewEvent on the presenter bus. The caption and visibility
		// can later be changed by the presenter.
		selectOfferButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_OFFER"), new WorkOrderEvents.ShowOfferSearchViewEvent());
		selectOfferButton.setWidth(130.0f, Sizeable.Unit.POINTS);
		
		int row = 0;
		formLayout.addComponent(getOwnerLayout(), 0, row, 1, row);
		formLayout.addComponent(getOwnerAccountLayout(), 2, row);
		row++;
		formLayout.addComponent(dateField, 0, row);
		formLayout.addComponent(originalDateField, 1, row);
		formLayout.addComponent(maturityDateField, 2, row);
		row++;
		formLayout.addComponent(getThirdRowFormLayout(), 0, row, 2, row);
		row++;
		formLayout.addComponent(paymentReferenceField, 0, row);
		formLayout.addComponent(wholeAmountDomesticField, 1, row);
		formLayout.addComponent(paymentRateField, 2, row);
		row++;
		formLayout.addComponent(purposeIdField, 0, row);
		formLayout.addComponent(selectOfferButton, 1, row);
		row++;
		formLayout.addComponent(commentField, 0, row, 2, row);
		row++;
		formLayout.addComponent(paymentTaxField, 0, row, 1, row);
		
		// Bottom alignment lines these captionless or short components up with the captioned
		// fields in the same row.
		formLayout.setComponentAlignment(paymentTaxField, Alignment.BOTTOM_LEFT);
		formLayout.setComponentAlignment(selectOfferButton, Alignment.BOTTOM_LEFT);
		
		rightFormLayout.addComponent(formLayout);
		
		return rightFormLayout;
	}
	
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = paymentDataFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(246.0f, Sizeable.Unit.POINTS);
		
		// The search link posts ShowOwnerViewEvent, which asks the presenter to open the owner
		// lookup.
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		
		return ownerLayout;
	}
	
	private HorizontalLayout getOwnerAccountLayout() {
		// This combo box is the one that updateOwnerAccounts fills later.
		Component idRacunaField = paymentDataFieldCreator.createComponentByPropertyID("idRacuna");
		idRacunaField.setWidth(109.0f, Sizeable.Unit.POINTS);
		
		// The link posts ShowOwnerAccountManagerViewEvent. Its visibility is toggled through
		// setOwnerAccountsButtonVisible.
		ownerAccountsButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), new OwnerAccountEvents.ShowOwnerAccountManagerViewEvent());
		
		HorizontalLayout ownerAccountLayout = new HorizontalLayout();
		ownerAccountLayout.setSpacing(true);
		ownerAccountLayout.addComponents(idRacunaField, ownerAccountsButton);
		ownerAccountLayout.setComponentAlignment(ownerAccountsButton, Alignment.BOTTOM_LEFT);
		
		return ownerAccountLayout;
	}
	
	private HorizontalLayout getThirdRowFormLayout() {
		Component documentNumberField = paymentDataFieldCreator.createComponentByPropertyID("documentNumber");
		documentNumberField.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		
		Component referenceNumberField = paymentDataFieldCreator.createComponentByPropertyID("referenceNumber");
		referenceNumberField.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		
		Component amountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("amountInCurrency");
		amountInCurrencyField.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		
		Component paymentCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("paymentCurrency");
		paymentCurrencyField.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		
		HorizontalLayout layout = new HorizontalLayout();
		// The strip is fixed at 405 pt. The four fields are each set to 100% width, so they split
		// that width evenly.
		layout.setWidth(405.0f, Sizeable.Unit.POINTS);
		layout.setSpacing(true);
		layout.addComponents(documentNumberField, referenceNumberField, amountInCurrencyField, paymentCurrencyField);
		
		return layout;
	}
	
	private HorizontalLayout createTabsheetLayout() {
		HorizontalLayout tabsheetLayout = new HorizontalLayout();
		tabsheetLayout.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		
		tabSheet = new TabSheet();
		tabSheet.setWidth(695.0f, Sizeable.Unit.POINTS);
		tabSheet.setHeight(202.0f, Sizeable.Unit.POINTS);
		tabsheetLayout.addComponent(tabSheet);
		
		invoiceDataDetailsLayout = new VerticalLayout();
		// The key string is the id that setTabVisibleById accepts; the tab itself is found through
		// the component stored here.
		tabComponentsMap.put("INVOICE_DATA_DETAILS_TAB_ID", invoiceDataDetailsLayout);
		// Tabs cannot be closed, so the nested editors placed in them stay reachable.
		tabSheet.addTab(invoiceDataDetailsLayout, getProxy().getTranslation("GST_RECORDS")).setClosable(false);

		bookkeepingDetailsLayout = new VerticalLayout();
		tabComponentsMap.put("BOOKKEEPING_DETAILS_TAB_ID", bookkeepingDetailsLayout);
		tabSheet.addTab(bookkeepingDetailsLayout, getProxy().getTranslation("NET_AMOUNT_GL_ACCOUNT")).setClosable(false);
		
		return tabsheetLayout;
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
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void showDialog(String senderId, DialogType dialogType, Severity severity, String message, boolean closeable) {
		// The arguments are passed in a different order: senderId goes last in the window manager
		// call.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, severity, message, closeable, senderId);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public InvoiceDataDetailManagerPresenter addInvoiceDataDetailManagerView(ProxyData proxyData, PaymentData paymentData) {
		// Each call creates a fresh local bus. The nested view posts its UI events there, while
		// the nested presenter also holds this window's bus to talk outward. Calling the method
		// twice would add a second view to the same tab.
		EventBus localEventBus = new EventBus();
		InvoiceDataDetailManagerViewImpl viewImpl = new InvoiceDataDetailManagerViewImpl(localEventBus, getProxy());
		InvoiceDataDetailManagerPresenter presenter = new InvoiceDataDetailManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, paymentData);
		invoiceDataDetailsLayout.addComponent(viewImpl);
        return presenter;
	}
	
	@Override
	public TransactionBookkeepingDetailManagerPresenter addTransactionBookkeepingDetailManagerView(ProxyData proxyData, PaymentData paymentData) {
		// Works the same way as the invoice detail method above, but adds the view to the
		// bookkeeping tab.
		EventBus localEventBus = new EventBus();
		TransactionBookkeepingDetailManagerViewImpl viewImpl = new TransactionBookkeepingDetailManagerViewImpl(localEventBus, getProxy());
		TransactionBookkeepingDetailManagerPresenter presenter = new TransactionBookkeepingDetailManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, paymentData);
		bookkeepingDetailsLayout.addComponent(viewImpl);
        return presenter;
	}
	
	@Override
	public void setFieldCaptionById(String id, String caption) {
		// The id must name a field bound in paymentDataForm; otherwise getField returns null and
		// the call fails.
		paymentDataForm.getField(id).setCaption(caption);
	}
	
	@Override
	public void setSelectOfferButtonCaption(String caption) {
		selectOfferButton.setCaption(caption);
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		// The web utility manager applies the required-input marking to the looked-up field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField(id));
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		paymentDataForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		paymentDataForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setPaymentTaxFieldVisible(boolean visible) {
		paymentTaxField.setVisible(visible);
	}
	
	@Override
	public void setOwnerAccountsButtonVisible(boolean visible) {
		ownerAccountsButton.setVisible(visible);
	}
	
	@Override
	public void setSelectOfferButtonVisible(boolean visible) {
		selectOfferButton.setVisible(visible);
	}
	
	@Override
	public void setTabVisibleById(String id, boolean visible) {
		// The id must be one of the two keys stored in createTabsheetLayout.
		tabSheet.getTab(tabComponentsMap.get(id)).setVisible(visible);
	}
	
	/**
	 * The cast requires the bound field to be a TextField; setValue takes the presentation string
	 * as is.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) paymentDataForm.getField(id)).setValue(value);
	}
	
	/**
	 * setConvertedValue passes the model value through the field's converter, for example to show
	 * a number in the field's own format.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) paymentDataForm.getField(id)).setConvertedValue(value);
	}
	
	/**
	 * The cast requires the field to be a BasicComboBox; the item is selected by its id rather
	 * than by its bean.
	 */
	@Override
	public void setComboBoxFieldValueById(String id, Object value) {
		((BasicComboBox) paymentDataForm.getField(id)).selectValueById(value);
	}
	
	/**
	 * Replaces the items of the "idRacuna" combo box with the given accounts, using RacuniKupcev
	 * beans with Long item ids.
	 */
	@Override
	public void updateOwnerAccounts(List<RacuniKupcev> ownerAccounts) {
		((BasicComboBox) paymentDataForm.getField("idRacuna")).updateBeanContainer(ownerAccounts, RacuniKupcev.class, Long.class);
	}
	
	@Override
	public void updateRecordTypesTable(List<Nknjizba> recordTypes) {
		recordTypesTable.getTcHelper().updateData(recordTypes);
	}
	
	@Override
	public void selectRecordType(Long id) {
		// Selects the row whose "nknjizba" key equals the given id.
		recordTypesTable.select(id);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData) {
		// The true, false, null and null arguments are passed through unchanged; the lookup
		// presenter is returned to the caller.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, true, false, null, null);
	}
	
	@Override
	public void showOwnerAccountManagerViewEvent(VRacuniKupcev racuniKupcevFilterData) {
		getProxy().getViewShower().showOwnerAccountManagerView(getPresenterEventBus(), racuniKupcevFilterData);
	}

	@Override
	public OfferSearchPresenter showOfferSearchView(VMDeNa offerFilterData) {
		return getProxy().getViewShower().showOfferSearchView(getPresenterEventBus(), offerFilterData);
	}
}
