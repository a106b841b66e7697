/*
 * Vaadin window that renders the transaction export filter form, the search buttons and the lazy
 * result table. init builds the bound form and field creator, then lays out five filter fields and
 * the search buttons. addTransactionExportTable then creates the table view and its presenter on a
 * new event bus and appends the table below the buttons. Field control and clearing go through the
 * bound form's fields, looked up by property ID.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class TransactionExportSearchViewImpl extends BaseViewWindowImpl implements TransactionExportSearchView {

	/**
	 * Form bound to the filter bean; clearAllFormFields and the location setters reach its fields
	 * by property name.
	 */
	private BeanFieldGroup<VTransactionExport> transactionExportFilterForm;
	private FieldCreator<VTransactionExport> transactionExportFilterFieldCreator;
	/**
	 * Set only by addTransactionExportTable, and exposed to subclasses through
	 * getTransactionExportTableView.
	 */
	private TransactionExportTableViewImpl transactionExportTableViewImpl;
	
	public TransactionExportSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VTransactionExport transactionExportFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the creator for each
		// field.
		initFormsAndFieldCreators(transactionExportFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VTransactionExport transactionExportFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		transactionExportFilterForm = getProxy().getWebUtilityManager().createFormForBean(VTransactionExport.class, transactionExportFilterData);
		transactionExportFilterFieldCreator = new FieldCreator<>(VTransactionExport.class, transactionExportFilterForm, 
				dataSourceMap, getPresenterEventBus(), transactionExportFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Each property ID must be a property of VTransactionExport. Those with combo lists take
		// their entries from dataSourceMap under the same key.
		Component nnlocationIdField = transactionExportFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component descriptionField = transactionExportFilterFieldCreator.createComponentByPropertyID("description");
		Component transactionTypeField = transactionExportFilterFieldCreator.createComponentByPropertyID("transactionType");
		Component exportFormatField = transactionExportFilterFieldCreator.createComponentByPropertyID("exportFormat");
		Component activeField = transactionExportFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		
		filtersLayout.addComponents(nnlocationIdField, descriptionField, transactionTypeField, exportFormatField, activeField);
		// Bottom alignment lines the active field up with the bottom edge of the other fields in
		// the row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		// Built on the presenter event bus, the bus whose search and clear click events the search
		// presenter handles.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public TransactionExportTablePresenter addTransactionExportTable(ProxyData proxy, VTransactionExport transactionExportFilterData) {
		// The table gets its own bus for its internal events, while this window's presenter bus is
		// passed to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		transactionExportTableViewImpl = new TransactionExportTableViewImpl(localEventBus, getProxy());
		TransactionExportTablePresenter transactionExportTablePresenter = new TransactionExportTablePresenter(
				getPresenterEventBus(), localEventBus, proxy, transactionExportTableViewImpl, transactionExportFilterData);
		// Added after the search buttons, so the table appears below them.
		getLayout().addComponent(transactionExportTableViewImpl.getLazyCustomTable());
		return transactionExportTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Location and active are left as they are, so clearing keeps the location default and the
		// active filter.
		transactionExportFilterForm.getField("description").setValue(null);
		transactionExportFilterForm.getField("transactionType").setValue(null);
		transactionExportFilterForm.getField("exportFormat").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		transactionExportFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		transactionExportFilterForm.getField("nnlocationId").setVisible(visible);
	}

	public TransactionExportTableViewImpl getTransactionExportTableView() {
		return transactionExportTableViewImpl;
	}
	
}
