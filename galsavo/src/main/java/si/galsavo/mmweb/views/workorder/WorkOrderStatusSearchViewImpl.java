/*
 * Builds the status search window: a filter form for the opis and active properties of a shared
 * Nnstatdn bean, the search buttons, and below them a lazily paged status table. The table view
 * and its presenter are created here, and the presenter is returned to the caller. The table view
 * stays in a field so subclasses can reach it.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WorkOrderStatusSearchViewImpl extends BaseViewWindowImpl implements WorkOrderStatusSearchView {

	private BeanFieldGroup<Nnstatdn> nnstatdnFilterForm;
	private FieldCreator<Nnstatdn> nnstatdnFilterFieldCreator;
	
	/**
	 * Null until addWorkOrderStatusTable runs, and getWorkOrderStatusTableView returns it as it
	 * is.
	 */
	private WorkOrderStatusTableViewImpl workOrderStatusTableViewImpl;
	
	public WorkOrderStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	/**
	 * Creates the form first, because initLayout draws its two fields from the field creator.
	 */
	@Override
	public void init(Nnstatdn nnstatdnFilterData, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		initFormsAndFieldCreators(nnstatdnFilterData, dataSourceContainersMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnstatdn nnstatdnFilterData, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		nnstatdnFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnstatdn.class, nnstatdnFilterData);
		nnstatdnFilterFieldCreator = new FieldCreator<>(Nnstatdn.class, nnstatdnFilterForm, dataSourceContainersMap, getPresenterEventBus(), nnstatdnFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Uses one row, with opis in column 0 and active in column 1.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component opisField = nnstatdnFilterFieldCreator.createComponentByPropertyID("opis");
		Component activeField = nnstatdnFilterFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
				
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WorkOrderStatusTablePresenter addWorkOrderStatusTable(ProxyData proxyData, Nnstatdn nnstatdnFilterData) {
		// The table's own view and presenter talk on this fresh bus. This window's presenter bus
		// is handed to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		workOrderStatusTableViewImpl = new WorkOrderStatusTableViewImpl(localEventBus, getProxy());		
		WorkOrderStatusTablePresenter tablePresenter = new WorkOrderStatusTablePresenter(getPresenterEventBus(), localEventBus, proxyData, workOrderStatusTableViewImpl, nnstatdnFilterData);
		// Added after the filters and search buttons, so it appears beneath them in the layout.
		getLayout().addComponent(workOrderStatusTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only opis is reset. The active filter keeps its value, and no new search is started.
		nnstatdnFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	public WorkOrderStatusTableViewImpl getWorkOrderStatusTableView() {
		return workOrderStatusTableViewImpl;
	}
}
