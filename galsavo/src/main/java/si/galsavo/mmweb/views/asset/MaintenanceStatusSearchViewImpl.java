/*
 * Builds a window for filtering maintenance statuses. init binds a filter bean to a form and lays
 * out the description and active filter fields above the search buttons. addMaintenanceStatusTable
 * then attaches a lazily loaded result table driven by its own presenter. The form and field
 * creator are created in init, so init must run before clearFieldValueById. The table view and
 * table presenter share a new local event bus, while this window's presenter bus is handed to the
 * table presenter as its global bus.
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
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class MaintenanceStatusSearchViewImpl extends BaseViewWindowImpl implements MaintenanceStatusSearchView {

	/**
	 * Bound to the filter bean given to init, and null until init runs.
	 */
	private BeanFieldGroup<MaintenanceStatus> maintenanceStatusFilterForm;
	private FieldCreator<MaintenanceStatus> maintenanceStatusFilterFieldCreator;
	
	/**
	 * Set only by addMaintenanceStatusTable, so it stays null before that call; each further call
	 * replaces it and adds another table to the layout.
	 */
	private MaintenanceStatusTableViewImpl maintenanceStatusTableViewImpl;
	

	public MaintenanceStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(MaintenanceStatus maintenanceStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(maintenanceStatusFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form must exist before the field creator, which receives the same form and filter bean,
	 * so the components it creates are bound to that form.
	 */
	private void initFormsAndFieldCreators(MaintenanceStatus maintenanceStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		maintenanceStatusFilterForm = getProxy().getWebUtilityManager().createFormForBean(MaintenanceStatus.class, maintenanceStatusFilterData);
		maintenanceStatusFilterFieldCreator = new FieldCreator<>(MaintenanceStatus.class, maintenanceStatusFilterForm, dataSourceMap, getPresenterEventBus(), maintenanceStatusFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Components are looked up by bean property name, so these strings must match properties
		// of MaintenanceStatus.
		Component descriptionField = maintenanceStatusFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = maintenanceStatusFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		// Puts the active field at the bottom of the row, level with the bottom edge of the
		// description field rather than its top.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		// Components are appended in call order: the bordered filter box comes first, then these
		// buttons, then any table added later.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public MaintenanceStatusTablePresenter addMaintenanceStatusTable(ProxyData proxyData, MaintenanceStatus maintenanceStatusFilterData) {
		// The new bus is shared only by this table view and its presenter, which keeps table
		// traffic off the window's presenter bus.
		EventBus localEventBus = new EventBus();
		maintenanceStatusTableViewImpl = new MaintenanceStatusTableViewImpl(localEventBus, getProxy());
		MaintenanceStatusTablePresenter maintenanceStatusTablePresenter = new MaintenanceStatusTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, maintenanceStatusTableViewImpl, maintenanceStatusFilterData);
		getLayout().addComponent(maintenanceStatusTableViewImpl.getLazyCustomTable());	
		return maintenanceStatusTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
		//do nothing method
	}

	@Override
	public void clearFieldValueById(String id) {
		// The form is created in init, so calling this earlier throws; setting null empties the
		// field.
		maintenanceStatusFilterForm.getField(id).setValue(null);
	}

	public MaintenanceStatusTableViewImpl getMaintenanceStatusTableView() {
		return maintenanceStatusTableViewImpl;
	}

}
