/*
 * Opens the marina locations search window and runs a first search before the constructor returns.
 * It puts a default into the filter bean's akt value, builds the filter form, then attaches a
 * paged location table whose presenter shares the same filter bean. Search and clear clicks arrive
 * on the presenter bus and are passed on to the table and the view. Closing the window is
 * announced on the global bus as a LocationSearchViewClosedEvent.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class LocationSearchPresenter extends BasePresenter {

	private LocationSearchView view;
	private LocationTablePresenter locationTablePresenter;
	/**
	 * The same filter object is handed to both view.init and addLocationTable, so the form and the
	 * table presenter work on one bean.
	 */
	private Nnlocation locationFilterData;
	
	public LocationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LocationSearchView view, Nnlocation locationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.locationFilterData = locationFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MARINA_LOCATIONS"));
		// Runs before view.init, so the form is built from a bean that already carries the akt
		// default.
		setDefaultFilterValues();
		view.init(locationFilterData, null);
		// view.init creates the search layout, so this call must come after it.
		view.setSearchLayoutVisible(locationFilterData.isShowSearchFilters());
		// Added after view.init, so the table is placed below the filter area in the window
		// layout.
		locationTablePresenter = view.addLocationTable(getProxy(), locationFilterData);
		locationTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues() {
		// A blank akt becomes YesNoKey.YES; any value the caller already set is kept.
		if(StringUtils.isBlank(locationFilterData.getAkt())) {
			locationFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Goes back to the first page before searching, so a new filter never starts on an old
		// page number.
		locationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public LocationTablePresenter getLocationTablePresenter() {
		return locationTablePresenter;
	}

	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// The window's own close listener posts WindowClosedEvent on the presenter bus, and this
		// handler repeats it on the global bus for listeners outside the window.
		getGlobalEventBus().post(new LocationEvents.LocationSearchViewClosedEvent());
	}
	
	public LocationSearchView getLocationSearchView() {
		return view;
	}
	
}
