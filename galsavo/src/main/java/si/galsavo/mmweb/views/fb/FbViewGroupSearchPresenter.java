/*
 * Presenter for a window that searches FbViewGroup records by location, description and active
 * flag. init fills in missing filter defaults, hands the filter bean and a location data source to
 * the view, then creates the results table and runs the first search. The same filter object is
 * passed to the table presenter, so each later search click queries with its current values.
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
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FbViewGroupSearchPresenter extends BasePresenter{

	private FbViewGroupSearchView view;
	private FbViewGroup fbViewGroupFilterData;
	private FbViewGroupTablePresenter fbViewGroupTablePresenter;
	
	public FbViewGroupSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbViewGroupSearchView view, FbViewGroup fbViewGroupFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbViewGroupFilterData = fbViewGroupFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("FB_GROUP_NP"));
		// Defaults must be set before view.init so the form starts with them.
		setDefaultFilterValues();
		view.init(fbViewGroupFilterData, getDataSourceMap());
		addFbViewGroupTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Each default is applied only when the value is missing: the proxy's location id,
		// location-can-be-empty set to true, and active set to YES; values already present are
		// kept.
		if(Objects.isNull(fbViewGroupFilterData.getIdFbLocation())) {
			fbViewGroupFilterData.setIdFbLocation(getProxy().getFbLocationId());
		}
		if(Objects.isNull(fbViewGroupFilterData.getFbLocationCanBeEmpty())) {
			fbViewGroupFilterData.setFbLocationCanBeEmpty(true);
		}
		if(StringUtils.isBlank(fbViewGroupFilterData.getActive())) {
			fbViewGroupFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		// The key matches the idFbLocation property the view builds a field for, which gives that
		// field its list of choices.
		dataSourceMap.put("idFbLocation", new ListDataSource<>(getFbLocations(), FbLocation.class));
		return dataSourceMap;
	}
	
	private List<FbLocation> getFbLocations() {
		// Only active locations under the proxy's location id are offered.
		FbLocation fbLocationFilterData = new FbLocation();
		fbLocationFilterData.setNnlocationId(getProxy().getLocationId());
		fbLocationFilterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getFbLocation().getFbLocationFilterResultList(getMarinaProxy(), -1, -1, fbLocationFilterData, null);
	}
	
	private void addFbViewGroupTableAndPerformSearch() {
		fbViewGroupTablePresenter = view.addFbViewGroupTable(getProxy(), fbViewGroupFilterData);
		// Starting on the first page means the window opens with results already shown.
		fbViewGroupTablePresenter.goToFirstPageAndSearch();
	}
	
	public FbViewGroupSearchView getView() {
		return view;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Resets to the first page because a changed filter can shrink the result count below the
		// current page.
		fbViewGroupTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the description filter is cleared; location and active keep their values.
		view.clearFieldValueById("description");
	}
	
	public FbViewGroupTablePresenter getFbViewGroupTablePresenter() {
		return fbViewGroupTablePresenter;
	}
	
	public FbViewGroup getFbViewGroupFilterData() {
		return fbViewGroupFilterData;
	}
}
