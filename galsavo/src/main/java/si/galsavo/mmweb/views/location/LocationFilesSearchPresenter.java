/*
 * Drives the location-files search window. On construction it captions the view, builds the filter
 * form and attaches a table presenter, then loads the first page. The same filter bean object is
 * given to both the form and the table presenter. Search and clear clicks arrive as events on the
 * presenter bus. Closing the window is forwarded to the global bus as a search-view-closed event,
 * so other presenters can react.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class LocationFilesSearchPresenter extends BasePresenter {
	
	private LocationFilesSearchView view;
	private LocationFilesTablePresenter locationFilesTablePresenter;
	/**
	 * The same instance is bound to the filter form and passed to the table presenter.
	 */
	private NnlocationFiles locationFilesFilterData;
	
	public LocationFilesSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LocationFilesSearchView view, NnlocationFiles locationFilesFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.locationFilesFilterData = locationFilesFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MARINA_LOCATION_LOGOS"));
		setDefaultFilterValues();
		// No lookup lists are passed; the form only needs the type field, which gets a null data
		// source map.
		view.init(locationFilesFilterData, null);
		locationFilesTablePresenter = view.addLocationFilesTable(getProxy(), locationFilesFilterData);
		// The table presenter must exist before any search event arrives, since the search handler
		// dereferences it.
		locationFilesTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues() {

	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		// Returns to page one before querying again with the current filter bean, so the table
		// doesn't stay on a page the new result may not reach.
		locationFilesTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		// Only resets the form; no new search runs until search is clicked.
		view.clearAllFormFields();
	}
	
	public LocationFilesTablePresenter getLocationFilesTablePresenter() {
		return locationFilesTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// Posted on the global bus, not the presenter bus, so listeners outside this window learn
		// it closed.
		getGlobalEventBus().post(new LocationEvents.LocationSearchViewClosedEvent());
	}

	public LocationFilesSearchView getLocationSearchView() {
		return view;
	}
}
