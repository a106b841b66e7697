/*
 * Window-level presenter for choosing berths. It sets the window caption and embeds the
 * berth-picking panel, which owns the selection list. Confirm refuses an empty selection with a
 * warning. Otherwise it closes the window and posts the selected ids on the global bus. Cancel
 * closes the window without posting anything.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class BerthSelectionPresenter extends BasePresenter {
	
	private BerthSelectionView view;
	private BerthSelectionMainPresenter berthSelectionMainPresenter;
	
	public BerthSelectionPresenter(final EventBus globalEventBus, final EventBus presenterEventBus,
			final ProxyData proxy, final BerthSelectionView view, final List<Long> selectedIdPrivezList,
			final Nnprivez nnprivezFilterData, final VRezervac rezervacFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("BERTH_SELECTION"));
		// The view builds the panel and its presenter on their own bus and returns that presenter
		// so the selection can be read at confirm time.
		berthSelectionMainPresenter = view.addBerthSelectionMainPresenter(proxy, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
	}
	
	///////////////////////////////////////////////////
	///////////////////// Handlers ////////////////////
	///////////////////////////////////////////////////
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// With no berths selected, the window stays open and only a warning is shown.
		if (berthSelectionMainPresenter.getSelectedIdPrivezList().isEmpty()) {
			view.showWarning(getProxy().getTranslation("NO_BERTHS_SELECTED"));
		} else {
			view.closeView();
			// Posts the panel's live id list, not a copy.
			getGlobalEventBus().post(new BerthEvents.SelectedIdPrivezListEvent(berthSelectionMainPresenter.getSelectedIdPrivezList()));
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
}
