/*
 * Drives a dock search window from a shared filter bean, Nnpomol. The constructor loads the user's
 * areas, sets the caption, fills in default filter values and initialises the view. It then adds
 * the results table, runs the first search and adds a location field when the marina-locations
 * module is on. Search reruns the table from page one, and clear resets the name filter and, for
 * users with SWITCH_LOCATION, the location. Subclasses reach the table presenter and filter bean
 * through the public getters.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class DockSearchPresenter extends BasePresenter {

	private DockSearchView view;
	private DockTablePresenter dockTablePresenter;

	private Nnpomol nnpomolFilterData;
	
	private List<Nnobjekt> userAreas;

	public DockSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, DockSearchView view, boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnpomolFilterData = nnpomolFilterData;
		// Loaded before init, because both the caption and the default area codes depend on these
		// areas.
		userAreas = getEjbProxy().getBerthLocation().getAreasForUser(getProxy().getNuser(), false);
		init(showResultsOnViewOpen);
	}

	private void init(boolean showResultsOnViewOpen) {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(nnpomolFilterData, getDataSourceMap());
		doAfterViewShow(showResultsOnViewOpen);
	}
	
	private String getViewCaption() {
		// The hotel caption is used only when the list is non-empty and every area's object type
		// is a hotel. An empty or null list gives the dock caption.
		if(Utils.isNotNullOrEmpty(userAreas) && userAreas.stream().allMatch(ua -> ua.getNnobjektObjectType().isHotel())) {
			return getProxy().getTranslation("HOTEL_NP");
		} else {
			return getProxy().getTranslation("DOCK_NP");
		}
	}
	
	private void setDefaultFilterValues() {
		// A location is filled in only when none was given and the marina-locations module is
		// enabled.
		if(nnpomolFilterData.getNnlocationId() == null && getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			nnpomolFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// When no area codes are set, the filter is limited to the sifra of each of the user's
		// areas. Areas already given are left as they are.
		if(Utils.isNullOrEmpty(nnpomolFilterData.getAreaCodes()) && Utils.isNotNullOrEmpty(userAreas)) {
			List<String> areaCodes = userAreas.stream().map(ua -> ua.getSifra()).collect(Collectors.toList());
			nnpomolFilterData.setAreaCodes(areaCodes);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Lists the active locations for the current user, keyed by the property id of the
		// location field.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		
		return dataSourceMap;
	}
	
	private String getTablePropertySetId() {
		// With a second length measure enabled, the table uses the dual-measurement property set.
		// Otherwise null is passed.
		return getEjbProxy().getSettings().isSecondLengthMeasure(false) ? "tablePropertyIdDualMeasurement" : null;
	}
	
	private void doAfterViewShow(boolean showResultsOnViewOpen) {
		addOrReplaceComponents();
		if(showResultsOnViewOpen) {
			view.showResultsOnViewOpen();
		} else {
			view.showFiltersOnViewOpen();
		}
		setFieldsEnabledOrDisabled();
	}
	
	private void addOrReplaceComponents() {
		// The table is created and searched before the location field is added.
		// setFieldsEnabledOrDisabled runs after this, so it can see whether that field exists.
		dockTablePresenter = view.addDockTable(getProxy(), nnpomolFilterData, getTablePropertySetId());
		dockTablePresenter.goToFirstPageAndSearch();
		
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			view.addLocationField();
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		
		// The location field exists only when the marina-locations module is on. It can be edited
		// only with the SWITCH_LOCATION right.
		if(view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(hasRightSwitchLocation);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		dockTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.setNazivFieldValue(null);
		// Users without SWITCH_LOCATION keep their location on clear, so their search stays fixed
		// to it.
		if(view.isLocationFieldInitialized() && getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)) {
			view.setLocationFieldValue(null);
		}
	}

	public DockTablePresenter getDockTablePresenter() {
		return dockTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// Announces the closed search window on the global bus.
		getGlobalEventBus().post(new DockEvents.DockSearchViewClosedEvent());
	}

	public Nnpomol getNnpomolFilterData() {
		return nnpomolFilterData;
	}
}
