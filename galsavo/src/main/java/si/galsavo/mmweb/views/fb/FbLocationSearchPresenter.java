/*
 * Drives a location search screen: a filter form with location, description and active fields,
 * plus a lazily paged results table. The constructor runs init, which sets the caption and fills
 * default filter values. It then builds the view with those values, sets enablement and visibility
 * of the location field, and creates the table presenter and runs the first search. The same
 * fbLocationFilterData object is handed to both the view and the table presenter. The search
 * button reruns the query from the first page.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FbLocationSearchPresenter extends BasePresenter {
	
	private FbLocationSearchView view;
	/**
	 * The filter bean shared by reference with the filter form and the table presenter, so its
	 * current values are used by each search.
	 */
	private FbLocation fbLocationFilterData;
	/**
	 * Assigned only at the end of init; the search handler and getFbLocationTablePresenter depend
	 * on it being set.
	 */
	private FbLocationTablePresenter fbLocationTablePresenter;
	
	public FbLocationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbLocationSearchView view, FbLocation fbLocationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbLocationFilterData = fbLocationFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("FB_AREA_NP"));
		// Defaults must be set before view.init binds the bean, so the form shows them.
		setDefaultFilterValues();
		view.init(fbLocationFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addFbLocationTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only fills gaps; an id already present in the filter is kept.
		if (Objects.isNull(fbLocationFilterData.getNnlocationId())) {
			fbLocationFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// A blank active value defaults to the YES key's English value, so the first search lists
		// only rows that have that value.
		if (StringUtils.isBlank(fbLocationFilterData.getActive())) {
			fbLocationFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The map is keyed by property id; here only nnlocationId gets a choice list, holding the
		// active locations for the current user.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}	
	
	private void setFieldsEnabledOrDisabled() {
		// The location filter is editable only for users with the SWITCH_LOCATION right.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));		
	}
	
	private void setFieldsVisibility() {
		// The location filter is shown only when the settings call, made with false as its
		// argument, returns true.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}	
	
	private void addFbLocationTableAndPerformSearch() {
		fbLocationTablePresenter = view.addFbLocationTable(getProxy(), fbLocationFilterData);
		// The first search runs as soon as the screen is built, without waiting for a button
		// click.
		fbLocationTablePresenter.goToFirstPageAndSearch();
	}
	
	public FbLocationSearchView getView() {
		return view;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		fbLocationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clear resets only the description field; location and active keep their values.
		view.clearFieldValueById("description");
	}
	
	public FbLocationTablePresenter getFbLocationTablePresenter() {
		return fbLocationTablePresenter;
	}
	
	public FbLocation getFbLocationFilterData() {
		return fbLocationFilterData;
	}
	
}
