package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.MenuBar.Command;
import com.vaadin.ui.MenuBar.MenuItem;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import java.util.List;
import java.util.Objects;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.LongOperationEvents;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.events.main.UserShortcutEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.NormalButton;

public class MainViewImpl extends BaseViewVerticalLayoutImpl implements MainView {

	private EventBus presenterEventBus;
	private UI ui;

	private HorizontalLayout menuLayout;
	private VerticalLayout submenuLayout;
	private HorizontalLayout userShortcutLayout;

	private MenuBar.MenuItem longOperationsMenuItem;
	private MenuBar.MenuItem fbLocationsMenuItem;
	private MenuBar.MenuItem warehousesMenuItem;
	private MenuBar.MenuItem locationsMenuItem;

	private MenuBar.MenuItem controlMi;
	private MenuBar.MenuItem marinaStateMi;
	private MenuBar.MenuItem statisticsMi;
	private MenuBar.MenuItem physicalIndicatorsMi;
	private MenuBar.MenuItem financialIndicatorsMi;
	private MenuBar.MenuItem occupancyStatisticsMi;
	private MenuBar.MenuItem spreadsheetMi;
	private MenuBar.MenuItem toolsMi;
	private MenuBar.MenuItem settingsMi;
	private MenuBar.MenuItem userMi;
	private MenuBar.MenuItem berthReservationMi;
	private MenuBar.MenuItem reservationsManagementMi;
	private MenuBar.MenuItem vesselReviewsMi;
	private MenuBar.MenuItem berthReviewsMi;
	private MenuBar.MenuItem ownerAndBoatMi;
	private MenuBar.MenuItem updateContractStatusMi;
	private MenuBar.MenuItem applicationFormMi;
	private MenuBar.MenuItem settingsPortalMi;
	private MenuBar.MenuItem addNewCustomerSupplierMi;
	private MenuBar.MenuItem filesMi;
	private MenuBar.MenuItem timersMi;
	private MenuBar.MenuItem queriesMi;
	private MenuBar.MenuItem emailsMi;
	private MenuBar.MenuItem contractExtensionMi;
	private MenuBar.MenuItem eventsMainMi;
	private MenuBar.MenuItem eventsMi;
	private MenuBar.MenuItem eventPlanningMi;
	private MenuBar.MenuItem crmCommunicationMi;
	private MenuBar.MenuItem crmQueryMi;
	private MenuBar.MenuItem tableColumnSortMi;
	private MenuBar.MenuItem massServiceInputMi;
	private MenuBar.MenuItem formFieldPropertyMi;
	private MenuBar.MenuItem crmMi;
	private MenuBar.MenuItem alarmsMi;
	private MenuBar.MenuItem addNewCustomerMi;
	private MenuBar.MenuItem weatherMi;
	private MenuBar.MenuItem peopleCounterMi;
	private MenuBar.MenuItem marinaEventsMi;
	private MenuBar.MenuItem smsMi;
	private MenuBar.MenuItem codeTableMi;
	private MenuBar.MenuItem contactsMi;
	private MenuBar.MenuItem boatBerthYieldMi;
	private MenuBar.MenuItem userSettingsMi;
	private MenuBar.MenuItem helpMi;
	private MenuBar.MenuItem helpdeskMi;
	private MenuBar.MenuItem menusMi;
	private MenuBar.MenuItem boatyardMi;
	private MenuBar.MenuItem workOrdersMi;
	private MenuBar.MenuItem counterInventoryMi;
	private MenuBar.MenuItem reportsStatisticsMi;
	private MenuBar.MenuItem reportsToolsMi;
	private MenuBar.MenuItem finalDeparturesMi;
	private MenuBar.MenuItem updateSubleaseServicesMi;
	private MenuBar.MenuItem createInvoicesForSubleaseMi;
	private MenuBar.MenuItem debtorRefoundPaymentsMi;
	private MenuBar.MenuItem cranePlanningMi;
	private MenuBar.MenuItem calculateCRNForCustomersMi;
	private MenuBar.MenuItem marinaMasterHelpMi;
	private MenuBar.MenuItem charterBookingMi;
	private MenuBar.MenuItem cardsMi;
	private MenuBar.MenuItem updateAllSamplePricesMi;
	private MenuBar.MenuItem exportTransactionDataMi;
	private MenuBar.MenuItem exportInvoicesDataMi;

