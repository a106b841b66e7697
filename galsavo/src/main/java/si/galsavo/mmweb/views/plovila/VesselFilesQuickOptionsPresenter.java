/*
 * Presenter for a small options window offered for a vessel file. On creation it sets the caption,
 * always shows the show button and shows the edit button only for a marina master user. When a
 * show or edit event arrives on the presenter bus, it closes the window and forwards the same
 * event to the global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VesselFilesQuickOptionsPresenter extends BasePresenter {

	private VesselFilesQuickOptionsView view;
	
	public VesselFilesQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselFilesQuickOptionsView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("FILE_NP"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setShowVesselFileButtonVisible(true);
		view.setEditVesselFileButtonVisible(getProxy().isMarinaMaster());
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowFileShowViewEvent event) {
		// The window closes first, so it is already gone when other handlers react to the
		// forwarded event.
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.EditVesselFileEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

}
