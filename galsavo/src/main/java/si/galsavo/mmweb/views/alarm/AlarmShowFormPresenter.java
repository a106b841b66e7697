/*
 * Drives the dialog for one received alarm: it sets the caption and form, decides which fields are
 * editable and which buttons show, then reacts to events on its bus. Confirming completes the
 * alarm with the bean's user comment. Retiring first asks a yes/no question and acts only on a yes
 * tagged with its own sender id; both actions close the dialog and post a success event on the
 * global bus. Show details picks a view by the alarm's associated table name and loads the target
 * by the id parsed from the associated data.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class AlarmShowFormPresenter extends BasePresenter {
	
	/**
	 * Tags the retire question so that dialog answers to any other question are ignored.
	 */
	private static final String RETIRE_ALARM_SENDER_ID = "RETIRE_ALARM_SENDER_ID";
	/**
	 * Must name the same tables as the branches of showDetailsBasedOnAlarmTableData; a name listed
	 * here without a branch would show a details button that does nothing.
	 */
	private static final List<String> SUPPORTED_TABLE_NAMES = Arrays.asList("KUPCI", "PLOVILA", "REZERVAC", "M_DE_NA", "PREGLEDI",
			"PREGLEDI_PRIVEZ", "NAJAVE", "M_POGODBE", "ACTIVITY", "ASSISTANCE");

	private AlarmShowFormView view;
	private VAlarmReceive alarmReceive;

	public AlarmShowFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AlarmShowFormView view, VAlarmReceive alarmReceive) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.alarmReceive = alarmReceive;
		// Called after both fields are set, because init reads them.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("ALARM_NS"));
		// A null lookup map is passed, so this form receives no lookup lists.
		view.init(alarmReceive, null);
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		// Creation date and message are always read-only; the comment is editable only while the
		// alarm is unconfirmed.
		view.setDatumKreiranjaFieldEnabled(false);
		view.setUserMessageFieldEnabled(false);
		view.setUserCommentFieldEnabled(alarmReceive.isUnconfirmedAlarm());
	}

	private boolean isUserAlarmCreator() {
		// Compares the logged-in user with the alarm's creator using areTrimmedUpperStrEql.
		return StringUtils.areTrimmedUpperStrEql(getProxy().getUser(), alarmReceive.getUserKreiranja());
	}
	
	private void setFieldsVisibility() {
		// Retire appears only for an unconfirmed alarm viewed by its own creator.
		view.setRetireButtonVisible(alarmReceive.isUnconfirmedAlarm() && isUserAlarmCreator());
		
		// Details need a non-blank table name, non-blank associated data and a table found in
		// SUPPORTED_TABLE_NAMES.
		boolean showDetailsSupported = !StringUtils.isBlank(alarmReceive.getAsociatedTable())
				&& !StringUtils.isBlank(alarmReceive.getAsociatedData())
				&& isAssociatedTableSupported(alarmReceive.getAsociatedTable());
		view.setShowDetailsButtonVisible(showDetailsSupported);
		// Owner info is offered if either the vessel id or the customer id is present.
		view.setShowVesselOwnerInfoButtonVisible(Objects.nonNull(alarmReceive.getPlovilaId()) || Objects.nonNull(alarmReceive.getKupciId()));
		view.setConfirmButtonVisible(alarmReceive.isUnconfirmedAlarm());
	}
	
	private boolean isAssociatedTableSupported(String associatedTable) {
		// True as soon as any supported name matches the alarm's table name.
		return SUPPORTED_TABLE_NAMES.stream().anyMatch(tn -> StringUtils.areTrimmedStrEql(tn, alarmReceive.getAsociatedTable()));
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		// The back-end call comes first: if it throws, the dialog stays open and no success event
		// is posted. The comment sent is whatever the alarm bean holds at click time.
		getEjbProxy().getAlarm().completeAlarm(alarmReceive.getIdAlarm(), getProxy().getUser(), alarmReceive.getUserComment());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new AlarmEvents.AlarmConfirmSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.RetireAlarmEvent event) {
		view.showQuestion(RETIRE_ALARM_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Both conditions are needed: the answer must belong to the retire question and be a yes.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), RETIRE_ALARM_SENDER_ID) && event.getDialogButtonType().isYes()) {
			doActionOnAlarmRetireConfirmation();
		}
	}
	
	private void doActionOnAlarmRetireConfirmation() {
		// Same order as confirm: the back-end call comes before the notification, closing and the
		// global event.
		getEjbProxy().getAlarm().retireAlarm(alarmReceive.getIdAlarm());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new AlarmEvents.AlarmRetireSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.ShowAlarmDetailsEvent event) {
		showDetailsBasedOnAlarmTableData();
	}

	/**
	 * A table name with no matching branch does nothing.
	 */
	private void showDetailsBasedOnAlarmTableData() {
		if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "KUPCI")) {
			showOwnerInfoView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "PLOVILA")) {
			showVesselOwnerInfoView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "REZERVAC")) {
			showReservationFormView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "M_DE_NA")) {
			showWorkOrderFormView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "PREGLEDI")) {
			showVesselReviewFormView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "PREGLEDI_PRIVEZ")) {
			showBerthReviewFormView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "NAJAVE")) {
			showCranePlanningAndCraneFormView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "M_POGODBE")) {
			showContractFormView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "ACTIVITY")) {
			showVesselOrOwnerInfoView();
		} else if (StringUtils.areTrimmedStrEql(alarmReceive.getAsociatedTable(), "ASSISTANCE")) {
			showAssistanceFormView();
		}
	}

	private void showOwnerInfoView() {
		// The associated data holds the target id as text, converted to Long by getLongFromStr;
		// the same holds for every loader below.
		view.showOwnerInfoView(StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
	}
	
	private void showVesselOwnerInfoView() {
		view.showVesselOwnerInfoView(StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
	}
	
	private void showReservationFormView() {
		Rezervac rezervac = getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
		view.showReservationFormView(rezervac);
	}
	
	private void showWorkOrderFormView() {
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
		view.showWorkOrderFormView(mDeNa);
	}
	
	private void showVesselReviewFormView() {
		Pregledi pregledi = getEjbProxy().getUtils().findEntity(Pregledi.class, StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
		view.showVesselReviewFormView(pregledi);
	}

	private void showBerthReviewFormView() {
		PreglediPrivez preglediPrivez = getEjbProxy().getUtils().findEntity(PreglediPrivez.class, StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
		view.showBerthReviewFormView(preglediPrivez);
	}
	
	private void showCranePlanningAndCraneFormView() {
		Najave najave = getEjbProxy().getUtils().findEntity(Najave.class, StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
		// Builds a planner filter from the loaded announcement's type, date and location,
		// including completed entries, then opens the planner and the crane form for that
		// announcement.
		VNajave najaveFilterData = new VNajave();
		najaveFilterData.addPlannerTypeToTypes(najave.getVrstaNajave());
		najaveFilterData.setTimelineDateFilter(najave.getDatum());
		najaveFilterData.setNnlocationId(najave.getNnlocationId());
		najaveFilterData.setShowCompleted(true);
		view.showCranePlanningView(najaveFilterData);
		view.showCraneFormView(najave);
	}
	
	private void showContractFormView() {
		MPogodbe mPogodbe = getEjbProxy().getUtils().findEntity(MPogodbe.class, StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
		view.showContractFormView(mPogodbe);
	}
	
	private void showVesselOrOwnerInfoView() {
		// For ACTIVITY the vessel id wins over the customer id; with neither present, nothing
		// opens.
		if(Objects.nonNull(alarmReceive.getPlovilaId())) {
			view.showVesselOwnerInfoView(alarmReceive.getPlovilaId());
		} else if(Objects.nonNull(alarmReceive.getKupciId())) {
			view.showOwnerInfoView(alarmReceive.getKupciId());
		}
	}
	
	private void showAssistanceFormView() {
		Assistance assistance = getEjbProxy().getUtils().findEntity(Assistance.class, StringUtils.getLongFromStr(alarmReceive.getAsociatedData()));
		view.showAssistanceFormView(assistance);		
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		// Same priority as the ACTIVITY branch: the vessel id first, then the customer id.
		if(Objects.nonNull(alarmReceive.getPlovilaId())) {
			view.showVesselOwnerInfoView(alarmReceive.getPlovilaId());
		} else if(Objects.nonNull(alarmReceive.getKupciId())) {
			view.showOwnerInfoView(alarmReceive.getKupciId());
		}
	}
}
