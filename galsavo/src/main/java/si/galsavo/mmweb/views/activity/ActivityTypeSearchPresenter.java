/*
 * Sets up the activity-type search window and runs a first search. The same filter bean is bound
 * to the view's form and given to the table presenter, so the table queries with whatever the form
 * holds. Order matters: the view is initialised before addActivityTypeTable, and the table exists
 * before the first goToFirstPageAndSearch.
 */
package si.galsavo.mmweb.views.activity;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ActivityTypeSearchPresenter extends BasePresenter {
	
	private ActivityTypeSearchView view;
	private ActivityTypeTablePresenter activityTypeTablePresenter;
	
	public ActivityTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ActivityTypeSearchView view, NnactivityType activityTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("ACTIVITY_NS") + " - " + proxy.getTranslation("TYPE_NP"));
		setDefaultFilterValues(activityTypeFilterData);
		view.init(activityTypeFilterData, null);
		activityTypeTablePresenter = view.addActivityTypeTable(getProxy(), activityTypeFilterData);
		activityTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Only a blank akt is replaced with the YES key's engVal(), so a value supplied by the caller
	 * is kept.
	 */
	private void setDefaultFilterValues(NnactivityType activityTypeFilterData) {
		if(StringUtils.isBlank(activityTypeFilterData.getAkt())) {
			activityTypeFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		activityTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing does not rerun the search; the table keeps its rows until Search is pressed.
		view.clearAllFormFields();
	}
	
	public ActivityTypeTablePresenter getActivityTypeTablePresenter() {
		return activityTypeTablePresenter;
	}
	
}
