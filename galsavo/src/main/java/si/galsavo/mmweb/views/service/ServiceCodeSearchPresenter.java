/*
 * Presenter for the service code search. init runs its steps in a fixed order: caption; filter
 * defaults; view.init with the filter bean and the lookup lists; creation of the result table with
 * a first search; then field enablement and visibility. The same VMNnstomar filter object is given
 * to both the view and the table. Search and clear button events arrive on the presenter bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceCodeSearchPresenter extends BasePresenter {
	
	private ServiceCodeSearchView view;
	private VMNnstomar serviceCodeFilterData;
	private ServiceCodeTablePresenter serviceCodeTable;
	
	public ServiceCodeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceCodeSearchView view, VMNnstomar serviceCodeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceCodeFilterData = serviceCodeFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(serviceCodeFilterData, getDataSourceMap());
		addServiceCodeTable();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Protected so that subclasses can supply their own caption. It is called from init, during
	 * construction.
	 */
	protected String getViewCaption() {
		return getProxy().getTranslation("SERVICE_NP");
	}
	
	private void setDefaultFilterValues() {
		// The location is set only if the caller gave none and the locations module is on. The
		// filter then takes the user's current location and is also marked as allowed to be empty.
		if (Objects.isNull(serviceCodeFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceCodeFilterData.setNnlocationId(getProxy().getLocationId());
			serviceCodeFilterData.setLocationCanBeEmpty(true);
		}
		// A blank or missing akt is filled with YES.engVal(), so a filter passed in with akt empty
		// searches with that value.
		if (StringUtils.isBlank(serviceCodeFilterData.getAkt())) {
			serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Keys are the field ids in the view, nnlocationId and filter. Each call runs both lookups
	 * again: the active locations for the current user, and all Nnstofilter entries ordered by
	 * opis.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("filter", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis"), Nnstofilter.class));
		return dataSourceMap;
	}
	
	private void addServiceCodeTable() {
		// The table receives the same filter instance the view was given, and the table presenter
		// is kept here for the later searches.
		serviceCodeTable = view.addServiceCodeTable(getProxy(), serviceCodeFilterData);
		serviceCodeTable.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Only users with the SWITCH_LOCATION right may change the location field.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// Uses the same setting as the location default, so the field is hidden when the locations
		// module is off.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search starts again at the first page rather than reloading the current one.
		serviceCodeTable.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the filter and opis fields are cleared. Location and the other fields keep their
		// values, and no new search is run.
		view.clearFieldValueById("filter");
		view.clearFieldValueById("opis");
	}
	
	public ServiceCodeTablePresenter getServiceCodeTable() {
		return serviceCodeTable;
	}

	public VMNnstomar getServiceCodeFilterData() {
		return serviceCodeFilterData;
	}

	public ServiceCodeSearchView getServiceCodeSearchView(){
		return view;
	}
}
