/*
 * Opens a dock search limited to dockwalk docks as soon as the presenter is built, and turns a
 * click on a dock row into the fast check-in/check-out view for that dock's berths. It keeps the
 * search presenter and the last opened dock. When a check-in/check-out success event arrives and
 * the marina setting for ordered dock opening is on, it moves on to the next dock in the search's
 * last result list. Both handlers are event bus subscribers.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.dock.DockSearchPresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class FastBoatCheckinCheckoutProxyPresenter extends BasePresenter {

	private FastBoatCheckinCheckoutProxyView view;
	
	private DockSearchPresenter dockSearchPresenter;
	/**
	 * Dock whose berth view was opened last. It stays null until the first dock click, and until
	 * then the success handler does nothing.
	 */
	private Nnpomol lastDock;
	
	public FastBoatCheckinCheckoutProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FastBoatCheckinCheckoutProxyView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		showDockSearchViewForFastBoatCheckinCheckout();
	}

	private void showDockSearchViewForFastBoatCheckinCheckout() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setDockwalk(YesNoKey.YES.engVal());
		// The returned presenter is kept so that the success handler can later read the dock list
		// the search produced.
		dockSearchPresenter = view.showDockSearchView(true, nnpomolFilterData);
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks on beans of other types are ignored, so only dock rows open the berth view.
		if (event.getSelectedBean() != null && event.getSelectedBean().getClass().isAssignableFrom(Nnpomol.class)) {
			Nnpomol dockSelected = (Nnpomol) event.getSelectedBean();
			showFastBoatCheckinCheckoutView(dockSelected);
		}
	}
	
	private void showFastBoatCheckinCheckoutView(Nnpomol dock) {
		// Stored before the view opens, so each automatic advance starts from the dock that was
		// just shown.
		lastDock = dock;
		Nnprivez nnprivezFilterData = Nnprivez.createBerthFilterDataForDockWalk(dock.getSifra());
		view.showFastBoatCheckinCheckoutView(nnprivezFilterData);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.FastBoatCheckinCheckoutSuccessEvent event) {
		// Returns early when there is no search presenter, no dock has been opened yet, or the
		// marina setting is off.
		if (Objects.isNull(dockSearchPresenter) || Objects.isNull(lastDock)
				|| !getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_ORDERED_DOCK_OPENING_ON_DOCKWALK)) {
			return;
		} else {
			List<Nnpomol> docks = dockSearchPresenter.getDockTablePresenter().getLastResultList();
			// indexOf uses equals and gives -1 when the dock is not in the list. With three docks,
			// index 0 opens index 1, and index 2 fails the size check, so nothing opens. With -1
			// the first dock opens, unless the list is empty, where -1 < -1 is false.
			int positionOfLastDock = docks.indexOf(lastDock);
			if (positionOfLastDock < docks.size() - 1) {
				showFastBoatCheckinCheckoutView(docks.get(positionOfLastDock + 1));
			}
		}
	}
	
}
