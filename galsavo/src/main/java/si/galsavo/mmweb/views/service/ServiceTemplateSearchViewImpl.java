/*
 * Implements the search window as a bordered filter box holding a single name field bound to the
 * VServiceTemplate filter bean, followed by the search buttons. The result table is added later
 * through addServiceTemplateTable, after init, so it lands below the buttons. The table view gets
 * its own event bus, while its presenter also receives this window's presenter bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ServiceTemplateSearchViewImpl extends BaseViewWindowImpl implements ServiceTemplateSearchView {

	/**
	 * Bound to the same filter bean that the table presenter queries with.
	 */
	private BeanFieldGroup<VServiceTemplate> serviceTemplateFilterForm;
	private FieldCreator<VServiceTemplate> serviceTemplateFilterFieldCreator;
	private ServiceTemplateTableViewImpl serviceTemplateTableViewImpl;
	
	public ServiceTemplateSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(VServiceTemplate serviceTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceTemplateFilterData, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(VServiceTemplate serviceTemplateFilterData, 
			Map<String, ListDataSource<?>> dataSourceMap) {
		serviceTemplateFilterForm = getProxy().getWebUtilityManager().createFormForBean(VServiceTemplate.class, serviceTemplateFilterData);
		serviceTemplateFilterFieldCreator = new FieldCreator<>(VServiceTemplate.class, serviceTemplateFilterForm, dataSourceMap,
				getPresenterEventBus(), serviceTemplateFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The bordered box is added to the window before it is filled; components added to it
		// afterwards still appear inside it.
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);

		Component nameField = serviceTemplateFilterFieldCreator.createComponentByPropertyID("name");

		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		// Only "name" is placed, even though the status default set by the presenter also sits on
		// the bound bean.
		firstRowFilterLayout.addComponents(nameField);
		
		filterLayout.addComponent(firstRowFilterLayout);

		// Built with the same presenter bus that ServiceTemplateSearchPresenter, which subscribes
		// to search and clear clicks, is created with.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public ServiceTemplateTablePresenter addServiceTemplateTable(ProxyData proxyData, VServiceTemplate serviceTemplateFilterData) {
        // A fresh bus keeps the table view's events off this window's bus. The table presenter
        // receives this window's bus as its global bus and the new bus as its own.
        EventBus localEventBus = new EventBus();
        serviceTemplateTableViewImpl = new ServiceTemplateTableViewImpl(localEventBus, getProxy());
        ServiceTemplateTablePresenter tablePresenter = new ServiceTemplateTablePresenter(getPresenterEventBus(), localEventBus,
        		proxyData, serviceTemplateTableViewImpl, serviceTemplateFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
        // The lazy table component is added after the search buttons, so results appear beneath
        // them.
        getLayout().addComponent(serviceTemplateTableViewImpl.getLazyCustomTable());
        return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the name filter is reset; the status on the bean is left as it is and no search is
		// triggered.
		serviceTemplateFilterForm.getField("name").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		close();
	}
	
	public ServiceTemplateTableViewImpl getServiceTemplateTableView() {
		return serviceTemplateTableViewImpl;
	}

}
