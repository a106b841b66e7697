/*
 * Drives the worker search window. On construction it completes the filter defaults, builds the
 * view's form with lists for the dropdown fields, and sets whether the location field can be used
 * and seen. It then adds the result table and runs a first search. The same filter object goes to
 * both the form and the table presenter, and the table presenter queries with it. Search and clear
 * clicks arrive as events on the presenter bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WorkerSearchPresenter extends BasePresenter {

	private WorkerSearchView view;
	private Nndelavc workerFilterData;
	private WorkerTablePresenter workerTablePresenter;
	
	public WorkerSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WorkerSearchView view, Nndelavc workerFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workerFilterData = workerFilterData;
		init();
	}
	
	/**
	 * Defaults are set before view.init so the form starts with them. The enable and visibility
	 * calls need the fields view.init creates. The table is added last, so its first search sees
	 * the completed filter.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORKER_NP"));
		setDefaultFilterValues();
		view.init(workerFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addWorkerTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// The filter falls back to the user's current location only when the locations module is
		// on and no location was given. Otherwise nnlocationId stays as passed in, possibly null.
		if(Objects.isNull(workerFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			workerFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// A null flag becomes true, and an explicit false from the caller is kept.
		if(Objects.isNull(workerFilterData.getLocationCanBeEmpty())) {
			workerFilterData.setLocationCanBeEmpty(true);
		}
		// A blank act value defaults to the English value of YesNoKey.YES, and any non-blank value
		// passed in is left alone.
		if (StringUtils.isBlank(workerFilterData.getAct())) {
			workerFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Keys match the property ids the view builds fields for, so a renamed property needs its key
	 * renamed here too.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("type", new ListDataSource<>(Nndelavc.WorkerType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		// Manager choices are the Nuser entries whose akt equals the English yes value, ordered by
		// the user property.
		List<Nuser> userList = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user");
		dataSourceMap.put("manager", new ListDataSource<>(userList, Nuser.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addWorkerTableAndPerformSearch() {
		workerTablePresenter = view.addWorkerTable(getProxy(), workerFilterData);
		workerTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Every search starts again from the first page, so a narrower filter cannot leave the
		// table past its last page.
		workerTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing only resets form fields. The table keeps its rows until the next search click.
		view.clearAllFormFields();
	}
	
	public WorkerTablePresenter getWorkerTablePresenter() {
		return workerTablePresenter;
	}

	public WorkerSearchView getView() {
		return view;
	}
}
