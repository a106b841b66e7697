/*
 * Vaadin window that renders the transaction export form. init binds the bean to a BeanFieldGroup
 * and builds one component per property through a FieldCreator fed with the presenter's data
 * sources. It lays these out in a bordered three-column grid, followed by the shared button row.
 * The presenter then reaches single fields by property id through the field group to mark them
 * required, enable, hide or clear them, so those calls need init to have run first.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TransactionExportFormViewImpl extends BaseViewWindowImpl implements TransactionExportFormView {
	
	/**
	 * Created in init; every field setter below looks fields up in it by property id, so none of
	 * them may be called before init.
	 */
	private BeanFieldGroup<TransactionExport> transactionExportForm;
	/**
	 * Built in init with the presenter event bus, which is the bus where the presenter receives
	 * FormFieldValueChangedEvent.
	 */
	private FieldCreator<TransactionExport> transactionExportFieldCreator;

	public TransactionExportFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(TransactionExport transactionExport, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group and field creator must exist before initLayout asks for components.
		initFormsAndFieldCreators(transactionExport, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(TransactionExport transactionExport, Map<String, ListDataSource<?>> dataSourceMap) {
		transactionExportForm = getProxy().getWebUtilityManager().createFormForBean(TransactionExport.class, transactionExport);
		transactionExportFieldCreator = new FieldCreator<>(TransactionExport.class, transactionExportForm, dataSourceMap,
				getPresenterEventBus(), transactionExport, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The 3 and 10 match the three columns and ten rows, 0 to 9, filled below; a new row needs
		// room in this grid.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 10, getProxy().getStyleGenerator());
		getLayout().addComponent(contentGrid);
		
		// Components are created by bean property id; combo fields pick their choices from the
		// data source map by the same id.
		Component nnlocationIdField = transactionExportFieldCreator.createComponentByPropertyID("nnlocationId");
		Component transactionTypeField = transactionExportFieldCreator.createComponentByPropertyID("transactionType");
		Component exportSubtypeField = transactionExportFieldCreator.createComponentByPropertyID("exportSubtype");
		Component dateFilterField = transactionExportFieldCreator.createComponentByPropertyID("dateFilter");
		Component descriptionField = transactionExportFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = transactionExportFieldCreator.createComponentByPropertyID("internalDescription");
		Component exportFormatField = transactionExportFieldCreator.createComponentByPropertyID("exportFormat");
		Component exportFilenameField = transactionExportFieldCreator.createComponentByPropertyID("exportFilename");
		Component userIdentificationNumberField = transactionExportFieldCreator.createComponentByPropertyID("userIdentificationNumber");
		Component transactionRecordTypeField = transactionExportFieldCreator.createComponentByPropertyID("transactionRecordType");
		Component generateOppTransactionsField = transactionExportFieldCreator.createComponentByPropertyID("generateOppositeTransactions");
		Component idCardsField = transactionExportFieldCreator.createComponentByPropertyID("idCards");
		Component excludeNegativeTransactionsField = transactionExportFieldCreator.createComponentByPropertyID("excludeNegativeTransactions");
		Component excludeCustPositiveBalanceField = transactionExportFieldCreator.createComponentByPropertyID("excludeCustPositiveBalance");
		Component ownerBankAccountDdField = transactionExportFieldCreator.createComponentByPropertyID("ownerBankAccountDd");
		Component markExportedOptionField = transactionExportFieldCreator.createComponentByPropertyID("markExportedOption");
		Component defaultExportField = transactionExportFieldCreator.createComponentByPropertyID("defaultExport");
		Component activeField = transactionExportFieldCreator.createComponentByPropertyID("active");
		
		// row is advanced before each group, so a field's row equals the number of increments
		// above it; for example, idCards lands at row 4, column 2.
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		contentGrid.addComponent(transactionTypeField, 1, row);
		contentGrid.addComponent(exportSubtypeField, 2, row);
		
		row++;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(internalDescriptionField, 1, row);
		contentGrid.addComponent(dateFilterField, 2, row);
		
		row++;
		contentGrid.addComponent(exportFormatField, 0, row);
		contentGrid.addComponent(exportFilenameField, 1, row);
		contentGrid.addComponent(userIdentificationNumberField, 2, row);
		
		row++;
		contentGrid.addComponent(transactionRecordTypeField, 0, row);
		
		row++;
		// Spans columns 0 to 1 of this row, leaving column 2 for the card field beside it.
		contentGrid.addComponent(generateOppTransactionsField, 0, row, 1, row);
		contentGrid.addComponent(idCardsField, 2, row);
		
		row++;
		contentGrid.addComponent(excludeNegativeTransactionsField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(excludeCustPositiveBalanceField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(ownerBankAccountDdField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(markExportedOptionField, 0, row, 1, row);
	
		row++;
		contentGrid.addComponent(defaultExportField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		
		// Bottom-aligned in its cell so the option lines up with the card field next to it.
		contentGrid.setComponentAlignment(generateOppTransactionsField, Alignment.BOTTOM_LEFT);
		
		// The buttons sit below the grid and are given the presenter event bus, where the
		// presenter handles confirm and cancel clicks.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		// Warnings and errors are routed through the window manager with the presenter bus, while
		// notifications take only the message.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDateFilterFieldInputRequired() {
		// Each of these setters looks up the bound field by property id, so the id must match the
		// one used in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(transactionExportForm.getField("dateFilter"));
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(transactionExportForm.getField("description"));
	}
	
	@Override
	public void setTransactionTypeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(transactionExportForm.getField("transactionType"));
	}
	
	@Override
	public void setExportFormatFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(transactionExportForm.getField("exportFormat"));
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		transactionExportForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setIdCardsFieldEnabled(boolean enabled) {
		transactionExportForm.getField("idCards").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		transactionExportForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setIdCardsFieldVisible(boolean visible) {
		transactionExportForm.getField("idCards").setVisible(visible);
	}
	
	/**
	 * The cast relies on the field creator having built idCards as a BasicComboBox; the value is
	 * selected by id.
	 */
	@Override
	public void setIdCardsFieldValue(String value) {
		((BasicComboBox) transactionExportForm.getField("idCards")).selectValueById(value);
	}
}
