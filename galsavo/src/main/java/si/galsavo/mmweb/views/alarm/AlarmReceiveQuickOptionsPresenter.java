/*
 * Runs the small options window opened by right-clicking an alarm receive row: it sets the
 * window's caption, shows its show-recipients button and passes that button's event on.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class AlarmReceiveQuickOptionsPresenter extends BasePresenter {

	private AlarmReceiveQuickOptionsView view;

	public AlarmReceiveQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AlarmReceiveQuickOptionsView view,
			VAlarmReceive alarmReceive) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("ALARM_NS"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setShowAllRecipientsButtonVisible(true);
	}

	@Subscribe
	public void handleEvent(AlarmEvents.ShowAllAlarmRecipientsEvent event) {
		// Closes this window first, then posts the same event object again on the global event
		// bus, outside this window's own presenter bus.
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
