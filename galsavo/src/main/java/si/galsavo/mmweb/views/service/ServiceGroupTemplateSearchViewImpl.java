/*
 * Builds the search window. The window holds a bordered filter area with location and name fields,
 * then search and clear buttons, then the lazy results table. init must run before
 * addServiceGroupTemplateTable and before the field setters, since they use the form it creates.
 * The filter form is bound to the filter object it is given.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ServiceGroupTemplateSearchViewImpl extends BaseViewWindowImpl implements ServiceGroupTemplateSearchView {

	/**
	 * Created in init; every getField call below depends on it.
	 */
	private BeanFieldGroup<VServiceGroupTemplate> serviceGroupTemplateFilterForm;
	private FieldCreator<VServiceGroupTemplate> serviceGroupTemplateFilterFieldCreator;
	/**
	 * Null until addServiceGroupTemplateTable runs.
	 */
	private ServiceGroupTemplateTableViewImpl serviceGroupTemplateTableViewImpl;
	
	public ServiceGroupTemplateSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VServiceGroupTemplate serviceGroupTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceGroupTemplateFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VServiceGroupTemplate serviceGroupTemplateFilterData, 
			Map<String, ListDataSource<?>> dataSourceMap) {
		
		// The form is bound to the caller's filter object.
		serviceGroupTemplateFilterForm = getProxy().getWebUtilityManager().createFormForBean(
				VServiceGroupTemplate.class, serviceGroupTemplateFilterData);
		serviceGroupTemplateFilterFieldCreator = new FieldCreator<>(VServiceGroupTemplate.class, serviceGroupTemplateFilterForm,
				dataSourceMap, getPresenterEventBus(), serviceGroupTemplateFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		
		// Property ids must name VServiceGroupTemplate properties. "nnlocationId" also matches the
		// data source map key, which supplies its selectable locations.
		Component nnlocationIdField = serviceGroupTemplateFilterFieldCreator.createComponentByPropertyID(
				"nnlocationId");
		Component nameField = serviceGroupTemplateFilterFieldCreator.createComponentByPropertyID("name");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		
		firstRowFilterLayout.addComponents(nnlocationIdField, nameField);
		
		filterLayout.addComponent(firstRowFilterLayout);
		
		// The buttons receive the presenter bus, which carries the search and clear clicks.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public ServiceGroupTemplateTablePresenter addServiceGroupTemplateTable(ProxyData proxyData, 
			VServiceGroupTemplate serviceGroupTemplateFilterData) {
		
		// The table view and table presenter get their own new bus, while this window's bus is
		// passed as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		serviceGroupTemplateTableViewImpl = new ServiceGroupTemplateTableViewImpl(localEventBus, getProxy());
		ServiceGroupTemplateTablePresenter serviceGroupTemplateTablePresenter = new ServiceGroupTemplateTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, serviceGroupTemplateTableViewImpl, serviceGroupTemplateFilterData);
		// Appended last, below the search buttons.
		getLayout().addComponent(serviceGroupTemplateTableViewImpl.getLazyCustomTable());
		return serviceGroupTemplateTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// A disabled location field keeps its value, so users without the switch right keep their
		// default location. Name is always cleared.
		if (serviceGroupTemplateFilterForm.getField("nnlocationId").isEnabled()) {
			serviceGroupTemplateFilterForm.getField("nnlocationId").setValue(null);
		}
		serviceGroupTemplateFilterForm.getField("name").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//do nothing;
	}
	
	public ServiceGroupTemplateTableViewImpl getServiceGroupTemplateTableView() {
		return serviceGroupTemplateTableViewImpl;
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		serviceGroupTemplateFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		serviceGroupTemplateFilterForm.getField("nnlocationId").setVisible(visible);
	}

}
