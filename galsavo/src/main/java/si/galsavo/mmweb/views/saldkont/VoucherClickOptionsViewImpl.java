/*
 * Shows a small window of actions for a clicked voucher, which currently holds one write-off
 * button. The button is built with the presenter event bus and a VoucherWriteOffEvent, so the
 * presenter reacts to it through that bus. Notifications go to the proxy's window manager;
 * warnings, errors and questions also pass the presenter event bus along.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class VoucherClickOptionsViewImpl extends BaseViewWindowImpl implements VoucherClickOptionsView {

	private EditButton writeOffButton;
	
	public VoucherClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The caption comes from the translation key WRITE_OFF, and the event instance is given to
		// the button once, at construction.
		writeOffButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("WRITE_OFF"), new VoucherEvents.VoucherWriteOffEvent());
		// The fixed 200-point width, together with the left alignment of icon and caption, keeps
		// the button's look independent of its caption length.
		writeOffButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(writeOffButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(writeOffButton);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}     
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);		
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void setWriteOffButtonVisible(boolean visible) {
		writeOffButton.setVisible(visible);
	}
}
