/*
 * Builds a work order template search window: init binds a form and field creator to the given
 * filter bean and data sources, then lays out a bordered filter box with location and name fields,
 * followed by a search button bar. addWorkOrderTemplateTable then creates a table view and
 * presenter that share that filter bean and appends the table below. init must run before
 * clearAllFormFields or the location field setters, since they read the form it creates.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window holding a filter form above a lazily paged result table.
 */
@SuppressWarnings("serial")
public class WorkOrderTemplateSearchViewImpl extends BaseViewWindowImpl implements WorkOrderTemplateSearchView {
	
	/**
	 * Set by init and null until then, so the form-based methods below throw NullPointerException
	 * if called earlier.
	 */
	private BeanFieldGroup<VWorkOrderTemplate> workOrderTemplateFilterForm;
	private FieldCreator<VWorkOrderTemplate> workOrderTemplateFilterFieldCreator;
	/**
	 * Null until addWorkOrderTemplateTable runs, so getWorkOrderTemplateTableView returns null
	 * before that.
	 */
	private WorkOrderTemplateTableViewImpl workOrderTemplateTableViewImpl;

	public WorkOrderTemplateSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VWorkOrderTemplate workOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must already exist.
		initFormsAndFieldCreators(workOrderFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VWorkOrderTemplate workOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form binds to the caller's filter bean itself, so edits in the fields change the
		// object that the table presenter queries.
		workOrderTemplateFilterForm = getProxy().getWebUtilityManager().createFormForBean(VWorkOrderTemplate.class, workOrderFilterData);
		workOrderTemplateFilterFieldCreator = new FieldCreator<VWorkOrderTemplate>(VWorkOrderTemplate.class, workOrderTemplateFilterForm, dataSourceMap,
				getPresenterEventBus(), workOrderFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		//form layout
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The filter box is added to the window layout first, so it sits above the buttons and any
		// table added later.
		getLayout().addComponent(filterLayout);
		
		// Property ids must match VWorkOrderTemplate bean properties and the keys in the data
		// source map.
		Component nnlocationIdField = workOrderTemplateFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nameFiled = workOrderTemplateFilterFieldCreator.createComponentByPropertyID("name");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(nnlocationIdField, nameFiled);
		filterLayout.addComponent(firstRowFilterLayout);
		
		//search buttons layout
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The button bar gets the presenter bus, so its events go to the presenter, not to this
		// view.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WorkOrderTemplateTablePresenter addWorkOrderTemplateTable(ProxyData proxyData, VWorkOrderTemplate workOrderTemplateFilterData) {
		// The table gets its own local bus for internal events and uses the presenter bus as its
		// outer bus.
		EventBus localEventBus = new EventBus();
		workOrderTemplateTableViewImpl = new WorkOrderTemplateTableViewImpl(localEventBus, getProxy());
		WorkOrderTemplateTablePresenter workOrderTemplateTablePresenter = new WorkOrderTemplateTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, workOrderTemplateTableViewImpl, workOrderTemplateFilterData);
		// The table is appended after the filter and buttons; a second call adds another table and
		// replaces the stored view reference.
		getLayout().addComponent(workOrderTemplateTableViewImpl.getLazyCustomTable());
		return workOrderTemplateTablePresenter;
	}
	
	/**
	 * Clears only location and name; status keeps its value.
	 */
	@Override
	public void clearAllFormFields() {
		// Location is cleared only while enabled, so a location locked by
		// setNnlocationIdFieldEnabled(false) survives a clear; name is always cleared.
		if (workOrderTemplateFilterForm.getField("nnlocationId").isEnabled()) {
			workOrderTemplateFilterForm.getField("nnlocationId").setValue(null);
		}
		workOrderTemplateFilterForm.getField("name").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//do nothing
	}
	
	public WorkOrderTemplateTableViewImpl getWorkOrderTemplateTableView() {
		return workOrderTemplateTableViewImpl;
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Looks the field up by the same property id used in initLayout, so renaming one requires
		// renaming the other.
		workOrderTemplateFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		workOrderTemplateFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
}
