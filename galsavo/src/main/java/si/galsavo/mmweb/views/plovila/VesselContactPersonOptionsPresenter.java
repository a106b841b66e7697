/*
 * Presenter for the small options window; it sets the translated caption when constructed. Each of
 * the three handlers closes the window and then re-posts the event it received, unchanged, to the
 * global bus. The events arrive from the window's buttons on the presenter bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VesselContactPersonOptionsPresenter extends BasePresenter {
	
	private VesselContactPersonOptionsView view;

	public VesselContactPersonOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselContactPersonOptionsView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("OPTION_NP"));
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		// Each handler follows the same order: it closes the window first and forwards the event
		// after.
		view.closeView();
		getGlobalEventBus().post(event);
	}	
	
	@Subscribe
	public void handleEvent(VesselContactPersonEvents.EditVesselContactPersonEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}	
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
