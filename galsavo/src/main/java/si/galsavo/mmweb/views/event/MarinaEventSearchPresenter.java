/*
 * Drives the external-events search window. The constructor captions the view, defaults the filter
 * bean, builds the form and the results table, and runs a first search. The bean given to the form
 * is the same object the table presenter filters with. A search button event re-queries from the
 * first page with that bean, and a clear event only resets form fields.
 */
package si.galsavo.mmweb.views.event;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class MarinaEventSearchPresenter extends BasePresenter{

	private MarinaEventSearchView view;
	private MarinaEventTablePresenter marinaEventTablePresenter;
	
	
	public MarinaEventSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			MarinaEventSearchView view, MarinaEvent marinaEventFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		view.setViewCaption(proxy.getTranslation("EXTERNAL_EVENTS"));
		// A blank active value becomes YES. This must run before view.init so the form shows the
		// default.
		setDefaultFilterValues(marinaEventFilterData);
		view.init(marinaEventFilterData, null);
		// The table is added after init, so it is placed below the form and the search buttons.
		// The immediate search fills it as soon as the window opens.
		marinaEventTablePresenter = view.addMarinaEventTable(getProxy(), marinaEventFilterData);
		marinaEventTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(MarinaEvent marinaEventFilterData) {
		if(StringUtils.isBlank(marinaEventFilterData.getActive())){
			marinaEventFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		// Queries again from the first page with whatever the shared filter bean now holds.
		marinaEventTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		// Only the form is cleared; no new search runs until the search button is pressed.
		view.clearAllFormFields();
	}

	public MarinaEventTablePresenter getMarinaEventTablePresenter() {
		return marinaEventTablePresenter;
	}
}
