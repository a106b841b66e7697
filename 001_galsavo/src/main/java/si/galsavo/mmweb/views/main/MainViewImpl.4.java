package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.MenuBar;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.ExportCustomerType;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.events.main.CurrencyEvents;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.MainMenuEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.MembershipEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SmsTemplateEvents;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.events.main.UserManualEvents;
import si.galsavo.mmweb.events.main.UserQueryEvents;
import si.galsavo.mmweb.events.main.UserShortcutEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.attachment.AttachmentStatesPresenter;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;

/*
 * Menu command objects each post a navigation or action event to the
 * presenter's event bus when selected.
 */
public class MainViewImpl extends BaseViewVerticalLayoutImpl implements MainView {

	private EventBus presenterEventBus;

	private MenuBar.Command exportGlJournalTransactionDataCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowTransactionRecordExportFormViewEvent(ExportCustomerType.GL_JOURNAL.getCode()));
		}
	};

	private MenuBar.Command exportGreentreeTransactionDataCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowTransactionRecordExportFormViewEvent(ExportCustomerType.GREENTREE.getCode()));
		}
	};

	private MenuBar.Command transferAllFilesFromDatabaseToFileSystemCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FileDataEvents.TransferAllFilesFromDatabaseToFileSystemEvent());
		}
	};

	private MenuBar.Command storeRegisterInvoiceCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}
	};

	private MenuBar.Command storeInvoiceByPostCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.StoreInvoiceByPostEvent());
		}
	};

	private MenuBar.Command storeRegisterInvoiceForSpecificCustomerCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.StoreRegisterInvoiceEvent(true));
		}
	};

	private MenuBar.Command warehouseIssuesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseDocumentManagerViewEvent(SDokument.Tip.ISSUE, false));
		}
	};

	private MenuBar.Command warehouseReceiptsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseDocumentManagerViewEvent(SDokument.Tip.RECEIPT));
		}
	};

	private MenuBar.Command preliminaryReceptionCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new PreliminaryReceptionEvents.ShowPreliminaryReceptionManagerViewEvent());
		}
	};

	private MenuBar.Command userManualsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserManualEvents.ShowUserManualManagerViewEvent());
		}
	};

	private MenuBar.Command quickSearchCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuickSearchEvents.ShowQuickSearchManagerViewEvent());
		}
	};

	private MenuBar.Command alarmCheckCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AlarmEvents.ShowAlarmCheckManagerViewEvent());
		}
	};

	private MenuBar.Command printModulesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ReportEvents.ShowPrintModuleManagerViewEvent());
		}
	};

	private MenuBar.Command importLinksCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DataImportEvents.ShowImportLinksManagerFormViewEvent());
		}
	};

	private MenuBar.Command qualtricsSurveysCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SurveyDaysEvents.ShowSurveyEventsManagerViewEvent());
		}
	};

	private MenuBar.Command getServerLogCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MainMenuEvents.GetServerLogEvent());
		}
	};

	private MenuBar.Command emailTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new EmailTemplateEvents.ShowEmailTemplateManagerViewEvent());
		}
	};

	private MenuBar.Command smsTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SmsTemplateEvents.ShowSmsTemplateManagerViewEvent());
		}
	};

	private MenuBar.Command questionnaireCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireManagerViewEvent());
		}
	};

	private MenuBar.Command invoiceScriptCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowInvoiceScriptManagerViewEvent());
		}
	};

	private MenuBar.Command workOrderTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderEvents.ShowWorkOrderTemplateManagerViewEvent());
		}
	};

	private MenuBar.Command serviceGroupTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceGroupTemplateManagerViewEvent());
		}
	};

	private MenuBar.Command webPageTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WebPageTemplateEvents.ShowWebPageTemplateManagerViewEvent());
		}
	};

	private MenuBar.Command attachmentStatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AttachmentEvents.ShowAttachmentStatesViewEvent());
		}
	};

	private MenuBar.Command defaultLocationAttachmentStatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(AttachmentStatesPresenter.class, true));
		}
	};

	private MenuBar.Command selectLocationAttachmentStatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(AttachmentStatesPresenter.class, false));
		}
	};

	private MenuBar.Command currencyListCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CurrencyEvents.ShowTeclistManagerViewEvent());
		}
	};

	private MenuBar.Command customSqlQueriesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserQueryEvents.ShowUserQueryManagerViewEvent());
		}
	};

	private MenuBar.Command servicesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceManagerViewEvent(true));
		}
	};

	private MenuBar.Command statementsOfAccountsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
		}
	};

	private MenuBar.Command invoiceGeneratorCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowInvoiceGeneratorViewEvent());
		}
	};

	private MenuBar.Command userShortcutsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserShortcutEvents.ShowUserShortcutManagerViewEvent());
		}
	};

	private MenuBar.Command registerTransactionsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.ShowRegisterTransactionManagerViewEvent());
		}
	};

	private MenuBar.Command registerClosureCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.RegisterClosureEvent());
		}
	};

	private MenuBar.Command creditCardsClosureCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.CreditCardsClosureEvent());
		}
	};

	private MenuBar.Command registerClosuresCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.OpenRegisterClosuresEvent());
		}
	};

	private MenuBar.Command creditCardsClosuresCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.OpenCreditCardsClosuresEvent());
		}
	};

	private MenuBar.Command warehouseTransferCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseDocumentManagerViewEvent(SDokument.Tip.ISSUE, true));
		}
	};

	private MenuBar.Command warehouseInventoryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseInventoryManagerViewEvent());
		}
	};

	private MenuBar.Command warehouseArticlesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseArticleManagerViewEvent());
		}
	};

	private MenuBar.Command purchaseOrdersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new PurchaseOrderEvents.ShowPurchaseOrderManagerViewEvent());
		}
	};

	private MenuBar.Command assetsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AssetEvents.ShowAssetManagerViewEvent());
		}
	};

	private MenuBar.Command checklistsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ChecklistEvents.ShowChecklistManagerViewEvent());
		}
	};

	private MenuBar.Command assetsWorkOrderCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderEvents.ShowAssetWorkOrderManagerViewEvent());
		}
	};

	private MenuBar.Command maintenancePlanningCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MaintenanceEvents.ShowMaintenancePlanningViewEvent());
		}
	};

	private MenuBar.Command workersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerManagerViewEvent());
		}
	};

	private MenuBar.Command workersCalendarCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerTaskTimelineViewEvent(Delavci.TimelineType.WORKER));
		}
	};

	private MenuBar.Command timesheetCalendarCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerTaskTimelineViewEvent(Delavci.TimelineType.TIMESHEET));
		}
	};

	private MenuBar.Command myTimesheetCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerTaskTimelineViewEvent(Delavci.TimelineType.TIMESHEET, true));
		}
	};

	private MenuBar.Command fbReservationsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbReservationTimelineViewEvent());
		}
	};

	private MenuBar.Command fbPriceListsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbPriceListManagerViewEvent());
		}
	};

	private MenuBar.Command fbOrdersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbOrderManagerViewEvent());
		}
	};

	private MenuBar.Command fbOrdersTouchCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbTouchOrderManagerViewEvent());
		}
	};

	private MenuBar.Command accessesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AccessDataEvents.ShowAccessDataManagerViewEvent());
		}
	};

	private MenuBar.Command loyaltyManagementCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MembershipEvents.ShowOwnerLoyaltyManagerViewEvent());
		}
	};

	private MenuBar.Command questionnaireAnswersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		}
	};

	private MenuBar.Command onlineInductionCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView(QuestionnaireType.Type.ONLINE_INDUCTION));
		}
	};

	private MenuBar.Command vouchersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VoucherEvents.ShowVoucherManagerViewEvent(VoucherType.Type.VOUCHER));
		}
	};

	private MenuBar.Command giftCardsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VoucherEvents.ShowVoucherManagerViewEvent(VoucherType.Type.GIFT_CARD));
		}
	};

	private MenuBar.Command userLogCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ActEvents.ShowActManagerViewEvent());
		}
	};

	private MenuBar.Command sqlQueryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserQueryEvents.ShowUserQueryReportFormViewEvent());
		}
	};

	private MenuBar.Command waitlistCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WaitlistEvents.ShowWaitlistManagerViewEvent());
		}
	};

	private MenuBar.Command boatFilesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VesselFileEvents.ShowVesselFilesManagerViewEvent());
		}
	};

	private MenuBar.Command ownerFilesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OwnerFileEvents.ShowOwnerFileManagerViewEvent());
		}
	};
}
