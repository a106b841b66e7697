/*
 * Drives the dialog that lists alarming event situations, doing all its setup from the
 * constructor. It captions and builds the view, decides whether the confirm button is shown, and
 * adds one label per situation description. Cancel only closes the dialog. Confirm closes it and
 * then posts ConfirmAlarmingEventSituationsEvent on the global bus.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class EventSituationAlarmPresenter extends BasePresenter {

	private EventSituationAlarmView view;
	private List<EventSituation> alarmEventSituations;
	
	public EventSituationAlarmPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventSituationAlarmView view, List<EventSituation> alarmEventSituations) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.alarmEventSituations = alarmEventSituations;
		// init reads alarmEventSituations, so it is called only after both fields are assigned.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("ALARMING_SITUATIONS"));
		view.init();
		
		setFieldsVisibility();
		refreshAlarmingSituations();
	}

	private void setFieldsVisibility() {
		// blockExecution is an English yes/no string parsed to a boolean. For example, if one of
		// three situations parses as true, confirm is shown only when the user holds
		// ENABLE_PREVENTED_BOAT_EVENT_EXECUTION. An empty list matches nothing, so confirm stays
		// visible.
		boolean anyEventSituationBlocking = alarmEventSituations.stream()
				.anyMatch(s -> StringUtils.getBoolFromEngStr(s.getBlockExecution()));
		view.setConfirmButtonVisible(!anyEventSituationBlocking
				|| getMarinaProxy().doesUserHaveRight(RightsPravica.ENABLE_PREVENTED_BOAT_EVENT_EXECUTION));
	}

	private void refreshAlarmingSituations() {
		List<String> situationsToResolveStrList = alarmEventSituations.stream()
				.map(s -> s.getSituationDescription()).collect(Collectors.toList());
		// The collected list is never null, so this only stops early for an empty situation list,
		// which leaves the view with no labels.
		if(Utils.isNullOrEmpty(situationsToResolveStrList)) {
			return;
		}
		for(String situationToResolveStr : situationsToResolveStrList) {
			// Each description is prefixed with "- ", so "Low water" is shown as "- Low water".
			view.addSituationLabel(new StringBuilder("- ").append(situationToResolveStr).toString());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.closeView();
		// The view is closed before the confirmation is broadcast on the global bus.
		getGlobalEventBus().post(new SituationEvents.ConfirmAlarmingEventSituationsEvent());
	}

}
