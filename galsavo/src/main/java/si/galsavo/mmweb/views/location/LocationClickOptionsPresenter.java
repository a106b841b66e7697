/*
 * Presenter for the small options window shown on a marina location graphic; it captions the
 * window, picks which buttons to show from the calling class, and on a delete or position-tune
 * click closes the window and reposts the same event on the global bus.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class LocationClickOptionsPresenter extends BasePresenter {

	private LocationClickOptionsView view;

	public LocationClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LocationClickOptionsView view, Class<?> callerClass) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("MARINA_LOCATION"));
		setButtonsVisibility(callerClass);
	}

	private void setButtonsVisibility(Class<?> callerClass) {
		// Both buttons start hidden; only a caller that is LocationGeneratorPresenter or one of
		// its supertypes shows delete, and position tuning additionally needs the PC version.
		view.setDeleteLocationButtonVisible(false);
		view.setPositionTuneButtonVisible(false);
		if (callerClass.isAssignableFrom(LocationGeneratorPresenter.class)) {
			view.setDeleteLocationButtonVisible(true);
			view.setPositionTuneButtonVisible(getProxy().isPcVersion());
		}
	}

	@Subscribe
	public void handleEvent(LocationEvents.DeleteLocationGraphicsEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(LocationEvents.PositionTuneLocationGraphicsEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
