/*
 * Runs an event search screen. The constructor fills defaults into the filter bean and builds the
 * form with its location and category lists. It then sets up the location field and attaches a
 * table presenter that searches at once with the same bean. The search button reloads from the
 * first page; the clear button empties the form. Subclasses get the table presenter through
 * getEventsTablePresenter.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Ndogodek;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class EventSearchPresenter extends BasePresenter {

	private EventSearchView view;
	
	private VDogodki dogodkiFilterData;
	private EventTablePresenter eventsTablePresenter;
	
	public EventSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventSearchView view, VDogodki dogodkiFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dogodkiFilterData = dogodkiFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("EVENT_NP"));
		// Defaults are applied before view.init so the form gets the filled-in bean. The table is
		// added last so its first search uses the same bean.
		setDefaultFilterValues();
		view.init(dogodkiFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addEventsTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// The location is preset to the user's current location only when none is set and the
		// marina locations module is on.
		if (Objects.isNull(dogodkiFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			dogodkiFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if (Objects.isNull(dogodkiFilterData.getLocationCanBeEmpty())) {
			dogodkiFilterData.setLocationCanBeEmpty(true);
		}
		// A null, empty or blank active flag defaults to YES, so a new search shows only active
		// events.
		if (StringUtils.isBlank(dogodkiFilterData.getActive())) {
			dogodkiFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Map keys must match the form's property IDs so each list field finds its data source.
		dataSourceMap.put("nnlocationId",
				new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("kategorijaDogodka", new ListDataSource<Ndogodek>(getProxy().getEjbProxy().getSifranti().getAllEntries(Ndogodek.class, true), Ndogodek.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		// The location field is hidden when the marina locations module is off, matching the
		// default in setDefaultFilterValues.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}	
	
	private void addEventsTableAndPerformSearch() {
		eventsTablePresenter = view.addEventsTable(getProxy(), dogodkiFilterData);
		// The first search runs as soon as the screen opens, so results show without pressing
		// Search.
		eventsTablePresenter.goToFirstPageAndSearch();
	}	

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Starts again from page one, since the filter may have changed, then lets the view reveal
		// the results.
		eventsTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	/**
	 * Already set once the constructor finishes, because init runs there.
	 */
	public EventTablePresenter getEventsTablePresenter() {
		return eventsTablePresenter;
	}
}
