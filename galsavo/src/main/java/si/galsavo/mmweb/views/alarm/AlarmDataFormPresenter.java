/*
 * Drives the insert form for a new alarm. It fills missing AlarmData values with defaults,
 * initializes the view and an embedded department and user selection, then reacts to events on its
 * presenter bus. Changing sftrigger toggles the datumZapadlost field, and cancel closes the
 * window. Confirm copies the selected recipients into the alarm, has the alarm service check and
 * insert it, then notifies, closes and posts a success event on the global bus. The
 * confirm-and-send-email event does the same and, when insertion succeeds, opens an email form
 * built from the saved alarm.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Nnalarm;
import si.galsavo.mm.entities.Nntopic;
import si.galsavo.mm.enums.AlarmPriority;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.user.DepartmentAndUserSelectionPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AlarmDataFormPresenter extends BasePresenter {
	
	private AlarmDataFormView view;
	
	private AlarmData alarmData;
	private boolean insertOperation;
	private boolean viewInitialized;
	
	private DepartmentAndUserSelectionPresenter departmentAndUserSelectionPresenter;
	
	public AlarmDataFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AlarmDataFormView view, AlarmData alarmData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initForInsertOperation(view, alarmData);
	}
	
	private void initForInsertOperation(AlarmDataFormView view, AlarmData alarmData) {
		this.view = view;
		insertOperation = true;
		// A null argument gets a new empty AlarmData, so the defaults below always have a bean to
		// fill.
		this.alarmData = alarmData == null ? new AlarmData() : alarmData;
		view.setViewCaption(getProxy().getTranslation("ALARM_NS") + " - " + getProxy().getTranslation("INSERT_V"));
		// Defaults must be set before init, because init binds the bean to the view's form and
		// reads sftrigger to decide visibility.
		setDefaultValues();
		init();
	}
	
	private void setDefaultValues() {
		if (StringUtils.isBlank(alarmData.getSfalarm())) {
			alarmData.setSfalarm(Nnalarm.AlarmType.USER_MESSAGE.getCode());
		}
		if (Objects.isNull(alarmData.getTopicType())) {
			alarmData.setTopicType(Nntopic.TopicType.USER_ALARM);
		}
		if (StringUtils.isBlank(alarmData.getSftrigger())) {
			alarmData.setSftrigger(AlarmData.AlarmTrigger.ON_SCHEDULE.getCode());
		}
		if (StringUtils.isBlank(alarmData.getStatus())) {
			alarmData.setStatus(AlarmData.AlarmStatus.ACTIVE.getCode());
		}
		if (Objects.isNull(alarmData.getPriority())) {
			alarmData.setPriority(AlarmPriority.PRIORITY3.getCode());
		}
		if (Objects.isNull(alarmData.getConfirmType())) {
			alarmData.setConfirmType(AlarmData.AlarmConfirmType.ALL_USERS.getCode());
		}
		if (Objects.isNull(alarmData.getDatumZapadlost())) {
			alarmData.setDatumZapadlost(getEjbProxy().getUtils().getCurrentDBDate());
		}
		// Runs even when the caller supplied a date, so any given datumZapadlost also goes through
		// the helper with hour 12 and minute 0.
		alarmData.setDatumZapadlost(Utils.setHoursAndMinutesToCurrentDateAndReturnNewDate(alarmData.getDatumZapadlost(), 12, 0, false));
	}
	
	private void init() {
		view.init(alarmData, getDataSourceMap());
		// Must follow view.init, which creates the container that the selection view is added to;
		// null is passed for the user filter and for both preselected lists.
		departmentAndUserSelectionPresenter = view.addDepartmentAndUserSelectionView(getProxy(), null, null, null);
		setRequiredFields();
		setFieldsVisibility();
		// Set last, so the change handler ignores any field change events that arrive before this
		// point.
		viewInitialized = true;
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("sftrigger", new ListDataSource<>(AlarmData.AlarmTrigger.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("priority", new ListDataSource<>(AlarmPriority.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("confirmType", new ListDataSource<>(AlarmData.AlarmConfirmType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setSftriggerFieldInputRequired();
		view.setDatumZapadlostFieldInputRequired();
		view.setUserMessageFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		view.setDatumZapadlostFieldVisible(AlarmData.AlarmTrigger.fromCode(alarmData.getSftrigger()) == AlarmData.AlarmTrigger.ON_SCHEDULE);
		view.setConfirmAndSendEmailButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignores events that arrive before init finishes, which would otherwise call the
		// visibility setters on a partly built view.
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "sftrigger")) {
			doActionOnSftriggerFieldChange();
		}
	}
	
	private void doActionOnSftriggerFieldChange() {
		setFieldsVisibility();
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
		tryToCheckAndInsertAlarm();
	}
	
	private boolean tryToCheckAndInsertAlarm() {
		// Returns whether the insert succeeded so the email handler can tell; a CheckException
		// becomes a warning and leaves the window open with its values.
		try {
			checkAndInsertAlarm();
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}

	private void checkAndInsertAlarm() throws CheckException {
		if (insertOperation) {
			// The id is cleared before each attempt, so a retry after a failed check sends the
			// bean again with no id.
			alarmData.setIdAlarm(null);
			alarmData.setReceiveAllUsers(departmentAndUserSelectionPresenter.isAllUsers());
			alarmData.setReceiveDepartmentList(getDepartmentStringListFromSelectedDepartments());
			alarmData.setReceiveUserList(getUserStringListFromSelectedUsers());
			// If this throws, the notification, the close and the success event below are all
			// skipped.
			getEjbProxy().getAlarm().checkAndinsertAlarm(getProxy().getMarinaProxy(), alarmData);
			
		}
		
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted on the global bus after the window closes, carrying the same bean that was just
		// inserted.
		getGlobalEventBus().post(new AlarmEvents.AlarmDataWriteToDBSuccessEvent().setEntity(alarmData));
	}
	
	private List<String> getDepartmentStringListFromSelectedDepartments() {
		if (Utils.isNullOrEmpty(departmentAndUserSelectionPresenter.getSelectedDepartmentList())) {
			// No selection gives an empty list rather than null, and user selections are handled
			// the same way below.
			return Collections.emptyList();
		}
		// Each selected department contributes its sifra value, in the order of the selection
		// list.
		return departmentAndUserSelectionPresenter.getSelectedDepartmentList().stream().map(d -> d.getSifra()).collect(Collectors.toList());
	}
	
	private List<String> getUserStringListFromSelectedUsers() {
		if (Utils.isNullOrEmpty(departmentAndUserSelectionPresenter.getSelectedUserList())) {
			return Collections.emptyList();
		}
		return departmentAndUserSelectionPresenter.getSelectedUserList().stream().map(u -> u.getNuser()).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.ConfirmAndSendEmailEvent event) {
		// The email form opens only after a successful insert, and by then the alarm window is
		// already closed.
		if (tryToCheckAndInsertAlarm()) {
			Email email = getEjbProxy().getAlarm().getEmailFromAlarmData(getMarinaProxy(), alarmData);
			view.showEmailFormView(email);
		}
	}
}
