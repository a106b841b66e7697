/*
 * Builds the Vaadin screen that filters, lists and acts on external payment transactions. init
 * binds the filter bean to a form and builds three rows of filter fields and a search-button bar.
 * addPaymentTransactionExternalTable then appends an editable table with its own presenter and
 * event bus, followed by two rows of action buttons. The controls post InvoiceEvents to the
 * presenter's event bus. The presenter calls back through the interface methods, which act on the
 * form fields, buttons and table stored in the fields below. Setters for buttons and the table
 * work only after both build steps have run, because those fields stay null until then.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PaymentTransactionExternalViewImpl extends BaseViewVerticalLayoutImpl implements PaymentTransactionExternalView {

	/**
	 * Bound to the filter bean passed to init; the by-id field methods and getStatusFieldValue
	 * look fields up here.
	 */
	private BeanFieldGroup<VPaymentTransaction> paymentTransactionFilterForm;
	/**
	 * Creates each filter component from a property id of VPaymentTransaction, using the list
	 * sources given to init.
	 */
	private FieldCreator<VPaymentTransaction> paymentTransactionFilterFieldCreator;
	
	/**
	 * Stays null until addPaymentTransactionExternalTable runs; every table method below goes
	 * through it.
	 */
	private PaymentTransactionExternalTableViewImpl paymentTransactionExternalTableViewImpl;
	
	private SearchButtonsLayout searchButtonsLayout;
	private MoneyButton createPaymentButton;
	private MoveButton reopenPaymentTransactionButton;
	private ConfirmButton applyPaymentTransactionButton;
	private MoveButton markPaymentTransactionAsUnappliedButton;
	private DeleteButton ignorePaymentTransactionButton;
	private DeleteButton ignoreAllFromFilePaymentTransactionButton;
	private ControlButton autoImportTransactionDataButton;
	private UploadComponent fileUploadComponent;
	
	private CustomCheckBox showOutstandingField;
	
	/**
	 * Holds the screen's sections from top to bottom: filters, search buttons, then the table,
	 * navigation row and second button row.
	 */
	private VerticalLayout content;

	public PaymentTransactionExternalViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false);
		setSizeUndefined();
		// Fills the whole parent in both directions after setSizeUndefined clears any earlier
		// size.
		setWidth(100f, Unit.PERCENTAGE);
		setHeight(100f, Unit.PERCENTAGE);
	}

	@Override
	public void init(VPaymentTransaction vPaymentTransactionFilter, Map<String, ListDataSource<?>> listDataSourcesMap) {
		// The form and field creator must exist before initLayout, because the row builders call
		// paymentTransactionFilterFieldCreator; in the other order they would hit a null
		// reference.
		initFormsAndFieldCreators(vPaymentTransactionFilter, listDataSourcesMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPaymentTransaction vPaymentTransactionFilter, Map<String, ListDataSource<?>> listDataSourcesMap) {
		paymentTransactionFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPaymentTransaction.class, vPaymentTransactionFilter);
		paymentTransactionFilterFieldCreator = new FieldCreator<>(VPaymentTransaction.class, paymentTransactionFilterForm, listDataSourcesMap,
				getPresenterEventBus(), vPaymentTransactionFilter, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		content = new VerticalLayout();
		content.setSpacing(true);
		// content is created here, so addPaymentTransactionExternalTable must not run before init.
		getLayout().addComponent(content);
		content.addComponent(createFilterFieldsLayout());
		content.addComponent(createSearchButtonsLayout());
	}
	
	private VerticalLayout createFilterFieldsLayout() {
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		filterLayout.addComponent(createFirstRowFilterLayout());
		filterLayout.addComponent(createSecondRowFilterLayout());
		filterLayout.addComponent(createThirdRowFilterLayout());
		return filterLayout;
	}
	
	private HorizontalLayout createFirstRowFilterLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.setWidth(100f, Unit.PERCENTAGE);
		
		// The cast requires the field creator to produce a BasicComboBox for this property; any
		// other component type throws ClassCastException.
		BasicComboBox nnlocationIdField = (BasicComboBox) paymentTransactionFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(100f, Unit.PERCENTAGE);
		// With null selection disallowed, the user cannot clear this combo to an empty choice.
		nnlocationIdField.setNullSelectionAllowed(false);
		
		Component transactionDateFromField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("transactionDateFrom");
		transactionDateFromField.setWidth(100f, Unit.PERCENTAGE);
		Component transactionDateToField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("transactionDateTo");
		transactionDateToField.setWidth(100f, Unit.PERCENTAGE);
		
		BasicComboBox statusField = (BasicComboBox) paymentTransactionFilterFieldCreator.createComponentByPropertyID("status");
		statusField.setWidth(100f, Unit.PERCENTAGE);
		// The status combo also cannot be emptied by the user; getStatusFieldValue reads its
		// converted value.
		statusField.setNullSelectionAllowed(false);

		layout.addComponents(nnlocationIdField, transactionDateFromField, transactionDateToField, statusField);
		return layout;
	}
	
	private HorizontalLayout createSecondRowFilterLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		Component idCardsField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("idCards");
		Component nKnjizbaField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("paymentNknjizba");
		// Kept in a field so the presenter can later change its visibility and value.
		showOutstandingField = (CustomCheckBox) paymentTransactionFilterFieldCreator.createComponentByPropertyID("showOutstanding");
		
		layout.addComponents(idCardsField, nKnjizbaField, showOutstandingField);
		// Places the checkbox at the bottom of its slot in this row.
		layout.setComponentAlignment(showOutstandingField, Alignment.BOTTOM_LEFT);
		return layout;
	}
	
	private HorizontalLayout createThirdRowFilterLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.setWidth(100f, Unit.PERCENTAGE);
		
		Component ownerField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(100f, Unit.PERCENTAGE);
		Component invoiceNumberField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("invoiceNumber");
		invoiceNumberField.setWidth(100f, Unit.PERCENTAGE);
		Component referenceField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("reference");
		referenceField.setWidth(100f, Unit.PERCENTAGE);
		Component amountField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("amount");
		amountField.setWidth(100f, Unit.PERCENTAGE);
		
		layout.addComponents(ownerField, invoiceNumberField, referenceField,amountField);
		return layout;
	}
	
	private SearchButtonsLayout createSearchButtonsLayout() {
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		searchButtonsLayout.setSizeUndefined();
		searchButtonsLayout.setWidth(100f, Unit.PERCENTAGE);
		// Without this call, pressing Enter would not fire the search button through its shortcut
		// listener.
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
		// Built with the presenter bus and an ImportFtpFilesFromCba event as its payload.
		autoImportTransactionDataButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("IMPORT_DATA"),
				new InvoiceEvents.ImportFtpFilesFromCba());
		// Accepts any FileType. Windows it opens go through an IndependentWindowManager that wraps
		// the proxy's window manager.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL,
				new IndependentWindowManager(getProxy().getWindowManager()));
		fileUploadComponent.setButtonCaption(getProxy().getTranslation("IMPORT_V"));
		// Both import controls sit in the right part of the search bar, next to the standard
		// search buttons.
		searchButtonsLayout.getRightLayout().addComponents(fileUploadComponent, autoImportTransactionDataButton);
		return searchButtonsLayout;
	}	
	
	@Override
	public PaymentTransactionExternalTablePresenter addPaymentTransactionExternalTable(ProxyData proxyData,
			VPaymentTransaction vPaymentTransaction) {
		// Changes the caller's bean: it sets the column property set and a page of 20 rows before
		// the table presenter receives it.
		VerticalLayout tableLayout = new VerticalLayout();
		vPaymentTransaction.setTablePropertySetId("PROPERTY_SET_ID_BANK_FEED");
		vPaymentTransaction.setNumberOfRows(20);
		// A new bus shared only by this table view and its presenter. Table-internal events stay
		// off the page bus, and the table presenter is still given the page bus as well.
		EventBus localEventBus = new EventBus();
		paymentTransactionExternalTableViewImpl = new PaymentTransactionExternalTableViewImpl(localEventBus, getProxy());
		PaymentTransactionExternalTablePresenter paymentTransactionExternalTablePresenter = new PaymentTransactionExternalTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, paymentTransactionExternalTableViewImpl, vPaymentTransaction, true);
		// The field factory builds in-cell editors from VPaymentTransaction properties through the
		// table's tcHelper. This is what makes setEditable(true) produce editable cells.
		paymentTransactionExternalTableViewImpl.getLazyCustomTable().getCustomTable().setTableFieldFactory(
				new CustomTableFieldFactory<>(VPaymentTransaction.class, null, getPresenterEventBus(), 
						getProxy().getFieldCreatorProxyData(), paymentTransactionExternalTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper()));
		paymentTransactionExternalTableViewImpl.getLazyCustomTable().getCustomTable().setEditable(true);
		// The footer must be visible for setPaymentTransactionTableFooterValues to show anything.
		paymentTransactionExternalTableViewImpl.getLazyCustomTable().getCustomTable().setFooterVisible(true);
		tableLayout.addComponent(paymentTransactionExternalTableViewImpl.getLazyCustomTable());
		// Added after the search buttons, so the table appears under the filter area. It is
		// followed by the navigation row and then the second button row.
		content.addComponent(tableLayout);
		content.addComponent(createNavigationLayout());
		HorizontalLayout secondButtonsLayout = createSecondButtonsLayout();
		content.addComponent(secondButtonsLayout);
		content.setComponentAlignment(secondButtonsLayout, Alignment.BOTTOM_RIGHT);
		return paymentTransactionExternalTablePresenter;
	}
	
	/**
	 * Puts the empty labels group at the bottom left and the main action buttons at the bottom
	 * right of a full-width row.
	 */
	private HorizontalLayout createNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setWidth(100f, Unit.PERCENTAGE);
		HorizontalLayout labelsLayout = createLabelsLayout();
		navigationLayout.addComponent(labelsLayout);
		navigationLayout.setComponentAlignment(labelsLayout, Alignment.BOTTOM_LEFT);
		HorizontalLayout firstButtonsLayout = createFirstButtonsLayout();
		navigationLayout.addComponent(firstButtonsLayout);
		navigationLayout.setComponentAlignment(firstButtonsLayout, Alignment.BOTTOM_RIGHT);
		// The expand ratio gives the button group's slot the remaining width, and BOTTOM_RIGHT
		// places the buttons at the right edge of that slot.
		navigationLayout.setExpandRatio(firstButtonsLayout, 1f);
		return navigationLayout;
	}	
	
	/**
	 * Returns an empty, spaced group; nothing in this class adds labels to it.
	 */
	private HorizontalLayout createLabelsLayout() {
		HorizontalLayout labelsLayout = new HorizontalLayout();
		labelsLayout.setSizeUndefined();
		labelsLayout.setSpacing(true);
		return labelsLayout;
	}
	
	private HorizontalLayout createFirstButtonsLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSizeUndefined();
		buttonsLayout.setSpacing(true);
		// Each action button is built with the presenter bus and the InvoiceEvents instance it
		// carries. The presenter can hide any of them through the matching set...ButtonVisible
		// method.
		ignorePaymentTransactionButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("IGNORE_V"),
				new InvoiceEvents.IgnorePaymentTransactionEvent());
		createPaymentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_PAYMENT"),
				new InvoiceEvents.PaymentEvent());
		markPaymentTransactionAsUnappliedButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("MARK_AS_UNAPPLIED"),
				new InvoiceEvents.MarkPaymentTransactionAsUnappliedEvent());
		applyPaymentTransactionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("APPLY_V"),
				new InvoiceEvents.ApplyPaymentTransactionEvent());
		buttonsLayout.addComponent(applyPaymentTransactionButton);
		reopenPaymentTransactionButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("REOPEN_V"),
				new InvoiceEvents.ReopenPaymentTransactionEvent());
		
		buttonsLayout.addComponents(ignorePaymentTransactionButton, createPaymentButton, markPaymentTransactionAsUnappliedButton,
				applyPaymentTransactionButton, reopenPaymentTransactionButton);
		return buttonsLayout;
	}
	
	/**
	 * A separate right-aligned row under the navigation row, holding only the
	 * ignore-all-from-same-file button.
	 */
	private HorizontalLayout createSecondButtonsLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSizeUndefined();
		buttonsLayout.setSpacing(true);
		ignoreAllFromFilePaymentTransactionButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("IGNORE_ALL_FROM_SAME_FILE"),
				new InvoiceEvents.IgnoreAllFromFilePaymentTransactionEvent());
		buttonsLayout.addComponent(ignoreAllFromFilePaymentTransactionButton);
		buttonsLayout.setComponentAlignment(ignoreAllFromFilePaymentTransactionButton, Alignment.BOTTOM_RIGHT);
		return buttonsLayout;
	}

	/**
	 * Lets the presenter reach the search bar and its buttons directly.
	 */
	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showWarning(String message) {
		// Unlike showNotification, warnings and errors are given the presenter bus as well as the
		// message.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showYesNoQuestion(String senderId, String question) {
		// Opens a YES_NO dialog with QUESTION severity on the presenter bus, and passes senderId
		// along with the question.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, senderId);
	}
	
	@Override
	public void clearFieldValueById(String fieldId) {
		// getField returns null for an id not bound in the filter form, so fieldId must name a
		// bound property or this call fails.
		paymentTransactionFilterForm.getField(fieldId).setValue(null);		
	}	
	
	@Override
	public void setFieldEnabledById(String fieldId, boolean enable) {
		paymentTransactionFilterForm.getField(fieldId).setEnabled(enable);		
	}
	
	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		paymentTransactionFilterForm.getField(fieldId).setVisible(visible);		
	}
	
	@Override
	public void setCreatePaymentButtonVisible(boolean visible) {
		createPaymentButton.setVisible(visible);
	}
	
	@Override
	public void setReopenPaymentTransactionButtonVisible(boolean visible) {
		reopenPaymentTransactionButton.setVisible(visible);
	}	
	
	@Override
	public void setApplyPaymentTransactionButtonVisible(boolean visible) {
		applyPaymentTransactionButton.setVisible(visible);
	}	
	
	@Override
	public void setMarkPaymentTransactionAsUnappliedButtonVisible(boolean visible) {
		markPaymentTransactionAsUnappliedButton.setVisible(visible);
	}	
	
	@Override
	public void setIgnorePaymentTransactionButtonVisible(boolean visible) {
		ignorePaymentTransactionButton.setVisible(visible);
	}
	
	@Override
	public void setIgnoreAllFromFilePaymentTransactionButtonVisible(boolean visible) {
		ignoreAllFromFilePaymentTransactionButton.setVisible(visible);
	}

	@Override
	public void setFileUploadButtonVisible(boolean visible) {
		fileUploadComponent.setVisible(visible);
	}

	@Override
	public void setAutoImportTransactionDataButtonVisible(boolean visible) {
		autoImportTransactionDataButton.setVisible(visible);
	}

	@Override
	public void setShowOutstandingFieldVisible(Boolean visible) {
		// Boolean is unboxed here, so passing null throws NullPointerException.
		showOutstandingField.setVisible(visible);
	}

	@Override
	public void setShowOutstandingFieldValue(Boolean value) {
		// Sets the checkbox through setComponentValue rather than the form's bound field.
		showOutstandingField.setComponentValue(value);
	}

	@Override
	public Integer getStatusFieldValue() {
		// The cast to Integer assumes the status combo converts its selection to an Integer; any
		// other type throws ClassCastException.
		return (Integer) ((BasicComboBox) paymentTransactionFilterForm.getField("status")).getConvertedValue();
	}
	
	@Override
	public void updatePaymentTransactionTable(List<VPaymentTransaction> vPaymentTransactions) {
		// Replaces the table rows with the given list through the table's tcHelper.
		paymentTransactionExternalTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper().updateData(vPaymentTransactions);	
	}
	
	@Override
	public void setPaymentTransactionTableFooterValues(Map<String, String> values) {
		// Only the listed columns are updated; other columns keep their current footer text, and
		// an empty map changes nothing.
		for (Map.Entry<String, String> footerValue : values.entrySet()) {
			paymentTransactionExternalTableViewImpl.getLazyCustomTable().getCustomTable().setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}
	
	@Override
	public void selectPaymentTransaction(Long paymentTransactionId) {
		// The transaction id is used directly as the table's item id for selection.
		paymentTransactionExternalTableViewImpl.getLazyCustomTable().getCustomTable().select(paymentTransactionId);
	}
	
	@Override
	public void unselectPaymentTransaction(Long paymentTransactionId) {
		paymentTransactionExternalTableViewImpl.getLazyCustomTable().getCustomTable().unselect(paymentTransactionId);
	}
	
	@Override
	public void showPaymentTransactionFormView(PaymentTransaction paymentTransaction) {
		// Opens the form through the proxy's view shower on the presenter bus, so events from that
		// form reach this screen's presenter.
		getProxy().getViewShower().showPaymentTransactionFormView(getPresenterEventBus(), paymentTransaction);
	}
}
