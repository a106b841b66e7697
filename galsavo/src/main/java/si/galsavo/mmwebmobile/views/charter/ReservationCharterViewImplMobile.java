/*
 * Mobile timeline screen for charter reservations. The constructor adds the scheduler stylesheet
 * to the current page and puts an insert button and a drop-down button in the navigation bar. The
 * presenter then calls addReservationCharterFilterFormView, which builds a filter form view and
 * presenter on a fresh local bus and keeps the view so it can be opened later. It also calls
 * addTimelineView, which embeds the JavaScript timeline in a theme layout. Form, owner-info,
 * warning and notification requests are forwarded to the proxy's managers along with the presenter
 * bus. Becoming visible posts a ViewBecomingVisibleEvent on that bus.
 */
package si.galsavo.mmwebmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.charter.ReservationCharterFilterFormPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterTimelineView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.uiutils.button.DropDownButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ReservationCharterViewImplMobile extends BaseViewNavigationImplMobile implements ReservationCharterTimelineView {

	private ReservationCharterFilterFormViewImplMobile reservationCharterFilterFormViewImplMobile;
	
	public ReservationCharterViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initView();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initView() {
		// Page.getCurrent() is only set while a Vaadin request is being handled, so this
		// constructor relies on being called within one.
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.getCurrent().getStyles().add(resource);
		addButtons();
	}
	
	private void addButtons() {
		HorizontalLayout buttonsHL = new HorizontalLayout();
		buttonsHL.setSpacing(true);
		
		// Both buttons are given an empty caption and post to the presenter bus.
		DropDownButton dropDownButton = new DropDownButton(getPresenterEventBus(), "");
		// The insert button is built with a ShowReservationCharterFormViewEvent, which links it to
		// opening the reservation form.
		InsertButton insertReservationCharterButton = new InsertButton(getPresenterEventBus(), "", new ReservationCharterEvents.ShowReservationCharterFormViewEvent());
		
		// The insert button is placed to the left of the drop-down button.
		buttonsHL.addComponents(insertReservationCharterButton, dropDownButton);
		setRightComponent(buttonsHL);
	}

	@Override
	public ReservationCharterFilterFormPresenter addReservationCharterFilterFormView(ProxyData proxyData) {
		EventBus localEventBus = new EventBus();
		// The view is kept in a field because showReservationCharterFilterFormView navigates to
		// this same instance later.
		reservationCharterFilterFormViewImplMobile = new ReservationCharterFilterFormViewImplMobile(localEventBus, getProxy());
		
		// The presenter gets both the screen's presenter bus and the new local bus, and only the
		// presenter is returned to the caller.
		return new ReservationCharterFilterFormPresenter(getPresenterEventBus(), 
				localEventBus, proxyData, reservationCharterFilterFormViewImplMobile);
	}
	
	@Override
	public void addTimelineView(TimelineComponentJS timelineComponentJS) {
		// The CustomLayout is built from a theme template named "timeline" and fills the available
		// space.
		CustomLayout customLayout = new CustomLayout("timeline");
		customLayout.setSizeFull();
		customLayout.addComponent(timelineComponentJS);
		getLayout().addComponent(customLayout);
		// initTimeline is called only after the component has been placed in the layout and the
		// layout added to the view.
		timelineComponentJS.initTimeline();
	}
	
	@Override
	public int getViewWidth() {
		// Returns the browser window width in pixels, not the width of this view or its layout.
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	protected void onBecomingVisible() {
		// The base handling runs first, then presenter-side listeners are notified through the
		// presenter bus.
		super.onBecomingVisible();
		getPresenterEventBus().post(new ViewBecomingVisibleEvent());
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showInfoNotificationWithDelay(String message, int delayMsec) {
		
	}
	
	@Override
	public void showInfoNotification(String message) {
		
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}
	
	@Override
	public void showContextClickOptionsView() {
		
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	
	}
	
	@Override
	public void showReservationCharterFilterFormView() {
		// The filter form view only exists after addReservationCharterFilterFormView; before that,
		// this call does nothing.
		if (reservationCharterFilterFormViewImplMobile != null) {
			getProxy().getNavigationViewManager().navigateTo(reservationCharterFilterFormViewImplMobile);
		}
	}
	
	@Override
	public void showReservationCharterFormView(Rezervacije rezervacije) {
		getProxy().getViewShowerMobile().showReservationCharterFormView(getPresenterEventBus(), rezervacije);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// The vessel id is passed on unchanged together with the presenter bus.
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

}
