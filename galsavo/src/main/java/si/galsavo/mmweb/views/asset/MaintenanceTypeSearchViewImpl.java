/*
 * Builds a window for filtering maintenance types: filter fields bound to a filter bean sit in a
 * bordered row, search buttons go below them, and a lazily loaded result table can be appended
 * after that. `init` creates the form and field creator that `initLayout` and
 * `clearFieldValueById` rely on, so it must run first. `addMaintenanceTypeTable` gives the table
 * view its own local event bus and wires a `MaintenanceTypeTablePresenter` to both that bus and
 * this window's presenter bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class MaintenanceTypeSearchViewImpl extends BaseViewWindowImpl implements MaintenanceTypeSearchView {
	
	/**
	 * Null until `init` runs; `clearFieldValueById` reads fields from it.
	 */
	private BeanFieldGroup<MaintenanceType> maintenanceTypeFilterForm;
	private FieldCreator<MaintenanceType> maintenanceTypeFilterFieldCreator;
	
	private MaintenanceTypeTableViewImpl maintenanceTypeTableViewImpl;
	
	public MaintenanceTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(MaintenanceType maintenanceTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(maintenanceTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MaintenanceType maintenanceTypeFilterData, 
			Map<String, ListDataSource<?>> dataSourceMap) {
		maintenanceTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(MaintenanceType.class, maintenanceTypeFilterData);
		maintenanceTypeFilterFieldCreator = new FieldCreator<MaintenanceType>(MaintenanceType.class, maintenanceTypeFilterForm, 
				dataSourceMap, getPresenterEventBus(), maintenanceTypeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Property ids must match `MaintenanceType` properties that the field creator can build a
		// component for.
		Component typeField = maintenanceTypeFilterFieldCreator.createComponentByPropertyID("type");
		Component descriptionField = maintenanceTypeFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = maintenanceTypeFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(typeField, descriptionField, activeField);
		// Pins the active field to the bottom of the row instead of the top.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added to the window layout, not the bordered content, so the buttons appear below the
		// filter box; a table added later goes after them.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public MaintenanceTypeTablePresenter addMaintenanceTypeTable(ProxyData proxyData, MaintenanceType maintenanceTypeFilterData) {
		// A fresh bus keeps the table's own events apart from this window's presenter bus, while
		// the table presenter still gets both.
		EventBus localEventBus = new EventBus();
		maintenanceTypeTableViewImpl = new MaintenanceTypeTableViewImpl(localEventBus, getProxy());
		MaintenanceTypeTablePresenter maintenanceTypeTablePresenter = new MaintenanceTypeTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, maintenanceTypeTableViewImpl, maintenanceTypeFilterData);
		// Appended after everything already in the layout, so calling this after `init` puts the
		// table below the search buttons.
		getLayout().addComponent(maintenanceTypeTableViewImpl.getLazyCustomTable());
		return maintenanceTypeTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {

	}
	
	@Override
	public void clearFieldValueById(String fieldId) {
		// `getField` returns null for an id not bound in the form, so `fieldId` must be one of the
		// bound property ids such as "type".
		maintenanceTypeFilterForm.getField(fieldId).setValue(null);
	}
	
	/**
	 * Null until `addMaintenanceTypeTable` has been called.
	 */
	public MaintenanceTypeTableViewImpl getMaintenanceTypeTableView() {
		return maintenanceTypeTableViewImpl;
	}
	
}