	private Command showGuestListCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new GuestBookEvents.ShowPersonViewEvent());
		}
	};

	private Command showExportToAjpesCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new GuestBookEvents.ShowExportToAjpesEvent());
		}
	};

	private Command showPulsMainCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PulsEvents.ShowPulsMainViewEvent());
		}
	};

	private Command showPulsReadingsCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PulsEvents.ShowPulsReadingsViewEvent());

		}
	};

	private Command showPulsExportReadingsCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PulsEvents.ShowPulsExportReadingsViewEvent());

		}
	};

	@Override
	public void closeSession() {
		getSession().close();
		try {
			getSession().getSession().invalidate();
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	@Override
	public void showInfo(String info) {
		showInfo(info, false);
	}

	@Override
	public void showInfo(String info, boolean accessUi) {
		if (accessUi) {
			ui.access(new Runnable() {

				@Override
				public void run() {
					getProxy().getWindowManager().showInfo(presenterEventBus, info);
				}
			});
		} else {
			getProxy().getWindowManager().showInfo(presenterEventBus, info);
		}
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(presenterEventBus, warning);
	}


	@Override
	public void showNotification(String notification) {
		showNotification(notification, false);
	}

	@Override
	public void showNotification(String notification, boolean accessUi) {
		if (accessUi) {
			ui.access(new Runnable() {
				@Override
				public void run() {
					getProxy().getWindowManager().showNotification(notification);
				}
			});
		} else {
			getProxy().getWindowManager().showNotification(notification);
		}
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(presenterEventBus, senderId, question);
	}

	@Override
	public void setUser(String user) {
		userMi.setText(user);
	}

	@Override
	public void redirectToBaseURL() {
		getProxy().getWebUtilityManager().redirectToBaseURL();
	}

	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}

	@Override
	public void showPageInNewTab(String url) {
		getProxy().getWebUtilityManager().showPage(url);
	}

	@Override
	public void refreshUserShortcuts(List<UserShortcut> userShortcuts, boolean accessUi) {
		if (accessUi) {
			ui.access(() -> clearAndAddUserShortcuts(userShortcuts));
		} else {
			clearAndAddUserShortcuts(userShortcuts);
		}
	}

	private void clearAndAddUserShortcuts(List<UserShortcut> userShortcuts) {
		if (!Utils.isNullOrEmpty(userShortcuts)) {
			if (!isUserShortcutLayoutPresent()) {
				addUserShortcutLayout();
			}
			removeAllUserShortcuts();
			for (UserShortcut userShortcut : userShortcuts) {
				addUserShortcutButton(userShortcut);
			}
		} else {
			if (isUserShortcutLayoutPresent()) {
				removeAllUserShortcuts();
				removeUserShortcutLayout();
			}
		}
	}

	private boolean isUserShortcutLayoutPresent() {
		return Objects.nonNull(userShortcutLayout);
	}

	private void removeAllUserShortcuts() {
		userShortcutLayout.removeAllComponents();
	}

	private void addUserShortcutLayout() {
		userShortcutLayout = new HorizontalLayout();
		userShortcutLayout.setSpacing(true);
		getProxy().getStyleGenerator().addStyle(userShortcutLayout, CommonStyleType.PADDING_ALL_SMALL);
		submenuLayout.addComponent(userShortcutLayout);
	}

	private void removeUserShortcutLayout() {
		submenuLayout.removeComponent(userShortcutLayout);
	}

	private void addUserShortcutButton(UserShortcut userShortcut) {
		NormalButton userShortcutButton = new NormalButton(getPresenterEventBus(), userShortcut.getName(), new UserShortcutEvents.UserShortcutClickEvent(userShortcut));
		userShortcutLayout.addComponent(userShortcutButton);
	}

	@Override
	public void addLongOperationsMenuBarAndItem() {
		MenuBar longOperationsMenuBar = new MenuBar();
		longOperationsMenuBar.setAutoOpen(true);
		longOperationsMenuItem = longOperationsMenuBar.addItem("", longOperationsCommand);
		menuLayout.addComponent(longOperationsMenuBar);
	}

	private Command longOperationsCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LongOperationEvents.ShowLongOperationManagerViewEvent());
		}
	};

	@Override
	public void addFbLocationsMenuBarAndItem() {
		MenuBar fbLocationsMenuBar = new MenuBar();
		fbLocationsMenuBar.setAutoOpen(true);
		fbLocationsMenuItem = fbLocationsMenuBar.addItem("", null);
		menuLayout.addComponent(fbLocationsMenuBar);
	}

	@Override
	public void addWarehousesMenuBarAndItem() {
		MenuBar warehousesMenuBar = new MenuBar();
		warehousesMenuBar.setAutoOpen(true);
		warehousesMenuItem = warehousesMenuBar.addItem("", null);
		menuLayout.addComponent(warehousesMenuBar);
	}

	@Override
	public void addLocationsMenuBarAndItem() {
		MenuBar locationsMenuBar = new MenuBar();
		locationsMenuBar.setAutoOpen(true);
		locationsMenuItem = locationsMenuBar.addItem("", null);
		menuLayout.addComponent(locationsMenuBar);
	}

	@Override
	public void setLongOperationsMenuItemCaption(String caption, boolean accessUi) {
		if (accessUi) {
			ui.access(new Runnable() {

				@Override
				public void run() {
					longOperationsMenuItem.setText(caption);
				}
			});
		} else {
			longOperationsMenuItem.setText(caption);
		}
	}

	@Override
	public void setFbLocationsMenuItemCaption(String caption) {
		fbLocationsMenuItem.setText(caption);
	}

	@Override
	public void setWarehousesMenuItemCaption(String caption) {
		warehousesMenuItem.setText(caption);
	}

	@Override
	public void setLocationsMenuItemCaption(String caption) {
		locationsMenuItem.setText(caption);
	}

	@Override
	public void refreshFbLocationsMenuItem(List<FbLocation> fbLocations) {
		fbLocationsMenuItem.removeChildren();
		for (final FbLocation fbLocation : fbLocations) {
			fbLocationsMenuItem.addItem(fbLocation.getDescription(), new Command() {

				@Override
				public void menuSelected(MenuItem selectedItem) {
					presenterEventBus.post(new FbEvents.SelectedFbLocationEvent(fbLocation));
				}
			});
		}
	}

	@Override
	public void refreshWarehousesMenuItem(List<SLokacije> warehouses) {
		warehousesMenuItem.removeChildren();
		for (final SLokacije warehouse : warehouses) {
			warehousesMenuItem.addItem(warehouse.getDescriptionByLocale(getProxy().getLocale()), new Command() {

				@Override
				public void menuSelected(MenuItem selectedItem) {
					presenterEventBus.post(new WarehouseEvents.SelectedWarehouseEvent(warehouse));
				}
			});
		}
	}

	@Override
	public void refreshLocationsMenuItem(List<Nnlocation> locations) {
		locationsMenuItem.removeChildren();
		for (final Nnlocation location : locations) {
			locationsMenuItem.addItem(location.getDescriptionByLocale(getProxy().getLocale()), new Command() {

				@Override
				public void menuSelected(MenuItem selectedItem) {
					presenterEventBus.post(new LocationEvents.SelectedLocationEvent(location));
				}
			});
		}
	}

	@Override
	public void setControlMiVisible(boolean visible) {
		controlMi.setVisible(visible);
	}

	@Override
	public void setMarinaStateMiVisible(boolean visible) {
		marinaStateMi.setVisible(visible);
	}

	@Override
	public void setBerthReservationMiVisible(boolean visible) {
		berthReservationMi.setVisible(visible);
	}

	@Override
	public void setReservationsManagementMiVisible(boolean visible) {
		reservationsManagementMi.setVisible(visible);
	}

	@Override
	public void setVesselReviewsMiVisible(boolean visible) {
		vesselReviewsMi.setVisible(visible);
	}

	@Override
	public void setBerthReviewsMiVisible(boolean visible) {
		berthReviewsMi.setVisible(visible);
	}

	@Override
	public void setStatisticsMiVisible(boolean visible) {
		statisticsMi.setVisible(visible);
	}

	@Override
	public void setPhysicalIndicatorsMiVisible(boolean visible) {
		physicalIndicatorsMi.setVisible(visible);
	}

	@Override
	public void setFinancialIndicatorsMiVisible(boolean visible) {
		financialIndicatorsMi.setVisible(visible);
	}

	@Override
	public void setOccupancyStatisticsMiVisible(boolean visible) {
		occupancyStatisticsMi.setVisible(visible);
	}

	@Override
	public void setSpreadsheetMiVisible(boolean visible) {
		spreadsheetMi.setVisible(visible);
	}

	@Override
	public void setBoatBerthYieldMiVisible(boolean visible) {
		boatBerthYieldMi.setVisible(visible);
	}

	@Override
	public void setToolsMiVisible(boolean visible) {
		toolsMi.setVisible(visible);
	}

	@Override
	public void setSettingsMiVisible(boolean visible) {
		settingsMi.setVisible(visible);
	}

	@Override
	public void setUpdateContractStatusMiVisible(boolean visible) {
		updateContractStatusMi.setVisible(visible);
	}

	@Override
	public void setApplicationFormMiVisible(boolean visible) {
		applicationFormMi.setVisible(visible);
	}

	@Override
	public void setSettingsPortalMiVisible(boolean visible) {
		settingsPortalMi.setVisible(visible);
	}

	@Override
	public void setAddNewCustomerSupplierMiVisible(boolean visible) {
		addNewCustomerSupplierMi.setVisible(visible);
	}

	@Override
	public void setFilesMiVisible(boolean visible) {
		filesMi.setVisible(visible);
	}

	@Override
	public void setTimersMiVisible(boolean visible) {
		timersMi.setVisible(visible);
	}

	@Override
	public void setQueriesMiVisible(boolean visible) {
		queriesMi.setVisible(visible);
	}

	@Override
	public void setEmailsMiVisible(boolean visible) {
		emailsMi.setVisible(visible);
	}

	@Override
	public void setContractExtensionMiVisible(boolean visible) {
		contractExtensionMi.setVisible(visible);
	}

	@Override
	public void setCrmMiVisible(boolean visible) {
		crmMi.setVisible(visible);
	}

	@Override
	public void setCrmCommunicationMiVisible(boolean visible) {
		crmCommunicationMi.setVisible(visible);
	}

	@Override
	public void setCrmQueryMiVisible(boolean visible) {
		crmQueryMi.setVisible(visible);
	}

	@Override
	public void setEventsMainMiVisible(boolean visible) {
		eventsMainMi.setVisible(visible);
	}

	@Override
	public void setEventsMiVisible(boolean visible) {
		eventsMi.setVisible(visible);
	}

	@Override
	public void setEventPlanningMiVisible(boolean visible) {
		eventPlanningMi.setVisible(visible);
	}

	@Override
	public void setTableColumnSortMiVisible(boolean visible) {
		tableColumnSortMi.setVisible(visible);
	}

	@Override
	public void setMassServiceInputMiVisible(boolean visible) {
		massServiceInputMi.setVisible(visible);
	}

	@Override
	public void setFormFieldProperyMiVisible(boolean visible) {
		formFieldPropertyMi.setVisible(visible);
	}

	@Override
	public void setAlarmsMiVisible(boolean visible) {
		alarmsMi.setVisible(visible);
	}

	@Override
	public void setAddNewCustomerMiVisible(boolean visible) {
		addNewCustomerMi.setVisible(visible);
	}

	@Override
	public void setWeatherMiVisible(boolean visible) {
		weatherMi.setVisible(visible);
	}

	@Override
	public void setPeopleCounterMiVisible(boolean visible) {
		peopleCounterMi.setVisible(visible);
	}

	@Override
	public void setMarinaEventsMiVisible(boolean visible) {
		marinaEventsMi.setVisible(visible);
	}

	@Override
	public void setSmsMiVisible(boolean visible) {
		smsMi.setVisible(visible);
	}

	@Override
	public void setCodeTableMiVisible(boolean visible) {
		codeTableMi.setVisible(visible);
	}

	@Override
	public void setContactsMiVisible(boolean visible) {
		contactsMi.setVisible(visible);
	}

	@Override
	public void setUserSettingsMiVisible(boolean visible) {
		userSettingsMi.setVisible(visible);
	}

	@Override
	public void setOwnerAndBoatMiVisible(boolean visible) {
		ownerAndBoatMi.setVisible(visible);
	}

	@Override
	public void setHelpMiVisible(boolean visible) {
		helpMi.setVisible(visible);
	}

	@Override
	public void setHelpdeskMiVisible(boolean visible) {
		helpdeskMi.setVisible(visible);
	}

	@Override
	public void setMenusOptionVisible(boolean visible) {
		menusMi.setVisible(visible);
	}

	@Override
	public void setBoatyardOptionVisible(boolean visible) {
		boatyardMi.setVisible(visible);
	}

	@Override
	public void setWorkOrdersOptionVisible(boolean visible) {
		workOrdersMi.setVisible(visible);
	}

	@Override
	public void setCounterInventoryOptionVisible(boolean visible) {
		counterInventoryMi.setVisible(visible);
	}

	@Override
	public void setReportsStatisticsOptionVisible(boolean visible) {
		reportsStatisticsMi.setVisible(visible);
	}

	@Override
	public void setReportsToolsOptionVisible(boolean visible) {
		reportsToolsMi.setVisible(visible);
	}

	@Override
	public void setFinalDeparturesOptionVisible(boolean visible) {
		finalDeparturesMi.setVisible(visible);
	}

	@Override
	public void setUpdateSubleaseServicesOptionVisible(boolean visible) {
		updateSubleaseServicesMi.setVisible(visible);
	}

	@Override
	public void setCreateInvoicesForSubleaseOptionVisible(boolean visible) {
		createInvoicesForSubleaseMi.setVisible(visible);
	}

	@Override
	public void setDebtorRefoundPaymentsOptionVisible(boolean visible) {
		debtorRefoundPaymentsMi.setVisible(visible);
	}

	@Override
	public void setCranePlanningOptionVisible(boolean visible) {
		cranePlanningMi.setVisible(visible);
	}
	
	@Override
	public void setCalculateCRNForCustomersOptionVisible(boolean visible) {
		calculateCRNForCustomersMi.setVisible(visible);
	}

	@Override
	public void setMarinaMasterHelpOptionVisible(boolean visible) {
		marinaMasterHelpMi.setVisible(visible);
	}

	@Override
	public void setCharterBookingOptionVisible(boolean visible) {
		charterBookingMi.setVisible(visible);
	}

	@Override
	public void setCardsOptionVisible(boolean visible) {
		cardsMi.setVisible(visible);
	}

	@Override
	public void setUpdateAllSamplePricesOptionVisible(boolean visible) {
		updateAllSamplePricesMi.setVisible(visible);
	}

	@Override
	public void setExportTransactionDataOptionVisible(boolean visible) {
		exportTransactionDataMi.setVisible(visible);
	}

	@Override
	public void setExportInvoicesDataOptionVisible(boolean visible) {
		exportInvoicesDataMi.setVisible(visible);
	}

}
