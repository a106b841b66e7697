/*
 * Opens a list of active quick searches and, when the user picks one, closes itself and opens the
 * quick-search relay view for the picked entry's code. At construction it sets a translated
 * caption and loads the list, choosing the web or mobile set by platform. Selection arrives as a
 * table selection event.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuickSearchSelectPresenter extends BasePresenter {
	
	private QuickSearchSelectView view;
	
	public QuickSearchSelectPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuickSearchSelectView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Runs only after the view field is assigned, because both init steps call into the view.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("QUICK_SEARCH"));
		updateQuickSearchTable();
	}

	private void updateQuickSearchTable() {
		List<Nniskanje> nniskanjeList;
		// The PC version loads the web app searches; any other client gets the mobile app set.
		if(getProxy().isPcVersion()) {
			nniskanjeList = getEjbProxy().getQuickSearch().getAllActiveQuickSearchesForWebApp();
		} else {
			nniskanjeList = getEjbProxy().getQuickSearch().getAllActiveQuickSearchesForMobileApp();
		}
		view.updateQuickSearchTable(nniskanjeList);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection arrives with a null bean and is ignored. The target class must be
		// Nniskanje or one of its supertypes before the cast below.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nniskanje.class)) {
			Nniskanje nniskanje = (Nniskanje) event.getSelectedBean();
			// The list window closes before the relay view opens, so the two are not on screen
			// together.
			view.closeView();
			view.showQuickSearchProxyView(nniskanje.getSifra());
		}
	}

}
