/*
 * Edits one activity of an owner in a form. Whether it inserts or edits is fixed by whether the
 * activity already has an id. The constructor fills defaults, binds the form with the
 * activity-type list and sets required fields, the delete button and the send-email button. Bus
 * events then save, delete or close the form. A save can go on into an alarm form, and a saved
 * email marks the activity completed and saves it again. Each successful write or delete is posted
 * on the global bus with the activity.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class OwnerActivityFormPresenter extends BasePresenter{
	
	private OwnerActivityFormView view;
	
	private Long idKupca;
	private Activity activity;
	/**
	 * Set once at construction; it picks the caption and controls the delete and send-email
	 * buttons.
	 */
	private boolean insertOperation;
	
	public OwnerActivityFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerActivityFormView view, Long idKupca, Activity activity) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idKupca = idKupca;
		this.activity = activity;
		insertOperation = activity.getIdActivity() == null;
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		// Yields the ACTIVITY_NS translation, then " - ", then the INSERT_V or EDIT_V translation.
		String caption = getProxy().getTranslation("ACTIVITY_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// Defaults are applied before view.init so the bound form shows them.
		setDefaultValues();
		view.init(activity, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		if(Objects.isNull(activity.getDateFrom())) {
			// An empty start date takes the database's current date, not the client clock.
			activity.setDateFrom(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if(StringUtils.isBlank(activity.getStatus())) {
			activity.setStatus(Activity.ActivityStatus.NEW.getCode());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		ListDataSource<NnactivityType> activityTypeDS = new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntries(NnactivityType.class, "akt", YesNoKey.YES.engVal(), false), NnactivityType.class);
		dataSourceMap.put("activityType", activityTypeDS);
		
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setDateFromFieldInputRequired();
		view.setActivityTypeFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setDeleteOwnerActivityButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		// Send email shows only when editing an existing activity whose type code maps to EMAIL.
		NnactivityType activityType = getEjbProxy().getUtils().findEntity(NnactivityType.class, activity.getActivityType());
		view.setSendEmailButtonVisible(!insertOperation && NnactivityType.ActivityType.fromString(activityType.getSifra()) == NnactivityType.ActivityType.EMAIL);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		doActionOnButtonDeleteClick();
	}

	private void doActionOnButtonDeleteClick() {
		// Delete is reachable only in edit mode, since the button is disabled for inserts.
		getEjbProxy().getActivity().markActivityAsDeleted(getMarinaProxy(), activity);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new OwnerActivityEvents.OwnerActivityDeleteFromDBSuccessEvent().setEntity(activity));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * Returns true once saved. On a CheckException it shows the message as a warning, keeps the
	 * form open and returns false, so the alarm handler adds no alarm.
	 */
	private boolean doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// In insert mode the id is cleared before every save, so the service treats the
				// activity as new.
				activity.setIdActivity(null);
			}
			getEjbProxy().getOwnerActivity().checkAndInsertOrUpdateKupciActivity(getMarinaProxy(), idKupca, activity);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new OwnerActivityEvents.OwnerActivityWriteToDBSuccessEvent().setEntity(activity));
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.ConfirmOwnerActivityAndInsertAlarmEvent event) {
		if(doActionOnButtonConfirmClick()) {
			AlarmData alarmData = new AlarmData();
			alarmData.setAsociatedTable("ACTIVITY");
			// The alarm points at the saved activity through the table name ACTIVITY and its id as
			// text.
			alarmData.setAsociatedData(StringUtils.getStringFromLong(activity.getIdActivity()));
			alarmData.setIdLastnika(idKupca);
			alarmData.setIdPlovila(activity.getIdPlovila());
			// The type's opis and ": " come before the description; for example, opis "Call" with
			// a null description gives "Call: ".
			alarmData.setUserMessage(getActivityTypeDescription() + StringUtils.emptyIfNull(activity.getDescription()));
			// The alarm falls due on the activity's start date.
			alarmData.setDatumZapadlost(DateUtils.convertLocalDateToDate(activity.getDateFrom()));
			view.showAlarmDataFormView(alarmData);
		}
	}

	private String getActivityTypeDescription() {
		NnactivityType activityType = getEjbProxy().getEntityManager().find(NnactivityType.class, activity.getActivityType());
		if(activityType != null){
			return activityType.getOpis() + ": ";
		} 
		// Empty when no type is found, so the alarm message is then only the description.
		return "";
	}
	
	@Subscribe
	public void handleEvent(OwnerEmailEvents.InsertOwnerEmailEvent event) {
		Email email = new Email();
		// The email starts with the activity's description, has no attachments, is not
		// template-made and is addressed only to this owner.
		email.setTekst(activity.getDescription());
		view.showEmailFormView(email, null, false, Arrays.asList(idKupca));
	}

	@Subscribe
	public void handleEvent(EmailEvents.EmailWriteToDBSuccessEvent event) {
		// The activity is marked completed once the email is saved, then saved again through the
		// normal confirm path.
		activity.setCompleted(YesNoKey.YES.engVal());
		doActionOnButtonConfirmClick();
	}
}
