/*
 * Drives the reservation search screen. On construction it builds the list data for the location
 * and status pickers, fills missing filter defaults (a one-day window from today and DELETED
 * statuses excluded), initializes the view, adds the results table and runs the first search.
 * Afterwards, filter field changes, search and clear clicks re-run the table search through
 * fbReservationTablePresenter. All of them share one VFbReservation filter object with the view
 * and the table.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbReservationSearchPresenter extends BasePresenter {

	private FbReservationSearchView view;
	private FbReservationTablePresenter fbReservationTablePresenter;
	
	private VFbReservation fbReservationFilterData;
	
	/**
	 * False until construction ends, so field-change events that arrive while the view is filled
	 * do not search. This also covers the time before fbReservationTablePresenter is assigned.
	 */
	private boolean viewInitialized;
	
	public FbReservationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbReservationSearchView view, VFbReservation fbReservationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbReservationFilterData = fbReservationFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init() {	
		view.setViewCaption(getProxy().getTranslation("TABLE_RESERVATION_NP"));
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		// Defaults must be set before view.init, so the filter fields show them.
		setDefaultFilterValues();
		
		view.init(fbReservationFilterData, dataSourceMap);
		addFbReservationTableAndPerformSearch();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The keys must match the filter property IDs, or the matching fields get no item list.
		dataSourceMap.put("idFbLocation", new ListDataSource<FbLocation>(getFbLocations(), FbLocation.class));
		// The status list is read with getAllActiveEntriesOrdered using the "active" column, the
		// YES value and the "description" ordering.
		dataSourceMap.put("idStatus", new ListDataSource<FbReservationStatus>
															(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
																FbReservationStatus.class, "active", YesNoKey.YES.engVal(), "description"), 
																FbReservationStatus.class));
		return dataSourceMap;
	}

	private List<FbLocation> getFbLocations() {
		FbLocation fbLocationFilterData = new FbLocation();
		// Only active F&B locations of the current location are offered.
		fbLocationFilterData.setNnlocationId(getProxy().getLocationId());
		fbLocationFilterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getFbLocation()
				.getFbLocationFilterResultList(getMarinaProxy(), -1, -1, fbLocationFilterData, null);
	}
	
	/**
	 * Only fills values that are null, so a caller can preset any of them. dateTo is taken from
	 * dateFrom and so must follow it; from start of today it becomes start of tomorrow.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(fbReservationFilterData.getDateFromFilter())) {
			fbReservationFilterData.setDateFromFilter(getEjbProxy().getUtils().getCurrentDBLocalDate().atStartOfDay());
		}
		if(Objects.isNull(fbReservationFilterData.getDateToFilter())) {
			fbReservationFilterData.setDateToFilter(fbReservationFilterData.getDateFromFilter().plusDays(1));
		}
		if(Objects.isNull(fbReservationFilterData.getIdStatusExcludeList())) {
			fbReservationFilterData.setIdStatusExcludeList(Arrays.asList(FbReservationStatus.Status.DELETED.getCode()));
		}
	}

	private void addFbReservationTableAndPerformSearch() {
		// The view creates the table from the same filter object, so later changes to the filter
		// affect later searches.
		fbReservationTablePresenter = view.addFbReservationTable(getProxy(), fbReservationFilterData);
		fbReservationTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) return;
		fbReservationTablePresenter.search();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// An explicit search starts from page one; showResultsOnSearch then lets the view reveal
		// the results.
		fbReservationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only status, minimum capacity and owner are cleared; the date window and location are
		// kept. The search keeps the current page.
		view.setIdStatusFieldValue(null);
		view.setMinCapacityFieldValue(null);
		view.setOwnerFieldValue(null);
		
		fbReservationTablePresenter.search();
	}
	
	public FbReservationSearchView getView() {
		return view;
	}

	public FbReservationTablePresenter getFbReservationTablePresenter() {
		return fbReservationTablePresenter;
	}

	public VFbReservation getFbReservationFilterData() {
		return fbReservationFilterData;
	}
}
