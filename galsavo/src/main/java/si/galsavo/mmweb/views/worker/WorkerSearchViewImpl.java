/*
 * Builds the worker search window. It holds a bordered row of five filter fields bound to a filter
 * object, then the search buttons, then a lazily loaded result table. init must run first, because
 * the location setters and clearAllFormFields read fields from the form it creates. addWorkerTable
 * gives the table its own event bus, so table traffic stays apart from the window's presenter bus.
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
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WorkerSearchViewImpl extends BaseViewWindowImpl implements WorkerSearchView {

	private BeanFieldGroup<Nndelavc> workerFilterForm;
	private FieldCreator<Nndelavc> workerFilterFieldCreator;
	
	private WorkerTableViewImpl workerTableViewImpl;
	
	public WorkerSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(Nndelavc nndelavcFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nndelavcFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nndelavc nndelavcFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created over the caller's filter object rather than a new one, so the
		// presenter and the table presenter see the same instance.
		workerFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nndelavc.class, nndelavcFilterData);
		workerFilterFieldCreator = new FieldCreator<>(Nndelavc.class, workerFilterForm, dataSourceMap, getPresenterEventBus(),
				nndelavcFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Fields are created by property id. The nnlocationId, type and manager ids must match the
		// keys of the data source map, which holds their choice lists.
		Component nnlocationIdField = workerFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component opisField = workerFilterFieldCreator.createComponentByPropertyID("opis");
		Component typeField = workerFilterFieldCreator.createComponentByPropertyID("type");
		Component managerField = workerFilterFieldCreator.createComponentByPropertyID("manager");
		Component actField = workerFilterFieldCreator.createComponentByPropertyID("act");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, opisField, typeField, managerField, actField);
		// Only actField is aligned to the bottom of the row, and the other four keep the layout's
		// default alignment.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons go into the window layout below the bordered filter box, not inside
		// it.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public WorkerTablePresenter addWorkerTable(ProxyData proxyData, Nndelavc nndelavcFilterData) {
		// A fresh bus is made per call and shared only by the new table view and its presenter.
		// The window's presenter bus is passed to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		workerTableViewImpl = new WorkerTableViewImpl(localEventBus, getProxy());
		WorkerTablePresenter workerTablePresenter = new WorkerTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, workerTableViewImpl, nndelavcFilterData);
		// Because init ran earlier, the table lands below the search buttons.
		getLayout().addComponent(workerTableViewImpl.getLazyCustomTable());
		return workerTablePresenter;
	}
	
	/**
	 * Returns null until addWorkerTable has been called.
	 */
	public WorkerTableViewImpl getWorkerTableView () {
		return workerTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the opis field is reset, and location, type, manager and act keep their current
		// values.
		workerFilterForm.getField("opis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		workerFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		workerFilterForm.getField("nnlocationId").setVisible(visible);
	}

}
