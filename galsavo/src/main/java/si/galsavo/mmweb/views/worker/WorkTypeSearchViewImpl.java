/*
 * Vaadin window holding a work type filter form, search buttons and a lazy results table. The
 * filter bean is bound to a BeanFieldGroup whose opis, internal and active fields share one row.
 * addWorkTypeTable then builds the table view and its presenter. It gives the table a new private
 * bus as its presenter bus and this window's presenter bus as its global bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WorkTypeSearchViewImpl extends BaseViewWindowImpl implements WorkTypeSearchView {

	private BeanFieldGroup<Tipservis> workTypeFilterForm;
	private FieldCreator<Tipservis> workTypeFieldCreator;
	private WorkTypeTableViewImpl workTypeTableViewImpl;
	
	public WorkTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Tipservis tipservisFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(tipservisFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Tipservis tipservisFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		workTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(Tipservis.class, tipservisFilterData);
		workTypeFieldCreator = new FieldCreator<>(Tipservis.class, workTypeFilterForm, dataSourceMap, getPresenterEventBus(), 
				tipservisFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component opisField = workTypeFieldCreator.createComponentByPropertyID("opis");
		Component internalField = workTypeFieldCreator.createComponentByPropertyID("internal");
		Component activeField = workTypeFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(opisField, internalField, activeField);
		filtersLayout.setComponentAlignment(internalField, Alignment.BOTTOM_LEFT);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons go below the bordered filter box, and the table that addWorkTypeTable
		// adds later goes below them.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public WorkTypeTablePresenter addWorkTypeTable(ProxyData proxyData, Tipservis tipservisFilterData) {
		// Each call creates a new bus and table view and replaces the stored table view, so
		// getWorkTypeTableView returns the latest one.
		EventBus localEventBus = new EventBus();
		workTypeTableViewImpl = new WorkTypeTableViewImpl(localEventBus ,getProxy());
		WorkTypeTablePresenter tablePresenter = new WorkTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, workTypeTableViewImpl, tipservisFilterData);
		// Only the lazy view's table component is put into the window layout.
		getLayout().addComponent(workTypeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	/**
	 * Stays null until addWorkTypeTable runs.
	 */
	public WorkTypeTableViewImpl getWorkTypeTableView() {
		return workTypeTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		workTypeFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		
	}
	
}
