/*
 * Builds a service-code search window in two calls: init first binds a filter form to the given
 * filter bean, then lays out four filter fields and the search buttons; addServiceCodeTable then
 * adds the table below them and returns the presenter that drives it. The field methods read the
 * form, so they need init to have run, and getServiceCodeTableView needs addServiceCodeTable. Both
 * the search buttons and the table presenter use the window's presenter bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window with a filter form above a lazy table; the table gets its own event bus separate from the
 * window bus.
 */
public class ServiceCodeSearchViewImpl extends BaseViewWindowImpl implements ServiceCodeSearchView {

	/**
	 * Null until init runs, so clearFieldValueById and the nnlocationId setters throw
	 * NullPointerException if called earlier.
	 */
	private BeanFieldGroup<VMNnstomar> serviceCodeFilterForm;
	private FieldCreator<VMNnstomar> serviceCodeFilterFieldCreator;
	
	private ServiceCodeTableViewImpl serviceCodeTableViewImpl;
	
	public ServiceCodeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VMNnstomar serviceCodeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must be built first, because initLayout creates its fields through the field
		// creator made here.
		initFormsAndFieldCreators(serviceCodeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMNnstomar serviceCodeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		serviceCodeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMNnstomar.class, serviceCodeFilterData);
		serviceCodeFilterFieldCreator = new FieldCreator<>(VMNnstomar.class, serviceCodeFilterForm, dataSourceMap, getPresenterEventBus(), 
				serviceCodeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered content is added to the window layout before the search buttons, so the
		// filters sit above them.
		getLayout().addComponent(content);
		
		Component nnlocationIdField = serviceCodeFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component filterField = serviceCodeFilterFieldCreator.createComponentByPropertyID("filter");
		Component opisField = serviceCodeFilterFieldCreator.createComponentByPropertyID("opis");
		Component aktField = serviceCodeFilterFieldCreator.createComponentByPropertyID("akt");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(new Component[]{nnlocationIdField, filterField, opisField, aktField});
		// Puts the akt field at the bottom of the filter row rather than at the top.
		filtersLayout.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		// The buttons get the window's presenter bus, not the table's local bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public ServiceCodeTablePresenter addServiceCodeTable(ProxyData proxyData, VMNnstomar serviceCodeFilterData) {
		// The private bus keeps table events apart from the search window's bus; the table
		// presenter receives both buses.
		EventBus localEventBus = new EventBus();
		// Each call builds a new table view and presenter and replaces the stored view, so a
		// second call adds a second table to the layout.
		serviceCodeTableViewImpl = new ServiceCodeTableViewImpl(localEventBus, getProxy());
		ServiceCodeTablePresenter tablePresenter = new ServiceCodeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				serviceCodeTableViewImpl, serviceCodeFilterData);
		// Added to the window layout after the search buttons, so the table shows below them only
		// if init ran first.
		getLayout().addComponent(serviceCodeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	/**
	 * Returns null until addServiceCodeTable has been called.
	 */
	public ServiceCodeTableViewImpl getServiceCodeTableView() {
		return serviceCodeTableViewImpl;
	}
	
	/**
	 * Left empty, so this call leaves the window unchanged.
	 */
	@Override
	public void showResultsOnSearch() {}

	@Override
	public void clearFieldValueById(String id) {
		// Throws NullPointerException if no field is bound under the given id.
		serviceCodeFilterForm.getField(id).setValue(null);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Depends on the field creator having bound a field under nnlocationId; otherwise getField
		// returns null here.
		serviceCodeFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		serviceCodeFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
