/*
 * A window for matching saldkont entries. It shows invoices and payments in two tables, with a
 * second pair of tables below them for the entries picked from each. `init` must run before
 * anything is shown. It stores `proxyData` and builds both forms, and only then lays out the tab
 * sheet, the tables, the total and balance fields and the buttons. After that the view only reacts
 * to the outside. Tab switches and button clicks are posted to the presenter event bus, and the
 * presenter pushes data back through the `update…`, `set…` and `show…` methods.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TabSheet.SelectedTabChangeEvent;
import com.vaadin.ui.TabSheet.SelectedTabChangeListener;
import com.vaadin.ui.TabSheet.Tab;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;

/**
 * Every interface method either forwards to a component built in `initLayout` or to a proxy
 * manager, so calling any of them before `init` finds the component fields still null.
 */
public class SaldkontCloseViewImpl extends BaseViewWindowImpl implements SaldkontCloseView {

	/**
	 * This must be assigned before `initLayout`, because each table's `SaldkontCellStyleGenerator`
	 * receives it when the table is created.
	 */
	private ProxyData proxyData;
	
	private TabSheet tabSheet;
	/**
	 * Both tab references are kept so `selectIssuedTab` and `selectReceivedTab` can select a tab
	 * by reference rather than by index.
	 */
	private Tab issuedTab;
	private Tab receivedTab;
	
	private CustomTable<VSaldkont> invoicesTable;
	private CustomTable<VSaldkont> selectedInvoicesTable;
	private CustomTable<VSaldkont> paymentsTable;
	private CustomTable<VSaldkont> selectedPaymentsTable;
	
	/**
	 * The invoice and payment sides each get their own form bound to a separate bean, so their
	 * `saldkontZaPlacilo` and `balance` fields stay independent although they share property ids.
	 */
	private BeanFieldGroup<VSaldkont> invoicesForm;
	private FieldCreator<VSaldkont> invoicesFieldCreator;
	
	private BeanFieldGroup<VSaldkont> paymentsForm;
	private FieldCreator<VSaldkont> paymentsFieldCreator;

	/**
	 * Both buttons are kept as fields so the presenter can show or hide them after layout.
	 */
	private MoneyButton storeInvoiceButton;
	private MoneyButton paymentButton;

	public SaldkontCloseViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ProxyData proxyData, VSaldkont invoiceSaldkont, VSaldkont paymentSaldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		// Stored first, because `initLayout` reads it when it builds the tables.
		this.proxyData = proxyData;
		
