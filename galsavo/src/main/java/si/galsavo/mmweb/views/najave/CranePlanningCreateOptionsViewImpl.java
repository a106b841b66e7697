/*
 * Window showing two buttons of equal width, one for a crane form and one for a reservation form.
 * Each button is created with the presenter bus and an event of a type that
 * CranePlanningCreateOptionsPresenter subscribes to. That ties the button choices to the
 * presenter, which closes this window and forwards the event.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class CranePlanningCreateOptionsViewImpl extends BaseViewWindowImpl implements CranePlanningCreateOptionsView {

	private TableButton craneButton;
	private TableButton reservationButton;
	
	public CranePlanningCreateOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	private void initLayout() {
		// The button's caption is a translation lookup; the event instance it carries is the type
		// handled by the presenter's crane handler.
		craneButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("CRANE_NS"), new AnnouncementEvents.ShowCraneFormViewEvent());
		// Both buttons get 200 points so they line up as a uniform column.
		craneButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(craneButton, getProxy().getStyleGenerator());
		reservationButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("RESERVATION_NS"), new ReservationEvents.ShowReservationFormViewEvent());
		reservationButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reservationButton, getProxy().getStyleGenerator());
		getLayout().addComponents(craneButton, reservationButton);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
}
