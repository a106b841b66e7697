/*
 * Window with a bordered filter row holding the build-type field, then the search buttons, then
 * the paged results table. init binds the filter object and builds the filter layout.
 * addServiceTemplateDiscountTable then creates the table view and its presenter and adds the table
 * last. The table view is kept so subclasses can attach components to its navigation bar.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ServiceTemplateDiscountSearchViewImpl extends BaseViewWindowImpl implements ServiceTemplateDiscountSearchView {
	
	private BeanFieldGroup<VServiceTemplateDiscount> serviceTemplateDiscountFilterForm;
	private FieldCreator<VServiceTemplateDiscount> serviceTemplateDiscountFilterFieldCreator;
	/**
	 * Set by addServiceTemplateDiscountTable, and null before that call.
	 */
	private ServiceTemplateDiscountTableViewImpl serviceTemplateDiscountTableViewImpl;
	
	public ServiceTemplateDiscountSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VServiceTemplateDiscount serviceTemplateDiscountFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceTemplateDiscountFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VServiceTemplateDiscount serviceTemplateDiscountFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		serviceTemplateDiscountFilterForm = getProxy().getWebUtilityManager().createFormForBean(VServiceTemplateDiscount.class, serviceTemplateDiscountFilterData);
		serviceTemplateDiscountFilterFieldCreator = new FieldCreator<>(VServiceTemplateDiscount.class, serviceTemplateDiscountFilterForm, 
				dataSourceMap, getPresenterEventBus(), serviceTemplateDiscountFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component buildTypeField = serviceTemplateDiscountFilterFieldCreator.createComponentByPropertyID("idServiceTemplateBuild");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(buildTypeField);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());	
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public ServiceTemplateDiscountTablePresenter addServiceTemplateDiscountTable(ProxyData proxyData, VServiceTemplateDiscount serviceTemplateDiscountFilterData) {
		// The table presenter gets this window's bus as its outer bus and the new local bus as its
		// own. Events between the table view and its presenter therefore stay off this window's
		// bus.
		EventBus localEventBus = new EventBus();
		serviceTemplateDiscountTableViewImpl = new ServiceTemplateDiscountTableViewImpl(localEventBus, getProxy());
		ServiceTemplateDiscountTablePresenter serviceTemplateDiscountTablePresenter = new ServiceTemplateDiscountTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, serviceTemplateDiscountTableViewImpl, serviceTemplateDiscountFilterData);
		// This is added after the filter content and the search buttons that init placed, so the
		// table appears at the bottom.
		getLayout().addComponent(serviceTemplateDiscountTableViewImpl.getLazyCustomTable());
		return serviceTemplateDiscountTablePresenter;	
	}
	
	@Override
	public void showResultsOnSearch() {}
	
	@Override
	public void clearFieldValueById(String propertyId) {
		// A field must already be bound for propertyId. Setting null empties that filter value.
		serviceTemplateDiscountFilterForm.getField(propertyId).setValue(null);
	}

	public ServiceTemplateDiscountTableViewImpl getServiceTemplateDiscountTableView() {
		return serviceTemplateDiscountTableViewImpl;
	}
	
	
}
