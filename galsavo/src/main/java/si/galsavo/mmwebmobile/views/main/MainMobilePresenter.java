/*
 * Drives the mobile main screen. At construction it loads food-and-beverage locations, warehouses
 * and marina locations as selection data, then adds field groups only for modules switched on in
 * settings. It picks either a shortcut view with a main menu button or an embedded main menu,
 * depending on whether the user has open-view shortcuts. Bus events then save the user's changed
 * selections, and a location change refreshes the dependent lists. The caller later invokes
 * showFirstViewBasedOnUserSettings and showAdditionalViewsAfterLogin, which open the configured
 * first view and any due alarms.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MainMenuEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.login.LogoutAttemptEvent;

public class MainMobilePresenter extends BasePresenter {

	/**
	 * Dialog sender id checked in the DialogButtonClickedEvent handler; only a YES from a dialog
	 * with this id closes the view.
	 */
	public static final String CLOSE_SENDER_ID = "closeSenderId";

	private MainMobileView view;
	/**
	 * Set only when the main menu is embedded directly; it stays null when the shortcut view is
	 * used instead.
	 */
	private MainMenuPresenter mainMenuPresenter;
	private boolean viewInitialized;

	public MainMobilePresenter(EventBus eventBus, EventBus viewEventBus,	ProxyData proxyData, MainMobileView view) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		init();
		// The flag is raised only after init finishes, so field change events fired while the view
		// fills its fields are ignored by the handler.
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MAIN_MENU"));
		view.init(getProxy().getNuser(), getDataSourceMap());
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// The keys are the same property ids that handleEvent compares against, which links each
		// field to its follow-up action.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idFbLocation", new ListDataSource<>(getFbLocations(), FbLocation.class));
		dataSourceMap.put("currentWarehouseId",  new ListDataSource<>(getWarehouses(), SLokacije.class));
		dataSourceMap.put("currentNnlocationId",  new ListDataSource<>(getMarinaLocations(), Nnlocation.class));
		return dataSourceMap;
	}
	
	private List<FbLocation> getFbLocations() {
		return getEjbProxy().getFbLocation().getFbLocationsByProxyFilter(getMarinaProxy());
	}
	
	private List<SLokacije> getWarehouses() {
		return getEjbProxy().getWarehouse().getWarehousesByProxyFilter(getMarinaProxy(), true);
	}
	
	private List<Nnlocation> getMarinaLocations() {
		return getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser());
	}
	
	private void addOrRemoveComponents() {
		boolean fbModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_MODULE, false);
		boolean warehouseModule = getEjbProxy().getSettings().isWarehouseModule(false);
		boolean marinaLocationsModule = getEjbProxy().getSettings().isMarinaLocationsModule(false);
		// The shared group is added once if any of the three modules is on, before the fields that
		// go into it.
		if(fbModule || warehouseModule || marinaLocationsModule) {
			view.addCommonContentGroup();
		}
		// The food-and-beverage field also needs the user's right, while the warehouse and
		// location fields depend only on their module settings.
		if(fbModule && getProxy().doesUserHaveRight(RightsPravica.FOOD_AND_BEVERAGE)) {
			view.addFbLocationSelectionfield();
		}
		if(warehouseModule) {
			view.addWarehouseSelectionField();
		}
		if(marinaLocationsModule) {
			view.addMarinaLocationSelectionField();
		}
        long shortcutsCount = getEjbProxy().getUserShortcut().countUserShortcutsWithParametersByType(getMarinaProxy(), getProxy().getUser(), UserShortcut.Type.OPEN_VIEW);
        // A count above zero shows the shortcut view plus a button that opens the menu; zero
        // embeds the menu and keeps its presenter for the first-view call.
        if(shortcutsCount > 0) {
			view.addUserShortcutMainView(getProxy(), getClass());
		view.addButtonsContentGroup();
			view.addMainMenuButton();
		}else {
			mainMenuPresenter = view.addMainMenuView(getProxy());
        } 
	}
	
	private void setFieldsEnabledOrDisabled() {
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			// The location field stays editable only for users with the SWITCH_LOCATION right;
			// this runs again after every field change.
			view.setMarinaLocationSelectionFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		}
	}
	
	public void showFirstViewBasedOnUserSettings() {
		// With an embedded menu its presenter is used directly; otherwise the menu is opened only
		// when a first view applies, so no menu pops up without reason.
		if(Objects.nonNull(mainMenuPresenter)) {
			mainMenuPresenter.showFirstViewBasedOnUserSettings();
		}else if(shouldAnyFirstViewBeShowedForUser()){
			view.showMainMenuView().showFirstViewBasedOnUserSettings();
		}
	}
	
	private boolean shouldAnyFirstViewBeShowedForUser() {
		Long firstViewToShowId = getProxy().getNuser().getFirstView();
		MarinaViewType marinaViewToShow = MarinaViewType.fromCode(firstViewToShowId);
		// A first-view code that does not map to a known view type, or that maps to UNKNOWN, means
		// no first view.
		if(marinaViewToShow == null || marinaViewToShow == MarinaViewType.UNKNOWN) {
			return false;
		}
		if(!getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), marinaViewToShow, getProxy().getRightsSetForUser())) {
			return false;
		}
		return true;
	}
	
	public void showAdditionalViewsAfterLogin() {
		showAlarmReceiveFormOrManagerViewIfNeeded();
	}
	
	private void showAlarmReceiveFormOrManagerViewIfNeeded() {
		// With the alarm module off, no alarm view opens after login.
		if(!getEjbProxy().getSettings().isAlarmModule(false)) {
			return;
		}
		VAlarmReceive alarmReceiveFilterData = getAlarmReceiveFilterData();
		// Only the difference between no match, one match and more matters below: one alarm opens
		// its form directly, while more open the manager filtered the same way.
		List<VAlarmReceive> receivedAlarms = getEjbProxy().getAlarm().getAlarmReceiveFilterResultList(getMarinaProxy(), 
				0, 2, getAlarmReceiveFilterData(), null);
		if(Utils.isNotNullOrEmpty(receivedAlarms)) {
			if(receivedAlarms.size() == 1){
				view.showAlarmShowFormView(receivedAlarms.get(0));
			}else {
				view.showAlarmReceiveManagerView(alarmReceiveFilterData);
			}
		}
	}

	private VAlarmReceive getAlarmReceiveFilterData() {
		VAlarmReceive alarmReceiveFilterData = new VAlarmReceive();
		alarmReceiveFilterData.setUserRecieve(getProxy().getUser());
		// The due limit is the last second of the current database day: for day D it is D plus one
		// day at 00:00 minus one second, which is D 23:59:59, so alarms due today or earlier
		// match.
		alarmReceiveFilterData.setDatumZapadlostDo(getEjbProxy().getUtils().getCurrentDBLocalDate().plusDays(1).atStartOfDay().minusSeconds(1));
		alarmReceiveFilterData.setUnconfirmed(YesNoKey.YES.engVal());
		alarmReceiveFilterData.setStatus(AlarmData.AlarmStatus.ACTIVE.getCode());
		// Alarms are limited to the user's location only when the locations module is on;
		// otherwise a null location leaves that filter out.
		alarmReceiveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getProxy().getLocationId() : null);
		return alarmReceiveFilterData;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// The new value is not taken from the event; each action reads it from the session user
		// object.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idFbLocation")) {
			doActionOnIdFbLocationFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "currentWarehouseId")) {
			doActionOnCurrentWarehouseFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "currentNnlocationId")) {
			doActionOnCurrentLocationFieldValueChange();
		}
		// Enabled states are applied again after any change, whether or not the property was one
		// of the three handled.
		setFieldsEnabledOrDisabled();
	}

	private void doActionOnIdFbLocationFieldValueChange() {
		getEjbProxy().getUsers().setCurrentFbLocationForCurrentUser(getMarinaProxy(), getProxy().getNuser().getIdFbLocation());
	}
	
	private void doActionOnCurrentWarehouseFieldValueChange() {
		getEjbProxy().getUsers().setCurrentWarehouseForCurrentUser(getMarinaProxy(), getProxy().getNuser().getCurrentWarehouseId());
	}
	
	private void doActionOnCurrentLocationFieldValueChange() {
		// The location is saved first, because the food-and-beverage and warehouse lists that
		// follow are loaded for the new location.
		getEjbProxy().getUsers().setCurrentLocationForCurrentUser(getMarinaProxy(), getProxy().getNuser().getCurrentNnlocationId());
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_MODULE, false)) {
			refreshFbLocationsOnMarinaLocationSelection();
		}
		if(getEjbProxy().getSettings().isWarehouseModule(false) && getEjbProxy().getSettings().isWarehouseByLocations(false)) {
			refreshWarehousesOnMarinaLocationSelection();
		}
	}
	
	private void refreshFbLocationsOnMarinaLocationSelection() {
		List<FbLocation> fbLocations = getFbLocations();
		// If the current food-and-beverage location is not in the new list, the first one is
		// chosen instead, or none when the list is empty; for example a current id 7 missing from
		// ids [3, 5] switches the user to 3.
		if(fbLocations.stream().noneMatch(fl -> NumberUtils.isEqualTo(fl.getIdFbLocation(), getProxy().getFbLocationId()))) {
			FbLocation firstFbLocation = fbLocations.isEmpty() ? null : fbLocations.get(0);
			getEjbProxy().getUsers().setCurrentFbLocationForCurrentUser(getMarinaProxy(), Objects.nonNull(firstFbLocation) ? firstFbLocation.getIdFbLocation() : null);
		}
		view.refreshFbLocationSelections(fbLocations);
		// After the save, the selection is read back from the session user so the field shows the
		// stored value.
		view.selectFbLocationById(getProxy().getNuser().getIdFbLocation());
	}
	
	private void refreshWarehousesOnMarinaLocationSelection() {
		SLokacije warehouseForLocation = getEjbProxy().getWarehouse().getFirstWarehouseByLocation(getProxy().getNuser().getCurrentNnlocationId());
		// Unlike food and beverage, the warehouse is always reset to the location's first
		// warehouse, or to none when the location has none.
		getEjbProxy().getUsers().setCurrentWarehouseForCurrentUser(getMarinaProxy(), Objects.nonNull(warehouseForLocation) ? warehouseForLocation.getIdLokacija() : null);
		view.refreshWarehouseSelections(getWarehouses());
		view.selectWarehouseById(getProxy().getNuser().getCurrentWarehouseId());
	}
	
	@Subscribe
	public void handleEvent(MainMenuEvents.ShowMainMenuViewEvent event) {
		view.showMainMenuView();
	}
	
	@Subscribe
	public void handleEvent(LogoutAttemptEvent event) {
		view.showQuestion(getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_LOGOUT"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Other dialogs, and NO or other answers to this one, leave the view open.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CLOSE_SENDER_ID) && event.getDialogButtonType() == DialogButtonType.YES) {
			view.closeView();
		}
	}
}
