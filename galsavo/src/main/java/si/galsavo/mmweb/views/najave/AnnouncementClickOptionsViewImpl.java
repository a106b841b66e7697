/*
 * Window for the options presenter, holding one cancel button wired to the presenter's event bus.
 * The layout is built inside the constructor, so the button exists before the presenter, which is
 * given this view, calls setCancelAnnouncementButtonEnabled.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;

public class AnnouncementClickOptionsViewImpl extends BaseViewWindowImpl implements AnnouncementClickOptionsView {

	private DeleteButton cancelAnnouncementButton;
	
	public AnnouncementClickOptionsViewImpl(EventBus viewEventBus, ProxyViewData proxy) {
		super(viewEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// A single CancelAnnouncementEvent instance is created here and carried by the button on
		// each click; the presenter's subscriber deletes the record when it receives it.
		cancelAnnouncementButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"), new AnnouncementEvents.CancelAnnouncementEvent());
		cancelAnnouncementButton.setWidth(200, Sizeable.Unit.POINTS);
		// Uses the shared utility and style generator so the icon and caption line up left, like
		// the other option windows.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(cancelAnnouncementButton, getProxy().getStyleGenerator());
		getLayout().addComponents(new Component[]{cancelAnnouncementButton});
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		// A Vaadin tray notification shows in a screen corner and goes away by itself, without
		// blocking the UI.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void setCancelAnnouncementButtonEnabled(boolean isEnabled) {
		cancelAnnouncementButton.setEnabled(isEnabled);
	}
	
}
