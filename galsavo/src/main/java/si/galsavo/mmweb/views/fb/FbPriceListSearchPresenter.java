/*
 * Runs the price-list search window. It builds a location list for the filter form, defaults the
 * active filter to yes, hands both to the view, and has the view create a table presenter that
 * then searches from the first page. The same filter bean goes to the form and to the table
 * presenter. Field edits rerun the search, the search button returns to the first page, and the
 * clear button empties only location and name.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbPriceListSearchPresenter extends BasePresenter {
	
	private FbPriceListSearchView view;
	private FbPriceListTablePresenter fbPriceListTablePresenter;
	private VFbPriceList fbPriceListFilterData;
	
	/**
	 * Stays false while the constructor runs init, so value-change events raised while the view
	 * builds its form are dropped before the table presenter exists.
	 */
	private boolean viewInitialized;
	
	public FbPriceListSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbPriceListSearchView view, VFbPriceList fbPriceListFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbPriceListFilterData = fbPriceListFilterData;
		init();
		this.viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PRICE_LISTS"));
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		// Runs before view.init so the form starts with the default active value.
		setDefaultFilterValues();
		view.init(fbPriceListFilterData, dataSourceMap);
		addFbPriceListTableAndPerformSearch();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idFbLocation", new ListDataSource<FbLocation>(getFbLocations(), FbLocation.class));
		return dataSourceMap;
	}
	
	private List<FbLocation> getFbLocations() {
		return getEjbProxy().getFbLocation().getFbLocationsByProxyFilter(getMarinaProxy());
	}
	
	private void setDefaultFilterValues() {
		// A blank active value becomes YES's English value; a value that is already set is kept.
		if(StringUtils.isBlank(fbPriceListFilterData.getActive())) {
			fbPriceListFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addFbPriceListTableAndPerformSearch() {
		fbPriceListTablePresenter = view.addFbPriceListTable(getProxy(), fbPriceListFilterData);
		fbPriceListTablePresenter.goToFirstPageAndSearch();
	}
	
	/*
	 * EVENT HANDLERS
	 */
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Calls search rather than goToFirstPageAndSearch, unlike the search button handler.
		fbPriceListTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		fbPriceListTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only location and name are cleared; the active filter keeps its value.
		view.clearFieldValueById("idFbLocation");
		view.clearFieldValueById("name");
		fbPriceListTablePresenter.search();
	}
	
	//GETTERS AND SETTERS
	public FbPriceListSearchView getView() {
		return view;
	}

	public FbPriceListTablePresenter getFbPriceListTablePresenter() {
		return fbPriceListTablePresenter;
	}

	public VFbPriceList getFbPriceListFilterData() {
		return fbPriceListFilterData;
	}
}
