/*
 * Builds the window where a user views and edits one payment transaction. It binds the entity's
 * properties to form fields and lays them out in a two-column grid, with owner and invoice lookup
 * rows and a Cancel/Delete/Confirm button bar underneath. A presenter drives it through the view
 * interface. init must run first, because it creates the bean field group, the field creator, the
 * four lookup buttons and the button bar that every later method reads; before that these fields
 * are null. Afterwards the presenter toggles visibility, enablement and required markers by
 * property name, pushes values and combo box contents, and opens the invoice, owner and
 * owner-account views through the shared proxy.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerAccountManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window view for a payment transaction; all widgets are created lazily in init, not in the
 * constructor.
 */
public class PaymentTransactionFormViewImpl extends BaseViewWindowImpl implements PaymentTransactionFormView {
	
	/**
	 * Field group bound to the transaction bean; the setters below look fields up in it by the
	 * same property-name strings used when creating the components.
	 */
	private BeanFieldGroup<PaymentTransaction> paymentTransactionForm;
    private FieldCreator<PaymentTransaction> paymentTransactionFieldCreator;

	/**
	 * Lookup buttons are assigned only while building the invoice and owner rows, so they stay
	 * null until initLayout has run.
	 */
	private SearchButton invoiceSearchButton;
	private DeleteButton invoiceDeleteButton;
	
	private SearchButton ownerSearchButton;
	private DeleteButton ownerDeleteButton;

