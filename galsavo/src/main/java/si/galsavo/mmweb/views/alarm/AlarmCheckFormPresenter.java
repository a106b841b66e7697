/*
 * Runs the dialog that creates or edits one AlarmCheck. It treats the entity as new when its sifra
 * is null, fills defaults and passes the bean and its choice lists to the view. It then reacts to
 * events posted on the presenter bus. The handlers read values straight from the entity that the
 * view's form is bound to. A confirmed save goes through the EJB layer and, on success, the window
 * closes and a success event carrying the entity is posted on the global bus.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.enums.AlarmPriority;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AlarmCheckFormPresenter extends BasePresenter {
	
	private AlarmCheckFormView view;
	private AlarmCheck alarmCheck;
	/**
	 * True when the entity arrived without a sifra. It sets the caption, whether defaults apply
	 * and whether sifra is editable, and it is passed to the save call.
	 */
	private boolean insertOperation;
	
	/**
	 * Stays false while init builds and fills the view, so field-change events fired during setup
	 * are ignored. It is set to true only after init returns.
	 */
	private boolean viewInitialized;
	
	public AlarmCheckFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AlarmCheckFormView view, AlarmCheck alarmCheck) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.alarmCheck = alarmCheck;
		// A null key means a new record; for example, the manager screen opens the form with new
		// AlarmCheck(), which makes this an insert.
		this.insertOperation = alarmCheck.getSifra() == null;
		
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}
	
	/**
	 * Defaults must be set before view.init so the form shows them. Required marks and enabling
	 * must come after it, because they look up fields that view.init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(alarmCheck, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		// The caption is, for example, the ALARM_NS translation followed by " - " and the INSERT_V
		// translation when inserting.
		String caption = getProxy().getTranslation("ALARM_NS") + " - ";
		if(insertOperation) {
			caption = caption + getProxy().getTranslation("INSERT_V");
		} else {
			caption = caption + getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Applies only to new records: a blank active value becomes YES's English value, and existing
	 * records are left untouched.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(alarmCheck.getActive())) {
			alarmCheck.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Maps property ids to choice lists for the select fields. Priority options are localised,
	 * idTimerData lists active user-created ALARM_CHECK timers, and messageTag offers tags from
	 * six entity types.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("priority", new ListDataSource<>(AlarmPriority.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("idTimerData", new ListDataSource<>(getProxy().getEjbProxy().getTimerData()
				.getActiveUserCreatedTimerDataByIdType(TimerData.TimerIdType.ALARM_CHECK), TimerData.class));
		List<NameValueData> customNameTags = Plovila.PlovilaInstructionTag.getAvailableTypes();
		customNameTags.addAll(Kupci.KupciInstructionTag.getAvailableTypes());
		customNameTags.addAll(Rezervac.RezervacInstructionTag.getAvailableTypes());
		customNameTags.addAll(Najave.NajaveInstructionTag.getAvailableTypes());
		customNameTags.addAll(MDeNa.MDeNaInstructionTag.getAvailableTypes());
		customNameTags.addAll(Delavci.WorkerTaskInstructionTag.getAvailableTypes());
		dataSourceMap.put("messageTag", new ListDataSource<>(customNameTags, NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The key can be typed only on insert and stays fixed when editing.
		view.setSifraFieldEnabled(insertOperation);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "messageTag")) {
			doActionOnMessageTagFieldValueChange();
		}
	}
	
	/**
	 * Appends the chosen tag to the current message, adding a separating space only when the
	 * message is not blank; for example, message "Check" with tag T gives "Check T", and a blank
	 * message gives just "T".
	 */
	private void doActionOnMessageTagFieldValueChange() {
		if(StringUtils.isBlank(alarmCheck.getMessageTag())) {
			return;
		}
		String startMessage = StringUtils.isBlank(alarmCheck.getMessage()) ? "" : alarmCheck.getMessage() + " ";
		view.setMessageFieldValue(startMessage + alarmCheck.getMessageTag());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException shows its message as a warning and leaves the window open for correction.
	 * Only on success are the notification, the close and the global event reached.
	 */
	private void doActionOnButtonConfirmClick() {
		try {			
			getEjbProxy().getAlarm().checkAndInsertOrUpdateAlarmCheck(getProxy().getMarinaProxy(), alarmCheck, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new AlarmEvents.AlarmCheckWriteToDBSuccessEvent().setEntity(alarmCheck));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}		
	}

}
