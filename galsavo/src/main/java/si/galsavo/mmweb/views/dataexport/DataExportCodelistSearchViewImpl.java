/*
 * Vaadin window that shows the filter form for data exports: location, name, description and
 * active fields, followed by the search buttons and then the result table. init must come before
 * the other calls, because it creates the form that the field setters read.
 * addDataExportCodelistTable creates the table view and presenter and appends the table below the
 * search buttons. The manager subclass later reaches that table through
 * getDataExportCodelistTableView.
 */
package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class DataExportCodelistSearchViewImpl extends BaseViewWindowImpl implements DataExportCodelistSearchView {

	private BeanFieldGroup<VNndataExport> dataExportFilterForm;
	private FieldCreator<VNndataExport> dataExportFilterFieldCreator;
	
	private DataExportCodelistTableViewImpl dataExportTableViewImpl;
	
	public DataExportCodelistSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNndataExport dataExportFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(dataExportFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNndataExport dataExportFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the caller's filter bean, so the fields and the presenter work on
		// one object.
		dataExportFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNndataExport.class, dataExportFilterData);
		// The data source map supplies the choices for list fields, keyed by property id.
		dataExportFilterFieldCreator = new FieldCreator<>(VNndataExport.class, dataExportFilterForm, dataSourceMap, getPresenterEventBus(),
				dataExportFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		Component nnlocationIdField = dataExportFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nameField = dataExportFilterFieldCreator.createComponentByPropertyID("name");
		Component descriptionField = dataExportFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = dataExportFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(new Component[]{nnlocationIdField, nameField, descriptionField, activeField});
		// Only the active field is aligned to the bottom of the row; the others keep the layout's
		// default alignment.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);

		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added to the window layout after the bordered filter box, so the table added later comes
		// below these buttons.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public DataExportCodelistTablePresenter addDataExportCodelistTable(ProxyData proxyData, VNndataExport dataExportFilterData) {
		// Each call creates a new local bus for the table view.
		EventBus localEventBus = new EventBus();
		dataExportTableViewImpl = new DataExportCodelistTableViewImpl(localEventBus, getProxy());
		// The table presenter gets this window's presenter bus in its global-bus slot and the new
		// local bus as its own.
		DataExportCodelistTablePresenter tablePresenter = new DataExportCodelistTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				dataExportTableViewImpl, dataExportFilterData);
		getLayout().addComponent(dataExportTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	public DataExportCodelistTableViewImpl getDataExportCodelistTableView() {
		// Null until addDataExportCodelistTable has run.
		return dataExportTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		//do nothing
	}

	@Override
	public void clearFieldValueById(String id) {
		// The id must name a field of the filter form, such as "name" or "description", as used by
		// the presenter.
		dataExportFilterForm.getField(id).setValue(null);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		dataExportFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		dataExportFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
