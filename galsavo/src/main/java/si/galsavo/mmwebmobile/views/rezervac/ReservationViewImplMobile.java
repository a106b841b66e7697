/*
 * Mobile reservation timeline view. Construction registers the scheduler stylesheet on the current
 * page and puts a drop-down button in the navigation bar's right slot. The presenter then calls
 * addReservationFilterFormView and addTimelineView to build the filter form and host the
 * JavaScript timeline. Most show methods pass the presenter event bus to the mobile view shower,
 * so the views they open post to the same presenter. The filter form view is kept in a field, and
 * showReservationFilterFormView navigates only once addReservationFilterFormView has created it.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.rezervac.ReservationFilterFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTimelineView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.uiutils.button.DropDownButton;

public class ReservationViewImplMobile extends BaseViewNavigationImplMobile implements ReservationTimelineView {

	/**
	 * Null until addReservationFilterFormView runs. showReservationFilterFormView checks for that
	 * null case.
	 */
	private ReservationFilterFormViewImplMobile reservationFilterFormViewImplMobile;

	public ReservationViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Runs after the base constructor, so the stylesheet and button are in place before any
		// presenter call.
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initView() {
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		// Page.getCurrent() gives the page of the current Vaadin request, so this view must be
		// built while a UI request is being handled.
		Page.getCurrent().getStyles().add(resource);
		addButtons();
	}

	private void addButtons() {
		HorizontalLayout buttonsHL = new HorizontalLayout();
		buttonsHL.setSpacing(true);

		// Has an empty caption and is given the presenter bus rather than a local one.
		DropDownButton dropDownButton = new DropDownButton(getPresenterEventBus(), "");

		buttonsHL.addComponents(dropDownButton);
		setRightComponent(buttonsHL);
	}

	@Override
	public ReservationFilterFormPresenter addReservationFilterFormView(ProxyData proxyData, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		// A bus private to the filter form and its presenter. It keeps form traffic off this
		// view's presenter bus, which the presenter receives as a separate argument.
		EventBus localEventBus = new EventBus();
		// Replaces any earlier form view. A later showReservationFilterFormView opens the most
		// recently created one.
		reservationFilterFormViewImplMobile = new ReservationFilterFormViewImplMobile(localEventBus, getProxy());
		return new ReservationFilterFormPresenter(getPresenterEventBus(),
				localEventBus, proxyData, reservationFilterFormViewImplMobile, rezervacFilterData, nnprivezFilterData);
	}

	@Override
	public void addTimelineView(TimelineComponentJS timelineComponentJS) {
		// A CustomLayout named "timeline" renders the template of that name from the theme.
		// setSizeFull lets the timeline fill the view.
		CustomLayout customLayout = new CustomLayout("timeline");
		customLayout.setSizeFull();
		customLayout.addComponent(timelineComponentJS);
		getLayout().addComponent(customLayout);
		// Called only after the component sits in the layout and the layout sits in the view's
		// layout.
		timelineComponentJS.initTimeline();
	}

	@Override
	public int getViewWidth() {
		// Reports the browser window width in pixels, not the measured width of this view's
		// components.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	protected void onBecomingVisible() {
		super.onBecomingVisible();
		// The base handling runs first, then an event tells the presenter each time the view is
		// shown again.
		getPresenterEventBus().post(new ViewBecomingVisibleEvent());
	}

	@Override
	public void showWarning(String warning) {
		// Warnings go through the mobile window manager, given the presenter bus.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {

	}

	@Override
	public void showNotificationWithDelay(String message, int delayMsec) {

	}

	@Override
	public void showTrayNotification(String message) {
		// Shows the message as a Vaadin tray notification in the corner, without blocking the
		// screen.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);

	}

	@Override
	public void showContextClickOptionsView() {

	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {

	}

	@Override
	public void showReservationFilterFormView() {
		if (reservationFilterFormViewImplMobile != null) {
			// Navigation pushes the stored form view onto the mobile navigation stack.
			getProxy().getNavigationViewManager().navigateTo(reservationFilterFormViewImplMobile);
		}
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac, Rezervac rezervacToCompare) {
		getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac, rezervacToCompare);
	}

	@Override
	public void showReservationsManagementView(Class<?> callerClass, VReservation reservationFilterData,
			boolean onlyForwardReservationSelection) {

	}

	@Override
	public void showReservationLegendView(ReservationLegendPresenter.ReservationLegendParam reservationLegendParam) {

	}

	@Override
	public void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail) {

	}

	@Override
	public void showTimelineExportFormView(ExportConfig exportConfig) {

	}

	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass) {
		// Passes false for both trailing options of the vessel owner manager.
		getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass, false, false);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		// Like the other info views, this passes only the id. The view shower loads the berth.
		getProxy().getViewShowerMobile().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}

}
