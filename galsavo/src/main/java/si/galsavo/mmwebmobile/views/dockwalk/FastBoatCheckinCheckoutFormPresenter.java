/*
 * Presenter for the form that confirms a fast boat check-in or checkout with two dates. The
 * constructor fills missing dates in the given FastBoatCheckData before the view builds its form,
 * then marks both date fields required and enables them only for users with the CHRETDATE right. A
 * confirm click opens a yes/no question tagged with a sender id. A yes answer carrying that id
 * runs the backend call, shows a notification, navigates back and posts a success event on the
 * global bus.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.FastBoatCheckData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class FastBoatCheckinCheckoutFormPresenter extends BasePresenter {
	
	/**
	 * Dialog answers are matched against this id, so answers to dialogs opened by other components
	 * on the same bus are ignored.
	 */
	private final String FAST_BOAT_CHECKIN_CHECKOUT_CONFIRM_SENDER_ID = "FAST_BOAT_CHECKIN_CHECKOUT_CONFIRM_SENDER_ID";
	
	private FastBoatCheckinCheckoutFormView view;
	private FastBoatCheckData fastBoatCheckData;

	public FastBoatCheckinCheckoutFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FastBoatCheckinCheckoutFormView view, FastBoatCheckData fastBoatCheckData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fastBoatCheckData = fastBoatCheckData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("FAST_BOAT_CHECKIN"));
		// Must run before view.init so the form is created from a bean that already holds the
		// default dates.
		setDefaultValues();
		// No data-source map is passed; the form built by the view shows only the two date fields.
		view.init(fastBoatCheckData, null);
		// These run after init because they look up fields that init creates.
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private void setDefaultValues() {
		// Uses the database's current date; only null dates are replaced, so with a check-in date
		// already set and checkout null, only checkout becomes today.
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if (Objects.isNull(fastBoatCheckData.getCheckinDate())) {
			fastBoatCheckData.setCheckinDate(currentDate);
		}
		if (Objects.isNull(fastBoatCheckData.getCheckoutDate())) {
			fastBoatCheckData.setCheckoutDate(currentDate);
		}
	}
	
	private void setRequiredFields() {
		view.setCheckinDateFieldInputRequired();
		view.setCheckoutDateFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Without the right, both fields stay disabled and keep their current or defaulted values.
		boolean hasRightChangeDate = getProxy().doesUserHaveRight(RightsPravica.CHRETDATE);
		view.setCheckinDateFieldEnabled(hasRightChangeDate);
		view.setCheckoutDateFieldEnabled(hasRightChangeDate);
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.showQuestion(FAST_BOAT_CHECKIN_CHECKOUT_CONFIRM_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), FAST_BOAT_CHECKIN_CHECKOUT_CONFIRM_SENDER_ID)) {
			// Any other button leaves the form open and unchanged.
			if(event.getDialogButtonType().isYes()) {
				performFastBoatCheckinCheckout();
			}
		}
	}

	private void performFastBoatCheckinCheckout() {
		// If this call throws, the notification, close and success event that follow never happen.
		getEjbProxy().getRezervacCaller().performFastCheckinOrCheckoutForBoats(getMarinaProxy(), fastBoatCheckData);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Posted after closing; FastBoatCheckinCheckoutPresenter subscribes to it and closes its
		// own view as well.
		getGlobalEventBus().post(new VesselEvents.FastBoatCheckinCheckoutSuccessEvent());
	}
}
