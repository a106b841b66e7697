/*
 * Drives the waitlist-type search window. The constructor sets the caption, fills in a default for
 * the active filter and builds the filter form. It then adds the table and runs the first search.
 * One filter bean is handed to both the view form and the table presenter, so a search reads
 * whatever that bean holds at that moment. Search clicks reset the table to page one, and clear
 * clicks empty only the description field.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WaitlistTypeSearchPresenter extends BasePresenter {

	private WaitlistTypeSearchView view;
	private WaitlistType waitlistTypeFilterData;
	private WaitlistTypeTablePresenter waitlistTypeTablePresenter;

	public WaitlistTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WaitlistTypeSearchView view, WaitlistType waitlistTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.waitlistTypeFilterData = waitlistTypeFilterData;
		// init runs inside the constructor, so the view must accept these calls before the
		// presenter is fully constructed.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("WAITLIST_TYPE_NP"));
		// The default has to be set before view.init builds the form, so that the active field
		// shows it from the start.
		setDefaultFilterValues();
		// No data-source map is passed to the view.
		view.init(waitlistTypeFilterData, null);
		addWaitlistTypeTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// Only a blank active value is replaced, so a value the caller chose, such as no, is kept.
		if(StringUtils.isBlank(waitlistTypeFilterData.getActive())) {
			waitlistTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void addWaitlistTypeTableAndPerformSearch() {
		waitlistTypeTablePresenter = view.addWaitlistTypeTable(getProxy(), waitlistTypeFilterData);
		waitlistTypeTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching always goes back to the first page, so a new filter is never shown starting
		// from the page where the old results were left.
		waitlistTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the description filter is cleared; the active filter keeps its value.
		view.clearFieldValueById("description");
	}

	public WaitlistTypeTablePresenter getWaitlistTypeTablePresenter() {
		return waitlistTypeTablePresenter;
	}
}
