/*
 * Drives the rights search window. At construction it sets the caption, builds the filter form
 * over rightsFilterData, adds the table with its own presenter and runs a first search. The same
 * filter bean goes to both the form and the table presenter. Search reloads from page one, and
 * Clear empties the filter fields.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class NrightsSearchPresenter extends BasePresenter {
	
	private NrightsSearchView view;
	
	private NrightsTablePresenter rightsTablePresenter;
	
	private Nrights rightsFilterData;

	public NrightsSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			NrightsSearchView view, Nrights rightsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rightsFilterData = rightsFilterData;

		view.setViewCaption(proxy.getTranslation("RIGHT_NP"));
		// Passing null means the filter form gets no data source map.
		view.init(rightsFilterData, null);
		// The table is added only after init, so it lands below the filter form and search
		// buttons.
		rightsTablePresenter = view.addNrightsTable(getProxy(), rightsFilterData);
		
		rightsTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		rightsTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public NrightsTablePresenter getNrightsTablePresenter() {
		return rightsTablePresenter;
	}

	public Nrights getNrightsFilterData() {
		return rightsFilterData;
	}
}