	/**
	 * Cancel/Delete/Confirm bar; kept as a field so setDeleteButtonVisible can reach the Delete
	 * button later.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public PaymentTransactionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PaymentTransaction bean, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for every component, so the form and
		// field creator must exist first.
		initFormsAndFieldCreators(bean, dataSourceMap);
		initLayout();
	}
	
	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(PaymentTransaction bean, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built around the given bean; the field creator below receives the same form
		// and bean so the components it makes are bound to them.
		paymentTransactionForm = getProxy().getWebUtilityManager().createFormForBean(PaymentTransaction.class, bean);
		paymentTransactionFieldCreator = new FieldCreator<>(PaymentTransaction.class, paymentTransactionForm, dataSourceMap, getPresenterEventBus(), bean, 
																													getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by nine rows: the row counter below runs from 0 to 8, which uses exactly
		// nine rows.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 9, getProxy().getStyleGenerator());
		
		Component paymentNknjizbaField = paymentTransactionFieldCreator.createComponentByPropertyID("paymentNknjizba");
		Component transactionDateField = paymentTransactionFieldCreator.createComponentByPropertyID("transactionDate");
		Component idCardsField = paymentTransactionFieldCreator.createComponentByPropertyID("idCards");
		Component amountField = paymentTransactionFieldCreator.createComponentByPropertyID("amount");
		
		Component accountFromField = paymentTransactionFieldCreator.createComponentByPropertyID("accountFrom");
		Component accountToField = paymentTransactionFieldCreator.createComponentByPropertyID("accountTo");
		Component nameField = paymentTransactionFieldCreator.createComponentByPropertyID("name");
		Component addressField = paymentTransactionFieldCreator.createComponentByPropertyID("address");
		Component cityField = paymentTransactionFieldCreator.createComponentByPropertyID("city");
		Component countryCodeField = paymentTransactionFieldCreator.createComponentByPropertyID("countryCode");
		Component transactionMessageField = paymentTransactionFieldCreator.createComponentByPropertyID("transactionMessage");
		// Message and comment get full width and a fixed 50pt height because they are placed
		// across both grid columns further down.
		transactionMessageField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		transactionMessageField.setHeight(50f, Sizeable.Unit.POINTS);
		Component commentField = paymentTransactionFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(50f, Sizeable.Unit.POINTS);
		
		// Row index advanced after each grid row so rows can be reordered by moving blocks without
		// renumbering.
		int row = 0;
		contentGrid.addComponent(paymentNknjizbaField, 0, row);
		// The owner lookup row sits beside the record-type field in column 1 of the first row.
		contentGrid.addComponent(getOwnerLayout(), 1, row);
		row++;
		// Payment type and the invoice lookup each take a row alone, leaving column 1 empty in
		// those rows.
		contentGrid.addComponent(idCardsField, 0, row);
		row++;
		contentGrid.addComponent(getInvoiceLayout(), 0, row);
		row++;
		contentGrid.addComponent(transactionDateField, 0, row);
		contentGrid.addComponent(amountField, 1, row);
		row++;
		contentGrid.addComponent(accountFromField, 0, row);
		contentGrid.addComponent(accountToField, 1, row);
		row++;
		contentGrid.addComponent(nameField, 0, row);
		contentGrid.addComponent(addressField, 1, row);
		row++;
		contentGrid.addComponent(cityField, 0, row);
		contentGrid.addComponent(countryCodeField, 1, row);
		row++;
		// The four-argument addComponent spans columns 0 to 1 of a single row, so the field takes
		// the full grid width.
		contentGrid.addComponent(transactionMessageField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(commentField, 0, row, 1, row);
		
		// The bar posts its button events to the presenter event bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
															CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is explicitly enabled and relabelled with the translation for key IGNORE_V; its
		// visibility is controlled separately through setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setCaption(getProxy().getTranslation("IGNORE_V"));
		
		// Grid and button bar are added to the window layout in this order.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * Builds the invoice number field with search and clear links; as a side effect it stores both
	 * buttons in fields, so it must run before any invoice button setter is used.
	 */
	private HorizontalLayout getInvoiceLayout() {
		Component saldkontNRacunaField = paymentTransactionFieldCreator.createComponentByPropertyID("saldkontNRacuna");
		// The invoice field is narrowed to 92 points so it shares the row with its two link
		// buttons.
		saldkontNRacunaField.setWidth(92, Sizeable.Unit.POINTS);
		// Search and clear links carry the invoice events that are posted to the presenter bus
		// when clicked.
		invoiceSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new InvoiceEvents.ShowInvoiceSearchViewEvent());
		invoiceDeleteButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), new InvoiceEvents.ClearInvoiceEvent());
		HorizontalLayout invoiceLayout = new HorizontalLayout();
		invoiceLayout.setSpacing(true);
		invoiceLayout.addComponents(saldkontNRacunaField, invoiceSearchButton, invoiceDeleteButton);
		// Bottom alignment lines the links up with the input box rather than the field caption
		// above it.
		invoiceLayout.setComponentAlignment(invoiceSearchButton, Alignment.BOTTOM_LEFT);
		invoiceLayout.setComponentAlignment(invoiceDeleteButton, Alignment.BOTTOM_LEFT);
		return invoiceLayout;
	}
	
	/**
	 * Same construction as the invoice row, for the owner field; stores the owner search and
	 * delete buttons in fields.
	 */
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = paymentTransactionFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(92, Sizeable.Unit.POINTS);
		// Owner search and clear links carry the owner events for the presenter bus.
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerSearchViewEvent());
		ownerDeleteButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), new OwnerEvents.ClearOwnerEvent());
		HorizontalLayout invoiceLayout = new HorizontalLayout();
		invoiceLayout.setSpacing(true);
		invoiceLayout.addComponents(ownerField, ownerSearchButton, ownerDeleteButton);
		invoiceLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		invoiceLayout.setComponentAlignment(ownerDeleteButton, Alignment.BOTTOM_LEFT);
		return invoiceLayout;
	}

	@Override
	public void showWarning(String warningText) {
		// Warnings and errors are shown through the window manager with the presenter bus, while
		// notifications go without it.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningText);
	}
	
	@Override
	public void showError(String errorText) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorText);
	}
	
	@Override
	public void showNotification(String notificationText) {
		getProxy().getWindowManager().showNotification(notificationText);
	}
	
	@Override
	public void closeView() {
		// Closes this window itself.
		close();
	}

	@Override
	public void setSaldkontNRacunaFieldVisible(boolean visible) {
		// Toggles the invoice number field found by property name; the other field setters below
		// follow the same lookup.
		paymentTransactionForm.getField("saldkontNRacuna").setVisible(visible);
	}

	@Override
	public void setInvoiceSearchButtonVisible(boolean visible) {
		// Hides or shows only the invoice search link, independent of the invoice field.
		invoiceSearchButton.setVisible(visible);
	}

	@Override
	public void setInvoiceDeleteButtonVisible(boolean visible) {
		invoiceDeleteButton.setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		// Looks up the Delete button in the bar each time instead of keeping a separate reference.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	@Override
	public void setTransactionDateFieldInputRequired() {
		// Only adds the required marker to the date field; no value is checked here.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentTransactionForm.getField("transactionDate"));
	}

	@Override
	public void setAmountFieldInputRequired() {
		// Marks the amount field as required in the same way.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentTransactionForm.getField("amount"));
	}
	
	@Override
	public void setSaldkontNRacunaFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("saldkontNRacuna").setEnabled(enabled);
	}

	@Override
	public void setInvoiceSearchButtonEnabled(boolean enabled) {
		invoiceSearchButton.setEnabled(enabled);
	}

	@Override
	public void setInvoiceDeleteButtonEnabled(boolean enabled) {
		invoiceDeleteButton.setEnabled(enabled);
	}
	
	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		// Enablement of the owner field and of its two link buttons is set by separate calls.
		paymentTransactionForm.getField("owner").setEnabled(enabled);
	}
	
	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setOwnerDeleteButtonEnabled(boolean enabled) {
		ownerDeleteButton.setEnabled(enabled);
	}
	
	@Override
	public void setPaymentNknjizbaFieldEnabled(boolean enabled) {
		// Enables or disables the record-type combo box.
		paymentTransactionForm.getField("paymentNknjizba").setEnabled(enabled);
	}
	
	@Override
	public void setTransactionDateFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("transactionDate").setEnabled(enabled);
	}

	@Override
	public void setAmountFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("amount").setEnabled(enabled);
	}

	@Override
	public void setAccountFromFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("accountFrom").setEnabled(enabled);
	}

	@Override
	public void setAccountToFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("accountTo").setEnabled(enabled);
	}

	@Override
	public void setNameFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("name").setEnabled(enabled);
	}

	@Override
	public void setAddressFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("address").setEnabled(enabled);
	}

	@Override
	public void setCityFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("city").setEnabled(enabled);
	}

	@Override
	public void setCountryCodeFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("countryCode").setEnabled(enabled);
	}

	@Override
	public void setTransactionMessageFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("transactionMessage").setEnabled(enabled);
	}

	@Override
	public void setCommentFieldEnabled(boolean enabled) {
		paymentTransactionForm.getField("comment").setEnabled(enabled);
	}
	
	/**
	 * The invoice number field is cast to TextField, so the field creator must produce a text
	 * field for this property or the cast throws.
	 */
	@Override
	public void setSaldkontNRacunaFieldValue(String value) {
		((TextField)paymentTransactionForm.getField("saldkontNRacuna")).setValue(value);
	}
	
	/**
	 * The record-type field is a BasicComboBox whose value is a Long item id.
	 */
	@Override
	public void setPaymentNKnjizbaFieldValue(Long value) {
		((BasicComboBox)paymentTransactionForm.getField("paymentNknjizba")).setValue(value);
	}
	
	/**
	 * The owner field is also cast to TextField and receives its display text.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField)paymentTransactionForm.getField("owner")).setValue(value);
	}
	
	/**
	 * Replaces the record-type combo options with the given Nknjizba list.
	 */
	@Override
	public void updateRecordTypeFieldData(List<Nknjizba> nnknjizbaList) {
		((BasicComboBox)paymentTransactionForm.getField("paymentNknjizba")).updateBeanContainer(nnknjizbaList, Nknjizba.class, String.class);
	}
	
	/**
	 * Fills the payment-type combo bound to idCards with the Nncard list.
	 */
	@Override
	public void updatePaymentTypeFieldData(List<Nncard> ncardList) {
		((BasicComboBox)paymentTransactionForm.getField("idCards")).updateBeanContainer(ncardList, Nncard.class, String.class);
	}

	/**
	 * Opens the invoice search view through the view shower and returns its presenter to the
	 * caller.
	 */
	@Override
	public InvoiceSearchPresenter showInvoiceSearchView(VSaldkont vSaldkontFilter, Class<?> callerPresenterClass) {
		return getProxy().getViewShower().showInvoiceSearchView(getPresenterEventBus(), vSaldkontFilter, callerPresenterClass);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci ownerFilter, Kupci ownerForInsert) {
		// Opens the owner manager with the given filter and insert template; the remaining
		// arguments are passed as fixed values.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), ownerFilter, ownerForInsert, true, false, null, null);
	}

	@Override
	public OwnerAccountManagerPresenter showOwnerAccountManagerView(VRacuniKupcev filterData) {
		// Opens the owner account manager filtered by the given account data and returns its
		// presenter.
		return getProxy().getViewShower().showOwnerAccountManagerView(getPresenterEventBus(), filterData);
	}
}
