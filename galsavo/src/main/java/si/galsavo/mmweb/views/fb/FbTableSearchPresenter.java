/*
 * Runs a search window for tables. At construction it fills default filter values, builds the
 * view's form with two dropdown data sources, and enables or shows the location field according to
 * rights and settings. It then creates the results-table presenter and runs a first search. The
 * same filter bean is handed to the form and to the table presenter, so both work on one object.
 * Afterwards, events reload the location options, rerun the search from page one, or clear two
 * fields.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbTableSearchPresenter extends BasePresenter {

	private FbTableSearchView view;
	private VFbTable fbTableFilterData;
	private FbTableTablePresenter fbTableTablePresenter;
	
	/**
	 * Set to true only after init() returns, so field-change events fired while the form is being
	 * built and filled are ignored.
	 */
	private boolean viewInitialized;
	
	public FbTableSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbTableSearchView view, VFbTable fbTableFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbTableFilterData = fbTableFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("FB_TABLE_NP"));
		// Defaults must be in place before view.init: the getDataSourceMap() argument is evaluated
		// first, and getFbLocations() inside it reads nnlocationId.
		setDefaultFilterValues();
		view.init(fbTableFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addFbTableTableAndPerformSearch();
	}

	/**
	 * Fills only what is missing: a null location becomes the user's current location, and a blank
	 * active becomes YES. Values the caller already set are kept.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(fbTableFilterData.getNnlocationId())) {			
			fbTableFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(fbTableFilterData.getActive())){
			fbTableFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * The keys are the form property ids of the two dropdown fields the view creates, and each
	 * maps to its list of choices.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Location choices are limited to the active locations of the logged-in user.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idFbLocation", new ListDataSource<>(getFbLocations(), FbLocation.class));
		return dataSourceMap;
	}
	
	/**
	 * Builds a fresh FbLocation filter instead of reusing the table filter. Only the currently
	 * selected location and active = YES narrow the list. It is called at startup and again on
	 * every location change.
	 */
	private List<FbLocation> getFbLocations(){
		FbLocation fbLocationFilterData = new FbLocation();
		fbLocationFilterData.setNnlocationId(fbTableFilterData.getNnlocationId());
		fbLocationFilterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getFbLocation().getFbLocationFilterResultList(getMarinaProxy(), -1, -1, fbLocationFilterData, null);
	}

	private void setFieldsEnabledOrDisabled() {
		// The location field can be edited only by users who hold the SWITCH_LOCATION right.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		// The location field is shown only when the locations module setting is on.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addFbTableTableAndPerformSearch() {
		// The presenter is kept in a field so that later search clicks can reuse it.
		fbTableTablePresenter = view.addFbTableTable(getProxy(), fbTableFilterData);
		fbTableTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only a change of the location field matters here; changes to other fields wait for an
		// explicit search.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdFieldValueChange();
		} 
	}

	private void doActionOnNnlocationIdFieldValueChange() {
		List<FbLocation> fbLocations = getFbLocations();
		view.updateFbLocations(fbLocations);
		// Keeps the chosen FbLocation only if its id is among the reloaded options. Example: new
		// ids [3, 5] with filter id 7 clears the field, while filter id 5 keeps it.
		if(fbLocations.stream().map(f -> f.getIdFbLocation()).noneMatch(id -> NumberUtils.isEqualTo(id, fbTableFilterData.getIdFbLocation()))) {
			view.clearFieldValueById("idFbLocation");
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarting at the first page avoids showing a page offset left over from the previous,
		// possibly larger, result set.
		fbTableTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clear resets only FbLocation and description; location and active keep their values.
		view.clearFieldValueById("idFbLocation");
		view.clearFieldValueById("description");
	}
	
	public FbTableTablePresenter getFbTableTablePresenter() {
		return fbTableTablePresenter;
	}
	
	public VFbTable getFbTableFilterData() {
		return fbTableFilterData;
	}
	
}
