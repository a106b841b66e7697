/*
 * Runs the alarm receive filter form and its results table. Building it fills blank filter values
 * with defaults, gives the filter object and combo choices to the view, adds the table and
 * searches once; only then does viewInitialized let value-change events through. Switching between
 * created and received alarms moves the current user between the receiving-user filter and the
 * creator field, and sets whether the creator field can be edited. Subclasses drive the form
 * through performSearch, clearAllFilterFields and the skip flag.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Nnalarm;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AlarmReceiveSearchPresenter extends BasePresenter {
	
	private AlarmReceiveSearchView view;
	private AlarmReceiveTablePresenter alarmReceiveTablePresenter;
	/**
	 * The same object is passed to the view and to the table presenter. This class changes it in
	 * place and never replaces it.
	 */
	private VAlarmReceive alarmReceiveFilterData;
	/**
	 * False until init finishes, so value-change events fired while the view fills its fields are
	 * ignored.
	 */
	private boolean viewInitialized;
	/**
	 * Works once: the next value-change event after initialization resets it and is itself
	 * ignored.
	 */
	private boolean skipHandlingFieldValueChanges;

	public AlarmReceiveSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AlarmReceiveSearchView view,
			VAlarmReceive alarmReceiveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.alarmReceiveFilterData = alarmReceiveFilterData;
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues(alarmReceiveFilterData);
		view.init(alarmReceiveFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		addOrReplaceComponents();
	}
	
	public String getViewCaption() {
		return getProxy().getTranslation("ALARM_NP");
	}

	/**
	 * Fills only blank values, so whatever the caller supplies is kept. The location is set only
	 * when the marina locations module is on; the other defaults are unconfirmed yes, the received
	 * type, the current user as receiver and the active status.
	 */
	private void setDefaultFilterValues(VAlarmReceive alarmReceiveFilterData) {
		if(Objects.isNull(alarmReceiveFilterData.getNnlocationId())
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			alarmReceiveFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		}
		if(Objects.isNull(alarmReceiveFilterData.getUnconfirmed())) {
			alarmReceiveFilterData.setUnconfirmed(YesNoKey.YES.engVal());
		}
		if(Objects.isNull(alarmReceiveFilterData.getCreatedReceivedType())) {
			alarmReceiveFilterData.setCreatedReceivedType(VAlarmReceive.AlarmCreatedReceivedType.RECEIVED.getCode());
		}
		if(StringUtils.isBlank(alarmReceiveFilterData.getUserRecieve())) {
			alarmReceiveFilterData.setUserRecieve(getProxy().getUser());
		}
		if(Objects.isNull(alarmReceiveFilterData.getStatus())) {
			alarmReceiveFilterData.setStatus(AlarmData.AlarmStatus.ACTIVE.getCode());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Each key is a form field id and maps to the choices shown in that field.
		dataSourceMap.put("createdReceivedType", new ListDataSource<>(VAlarmReceive.AlarmCreatedReceivedType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("sfalarm", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnalarm.class, true), Nnalarm.class));
		dataSourceMap.put("kupciNdrzava", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis"), Nndrzave.class));
		dataSourceMap.put("kupciKodaJezika", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis"), PrevodJeziki.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The creator field can be edited only for the received type.
		view.setFieldEnabledById("userKreiranja", alarmReceiveFilterData.getAlarmCreatedReceivedType().isReceived());
	}
	
	private void addOrReplaceComponents() {
		addAlarmReceiveTableAndPerformSearch();
	}
	
	private void addAlarmReceiveTableAndPerformSearch() {
		alarmReceiveTablePresenter = view.addAlarmReceiveTable(getProxy(), alarmReceiveFilterData);
		performSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// For example, ShowAllAlarmRecipientsEvent sets the flag, the first change event that
		// follows returns here and resets it, and later changes are handled as usual.
		if(skipHandlingFieldValueChanges) {
			skipHandlingFieldValueChanges = false;
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "createdReceivedType")) {
			doActionOnCreatedReceivedTypeFieldValueChange();
		}
	}

	private void doActionOnCreatedReceivedTypeFieldValueChange() {
		// The type is read from the filter object, not from the event.
		if(alarmReceiveFilterData.getAlarmCreatedReceivedType().isCreated()) {
			alarmReceiveFilterData.setUserRecieve(null);
			view.setTextFieldValueById("userKreiranja", getProxy().getUser());
		} else {
			alarmReceiveFilterData.setUserRecieve(getProxy().getUser());
			view.setTextFieldValueById("userKreiranja", null);
		}
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		performSearch();
		view.showResultsOnSearch();
	}
	
	public void performSearch() {
		// Column visibility is set before the search, and the search always starts again on the
		// first page.
		alarmReceiveTablePresenter.setColumnsVisibility();
		alarmReceiveTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		clearAllFilterFields();
	}
	
	/**
	 * Leaves the type, unconfirmed, status, location and receiving-user values as they are, and
	 * does not search. For the created type, the creator field goes back to the current user
	 * rather than staying empty.
	 */
	public void clearAllFilterFields() {
		view.setDateFieldValueById("datumKreiranjaOd", null);
		view.setDateFieldValueById("datumKreiranjaDo", null);
		view.setDateFieldValueById("datumZapadlostOd", null);
		view.setDateFieldValueById("datumZapadlostDo", null);
		view.setTextFieldValueById("userKreiranja", alarmReceiveFilterData.getAlarmCreatedReceivedType().isCreated() ? getProxy().getUser() : null);
		view.setTextFieldConvertedValueById("idAlarm", null);
		view.setComboboxFieldValueById("sfalarm", null);
		view.setTextAreaFieldValueById("userMessage", null);
		view.setComboboxFieldValueById("kupciNdrzava", null);
		view.setComboboxFieldValueById("kupciKodaJezika", null);
	}

	public AlarmReceiveTablePresenter getAlarmReceiveTablePresenter() {
		return alarmReceiveTablePresenter;
	}
	
	/**
	 * Returns the filter object held here, not a copy.
	 */
	public VAlarmReceive getAlarmReceiveFilterData() {
		return alarmReceiveFilterData;
	}
	
	public void setSkipHandlingFieldValueChanges(boolean skipHandlingFieldValueChanges) {
		this.skipHandlingFieldValueChanges = skipHandlingFieldValueChanges;
	}
}
