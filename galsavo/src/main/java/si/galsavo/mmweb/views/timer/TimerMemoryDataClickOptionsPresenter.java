/*
 * Shows a small options window for one in-memory timer and carries out what the user picks there:
 * show its debug text, cancel it after a yes/no question, or run its timeout once for debugging.
 * The constructor sets the caption and the button visibility. Each button's event then arrives at
 * a handler here, which closes the window before acting. Cancelling takes two steps: the question,
 * then a DialogButtonClickedEvent carrying the matching sender ID.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.utils.data.TimerMemoryData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class TimerMemoryDataClickOptionsPresenter extends BasePresenter {

	/**
	 * Tags the confirmation question so the dialog handler can tell its answer apart from other
	 * dialogs on the same bus.
	 */
	private static final String TIMER_CANCEL_SENDER_ID = "TIMER_CANCEL_SENDER_ID";
	
	private TimerMemoryDataClickOptionsView view;
	private TimerMemoryData timerMemoryData;
	
	public TimerMemoryDataClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			TimerMemoryDataClickOptionsView view,  TimerMemoryData timerMemoryData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.timerMemoryData = timerMemoryData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP")
				+ " - " + getProxy().getTranslation("TIMER_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// Both timer actions need a non-blank info value, which doubles as the timer's ID when
		// cancelling; the debug info button is never toggled here and stays visible.
		view.setCancelTimerButtonVisible(getProxy().isInfoUser() && StringUtils.isNotBlank(timerMemoryData.getInfo()));
		view.setSimulateTimerExecutionButtonVisible(getProxy().isInfoUser() && StringUtils.isNotBlank(timerMemoryData.getInfo()));
	}

	@Subscribe
	public void handleEvent(TimerDataEvents.ShowTimerDebugInfoEvent event) {
		view.closeView();
		String debugInfo = timerMemoryData.getDebugInfo();
		view.showSimpleTextFormView(null, getProxy().getTranslation("TIMER_NS"), 
				"Debug info", debugInfo, 200, false);
	}
	
	@Subscribe
	public void handleEvent(TimerDataEvents.CancelTimerEvent event) {
		view.closeView();
		view.showQuestion(TIMER_CANCEL_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Any other answer, or a yes coming from a different dialog, does nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), TIMER_CANCEL_SENDER_ID)
				&& event.getDialogButtonType().isYes()) {
			doActionOnTimerCancelConfirmation();
		} 
	}
	
	private void doActionOnTimerCancelConfirmation() {
		getEjbProxy().getTimer().cancelTimerById(timerMemoryData.getInfo());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		// Posted on the global bus so listeners outside this window can react; the manager
		// presenter reloads its table on this event.
		getGlobalEventBus().post(new TimerDataEvents.CancelTimerSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(TimerDataEvents.SimulateTimerExecutionEvent event) {
		view.closeView();
		StringBuilder debugInfo = new StringBuilder();
		// The call writes its trace into the builder, which is then shown in a disabled text field
		// 200 high.
		getEjbProxy().getTimer().performTimerTimeoutForDebugPurposes(timerMemoryData.getTimer(), debugInfo);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.showSimpleTextFormView(null, getProxy().getTranslation("TIMER_NS"), 
				"Execution info", debugInfo.toString(), 200, false);
	}
}
