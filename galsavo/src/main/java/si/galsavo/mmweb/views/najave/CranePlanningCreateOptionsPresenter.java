/*
 * Presenter for the small "create" window that offers two choices. It translates the window
 * caption on construction, then waits for either choice's event. For either event it closes the
 * window and forwards the same event to the global bus.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CranePlanningCreateOptionsPresenter extends BasePresenter {
	
	private CranePlanningCreateOptionsView view;
	
	public CranePlanningCreateOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CranePlanningCreateOptionsView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CREATE_V"));
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCraneFormViewEvent event) {
		// The window is closed before the event is forwarded, so it is gone before any global
		// handler opens the chosen form.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
}
