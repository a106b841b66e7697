/*
 * A Vaadin window holding the filter form, the search buttons and the results table. init binds
 * the filter entity to a field group and builds a description filter inside a bordered area. It
 * then adds search buttons built with the presenter bus. The table is added separately by
 * addServiceTemplateBuildTable, which wires a table view and a table presenter to a new bus of
 * their own and appends the table below the buttons. The table view is kept so subclasses can
 * reach it.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ServiceTemplateBuildSearchViewImpl extends BaseViewWindowImpl implements ServiceTemplateBuildSearchView {
	
	private BeanFieldGroup<ServiceTemplateBuild> serviceTemplateBuildFilterForm;
	private FieldCreator<ServiceTemplateBuild> serviceTemplateBuildFilterFieldCreator;
	
	/**
	 * Set only by addServiceTemplateBuildTable and null until then. Each call replaces the
	 * previous reference.
	 */
	private ServiceTemplateBuildTableViewImpl serviceTemplateBuildTableViewImpl;

	public ServiceTemplateBuildSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ServiceTemplateBuild serviceTemplateBuildFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceTemplateBuildFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ServiceTemplateBuild serviceTemplateBuildFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		serviceTemplateBuildFilterForm = getProxy().getWebUtilityManager().createFormForBean(ServiceTemplateBuild.class, serviceTemplateBuildFilterData);		
		serviceTemplateBuildFilterFieldCreator = new FieldCreator<>(ServiceTemplateBuild.class, serviceTemplateBuildFilterForm, 
				dataSourceMap, getPresenterEventBus(), serviceTemplateBuildFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {	
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered filter area is added first and the search buttons second. The table comes
		// later, through addServiceTemplateBuildTable.
		getLayout().addComponent(content);
		
		Component descriptionField = serviceTemplateBuildFilterFieldCreator.createComponentByPropertyID("description");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField);	
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());	
		getLayout().addComponent(searchButtonsLayout);	
	}
	
	@Override
	public ServiceTemplateBuildTablePresenter addServiceTemplateBuildTable(ProxyData proxyData, ServiceTemplateBuild serviceTemplateBuildFilterData) {
		// Each call creates a private bus shared by the new table view and its presenter. This
		// window's presenter bus is passed as the table presenter's global bus, so events it posts
		// globally reach this window's bus.
		EventBus localEventBus = new EventBus();		
		serviceTemplateBuildTableViewImpl = new ServiceTemplateBuildTableViewImpl(localEventBus, getProxy());
		ServiceTemplateBuildTablePresenter serviceTemplateBuildTablePresenter = new ServiceTemplateBuildTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, serviceTemplateBuildTableViewImpl, serviceTemplateBuildFilterData);
		// The table component is appended after the search buttons, so it appears below them.
		getLayout().addComponent(serviceTemplateBuildTableViewImpl.getLazyCustomTable());
		return serviceTemplateBuildTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
		//nothing to do
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// The id must name a field bound in the filter form. Setting the field to null empties it.
		serviceTemplateBuildFilterForm.getField(id).setValue(null);
	}
	
	public ServiceTemplateBuildTableViewImpl getServiceTemplateBuildTableView() {
		return serviceTemplateBuildTableViewImpl;
	}
	
}
