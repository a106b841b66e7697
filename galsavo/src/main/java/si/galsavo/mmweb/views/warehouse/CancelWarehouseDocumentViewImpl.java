/*
 * Implements the cancellation window with Vaadin components. init binds a BeanFieldGroup to the
 * presenter's document and creates a field creator for it. It then adds the field grid, the table
 * layout and the footer to the window layout, in that order. The add methods later fill these
 * containers, so init must run before them. The field creator, the table, its field factory and
 * the dialogs are all given the presenter event bus, which is how edits and answers reach the
 * presenter.
 */
package si.galsavo.mmweb.views.warehouse;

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
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CancelWarehouseDocumentViewImpl extends BaseViewWindowImpl implements CancelWarehouseDocumentView {

	/**
	 * Wraps the document instance the presenter holds, so the date and note the presenter checks
	 * are the ones bound here.
	 */
	private BeanFieldGroup<SDokument> sDokumentForm;
	private FieldCreator<SDokument> sDokumentFieldCreator;
	
	private GridLayout mainContentGrid;
	private VerticalLayout invoiceDataDetailsLayout;
		private HorizontalLayout invoiceDataDetailsFooterLayout;
	private CustomTable<SPromet> toBeCanceledDataDetailsTable;
		/**
		 * Created only by addTotalPriceLabel; null until then.
		 */
		private Label totalPriceLabel;
	
	private CommonButtonsLayout commonButtonsLayout;

	public CancelWarehouseDocumentViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 800);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SDokument dokumentData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(dokumentData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SDokument dokumentData, Map<String, ListDataSource<?>> dataSourceMap) {
		sDokumentForm = getProxy().getWebUtilityManager().createFormForBean(SDokument.class, dokumentData);
		
		// Gets the form, the document and the presenter bus, and creates the datum and opomba
		// fields used by addDateField and addCommentField.
		sDokumentFieldCreator = new FieldCreator<>(SDokument.class, sDokumentForm, dataSourceMap, getPresenterEventBus(), dokumentData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A 3 by 1 grid: the date goes in the first cell and the comment spans the other two.
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 1, getProxy().getStyleGenerator());
		getLayout().addComponent(mainContentGrid);
		
		invoiceDataDetailsLayout = new VerticalLayout();
		invoiceDataDetailsLayout.setSpacing(true);
		getLayout().addComponent(invoiceDataDetailsLayout);
			
			// The footer is added to the window layout right after the table layout, so it sits
			// below the table; the buttons added later go below it.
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
		// A YES_NO question; the senderId returns in the button event so the presenter can tell
		// this dialog's answers apart.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, senderId);		
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addDateField() {
		Component dateField = sDokumentFieldCreator.createComponentByPropertyID("datum");
		// Added to the first free grid cell, so it must be added before the comment field to take
		// column 0.
		mainContentGrid.addComponent(dateField);
	}

	@Override
	public void addCommentField() {
		Component commentField = sDokumentFieldCreator.createComponentByPropertyID("opomba");
		commentField.setWidth(260, Sizeable.Unit.POINTS);
		// Placed explicitly from column 1 to column 2 of row 0.
		mainContentGrid.addComponent(commentField, 1, 0, 2, 0);
	}

	@Override
	public void addToBeCanceledDataDetailsTable(int numRows) {
		// Rows are keyed by idPromet, which is the item id the presenter casts to Long for
		// cancelQuantity edits.
		toBeCanceledDataDetailsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), SPromet.class, "idPromet", "CANCEL_TABLE_PROPERTY_SET_ID");
		toBeCanceledDataDetailsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		toBeCanceledDataDetailsTable.setPageLength(numRows);
		// The field factory and setEditable make the cells editable fields that are created with
		// the presenter bus.
		toBeCanceledDataDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(SPromet.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), toBeCanceledDataDetailsTable.getTcHelper()));
		toBeCanceledDataDetailsTable.setEditable(true);
		invoiceDataDetailsLayout.addComponent(toBeCanceledDataDetailsTable);
	}
	
	@Override
	public void addTotalPriceLabel() {
		totalPriceLabel = new Label(new StringBuilder()
				.append(getProxy().getTranslation("TOTAL_NS"))
				.append(": ")
				.toString());
		// Bold, medium-size text placed at the bottom left of the footer.
		getProxy().getStyleGenerator().addStyle(totalPriceLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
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
		// Reads the field through the form, so the presenter calls it after addDateField.
		sDokumentForm.getField("datum").setEnabled(enabled);
	}
	
	@Override
	public void setDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDokumentForm.getField("datum"));
	}

	@Override
	public void setCommentFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDokumentForm.getField("opomba"));
	}
	
	@Override
	public void setCancelDataDetailTableColumnVisible(String columnId, boolean visible) {
		// A collapsed column is hidden, so visible true means collapsed false.
		toBeCanceledDataDetailsTable.setColumnCollapsed(columnId, !visible);
	}

	@Override
	public void updateToBeCanceledDataDetailsTable(List<SPromet> cancelDataDetails) {
		// Replaces the table data through the table's helper.
		toBeCanceledDataDetailsTable.getTcHelper().updateData(cancelDataDetails);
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
