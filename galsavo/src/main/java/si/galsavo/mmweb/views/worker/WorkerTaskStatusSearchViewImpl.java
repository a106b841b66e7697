package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Shows the worker task status filters above a paged table in a window. init binds the filter bean
 * to a field group and lays out the description and active filters plus the search buttons.
 * addWorkerTaskStatusTable then appends the table and returns its presenter. Components are added
 * in call order, so the presenter calls init before adding the table. Subclasses reach the table
 * view through getWorkerTaskStatusTableView once it has been added.
 */
public class WorkerTaskStatusSearchViewImpl extends BaseViewWindowImpl implements WorkerTaskStatusSearchView {

	/**
	 * Bound to the shared filter bean; clearFieldValueById looks fields up here by property id.
	 */
	private BeanFieldGroup<WorkerTaskStatus> workerTaskStatusFilterForm;
	private FieldCreator<WorkerTaskStatus> workerTaskStatusFilterFieldCreator;

	/**
	 * Null until addWorkerTaskStatusTable runs.
	 */
	private WorkerTaskStatusTableViewImpl workerTaskStatusTableViewImpl;

	public WorkerTaskStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(WorkerTaskStatus workerTaskStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before the layout asks it for components.
		initFormsAndFieldCreators(workerTaskStatusFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(WorkerTaskStatus workerTaskStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		workerTaskStatusFilterForm = getProxy().getWebUtilityManager().createFormForBean(WorkerTaskStatus.class, workerTaskStatusFilterData);
		workerTaskStatusFilterFieldCreator = new FieldCreator<>(WorkerTaskStatus.class, workerTaskStatusFilterForm, dataSourceMap,
				getPresenterEventBus(), workerTaskStatusFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered container is added first, so the filters sit above the search buttons and
		// the table added later.
		getLayout().addComponent(content);
		
		Component descriptionField = workerTaskStatusFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = workerTaskStatusFilterFieldCreator.createComponentByPropertyID("active");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		
		filtersLayout.addComponents(descriptionField, activeField);
		// Bottom alignment lines the active control up with the base of the description field in
		// the row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons use the presenter bus; the search presenter subscribes there for
		// ButtonSearchClickedEvent and ButtonClearClickedEvent.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public WorkerTaskStatusTablePresenter addWorkerTaskStatusTable(ProxyData proxyData, WorkerTaskStatus workerTaskStatusFilterData) {
		// A fresh bus links only the table view and its presenter. The table presenter gets this
		// view's presenter bus as its outer bus.
		EventBus localEventBus = new EventBus();
		workerTaskStatusTableViewImpl = new WorkerTaskStatusTableViewImpl(localEventBus, getProxy());
		WorkerTaskStatusTablePresenter tablePresenter = new WorkerTaskStatusTablePresenter(getPresenterEventBus(), localEventBus, proxyData, workerTaskStatusTableViewImpl, workerTaskStatusFilterData);
		// The table goes after the search buttons, since it is added after init's components.
		getLayout().addComponent(workerTaskStatusTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void showResultsOnSearch() {

	}

	@Override
	public void clearFieldValueById(String id) {
		// Setting null empties the field; the lookup fails for an id that isn't in the group.
		workerTaskStatusFilterForm.getField(id).setValue(null);
	}

	public WorkerTaskStatusTableViewImpl getWorkerTaskStatusTableView() {
		return workerTaskStatusTableViewImpl;
	}
}
