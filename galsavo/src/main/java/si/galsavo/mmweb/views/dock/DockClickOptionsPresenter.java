/*
 * Backs a small options window opened for one dock. The constructor loads the dock by its code and
 * chooses which buttons show, based on the class that opened the window. Each handled button event
 * closes the window and then posts the same event on the global bus, so listeners there act on the
 * choice.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.enums.NnpomolType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthGeneratorPresenter;

public class DockClickOptionsPresenter extends BasePresenter{
	
	private DockClickOptionsView view;
	private Nnpomol dockSelected;
	
	public DockClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, DockClickOptionsView view, Class<?> callerClass, String dockSifra) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("DOCK_NS"));
		this.dockSelected = getProxy().getEjbProxy().getEntityManager().find(Nnpomol.class, dockSifra);
		// The visibility rules read dockSelected, so the lookup must come first.
		setButtonsVisibility(callerClass);
	}
	
	private void setButtonsVisibility(Class<?> callerClass) {
		view.setDeleteDockButtonVisible(false);
		view.setPositionTuneButtonVisible(false);
		view.setNewBerthsButtonVisible(false);
		// True when callerClass is BerthGeneratorPresenter or one of its supertypes. For example,
		// BerthGeneratorPresenter.class gives true, but a subclass of it gives false. For any
		// other caller, all three buttons stay hidden.
		if(callerClass.isAssignableFrom(BerthGeneratorPresenter.class)) {
			view.setDeleteDockButtonVisible(true);
			view.setPositionTuneButtonVisible(getProxy().isPcVersion());
			// Shown only when the dock's type code matches the shelf type code.
			view.setNewBerthsButtonVisible(StringUtils.areTrimmedUpperStrEql(dockSelected.getNnpomolType(), 
					NnpomolType.SHELF.getCode()));
		}
	}
	
	@Subscribe
	public void handleEvent(DockEvents.DeleteDockEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(DockEvents.DockPositionTuneStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.NewBerthsEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
