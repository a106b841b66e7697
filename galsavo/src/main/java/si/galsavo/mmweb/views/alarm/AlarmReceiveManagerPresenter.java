/*
 * Adds row selection and alarm confirmation to the alarm receive search screen, along with
 * handlers that open the detail, quick-option, shortcut and new-alarm windows. The superclass
 * constructor has already built the filter form, added the table and run one search before this
 * class's init adds the buttons and the checkbox column. The checked rows live in
 * selectedAlarmReceives, which changes through row checkboxes, the header toggle and confirmation.
 * Each change ends in setFieldsEnabledOrDisabled, so the confirm button follows whether anything
 * is checked. Success events from other windows send the table back to its first page and search
 * again.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class AlarmReceiveManagerPresenter extends AlarmReceiveSearchPresenter {

	private static final String ALARM_RECEIVE_SELECT_COLUMN_ID = "alarmReceiveSelectColumnId";

	private AlarmReceiveManagerView view;

	/**
	 * The row last left-clicked, or null when the click carried no alarm receive bean.
	 */
	private VAlarmReceive selectedAlarmReceive;
	/**
	 * The row last right-clicked; the show-all-recipients handler reads it later to fill the alarm
	 * id filter.
	 */
	private VAlarmReceive selectedAlarmReceiveForQuickOptions;
	/**
	 * Checked rows, kept unique by id. The list is only changed in place and never reassigned, and
	 * the same list object is handed to the checkbox column in addOrRemoveComponents.
	 */
	private List<VAlarmReceive> selectedAlarmReceives;

	/**
	 * Only clicks on the checkbox column header flip this. It starts false, so init clears the
	 * selection and shows the unchecked caption; checking single rows never changes it.
	 */
	private boolean selectAll;

	public AlarmReceiveManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AlarmReceiveManagerView view,
			VAlarmReceive alarmReceiveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, alarmReceiveFilterData);
		this.view = view;
		this.selectedAlarmReceives = new ArrayList<>();
		init();
	}

	/**
	 * This is private, so it is separate from the superclass's init, which has already finished
	 * when this runs.
	 */
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}

	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(ALARM_RECEIVE_SELECT_COLUMN_ID, selectedAlarmReceives);
		selectOrDeselectAllAlarms();
	}

	private void selectOrDeselectAllAlarms() {
		// Header shows a checked or unchecked ballot box
		view.setTableHeaderCaption(ALARM_RECEIVE_SELECT_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllAlarms();
		} else {
			selectedAlarmReceives.clear();
		}
	}

	/**
	 * Adds each row of the table's current result list that is not yet checked, matching by id.
	 * For example, with ids 5 and 7 checked and results 5, 6 and 7, only 6 is added.
	 */
	private void selectAllAlarms() {
		for(VAlarmReceive alarmReceive : getAlarmReceiveTablePresenter().getAllResultList()) {
			if(getAlarmReceiveFromSelectedListById(alarmReceive.getId()) == null) {
				selectedAlarmReceives.add(alarmReceive);
			}
		}
	}

	/**
	 * A linear scan that returns the first entry with an equal id, or null.
	 */
	private VAlarmReceive getAlarmReceiveFromSelectedListById(Long id) {
		Optional<VAlarmReceive> alarmReceiveOpt = selectedAlarmReceives.stream().filter(ar -> NumberUtils.isEqualTo(id, ar.getId())).findFirst();
		return alarmReceiveOpt.isPresent() ? alarmReceiveOpt.get() : null;
	}

	/**
	 * This is private, so it does not override the superclass's method of the same name; that one
	 * runs in the superclass's init. Confirm is enabled only while at least one row is checked,
	 * and insert is always enabled.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmAlarmsButtonEnabled(!Utils.isNullOrEmpty(selectedAlarmReceives));
		view.setInsertAlarmDataButtonEnabled(true);
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(),
				MarinaViewType.ALARM_RECEIVE_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(AlarmEvents.InsertAlarmDataEvent event) {
		view.showAlarmDataFormView(null);
	}

	@Subscribe
	public void handleEvent(AlarmEvents.AlarmDataWriteToDBSuccessEvent event) {
		getAlarmReceiveTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(AlarmEvents.AlarmConfirmSuccessEvent event) {
		getAlarmReceiveTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(AlarmEvents.AlarmRetireSuccessEvent event) {
		getAlarmReceiveTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The target class must be VAlarmReceive or one of its supertypes; any other click clears
		// the clicked row.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VAlarmReceive.class)) {
			selectedAlarmReceive = (VAlarmReceive) event.getSelectedBean();
		} else {
			selectedAlarmReceive = null;
		}
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedAlarmReceive)) {
			view.showAlarmShowFormView(selectedAlarmReceive);
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VAlarmReceive.class)) {
			selectedAlarmReceiveForQuickOptions = (VAlarmReceive) event.getSelectedBean();
			view.showAlarmReceiveQuickOptionsView(selectedAlarmReceiveForQuickOptions);
		}
	}

	@Subscribe
	public void handleEvent(AlarmEvents.ShowAllAlarmRecipientsEvent event) {
		// Makes the next form value-change event be ignored, so the created/received handler does
		// not refill userKreiranja with the current user once the type is switched to created
		// below.
		setSkipHandlingFieldValueChanges(true);
		// Saved because clearAllFilterFields empties this date field; it is written back below.
		LocalDateTime datumZapadlostDo = getAlarmReceiveFilterData().getDatumZapadlostDo();
		clearAllFilterFields();
		// Clears the receiving-user filter, which setDefaultFilterValues or the type handler sets
		// to the current user.
		getAlarmReceiveFilterData().setUserRecieve(null);
		view.setOptionGroupFieldValueById("createdReceivedType", VAlarmReceive.AlarmCreatedReceivedType.CREATED.getCode());
		view.setDateFieldValueById("datumZapadlostDo", datumZapadlostDo);
		view.setTextFieldValueById("userKreiranja", null);
		// Narrows the search to the alarm of the row that was right-clicked before the quick
		// options window sent this event.
		view.setTextFieldConvertedValueById("idAlarm", selectedAlarmReceiveForQuickOptions.getIdAlarm());
		view.setCheckBoxFieldValueById("unconfirmed", false);
		performSearch();
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), ALARM_RECEIVE_SELECT_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllAlarmsAndRefresh();
	}

	private void selectOrDeselectAllAlarmsAndRefresh() {
		selectOrDeselectAllAlarms();
		// Runs the table search again so the rows are shown with the new selection.
		getAlarmReceiveTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VAlarmReceive.class)) {
			VAlarmReceive alarmReceive = (VAlarmReceive) event.getBean();
			// A row is added only if no stored entry has its id, so repeated events cannot add it
			// twice.
			if(event.isChecked()) {
				if(getAlarmReceiveFromSelectedListById(alarmReceive.getId()) == null) {
					selectedAlarmReceives.add(alarmReceive);
				}
			} else {
				// The stored entry is found by id, so the instance held in the list is the one
				// removed even when the event carries a different object for the same row.
				VAlarmReceive alarmReceiveToRemove = getAlarmReceiveFromSelectedListById(alarmReceive.getId());
				selectedAlarmReceives.remove(alarmReceiveToRemove);
			}
			setFieldsEnabledOrDisabled();
		}
	}

	@Subscribe
	public void handleEvent(AlarmEvents.ConfirmAlarmsEvent event) {
		// Sends getIdAlarm of each checked row, not getId, so two checked rows of one alarm give
		// the same id twice.
		getEjbProxy().getAlarm().completeAlarms(getIdAlarmListFromSelectedAlarmReceives(), getProxy().getUser());
		selectedAlarmReceives.clear();
		getAlarmReceiveTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	private List<Long> getIdAlarmListFromSelectedAlarmReceives() {
		return selectedAlarmReceives.stream().map(ar -> ar.getIdAlarm()).collect(Collectors.toList());
	}
}
