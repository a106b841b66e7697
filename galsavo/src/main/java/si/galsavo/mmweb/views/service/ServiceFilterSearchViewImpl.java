/*
 * Builds the service-filter search window in Vaadin. init binds the filter bean into a
 * BeanFieldGroup, then lays out the opis and active fields above the standard search buttons.
 * addServiceFilterTable then appends the lazy result table. Each part is added to getLayout() in
 * call order, so init must come before addServiceFilterTable for the table to sit below the
 * buttons. The field creator and the search buttons are both built with the presenter event bus.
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
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ServiceFilterSearchViewImpl extends BaseViewWindowImpl implements ServiceFilterSearchView {
	
	/**
	 * Created in init; clearFieldValueById reads it, so clearing needs init to have run.
	 */
	private BeanFieldGroup<Nnstofilter> serviceFilterFilterForm;
	private FieldCreator<Nnstofilter> serviceFilterFilterFieldCreator;
	/**
	 * Set by addServiceFilterTable, so getServiceFilterTableView returns null before that call.
	 */
	private ServiceFilterTableViewImpl serviceFilterTableViewImpl;
	
	public ServiceFilterSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
		
	}
	
	@Override
	public void init(Nnstofilter serviceFilterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceFilterFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnstofilter serviceFilterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built over the caller's bean instance, which is the same object later handed
		// to the table presenter.
		serviceFilterFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnstofilter.class, serviceFilterFilterData);
		// The data source map passed in by the presenter is null, so no list data sources come
		// from here.
		serviceFilterFilterFieldCreator = new FieldCreator<Nnstofilter>(Nnstofilter.class, serviceFilterFilterForm, dataSourceMap, 
				getPresenterEventBus(), serviceFilterFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// These property ids must name Nnstofilter bean properties; opis is also the id the
		// presenter clears.
		Component opisField = serviceFilterFilterFieldCreator.createComponentByPropertyID("opis");
		Component activeField = serviceFilterFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(opisField, activeField);
		// Bottom alignment keeps the active field level with the lower edge of the opis field in
		// the same row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// Added to the outer layout rather than the bordered content box, so the buttons sit
		// outside the filter border.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public ServiceFilterTablePresenter addServiceFilterTable(ProxyData proxyData, Nnstofilter serviceFilterFilterData) {
		// Each table gets a new bus for traffic between its view and its own presenter, apart from
		// the window's presenter bus, which is passed separately.
		EventBus tableEventBus = new EventBus();
		serviceFilterTableViewImpl = new ServiceFilterTableViewImpl(tableEventBus, getProxy());
		ServiceFilterTablePresenter serviceFilterTablePresenter = new ServiceFilterTablePresenter(getPresenterEventBus(), 
				tableEventBus, proxyData, serviceFilterTableViewImpl, serviceFilterFilterData);
		
		// Appended after everything init added, so the table appears at the bottom.
		getLayout().addComponent(serviceFilterTableViewImpl.getLazyCustomTable());
		return serviceFilterTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
		// do nothing
	}

	@Override
	public void clearFieldValueById(String propertyId) {
		// Setting null empties the field; the form's buffering decides when the bean itself
		// changes.
		serviceFilterFilterForm.getField(propertyId).setValue(null);
	}

	public ServiceFilterTableViewImpl getServiceFilterTableView() {
		return serviceFilterTableViewImpl;
	}
	
}
