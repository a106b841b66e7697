/*
 * Shows a popover with one full-width button that offers to cancel an announcement. A click posts
 * a cancel event on the presenter bus and does nothing else. The remaining methods let the
 * presenter close the popover, show a tray notification, or enable and disable the button.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.Notification;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.views.najave.AnnouncementClickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webmobilecommon.enums.Const;

public class AnnouncementClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements AnnouncementClickOptionsView {

	/**
	 * Kept as a field so setCancelAnnouncementButtonEnabled can toggle it after the layout is
	 * built.
	 */
	private Button cancelAnnouncementButton;
	
	public AnnouncementClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The popover width and height come from shared constants.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH, Const.POPOVER_HEIGHT);
		initView();
	}
	
	@Override
	public void setViewCaption(String caption) {
		// Sets the caption on the navigation view inside the popover, not on the popover itself.
		getNavigationView().setCaption(caption);		
	}

	private void initView() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		cancelAnnouncementButton = new Button(getProxy().getTranslation("CANCEL_V"));
		cancelAnnouncementButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		cancelAnnouncementButton.addClickListener(cancelAnnouncementButtonClickListener);
		
		contentGroup.addComponent(cancelAnnouncementButton);
		
		// Adds the group to the layout supplied by the base popover class.
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * This field is set before the constructor body runs, so it is not null when initView attaches
	 * it.
	 */
	private ClickListener cancelAnnouncementButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new AnnouncementEvents.CancelAnnouncementEvent());
		}
	};

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		// A tray notification does not block the user while it is shown.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void setCancelAnnouncementButtonEnabled(boolean enabled) {
		cancelAnnouncementButton.setEnabled(enabled);
	}
}
