/*
 * Drives the quick-options window for one event id. init sets the caption and enables the delete
 * button only for users with DELETE_EVENTS. When the button's id-less deactivation event arrives
 * on the presenter bus, the presenter closes the window and posts a new event carrying idDogodka
 * on the global bus.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EventEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class EventQuickOptionsPresenter extends BasePresenter {

	private EventQuickOptionsView view;
	private Long idDogodka;

	public EventQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventQuickOptionsView view, Long idDogodka) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idDogodka = idDogodka;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("EVENT_NS"));
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		// The button stays visible without the right; only its enabled state changes.
		view.setDeleteButtonEnabled(getProxy().doesUserHaveRight(RightsPravica.DELETE_EVENTS));
	}

	@Subscribe
	public void handleEvent(EventEvents.EventDeactivationEvent event) {
		view.closeView();
		// A new event is built here because the button only knows a fixed event without an id;
		// this presenter adds idDogodka.
		getGlobalEventBus().post(new EventEvents.EventDeactivationEvent(idDogodka));
	}

}
