/*
 * Presenter for the crane planner status search. It fills in the default filter, binds the filter
 * to the view, asks the view to create the table presenter and runs the first search, all in the
 * constructor. A search click returns the table to page one and searches again, and then shows the
 * results. A clear click resets only the opis filter field. The manager presenter reaches the
 * table through getCranePlannerStatusTable.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CranePlannerStatusSearchPresenter extends BasePresenter {

	private CranePlannerStatusSearchView view;
	private NnajaveStatus nnajaveStatusFilterData;
	
	private CranePlannerStatusTablePresenter cranePlannerStatusTablePresenter;

	public CranePlannerStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, CranePlannerStatusSearchView view,
			NnajaveStatus nnajaveStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnajaveStatusFilterData = nnajaveStatusFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CRANE_PLANNER_STATUS_NP"));
		setDefaultFilterValues();
		// Runs after the defaults are set, so the akt filter starts as "yes" unless the caller
		// gave a value.
		view.init(nnajaveStatusFilterData, null);
		addCranePlannerStatusTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		//aktiven - da
		if(StringUtils.isBlank(nnajaveStatusFilterData.getAkt())) {
			nnajaveStatusFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}
		
	private void addCranePlannerStatusTableAndPerformSearch() {
		// The view both creates and places the table. The filter object is the same instance the
		// view binds, so edits to the filter reach the table's searches.
		cranePlannerStatusTablePresenter = view.addCranePlannerStatusTable(getProxy(), nnajaveStatusFilterData);
		// Always starts on page one, so the first result page is shown as soon as the window
		// opens.
		cranePlannerStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		cranePlannerStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only opis is cleared. The akt filter keeps its value.
		view.clearFieldValueById("opis");
	}
	
	/**
	 * Set in the constructor, so subclasses can use it once construction is done.
	 */
	public CranePlannerStatusTablePresenter getCranePlannerStatusTable() {
		return cranePlannerStatusTablePresenter;
	}
}
