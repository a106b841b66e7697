/*
 * Drives the crane planner type search screen. The constructor sets the caption, defaults the
 * filter's active value, initialises the view with the filter bean, shows or hides the search
 * filters, then adds the result table and runs a first search. A search click reruns the query
 * from the first page, and a clear click empties the form fields.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CranePlannerTypeSearchPresenter extends BasePresenter {

	private CranePlannerTypeSearchView view;
	/**
	 * The same bean goes to the view and to the table presenter; init reads it directly, so it
	 * must not be null.
	 */
	private VrstaNajave vrstaNajaveFilterData;
	
	/**
	 * Stays null until the table is added during init. The search handler and the subclass rely on
	 * it being set by then.
	 */
	private CranePlannerTypeTablePresenter cranePlannerTypeTablePresenter;
	
	public CranePlannerTypeSearchPresenter(EventBus globalEventBus, 
			EventBus presenterEventBus, 
			ProxyData proxy,
			CranePlannerTypeSearchView view,
			VrstaNajave vrstaNajaveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.vrstaNajaveFilterData = vrstaNajaveFilterData;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CRANE_PLANNER_TYPES"));
		setDefaultFilterValues();
		// The search view receives no data source map here.
		view.init(vrstaNajaveFilterData, null);
		// The filter bean itself decides whether the search filters start visible.
		view.setSearchLayoutVisible(vrstaNajaveFilterData.isShowSearchFilters());
		addCranePlannerTypeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A blank active value is set to YES.engVal(), so the first search filters on that value
		// unless the caller supplied one.
		if (StringUtils.isBlank(vrstaNajaveFilterData.getActive())) {
			vrstaNajaveFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addCranePlannerTypeTableAndPerformSearch() {
		// The view creates the table and returns its presenter, which is stored before the first
		// search runs.
		cranePlannerTypeTablePresenter = view.addCranePlannerTypeTable(getProxy(), vrstaNajaveFilterData);
		cranePlannerTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * A new search always goes back to the first page, so results are not left on a page number
	 * from the previous query.
	 */
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		cranePlannerTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	/**
	 * Clearing only empties the view's fields; it does not run a new search.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public CranePlannerTypeTablePresenter getCranePlannerTypeTablePresenter() {
		return cranePlannerTypeTablePresenter;
	}
	
	public CranePlannerTypeSearchView getCranePlannerTypeSearchView() {
		return view;
	}
}
