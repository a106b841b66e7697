package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.MenuBar.MenuItem;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;
import java.util.Map;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;

/**
 * Main view: sets up the view's layouts, its menu item fields and the F4
 * shortcut, and builds the menu bar.
 */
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

	private Map<String, MenuItem> idToMenuItemMap = new HashMap<>();

	private MenuItem controlMi;

	private MenuItem marinaStateMi;
	private MenuItem statisticsMi;
	private MenuItem physicalIndicatorsMi;
	private MenuItem financialIndicatorsMi;
	private MenuItem occupancyStatisticsMi;
	private MenuItem spreadsheetMi;
	private MenuItem toolsMi;
	private MenuItem settingsMi;
	private MenuItem userMi;
	private MenuItem berthReservationMi;
	private MenuItem reservationsManagementMi;
	private MenuItem vesselReviewsMi;
	private MenuItem berthReviewsMi;
	private MenuItem ownerAndBoatMi;
	private MenuItem updateContractStatusMi;
	private MenuItem applicationFormMi;
	private MenuItem settingsPortalMi;
	private MenuItem addNewCustomerSupplierMi;
	private MenuItem filesMi;
	private MenuItem timersMi;
	private MenuItem queriesMi;
	private MenuItem emailsMi;
	private MenuItem contractExtensionMi;
	private MenuItem eventsMainMi;
	private MenuItem eventsMi;
	private MenuItem eventPlanningMi;
	private MenuItem crmCommunicationMi;
	private MenuItem crmQueryMi;
	private MenuItem tableColumnSortMi;
	private MenuItem massServiceInputMi;
	private MenuItem formFieldPropertyMi;
	private MenuItem crmMi;
	private MenuItem alarmsMi;
	private MenuItem addNewCustomerMi;
	private MenuItem weatherMi;
	private MenuItem peopleCounterMi;
	private MenuItem marinaEventsMi;
	private MenuItem smsMi;
	private MenuItem codeTableMi;
	private MenuItem contactsMi;
	private MenuItem boatBerthYieldMi;
	private MenuItem userSettingsMi;
	private MenuItem helpMi;
	private MenuItem helpdeskMi;
	private MenuItem menusMi;
	private MenuItem boatyardMi;
	private MenuItem workOrdersMi;
	private MenuItem counterInventoryMi;
	private MenuItem reportsStatisticsMi;
	private MenuItem reportsToolsMi;
	private MenuItem finalDeparturesMi;
	private MenuItem updateSubleaseServicesMi;
	private MenuItem createInvoicesForSubleaseMi;
	private MenuItem debtorRefoundPaymentsMi;
	private MenuItem cranePlanningMi;
	private MenuItem calculateCRNForCustomersMi;
	private MenuItem marinaMasterHelpMi;
	private MenuItem charterBookingMi;
	private MenuItem cardsMi;
	private MenuItem updateAllSamplePricesMi;
	private MenuItem exportTransactionDataMi;
	private MenuItem paymentTransactionsMi;
	private MenuItem supportMi;
	private MenuItem carParkMi;
	private MenuItem toolsExportsMi;
	private MenuItem toolsProceduresMi;
	private MenuItem exportGlJournalTransactionDataMi;
	private MenuItem exportGreentreeTransactionDataMi;
	private MenuItem priceListMi;
	private MenuItem transferFilesFromDatabaseToFileSystemMi;
	private MenuItem reportsMi;
	private MenuItem storeRegisterInvoiceMi;
	private MenuItem storeInvoiceByPostMi;
	private MenuItem storeRegisterInvoiceForSpecificCustomerMi;
	private MenuItem warehouseMi;
	private MenuItem warehouseIssuesMi;
	private MenuItem warehouseReceiptsMi;
	private MenuItem preliminaryReceptionMi;
	private MenuItem userManualsMi;
	private MenuItem quickSearchMi;
	private MenuItem alarmChecksMi;
	private MenuItem printModulesMi;
	private MenuItem toolsTemplatesMi;
	private MenuItem emailTemplatesMi;
	private MenuItem smsTemplatesMi;
	private MenuItem questionnairesMi;
	private MenuItem invoiceTemplatesMi;
	private MenuItem workOrderTemplatesMi;
	private MenuItem serviceGroupTemplatesMi;
	private MenuItem webPageTemplatesMi;
	private MenuItem attachmentStatesMi;
	private MenuItem posMi;
	private MenuItem accountsMi;
	private MenuItem servicesMi;
	private MenuItem statementsOfAccountsMi;
	private MenuItem invoiceGeneratorMi;
	private MenuItem userShortcutsMi;
	private MenuItem registerMi;
	private MenuItem registerTransactionsMi;
	private MenuItem registerClosureMi;
	private MenuItem creditCardsClosureMi;
	private MenuItem registerClosuresMi;
	private MenuItem creditCardsClosuresMi;
	private MenuItem warehouseTransferMi;
	private MenuItem warehouseInventoryMi;
	private MenuItem warehouseArticlesMi;
	private MenuItem assetsAndMaintenanceMi;
	private MenuItem assetsMi;
	private MenuItem checklistsMi;
	private MenuItem assetsWorkOrderMi;
	private MenuItem maintenancePlanningMi;
	private MenuItem dataExchangeMi;
	private MenuItem qualtricsSurveysMi;
	private MenuItem timesheetsMi;
	private MenuItem workersMi;
	private MenuItem workersCalendarMi;
	private MenuItem timesheetCalendarMi;
	private MenuItem myTimesheetMi;
	private MenuItem fbMi;
	private MenuItem fbReservationsMi;
	private MenuItem fbPriceListsMi;
	private MenuItem fbOrdersMi;
	private MenuItem fbOrdersTouchMi;
	private MenuItem accessesMi;
	private MenuItem loyaltyManagementMi;
	private MenuItem questionnaireAnswersMi;
	private MenuItem onlineInductionMi;
	private MenuItem getServerLogMi;
	private MenuItem vouchersMi;
	private MenuItem giftCardsMi;
	private MenuItem newMi;
	private MenuItem userLogMi;
	private MenuItem waitlistMi;
	private MenuItem boatFilesMi;
	private MenuItem ownerFilesMi;
	private MenuItem guestsMi;
	private MenuItem guestListMi;
	private MenuItem exportToAjpesMi;
	private MenuItem currencyListMi;
	private MenuItem customSqlQueriesMi;
	private MenuItem sqlQueryMi;
	private MenuItem exportInvoicesDataMi;
	private MenuItem purchaseOrdersMi;
	private MenuItem pulsMi;
	private MenuItem pulsMainMi;
	private MenuItem pulsReadingsMi;
	private MenuItem pulsExportReadingsMi;

	public MainViewImpl(EventBus presenterEventBus, ProxyViewData proxy, UI ui) {
		super(presenterEventBus, proxy, true, false, false);
		this.presenterEventBus = presenterEventBus;
		this.ui = ui;
		
		addShortcutListeners();
		createMenu();

		submenuLayout = new VerticalLayout();
		addComponent(submenuLayout);
	}

	@Override
	public void setViewCaption(String caption) {}
	
	private void addShortcutListeners() {
		addShortcutListener(f4shortcutListener);
	}
	
	private ShortcutListener f4shortcutListener = new ShortcutListener("F4", KeyCode.F4, null) {
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}
	};
	
	private void createMenu() {
		menuLayout = new HorizontalLayout();
		menuLayout.setSizeFull();
		addComponent(menuLayout);

		MenuBar menuBar = createMenuBar(menuLayout);
		menuBar.setAutoOpen(true);
		// menu bar width to 100%
		menuLayout.setExpandRatio(menuBar, 1);
	}

}
