/*
 * A Vaadin view for previewing invoice generation: a bordered row of three fields bound to a
 * PaymentData bean, two PaymentData tables side by side, and a bottom bar with two summary labels
 * and three buttons. The buttons hand invoice events to the presenter event bus, and the presenter
 * then drives the view through the interface methods below to fill the tables, rewrite the labels,
 * enable or require the date fields, and open other views through the proxy's view shower. init
 * must run before any of those methods, because it creates the form, tables and labels they use.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class InvoiceGeneratorPreviewViewImpl extends BaseViewVerticalLayoutImpl implements InvoiceGeneratorPreviewView {

	/**
	 * Form for the PaymentData given to init; the date setters look its fields up by the property
	 * ids "date" and "maturityDate". It stays null until init runs.
	 */
	private BeanFieldGroup<PaymentData> invoiceDataForm;
	private FieldCreator<PaymentData> invoiceDataFieldCreator;
	private CustomTable<PaymentData> invoiceDataGroupTable;
	private CustomTable<PaymentData> toBeInvoicedDataDetailsTable;
	private Label totalPriceLabel;
	private Label numberOfInvoicesLabel;
	
	public InvoiceGeneratorPreviewViewImpl (EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true);
	}
	
	@Override
	public void init(PaymentData invoiceMainData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, because the first form row is built from
		// it.
		initFormsAndFieldCreators(invoiceMainData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PaymentData invoiceMainData, Map<String, ListDataSource<?>> dataSourceMap) {
		invoiceDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, invoiceMainData);
		
		// The creator gets the same form and bean, so the components it builds by property id
		// belong to invoiceDataForm, where the setter methods later find them by name.
		invoiceDataFieldCreator = new FieldCreator<PaymentData>(PaymentData.class, invoiceDataForm, dataSourceMap, getPresenterEventBus(),
				invoiceMainData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Only the first field row goes inside the bordered box; the tables and the navigation bar
		// are added straight to this view below it.
		VerticalLayout invoiceDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		addComponent(invoiceDataLayout);
		
		HorizontalLayout firstRowInvoiceDataLayout = createFirstRowInvoiceDataLayout();
		invoiceDataLayout.addComponent(firstRowInvoiceDataLayout);
		
		HorizontalLayout tablesLayout = createTablesLayout();
		addComponent(tablesLayout);
		
		HorizontalLayout navigationLayout = createNavigationLayout();
		addComponent(navigationLayout);
	}
	
	private HorizontalLayout createFirstRowInvoiceDataLayout() {
		// These property ids must match PaymentData properties, and "date" and "maturityDate" must
		// also match the getField lookups used by the setters.
		Component dateField = invoiceDataFieldCreator.createComponentByPropertyID("date");
		Component maturityDateField = invoiceDataFieldCreator.createComponentByPropertyID("maturityDate");
		Component idRacunaField = invoiceDataFieldCreator.createComponentByPropertyID("idRacuna");
		
		HorizontalLayout firstRowInvoiceDataLayout = new HorizontalLayout();
		firstRowInvoiceDataLayout.setSpacing(true);
		firstRowInvoiceDataLayout.addComponents(dateField, maturityDateField, idRacunaField);
		return firstRowInvoiceDataLayout;
	}
	
	private HorizontalLayout createTablesLayout() {
		HorizontalLayout tablesLayout = new HorizontalLayout();
		tablesLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		tablesLayout.setSpacing(true);
		
		invoiceDataGroupTable = createInvoiceDataGroupTable();
		toBeInvoicedDataDetailsTable = createToBeInvoicedDataDetailsTable();
		tablesLayout.addComponents(invoiceDataGroupTable, toBeInvoicedDataDetailsTable);
		// Both tables get the same expand ratio of 1, so they share the row's full width evenly,
		// for example about half each after spacing.
		tablesLayout.setExpandRatio(invoiceDataGroupTable, 1f);
		tablesLayout.setExpandRatio(toBeInvoicedDataDetailsTable, 1f);
		return tablesLayout;
	}
	
	private CustomTable<PaymentData> createInvoiceDataGroupTable() {
		// The last argument picks the column set for the group table; the details table uses its
		// own set, so the two tables show different columns of the same bean type.
		CustomTable<PaymentData> customTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				PaymentData.class, "id", "invoiceGeneratorGroupTablePropertySetId");
		customTable.setTableId("INVOICE_DATA_GROUP_TABLE_ID");
		customTable.setHeight(100, Sizeable.Unit.PERCENTAGE);
		customTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		return customTable;
	}
	
	private CustomTable<PaymentData> createToBeInvoicedDataDetailsTable() {
		CustomTable<PaymentData> customTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				PaymentData.class, "id", "invoiceGeneratorDetailsTablePropertySetId");
		customTable.setTableId("TO_BE_INVOICED_DATA_DETAILS_TABLE_ID");
		customTable.setHeight(100, Sizeable.Unit.PERCENTAGE);
		customTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		return customTable;
	}
	
	private HorizontalLayout createNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		HorizontalLayout leftLayout = createLeftNavigationLayout();
		navigationLayout.addComponent(leftLayout);
		// The bar spans the full width, so bottom-left and bottom-right alignment push the labels
		// and the buttons to opposite ends.
		navigationLayout.setComponentAlignment(leftLayout, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout rightLayout = createRightNavigationLayout();
		navigationLayout.addComponent(rightLayout);
		navigationLayout.setComponentAlignment(rightLayout, Alignment.BOTTOM_RIGHT);
		return navigationLayout;
	}
	
	private HorizontalLayout createLeftNavigationLayout() {
		HorizontalLayout leftLayout = new HorizontalLayout();
		leftLayout.setSpacing(true);
		
		// The caption starts as the translated text plus ": ", but updateTotalPrice replaces the
		// whole value, so the caption only remains if the presenter's string includes it.
		totalPriceLabel = new Label(getProxy().getTranslation("TOTAL_NS") + ": ");
		getProxy().getStyleGenerator().addStyle(totalPriceLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		leftLayout.addComponent(totalPriceLabel);
		
		// The delimiter visually separates the total price from the invoice count.
		Label delimiterLabel = new Label(":::");
		leftLayout.addComponent(delimiterLabel);
		getProxy().getStyleGenerator().addStyle(delimiterLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		leftLayout.addComponent(delimiterLabel);
		
		numberOfInvoicesLabel = new Label(getProxy().getTranslation("NUM_OF_INVOICES") + ": ");
		getProxy().getStyleGenerator().addStyle(numberOfInvoicesLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		leftLayout.addComponent(numberOfInvoicesLabel);
		return leftLayout;
	}
	
	private HorizontalLayout createRightNavigationLayout() {
		HorizontalLayout rightLayout = new HorizontalLayout();
		rightLayout.setSpacing(true);

		// Each button gets the presenter bus and its own event object, so export, precheck and
		// create requests all reach the presenter as distinct events.
		TableButton exportPreviewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_V"), 
				new InvoiceEvents.InvoiceGeneratorExportPreviewEvent());
		TableButton precheckReportButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("PRECHECK_REPORT_NS"), 
				new InvoiceEvents.InvoiceGeneratorPrecheckReportEvent());
		ControlButton createInvoicesButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_INVOICES"), 
				new InvoiceEvents.InvoiceGeneratorCreateInvoicesEvent());
		
		rightLayout.addComponents(exportPreviewButton, precheckReportButton, createInvoicesButton);
		return rightLayout;
	}
	
	@Override
	public void showWarning(String warning) {
		// Passing the presenter bus lets the dialog's reply reach the presenter; showNotification
		// below passes no bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// senderId travels with the question so the presenter can tell which question an answer
		// belongs to.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void updateInvoiceDataGroupTable(List<PaymentData> invoiceDataGroups) {
		// Replaces the table's rows with the given list; this calls through a field set only in
		// init.
		invoiceDataGroupTable.getTcHelper().updateData(invoiceDataGroups);
	}
	
	@Override
	public void updateToBeInvoicedDataDetailsTable(List<PaymentData> toBeInvoicedDataDetails) {
		toBeInvoicedDataDetailsTable.getTcHelper().updateData(toBeInvoicedDataDetails);
	}

	@Override
	public void setDateFieldInputRequired() {
		// Looks the field up in the bound form by property id, so "date" must match the id used
		// when the row was built.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(invoiceDataForm.getField("date"));
	}

	@Override
	public void setMaturityDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(invoiceDataForm.getField("maturityDate"));	
	}
	
	@Override
	public void setDateFieldEnabled(boolean enabled) {
		invoiceDataForm.getField("date").setEnabled(enabled);
	}
	
	@Override
	public void setMaturityFieldEnabled(boolean enabled) {
		invoiceDataForm.getField("maturityDate").setEnabled(enabled);
	}
	
	/**
	 * setConvertedValue runs the Date through the field's converter, and the cast requires the
	 * "date" component to be a DateField, or a ClassCastException is thrown.
	 */
	@Override
	public void setDateFieldValue(Date date) {
		((DateField) invoiceDataForm.getField("date")).setConvertedValue(date);
	}
	
	@Override
	public void setMaturityFieldValue(Date maturityDate) {
		((DateField) invoiceDataForm.getField("maturityDate")).setConvertedValue(maturityDate);
	}
	
	@Override
	public void selectInvoiceDataGroupById(Long id) {
		// The id is used as the table's item id, so it must match the id of a row already loaded
		// by updateInvoiceDataGroupTable.
		invoiceDataGroupTable.select(id);
	}
	
	@Override
	public void updateTotalPrice(String totalPrice) {
		// Overwrites the label's full text, including its initial translated caption.
		totalPriceLabel.setValue(totalPrice);
	}
	
	@Override
	public void updateNumberOfInvoices(String numberOfInvoices) {
		numberOfInvoicesLabel.setValue(numberOfInvoices);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Each show method opens a separate view through the proxy's view shower with the
		// presenter bus, so events from that view can reach this presenter.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
}
