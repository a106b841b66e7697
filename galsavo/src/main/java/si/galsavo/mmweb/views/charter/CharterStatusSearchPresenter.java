/*
 * Presenter for the charter status search window. On construction it sets the caption and defaults
 * the active filter to yes. It then builds the filter form, adds the result table bound to the
 * same filter object and runs a first search. Search clicks rerun the query from page one, and
 * clear clicks reset only the description field.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CharterStatusSearchPresenter extends BasePresenter {

	private CharterStatusSearchView view;
	private CharterStatus charterStatusFilterData;
	/**
	 * Created by the view during init, and used by the search handler and by subclasses through
	 * the getter.
	 */
	private CharterStatusTablePresenter charterStatusTablePresenter;
	
	public CharterStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CharterStatusSearchView view, CharterStatus charterStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.charterStatusFilterData = charterStatusFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CHARTER_STATUS_NP"));
		setDefaultFilterValues();
		// The defaults are set before the form binds to the filter object, so the active field
		// starts filled.
		view.init(charterStatusFilterData, null);		
		addCharterStatusTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// Only a blank active filter is replaced, so a caller's value is kept.
		if (StringUtils.isBlank(charterStatusFilterData.getActive())) {
			charterStatusFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addCharterStatusTableAndPerformSearch() {
		// The table receives the same filter object as the form, so values typed into the filters
		// are used by the next search.
		charterStatusTablePresenter = view.addCharterStatusTable(getProxy(), charterStatusFilterData);		
		charterStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		charterStatusTablePresenter.goToFirstPageAndSearch();
		// The query always restarts at page one, so a narrower filter cannot leave the table on a
		// page past its end.
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The active filter keeps its value after a clear.
		view.clearFieldValueById("description");
	}

	public CharterStatusTablePresenter getCharterStatusTablePresenter() {
		return charterStatusTablePresenter;
	}

}
