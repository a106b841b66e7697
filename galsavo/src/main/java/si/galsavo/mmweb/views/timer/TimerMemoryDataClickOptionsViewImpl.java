/*
 * Builds the options window as a column of three equal-width buttons, each given the presenter bus
 * and the timer event its click is tied to, so the presenter learns of clicks only through those
 * events. The other methods pass the presenter's requests on to the shared window manager and view
 * shower from the proxy. They hand over the presenter bus each time so follow-up events return to
 * the same presenter.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class TimerMemoryDataClickOptionsViewImpl extends BaseViewWindowImpl 
		implements TimerMemoryDataClickOptionsView {

	private InfoButton showDebugInfoButton;
	private CancelButton cancelTimerButton;
	private ControlButton simulateTimerExecutionButton;
	
	public TimerMemoryDataClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	private void initLayout() {
		// Captions here are fixed English text rather than translations; all three buttons get a
		// width of 200 points and a left-aligned icon and caption so they line up in one column.
		showDebugInfoButton = new InfoButton(getPresenterEventBus(), 
				"Show debug info", new TimerDataEvents.ShowTimerDebugInfoEvent());
		showDebugInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showDebugInfoButton, 
				getProxy().getStyleGenerator());
		
		cancelTimerButton = new CancelButton(getPresenterEventBus(), 
				"Cancel timer", new TimerDataEvents.CancelTimerEvent());
		cancelTimerButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(cancelTimerButton, 
				getProxy().getStyleGenerator());
		
		simulateTimerExecutionButton = new ControlButton(getPresenterEventBus(), 
				"Simulate timer execution", new TimerDataEvents.SimulateTimerExecutionEvent());
		simulateTimerExecutionButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(simulateTimerExecutionButton, 
				getProxy().getStyleGenerator());
		
		getLayout().addComponents(showDebugInfoButton, cancelTimerButton, simulateTimerExecutionButton);
	}

	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showQuestion(String senderId, String questionMessage) {
		// Passing the presenter bus lets the answer reach the presenter's DialogButtonClickedEvent
		// handler, which matches it by the sender ID.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, questionMessage);		
	}

	@Override
	public void setCancelTimerButtonVisible(boolean visible) {
		cancelTimerButton.setVisible(visible);
	}

	@Override
	public void setSimulateTimerExecutionButtonVisible(boolean visible) {
		simulateTimerExecutionButton.setVisible(visible);
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, boolean enabled) {
		// Adds two fixed trailing arguments, null and false, that the interface does not let
		// callers set.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, 
				text, fieldHeight, null, enabled, false);
	}
}
