/*
 * Entry presenter for dock walk. On construction it opens a dock search limited to docks whose
 * dock walk flag is yes, with results shown when the view opens. A left click on a dock row then
 * opens the dock walk view for that dock's berths. The search view and the dock walk view are both
 * opened through DockWalkProxyView.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class DockWalkProxyPresenter extends BasePresenter {

	private DockWalkProxyView view;

	public DockWalkProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DockWalkProxyView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		showDockSearchViewForDockWalk();
	}

	private void showDockSearchViewForDockWalk() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		// The flag stores the English value of YES, which limits the search to docks marked for
		// dock walk.
		nnpomolFilterData.setDockwalk(YesNoKey.YES.engVal());
		view.showDockSearchView(true, nnpomolFilterData);
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Null selections are ignored; only a dock bean leads on to the dock walk view.
		if(event.getSelectedBean() != null && event.getSelectedBean().getClass().isAssignableFrom(Nnpomol.class)) {
			Nnpomol dockSelected = (Nnpomol) event.getSelectedBean();
			doActionOnDockSelected(dockSelected);
		}
	}

	private void doActionOnDockSelected(Nnpomol dock) {
		// Builds the berth filter from the selected dock's getSifra value and passes it to the
		// dock walk view.
		Nnprivez nnprivezFilterData = Nnprivez.createBerthFilterDataForDockWalk(dock.getSifra());
		view.showDockWalkView(nnprivezFilterData);
	}

}
