/*
 * Builds a Vaadin window holding three stacked ControlButtons, each 200 points wide with icon and
 * caption aligned left. Each button is given the presenter event bus and its own event object,
 * which it posts there; the presenter's handlers act on these events. The presenter then calls the
 * setters to hide, show, enable or disable the buttons. Notifications, warnings and the follow-up
 * form are routed through the managers supplied by the proxy data.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;

public class AttachmentQuickOptionsViewImpl extends BaseViewWindowImpl implements AttachmentQuickOptionsView {

	private ControlButton turnOnAttachmentButton;
	private ControlButton turnOffAttachmentButton;
	private ControlButton detachBoatButton;

	public AttachmentQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// initLayout() runs after the base constructor, because it adds the buttons to the layout
		// that the base window provides.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// The event object is created once here and is bound to this button, together with the
		// presenter bus it is posted on.
		turnOnAttachmentButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("TURN_ON"), new AttachmentEvents.TurnOnAttachmentEvent());
		turnOnAttachmentButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(turnOnAttachmentButton, getProxy().getStyleGenerator());
		getLayout().addComponent(turnOnAttachmentButton);
		
		turnOffAttachmentButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("TURN_OFF"), new AttachmentEvents.TurnOffAttachmentEvent());
		turnOffAttachmentButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(turnOffAttachmentButton, getProxy().getStyleGenerator());
		getLayout().addComponent(turnOffAttachmentButton);

		// The detach caption is built from two translations joined by a single space.
		detachBoatButton = new ControlButton(getPresenterEventBus(), 
				new StringBuilder(String.valueOf(getProxy().getTranslation("DETACH_NS"))).append(" ").append(getProxy().getTranslation("VESSEL_NS")).toString(), new AttachmentEvents.DetachBoatEvent());
		detachBoatButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(detachBoatButton, getProxy().getStyleGenerator());
		getLayout().addComponent(detachBoatButton);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showWarning(String warning) {
		// Unlike notifications, warnings are given the presenter bus along with the text.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		// Closing the window ends the quick-options dialog after a successful on or off switch.
		close();
	}

	@Override
	public void setOnButtonVisible(boolean visible) {
		// The button fields are set in initLayout(), so the setters depend on the constructor
		// having finished.
		turnOnAttachmentButton.setVisible(visible);
	}

	@Override
	public void setOffButtonVisible(boolean visible) {
		turnOffAttachmentButton.setVisible(visible);
	}

	@Override
	public void setOnButtonEnabled(boolean enabled) {
		turnOnAttachmentButton.setEnabled(enabled);
	}

	@Override
	public void setOffButtonEnabled(boolean enabled) {
		turnOffAttachmentButton.setEnabled(enabled);		
	}
	
	@Override
	public void setDetachBoatButtonEnabled(boolean enabled) {
		detachBoatButton.setEnabled(enabled);		
	}	

	@Override
	public void showCounterInventoryStateFormView(Long nnprikljId) {
		// Opens the counter inventory state form for this attachment; it is no web call (null).
		getProxy().getViewShower().showCounterInventoryStateFormView(getPresenterEventBus(), nnprikljId, null);
	}

}
