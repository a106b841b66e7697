/*
 * Vaadin window for a credit note, built in two stages. init binds a PaymentData form and a field
 * creator and stacks three empty containers. The add methods later fill those containers with the
 * fields, the details table, the total label and the buttons. Every add, set and update method
 * depends on init having run, and each set and update method also needs its component to exist
 * from the matching add call. Messages and child windows are handed to the window manager and view
 * shower together with the presenter event bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CreditNoteViewImpl extends BaseViewWindowImpl implements CreditNoteView {

	/**
	 * Binds the PaymentData bean; the date and comment setters look up their fields in this form.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	private FieldCreator<PaymentData> paymentDataFieldCreator;
	
	/**
	 * Top section that holds the date field and the comment field.
	 */
	private GridLayout mainContentGrid;
	
	private VerticalLayout invoiceDataDetailsLayout;
	private HorizontalLayout invoiceDataDetailsFooterLayout;
	private CustomTable<PaymentData> toBeInvoicedDataDetailsTable;
	
	private Label totalPriceLabel;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public CreditNoteViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 800);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(paymentData, dataSourceMap);
		
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, paymentData);
		paymentDataFieldCreator = new FieldCreator<PaymentData>(PaymentData.class, paymentDataForm, dataSourceMap,
																getPresenterEventBus(), paymentData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 1, getProxy().getStyleGenerator());
		// Sections are added in the order grid, details, footer, so the form sits above the table
		// and the total sits below it; navigation buttons added later go at the end.
		getLayout().addComponent(mainContentGrid);
		
		invoiceDataDetailsLayout = new VerticalLayout();
		invoiceDataDetailsLayout.setSpacing(true);
		getLayout().addComponent(invoiceDataDetailsLayout);
		
		invoiceDataDetailsFooterLayout = new HorizontalLayout();
		invoiceDataDetailsFooterLayout.setSpacing(true);
		getLayout().addComponent(invoiceDataDetailsFooterLayout);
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
		// Shows a yes/no/cancel question dialog on the presenter event bus, passing senderId along
		// with it.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, senderId);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addDateField() {
		Component dateField = paymentDataFieldCreator.createComponentByPropertyID("date");
		// Added without coordinates, so the grid places it at its cursor, which starts at column 0
		// of row 0.
		mainContentGrid.addComponent(dateField);
	}
	
	@Override
	public void addCommentField() {
		Component commentField = paymentDataFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(260, Unit.POINTS);
		// Spans columns 1 to 2 of row 0, the cells beside the date field.
		mainContentGrid.addComponent(commentField, 1, 0, 2, 0);
	}

	@Override
	public void addToBeInvoicedDataDetailsTable(int numRows) {
		// Rows use the "creditNoteTablePropertySetId" property set; numRows becomes the page
		// length, the number of rows shown without scrolling.
		toBeInvoicedDataDetailsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				PaymentData.class, "id", "creditNoteTablePropertySetId");
		toBeInvoicedDataDetailsTable.setWidth(100F, Unit.PERCENTAGE);
		toBeInvoicedDataDetailsTable.setPageLength(numRows);
		// Editable cells get their fields from CustomTableFieldFactory, which is given null in
		// place of a data source map.
		toBeInvoicedDataDetailsTable.setTableFieldFactory(new CustomTableFieldFactory<>(PaymentData.class, null, getPresenterEventBus(),
				getProxy().getFieldCreatorProxyData(), toBeInvoicedDataDetailsTable.getTcHelper()));
		toBeInvoicedDataDetailsTable.setEditable(true);
		invoiceDataDetailsLayout.addComponent(toBeInvoicedDataDetailsTable);
	}
	
	@Override
	public void addTotalPriceLabel() {
		// The label starts as the translated TOTAL_NS text followed by ": ".
		totalPriceLabel = new Label(getProxy().getTranslation("TOTAL_NS") + ": ");
		getProxy().getStyleGenerator().addStyle(totalPriceLabel,
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		invoiceDataDetailsFooterLayout.addComponent(totalPriceLabel);
		invoiceDataDetailsFooterLayout.setComponentAlignment(totalPriceLabel, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addNavigationButtons() {
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}
	
	@Override
	public void setDateFieldEnabled(boolean enabled) {
		// Relies on a field bound to "date" in the form; Vaadin's getField returns null when none
		// is bound, and setEnabled would then throw.
		paymentDataForm.getField("date").setEnabled(enabled);
	}
	
	@Override
	public void setDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("date"));	
	}
	
	@Override
	public void setCommentFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("comment"));
	}
	
	@Override
	public void setInvoiceDataDetailTableColumnVisible(String columnId, boolean visible) {
		// Hiding a column collapses it rather than removing it, so visible=false becomes
		// collapsed=true.
		toBeInvoicedDataDetailsTable.setColumnCollapsed(columnId, !visible);
	}
	
	@Override
	public void updateToBeInvoicedDataDetailsTable(List<PaymentData> invoiceDataDetails) {
		toBeInvoicedDataDetailsTable.getTcHelper().updateData(invoiceDataDetails);
	}
	
	@Override
	public void updateTotalPrice(String totalPrice) {
		// setValue replaces the whole text, including the prefix from addTotalPriceLabel, so the
		// given string becomes the entire label.
		totalPriceLabel.setValue(totalPrice);
	}
	
	@Override
	public void showTableColumnOptionsView(String columnId) {
		getProxy().getViewShower().showTableColumnOptionsView(getPresenterEventBus(), columnId);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}
}
