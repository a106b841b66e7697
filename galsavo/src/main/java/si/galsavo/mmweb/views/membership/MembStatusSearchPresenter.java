/*
 * Sets up the status search screen: the caption, a filter form over the filter bean, then a table
 * presenter whose first search runs at once in the constructor. Search clicks rerun the search
 * from the first page, and clear clicks only reset the form fields without searching. Subclasses
 * reach the table through getMembStatusTablePresenter.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class MembStatusSearchPresenter extends BasePresenter {

	private MembStatusSearchView view;
	private MembStatusTablePresenter membStatusTablePresenter;
	
	public MembStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, MembStatusSearchView view, Nnmembstatus nnmembstatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("STATUS_NP"));
		view.init(nnmembstatusFilterData, null);
		// The table receives the same filter bean as the form.
		membStatusTablePresenter = view.addMembStatusTable(getProxy(), nnmembstatusFilterData);
		membStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		membStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();	
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();	
	}
	
	public MembStatusTablePresenter getMembStatusTablePresenter() {
		return membStatusTablePresenter;
	}

}
