package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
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
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.VPurchaseDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

@SuppressWarnings("serial")
public class CreateReceiptFromPurchaseOrderViewImpl extends BaseViewWindowImpl implements CreateReceiptFromPurchaseOrderView {

	/**
	 * Holds the PurchaseOrder given to init; setDateFieldEnabled and the setters that mark fields
	 * as required look fields up here by property ID.
	 */
	private BeanFieldGroup<PurchaseOrder> purchaseOrderForm;
	private FieldCreator<PurchaseOrder> purchaseOrderFieldCreator;
	
	/**
	 * Header grid; the date and location fields go into the next free cells by the grid cursor,
	 * while the comment is pinned to columns 2 to 3 of row 0.
	 */
	private GridLayout mainContentGrid;
	private VerticalLayout invoiceDataDetailsLayout;
	private HorizontalLayout invoiceDataDetailsFooterLayout;
	/**
	 * Created only by addToBeReceivedPurchaseDetailsTable, so the column and data updates below
	 * need that call first.
	 */
	private CustomTable<VPurchaseDetail> toBeReceivedPurchaseDetailsTable;
	/**
	 * Created only by addTotalPriceLabel; updateTotalPrice writes into it.
	 */
	private Label totalPriceLabel;
	private CommonButtonsLayout commonButtonsLayout;
	
	public CreateReceiptFromPurchaseOrderViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 800);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(PurchaseOrder dokumentData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(dokumentData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PurchaseOrder dokumentData, Map<String, ListDataSource<?>> dataSourceMap) {
		purchaseOrderForm = getProxy().getWebUtilityManager().createFormForBean(PurchaseOrder.class, dokumentData);
		// The FieldCreator shares the form, the combo data sources keyed by property ID, and the
		// presenter bus, so fields it builds are bound to dokumentData.
		purchaseOrderFieldCreator = new FieldCreator<>(PurchaseOrder.class, purchaseOrderForm, dataSourceMap, getPresenterEventBus(), 
				dokumentData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * The order of addComponent calls fixes the vertical order: header grid, table area, footer;
	 * addNavigationButtons later appends the buttons below all three.
	 */
	private void initLayout() {
		mainContentGrid = getProxy().getWebUtilityManager()
				.createGridLayoutWithBorder(4, 1, getProxy().getStyleGenerator());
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
		// senderId travels with the dialog so the presenter can match the YES/NO answer to the
		// question that asked it.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION,
				question, true, senderId);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void addDateField() {
		Component dateField = purchaseOrderFieldCreator.createComponentByPropertyID("orderDate");
		mainContentGrid.addComponent(dateField);
	}
	
	@Override
	public void addIdLokacijaField() {
		Component lokacijaField = purchaseOrderFieldCreator.createComponentByPropertyID("idLokacija");
		mainContentGrid.addComponent(lokacijaField);
	}

	@Override
	public void addCommentField() {
		Component commentField = purchaseOrderFieldCreator.createComponentByPropertyID("orderComment");
		// Fixed width of 260 points so the comment fills the two grid columns it spans.
		commentField.setWidth(260, Sizeable.Unit.POINTS);
		// Spans columns 2 to 3 of row 0, leaving columns 0 and 1 for the date and location fields.
		mainContentGrid.addComponent(commentField, 2, 0, 3, 0);
	}
	
	@Override
	public void addToBeReceivedPurchaseDetailsTable(int numRows) {
		// Rows are keyed by purchaseDetailId, and the column set comes from the
		// CREATE_RECEIPT_PROPERTY_SET_ID property set.
		toBeReceivedPurchaseDetailsTable = new CustomTable<>(getPresenterEventBus(),
				getProxy().getTableProxyData(), VPurchaseDetail.class, "purchaseDetailId",
				"CREATE_RECEIPT_PROPERTY_SET_ID");
		toBeReceivedPurchaseDetailsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// numRows sets how many rows show at once, not how many rows the table may hold.
		toBeReceivedPurchaseDetailsTable.setPageLength(numRows);
		// With the field factory set and the table editable, cells render as input fields built
		// from VPurchaseDetail properties and the same presenter bus.
		toBeReceivedPurchaseDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(VPurchaseDetail.class, null,
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), toBeReceivedPurchaseDetailsTable.getTcHelper()));
		toBeReceivedPurchaseDetailsTable.setEditable(true);
		invoiceDataDetailsLayout.addComponent(toBeReceivedPurchaseDetailsTable);
	}
	
	@Override
	public void addTotalPriceLabel() {
		// The initial text is the translated caption plus ": "; updateTotalPrice replaces the
		// whole value, so any caption must be part of the string passed there.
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
		purchaseOrderForm.getField("orderDate").setEnabled(enabled);
	}
	
	@Override
	public void setDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(purchaseOrderForm.getField("orderDate"));
	}
	
	@Override
	public void setCommentFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(purchaseOrderForm.getField("orderComment"));
	}

	@Override
	public void setCancelDataDetailTableColumnVisible(String columnId, boolean visible) {
		// Visibility is the inverse of collapsing: visible true gives collapsed false, and the
		// column stays hidden but restorable.
		toBeReceivedPurchaseDetailsTable.setColumnCollapsed(columnId, !visible);
	}
	
	@Override
	public void updateToBeReceivedPurchaseDetailsTable(List<VPurchaseDetail> cancelDataDetails) {
		// The new rows go through the table's helper, which replaces the table's data with the
		// given list.
		toBeReceivedPurchaseDetailsTable.getTcHelper().updateData(cancelDataDetails);
	}

	@Override
	public void updateTotalPrice(String totalPrice) {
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
