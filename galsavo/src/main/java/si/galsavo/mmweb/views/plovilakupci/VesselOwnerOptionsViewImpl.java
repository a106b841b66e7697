/*
 * Builds a window with three equal-width option buttons: insert owner and boat, send email, and
 * send SMS. Each button is created with the presenter event bus, a translated caption and its own
 * event object, and is then left-aligned through the web utility manager. The presenter controls
 * the window only through the caption, close and per-button visibility methods.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;

public class VesselOwnerOptionsViewImpl extends BaseViewWindowImpl implements VesselOwnerOptionsView {

	private InsertButton insertOwnerBoatButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	
	public VesselOwnerOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The layout is built after the superclass constructor has run, because it relies on the
		// event bus, proxy and layout that the superclass provides.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Each button receives its own event object, so a presenter can tell the three actions
		// apart by event type alone.
		insertOwnerBoatButton = new InsertButton(getPresenterEventBus(),
				getProxy().getTranslation("INSERT_OWNER_AND_BOAT"), new VesselOwnerEvents.VesselOwnerInsertEvent());
		insertOwnerBoatButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(insertOwnerBoatButton, getProxy().getStyleGenerator());
		
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new EmailEvents.InsertEmailEvent());
		sendEmailButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendEmailButton, getProxy().getStyleGenerator());
		
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.InsertSmsEvent());
		sendSmsButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendSmsButton, getProxy().getStyleGenerator());
		
		// The buttons appear in the window in the order they are passed here, top to bottom.
		getLayout().addComponents(insertOwnerBoatButton, sendEmailButton, sendSmsButton);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertOwnerBoatButtonVisible(boolean visible) {
		// Hiding a button removes it from view but keeps it in the layout, so showing it again
		// restores its original position.
		insertOwnerBoatButton.setVisible(visible);
	}

	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}
}
