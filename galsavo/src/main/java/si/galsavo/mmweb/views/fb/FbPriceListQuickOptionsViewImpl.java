/*
 * A small window with one button, built in the constructor, that posts a CreatePriceListCopyEvent
 * to the presenter bus. Notifications and questions go through the window manager, and the
 * question's sender id is passed on so the reply can be matched.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;

public class FbPriceListQuickOptionsViewImpl extends BaseViewWindowImpl implements FbPriceListQuickOptionsView {
	
	private ControlButton createPriceListCopyButton;

	public FbPriceListQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The layout is built here, so the window is complete as soon as it is constructed.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	private void initLayout() {
		createPriceListCopyButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_COPY"), 
				new FbEvents.CreatePriceListCopyEvent());
		createPriceListCopyButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createPriceListCopyButton, getProxy().getStyleGenerator());
		// The single button is the window's whole content.
		getLayout().addComponents(createPriceListCopyButton);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// Passing the presenter bus and the sender id lets the dialog's reply reach the presenter
		// tagged with the same id.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		this.close();
	}
}
