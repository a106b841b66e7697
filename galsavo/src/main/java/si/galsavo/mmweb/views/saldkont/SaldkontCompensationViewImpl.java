/*
 * Builds a window for offsetting issued invoices against received invoices. It shows two tables of
 * candidate rows on top, two tables of chosen rows below them, a row of read-only total and
 * balance fields for each side, and the shared confirm/cancel buttons. A presenter calls init once
 * with the proxy data, one VSaldkont bean per side and a data-source map. init binds each bean to
 * its own form and field creator before building the layout, because the balance row gets its
 * fields from those creators. Afterwards the presenter pushes rows into the tables and amounts
 * into the fields through the update and set methods, all of which assume init has run.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SaldkontCompensationViewImpl extends BaseViewWindowImpl implements SaldkontCompensationView {
	
	/**
	 * Kept so each table's SaldkontCellStyleGenerator can use it. It must be assigned before any
	 * table is created.
	 */
	private ProxyData proxyData;
	
	/**
	 * The upper pair lists candidate rows and the lower pair lists the rows chosen for
	 * compensation. All four are assigned only inside initLayout, so the update methods fail with
	 * a NullPointerException if called before init.
	 */
	private CustomTable<VSaldkont> issuedInvoicesTable;
	private CustomTable<VSaldkont> selectedIssuedInvoicesTable;
	private CustomTable<VSaldkont> receivedInvoicesTable;
	private CustomTable<VSaldkont> selectedReceivedInvoicesTable;
	
	/**
	 * Each side has its own form and field creator bound to its own VSaldkont bean. The issued and
	 * received fields therefore hold separate values even though they use the same property ids.
	 */
	private BeanFieldGroup<VSaldkont> issuedInvoicesForm;
	private FieldCreator<VSaldkont> issuedInvoicesFieldCreator;
	private BeanFieldGroup<VSaldkont> receivedInvoicesForm;
	private FieldCreator<VSaldkont> receivedInvoicesFieldCreator;

	public SaldkontCompensationViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ProxyData proxyData, VSaldkont issuedInvoiceSaldkont, VSaldkont receivedInvoiceSaldkont, Map<String, ListDataSource<?>> dataSourceMap) {

		// Assigned before initLayout, because the table builders read it for their style
		// generators; reversing the order would hand them null.
		this.proxyData = proxyData;
		// The forms and creators must exist before initLayout, whose balance layouts ask the
		// creators for components.
		initFormsAndFieldCreators(issuedInvoiceSaldkont, receivedInvoiceSaldkont, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VSaldkont issuedInvoiceSaldkont, VSaldkont receivedInvoiceSaldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		
		// Both sides get the same dataSourceMap and presenter event bus; only the bean and its
		// form differ.
		issuedInvoicesForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, issuedInvoiceSaldkont);
		issuedInvoicesFieldCreator = new FieldCreator<>(VSaldkont.class, issuedInvoicesForm, dataSourceMap, getPresenterEventBus(),
				issuedInvoiceSaldkont, getProxy().getFieldCreatorProxyData());

		receivedInvoicesForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, receivedInvoiceSaldkont);
		receivedInvoicesFieldCreator = new FieldCreator<>(VSaldkont.class, receivedInvoicesForm, dataSourceMap, getPresenterEventBus(),
				receivedInvoiceSaldkont, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The order of these calls fixes the vertical order: source tables, selected tables,
		// totals, buttons.
		getLayout().addComponent(createIssuedAndReceivedInvoicesLayout());
		getLayout().addComponent(createSelectedIssuedAndReceivedInvoicesLayout());
		getLayout().addComponent(createBalanceLayout());
		getLayout().addComponent(createButtonsLayout());
	}

	private HorizontalLayout createIssuedAndReceivedInvoicesLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);

		// Each of the four tables gets its own literal id, and its caption comes from a
		// translation key.
		String issuedInvoicesTableId = "ISSUED_INVOICES_TABLE_ID";
		String issuedInvoicesTableCaption = getProxy().getTranslation("ISSUED_INVOICES");
		issuedInvoicesTable = createSaldkontTableWithIdAndCaption(issuedInvoicesTableId, issuedInvoicesTableCaption);
		layout.addComponent(issuedInvoicesTable);

		String receivedInvoicesTableId = "RECEIVED_INVOICES_TABLE_ID";
		String receivedInvoicesTableCaption = getProxy().getTranslation("RECEIVED_INVOICES");
		receivedInvoicesTable = createSaldkontTableWithIdAndCaption(receivedInvoicesTableId, receivedInvoicesTableCaption);
		layout.addComponent(receivedInvoicesTable);

		return layout;
	}

	private CustomTable<VSaldkont> createSaldkontTableWithIdAndCaption(String tableId, String caption) {
		
		// Rows are keyed by saldkontIdSaldkont with property set PROPERTY_SET_ID_SALDKONT; the
		// selected tables use the same key but PROPERTY_SET_ID_CLOSE.
		CustomTable<VSaldkont> saldkontTable = 
				new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VSaldkont.class, "saldkontIdSaldkont", "PROPERTY_SET_ID_SALDKONT");
		saldkontTable.setTableId(tableId);
		saldkontTable.setCaption(caption);
		// A source table shows 10 rows per page at a fixed 400 points wide, with the
		// saldkontNlistine column collapsed at first.
		saldkontTable.setPageLength(10);
		saldkontTable.setWidth(400, Sizeable.Unit.POINTS);
		saldkontTable.setColumnCollapsed("saldkontNlistine", true);
		saldkontTable.setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData));
		return saldkontTable;
	}
	
	private HorizontalLayout createSelectedIssuedAndReceivedInvoicesLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);

		String selectedIssuedInvoicesTableId = "SELECTED_ISSUED_INVOICES_TABLE_ID";
		String selectedIssuedInvoicesTableCaption = getProxy().getTranslation("SELECTED_ISSUED_INVOICES");
		selectedIssuedInvoicesTable = createSelectedSaldkontTableWithIdAndCaption(selectedIssuedInvoicesTableId, selectedIssuedInvoicesTableCaption, false);
		layout.addComponent(selectedIssuedInvoicesTable);

		String selectedReceivedInvoicesTableId = "SELECTED_RECEIVED_INVOICES_TABLE_ID";
		String selectedReceivedInvoicesTableCaption = getProxy().getTranslation("SELECTED_RECEIVED_INVOICES");
		selectedReceivedInvoicesTable = createSelectedSaldkontTableWithIdAndCaption(selectedReceivedInvoicesTableId, 
				selectedReceivedInvoicesTableCaption, false);
		layout.addComponent(selectedReceivedInvoicesTable);

		return layout;
	}
	
	/**
	 * Unlike the source tables, height is fixed at 200 points rather than set by page length. A
	 * field factory is installed, but both callers pass editable false, so cells stay read-only.
	 */
	private CustomTable<VSaldkont> createSelectedSaldkontTableWithIdAndCaption(String tableId, String caption, boolean editable) {
		
		CustomTable<VSaldkont> saldkontTable = 
				new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VSaldkont.class, "saldkontIdSaldkont", "PROPERTY_SET_ID_CLOSE");
		saldkontTable.setTableId(tableId);
		saldkontTable.setCaption(caption);
		saldkontTable.setHeight(200, Sizeable.Unit.POINTS);
		saldkontTable.setWidth(400, Sizeable.Unit.POINTS);
		saldkontTable.setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData));
		saldkontTable.setTableFieldFactory(new CustomTableFieldFactory(VSaldkont.class, null, 
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), saldkontTable.getTcHelper()));
		saldkontTable.setEditable(editable);

		return saldkontTable;
	}
	
	/**
	 * Spans the full width, with the issued-side fields pinned bottom-left and the received-side
	 * fields bottom-right.
	 */
	private HorizontalLayout createBalanceLayout() {
		HorizontalLayout balanceLayout = new HorizontalLayout();
		balanceLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		HorizontalLayout invoicesBalanceLayout = createIssuedInvoicesBalanceLayout();
		HorizontalLayout paymentsBalanceLayout = createReceivedInvoicesBalanceLayout();

		balanceLayout.addComponents(invoicesBalanceLayout, paymentsBalanceLayout);
		balanceLayout.setComponentAlignment(invoicesBalanceLayout, Alignment.BOTTOM_LEFT);
		balanceLayout.setComponentAlignment(paymentsBalanceLayout, Alignment.BOTTOM_RIGHT);

		return balanceLayout;
	}
	
	private HorizontalLayout createIssuedInvoicesBalanceLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);

		// Both fields are disabled, so the user cannot type into them; their values change only
		// through the set methods below. The total shows saldkontZaPlacilo under the TOTAL_NS
		// caption.
		Component totalAmountField = issuedInvoicesFieldCreator.createDisabledComponentByPropertyID("saldkontZaPlacilo");
		totalAmountField.setCaption(getProxy().getTranslation("TOTAL_NS"));
		Component balanceField = issuedInvoicesFieldCreator.createDisabledComponentByPropertyID("balance");
		layout.addComponents(totalAmountField, balanceField);

		return layout;
	}

	private HorizontalLayout createReceivedInvoicesBalanceLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);

		Component totalAmountField = receivedInvoicesFieldCreator.createDisabledComponentByPropertyID("saldkontZaPlacilo");
		totalAmountField.setCaption(getProxy().getTranslation("TOTAL_NS"));
		Component balanceField = receivedInvoicesFieldCreator.createDisabledComponentByPropertyID("balance");
		// The order here is the reverse of the issued side, so each total sits at an outer edge
		// and the two balances face each other in the middle.
		layout.addComponents(balanceField, totalAmountField);

		return layout;
	}

	private HorizontalLayout createButtonsLayout() {
		// The shared button row gets the presenter event bus, so its confirm and cancel clicks
		// reach whatever presenter listens on that bus.
		return new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter event bus;
		// plain notifications do not.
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
	public void closeView() {
		close();
	}
	
	@Override
	public void focusView() {
		focus();
	}

	/**
	 * Each update method hands the whole list to that table's helper, and the four methods map
	 * one-to-one onto the four tables.
	 */
	@Override
	public void updateIssuedInvoicesTable(List<VSaldkont> invoices) {
		issuedInvoicesTable.getTcHelper().updateData(invoices);
	}

	@Override
	public void updateSelectedIssuedInvoicesTable(List<VSaldkont> selectedInvoices) {
		selectedIssuedInvoicesTable.getTcHelper().updateData(selectedInvoices);
	}

	@Override
	public void updateReceivedInvoicesTable(List<VSaldkont> receivedInvoices) {
		receivedInvoicesTable.getTcHelper().updateData(receivedInvoices);
	}
	
	@Override
	public void updateSelectedReceivedInvoicesTable(List<VSaldkont> selectedPayments) {
		selectedReceivedInvoicesTable.getTcHelper().updateData(selectedPayments);
	}
	
	@Override
	public void setIssuedInvoicesBalanceFieldVisible(boolean visible) {
		// These visibility setters look up the balance field by property id in the matching form.
		// They rely on init having created that field.
		issuedInvoicesForm.getField("balance").setVisible(visible);
	}
	
	@Override
	public void setReceivedInvoicesBalanceFieldVisible(boolean visible) {
		receivedInvoicesForm.getField("balance").setVisible(visible);
	}
	
	/**
	 * setConvertedValue passes the BigDecimal through the field's converter to get the text shown.
	 * The cast throws ClassCastException if the creator did not produce a TextField for this
	 * property.
	 */
	@Override
	public void setIssuedInvoicesTotalAmountFieldValue(BigDecimal value) {
		((TextField)issuedInvoicesForm.getField("saldkontZaPlacilo")).setConvertedValue(value);
	}
	
	@Override
	public void setIssuedInvoicesBalanceFieldValue(BigDecimal value) {
		((TextField)issuedInvoicesForm.getField("balance")).setConvertedValue(value);
	}

	@Override
	public void setReceivedInvoicesTotalAmountFieldValue(BigDecimal value) {
		((TextField)receivedInvoicesForm.getField("saldkontZaPlacilo")).setConvertedValue(value);
	}
	
	@Override
	public void setReceivedInvoicesBalanceFieldValue(BigDecimal value) {
		((TextField)receivedInvoicesForm.getField("balance")).setConvertedValue(value);
	}
}