		// Forms and field creators must exist before `initLayout`, since the balance layouts ask
		// the field creators for their fields.
		initFormsAndFieldCreators(invoiceSaldkont, paymentSaldkont, dataSourceMap);
		
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSaldkont invoiceSaldkont, VSaldkont paymentSaldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		invoicesForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, invoiceSaldkont);
		invoicesFieldCreator = new FieldCreator<>(VSaldkont.class, invoicesForm, dataSourceMap, getPresenterEventBus(), invoiceSaldkont, 
				getProxy().getFieldCreatorProxyData());
		
		paymentsForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, paymentSaldkont);
		paymentsFieldCreator = new FieldCreator<>(VSaldkont.class, paymentsForm, dataSourceMap, getPresenterEventBus(), paymentSaldkont, 
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The order of these calls sets the top-to-bottom order of the sections in the window
		// layout.
		getLayout().addComponent(createTabSheet());
		getLayout().addComponent(createInvoicesAndPaymentsLayout());
		getLayout().addComponent(createSelectedInvoicesAndPaymentsLayout());
		getLayout().addComponent(createBalanceLayout());
		getLayout().addComponent(createButtonsLayout());
	}

	private TabSheet createTabSheet() {
		tabSheet = new TabSheet();
		tabSheet.setWidth(805, Sizeable.Unit.POINTS);
		
		// Each tab's content carries its `SdkRnTipType` code as its id, and the change listener
		// reads that id back to tell the presenter which type is selected.
		TabEmtpyComponent tabComponentIssued = new TabEmtpyComponent(SdkRnTipType.ISSUED.getCode());
		issuedTab = tabSheet.addTab(tabComponentIssued, getProxy().getTranslation("ISSUED_A_1PT"));
		
		TabEmtpyComponent tabComponentReceived = new TabEmtpyComponent(SdkRnTipType.RECEIVED.getCode());
		receivedTab = tabSheet.addTab(tabComponentReceived, getProxy().getTranslation("RECEIVED_A_1PT"));	
		
		// The first tab is selected before the listener is attached, so this initial selection
		// posts no `TabSelectionChangedEvent`; only later switches do.
		tabSheet.setSelectedTab(0);
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		return tabSheet;
	}

	/**
	 * This is an instance field initializer, so the listener already exists when `createTabSheet`
	 * runs from `init`.
	 */
	private SelectedTabChangeListener selectedTabChangeListener = new SelectedTabChangeListener() {
		@Override
		public void selectedTabChange(SelectedTabChangeEvent event) {
			// The selected tab can be null, for example when the sheet has no tabs; in that case
			// nothing is posted.
			if(event.getTabSheet().getSelectedTab() != null) {
				// The cast holds because every tab added in `createTabSheet` uses a
				// `TabEmtpyComponent` as its content.
				TabEmtpyComponent tabComponent = (TabEmtpyComponent) event.getTabSheet().getSelectedTab();
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};
	
	private HorizontalLayout createInvoicesAndPaymentsLayout() {
		HorizontalLayout invoicesPaymentsLayout = new HorizontalLayout();
		invoicesPaymentsLayout.setSpacing(true);
		
		// The table id strings are what separate the two upper tables; both are built by the same
		// helper with identical settings.
		invoicesTable = createSaldkontTableWithIdAndCaption("INVOICE_TABLE_ID", getProxy().getTranslation("INVOICE_NP"));
		invoicesPaymentsLayout.addComponent(invoicesTable);
		
		paymentsTable = createSaldkontTableWithIdAndCaption("PAYMENTS_TABLE_ID", getProxy().getTranslation("PAYMENT_NP"));
		invoicesPaymentsLayout.addComponent(paymentsTable);
		
		return invoicesPaymentsLayout;
	}
	
	private CustomTable<VSaldkont> createSaldkontTableWithIdAndCaption(String tableId, String caption) {
		CustomTable<VSaldkont> saldkontTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VSaldkont.class, 
				"saldkontIdSaldkont", "PROPERTY_SET_ID_SALDKONT");
		saldkontTable.setTableId(tableId);
		saldkontTable.setCaption(caption);
		saldkontTable.setPageLength(10);
		saldkontTable.setWidth(400, Sizeable.Unit.POINTS);
		// `saldkontNlistine` starts collapsed. The user can still expand it through the table's
		// column controls.
		saldkontTable.setColumnCollapsed("saldkontNlistine", true);
		saldkontTable.setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData));
		return saldkontTable;
	}
	
	private HorizontalLayout createSelectedInvoicesAndPaymentsLayout() {
		HorizontalLayout selectedInvoicesPaymentsLayout = new HorizontalLayout();
		selectedInvoicesPaymentsLayout.setSpacing(true);
		
		// Only the selected-invoices table is editable, so its cells are rendered by the field
		// factory; the selected-payments table is read-only.
		selectedInvoicesTable = createSelectedSaldkontTableWithIdAndCaption("SELECTED_INVOICES_TABLE_ID", getProxy().getTranslation("SELECTED_INVOICES"), true);
		selectedInvoicesPaymentsLayout.addComponent(selectedInvoicesTable);
		
		selectedPaymentsTable = createSelectedSaldkontTableWithIdAndCaption("SELECTED_PAYMENTS_TABLE_ID", getProxy().getTranslation("SELECTED_PAYMENTS"), false);
		selectedInvoicesPaymentsLayout.addComponent(selectedPaymentsTable);
		
		return selectedInvoicesPaymentsLayout;
	}
	
	private CustomTable<VSaldkont> createSelectedSaldkontTableWithIdAndCaption(String tableId, String caption, boolean editable) {
		CustomTable<VSaldkont> saldkontTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VSaldkont.class,
				"saldkontIdSaldkont", "PROPERTY_SET_ID_CLOSE");
		saldkontTable.setTableId(tableId);
		saldkontTable.setCaption(caption);
		// These tables get a fixed height rather than a page length like the upper tables, so they
		// keep the same size however many rows they hold.
		saldkontTable.setHeight(200, Sizeable.Unit.POINTS);
		saldkontTable.setWidth(400, Sizeable.Unit.POINTS);
		saldkontTable.setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData));
		saldkontTable.setTableFieldFactory(new CustomTableFieldFactory(VSaldkont.class, null, getPresenterEventBus(), 
				getProxy().getFieldCreatorProxyData(), saldkontTable.getTcHelper()));
		saldkontTable.setEditable(editable);
		return saldkontTable;
	}
	
	private HorizontalLayout createBalanceLayout() {
		HorizontalLayout balanceLayout = new HorizontalLayout();
		balanceLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		HorizontalLayout invoicesBalanceLayout = createInvoicesBalanceLayout();
		HorizontalLayout paymentsBalanceLayout = createPaymentsBalanceLayout();
		
		balanceLayout.addComponents(invoicesBalanceLayout, paymentsBalanceLayout);
		// With the outer layout at full width, these alignments push the invoice block to the left
		// edge and the payment block to the right edge.
		balanceLayout.setComponentAlignment(invoicesBalanceLayout, Alignment.BOTTOM_LEFT);
		balanceLayout.setComponentAlignment(paymentsBalanceLayout, Alignment.BOTTOM_RIGHT);
		return balanceLayout;
	}
	
	private HorizontalLayout createInvoicesBalanceLayout() {
		HorizontalLayout invoicesBalanceLayout = new HorizontalLayout();
		invoicesBalanceLayout.setSpacing(true);
		
		// The fields are created disabled, so the user cannot type in them. Their values come only
		// from the `set…FieldValue` methods, which look them up again through `invoicesForm` by
		// the same property id.
		Component totalAmountField = invoicesFieldCreator.createDisabledComponentByPropertyID("saldkontZaPlacilo");
		totalAmountField.setCaption(getProxy().getTranslation("TOTAL_NS"));
		
		Component balanceField = invoicesFieldCreator.createDisabledComponentByPropertyID("balance");
		
		invoicesBalanceLayout.addComponents(totalAmountField, balanceField);
		return invoicesBalanceLayout;
	}
	
	private HorizontalLayout createPaymentsBalanceLayout() {
		HorizontalLayout paymentsBalanceLayout = new HorizontalLayout();
		paymentsBalanceLayout.setSpacing(true);
		
		Component totalAmountField = paymentsFieldCreator.createDisabledComponentByPropertyID("saldkontZaPlacilo");
		totalAmountField.setCaption(getProxy().getTranslation("TOTAL_NS"));
		
		Component balanceField = paymentsFieldCreator.createDisabledComponentByPropertyID("balance");
		
		// The components are added in the reverse order from the invoice side. This way both
		// totals sit at the outer edges of the window and both balances face the middle.
		paymentsBalanceLayout.addComponents(balanceField, totalAmountField);
		return paymentsBalanceLayout;
	}
	
	private HorizontalLayout createButtonsLayout() {
		storeInvoiceButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("STORE_INVOICE_BY_POST"), 
				new InvoiceEvents.StoreInvoiceByPostEvent());
		// F4 triggers the same `StoreInvoiceByPostEvent` post as clicking the button; F10 does the
		// same for the payment button below.
		storeInvoiceButton.setClickShortcut(KeyCode.F4);
		
		paymentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_PAYMENT"), 
				new InvoiceEvents.StandalonePaymentEvent());
		paymentButton.setClickShortcut(KeyCode.F10);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Both extra buttons are inserted relative to the common CANCEL button, so their final
		// position depends on how `CommonButtonsLayout` places repeated insertions.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, paymentButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, storeInvoiceButton);
		return commonButtonsLayout;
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
	public void closeView() {
		close();
	}

	@Override
	public void focusView() {
		focus();
	}

	@Override
	public void selectIssuedTab() {
		tabSheet.setSelectedTab(issuedTab);
	}

	@Override
	public void selectReceivedTab() {
		tabSheet.setSelectedTab(receivedTab);
	}

	@Override
	public void updateInvoicesTable(List<VSaldkont> invoices) {
		invoicesTable.getTcHelper().updateData(invoices);
	}

	@Override
	public void updateSelectedInvoicesTable(List<VSaldkont> selectedInvoices) {
		selectedInvoicesTable.getTcHelper().updateData(selectedInvoices);
	}

	@Override
	public void updatePaymentsTable(List<VSaldkont> payments) {
		paymentsTable.getTcHelper().updateData(payments);
	}

	@Override
	public void updateSelectedPaymentsTable(List<VSaldkont> selectedPayments) {
		selectedPaymentsTable.getTcHelper().updateData(selectedPayments);
	}

	@Override
	public void setInvoicesBalanceFieldVisible(boolean visible) {
		// The `balance` field shown here is the one `createInvoicesBalanceLayout` created, looked
		// up through the form by property id.
		invoicesForm.getField("balance").setVisible(visible);
	}

	@Override
	public void setPaymentsBalanceFieldVisible(boolean visible) {
		paymentsForm.getField("balance").setVisible(visible);
	}

	@Override
	public void setStoreInvoiceButtonVisible(boolean visible) {
		storeInvoiceButton.setVisible(visible);
	}

	@Override
	public void setPaymentButtonVisible(boolean visible) {
		paymentButton.setVisible(visible);
	}

	/**
	 * `setConvertedValue` passes the `BigDecimal` through the field's converter to produce its
	 * text. The cast assumes the field creator produced a `TextField` for this property.
	 */
	@Override
	public void setInvoicesTotalAmountFieldValue(BigDecimal value) {
		((TextField) invoicesForm.getField("saldkontZaPlacilo")).setConvertedValue(value);
	}

	@Override
	public void setInvoicesBalanceFieldValue(BigDecimal value) {
		((TextField) invoicesForm.getField("balance")).setConvertedValue(value);
	}

	@Override
	public void setPaymentsTotalAmountFieldValue(BigDecimal value) {
		((TextField) paymentsForm.getField("saldkontZaPlacilo")).setConvertedValue(value);
	}

	/**
	 * This updates the balance on the payment side only; the invoice balance is a separate field
	 * in `invoicesForm`.
	 */
	@Override
	public void setPaymentsBalanceFieldValue(BigDecimal value) {
		((TextField) paymentsForm.getField("balance")).setConvertedValue(value);
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData);
	}
	
}
