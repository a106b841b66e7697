/*
 * Wires a mobile view to its presenter and then puts the pair on screen. Each building method
 * creates a fresh local EventBus and passes it, with the shared proxyMobileViewData, to the view
 * constructor. It then passes the caller's global bus, that same local bus, the shared proxyData,
 * the view and any call-specific data to the presenter constructor. The view is then pushed onto
 * the navigation manager, opened through the window manager, or left undisplayed, as in the
 * proxy-style entries and a few others. Some methods return the presenter or the view so the
 * caller can keep working with it, and the rest return nothing.
 */
package si.galsavo.mmweb.uiutils.common;

import si.galsavo.mmwebmobile.views.plovila.VesselReviewViewImplMobile;
import si.galsavo.mmweb.views.plovila.VesselReviewManagerPresenter;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmwebmobile.views.main.TextInsertFormViewImplMobile;
import si.galsavo.mmweb.views.main.TextInsertFormPresenter;
import si.galsavo.mmwebmobile.views.warehouse.StoreNumpadAndArticleViewImplMobile;
import si.galsavo.mmweb.views.warehouse.StoreNumpadAndArticlePresenter;
import si.galsavo.mmwebmobile.views.stc.evt.enroll.StcApplicationFormViewImplMobile;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mmwebmobile.views.rezervac.ReservationViewImplMobile;
import si.galsavo.mmweb.views.rezervac.ReservationTimelinePresenter;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileQuickOptionsViewImplMobile;
import si.galsavo.mmweb.views.kupci.OwnerFileQuickOptionsPresenter;
import si.galsavo.mmwebmobile.views.kupci.OwnerCRMViewImplMobile;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmwebmobile.views.stc.evt.EventsViewImplMobile;
import si.galsavo.mmweb.views.stc.evt.EventsPresenter;
import si.galsavo.mmwebmobile.views.dogodki.EventManagerViewImplMobile;
import si.galsavo.mmweb.views.dogodki.EventManagerPresenter;
import si.galsavo.mmwebmobile.views.nnprivez.BerthReviewViewImplMobile;
import si.galsavo.mmweb.views.nnprivez.BerthReviewManagerPresenter;
import si.galsavo.mmwebmobile.views.workorder.WorkOrderSumDataViewImplMobile;
import si.galsavo.mmwebmobile.views.workorder.WorkOrderSearchWithoutTabsViewImplMobile;
import si.galsavo.mmwebmobile.views.workorder.WorkOrderManagerWithoutTabsViewImplMobile;
import si.galsavo.mmwebmobile.views.workorder.WorkOrderManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.workorder.WorkOrderFormViewImplMobile;
import si.galsavo.mmwebmobile.views.workorder.OfferManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTaskSimpleManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTaskFormViewImplMobile;
import si.galsavo.mmwebmobile.views.weather.WeatherManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.weather.WeatherFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseMaterialGroupQuickSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseDocumentManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseDocumentFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseArticleSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseArticleQuickSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseArticleManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseArticleFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.StoreNumpadAndArticleSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.StoreViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.TableColumnOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.MessageShowerViewImplMobile;
import si.galsavo.mmwebmobile.views.user.UserPasswordFormViewImplMobile;
import si.galsavo.mmwebmobile.views.user.UserFormViewImplMobile;
import si.galsavo.mmwebmobile.views.translation.PrevodDataManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.translation.PrevodDataFormViewImplMobile;
import si.galsavo.mmwebmobile.views.stc.evt.EventPortalFormViewImplMobile;
import si.galsavo.mmwebmobile.views.statistics.PhysicalIndicatorsViewImplMobile;
import si.galsavo.mmwebmobile.views.statistics.OccupancyStatisticsViewImplMobile;
import si.galsavo.mmwebmobile.views.statistics.FinancialIndicatorsViewImplMobile;
import si.galsavo.mmwebmobile.views.sms.SmsManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.sms.SmsFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceIncomeManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.OpenServicesSumDataViewImplMobile;
import si.galsavo.mmwebmobile.views.search.QuickSearchSelectViewImplMobile;
import si.galsavo.mmwebmobile.views.search.QuickSearchProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.SaldkontReversalFormViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.SaldkontManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.SaldkontClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.PaymentFormViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.InvoiceServiceViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.InvoiceServiceProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.InvoiceManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.InvoiceExtractManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.saldkont.InvoiceExtractClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationManagementViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.report.ReportSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.report.ReportManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.report.ReportGenerateFormViewImplMobile;
import si.galsavo.mmwebmobile.views.report.ReportFormViewImplMobile;
import si.galsavo.mmwebmobile.views.report.BatchPrintManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.reminder.ReminderFormViewImplMobile;
import si.galsavo.mmwebmobile.views.reception.QuestionnaireProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.reception.PreliminaryReceptionFormViewImplMobile;
import si.galsavo.mmwebmobile.views.questionnaire.QuestionnaireSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.questionnaire.QuestionnaireSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.questionnaire.QuestionnaireAnswerMasterQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.questionnaire.QuestionnaireAnswerMasterManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.questionnaire.QuestionnaireAnswerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.VesselOwnerSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.VesselOwnerManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.VesselOwnerInsertViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.VesselOwnerInfoViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselTemporaryExitViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselReviewFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselReceiveViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselReceiveProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselOverviewWithOperationsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselOverviewViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselOrderManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselOrderFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselNoteQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselNoteManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselNoteFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselMoveViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselMoveProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselMotorManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselMotorFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselInsertFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFinalDepartureViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFilesQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFilesManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFilesFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselContractReturnViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselContractReturnProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselContactPersonOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselContactPersonManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselContactPersonFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselAccountedCustomerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.DepartureReasonManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.DepartureReasonFormViewImplMobile;
import si.galsavo.mmwebmobile.views.people.PeopleCounterManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.people.PeopleCounterFormViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthWithVesselsSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthSubleaseManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthSubleaseFormViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthSearchMultipleSelectViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthReviewFormViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthOwnerManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthOwnerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthNoteManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthNoteFormViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthInfoViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthIncomeViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthIncomeLegendViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthFormViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthFileFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.najave.FreeCraneTimeOverviewViewImplMobile;
import si.galsavo.mmwebmobile.views.najave.CraneServiceManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.najave.CranePlannerTypeSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.najave.CraneManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.najave.CraneFormViewImplMobile;
import si.galsavo.mmwebmobile.views.najave.CraneClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.najave.AnnouncementClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.StatisticsMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.StatisticsMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.ServiceMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.ServiceMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.ReportsMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.ReportsMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.MenuManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.MenuFormViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.ControlMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.ControlMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.CommunicationMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.CommunicationMenuPresenter;
import si.galsavo.mmwebmobile.views.marina.PositionTunerViewImplMobile;
import si.galsavo.mmwebmobile.views.marina.MarinaStateViewImplMobile;
import si.galsavo.mmwebmobile.views.marina.ContactFormViewImplMobile;
import si.galsavo.mmwebmobile.views.main.MainMobileViewImplMobile;
import si.galsavo.mmwebmobile.views.main.MainMobilePresenter;
import si.galsavo.mmwebmobile.views.location.LocationStateViewImplMobile;
import si.galsavo.mmwebmobile.views.location.LocationStateProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.location.LocationSelectionFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.TaxpayerManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.TaxpayerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerTypesManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerTypesFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerNotesQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerNotesManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerNotesFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerInsertFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerInfoViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerForgotPasswordViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerEmailManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerCreditCardSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerCreditCardManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerCreditCardFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerCorrespondenceSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerCorrespondenceManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerCorrespondenceFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerContactPersonOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerContactPersonManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerContactPersonFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerChangePasswordFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerBalanceManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerActivityManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerActivityFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerActivitiesMailManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerActivitiesMailFormViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerAccountManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerAccountFormViewImplMobile;
import si.galsavo.mmwebmobile.views.folder.FolderRemoveFormViewImplMobile;
import si.galsavo.mmwebmobile.views.folder.FolderMoveFormViewImplMobile;
import si.galsavo.mmwebmobile.views.folder.FolderManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.folder.FolderInsertFormViewImplMobile;
import si.galsavo.mmwebmobile.views.event.MarinaEventSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailTemplateSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailFormViewImplMobile;
import si.galsavo.mmwebmobile.views.dogodki.EventQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.QuickDockWalkViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.QuickDockWalkProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.QuickDockWalkProxyPresenter;
import si.galsavo.mmwebmobile.views.dockwalk.QuickDockWalkPresenter;
import si.galsavo.mmwebmobile.views.dockwalk.FastBoatCheckinCheckoutViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.FastBoatCheckinCheckoutPresenter;
import si.galsavo.mmwebmobile.views.dockwalk.FastBoatCheckinCheckoutFormViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.FastBoatCheckinCheckoutFormPresenter;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkVesselClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkVesselClickOptionsPresenter;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkProxyPresenter;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkPresenter;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkBerthClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkBerthClickOptionsPresenter;
import si.galsavo.mmwebmobile.views.dockwalk.BerthSortOnDockSelectViewImplMobile;
import si.galsavo.mmwebmobile.views.dockwalk.BerthSortOnDockSelectPresenter;
import si.galsavo.mmwebmobile.views.dock.DockSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.contract.ContractSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.contract.ContractManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.attachment.CounterInventoryViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.CounterInventoryStateFormViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.AttachmentSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.AttachmentOnlineSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.AttachmentManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.AttachmentFormViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.AttachmentDetailManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.AttachmentAssignmentFormViewImplMobile;
import si.galsavo.mmwebmobile.views.assistance.AssistanceManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.assistance.AssistanceFormViewImplMobile;
import si.galsavo.mmwebmobile.views.alarm.AlarmReceiveManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.alarm.AlarmDataFormViewImplMobile;
import si.galsavo.mmweb.views.workorder.WorkOrderSumDataPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerWithoutTabsPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmweb.views.workorder.OfferManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskSimpleManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskFormPresenter;
import si.galsavo.mmweb.views.weather.WeatherManagerPresenter;
import si.galsavo.mmweb.views.weather.WeatherFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupQuickSelectionPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleQuickSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreNumpadAndArticleSearchPresenter;
import si.galsavo.mmweb.views.warehouse.StoreMainPresenter;
import si.galsavo.mmweb.views.warehouse.ReceiptTrafficFormViewImplMobile;
import si.galsavo.mmweb.views.warehouse.ReceiptTrafficFormPresenter;
import si.galsavo.mmweb.views.warehouse.IssueTrafficFormViewImplMobile;
import si.galsavo.mmweb.views.warehouse.IssueTrafficFormPresenter;
import si.galsavo.mmweb.views.utils.TableColumnOptionsPresenter;
import si.galsavo.mmweb.views.utils.MessageShowerPresenter;
import si.galsavo.mmweb.views.user.UserPasswordFormPresenter;
import si.galsavo.mmweb.views.user.UserFormPresenter;
import si.galsavo.mmweb.views.translation.PrevodDataManagerPresenter;
import si.galsavo.mmweb.views.translation.PrevodDataFormPresenter;
import si.galsavo.mmweb.views.stc.evt.EventPortalFormPresenter;
import si.galsavo.mmweb.views.statistics.PhysicalIndicatorsPresenter;
import si.galsavo.mmweb.views.statistics.OccupancyStatisticsPresenter;
import si.galsavo.mmweb.views.statistics.FinancialIndicatorsPresenter;
import si.galsavo.mmweb.views.sms.SmsManagerPresenter;
import si.galsavo.mmweb.views.sms.SmsFormPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceIncomeManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.service.OpenServicesSumDataPresenter;
import si.galsavo.mmweb.views.search.QuickSearchSelectPresenter;
import si.galsavo.mmweb.views.search.QuickSearchProxyPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontReversalFormPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontManagerPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontClickOptionsPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceProxyPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractClickOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationQuickOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationManagementPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationClickOptionsPresenter;
import si.galsavo.mmweb.views.report.ReportSelectionPresenter;
import si.galsavo.mmweb.views.report.ReportManagerPresenter;
import si.galsavo.mmweb.views.report.ReportGenerateFormPresenter;
import si.galsavo.mmweb.views.report.ReportFormPresenter;
import si.galsavo.mmweb.views.report.BatchPrintManagerPresenter;
import si.galsavo.mmweb.views.reminder.ReminderFormPresenter;
import si.galsavo.mmweb.views.reception.QuestionnaireProxyPresenter;
import si.galsavo.mmweb.views.reception.PreliminaryReceptionFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSelectionPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterQuickOptionsPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerSearchPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerManagerPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInsertPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInfoPresenter;
import si.galsavo.mmweb.views.plovila.VesselTemporaryExitPresenter;
import si.galsavo.mmweb.views.plovila.VesselSelectionPresenter;
import si.galsavo.mmweb.views.plovila.VesselReviewFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselReceiveProxyPresenter;
import si.galsavo.mmweb.views.plovila.VesselReceivePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.plovila.VesselOrderManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOrderFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteQuickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselMoveProxyPresenter;
import si.galsavo.mmweb.views.plovila.VesselMovePresenter;
import si.galsavo.mmweb.views.plovila.VesselMotorManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselMotorFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselInsertFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselFinalDeparturePresenter;
import si.galsavo.mmweb.views.plovila.VesselFilesQuickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselFilesManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselFilesFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselContractReturnProxyPresenter;
import si.galsavo.mmweb.views.plovila.VesselContractReturnPresenter;
import si.galsavo.mmweb.views.plovila.VesselContactPersonOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselContactPersonManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselContactPersonFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselClickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselAccountedCustomerPresenter;
import si.galsavo.mmweb.views.plovila.DepartureReasonManagerPresenter;
import si.galsavo.mmweb.views.plovila.DepartureReasonFormPresenter;
import si.galsavo.mmweb.views.people.PeopleCounterManagerPresenter;
import si.galsavo.mmweb.views.people.PeopleCounterFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthWithVesselsSearchPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSearchPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSearchMultipleSelectPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthReviewFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthNoteManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthNoteFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthInfoPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomeLegendPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileFormProxyPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthClickOptionsPresenter;
import si.galsavo.mmweb.views.najave.FreeCraneTimeOverviewPresenter;
import si.galsavo.mmweb.views.najave.CraneServiceManagerPresenter;
import si.galsavo.mmweb.views.najave.CranePlannerTypeSearchPresenter;
import si.galsavo.mmweb.views.najave.CraneManagerPresenter;
import si.galsavo.mmweb.views.najave.CraneFormPresenter;
import si.galsavo.mmweb.views.najave.CraneClickOptionsPresenter;
import si.galsavo.mmweb.views.najave.AnnouncementClickOptionsPresenter;
import si.galsavo.mmweb.views.menu.MenuManagerPresenter;
import si.galsavo.mmweb.views.menu.MenuFormPresenter;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.marina.ContactFormPresenter;
import si.galsavo.mmweb.views.location.LocationStateProxyPresenter;
import si.galsavo.mmweb.views.location.LocationStatePresenter;
import si.galsavo.mmweb.views.location.LocationSelectionFormPresenter;
import si.galsavo.mmweb.views.kupci.TaxpayerManagerPresenter;
import si.galsavo.mmweb.views.kupci.TaxpayerFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypesManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypesFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerSelectionPresenter;
import si.galsavo.mmweb.views.kupci.OwnerSearchPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNotesQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNotesManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNotesFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerInsertFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerInfoPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerForgotPasswordPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardSearchPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceSearchPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerChangePasswordFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerBalanceManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerAccountManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerAccountFormPresenter;
import si.galsavo.mmweb.views.folder.FolderRemoveFormPresenter;
import si.galsavo.mmweb.views.folder.FolderMoveFormPresenter;
import si.galsavo.mmweb.views.folder.FolderManagerPresenter;
import si.galsavo.mmweb.views.folder.FolderInsertFormPresenter;
import si.galsavo.mmweb.views.event.MarinaEventSearchPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateSelectionPresenter;
import si.galsavo.mmweb.views.email.EmailManagerPresenter;
import si.galsavo.mmweb.views.email.EmailFormPresenter;
import si.galsavo.mmweb.views.dogodki.EventQuickOptionsPresenter;
import si.galsavo.mmweb.views.dock.DockSearchPresenter;
import si.galsavo.mmweb.views.contract.ContractSearchPresenter;
import si.galsavo.mmweb.views.contract.ContractManagerPresenter;
import si.galsavo.mmweb.views.attachment.CounterInventoryStateFormPresenter;
import si.galsavo.mmweb.views.attachment.CounterInventoryPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentSearchPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentOnlineSelectionPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentManagerPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentFormPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentAssignmentFormPresenter;
import si.galsavo.mmweb.views.assistance.AssistanceManagerPresenter;
import si.galsavo.mmweb.views.assistance.AssistanceFormPresenter;
import si.galsavo.mmweb.views.alarm.AlarmReceiveManagerPresenter;
import si.galsavo.mmweb.views.alarm.AlarmDataFormPresenter;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmportalmobile.views.plovila.VesselTempExitAndReturnForOwnerViewImplMobile;
import si.galsavo.mmportalmobile.views.owner.OwnerProformaInvoiceClickOptionsViewImplMobile;
import si.galsavo.mmportalmobile.views.owner.OwnerNotificationViewImplMobile;
import si.galsavo.mmportal.views.plovila.VesselTempExitAndReturnForOwnerPresenter;
import si.galsavo.mmportal.views.owner.OwnerProformaInvoiceClickOptionsPresenter;
import si.galsavo.mmportal.views.owner.OwnerNotificationPresenter;
import si.galsavo.mm.utils.data.PlovilaSvgData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mm.utils.data.FastBoatCheckData;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mm.entities.Weather;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.ActivitiesMail;
import java.util.Date;
import com.google.common.eventbus.EventBus;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmportal.views.charter.CharterBookingFilterFormPresenter;
import si.galsavo.mmportal.views.charter.CharterBookingFormPresenter;
import si.galsavo.mmportal.views.charter.CharterBookingPriceDetailsPresenter;
import si.galsavo.mmportal.views.charter.CharterBookingResultsPresenter;
import si.galsavo.mmportal.views.main.SignUpFormPresenter;
import si.galsavo.mmportal.views.owner.OwnerPublicationPresenter;
import si.galsavo.mmportalmobile.views.charter.CharterBookingFilterFormViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingFormViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingMenuPresenter;
import si.galsavo.mmportalmobile.views.charter.CharterBookingMenuViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingPriceDetailsViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingResultsViewImplMobile;
import si.galsavo.mmportalmobile.views.main.SignUpFormViewImplMobile;
import si.galsavo.mmportalmobile.views.owner.OwnerPublicationViewImplMobile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.alarm.AlarmShowFormPresenter;
import si.galsavo.mmweb.views.asset.AssetSearchPresenter;
import si.galsavo.mmweb.views.asset.ChecklistSearchPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.attachment.CounterInventoryProxyPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterFormPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterManagerPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterQuickOptionsPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterTimelinePresenter;
import si.galsavo.mmweb.views.contract.ContractCancelFormPresenter;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterProxyPresenter;
import si.galsavo.mmweb.views.fb.FbNoteSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbNumpadAndProductSearchPresenter;
import si.galsavo.mmweb.views.fb.FbOrderDetailClickOptionsPresenter;
import si.galsavo.mmweb.views.fb.FbOrderFormPresenter;
import si.galsavo.mmweb.views.fb.FbOrderManagerPresenter;
import si.galsavo.mmweb.views.fb.FbReservationFormPresenter;
import si.galsavo.mmweb.views.fb.FbReservationManagerPresenter;
import si.galsavo.mmweb.views.fb.FbReservationSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbTableSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbViewGroupQuickSelectionPresenter;
import si.galsavo.mmweb.views.file.DocumentFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonSelectionPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileFormProxyPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.main.DocumentFileSimpleFormPresenter;
import si.galsavo.mmweb.views.main.DocumentFileSimpleFormProxyPresenter;
import si.galsavo.mmweb.views.main.ImagePreviewPresenter;
import si.galsavo.mmweb.views.main.SimpleNumberFormPresenter;
import si.galsavo.mmweb.views.main.SimpleTextFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceFormPresenter;
import si.galsavo.mmweb.views.plovila.FinalDepartureClickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.FinalDepartureManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselFilesFormProxyPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardFormPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormProxyPresenter;
import si.galsavo.mmweb.views.register.RegisterClosureFormPresenter;
import si.galsavo.mmweb.views.register.RegisterFlowFormPresenter;
import si.galsavo.mmweb.views.report.BatchPrintFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessBoatFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessBoatSelectionPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessCheckoutPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessExistingOwnerFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessFirstPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessMainFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessNewOwnerFormPresenter;
import si.galsavo.mmweb.views.service.SampleFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCheckFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeSelectionPresenter;
import si.galsavo.mmweb.views.service.ServiceCreateFormPresenter;
import si.galsavo.mmweb.views.user.UserShortcutProxyPresenter;
import si.galsavo.mmweb.views.utils.FileShowPresenter;
import si.galsavo.mmweb.views.utils.FileUploadPresenter;
import si.galsavo.mmweb.views.utils.HtmlShowerPresenter;
import si.galsavo.mmweb.views.utils.MarinaCodeVerifierPresenter;
import si.galsavo.mmweb.views.utils.SignatureFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreProxyPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficFormPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskOptionsPresenter;
import si.galsavo.mmweb.views.worker.WorkerTasksOptionsPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderCreateFormPresenter;
import si.galsavo.mmwebmobile.views.alarm.AlarmShowFormViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.AssetSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.ChecklistSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskFormViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.CounterInventoryProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterFormViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterViewImplMobile;
import si.galsavo.mmwebmobile.views.contract.ContractCancelFormViewImplMobile;
import si.galsavo.mmwebmobile.views.contract.ContractFormViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailTemplateTesterProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailTemplateTesterViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbNoteSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbNumpadAndProductSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderDetailClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderFormViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationFormViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbTableSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbViewGroupQuickSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.file.DocumentFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.file.DocumentFileManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerContactPersonSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.main.DocumentFileSimpleFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.main.DocumentFileSimpleFormViewImplMobile;
import si.galsavo.mmwebmobile.views.main.ImagePreviewViewImplMobile;
import si.galsavo.mmwebmobile.views.main.MainMenuPresenter;
import si.galsavo.mmwebmobile.views.main.MainMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.main.SimpleNumberFormViewImplMobile;
import si.galsavo.mmwebmobile.views.main.SimpleTextFormViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.FoodAndBeverageMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.FoodAndBeverageMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.RegisterMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.RegisterMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthFileManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthMaintenanceFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.FinalDepartureClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.FinalDepartureManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFilesFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.CardFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.CardManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.questionnaire.QuestionnaireAnswerFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.register.RegisterClosureFormViewImplMobile;
import si.galsavo.mmwebmobile.views.register.RegisterFlowFormViewImplMobile;
import si.galsavo.mmwebmobile.views.report.BatchPrintFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationLegendViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessBoatFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessBoatSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessCheckoutViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessExistingOwnerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessFirstViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessMainFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessNewOwnerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.SampleFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCheckFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCodeSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCreateFormViewImplMobile;
import si.galsavo.mmwebmobile.views.user.UserShortcutProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.FileShowViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.FileUploadViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.HtmlShowerViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.MarinaCodeVerifierViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.SignatureFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.StoreProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousDocumentFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousDocumentManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousTrafficFormViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTaskManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTaskOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTasksOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.workorder.WorkOrderCreateFormViewImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.NavigationViewManager;
import si.galsavo.webmobilecommon.uiutils.common.WindowManagerMobile;

/**
 * Builds mobile view implementations and their presenters, then shows them either in
 * the navigation manager or in a window.
 */
public class ViewShowerMobile {
	/**
	 * Passed unchanged as the third argument of every presenter constructor in this class; nothing
	 * here reads or changes it.
	 */
	private ProxyData proxyData;
	/**
	 * Passed unchanged to every view constructor alongside that view's own local bus; this class
	 * never reads it itself.
	 */
	private ProxyMobileViewData proxyMobileViewData;
	/**
	 * Receives the views that are pushed as full screens through navigateTo, either alone or
	 * together with a local bus and a close-event object.
	 */
	private NavigationViewManager navigationManager;
	/**
	 * Receives the views opened through showWindow, which here are the click-option, quick-option,
	 * legend and small input views rather than pages pushed onto navigation.
	 */
	private WindowManagerMobile windowManagerMobile;

	/**
	 * Stores the four collaborators as given, with no null checks. A null manager only shows up as
	 * a NullPointerException when a show method that calls it runs, and show methods that never
	 * display their view never touch either manager.
	 */
	public ViewShowerMobile(ProxyData proxyData, ProxyMobileViewData proxyMobileViewData, NavigationViewManager navigationManager,
			WindowManagerMobile windowManagerMobile) {
		this.proxyData = proxyData;
		this.proxyMobileViewData = proxyMobileViewData;
		this.navigationManager = navigationManager;
		this.windowManagerMobile = windowManagerMobile;
	}

	/**
	 * Opens the email template tester as a navigation page. The presenter receives the template
	 * data, the attachment list and numberOfAllEmails, and its last constructor argument is passed
	 * as null, so whatever that slot controls stays unset for this entry point.
	 */
	public void showEmailTemplateTesterView(EventBus globalEventBus, EmailTemplateData emailTemplateData,
			List<EmailAttachmentsData> emailAttachmentsDataList, int numberOfAllEmails) {
		// A new Guava EventBus per call has no subscribers shared with any other view's bus, so
		// events posted between this view and its presenter stay private, while globalEventBus is
		// the channel the presenter shares with the rest of the application.
		EventBus localEventBus = new EventBus();
		// The view is built first because the presenter constructor takes the finished view as an
		// argument.
		EmailTemplateTesterViewImplMobile view = new EmailTemplateTesterViewImplMobile(localEventBus, proxyMobileViewData);
		// The presenter is not assigned to anything here; once the method returns it is referenced
		// only by whatever its own constructor wired it into.
		new EmailTemplateTesterPresenter(globalEventBus, localEventBus, proxyData, view, emailTemplateData, emailAttachmentsDataList, numberOfAllEmails, null);
		// Navigation happens only after the presenter exists, so the view is already bound to its
		// presenter by the time it appears.
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Builds the tester in its proxy form and returns the presenter without calling either
	 * manager. The view is constructed only so the presenter has one to bind to, and any display
	 * is up to the caller.
	 */
	public EmailTemplateTesterProxyPresenter showEmailTemplateTesterProxyView(EventBus globalEventBus, EmailTemplateData emailTemplateData) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterProxyViewImplMobile view = new EmailTemplateTesterProxyViewImplMobile(localEventBus, proxyMobileViewData);
		return new EmailTemplateTesterProxyPresenter(globalEventBus, localEventBus, proxyData, view, emailTemplateData);
	}
	
	/**
	 * Wraps the given file bytes in a viewer presenter and returns it. The view is never handed to
	 * the navigation or window manager here, so the caller receives a presenter whose view has not
	 * been shown.
	 */
	public FileShowPresenter showFileShowView(EventBus globalEventBus, FileByteData fileByteData) {
		EventBus localEventBus = new EventBus();
		FileShowViewImplMobile view = new FileShowViewImplMobile(localEventBus, proxyMobileViewData);
		return new FileShowPresenter(globalEventBus, localEventBus, proxyData, view, fileByteData);
	}
	
	/**
	 * Creates an upload presenter for the given source type and extension and returns it without
	 * displaying its view. The overload below differs only by an extra id forwarded to the
	 * presenter.
	 */
	public FileUploadPresenter showFileUploadView(EventBus globalEventBus, FileSourceType fileSourceType, String fileExtension) {
		EventBus localEventBus = new EventBus();
		FileUploadViewImplMobile view = new FileUploadViewImplMobile(localEventBus, proxyMobileViewData);
		return new FileUploadPresenter(globalEventBus, localEventBus, proxyData, view, fileSourceType, fileExtension);
	}
	
	/**
	 * Same wiring as the overload above, with the trailing id passed on to the presenter
	 * constructor that accepts it. It also returns the presenter and never shows the view itself.
	 */
	public FileUploadPresenter showFileUploadView(EventBus globalEventBus, FileSourceType fileSourceType, String fileExtension, String id) {
		EventBus localEventBus = new EventBus();
		FileUploadViewImplMobile view = new FileUploadViewImplMobile(localEventBus, proxyMobileViewData);
		return new FileUploadPresenter(globalEventBus, localEventBus, proxyData, view, fileSourceType, fileExtension, id);
	}
	
	/**
	 * Proxy entry for vessel files. The DatotekePlovil record, the file source type and the
	 * saveValuesAfterFileUpload flag go straight to the presenter, and the presenter is returned
	 * without the view being displayed.
	 */
	public VesselFilesFormProxyPresenter showVesselFilesFormProxyView(EventBus globalEventBus, DatotekePlovil datotekaPlovila, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		EventBus localEventBus = new EventBus();
		VesselFilesFormProxyViewImplMobile view = new VesselFilesFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		return new VesselFilesFormProxyPresenter(globalEventBus, localEventBus, proxyData, view, datotekaPlovila, fileSourceType, saveValuesAfterFileUpload);
	}
	
	/**
	 * Builds the marina code verifier with no call-specific data and returns its presenter.
	 * Neither manager is called, so showing the view, if it is shown at all, happens outside this
	 * method.
	 */
	public MarinaCodeVerifierPresenter showMarinaCodeVerifierView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MarinaCodeVerifierViewImplMobile view = new MarinaCodeVerifierViewImplMobile(localEventBus, proxyMobileViewData);
		return new MarinaCodeVerifierPresenter(globalEventBus, localEventBus, proxyData, view);
	}
	
	/**
	 * Opens a small text-entry form as a window. The id is handed to the presenter along with the
	 * captions and initial text. fieldHeight and fieldWidth are boxed Integers, so callers may
	 * pass null, and how null is treated is decided by the presenter. enabled and inputRequired
	 * are passed through unchanged.
	 */
	public void showSimpleTextFormView(EventBus globalEventBus, String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, Integer fieldWidth, boolean enabled, boolean inputRequired) {
		EventBus localEventBus = new EventBus();
		SimpleTextFormViewImplMobile view = new SimpleTextFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SimpleTextFormPresenter(globalEventBus, localEventBus, proxyData, view, id, viewCaption, textCaption, text, fieldHeight, fieldWidth, enabled, inputRequired);
		// A window rather than a navigation page, so the form opens through the window manager
		// instead of being pushed onto the navigation stack.
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the final-departure manager page, seeding its presenter with the VFinalDeparture
	 * record the caller passes in.
	 */
	public void showFinalDepartureManagerView(EventBus globalEventBus, VFinalDeparture finalDepartureData) {
		EventBus localEventBus = new EventBus();
		FinalDepartureManagerViewImplMobile view = new FinalDepartureManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new FinalDepartureManagerPresenter(globalEventBus, localEventBus, proxyData, view, finalDepartureData);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Opens the click options for one final departure as a window. Only the departure id is
	 * passed, so the presenter must load anything else it needs from that id.
	 */
	public void showFinalDepartureClickOptionsView(EventBus globalEventBus, Long finalDepartureId) {
		EventBus localEventBus = new EventBus();
		FinalDepartureClickOptionsViewImplMobile view = new FinalDepartureClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new FinalDepartureClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, finalDepartureId);
		windowManagerMobile.showWindow(view);
	}
	
	/**
	 * Pushes the signature form onto navigation, passing the CommonParam object through to the
	 * presenter unchanged.
	 */
	public void showSignatureFormView(EventBus globalEventBus, CommonParam commonParam) {
		EventBus localEventBus = new EventBus();
		SignatureFormViewImplMobile view = new SignatureFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SignatureFormPresenter(globalEventBus, localEventBus, proxyData, view, commonParam);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Opens the work-order creation form in a window and seeds its presenter with the given MDeNa
	 * record.
	 */
	public void showWorkOrderCreateFormView(EventBus globalEventBus, MDeNa mdena) {
		EventBus localEventBus = new EventBus();
		WorkOrderCreateFormViewImplMobile view = new WorkOrderCreateFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkOrderCreateFormPresenter(globalEventBus, localEventBus, proxyData, view, mdena);
		windowManagerMobile.showWindow(view);
	}
	
	/**
	 * First of three image-preview overloads that differ only in where the image comes from. This
	 * one takes raw bytes plus a file extension, and all three push the preview onto navigation.
	 */
	public void showImagePreviewView(EventBus globalEventBus, byte[] imagePreviewData, String fileExtension) {
		EventBus localEventBus = new EventBus();
		// Each overload builds its own ImagePreviewViewImplMobile; views and local buses are never
		// reused between calls.
		ImagePreviewViewImplMobile view = new ImagePreviewViewImplMobile(localEventBus, proxyMobileViewData); 
		new ImagePreviewPresenter(globalEventBus, localEventBus, proxyData, view, imagePreviewData, fileExtension);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Image preview fed from a java.io.File; the presenter receives the File object itself rather
	 * than its bytes.
	 */
	public void showImagePreviewView(EventBus globalEventBus, File fileImage) {
		EventBus localEventBus = new EventBus();
		ImagePreviewViewImplMobile view = new ImagePreviewViewImplMobile(localEventBus, proxyMobileViewData); 
		new ImagePreviewPresenter(globalEventBus, localEventBus, proxyData, view, fileImage);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Image preview fed from a list of DocumentFile entries, letting one preview page hold several
	 * images.
	 */
	public void showImagePreviewView(EventBus globalEventBus, List<DocumentFile> fileImages) {
		EventBus localEventBus = new EventBus();
		ImagePreviewViewImplMobile view = new ImagePreviewViewImplMobile(localEventBus, proxyMobileViewData); 
		new ImagePreviewPresenter(globalEventBus, localEventBus, proxyData, view, fileImages);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Pushes the contract form and returns its presenter. The MPogodbe argument is named as filter
	 * data and is passed through as the presenter's only extra input.
	 */
	public ContractFormPresenter showContractFormView(EventBus globalEventBus, MPogodbe contractFilterData) {
		EventBus localEventBus = new EventBus();
		ContractFormViewImplMobile view = new ContractFormViewImplMobile(localEventBus, proxyMobileViewData);
		// The presenter is kept in a local variable here, unlike the void methods, because it is
		// returned after navigation.
		ContractFormPresenter presenter = new ContractFormPresenter(globalEventBus, localEventBus, proxyData, view, contractFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}
	
	/**
	 * Pushes the simple document-file form, passing the DocumentFile argument through to its
	 * presenter.
	 */
	public void showDocumentFileSimpleFormView(EventBus globalEventBus, DocumentFile documentFileFilterData) {
		EventBus localEventBus = new EventBus();
		DocumentFileSimpleFormViewImplMobile view = new DocumentFileSimpleFormViewImplMobile(localEventBus, proxyMobileViewData);
		new DocumentFileSimpleFormPresenter(globalEventBus, localEventBus, proxyData, view, documentFileFilterData);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Proxy form of the simple document-file form. The document, its source type and the
	 * saveValuesAfterFileUpload flag go to the presenter, which is returned without the view being
	 * displayed.
	 */
	public DocumentFileSimpleFormProxyPresenter showDocumentFileSimpleFormProxyView(EventBus globalEventBus, DocumentFile dokument, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		EventBus localEventBus = new EventBus();
		DocumentFileSimpleFormProxyViewImplMobile view = new DocumentFileSimpleFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		return new DocumentFileSimpleFormProxyPresenter(globalEventBus, localEventBus, proxyData, view, dokument, fileSourceType, saveValuesAfterFileUpload);
	}
	
	/**
	 * Pushes the sample form for the given MVzorciPs record.
	 */
	public void showSampleFormView(EventBus globalEventBus, MVzorciPs mVzorciPs) {
		EventBus localEventBus = new EventBus();
		SampleFormViewImplMobile view = new SampleFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SampleFormPresenter(globalEventBus, localEventBus, proxyData, view, mVzorciPs);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Pushes the batch-print form. Unlike the plain navigateTo calls, it hands the navigation
	 * manager this view's local bus together with a new BatchPrintFormViewCloseEvent instance.
	 */
	public void showBatchPrintFormView(EventBus globalEventBus, BatchPrint batchPrint) {
		EventBus localEventBus = new EventBus();
		BatchPrintFormViewImplMobile view = new BatchPrintFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BatchPrintFormPresenter(globalEventBus, localEventBus, proxyData, view, batchPrint);
		// The close event is created per call and tied to this view's own local bus, not to the
		// global one.
		navigationManager.navigateTo(view, localEventBus, new ReportEvents.BatchPrintFormViewCloseEvent());
	}
	
	/**
	 * Pushes the warehouse form for one various-traffic line, seeded with the SRdPromet record.
	 */
	public void showWarehouseVariousTrafficFormView(EventBus globalEventBus, SRdPromet sRdPromet) {
		EventBus localEventBus = new EventBus();
		WarehouseVariousTrafficFormViewImplMobile view = new WarehouseVariousTrafficFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseVariousTrafficFormPresenter(globalEventBus, localEventBus, proxyData, view, sRdPromet);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Pushes the warehouse form for one various-document header, seeded with the SRazniDok record.
	 */
	public void showWarehouseVariousDocumentFormView(EventBus globalEventBus, SRazniDok razniDok) {
		EventBus localEventBus = new EventBus();
		WarehouseVariousDocumentFormViewImplMobile view = new WarehouseVariousDocumentFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseVariousDocumentFormPresenter(globalEventBus, localEventBus, proxyData, view, razniDok);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Pushes the various-document manager filtered by the given VSRazniDok. Like the batch-print
	 * form, it passes the local bus and a fresh close-event instance, here
	 * WarehouseVariousDocumentManagerViewCloseEvent, to navigateTo.
	 */
	public void showWarehouseVariousDocumentManagerView(EventBus globalEventBus, VSRazniDok razniDokFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseVariousDocumentManagerViewImplMobile view = new WarehouseVariousDocumentManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseVariousDocumentManagerPresenter(globalEventBus, localEventBus, proxyData, view, razniDokFilterData);
		navigationManager.navigateTo(view, localEventBus, new WarehouseEvents.WarehouseVariousDocumentManagerViewCloseEvent());
	}
	
	/**
	 * Pushes the alarm display form for a single received alarm record.
	 */
	public void showAlarmShowFormView(EventBus globalEventBus, VAlarmReceive alarm) {
		EventBus localEventBus = new EventBus();
		AlarmShowFormViewImplMobile view = new AlarmShowFormViewImplMobile(localEventBus, proxyMobileViewData);
		new AlarmShowFormPresenter(globalEventBus, localEventBus, proxyData, view, alarm);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Pushes the charter reservation form for the given Rezervacije. This uses the four-argument
	 * navigateTo, whose third argument is null, followed by a ReservationCharterFormViewCloseEvent
	 * instance.
	 */
	public void showReservationCharterFormView(EventBus globalEventBus, Rezervacije rezervacije) {
		EventBus localEventBus = new EventBus();
		ReservationCharterFormViewImplMobile view = new ReservationCharterFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationCharterFormPresenter(globalEventBus, localEventBus, proxyData, view, rezervacije);
		// The explicit null selects the four-argument navigateTo overload; the close event sits in
		// the fourth position, not the third as in the three-argument calls above.
		navigationManager.navigateTo(view, localEventBus, null, new ReservationCharterEvents.ReservationCharterFormViewCloseEvent());
	}
	
	/**
	 * Pushes the charter reservation timeline. The presenter gets no call-specific data beyond the
	 * shared buses and proxyData.
	 */
	public void showReservationCharterTimelineView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationCharterViewImplMobile view = new ReservationCharterViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationCharterTimelinePresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}
	
	/**
	 * Pushes the card form for the given Ncard, again through the four-argument navigateTo with a
	 * null third argument and a CardFormViewCloseEvent.
	 */
	public void showCardFormView(EventBus globalEventBus, Ncard ncard) {
		EventBus localEventBus = new EventBus();
		CardFormViewImplMobile view = new CardFormViewImplMobile(localEventBus, proxyMobileViewData);
		new CardFormPresenter(globalEventBus, localEventBus, proxyData, view, ncard);
		navigationManager.navigateTo(view, localEventBus, null, new CardEvents.CardFormViewCloseEvent());		
	}
	
	/**
	 * Pushes the card manager filtered by the given VNcard, using the three-argument navigateTo
	 * with a CardManagerViewCloseEvent.
	 */
	public void showCardManagerView(EventBus globalEventBus, VNcard ncardFilterData, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		CardManagerViewImplMobile view = new CardManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new CardManagerPresenter(globalEventBus, localEventBus, proxyData, view, ncardFilterData);
		navigationManager.navigateTo(view, localEventBus, new CardEvents.CardManagerViewCloseEvent());
	}
	
	/**
	 * Opens the service-creation form as a window. The presenter receives both the MStoritve
	 * record and the VServiceGroupTemplate group.
	 */
	public void showServiceCreateFormView(EventBus globalEventBus, MStoritve mStoritve, VServiceGroupTemplate templateGroup) {
		EventBus localEventBus = new EventBus();
		ServiceCreateFormViewImplMobile view = new ServiceCreateFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCreateFormPresenter(globalEventBus, localEventBus, proxyData, view, mStoritve, templateGroup);
		windowManagerMobile.showWindow(view);
	}
	
	
	/**
	 * Builds the questionnaire answer form in its proxy form. Neither manager is called and
	 * nothing is returned, so the presenter is the only thing that can act on the view after
	 * construction.
	 */
	public void showQuestionnaireAnswerFormProxyView(EventBus globalEventBus, QuestionnaireAnswerMaster questionnaireFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormProxyViewImplMobile questionnaireAnswerFormProxyViewImpl =
				new QuestionnaireAnswerFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new QuestionnaireAnswerFormProxyPresenter(globalEventBus, localEventBus, proxyData, questionnaireAnswerFormProxyViewImpl, questionnaireFilterData);
	}

	/**
	 * Pushes the berth file manager filtered by the given VDatotekePrivezov.
	 */
	public void showBerthFileManagerView(EventBus globalEventBus, VDatotekePrivezov datotekeFilterdata) {
		EventBus localEventBus = new EventBus();
		BerthFileManagerViewImplMobile fileManagerViewImpl = new BerthFileManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthFileManagerPresenter(globalEventBus, localEventBus, proxyData, fileManagerViewImpl, datotekeFilterdata);
		navigationManager.navigateTo(fileManagerViewImpl);
	}
	
	/**
	 * Pushes the worker search and returns its presenter, seeded with the Nndelavc filter.
	 */
	public WorkerSearchPresenter showWorkerSearchView(EventBus globalEventBus, Nndelavc workerFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerSearchViewImplMobile workerSearchViewImplMobile = new WorkerSearchViewImplMobile(localEventBus, proxyMobileViewData);
		WorkerSearchPresenter workerSearchPresenter =
				new WorkerSearchPresenter(globalEventBus, localEventBus, proxyData, workerSearchViewImplMobile, workerFilterData);
		navigationManager.navigateTo(workerSearchViewImplMobile);
		return workerSearchPresenter;
	}
	
	/**
	 * Opens the reservation legend as a window. Its parameter type is nested in
	 * ReservationLegendPresenter and is passed through unchanged.
	 */
	public void showReservationLegendView(EventBus globalEventBus, ReservationLegendPresenter.ReservationLegendParam reservationLegendParam) {
		EventBus localEventBus = new EventBus();
		ReservationLegendViewImplMobile reservationLegendViewImplMobile =
				new ReservationLegendViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationLegendPresenter(globalEventBus, localEventBus, proxyData, reservationLegendViewImplMobile, reservationLegendParam);
		windowManagerMobile.showWindow(reservationLegendViewImplMobile);
	}
	
	/**
	 * Opens a small numeric-entry form as a window. The id, caption, input caption and initial
	 * BigDecimal value all go to the presenter; the initial value is not checked or defaulted
	 * here.
	 */
	public void showSimpleNumberFormView(EventBus globalEventBus, String id, String caption, String inputFieldCaption, BigDecimal intialValue) {
		EventBus localEventBus = new EventBus();
		SimpleNumberFormViewImplMobile simpleNumberFormViewImplMobile = new SimpleNumberFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SimpleNumberFormPresenter(globalEventBus, localEventBus, proxyData, simpleNumberFormViewImplMobile, id, caption, inputFieldCaption, intialValue);
		windowManagerMobile.showWindow(simpleNumberFormViewImplMobile);
	}
	
	/**
	 * Pushes the register closure form, seeded with the Exchange record passed as
	 * registerParamData.
	 */
	public void showRegisterClosureFormView(EventBus globalEventBus, Exchange registerParamData) {
		EventBus localEventBus = new EventBus();
		RegisterClosureFormViewImplMobile registerClosureFormViewImplMobile = new RegisterClosureFormViewImplMobile(localEventBus, proxyMobileViewData);
		new RegisterClosureFormPresenter(globalEventBus, localEventBus, proxyData, registerClosureFormViewImplMobile, registerParamData);
		navigationManager.navigateTo(registerClosureFormViewImplMobile);
	}
	
	/**
	 * Pushes the register flow form, seeded with the PaymentData argument.
	 */
	public void showRegisterFlowFormView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		RegisterFlowFormViewImplMobile registerFlowFormViewImplMobile = new RegisterFlowFormViewImplMobile(localEventBus, proxyMobileViewData);
		new RegisterFlowFormPresenter(globalEventBus, localEventBus, proxyData, registerFlowFormViewImplMobile, paymentData);
		navigationManager.navigateTo(registerFlowFormViewImplMobile);
	}
	
	/**
	 * Pushes the register menu and returns its presenter; no data beyond the buses and proxyData
	 * is passed.
	 */
	public RegisterMenuPresenter showRegisterMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		RegisterMenuViewImplMobile registerMenuViewImpl = new RegisterMenuViewImplMobile(localEventBus, proxyMobileViewData);
		RegisterMenuPresenter registerMenuPresenter = new RegisterMenuPresenter(globalEventBus, localEventBus, proxyData, registerMenuViewImpl);
		navigationManager.navigateTo(registerMenuViewImpl);
		return registerMenuPresenter;
	}
	
	/**
	 * Pushes the charter booking filter form with no call-specific data.
	 */
	public void showCharterBookingFilterFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CharterBookingFilterFormViewImplMobile charterBookingFilterFormViewImplMobile = new CharterBookingFilterFormViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingFilterFormPresenter(globalEventBus, localEventBus, proxyData, charterBookingFilterFormViewImplMobile);
		navigationManager.navigateTo(charterBookingFilterFormViewImplMobile);
	}
	
	/**
	 * Pushes the charter booking results. The presenter gets the filter used for the search and
	 * the list of free boats the caller has already gathered, so no search is run here.
	 */
	public void showCharterBookingResultsView(EventBus globalEventBus, VRezervacije charterFilterData, List<VPlovila> freeCharterBoats) {
		EventBus localEventBus = new EventBus();
		CharterBookingResultsViewImplMobile charterBookingResultsViewImplMobile = new CharterBookingResultsViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingResultsPresenter(globalEventBus, localEventBus, proxyData, charterBookingResultsViewImplMobile, charterFilterData, freeCharterBoats);
		navigationManager.navigateTo(charterBookingResultsViewImplMobile);
	}
	
	/**
	 * Pushes the contract cancellation form, seeded with the ContractCancelData argument.
	 */
	public void showContractCancelFormView(EventBus globalEventBus, ContractCancelData contractCancelData) {
		EventBus localEventBus = new EventBus();
		ContractCancelFormViewImplMobile contractCancelFormViewImplMobile = new ContractCancelFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ContractCancelFormPresenter(globalEventBus, localEventBus, proxyData, contractCancelFormViewImplMobile, contractCancelData);
		navigationManager.navigateTo(contractCancelFormViewImplMobile);
	}
	
	/**
	 * Pushes the asset search and returns its presenter, filtered by the given VAsset.
	 */
	public AssetSearchPresenter showAssetSearchView(EventBus globalEventBus, VAsset vAssetFilterData) {
		EventBus localEventBus = new EventBus();
		AssetSearchViewImplMobile assetSearchViewImplMobile = new AssetSearchViewImplMobile(localEventBus, proxyMobileViewData);
		AssetSearchPresenter assetSearchPresenter = new AssetSearchPresenter(globalEventBus, localEventBus, proxyData, assetSearchViewImplMobile, vAssetFilterData);
		navigationManager.navigateTo(assetSearchViewImplMobile);
		return assetSearchPresenter;
	}
	
	/**
	 * Pushes the checklist search and returns its presenter, filtered by the given VChecklist.
	 */
	public ChecklistSearchPresenter showChecklistSearchView(EventBus globalEventBus, VChecklist checklistFilterData) {
		EventBus localEventBus = new EventBus();
		ChecklistSearchViewImplMobile checklistSearchViewImplMobile = new ChecklistSearchViewImplMobile(localEventBus, proxyMobileViewData);
		ChecklistSearchPresenter checklistSearchPresenter = new ChecklistSearchPresenter(globalEventBus, localEventBus, proxyData, checklistSearchViewImplMobile, checklistFilterData);
		navigationManager.navigateTo(checklistSearchViewImplMobile);
		return checklistSearchPresenter;
	}
	
	/**
	 * Pushes the maintenance task form for one MaintenanceTask record.
	 */
	public void showMaintenanceTaskFormView(EventBus globalEventBus, MaintenanceTask maintenanceTask) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskFormViewImplMobile maintenanceTaskFormViewImplMobile = new MaintenanceTaskFormViewImplMobile(localEventBus, proxyMobileViewData);
		new MaintenanceTaskFormPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskFormViewImplMobile, maintenanceTask);
		navigationManager.navigateTo(maintenanceTaskFormViewImplMobile);
	}
	
	/**
	 * Pushes the maintenance task manager filtered by the given VMaintenanceTask.
	 */
	public void showMaintenanceTaskManagerView(EventBus globalEventBus, VMaintenanceTask maintenanceTaskFilterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskManagerViewImplMobile maintenanceTaskManagerViewImplMobile = new MaintenanceTaskManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new MaintenanceTaskManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskManagerViewImplMobile, maintenanceTaskFilterData);
		navigationManager.navigateTo(maintenanceTaskManagerViewImplMobile);
	}
	
	/**
	 * Pushes the maintenance task search, which takes the same VMaintenanceTask filter type as the
	 * manager above, and returns its presenter.
	 */
	public MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(EventBus globalEventBus, VMaintenanceTask maintenanceTaskFilterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskSearchViewImplMobile maintenanceTaskSearchViewImplMobile = new MaintenanceTaskSearchViewImplMobile(localEventBus, proxyMobileViewData);
		MaintenanceTaskSearchPresenter maintenanceTaskSearchPresenter =
				new MaintenanceTaskSearchPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskSearchViewImplMobile, maintenanceTaskFilterData);
		navigationManager.navigateTo(maintenanceTaskSearchViewImplMobile);
		return maintenanceTaskSearchPresenter;
	}
	
	/**
	 * Pushes the owner publication page with no call-specific data.
	 */
	public void showOwnerPublicationView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		OwnerPublicationViewImplMobile ownerPublicationViewImplMobile = new OwnerPublicationViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerPublicationPresenter(globalEventBus, localEventBus, proxyData, ownerPublicationViewImplMobile);
		navigationManager.navigateTo(ownerPublicationViewImplMobile);
	}
	
	/**
	 * Proxy entry for the store. The caller's presenter class and the Nknjizba booking type go to
	 * StoreProxyPresenter. Nothing is displayed or returned here.
	 */
	public void showStoreProxyView(EventBus globalEventBus, Class<?> callerPresenterClass, Nknjizba.NknjizbaType nkniizbaType) {
		EventBus localEventBus = new EventBus();
		StoreProxyViewImplMobile storeProxyViewImplMobile = new StoreProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new StoreProxyPresenter(globalEventBus, localEventBus, proxyData, storeProxyViewImplMobile, callerPresenterClass, nkniizbaType);
	}
	
	/**
	 * Proxy entry for a user shortcut. The caller's presenter class and the UserShortcut go to the
	 * presenter, and the view is neither displayed nor returned.
	 */
	public void showUserShortcutProxyView(EventBus globalEventBus, Class<?> callerPresenterClass, UserShortcut userShortcut) {
		EventBus localEventBus = new EventBus();
		UserShortcutProxyViewImplMobile userShortcutProxyViewImplMobile = new UserShortcutProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new UserShortcutProxyPresenter(globalEventBus, localEventBus, proxyData, userShortcutProxyViewImplMobile, callerPresenterClass, userShortcut);
	}
	
	/**
	 * Proxy entry for counter inventory, seeded with a berth filter. No manager is called and
	 * nothing is returned.
	 */
	public void showCounterInventoryProxyView(EventBus globalEventBus, Nnprivez nnprivezFilterData) {
		EventBus localEventBus = new EventBus();
		CounterInventoryProxyViewImplMobile counterInventoryProxyViewImplMobile = new CounterInventoryProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new CounterInventoryProxyPresenter(globalEventBus, localEventBus, proxyData, counterInventoryProxyViewImplMobile, nnprivezFilterData);
	}
	
	/**
	 * Pushes the main menu and returns its presenter.
	 */
	public MainMenuPresenter showMainMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MainMenuViewImplMobile mainMenuViewImplMobile = new MainMenuViewImplMobile(localEventBus, proxyMobileViewData);
		MainMenuPresenter mainMenuPresenter = new MainMenuPresenter(globalEventBus, localEventBus, proxyData, mainMenuViewImplMobile);
		navigationManager.navigateTo(mainMenuViewImplMobile);
		return mainMenuPresenter;
	}
	
	/**
	 * Pushes the worker task manager filtered by the given VDelavci.
	 */
	public void showWorkerTaskManagerView(EventBus globalEventBus, VDelavci workerFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskManagerViewImplMobile workerTaskManagerViewImplMobile = new WorkerTaskManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTaskManagerPresenter(globalEventBus, localEventBus, proxyData, workerTaskManagerViewImplMobile, workerFilterData);
		navigationManager.navigateTo(workerTaskManagerViewImplMobile);
	}
	
	/**
	 * Opens options for several worker tasks at once as a window. The whole VDelavci list goes to
	 * the presenter.
	 */
	public void showWorkerTasksOptionsView(EventBus globalEventBus, List<VDelavci> workerTasks) {
		EventBus localEventBus = new EventBus();
		WorkerTasksOptionsViewImplMobile workerTasksOptionsViewImplMobile = new WorkerTasksOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTasksOptionsPresenter(globalEventBus, localEventBus, proxyData, workerTasksOptionsViewImplMobile, workerTasks);
		windowManagerMobile.showWindow(workerTasksOptionsViewImplMobile);
	}
	
	/**
	 * Opens options for a single worker task as a window; this is the one-record counterpart of
	 * the list-based method above.
	 */
	public void showWorkerTaskOptionsView(EventBus globalEventBus, VDelavci workerTask) {
		EventBus localEventBus = new EventBus();
		WorkerTaskOptionsViewImplMobile workerTaskOptionsViewImplMobile = new WorkerTaskOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTaskOptionsPresenter(globalEventBus, localEventBus, proxyData, workerTaskOptionsViewImplMobile, workerTask);
		windowManagerMobile.showWindow(workerTaskOptionsViewImplMobile);
	}
	
	/**
	 * Pushes a page that shows the given HTML under the given caption; the HTML string is passed
	 * through unchanged.
	 */
	public void showHtmlShowerView(EventBus globalEventBus, String caption, String html) {
		EventBus localEventBus = new EventBus();
		HtmlShowerViewImplMobile htmlShowerViewImplMobile = new HtmlShowerViewImplMobile(localEventBus, proxyMobileViewData);
		new HtmlShowerPresenter(globalEventBus, localEventBus, proxyData, htmlShowerViewImplMobile, caption, html);
		navigationManager.navigateTo(htmlShowerViewImplMobile);
	}
	
	/**
	 * Pushes the sign-up form with no call-specific data.
	 */
	public void showSignUpFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		SignUpFormViewImplMobile signUpFormViewImpl = new SignUpFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SignUpFormPresenter(globalEventBus, localEventBus, proxyData, signUpFormViewImpl);
		navigationManager.navigateTo(signUpFormViewImpl);
	}
	
	/**
	 * Pushes the table selection page filtered by the given VFbTable.
	 */
	public void showFbTableSelectionView(EventBus globalEventBus, VFbTable filterData) {
		EventBus localEventBus = new EventBus();
		FbTableSelectionViewImplMobile fbTableSelectionViewImplMobile = new FbTableSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbTableSelectionPresenter(globalEventBus, localEventBus, proxyData, fbTableSelectionViewImplMobile, filterData);
		navigationManager.navigateTo(fbTableSelectionViewImplMobile);
	}
	
	/**
	 * Pushes the reservation selection page filtered by the given VFbReservation.
	 */
	public void showFbReservationSelectionView(EventBus globalEventBus, VFbReservation filterData) {
		EventBus localEventBus = new EventBus();
		FbReservationSelectionViewImplMobile fbReservationSelectionViewImplMobile = new FbReservationSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationSelectionPresenter(globalEventBus, localEventBus, proxyData, fbReservationSelectionViewImplMobile, filterData);
		navigationManager.navigateTo(fbReservationSelectionViewImplMobile);
	}
	
	/**
	 * Pushes the numpad-and-product search and returns its presenter, filtered by the given
	 * VFbViewProduct.
	 */
	public FbNumpadAndProductSearchPresenter showFbNumpadAndProductSearchView(EventBus globalEventBus, VFbViewProduct filterData) {
		EventBus localEventBus = new EventBus();
		FbNumpadAndProductSearchViewImplMobile fbNumpadAndProductSearchViewImplMobile = new FbNumpadAndProductSearchViewImplMobile(localEventBus, proxyMobileViewData);
		FbNumpadAndProductSearchPresenter fbNumpadAndProductSearchPresenter =
				new FbNumpadAndProductSearchPresenter(globalEventBus, localEventBus, proxyData, fbNumpadAndProductSearchViewImplMobile, filterData);
		navigationManager.navigateTo(fbNumpadAndProductSearchViewImplMobile);
		return fbNumpadAndProductSearchPresenter;
	}
	
	/**
	 * Pushes the order form for the given FbOrder and returns its presenter.
	 */
	public FbOrderFormPresenter showFbOrderFormView(EventBus globalEventBus, FbOrder fbOrderData) {
		EventBus localEventBus = new EventBus();
		FbOrderFormViewImplMobile fbOrderFormViewImplMobile = new FbOrderFormViewImplMobile(localEventBus, proxyMobileViewData);
		FbOrderFormPresenter fbOrderFormPresenter = new FbOrderFormPresenter(globalEventBus, localEventBus, proxyData, fbOrderFormViewImplMobile, fbOrderData);
		navigationManager.navigateTo(fbOrderFormViewImplMobile);
		return fbOrderFormPresenter;
	}

	/**
	 * Pushes the order manager filtered by the given VFbOrder and returns its presenter.
	 */
	public FbOrderManagerPresenter showFbOrderManagerView(EventBus globalEventBus, VFbOrder fbOrderFilterData) {
		EventBus localEventBus = new EventBus();
		FbOrderManagerViewImplMobile viewImpl = new FbOrderManagerViewImplMobile(localEventBus, proxyMobileViewData);
		FbOrderManagerPresenter presenter = new FbOrderManagerPresenter(globalEventBus, localEventBus, proxyData,
				viewImpl, fbOrderFilterData);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	/**
	 * Pushes the document file manager filtered by the given DocumentFile and returns its
	 * presenter. Here the entity type itself, not a V-prefixed type, serves as the filter.
	 */
	public DocumentFileManagerPresenter showDocumentFileManagerView(EventBus globalEventBus, DocumentFile documentFileFilterData) {
		EventBus localEventBus = new EventBus();
		DocumentFileManagerViewImplMobile viewImpl = new DocumentFileManagerViewImplMobile(localEventBus, proxyMobileViewData);
		DocumentFileManagerPresenter presenter = new DocumentFileManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, documentFileFilterData);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	/**
	 * Opens insert quick options for a document file as a window, seeded with the DocumentFile
	 * record.
	 */
	public void showDocumentFileInsertQuickOptionsView(EventBus globalEventBus, DocumentFile documentFile) {
		EventBus localEventBus = new EventBus();
		DocumentFileInsertQuickOptionsViewImplMobile viewImpl = new DocumentFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new DocumentFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, documentFile);
		windowManagerMobile.showWindow(viewImpl);
	}

	/**
	 * Window counterpart of the method above for vessel files, seeded with a DatotekePlovil
	 * record.
	 */
	public void showVesselFileInsertQuickOptionsView(EventBus globalEventBus, DatotekePlovil datotekePlovil) {
		EventBus localEventBus = new EventBus();
		VesselFileInsertQuickOptionsViewImplMobile viewImpl = new VesselFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePlovil);
		windowManagerMobile.showWindow(viewImpl);
	}

	/**
	 * Window counterpart for berth files, seeded with a DatotekePrivezov record.
	 */
	public void showBerthFileInsertQuickOptionsView(EventBus globalEventBus, DatotekePrivezov datotekePrivezov) {
		EventBus localEventBus = new EventBus();
		BerthFileInsertQuickOptionsViewImplMobile viewImpl = new BerthFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePrivezov);
		windowManagerMobile.showWindow(viewImpl);
	}

	/**
	 * Proxy entry for the owner file form. The record, source type and saveValuesAfterFileUpload
	 * flag go to the presenter. This variant returns nothing, unlike the vessel-files and
	 * document-file proxies above, which return their presenters.
	 */
	public void showOwnerFileFormProxyView(EventBus globalEventBus, DatotekeKupcev datotekeKupcev,
			FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		EventBus localEventBus = new EventBus();
		OwnerFileFormProxyViewImplMobile viewImpl = new OwnerFileFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileFormProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl,
				datotekeKupcev, fileSourceType, saveValuesAfterFileUpload);
	}

	/**
	 * Opens insert quick options for an owner file as a window, seeded with a DatotekeKupcev
	 * record.
	 */
	public void showOwnerFileInsertQuickOptionsView(EventBus globalEventBus, DatotekeKupcev datotekeKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerFileInsertQuickOptionsViewImplMobile viewImpl = new OwnerFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekeKupcev);
		windowManagerMobile.showWindow(viewImpl);
	}

	/**
	 * Pushes the reservation form for the given FbReservation.
	 */
	public void showFbReservationFormView(EventBus globalEventBus, FbReservation fbReservation) {
		EventBus localEventBus = new EventBus();
		FbReservationFormViewImplMobile viewImpl = new FbReservationFormViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservation);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the reservation manager filtered by the given VFbReservation.
	 */
	public void showFbReservationManagerView(EventBus globalEventBus, VFbReservation fbReservationFilterData) {
		EventBus localEventBus = new EventBus();
		FbReservationManagerViewImplMobile viewImpl = new FbReservationManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservationFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the owner contact person selection filtered by the given VKontOsbLastnik.
	 */
	public void showOwnerContactPersonSelectionView(EventBus globalEventBus, VKontOsbLastnik ownerContactPersonFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonSelectionViewImplMobile viewImpl = new OwnerContactPersonSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerContactPersonSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerContactPersonFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the first step of the reservation process, passing only the chosen
	 * ReservationDurationType.
	 */
	public void showReservationProcessFirstView(EventBus globalEventBus, Rezervac.ReservationDurationType reservationDurationType) {
		EventBus localEventBus = new EventBus();
		ReservationProcessFirstViewImplMobile viewImpl = new ReservationProcessFirstViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessFirstPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reservationDurationType);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the new-owner step of the reservation process with no call-specific data.
	 */
	public void showReservationProcessNewOwnerFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationProcessNewOwnerFormViewImplMobile viewImpl = new ReservationProcessNewOwnerFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessNewOwnerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the existing-owner step of the reservation process, seeded with the given Kupci.
	 */
	public void showReservationProcessExistingOwnerFormView(EventBus globalEventBus, Kupci ownerData) {
		EventBus localEventBus = new EventBus();
		ReservationProcessExistingOwnerFormViewImplMobile viewImpl = new ReservationProcessExistingOwnerFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessExistingOwnerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerData);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the boat form step of the reservation process, seeded with the given Plovila.
	 */
	public void showReservationProcessBoatFormView(EventBus globalEventBus, Plovila boat) {
		EventBus localEventBus = new EventBus();
		ReservationProcessBoatFormViewImplMobile viewImpl = new ReservationProcessBoatFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessBoatFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, boat);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the boat selection step, handing the presenter the candidate Plovila list.
	 */
	public void showReservationProcessBoatSelectionView(EventBus globalEventBus, List<Plovila> plovilaList) {
		EventBus localEventBus = new EventBus();
		ReservationProcessBoatSelectionViewImplMobile viewImpl = new ReservationProcessBoatSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessBoatSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilaList);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the main form step of the reservation process for the given Rezervac.
	 */
	public void showReservationProcessMainFormView(EventBus globalEventBus, Rezervac reservation) {
		EventBus localEventBus = new EventBus();
		ReservationProcessMainFormViewImplMobile viewImpl = new ReservationProcessMainFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessMainFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reservation);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Wires the checkout step of the reservation process, with the method name as it stands. The
	 * view is neither navigated to nor opened as a window, and the presenter is not returned.
	 */
	public void shoReservationProcessCheckoutView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationProcessCheckoutViewImplMobile viewImpl = new ReservationProcessCheckoutViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessCheckoutPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
	}

	/**
	 * Pushes the view-group quick selection and returns its presenter; no call-specific data is
	 * passed.
	 */
	public FbViewGroupQuickSelectionPresenter showFbViewGroupQuickSelectionPresenter(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		FbViewGroupQuickSelectionViewImplMobile viewImpl = new FbViewGroupQuickSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		FbViewGroupQuickSelectionPresenter presenter = new FbViewGroupQuickSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	/**
	 * Opens click options for one order detail line as a window.
	 */
	public void showFbOrderDetailClickOptionsView(EventBus globalEventBus, FbOrderDetail fbOrderDetail) {
		EventBus localEventBus = new EventBus();
		FbOrderDetailClickOptionsViewImplMobile viewImpl = new FbOrderDetailClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new FbOrderDetailClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrderDetail);
		windowManagerMobile.showWindow(viewImpl);
	}

	/**
	 * Pushes the note selection, filtered by the given FbNote entity.
	 */
	public void showFbNoteSelectionView(EventBus globalEventBus, FbNote fbNoteFilterData) {
		EventBus localEventBus = new EventBus();
		FbNoteSelectionViewImplMobile viewImpl = new FbNoteSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbNoteSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbNoteFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the food-and-beverage menu and returns its presenter.
	 */
	public FoodAndBeverageMenuPresenter showFoodAndBeverageMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		FoodAndBeverageMenuViewImplMobile viewImpl = new FoodAndBeverageMenuViewImplMobile(localEventBus, proxyMobileViewData);
		FoodAndBeverageMenuPresenter presenter = new FoodAndBeverageMenuPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	/**
	 * Pushes the charter reservation manager filtered by the given VRezervacije.
	 */
	public void showReservationCharterManagerView(EventBus globalEventBus, VRezervacije rezervacijeFilterData) {
		EventBus localEventBus = new EventBus();
		ReservationCharterManagerViewImplMobile viewImpl = new ReservationCharterManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationCharterManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, rezervacijeFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the charter booking menu with no call-specific data.
	 */
	public void showCharterBookingMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CharterBookingMenuViewImplMobile viewImpl = new CharterBookingMenuViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingMenuPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the charter booking form for the given Rezervacije, passing the local bus and a
	 * CharterBookingFormViewCloseEvent to the three-argument navigateTo.
	 */
	public void showCharterBookingFormView(EventBus globalEventBus, Rezervacije charterReservation) {
		EventBus localEventBus = new EventBus();
		CharterBookingFormViewImplMobile viewImpl = new CharterBookingFormViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, charterReservation);
		navigationManager.navigateTo(viewImpl, localEventBus, new ReservationCharterEvents.CharterBookingFormViewCloseEvent());
	}

	/**
	 * Opens quick options for one charter reservation as a window, then asks the presenter to
	 * close it when none of its options are visible.
	 */
	public void showReservationCharterQuickOptionsView(EventBus globalEventBus, Long idRezervacije) {
		EventBus localEventBus = new EventBus();
		ReservationCharterQuickOptionsViewImplMobile viewImpl = new ReservationCharterQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		// The presenter is kept in a variable here, although it is not returned, because a method
		// is called on it after the window is shown.
		ReservationCharterQuickOptionsPresenter presenter = new ReservationCharterQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idRezervacije);
		windowManagerMobile.showWindow(viewImpl);
		// This call comes after showWindow, so it acts on a view that is already open; if it ran
		// before, there would be no open window for it to close.
		presenter.closeViewIfNoOptionIsVisible();
	}

	/**
	 * Pushes the charter price details for the given MDeNa offer.
	 */
	public void showCharterBookingPriceDetailsView(EventBus globalEventBus, MDeNa charterOffer) {
		EventBus localEventBus = new EventBus();
		CharterBookingPriceDetailsViewImplMobile viewImpl = new CharterBookingPriceDetailsViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingPriceDetailsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, charterOffer);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Wires the service check form for a list of MStoritve. Neither manager is called and nothing
	 * is returned.
	 */
	public void showServiceCheckFormView(EventBus globalEventBus, List<MStoritve> storitve) {
		EventBus localEventBus = new EventBus();
		ServiceCheckFormViewImplMobile viewImpl = new ServiceCheckFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCheckFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, storitve);
	}

	/**
	 * Service-code selection fed with a ready-made MNnstomar list plus a table property-set id.
	 * The overload below takes a single filter instead, and both push onto navigation.
	 */
	public void showServiceCodeSelectionView(EventBus globalEventBus, List<MNnstomar> mNnstomars, String tablePropertySetId) {
		EventBus localEventBus = new EventBus();
		ServiceCodeSelectionViewImplMobile viewImpl = new ServiceCodeSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCodeSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mNnstomars, tablePropertySetId);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Service-code selection driven by a single MNnstomar filter; the presenter's filter-based
	 * constructor is used instead of the list-based one above.
	 */
	public void showServiceCodeSelectionView(EventBus globalEventBus, MNnstomar serviceCodeFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceCodeSelectionViewImplMobile viewImpl = new ServiceCodeSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCodeSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceCodeFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	/**
	 * Pushes the berth maintenance form for one BerthMaintenance record.
	 */
	public void showBerthMaintenanceFormView(EventBus globalEventBus, BerthMaintenance berthMaintenance) {
		EventBus localEventBus = new EventBus();
		BerthMaintenanceFormViewImplMobile viewImpl = new BerthMaintenanceFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthMaintenanceFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, berthMaintenance);
		navigationManager.navigateTo(viewImpl);
	}
	

	/**
	 * Pushes the alarm data form for one AlarmData record.
	 */
	public void showAlarmDataFormView(EventBus globalEventBus, AlarmData alarmData) {
		EventBus localEventBus = new EventBus();
		AlarmDataFormViewImplMobile view = new AlarmDataFormViewImplMobile(localEventBus, proxyMobileViewData);
		new AlarmDataFormPresenter(globalEventBus, localEventBus, proxyData, view, alarmData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the alarm receive manager filtered by the given VAlarmReceive.
	 */
	public void showAlarmReceiveManagerView(EventBus globalEventBus, VAlarmReceive alarmReceiveFilterData) {
		EventBus localEventBus = new EventBus();
		AlarmReceiveManagerViewImplMobile view = new AlarmReceiveManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new AlarmReceiveManagerPresenter(globalEventBus, localEventBus, proxyData, view, alarmReceiveFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens click options for one announcement as a window; only its id is passed.
	 */
	public void showAnnouncementClickOptionsView(EventBus globalEventBus, Long idNajave) {
		EventBus localEventBus = new EventBus();
		AnnouncementClickOptionsViewImplMobile view = new AnnouncementClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new AnnouncementClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, idNajave);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the assistance form for one Assistance record.
	 */
	public void showAssistanceFormView(EventBus globalEventBus, Assistance assistance) {
		EventBus localEventBus = new EventBus();
		AssistanceFormViewImplMobile view = new AssistanceFormViewImplMobile(localEventBus, proxyMobileViewData);
		new AssistanceFormPresenter(globalEventBus, localEventBus, proxyData, view, assistance);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the assistance manager. The caller's presenter class is passed ahead of the
	 * VAssistance filter.
	 */
	public void showAssistanceManagerView(EventBus globalEventBus, Class<?> callerPresenterClass, VAssistance assistanceFilterData) {
		EventBus localEventBus = new EventBus();
		AssistanceManagerViewImplMobile view = new AssistanceManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new AssistanceManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerPresenterClass, assistanceFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the attachment assignment form for the given Nnpriklj.
	 */
	public void showAttachmentAssignmentFormView(EventBus globalEventBus, Nnpriklj nnpriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentAssignmentFormViewImplMobile view = new AttachmentAssignmentFormViewImplMobile(localEventBus, proxyMobileViewData);
		new AttachmentAssignmentFormPresenter(globalEventBus, localEventBus, proxyData, view, nnpriklj);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the attachment detail manager filtered by the given VPriklj and returns its
	 * presenter.
	 */
	public AttachmentDetailManagerPresenter showAttachmentDetailManagerView(EventBus globalEventBus, VPriklj prikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentDetailManagerViewImplMobile view = new AttachmentDetailManagerViewImplMobile(localEventBus, proxyMobileViewData);
		AttachmentDetailManagerPresenter presenter = new AttachmentDetailManagerPresenter(globalEventBus, localEventBus, proxyData, view, prikljFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the attachment form for the given Nnpriklj. It takes the same argument type as the
	 * assignment form above but binds it to a different view and presenter.
	 */
	public void showAttachmentFormView(EventBus globalEventBus, Nnpriklj nnpriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentFormViewImplMobile view = new AttachmentFormViewImplMobile(localEventBus, proxyMobileViewData);
		new AttachmentFormPresenter(globalEventBus, localEventBus, proxyData, view, nnpriklj);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the attachment manager filtered by the given VNnpriklj.
	 */
	public void showAttachmentManagerView(EventBus globalEventBus, VNnpriklj nnprikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentManagerViewImplMobile view = new AttachmentManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new AttachmentManagerPresenter(globalEventBus, localEventBus, proxyData, view, nnprikljFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the online attachment selection, filtered by an Nnpriklj entity rather than the
	 * VNnpriklj used by the manager.
	 */
	public void showAttachmentOnlineSelectionView(EventBus globalEventBus, Nnpriklj nnprikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentOnlineSelectionViewImplMobile view = new AttachmentOnlineSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new AttachmentOnlineSelectionPresenter(globalEventBus, localEventBus, proxyData, view, nnprikljFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the attachment search filtered by the given VNnpriklj and returns its presenter.
	 */
	public AttachmentSearchPresenter showAttachmentSearchView(EventBus globalEventBus, VNnpriklj nnprikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentSearchViewImplMobile view = new AttachmentSearchViewImplMobile(localEventBus, proxyMobileViewData);
		AttachmentSearchPresenter presenter = new AttachmentSearchPresenter(globalEventBus, localEventBus, proxyData, view, nnprikljFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the batch print manager filtered by the given VBatchPrint, using plain navigateTo
	 * with no close event.
	 */
	public void showBatchPrintManagerView(EventBus globalEventBus, VBatchPrint batchPrintFilterData) {
		EventBus localEventBus = new EventBus();
		BatchPrintManagerViewImplMobile view = new BatchPrintManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new BatchPrintManagerPresenter(globalEventBus, localEventBus, proxyData, view, batchPrintFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens click options for one berth as a window and returns the presenter. The caller's class
	 * travels with the Nnprivez into the presenter.
	 */
	public BerthClickOptionsPresenter showBerthClickOptionsView(EventBus globalEventBus, Class<?> callerClass, Nnprivez nnprivez) {
		EventBus localEventBus = new EventBus();
		BerthClickOptionsViewImplMobile view = new BerthClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		BerthClickOptionsPresenter presenter = new BerthClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, nnprivez);
		windowManagerMobile.showWindow(view);
		return presenter;
	}

	/**
	 * Proxy entry for the berth file form, with the same argument shape as the owner and vessel
	 * file proxies. It neither displays the view nor returns anything.
	 */
	public void showBerthFileFormProxyView(EventBus globalEventBus, DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		EventBus localEventBus = new EventBus();
		BerthFileFormProxyViewImplMobile view = new BerthFileFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthFileFormProxyPresenter(globalEventBus, localEventBus, proxyData, view, datotekePrivezov, fileSourceType, saveValuesAfterFileUpload);
	}

	/**
	 * Pushes the berth form for the given Nnprivez.
	 */
	public void showBerthFormView(EventBus globalEventBus, Nnprivez nnprivez) {
		EventBus localEventBus = new EventBus();
		BerthFormViewImplMobile view = new BerthFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthFormPresenter(globalEventBus, localEventBus, proxyData, view, nnprivez);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth income legend for the given BerthIncomeType.
	 */
	public void showBerthIncomeLegendView(EventBus globalEventBus, BerthIncomeType berthIncomeType) {
		EventBus localEventBus = new EventBus();
		BerthIncomeLegendViewImplMobile view = new BerthIncomeLegendViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthIncomeLegendPresenter(globalEventBus, localEventBus, proxyData, view, berthIncomeType);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes berth income for one location id and returns its presenter.
	 */
	public BerthIncomePresenter showBerthIncomeView(EventBus globalEventBus, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		BerthIncomeViewImplMobile view = new BerthIncomeViewImplMobile(localEventBus, proxyMobileViewData);
		BerthIncomePresenter presenter = new BerthIncomePresenter(globalEventBus, localEventBus, proxyData, view, nnlocationId);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes berth info for one berth id; the presenter receives only the id.
	 */
	public void showBerthInfoView(EventBus globalEventBus, Long idPrivez) {
		EventBus localEventBus = new EventBus();
		BerthInfoViewImplMobile view = new BerthInfoViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthInfoPresenter(globalEventBus, localEventBus, proxyData, view, idPrivez);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth manager and returns its presenter. The showConfirmSelectionOption flag and
	 * the two filters, berth and dock, are passed in that order.
	 */
	public BerthManagerPresenter showBerthManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		BerthManagerViewImplMobile view = new BerthManagerViewImplMobile(localEventBus, proxyMobileViewData);
		BerthManagerPresenter presenter = new BerthManagerPresenter(globalEventBus, localEventBus, proxyData, view, showConfirmSelectionOption, nnprivezFilterData, nnpomolFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the berth note form for one Privezibelezke record.
	 */
	public void showBerthNoteFormView(EventBus globalEventBus, Privezibelezke priveziBelezke) {
		EventBus localEventBus = new EventBus();
		BerthNoteFormViewImplMobile view = new BerthNoteFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthNoteFormPresenter(globalEventBus, localEventBus, proxyData, view, priveziBelezke);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth note manager filtered by the given VPrivezibelezke.
	 */
	public void showBerthNoteManagerView(EventBus globalEventBus, VPrivezibelezke priveziBelezkeFilterData) {
		EventBus localEventBus = new EventBus();
		BerthNoteManagerViewImplMobile view = new BerthNoteManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthNoteManagerPresenter(globalEventBus, localEventBus, proxyData, view, priveziBelezkeFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth owner form for one BerthOwner record.
	 */
	public void showBerthOwnerFormView(EventBus globalEventBus, BerthOwner berthOwner) {
		EventBus localEventBus = new EventBus();
		BerthOwnerFormViewImplMobile view = new BerthOwnerFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthOwnerFormPresenter(globalEventBus, localEventBus, proxyData, view, berthOwner);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth owner manager. It receives two VBerthOwner objects, one as filter data and
	 * one as parameter data, which the presenter takes as separate arguments.
	 */
	public void showBerthOwnerManagerView(EventBus globalEventBus, VBerthOwner berthOwnerFilterData, VBerthOwner berthOwnerParamData) {
		EventBus localEventBus = new EventBus();
		BerthOwnerManagerViewImplMobile view = new BerthOwnerManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthOwnerManagerPresenter(globalEventBus, localEventBus, proxyData, view, berthOwnerFilterData, berthOwnerParamData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth review form for one PreglediPrivez record.
	 */
	public void showBerthReviewFormView(EventBus globalEventBus, PreglediPrivez preglediPrivez) {
		EventBus localEventBus = new EventBus();
		BerthReviewFormViewImplMobile view = new BerthReviewFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthReviewFormPresenter(globalEventBus, localEventBus, proxyData, view, preglediPrivez);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the multiple-select berth search and returns the view, not the presenter. The
	 * caller's class is passed between the berth filter and the dock filter.
	 */
	public BerthSearchMultipleSelectViewImplMobile showBerthSearchMultipleSelectView(EventBus globalEventBus, Nnprivez nnprivezFilterData, Class<?> callerClass, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSearchMultipleSelectViewImplMobile view = new BerthSearchMultipleSelectViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthSearchMultipleSelectPresenter(globalEventBus, localEventBus, proxyData, view, nnprivezFilterData, callerClass, nnpomolFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Pushes the berth search and returns the view rather than the presenter, with berth and dock
	 * filters.
	 */
	public BerthSearchViewImplMobile showBerthSearchView(EventBus globalEventBus, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSearchViewImplMobile view = new BerthSearchViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthSearchPresenter(globalEventBus, localEventBus, proxyData, view, nnprivezFilterData, nnpomolFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Pushes the berth selection page. The presenter receives the ids already selected, a berth
	 * filter and a reservation filter.
	 */
	public void showBerthSelectionView(EventBus globalEventBus, List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSelectionViewImplMobile view = new BerthSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthSelectionPresenter(globalEventBus, localEventBus, proxyData, view, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens the berth sort-on-dock picker as a window for the given berth.
	 */
	public void showBerthSortOnDockSelectView(EventBus globalEventBus, Nnprivez nnprivez) {
		EventBus localEventBus = new EventBus();
		BerthSortOnDockSelectViewImplMobile view = new BerthSortOnDockSelectViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthSortOnDockSelectPresenter(globalEventBus, localEventBus, proxyData, view, nnprivez);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the berth sublease form for one BerthSublease record.
	 */
	public void showBerthSubleaseFormView(EventBus globalEventBus, BerthSublease berthSublease) {
		EventBus localEventBus = new EventBus();
		BerthSubleaseFormViewImplMobile view = new BerthSubleaseFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthSubleaseFormPresenter(globalEventBus, localEventBus, proxyData, view, berthSublease);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth sublease manager filtered by the given VBerthSublease.
	 */
	public void showBerthSubleaseManagerView(EventBus globalEventBus, VBerthSublease berthSubleaseFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSubleaseManagerViewImplMobile view = new BerthSubleaseManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthSubleaseManagerPresenter(globalEventBus, localEventBus, proxyData, view, berthSubleaseFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth-with-vessels search and returns its view, filtered by berth and
	 * reservation.
	 */
	public BerthWithVesselsSearchViewImplMobile showBerthWithVesselsSearchView(EventBus globalEventBus, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		BerthWithVesselsSearchViewImplMobile view = new BerthWithVesselsSearchViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthWithVesselsSearchPresenter(globalEventBus, localEventBus, proxyData, view, nnprivezFilterData, rezervacFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Pushes the communication menu and returns its presenter.
	 */
	public CommunicationMenuPresenter showCommunicationMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CommunicationMenuViewImplMobile view = new CommunicationMenuViewImplMobile(localEventBus, proxyMobileViewData);
		CommunicationMenuPresenter presenter = new CommunicationMenuPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Contact form with no prefilled data. The overload below passes a ContactData object to a
	 * different presenter constructor, and both push onto navigation.
	 */
	public void showContactFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ContactFormViewImplMobile view = new ContactFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ContactFormPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}

	/**
	 * Contact form prefilled from the given ContactData.
	 */
	public void showContactFormView(EventBus globalEventBus, ContactData contactData) {
		EventBus localEventBus = new EventBus();
		ContactFormViewImplMobile view = new ContactFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ContactFormPresenter(globalEventBus, localEventBus, proxyData, view, contactData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the contract manager. Despite the parameter name, the filter passed is a VPogodbe.
	 */
	public void showContractManagerView(EventBus globalEventBus, VPogodbe mPogodbeFilterData) {
		EventBus localEventBus = new EventBus();
		ContractManagerViewImplMobile view = new ContractManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new ContractManagerPresenter(globalEventBus, localEventBus, proxyData, view, mPogodbeFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the contract search with a VPogodbe filter and returns its presenter.
	 */
	public ContractSearchPresenter showContractSearchView(EventBus globalEventBus, VPogodbe mPogodbeFilterData) {
		EventBus localEventBus = new EventBus();
		ContractSearchViewImplMobile view = new ContractSearchViewImplMobile(localEventBus, proxyMobileViewData);
		ContractSearchPresenter presenter = new ContractSearchPresenter(globalEventBus, localEventBus, proxyData, view, mPogodbeFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the control menu and returns its presenter.
	 */
	public ControlMenuPresenter showControlMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ControlMenuViewImplMobile view = new ControlMenuViewImplMobile(localEventBus, proxyMobileViewData);
		ControlMenuPresenter presenter = new ControlMenuPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Opens the counter inventory state form as a window and returns its presenter. Unlike every
	 * other method here, the window is shown before the presenter is constructed.
	 */
	public CounterInventoryStateFormPresenter showCounterInventoryStateFormView(EventBus globalEventBus, Long nnprikljId, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		CounterInventoryStateFormViewImplMobile view = new CounterInventoryStateFormViewImplMobile(localEventBus, proxyMobileViewData);
		// At this point the window is on screen with no presenter bound yet. Moving this call
		// below the presenter line would restore the usual order used elsewhere in this class.
		windowManagerMobile.showWindow(view);
		// Both ids, the attachment id and idWebCall, go to the presenter, which is created and
		// returned after the view is already visible.
		return new CounterInventoryStateFormPresenter(globalEventBus, localEventBus, proxyData, view, nnprikljId, idWebCall);
	}

	/**
	 * Pushes the counter inventory page for the given berth filter; this is the displayed
	 * counterpart of the proxy entry further up.
	 */
	public void showCounterInventoryView(EventBus globalEventBus, Nnprivez nnprivezFilterData) {
		EventBus localEventBus = new EventBus();
		CounterInventoryViewImplMobile view = new CounterInventoryViewImplMobile(localEventBus, proxyMobileViewData);
		new CounterInventoryPresenter(globalEventBus, localEventBus, proxyData, view, nnprivezFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens click options for one crane announcement (VNajave) as a window.
	 */
	public void showCraneClickOptionsView(EventBus globalEventBus, VNajave vNajave) {
		EventBus localEventBus = new EventBus();
		CraneClickOptionsViewImplMobile view = new CraneClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new CraneClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, vNajave);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the crane form and returns its presenter. The two booleans, free-time calculation and
	 * the second-pair operation procedure, go to the presenter in that order. Navigation passes
	 * the local bus and a CraneFormViewCloseEvent.
	 */
	public CraneFormPresenter showCraneFormView(EventBus globalEventBus, Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		EventBus localEventBus = new EventBus();
		CraneFormViewImplMobile view = new CraneFormViewImplMobile(localEventBus, proxyMobileViewData);
		CraneFormPresenter presenter = new CraneFormPresenter(globalEventBus, localEventBus, proxyData, view, najave, freeTimeCalculation, secondPairOperationProcedure);
		navigationManager.navigateTo(view, localEventBus, new AnnouncementEvents.CraneFormViewCloseEvent());
		return presenter;
	}

	/**
	 * Pushes the crane manager filtered by the given VNajave and returns its presenter.
	 */
	public CraneManagerPresenter showCraneManagerView(EventBus globalEventBus, VNajave najaveLiftFilterData) {
		EventBus localEventBus = new EventBus();
		CraneManagerViewImplMobile view = new CraneManagerViewImplMobile(localEventBus, proxyMobileViewData);
		CraneManagerPresenter presenter = new CraneManagerPresenter(globalEventBus, localEventBus, proxyData, view, najaveLiftFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the crane planner type search filtered by VrstaNajave and returns its presenter.
	 */
	public CranePlannerTypeSearchPresenter showCranePlannerTypeSearchView(EventBus globalEventBus, VrstaNajave vrstaNajaveFilterData) {
		EventBus localEventBus = new EventBus();
		CranePlannerTypeSearchViewImplMobile view = new CranePlannerTypeSearchViewImplMobile(localEventBus, proxyMobileViewData);
		CranePlannerTypeSearchPresenter presenter = new CranePlannerTypeSearchPresenter(globalEventBus, localEventBus, proxyData, view, vrstaNajaveFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the crane service manager filtered by the given VNajaveService.
	 */
	public void showCraneServiceManagerView(EventBus globalEventBus, VNajaveService najaveServiceFilterData) {
		EventBus localEventBus = new EventBus();
		CraneServiceManagerViewImplMobile view = new CraneServiceManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new CraneServiceManagerPresenter(globalEventBus, localEventBus, proxyData, view, najaveServiceFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the departure reason form for one NndepartureReason.
	 */
	public void showDepartureReasonFormView(EventBus globalEventBus, NndepartureReason departureReason) {
		EventBus localEventBus = new EventBus();
		DepartureReasonFormViewImplMobile view = new DepartureReasonFormViewImplMobile(localEventBus, proxyMobileViewData);
		new DepartureReasonFormPresenter(globalEventBus, localEventBus, proxyData, view, departureReason);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the departure reason manager. The filter and the addSelection flag are passed through
	 * unchanged.
	 */
	public void showDepartureReasonManagerView(EventBus globalEventBus, NndepartureReason departureReasonFilterData, boolean addSelection) {
		EventBus localEventBus = new EventBus();
		DepartureReasonManagerViewImplMobile view = new DepartureReasonManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new DepartureReasonManagerPresenter(globalEventBus, localEventBus, proxyData, view, departureReasonFilterData, addSelection);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the dock search and returns its presenter. showResultsOnViewOpen is forwarded ahead
	 * of the dock filter.
	 */
	public DockSearchPresenter showDockSearchView(EventBus globalEventBus, boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		DockSearchViewImplMobile view = new DockSearchViewImplMobile(localEventBus, proxyMobileViewData);
		DockSearchPresenter presenter = new DockSearchPresenter(globalEventBus, localEventBus, proxyData, view, showResultsOnViewOpen, nnpomolFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Opens dock-walk click options for a berth as a window. Besides the dock-walk state and the
	 * berth, three flags are passed in order: berth options, vessel options and whether to load
	 * data from memory.
	 */
	public void showDockWalkBerthClickOptionsView(EventBus globalEventBus, DockwalkData dockwalkData, Nnprivez berth, boolean showBerthOptions, boolean showVesselOptions, boolean loadDataFromMemory) {
		EventBus localEventBus = new EventBus();
		DockWalkBerthClickOptionsViewImplMobile view = new DockWalkBerthClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new DockWalkBerthClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, dockwalkData, berth, showBerthOptions, showVesselOptions, loadDataFromMemory);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Proxy entry for the dock walk, with no call-specific data. Nothing is displayed or returned.
	 */
	public void showDockWalkProxyView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		DockWalkProxyViewImplMobile view = new DockWalkProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new DockWalkProxyPresenter(globalEventBus, localEventBus, proxyData, view);
	}

	/**
	 * Opens dock-walk click options for a vessel's reservation as a window. showMovementOperations
	 * is forwarded to the presenter.
	 */
	public void showDockWalkVesselClickOptionsView(EventBus globalEventBus, Rezervac rezervac, boolean showMovementOperations) {
		EventBus localEventBus = new EventBus();
		DockWalkVesselClickOptionsViewImplMobile view = new DockWalkVesselClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new DockWalkVesselClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, rezervac, showMovementOperations);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the dock walk page for the given berth filter.
	 */
	public void showDockWalkView(EventBus globalEventBus, Nnprivez nnprivezFilterData) {
		EventBus localEventBus = new EventBus();
		DockWalkViewImplMobile view = new DockWalkViewImplMobile(localEventBus, proxyMobileViewData);
		new DockWalkPresenter(globalEventBus, localEventBus, proxyData, view, nnprivezFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Email form for an existing email, identified by id. It returns the presenter; the overloads
	 * below build the form from in-memory data instead.
	 */
	public EmailFormPresenter showEmailFormView(EventBus globalEventBus, Long idEmail) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImplMobile view = new EmailFormViewImplMobile(localEventBus, proxyMobileViewData);
		EmailFormPresenter presenter = new EmailFormPresenter(globalEventBus, localEventBus, proxyData, view, idEmail);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Email form built from an Email object and its attachments, with the createdByTemplate and
	 * setDefaultValues flags forwarded. It returns the presenter.
	 */
	public EmailFormPresenter showEmailFormView(EventBus globalEventBus, Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, boolean setDefaultValues) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImplMobile view = new EmailFormViewImplMobile(localEventBus, proxyMobileViewData);
		EmailFormPresenter presenter = new EmailFormPresenter(globalEventBus, localEventBus, proxyData, view, email, emailAttachments, createdByTemplate, setDefaultValues);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the email manager filtered by the given VEmail.
	 */
	public void showEmailManagerView(EventBus globalEventBus, VEmail emailFilterData) {
		EventBus localEventBus = new EventBus();
		EmailManagerViewImplMobile view = new EmailManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new EmailManagerPresenter(globalEventBus, localEventBus, proxyData, view, emailFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the email template selection with a ready-made list of templates.
	 */
	public void showEmailTemplateSelectionView(EventBus globalEventBus, List<EmailTemplate> emailTemplates) {
		EventBus localEventBus = new EventBus();
		EmailTemplateSelectionViewImplMobile view = new EmailTemplateSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new EmailTemplateSelectionPresenter(globalEventBus, localEventBus, proxyData, view, emailTemplates);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the event portal form for one ScEvent and one ScKupci participant.
	 */
	public void showEventPortalFormView(EventBus globalEventBus, ScEvent event, ScKupci participant) {
		EventBus localEventBus = new EventBus();
		EventPortalFormViewImplMobile view = new EventPortalFormViewImplMobile(localEventBus, proxyMobileViewData);
		new EventPortalFormPresenter(globalEventBus, localEventBus, proxyData, view, event, participant);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens quick options for one event as a window; only its id is passed.
	 */
	public void showEventQuickOptionsView(EventBus globalEventBus, Long idDogodka) {
		EventBus localEventBus = new EventBus();
		EventQuickOptionsViewImplMobile view = new EventQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new EventQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, idDogodka);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the fast check-in/check-out form, seeded with the FastBoatCheckData argument.
	 */
	public void showFastBoatCheckinCheckoutFormView(EventBus globalEventBus, FastBoatCheckData fastBoatCheckData) {
		EventBus localEventBus = new EventBus();
		FastBoatCheckinCheckoutFormViewImplMobile view = new FastBoatCheckinCheckoutFormViewImplMobile(localEventBus, proxyMobileViewData);
		new FastBoatCheckinCheckoutFormPresenter(globalEventBus, localEventBus, proxyData, view, fastBoatCheckData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the fast check-in/check-out overview for a berth filter and returns its presenter.
	 */
	public FastBoatCheckinCheckoutPresenter showFastBoatCheckinCheckoutView(EventBus globalEventBus, Nnprivez nnprivezFilterData) {
		EventBus localEventBus = new EventBus();
		FastBoatCheckinCheckoutViewImplMobile view = new FastBoatCheckinCheckoutViewImplMobile(localEventBus, proxyMobileViewData);
		FastBoatCheckinCheckoutPresenter presenter = new FastBoatCheckinCheckoutPresenter(globalEventBus, localEventBus, proxyData, view, nnprivezFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the financial indicators page with no call-specific data.
	 */
	public void showFinancialIndicatorsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		FinancialIndicatorsViewImplMobile view = new FinancialIndicatorsViewImplMobile(localEventBus, proxyMobileViewData);
		new FinancialIndicatorsPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the folder insert form for the given Mape and returns its presenter.
	 */
	public FolderInsertFormPresenter showFolderInsertFormView(EventBus globalEventBus, Mape mape) {
		EventBus localEventBus = new EventBus();
		FolderInsertFormViewImplMobile view = new FolderInsertFormViewImplMobile(localEventBus, proxyMobileViewData);
		FolderInsertFormPresenter presenter = new FolderInsertFormPresenter(globalEventBus, localEventBus, proxyData, view, mape);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the folder manager filtered by the given VMape.
	 */
	public void showFolderManagerView(EventBus globalEventBus, VMape mapeFilterData) {
		EventBus localEventBus = new EventBus();
		FolderManagerViewImplMobile view = new FolderManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new FolderManagerPresenter(globalEventBus, localEventBus, proxyData, view, mapeFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the folder move form for the given Mape.
	 */
	public void showFolderMoveFormView(EventBus globalEventBus, Mape mape) {
		EventBus localEventBus = new EventBus();
		FolderMoveFormViewImplMobile view = new FolderMoveFormViewImplMobile(localEventBus, proxyMobileViewData);
		new FolderMoveFormPresenter(globalEventBus, localEventBus, proxyData, view, mape);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the folder remove form for the given Mape; it takes the same argument type as the
	 * move and insert forms.
	 */
	public void showFolderRemoveFormView(EventBus globalEventBus, Mape mape) {
		EventBus localEventBus = new EventBus();
		FolderRemoveFormViewImplMobile view = new FolderRemoveFormViewImplMobile(localEventBus, proxyMobileViewData);
		new FolderRemoveFormPresenter(globalEventBus, localEventBus, proxyData, view, mape);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the free crane time overview and returns the view, not the presenter, so callers get
	 * the view type back.
	 */
	public FreeCraneTimeOverviewViewImplMobile showFreeCraneTimeOverviewView(EventBus globalEventBus, FreeCraneTimeFilterData freeTimeCraneFilterData) {
		EventBus localEventBus = new EventBus();
		FreeCraneTimeOverviewViewImplMobile view = new FreeCraneTimeOverviewViewImplMobile(localEventBus, proxyMobileViewData);
		new FreeCraneTimeOverviewPresenter(globalEventBus, localEventBus, proxyData, view, freeTimeCraneFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Opens click options for one statement entry as a window and returns the presenter.
	 */
	public InvoiceExtractClickOptionsPresenter showInvoiceExtractClickOptionsView(EventBus globalEventBus, Long idSaldkontIzpisek) {
		EventBus localEventBus = new EventBus();
		InvoiceExtractClickOptionsViewImplMobile view = new InvoiceExtractClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		InvoiceExtractClickOptionsPresenter presenter = new InvoiceExtractClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, idSaldkontIzpisek);
		windowManagerMobile.showWindow(view);
		return presenter;
	}

	/**
	 * Pushes the invoice statement manager. The filter comes before the caller's class, which is
	 * the reverse of the order in several other methods here.
	 */
	public void showInvoiceExtractManagerView(EventBus globalEventBus, VSaldkontIzpisek saldkontIzpisekFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		InvoiceExtractManagerViewImplMobile view = new InvoiceExtractManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new InvoiceExtractManagerPresenter(globalEventBus, localEventBus, proxyData, view, saldkontIzpisekFilterData, callerClass);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the invoice manager filtered by VSaldkont, with the caller's class passed last.
	 */
	public void showInvoiceManagerView(EventBus globalEventBus, VSaldkont saldkontFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		InvoiceManagerViewImplMobile view = new InvoiceManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new InvoiceManagerPresenter(globalEventBus, localEventBus, proxyData, view, saldkontFilterData, callerClass);
		navigationManager.navigateTo(view);
	}

	/**
	 * Proxy entry for invoicing services. It receives a filter and separate parameter data for new
	 * services, and neither displays the view nor returns anything.
	 */
	public void showInvoiceServiceProxyView(EventBus globalEventBus, VStoritve storitveFilterData, VStoritve newStoritveParamData) {
		EventBus localEventBus = new EventBus();
		InvoiceServiceProxyViewImplMobile view = new InvoiceServiceProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new InvoiceServiceProxyPresenter(globalEventBus, localEventBus, proxyData, view, storitveFilterData, newStoritveParamData);
	}

	/**
	 * Pushes the invoice service page and returns its presenter. The caller's class precedes the
	 * PaymentData.
	 */
	public InvoiceServicePresenter showInvoiceServiceView(EventBus globalEventBus, Class<?> callerClass, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		InvoiceServiceViewImplMobile view = new InvoiceServiceViewImplMobile(localEventBus, proxyMobileViewData);
		InvoiceServicePresenter presenter = new InvoiceServicePresenter(globalEventBus, localEventBus, proxyData, view, callerClass, paymentData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the issue traffic form for one SPromet and returns its presenter.
	 */
	public IssueTrafficFormPresenter showIssueTrafficFormView(EventBus globalEventBus, SPromet entity) {
		EventBus localEventBus = new EventBus();
		IssueTrafficFormViewImplMobile view = new IssueTrafficFormViewImplMobile(localEventBus, proxyMobileViewData);
		IssueTrafficFormPresenter presenter = new IssueTrafficFormPresenter(globalEventBus, localEventBus, proxyData, view, entity);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the location selection form and returns its presenter. The location filter and a
	 * location id are passed separately.
	 */
	public LocationSelectionFormPresenter showLocationSelectionFormView(EventBus globalEventBus, Nnlocation locationFilterData, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		LocationSelectionFormViewImplMobile view = new LocationSelectionFormViewImplMobile(localEventBus, proxyMobileViewData);
		LocationSelectionFormPresenter presenter = new LocationSelectionFormPresenter(globalEventBus, localEventBus, proxyData, view, locationFilterData, nnlocationId);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Opens the location-state proxy as a window. This proxy is displayed, unlike the proxies that
	 * skip both managers. viewToCallClass is passed through.
	 */
	public void showLocationStateProxyView(EventBus globalEventBus, Class<?> viewToCallClass) {
		EventBus localEventBus = new EventBus();
		LocationStateProxyViewImplMobile view = new LocationStateProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new LocationStateProxyPresenter(globalEventBus, localEventBus, proxyData, view, viewToCallClass);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the location state page and returns its presenter.
	 */
	public LocationStatePresenter showLocationStateView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		LocationStateViewImplMobile view = new LocationStateViewImplMobile(localEventBus, proxyMobileViewData);
		LocationStatePresenter presenter = new LocationStatePresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the main mobile page and returns its presenter; no call-specific data is passed.
	 */
	public MainMobilePresenter showMainMobileView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MainMobileViewImplMobile view = new MainMobileViewImplMobile(localEventBus, proxyMobileViewData);
		MainMobilePresenter presenter = new MainMobilePresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the marina event search for the given MarinaEvent filter and returns its view.
	 */
	public MarinaEventSearchViewImplMobile showMarinaEventSearchView(EventBus globalEventBus, MarinaEvent marinaEventFilterData) {
		EventBus localEventBus = new EventBus();
		MarinaEventSearchViewImplMobile view = new MarinaEventSearchViewImplMobile(localEventBus, proxyMobileViewData);
		new MarinaEventSearchPresenter(globalEventBus, localEventBus, proxyData, view, marinaEventFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Marina state for a location id and a filter-binding object; it returns the presenter. A
	 * no-data overload further down passes null and false instead.
	 */
	public MarinaStatePresenter showMarinaStateView(EventBus globalEventBus, Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		EventBus localEventBus = new EventBus();
		MarinaStateViewImplMobile view = new MarinaStateViewImplMobile(localEventBus, proxyMobileViewData);
		MarinaStatePresenter presenter = new MarinaStatePresenter(globalEventBus, localEventBus, proxyData, view, nnlocationId, marinaStateFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the menu form for one Menu record.
	 */
	public void showMenuFormView(EventBus globalEventBus, Menu menu) {
		EventBus localEventBus = new EventBus();
		MenuFormViewImplMobile view = new MenuFormViewImplMobile(localEventBus, proxyMobileViewData);
		new MenuFormPresenter(globalEventBus, localEventBus, proxyData, view, menu);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the menu manager. showConfirmSelectionOption precedes the VMenu filter.
	 */
	public void showMenuManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, VMenu menuFilterData) {
		EventBus localEventBus = new EventBus();
		MenuManagerViewImplMobile view = new MenuManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new MenuManagerPresenter(globalEventBus, localEventBus, proxyData, view, showConfirmSelectionOption, menuFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes a page that displays the given message string.
	 */
	public void showMessageShowerView(EventBus globalEventBus, String message) {
		EventBus localEventBus = new EventBus();
		MessageShowerViewImplMobile view = new MessageShowerViewImplMobile(localEventBus, proxyMobileViewData);
		new MessageShowerPresenter(globalEventBus, localEventBus, proxyData, view, message);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the occupancy statistics page with no call-specific data.
	 */
	public void showOccupancyStatisticsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		OccupancyStatisticsViewImplMobile view = new OccupancyStatisticsViewImplMobile(localEventBus, proxyMobileViewData);
		new OccupancyStatisticsPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the offer manager filtered by VMDeNa and returns its presenter. The same filter type
	 * is used by the work-order managers at the end of the class.
	 */
	public OfferManagerPresenter showOfferManagerView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		OfferManagerViewImplMobile view = new OfferManagerViewImplMobile(localEventBus, proxyMobileViewData);
		OfferManagerPresenter presenter = new OfferManagerPresenter(globalEventBus, localEventBus, proxyData, view, mDeNaFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the open-services summary for one owner id and one vessel id, passed in that order.
	 */
	public void showOpenServicesSumDataView(EventBus globalEventBus, Long idLastnika, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		OpenServicesSumDataViewImplMobile view = new OpenServicesSumDataViewImplMobile(localEventBus, proxyMobileViewData);
		new OpenServicesSumDataPresenter(globalEventBus, localEventBus, proxyData, view, idLastnika, idPlovila);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner account form for one RacuniKupcev record.
	 */
	public void showOwnerAccountFormView(EventBus globalEventBus, RacuniKupcev racuniKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerAccountFormViewImplMobile view = new OwnerAccountFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerAccountFormPresenter(globalEventBus, localEventBus, proxyData, view, racuniKupcev);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner account manager filtered by the given VRacuniKupcev.
	 */
	public void showOwnerAccountManagerView(EventBus globalEventBus, VRacuniKupcev racuniKupcevFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerAccountManagerViewImplMobile view = new OwnerAccountManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerAccountManagerPresenter(globalEventBus, localEventBus, proxyData, view, racuniKupcevFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the activities mail form for one ActivitiesMail record.
	 */
	public void showOwnerActivitiesMailFormView(EventBus globalEventBus, ActivitiesMail activitiesMail) {
		EventBus localEventBus = new EventBus();
		OwnerActivitiesMailFormViewImplMobile view = new OwnerActivitiesMailFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerActivitiesMailFormPresenter(globalEventBus, localEventBus, proxyData, view, activitiesMail);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the activities mail manager filtered by the given VActivitiesMail.
	 */
	public void showOwnerActivitiesMailManagerView(EventBus globalEventBus, VActivitiesMail activitiesMailFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerActivitiesMailManagerViewImplMobile view = new OwnerActivitiesMailManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerActivitiesMailManagerPresenter(globalEventBus, localEventBus, proxyData, view, activitiesMailFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner activity form. The owner id is passed separately from the Activity record.
	 */
	public void showOwnerActivityFormView(EventBus globalEventBus, Long idKupca, Activity activity) {
		EventBus localEventBus = new EventBus();
		OwnerActivityFormViewImplMobile view = new OwnerActivityFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerActivityFormPresenter(globalEventBus, localEventBus, proxyData, view, idKupca, activity);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner activity manager. The caller's class, idWebCall and the VKupciActivity
	 * filter are passed in that order.
	 */
	public void showOwnerActivityManagerView(EventBus globalEventBus, Class<?> callerClass, Long idWebCall, VKupciActivity kupciActivityFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerActivityManagerViewImplMobile view = new OwnerActivityManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerActivityManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, idWebCall, kupciActivityFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner balance manager filtered by the given VKupciBalance.
	 */
	public void showOwnerBalanceManagerView(EventBus globalEventBus, VKupciBalance kupciBalanceFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerBalanceManagerViewImplMobile view = new OwnerBalanceManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerBalanceManagerPresenter(globalEventBus, localEventBus, proxyData, view, kupciBalanceFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner change-password form for the given Kupci.
	 */
	public void showOwnerChangePasswordFormView(EventBus globalEventBus, Kupci owner) {
		EventBus localEventBus = new EventBus();
		OwnerChangePasswordFormViewImplMobile view = new OwnerChangePasswordFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerChangePasswordFormPresenter(globalEventBus, localEventBus, proxyData, view, owner);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner contact person form for one KontOsbLastnik.
	 */
	public void showOwnerContactPersonFormView(EventBus globalEventBus, KontOsbLastnik kontOsbLastnik) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonFormViewImplMobile view = new OwnerContactPersonFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerContactPersonFormPresenter(globalEventBus, localEventBus, proxyData, view, kontOsbLastnik);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner contact person manager filtered by the given VKontOsbLastnik.
	 */
	public void showOwnerContactPersonManagerView(EventBus globalEventBus, VKontOsbLastnik kontOsbLastnikFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonManagerViewImplMobile view = new OwnerContactPersonManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerContactPersonManagerPresenter(globalEventBus, localEventBus, proxyData, view, kontOsbLastnikFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens options for one owner contact person as a window. It takes the view type
	 * VKontOsbLastnik, the same type the manager uses as its filter.
	 */
	public void showOwnerContactPersonOptionsView(EventBus globalEventBus, VKontOsbLastnik kontOsbLastnik) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonOptionsViewImplMobile view = new OwnerContactPersonOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerContactPersonOptionsPresenter(globalEventBus, localEventBus, proxyData, view, kontOsbLastnik);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the owner correspondence form for one KupciCorrespondence record.
	 */
	public void showOwnerCorrespondenceFormView(EventBus globalEventBus, KupciCorrespondence kupciCorrespondence) {
		EventBus localEventBus = new EventBus();
		OwnerCorrespondenceFormViewImplMobile view = new OwnerCorrespondenceFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerCorrespondenceFormPresenter(globalEventBus, localEventBus, proxyData, view, kupciCorrespondence);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner correspondence manager filtered by the given VKupciCorrespondence.
	 */
	public void showOwnerCorrespondenceManagerView(EventBus globalEventBus, VKupciCorrespondence kupciCorrespondenceFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCorrespondenceManagerViewImplMobile view = new OwnerCorrespondenceManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerCorrespondenceManagerPresenter(globalEventBus, localEventBus, proxyData, view, kupciCorrespondenceFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner correspondence search with the same filter type as the manager and returns
	 * its view.
	 */
	public OwnerCorrespondenceSearchViewImplMobile showOwnerCorrespondenceSearchView(EventBus globalEventBus, VKupciCorrespondence kupciCorrespondenceFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCorrespondenceSearchViewImplMobile view = new OwnerCorrespondenceSearchViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerCorrespondenceSearchPresenter(globalEventBus, localEventBus, proxyData, view, kupciCorrespondenceFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Pushes the owner credit card form for one KupciCreditCard record.
	 */
	public void showOwnerCreditCardFormView(EventBus globalEventBus, KupciCreditCard kupciCreditCard) {
		EventBus localEventBus = new EventBus();
		OwnerCreditCardFormViewImplMobile view = new OwnerCreditCardFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerCreditCardFormPresenter(globalEventBus, localEventBus, proxyData, view, kupciCreditCard);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the credit card manager and returns its presenter. Both a VKupciCreditCard filter and
	 * a KupciCreditCard form record are passed.
	 */
	public OwnerCreditCardManagerPresenter showOwnerCreditCardManagerView(EventBus globalEventBus, VKupciCreditCard kupciCreditCardFilterData, KupciCreditCard kupciCreditCardFormData) {
		EventBus localEventBus = new EventBus();
		OwnerCreditCardManagerViewImplMobile view = new OwnerCreditCardManagerViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerCreditCardManagerPresenter presenter = new OwnerCreditCardManagerPresenter(globalEventBus, localEventBus, proxyData, view, kupciCreditCardFilterData, kupciCreditCardFormData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the credit card search filtered by VKupciCreditCard and returns its view.
	 */
	public OwnerCreditCardSearchViewImplMobile showOwnerCreditCardSearchView(EventBus globalEventBus, VKupciCreditCard kupciCreditCardFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCreditCardSearchViewImplMobile view = new OwnerCreditCardSearchViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerCreditCardSearchPresenter(globalEventBus, localEventBus, proxyData, view, kupciCreditCardFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Pushes the owner email manager. The caller's class comes before the VKupciEmail filter.
	 */
	public void showOwnerEmailManagerView(EventBus globalEventBus, Class<?> callerClass, VKupciEmail kupciEmailFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerEmailManagerViewImplMobile view = new OwnerEmailManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerEmailManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, kupciEmailFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner file form for one DatotekeKupcev record. This is the displayed form; the
	 * proxy entry above does not display its view.
	 */
	public void showOwnerFileFormView(EventBus globalEventBus, DatotekeKupcev datotekeKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerFileFormViewImplMobile view = new OwnerFileFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileFormPresenter(globalEventBus, localEventBus, proxyData, view, datotekeKupcev);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner file manager filtered by the given VDatotekeKupcev.
	 */
	public void showOwnerFileManagerView(EventBus globalEventBus, VDatotekeKupcev datotekeKupcevFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerFileManagerViewImplMobile view = new OwnerFileManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileManagerPresenter(globalEventBus, localEventBus, proxyData, view, datotekeKupcevFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the forgot-password page with the username prefilled and returns its presenter.
	 */
	public OwnerForgotPasswordPresenter showOwnerForgotPasswordView(EventBus globalEventBus, String username) {
		EventBus localEventBus = new EventBus();
		OwnerForgotPasswordViewImplMobile view = new OwnerForgotPasswordViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerForgotPasswordPresenter presenter = new OwnerForgotPasswordPresenter(globalEventBus, localEventBus, proxyData, view, username);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the owner form for the given Kupci and returns its presenter.
	 */
	public OwnerFormPresenter showOwnerFormView(EventBus globalEventBus, Kupci kupci) {
		EventBus localEventBus = new EventBus();
		OwnerFormViewImplMobile view = new OwnerFormViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerFormPresenter presenter = new OwnerFormPresenter(globalEventBus, localEventBus, proxyData, view, kupci);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Owner info by id; the overload below takes the Kupci object itself. Each picks the matching
	 * OwnerInfoPresenter constructor and returns the presenter.
	 */
	public OwnerInfoPresenter showOwnerInfoView(EventBus globalEventBus, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		OwnerInfoViewImplMobile view = new OwnerInfoViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerInfoPresenter presenter = new OwnerInfoPresenter(globalEventBus, localEventBus, proxyData, view, idLastnika);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Owner info from a Kupci object already in hand, so the presenter receives the entity rather
	 * than an id.
	 */
	public OwnerInfoPresenter showOwnerInfoView(EventBus globalEventBus, Kupci kupci) {
		EventBus localEventBus = new EventBus();
		OwnerInfoViewImplMobile view = new OwnerInfoViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerInfoPresenter presenter = new OwnerInfoPresenter(globalEventBus, localEventBus, proxyData, view, kupci);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the owner insert form seeded with the given Kupci.
	 */
	public void showOwnerInsertFormView(EventBus globalEventBus, Kupci kupci) {
		EventBus localEventBus = new EventBus();
		OwnerInsertFormViewImplMobile view = new OwnerInsertFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerInsertFormPresenter(globalEventBus, localEventBus, proxyData, view, kupci);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner manager and returns its presenter. All six extra arguments go through in
	 * order: filter, form data, two behaviour flags for after an insert, a parent owner id and
	 * idWebCall.
	 */
	public OwnerManagerPresenter showOwnerManagerView(EventBus globalEventBus, Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert, boolean showOwnerInfoViewAfterOwnerInsert, Long parentOwnerId, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		OwnerManagerViewImplMobile view = new OwnerManagerViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerManagerPresenter presenter = new OwnerManagerPresenter(globalEventBus, localEventBus, proxyData, view, kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, showOwnerInfoViewAfterOwnerInsert, parentOwnerId, idWebCall);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the owner notes form for one Kupcibelezke record.
	 */
	public void showOwnerNotesFormView(EventBus globalEventBus, Kupcibelezke kupcibelezke) {
		EventBus localEventBus = new EventBus();
		OwnerNotesFormViewImplMobile view = new OwnerNotesFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerNotesFormPresenter(globalEventBus, localEventBus, proxyData, view, kupcibelezke);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner notes manager and returns its presenter. The caller's class precedes the
	 * VKupcibelezke filter.
	 */
	public OwnerNotesManagerPresenter showOwnerNotesManagerView(EventBus globalEventBus, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerNotesManagerViewImplMobile view = new OwnerNotesManagerViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerNotesManagerPresenter presenter = new OwnerNotesManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, kupciBelezkeFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Opens quick options for one owner note as a window.
	 */
	public void showOwnerNotesQuickOptionsView(EventBus globalEventBus, VKupcibelezke kupciBelezke) {
		EventBus localEventBus = new EventBus();
		OwnerNotesQuickOptionsViewImplMobile view = new OwnerNotesQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerNotesQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, kupciBelezke);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the owner notification page for one owner id.
	 */
	public void showOwnerNotificationView(EventBus globalEventBus, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		OwnerNotificationViewImplMobile view = new OwnerNotificationViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerNotificationPresenter(globalEventBus, localEventBus, proxyData, view, idLastnika);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens click options for one proforma invoice, identified by idDn, as a window.
	 */
	public void showOwnerProformaInvoiceClickOptionsView(EventBus globalEventBus, Long idDn) {
		EventBus localEventBus = new EventBus();
		OwnerProformaInvoiceClickOptionsViewImplMobile view = new OwnerProformaInvoiceClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerProformaInvoiceClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, idDn);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the owner search filtered by the given Kupci and returns its view.
	 */
	public OwnerSearchViewImplMobile showOwnerSearchView(EventBus globalEventBus, Kupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerSearchViewImplMobile view = new OwnerSearchViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerSearchPresenter(globalEventBus, localEventBus, proxyData, view, kupciFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Pushes the owner selection and returns its presenter. It receives a filter plus a ready-made
	 * list of VKupci to choose from.
	 */
	public OwnerSelectionPresenter showOwnerSelectionView(EventBus globalEventBus, VKupci kupciFilterData, List<VKupci> ownerList) {
		EventBus localEventBus = new EventBus();
		OwnerSelectionViewImplMobile view = new OwnerSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerSelectionPresenter presenter = new OwnerSelectionPresenter(globalEventBus, localEventBus, proxyData, view, kupciFilterData, ownerList);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the owner type form for one KupciVrsta.
	 */
	public void showOwnerTypesFormView(EventBus globalEventBus, KupciVrsta kupciVrsta) {
		EventBus localEventBus = new EventBus();
		OwnerTypesFormViewImplMobile view = new OwnerTypesFormViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerTypesFormPresenter(globalEventBus, localEventBus, proxyData, view, kupciVrsta);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner type manager filtered by the given VKupciVrsta.
	 */
	public void showOwnerTypesManagerView(EventBus globalEventBus, VKupciVrsta kupciVrstaFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerTypesManagerViewImplMobile view = new OwnerTypesManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerTypesManagerPresenter(globalEventBus, localEventBus, proxyData, view, kupciVrstaFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Convenience overload that always displays the form: it delegates with actAsProxy set to
	 * false.
	 */
	public PaymentFormPresenter showPaymentFormView(EventBus globalEventBus, PaymentData paymentData) {
		return showPaymentFormView(globalEventBus, paymentData, false);
	}

	/**
	 * Builds the payment form and returns its presenter in either mode. The actAsProxy flag is
	 * consumed here and is not passed to the presenter.
	 */
	public PaymentFormPresenter showPaymentFormView(EventBus globalEventBus, PaymentData paymentData, boolean actAsProxy) {
		EventBus localEventBus = new EventBus();
		PaymentFormViewImplMobile view = new PaymentFormViewImplMobile(localEventBus, proxyMobileViewData);
		PaymentFormPresenter presenter = new PaymentFormPresenter(globalEventBus, localEventBus, proxyData, view, paymentData);
		// As a proxy the view is never shown: the caller drives the presenter.
		if (!actAsProxy) {
			navigationManager.navigateTo(view);
		}
		return presenter;
	}

	/**
	 * Pushes the people counter form for one PeopleCounter record.
	 */
	public void showPeopleCounterFormView(EventBus globalEventBus, PeopleCounter peopleCounter) {
		EventBus localEventBus = new EventBus();
		PeopleCounterFormViewImplMobile view = new PeopleCounterFormViewImplMobile(localEventBus, proxyMobileViewData);
		new PeopleCounterFormPresenter(globalEventBus, localEventBus, proxyData, view, peopleCounter);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the people counter manager filtered by the given VPeopleCounter.
	 */
	public void showPeopleCounterManagerView(EventBus globalEventBus, VPeopleCounter peopleCounterFilterData) {
		EventBus localEventBus = new EventBus();
		PeopleCounterManagerViewImplMobile view = new PeopleCounterManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new PeopleCounterManagerPresenter(globalEventBus, localEventBus, proxyData, view, peopleCounterFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the physical indicators page with no call-specific data.
	 */
	public void showPhysicalIndicatorsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		PhysicalIndicatorsViewImplMobile view = new PhysicalIndicatorsViewImplMobile(localEventBus, proxyMobileViewData);
		new PhysicalIndicatorsPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens the position tuner as a window and returns its presenter. The binding data and the
	 * currently selected vessel's drawing data are passed.
	 */
	public PositionTunerPresenter showPositionTunerView(EventBus globalEventBus, PositionTuneBindData positionTuneBindData, PlovilaSvgData plovilaSvgDataSelected) {
		EventBus localEventBus = new EventBus();
		PositionTunerViewImplMobile view = new PositionTunerViewImplMobile(localEventBus, proxyMobileViewData);
		PositionTunerPresenter presenter = new PositionTunerPresenter(globalEventBus, localEventBus, proxyData, view, positionTuneBindData, plovilaSvgDataSelected);
		windowManagerMobile.showWindow(view);
		return presenter;
	}

	/**
	 * Pushes the preliminary reception form for the given Prespr.
	 */
	public void showPreliminaryReceptionFormView(EventBus globalEventBus, Prespr prespr) {
		EventBus localEventBus = new EventBus();
		PreliminaryReceptionFormViewImplMobile view = new PreliminaryReceptionFormViewImplMobile(localEventBus, proxyMobileViewData);
		new PreliminaryReceptionFormPresenter(globalEventBus, localEventBus, proxyData, view, prespr);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the translation data form for one PrevodData record.
	 */
	public void showPrevodDataFormView(EventBus globalEventBus, PrevodData prevodData) {
		EventBus localEventBus = new EventBus();
		PrevodDataFormViewImplMobile view = new PrevodDataFormViewImplMobile(localEventBus, proxyMobileViewData);
		new PrevodDataFormPresenter(globalEventBus, localEventBus, proxyData, view, prevodData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the translation data manager filtered by the given VPrevodData.
	 */
	public void showPrevodDataManagerView(EventBus globalEventBus, VPrevodData prevodDataFilterData) {
		EventBus localEventBus = new EventBus();
		PrevodDataManagerViewImplMobile view = new PrevodDataManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new PrevodDataManagerPresenter(globalEventBus, localEventBus, proxyData, view, prevodDataFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the questionnaire answer form and returns its presenter. sequenceInsertProcedure is
	 * forwarded unchanged.
	 */
	public QuestionnaireAnswerFormPresenter showQuestionnaireAnswerFormView(EventBus globalEventBus, QuestionnaireAnswerMaster questionnaireAnswerMaster, boolean sequenceInsertProcedure) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormViewImplMobile view = new QuestionnaireAnswerFormViewImplMobile(localEventBus, proxyMobileViewData);
		QuestionnaireAnswerFormPresenter presenter = new QuestionnaireAnswerFormPresenter(globalEventBus, localEventBus, proxyData, view, questionnaireAnswerMaster, sequenceInsertProcedure);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the questionnaire answer master manager and returns its presenter.
	 */
	public QuestionnaireAnswerMasterManagerPresenter showQuestionnaireAnswerMasterManagerView(EventBus globalEventBus, VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerMasterManagerViewImplMobile view = new QuestionnaireAnswerMasterManagerViewImplMobile(localEventBus, proxyMobileViewData);
		QuestionnaireAnswerMasterManagerPresenter presenter = new QuestionnaireAnswerMasterManagerPresenter(globalEventBus, localEventBus, proxyData, view, questionnaireAnswerMasterFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Opens quick options for one questionnaire answer master as a window.
	 */
	public void showQuestionnaireAnswerMasterQuickOptionsView(EventBus globalEventBus, VQuestionnaireAnswerMaster questionnaireAnswerMaster) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerMasterQuickOptionsViewImplMobile view = new QuestionnaireAnswerMasterQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new QuestionnaireAnswerMasterQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, questionnaireAnswerMaster);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Proxy entry for questionnaires, with no call-specific data. Neither manager is called and
	 * nothing is returned.
	 */
	public void showQuestionnaireProxyView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		QuestionnaireProxyViewImplMobile view = new QuestionnaireProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new QuestionnaireProxyPresenter(globalEventBus, localEventBus, proxyData, view);
	}

	/**
	 * Pushes the questionnaire search and returns its presenter. The caller's class precedes the
	 * Questionnaire filter.
	 */
	public QuestionnaireSearchPresenter showQuestionnaireSearchView(EventBus globalEventBus, Class<?> callerClass, Questionnaire questionnaireFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireSearchViewImplMobile view = new QuestionnaireSearchViewImplMobile(localEventBus, proxyMobileViewData);
		QuestionnaireSearchPresenter presenter = new QuestionnaireSearchPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, questionnaireFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the questionnaire selection with a ready-made list of questionnaires.
	 */
	public void showQuestionnaireSelectionView(EventBus globalEventBus, List<Questionnaire> questionnaires) {
		EventBus localEventBus = new EventBus();
		QuestionnaireSelectionViewImplMobile view = new QuestionnaireSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new QuestionnaireSelectionPresenter(globalEventBus, localEventBus, proxyData, view, questionnaires);
		navigationManager.navigateTo(view);
	}

	/**
	 * Proxy entry for the quick dock walk; it returns the presenter built on the given dock-walk
	 * state without displaying the view.
	 */
	public QuickDockWalkProxyPresenter showQuickDockWalkProxyView(EventBus globalEventBus, DockwalkData dockwalkData) {
		EventBus localEventBus = new EventBus();
		QuickDockWalkProxyViewImplMobile view = new QuickDockWalkProxyViewImplMobile(localEventBus, proxyMobileViewData);
		return new QuickDockWalkProxyPresenter(globalEventBus, localEventBus, proxyData, view, dockwalkData);
	}

	/**
	 * Builds the quick dock walk for one berth and returns its presenter. The view is not
	 * displayed here, although the name carries no proxy suffix.
	 */
	public QuickDockWalkPresenter showQuickDockWalkView(EventBus globalEventBus, DockwalkData dockwalkData, Nnprivez berth) {
		EventBus localEventBus = new EventBus();
		QuickDockWalkViewImplMobile view = new QuickDockWalkViewImplMobile(localEventBus, proxyMobileViewData);
		return new QuickDockWalkPresenter(globalEventBus, localEventBus, proxyData, view, dockwalkData, berth);
	}

	/**
	 * Proxy entry for quick search. quickSearchTypeCode is passed through, and nothing is
	 * displayed or returned.
	 */
	public void showQuickSearchProxyView(EventBus globalEventBus, String quickSearchTypeCode) {
		EventBus localEventBus = new EventBus();
		QuickSearchProxyViewImplMobile view = new QuickSearchProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new QuickSearchProxyPresenter(globalEventBus, localEventBus, proxyData, view, quickSearchTypeCode);
	}

	/**
	 * Pushes the quick search type picker with no call-specific data.
	 */
	public void showQuickSearchSelectView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		QuickSearchSelectViewImplMobile view = new QuickSearchSelectViewImplMobile(localEventBus, proxyMobileViewData);
		new QuickSearchSelectPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the receipt traffic form for one SPromet and returns its presenter; it takes the same
	 * argument type as the issue traffic form.
	 */
	public ReceiptTrafficFormPresenter showReceiptTrafficFormView(EventBus globalEventBus, SPromet sPromet) {
		EventBus localEventBus = new EventBus();
		ReceiptTrafficFormViewImplMobile view = new ReceiptTrafficFormViewImplMobile(localEventBus, proxyMobileViewData);
		ReceiptTrafficFormPresenter presenter = new ReceiptTrafficFormPresenter(globalEventBus, localEventBus, proxyData, view, sPromet);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Reminder form for an owner, identified by idKupca. The overload below instead opens an
	 * existing reminder by its id with an update flag.
	 */
	public ReminderFormPresenter showReminderFormView(EventBus globalEventBus, Long idKupca) {
		EventBus localEventBus = new EventBus();
		ReminderFormViewImplMobile view = new ReminderFormViewImplMobile(localEventBus, proxyMobileViewData);
		ReminderFormPresenter presenter = new ReminderFormPresenter(globalEventBus, localEventBus, proxyData, view, idKupca);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Reminder form for an existing reminder id. The update flag selects the two-argument
	 * presenter constructor and keeps this overload distinct from the Long-only one above.
	 */
	public ReminderFormPresenter showReminderFormView(EventBus globalEventBus, Long idOpomini, boolean update) {
		EventBus localEventBus = new EventBus();
		ReminderFormViewImplMobile view = new ReminderFormViewImplMobile(localEventBus, proxyMobileViewData);
		ReminderFormPresenter presenter = new ReminderFormPresenter(globalEventBus, localEventBus, proxyData, view, idOpomini, update);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the report form for the given Porocila.
	 */
	public void showReportFormView(EventBus globalEventBus, Porocila porocila) {
		EventBus localEventBus = new EventBus();
		ReportFormViewImplMobile view = new ReportFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReportFormPresenter(globalEventBus, localEventBus, proxyData, view, porocila);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the report generation form for the given Porocila, the same type the report form
	 * takes.
	 */
	public void showReportGenerateFormView(EventBus globalEventBus, Porocila report) {
		EventBus localEventBus = new EventBus();
		ReportGenerateFormViewImplMobile view = new ReportGenerateFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReportGenerateFormPresenter(globalEventBus, localEventBus, proxyData, view, report);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the report manager filtered by the given VPorocila.
	 */
	public void showReportManagerView(EventBus globalEventBus, VPorocila porocilaFilterData) {
		EventBus localEventBus = new EventBus();
		ReportManagerViewImplMobile view = new ReportManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new ReportManagerPresenter(globalEventBus, localEventBus, proxyData, view, porocilaFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the report selection page, filtered by a Porocila entity rather than a VPorocila.
	 */
	public void showReportSelectionView(EventBus globalEventBus, Porocila porocilaFilterData) {
		EventBus localEventBus = new EventBus();
		ReportSelectionViewImplMobile view = new ReportSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new ReportSelectionPresenter(globalEventBus, localEventBus, proxyData, view, porocilaFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the reports menu; unlike the other menu methods, it does not return its presenter.
	 */
	public void showReportsMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReportsMenuViewImplMobile view = new ReportsMenuViewImplMobile(localEventBus, proxyMobileViewData);
		new ReportsMenuPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens click options for a reservation as a window. The caller's class, the reservation id
	 * and the reservation detail id are passed in that order.
	 */
	public void showReservationClickOptionsView(EventBus globalEventBus, Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		EventBus localEventBus = new EventBus();
		ReservationClickOptionsViewImplMobile view = new ReservationClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, idRezervac, idRezervacDetail);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Reservation form for one Rezervac. The overload below adds a second Rezervac that the
	 * presenter receives as the one to compare against.
	 */
	public void showReservationFormView(EventBus globalEventBus, Rezervac rezervac) {
		EventBus localEventBus = new EventBus();
		ReservationFormViewImplMobile view = new ReservationFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationFormPresenter(globalEventBus, localEventBus, proxyData, view, rezervac);
		navigationManager.navigateTo(view);
	}

	/**
	 * Same form with an extra Rezervac forwarded as rezervacToCompare to the matching presenter
	 * constructor.
	 */
	public void showReservationFormView(EventBus globalEventBus, Rezervac rezervac, Rezervac rezervacToCompare) {
		EventBus localEventBus = new EventBus();
		ReservationFormViewImplMobile view = new ReservationFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationFormPresenter(globalEventBus, localEventBus, proxyData, view, rezervac, rezervacToCompare);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes reservation management and returns its view. The overload below adds
	 * onlyForwardReservationSelection.
	 */
	public ReservationManagementViewImplMobile showReservationManagementView(EventBus globalEventBus, VReservation reservationFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		ReservationManagementViewImplMobile view = new ReservationManagementViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationManagementPresenter(globalEventBus, localEventBus, proxyData, view, reservationFilterData, callerClass);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Same as the overload above, with the onlyForwardReservationSelection flag passed to the
	 * matching presenter constructor.
	 */
	public ReservationManagementViewImplMobile showReservationManagementView(EventBus globalEventBus, VReservation reservationFilterData, Class<?> callerClass, boolean onlyForwardReservationSelection) {
		EventBus localEventBus = new EventBus();
		ReservationManagementViewImplMobile view = new ReservationManagementViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationManagementPresenter(globalEventBus, localEventBus, proxyData, view, reservationFilterData, callerClass, onlyForwardReservationSelection);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Pushes the reservation manager and returns its presenter. The caller's class precedes the
	 * VRezervac filter.
	 */
	public ReservationManagerPresenter showReservationManagerView(EventBus globalEventBus, Class<?> callerClass, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		ReservationManagerViewImplMobile view = new ReservationManagerViewImplMobile(localEventBus, proxyMobileViewData);
		ReservationManagerPresenter presenter = new ReservationManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, rezervacFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Opens quick options for a reservation as a window. It takes the same two ids as the click
	 * options above but no caller class.
	 */
	public void showReservationQuickOptionsView(EventBus globalEventBus, Long idRezervac, Long idRezervacDetail) {
		EventBus localEventBus = new EventBus();
		ReservationQuickOptionsViewImplMobile view = new ReservationQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, idRezervac, idRezervacDetail);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Opens click options for one ledger row as a window and returns the presenter. Both the
	 * active filter and the selected row are passed.
	 */
	public SaldkontClickOptionsPresenter showSaldkontClickOptionsView(EventBus globalEventBus, VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		EventBus localEventBus = new EventBus();
		SaldkontClickOptionsViewImplMobile view = new SaldkontClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		SaldkontClickOptionsPresenter presenter = new SaldkontClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, saldkontFilterData, saldkontSelected);
		windowManagerMobile.showWindow(view);
		return presenter;
	}

	/**
	 * Pushes the ledger manager filtered by the given VSaldkont.
	 */
	public void showSaldkontManagerView(EventBus globalEventBus, VSaldkont saldkontFilterData) {
		EventBus localEventBus = new EventBus();
		SaldkontManagerViewImplMobile view = new SaldkontManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new SaldkontManagerPresenter(globalEventBus, localEventBus, proxyData, view, saldkontFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the ledger reversal form for the given Saldkont.
	 */
	public void showSaldkontReversalFormView(EventBus globalEventBus, Saldkont saldkontParam) {
		EventBus localEventBus = new EventBus();
		SaldkontReversalFormViewImplMobile view = new SaldkontReversalFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SaldkontReversalFormPresenter(globalEventBus, localEventBus, proxyData, view, saldkontParam);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the service form for one MStoritve record and returns its presenter.
	 */
	public ServiceFormPresenter showServiceFormView(EventBus globalEventBus, MStoritve mStoritve) {
		EventBus localEventBus = new EventBus();
		ServiceFormViewImplMobile view = new ServiceFormViewImplMobile(localEventBus, proxyMobileViewData);
		ServiceFormPresenter presenter = new ServiceFormPresenter(globalEventBus, localEventBus, proxyData, view, mStoritve);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the service income manager for the selected VStoritveIncome row.
	 */
	public void showServiceIncomeManagerView(EventBus globalEventBus, VStoritveIncome selectedStoritveIncome) {
		EventBus localEventBus = new EventBus();
		ServiceIncomeManagerViewImplMobile view = new ServiceIncomeManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceIncomeManagerPresenter(globalEventBus, localEventBus, proxyData, view, selectedStoritveIncome);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the service manager and returns its presenter. A filter and parameter data, both
	 * VStoritve, are passed separately.
	 */
	public ServiceManagerPresenter showServiceManagerView(EventBus globalEventBus, VStoritve storitveFilterData, VStoritve storitveParamData) {
		EventBus localEventBus = new EventBus();
		ServiceManagerViewImplMobile view = new ServiceManagerViewImplMobile(localEventBus, proxyMobileViewData);
		ServiceManagerPresenter presenter = new ServiceManagerPresenter(globalEventBus, localEventBus, proxyData, view, storitveFilterData, storitveParamData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the service menu and returns its presenter.
	 */
	public ServiceMenuPresenter showServiceMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ServiceMenuViewImplMobile view = new ServiceMenuViewImplMobile(localEventBus, proxyMobileViewData);
		ServiceMenuPresenter presenter = new ServiceMenuPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the SMS form. The presenter receives the Sms record and the list of owner ids.
	 */
	public void showSmsFormView(EventBus globalEventBus, Sms sms, List<Long> idKupciList) {
		EventBus localEventBus = new EventBus();
		SmsFormViewImplMobile view = new SmsFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SmsFormPresenter(globalEventBus, localEventBus, proxyData, view, sms, idKupciList);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the SMS manager. The caller's presenter class precedes the VSms filter.
	 */
	public void showSmsManagerView(EventBus globalEventBus, Class<?> callerPresenterClassName, VSms smsFilterData) {
		EventBus localEventBus = new EventBus();
		SmsManagerViewImplMobile view = new SmsManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new SmsManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerPresenterClassName, smsFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the statistics menu and returns its presenter.
	 */
	public StatisticsMenuPresenter showStatisticsMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		StatisticsMenuViewImplMobile view = new StatisticsMenuViewImplMobile(localEventBus, proxyMobileViewData);
		StatisticsMenuPresenter presenter = new StatisticsMenuPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the store main page and returns its presenter; the PaymentData is passed as
	 * storeData.
	 */
	public StoreMainPresenter showStoreMainView(EventBus globalEventBus, PaymentData storeData) {
		EventBus localEventBus = new EventBus();
		StoreViewImplMobile view = new StoreViewImplMobile(localEventBus, proxyMobileViewData);
		StoreMainPresenter presenter = new StoreMainPresenter(globalEventBus, localEventBus, proxyData, view, storeData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the store numpad-and-article search and returns its presenter, filtered by VSArtikli.
	 */
	public StoreNumpadAndArticleSearchPresenter showStoreNumpadAndArticleSearchView(EventBus globalEventBus, VSArtikli artikliFilterData) {
		EventBus localEventBus = new EventBus();
		StoreNumpadAndArticleSearchViewImplMobile view = new StoreNumpadAndArticleSearchViewImplMobile(localEventBus, proxyMobileViewData);
		StoreNumpadAndArticleSearchPresenter presenter = new StoreNumpadAndArticleSearchPresenter(globalEventBus, localEventBus, proxyData, view, artikliFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Opens options for one table column as a window; only the column id is passed.
	 */
	public void showTableColumnOptionsView(EventBus globalEventBus, String columnId) {
		EventBus localEventBus = new EventBus();
		TableColumnOptionsViewImplMobile view = new TableColumnOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new TableColumnOptionsPresenter(globalEventBus, localEventBus, proxyData, view, columnId);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the taxpayer form for one Taxpayer record.
	 */
	public void showTaxpayerFormView(EventBus globalEventBus, Taxpayer taxpayer) {
		EventBus localEventBus = new EventBus();
		TaxpayerFormViewImplMobile view = new TaxpayerFormViewImplMobile(localEventBus, proxyMobileViewData);
		new TaxpayerFormPresenter(globalEventBus, localEventBus, proxyData, view, taxpayer);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the taxpayer manager filtered by the given VTaxpayer.
	 */
	public void showTaxpayerManagerView(EventBus globalEventBus, VTaxpayer taxpayerFilterData) {
		EventBus localEventBus = new EventBus();
		TaxpayerManagerViewImplMobile view = new TaxpayerManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new TaxpayerManagerPresenter(globalEventBus, localEventBus, proxyData, view, taxpayerFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the user form for one Nuser.
	 */
	public void showUserFormView(EventBus globalEventBus, Nuser nuser) {
		EventBus localEventBus = new EventBus();
		UserFormViewImplMobile view = new UserFormViewImplMobile(localEventBus, proxyMobileViewData);
		new UserFormPresenter(globalEventBus, localEventBus, proxyData, view, nuser);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the user password form with no call-specific data.
	 */
	public void showUserPasswordFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		UserPasswordFormViewImplMobile view = new UserPasswordFormViewImplMobile(localEventBus, proxyMobileViewData);
		new UserPasswordFormPresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the accounted-customer page for one vessel id.
	 */
	public void showVesselAccountedCustomerView(EventBus globalEventBus, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		VesselAccountedCustomerViewImplMobile view = new VesselAccountedCustomerViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselAccountedCustomerPresenter(globalEventBus, localEventBus, proxyData, view, idPlovila);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens click options for a vessel's reservation as a window. The caller's class and the two
	 * reservation ids are passed in that order.
	 */
	public void showVesselClickOptionsView(EventBus globalEventBus, Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		EventBus localEventBus = new EventBus();
		VesselClickOptionsViewImplMobile view = new VesselClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, idRezervac, idRezervacDetail);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the vessel contact person form for one KontOsbPlovila.
	 */
	public void showVesselContactPersonFormView(EventBus globalEventBus, KontOsbPlovila kontOsbPlovila) {
		EventBus localEventBus = new EventBus();
		VesselContactPersonFormViewImplMobile view = new VesselContactPersonFormViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselContactPersonFormPresenter(globalEventBus, localEventBus, proxyData, view, kontOsbPlovila);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel contact person manager filtered by the given VKontOsbPlovila.
	 */
	public void showVesselContactPersonManagerView(EventBus globalEventBus, VKontOsbPlovila kontOsbPlovilaFilterData) {
		EventBus localEventBus = new EventBus();
		VesselContactPersonManagerViewImplMobile view = new VesselContactPersonManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselContactPersonManagerPresenter(globalEventBus, localEventBus, proxyData, view, kontOsbPlovilaFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens vessel contact person options as a window with no call-specific data.
	 */
	public void showVesselContactPersonOptionsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		VesselContactPersonOptionsViewImplMobile view = new VesselContactPersonOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselContactPersonOptionsPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Proxy entry keyed by a berth id (idPrivez). It neither displays the view nor returns the
	 * presenter.
	 */
	public void showVesselContractReturnProxyView(EventBus globalEventBus, Long idPrivez) {
		EventBus localEventBus = new EventBus();
		VesselContractReturnProxyViewImplMobile view = new VesselContractReturnProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselContractReturnProxyPresenter(globalEventBus, localEventBus, proxyData, view, idPrivez);
	}

	/**
	 * Proxy entry keyed by a vessel id. The boolean gives this method and the presenter
	 * constructor a signature distinct from the Long-only overload above, since two (EventBus,
	 * Long) methods could not coexist. The presenter is returned and the view is not displayed.
	 */
	public VesselContractReturnProxyPresenter showVesselContractReturnProxyView(EventBus globalEventBus, Long idPlovila, boolean dummyBoolBecauseOfIdenticalConstructor) {
		EventBus localEventBus = new EventBus();
		VesselContractReturnProxyViewImplMobile view = new VesselContractReturnProxyViewImplMobile(localEventBus, proxyMobileViewData);
		return new VesselContractReturnProxyPresenter(globalEventBus, localEventBus, proxyData, view, idPlovila, dummyBoolBecauseOfIdenticalConstructor);
	}

	/**
	 * Pushes the contract return page for one reservation id and returns its presenter.
	 */
	public VesselContractReturnPresenter showVesselContractReturnView(EventBus globalEventBus, Long idRezervac) {
		EventBus localEventBus = new EventBus();
		VesselContractReturnViewImplMobile view = new VesselContractReturnViewImplMobile(localEventBus, proxyMobileViewData);
		VesselContractReturnPresenter presenter = new VesselContractReturnPresenter(globalEventBus, localEventBus, proxyData, view, idRezervac);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the contract return page keyed by vessel id and selected berth ids instead of a
	 * reservation id, and returns its presenter.
	 */
	public VesselContractReturnPresenter showVesselContractReturnView(EventBus globalEventBus, Long idPlovila, List<Long> selectedIdPrivezList) {
		EventBus localEventBus = new EventBus();
		VesselContractReturnViewImplMobile view = new VesselContractReturnViewImplMobile(localEventBus, proxyMobileViewData);
		VesselContractReturnPresenter presenter = new VesselContractReturnPresenter(globalEventBus, localEventBus, proxyData, view, idPlovila, selectedIdPrivezList);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the vessel files form for one DatotekePlovil record.
	 */
	public void showVesselFilesFormView(EventBus globalEventBus, DatotekePlovil datotekePlovil) {
		EventBus localEventBus = new EventBus();
		VesselFilesFormViewImplMobile view = new VesselFilesFormViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselFilesFormPresenter(globalEventBus, localEventBus, proxyData, view, datotekePlovil);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel files manager filtered by VDatotekePlovil and returns its presenter.
	 */
	public VesselFilesManagerPresenter showVesselFilesManagerView(EventBus globalEventBus, VDatotekePlovil datotekePlovilFilterData) {
		EventBus localEventBus = new EventBus();
		VesselFilesManagerViewImplMobile view = new VesselFilesManagerViewImplMobile(localEventBus, proxyMobileViewData);
		VesselFilesManagerPresenter presenter = new VesselFilesManagerPresenter(globalEventBus, localEventBus, proxyData, view, datotekePlovilFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Opens vessel files quick options as a window with no call-specific data.
	 */
	public void showVesselFilesQuickOptionsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		VesselFilesQuickOptionsViewImplMobile view = new VesselFilesQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselFilesQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the vessel final departure page and returns its presenter, seeded with the
	 * PlovilaMovementData.
	 */
	public VesselFinalDeparturePresenter showVesselFinalDepartureView(EventBus globalEventBus, PlovilaMovementData departureParam) {
		EventBus localEventBus = new EventBus();
		VesselFinalDepartureViewImplMobile view = new VesselFinalDepartureViewImplMobile(localEventBus, proxyMobileViewData);
		VesselFinalDeparturePresenter presenter = new VesselFinalDeparturePresenter(globalEventBus, localEventBus, proxyData, view, departureParam);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the vessel form for one Plovila.
	 */
	public void showVesselFormView(EventBus globalEventBus, Plovila plovila) {
		EventBus localEventBus = new EventBus();
		VesselFormViewImplMobile view = new VesselFormViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselFormPresenter(globalEventBus, localEventBus, proxyData, view, plovila);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel insert form seeded with the given Plovila; it takes the same type as the
	 * edit form above but binds it to a different view and presenter.
	 */
	public void showVesselInsertFormView(EventBus globalEventBus, Plovila plovila) {
		EventBus localEventBus = new EventBus();
		VesselInsertFormViewImplMobile view = new VesselInsertFormViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselInsertFormPresenter(globalEventBus, localEventBus, proxyData, view, plovila);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel motor form for one PlovilaMotor.
	 */
	public void showVesselMotorFormView(EventBus globalEventBus, PlovilaMotor plovilaMotor) {
		EventBus localEventBus = new EventBus();
		VesselMotorFormViewImplMobile view = new VesselMotorFormViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselMotorFormPresenter(globalEventBus, localEventBus, proxyData, view, plovilaMotor);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel motor manager filtered by the given VPlovilaMotor.
	 */
	public void showVesselMotorManagerView(EventBus globalEventBus, VPlovilaMotor plovilaMotorFilterData) {
		EventBus localEventBus = new EventBus();
		VesselMotorManagerViewImplMobile view = new VesselMotorManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselMotorManagerPresenter(globalEventBus, localEventBus, proxyData, view, plovilaMotorFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Proxy entry for moving a vessel, given its id and the selected berth ids. Nothing is
	 * displayed or returned.
	 */
	public void showVesselMoveProxyView(EventBus globalEventBus, Long idPlovila, List<Long> selectedIdPrivezList) {
		EventBus localEventBus = new EventBus();
		VesselMoveProxyViewImplMobile view = new VesselMoveProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselMoveProxyPresenter(globalEventBus, localEventBus, proxyData, view, idPlovila, selectedIdPrivezList);
	}

	public void showVesselMoveView(EventBus globalEventBus, Long idPlovila, List<Long> selectedIdPrivezList) {
		// The displayed counterpart of the proxy above: the same two inputs, bound to the move
		// view and pushed onto navigation.
		EventBus localEventBus = new EventBus();
		VesselMoveViewImplMobile view = new VesselMoveViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselMovePresenter(globalEventBus, localEventBus, proxyData, view, idPlovila, selectedIdPrivezList);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel note form for one Plovilabelezke.
	 */
	public void showVesselNoteFormView(EventBus globalEventBus, Plovilabelezke plovilabelezke) {
		EventBus localEventBus = new EventBus();
		VesselNoteFormViewImplMobile view = new VesselNoteFormViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselNoteFormPresenter(globalEventBus, localEventBus, proxyData, view, plovilabelezke);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel note manager. The caller's class precedes the VPlovilabelezke filter.
	 */
	public void showVesselNoteManagerView(EventBus globalEventBus, Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		EventBus localEventBus = new EventBus();
		VesselNoteManagerViewImplMobile view = new VesselNoteManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselNoteManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, plovilabelezkeFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens quick options for one vessel note as a window.
	 */
	public void showVesselNoteQuickOptionsView(EventBus globalEventBus, VPlovilabelezke plovilaBelezke) {
		EventBus localEventBus = new EventBus();
		VesselNoteQuickOptionsViewImplMobile view = new VesselNoteQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselNoteQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, plovilaBelezke);
		windowManagerMobile.showWindow(view);
	}

	/**
	 * Pushes the vessel order form for one PlovilaOrder.
	 */
	public void showVesselOrderFormView(EventBus globalEventBus, PlovilaOrder plovilaOrder) {
		EventBus localEventBus = new EventBus();
		VesselOrderFormViewImplMobile view = new VesselOrderFormViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselOrderFormPresenter(globalEventBus, localEventBus, proxyData, view, plovilaOrder);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel order manager filtered by the given VPlovilaOrder.
	 */
	public void showVesselOrderManagerView(EventBus globalEventBus, VPlovilaOrder plovilaOrderFilterData) {
		EventBus localEventBus = new EventBus();
		VesselOrderManagerViewImplMobile view = new VesselOrderManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselOrderManagerPresenter(globalEventBus, localEventBus, proxyData, view, plovilaOrderFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel overview filtered by VPlovila and returns its presenter.
	 */
	public VesselOverviewPresenter showVesselOverviewView(EventBus globalEventBus, VPlovila vplovilaFilterData) {
		EventBus localEventBus = new EventBus();
		VesselOverviewViewImplMobile view = new VesselOverviewViewImplMobile(localEventBus, proxyMobileViewData);
		VesselOverviewPresenter presenter = new VesselOverviewPresenter(globalEventBus, localEventBus, proxyData, view, vplovilaFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the vessel overview with operations and returns its presenter. A VPlovila filter and
	 * a Plovila form record are passed separately.
	 */
	public VesselOverviewWithOperationsPresenter showVesselOverviewWithOperationsView(EventBus globalEventBus, VPlovila plovilaFilterData, Plovila plovilaFormData) {
		EventBus localEventBus = new EventBus();
		VesselOverviewWithOperationsViewImplMobile view = new VesselOverviewWithOperationsViewImplMobile(localEventBus, proxyMobileViewData);
		VesselOverviewWithOperationsPresenter presenter = new VesselOverviewWithOperationsPresenter(globalEventBus, localEventBus, proxyData, view, plovilaFilterData, plovilaFormData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes vessel-owner info and returns its presenter. showOnlyActiveBoats is passed by the
	 * caller; the one-argument overload at the end of the class passes true.
	 */
	public VesselOwnerInfoPresenter showVesselOwnerInfoView(EventBus globalEventBus, Long idPlovila, boolean showOnlyActiveBoats) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInfoViewImplMobile view = new VesselOwnerInfoViewImplMobile(localEventBus, proxyMobileViewData);
		VesselOwnerInfoPresenter presenter = new VesselOwnerInfoPresenter(globalEventBus, localEventBus, proxyData, view, idPlovila, showOnlyActiveBoats);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Owner insert keyed by a reservation id. Like the other two overloads of this method, it does
	 * not display the view, and this one also returns nothing.
	 */
	public void showVesselOwnerInsertView(EventBus globalEventBus, Long idRezervac, boolean immediateOwnerInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImplMobile view = new VesselOwnerInsertViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselOwnerInsertPresenter(globalEventBus, localEventBus, proxyData, view, idRezervac, immediateOwnerInsert);
	}

	/**
	 * Owner insert keyed by owner id and vessel id, with two behaviour flags. It returns the
	 * presenter without displaying the view.
	 */
	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idLastnika, Long idPlovila, boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImplMobile view = new VesselOwnerInsertViewImplMobile(localEventBus, proxyMobileViewData);
		return new VesselOwnerInsertPresenter(globalEventBus, localEventBus, proxyData, view, idLastnika, idPlovila, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
	}

	/**
	 * Owner insert from in-memory data: a berth id, an owner filter, the owner, the vessel and the
	 * two flags. It returns the presenter without displaying the view.
	 */
	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idPrivez, Kupci kupciFilterData, Kupci kupci, Plovila plovila, boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImplMobile view = new VesselOwnerInsertViewImplMobile(localEventBus, proxyMobileViewData);
		return new VesselOwnerInsertPresenter(globalEventBus, localEventBus, proxyData, view, idPrivez, kupciFilterData, kupci, plovila, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
	}

	/**
	 * Pushes the vessel-owner manager and returns its view. The filter, caller class,
	 * returnEventOnSelection and immediateOwnerInsert are passed in that order.
	 */
	public VesselOwnerManagerViewImplMobile showVesselOwnerManagerView(EventBus globalEventBus, VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection, boolean immediateOwnerInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerManagerViewImplMobile view = new VesselOwnerManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselOwnerManagerPresenter(globalEventBus, localEventBus, proxyData, view, kupciPlovilaFilterData, callerClass, returnEventOnSelection, immediateOwnerInsert);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Pushes the vessel-owner search filtered by VKupciPlovila and returns its view.
	 */
	public VesselOwnerSearchViewImplMobile showVesselOwnerSearchView(EventBus globalEventBus, VKupciPlovila kupciPlovilaFilterData) {
		EventBus localEventBus = new EventBus();
		VesselOwnerSearchViewImplMobile view = new VesselOwnerSearchViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselOwnerSearchPresenter(globalEventBus, localEventBus, proxyData, view, kupciPlovilaFilterData);
		navigationManager.navigateTo(view);
		return view;
	}

	/**
	 * Proxy entry for receiving a vessel against an existing reservation id. The caller's class,
	 * the berth ids and two immediacy flags are passed on, and the presenter is returned without
	 * the view being displayed.
	 */
	public VesselReceiveProxyPresenter showVesselReceiveProxyView(EventBus globalEventBus, Class<?> callerClass, List<Long> selectedIdPrivezList, Long idRezervac, boolean immediateReceive, boolean immediateDeparture) {
		EventBus localEventBus = new EventBus();
		VesselReceiveProxyViewImplMobile view = new VesselReceiveProxyViewImplMobile(localEventBus, proxyMobileViewData);
		return new VesselReceiveProxyPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, selectedIdPrivezList, idRezervac, immediateReceive, immediateDeparture);
	}

	/**
	 * Proxy entry for receiving a vessel without a reservation: dates, berth ids, owner and vessel
	 * ids, last and next port, and the two flags go to the presenter, which is returned.
	 */
	public VesselReceiveProxyPresenter showVesselReceiveProxyView(EventBus globalEventBus, Class<?> callerClass, Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort, String nextPort, boolean immediateReceive, boolean immediateDeparture) {
		EventBus localEventBus = new EventBus();
		VesselReceiveProxyViewImplMobile view = new VesselReceiveProxyViewImplMobile(localEventBus, proxyMobileViewData);
		return new VesselReceiveProxyPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort, immediateReceive, immediateDeparture);
	}

	/**
	 * Pushes the receive page for selected berths and a reservation id and returns its presenter.
	 */
	public VesselReceivePresenter showVesselReceiveView(EventBus globalEventBus, List<Long> selectedIdPrivezList, Long idRezervac) {
		EventBus localEventBus = new EventBus();
		VesselReceiveViewImplMobile view = new VesselReceiveViewImplMobile(localEventBus, proxyMobileViewData);
		VesselReceivePresenter presenter = new VesselReceivePresenter(globalEventBus, localEventBus, proxyData, view, selectedIdPrivezList, idRezervac);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the receive page built from dates, berth ids, owner and vessel ids and ports,
	 * matching the second proxy above, and returns its presenter.
	 */
	public VesselReceivePresenter showVesselReceiveView(EventBus globalEventBus, Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort, String nextPort) {
		EventBus localEventBus = new EventBus();
		VesselReceiveViewImplMobile view = new VesselReceiveViewImplMobile(localEventBus, proxyMobileViewData);
		VesselReceivePresenter presenter = new VesselReceivePresenter(globalEventBus, localEventBus, proxyData, view, dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the vessel review form for one Pregledi record.
	 */
	public void showVesselReviewFormView(EventBus globalEventBus, Pregledi pregledi) {
		EventBus localEventBus = new EventBus();
		VesselReviewFormViewImplMobile view = new VesselReviewFormViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselReviewFormPresenter(globalEventBus, localEventBus, proxyData, view, pregledi);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel selection with a ready-made Plovila list.
	 */
	public void showVesselSelectionView(EventBus globalEventBus, List<Plovila> plovilaList) {
		EventBus localEventBus = new EventBus();
		VesselSelectionViewImplMobile view = new VesselSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselSelectionPresenter(globalEventBus, localEventBus, proxyData, view, plovilaList);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the temporary exit and return page for an owner's vessels, keyed by owner id.
	 */
	public void showVesselTempExitAndReturnForOwnerView(EventBus globalEventBus, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		VesselTempExitAndReturnForOwnerViewImplMobile view = new VesselTempExitAndReturnForOwnerViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselTempExitAndReturnForOwnerPresenter(globalEventBus, localEventBus, proxyData, view, idLastnika);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the temporary exit page for one vessel id.
	 */
	public void showVesselTemporaryExitView(EventBus globalEventBus, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		VesselTemporaryExitViewImplMobile view = new VesselTemporaryExitViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselTemporaryExitPresenter(globalEventBus, localEventBus, proxyData, view, idPlovila);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the warehouse article form for one SArtikli.
	 */
	public void showWarehouseArticleFormView(EventBus globalEventBus, SArtikli sArtikli) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleFormViewImplMobile view = new WarehouseArticleFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseArticleFormPresenter(globalEventBus, localEventBus, proxyData, view, sArtikli);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the warehouse article manager filtered by the given VSArtikli.
	 */
	public void showWarehouseArticleManagerView(EventBus globalEventBus, VSArtikli artikliFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleManagerViewImplMobile view = new WarehouseArticleManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseArticleManagerPresenter(globalEventBus, localEventBus, proxyData, view, artikliFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the warehouse article quick search with a VSArtikli filter; unlike the search below,
	 * it returns nothing.
	 */
	public void showWarehouseArticleQuickSearchView(EventBus globalEventBus, VSArtikli articleFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleQuickSearchViewImplMobile view = new WarehouseArticleQuickSearchViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseArticleQuickSearchPresenter(globalEventBus, localEventBus, proxyData, view, articleFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the warehouse article search filtered by VSArtikli and returns its presenter.
	 */
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(EventBus globalEventBus, VSArtikli artikliFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleSearchViewImplMobile view = new WarehouseArticleSearchViewImplMobile(localEventBus, proxyMobileViewData);
		WarehouseArticleSearchPresenter presenter = new WarehouseArticleSearchPresenter(globalEventBus, localEventBus, proxyData, view, artikliFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the warehouse document form for one SDokument.
	 */
	public void showWarehouseDocumentFormView(EventBus globalEventBus, SDokument sDokument) {
		EventBus localEventBus = new EventBus();
		WarehouseDocumentFormViewImplMobile view = new WarehouseDocumentFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseDocumentFormPresenter(globalEventBus, localEventBus, proxyData, view, sDokument);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the warehouse document manager filtered by the given VSDokument.
	 */
	public void showWarehouseDocumentManagerView(EventBus globalEventBus, VSDokument dokumentFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseDocumentManagerViewImplMobile view = new WarehouseDocumentManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseDocumentManagerPresenter(globalEventBus, localEventBus, proxyData, view, dokumentFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the material group quick selection and returns its presenter, filtered by SGrupe.
	 */
	public WarehouseMaterialGroupQuickSelectionPresenter showWarehouseMaterialGroupQuickSelectionView(EventBus globalEventBus, SGrupe materialGroupFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseMaterialGroupQuickSelectionViewImplMobile view = new WarehouseMaterialGroupQuickSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		WarehouseMaterialGroupQuickSelectionPresenter presenter = new WarehouseMaterialGroupQuickSelectionPresenter(globalEventBus, localEventBus, proxyData, view, materialGroupFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the weather form for one Weather record.
	 */
	public void showWeatherFormView(EventBus globalEventBus, Weather weather) {
		EventBus localEventBus = new EventBus();
		WeatherFormViewImplMobile view = new WeatherFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WeatherFormPresenter(globalEventBus, localEventBus, proxyData, view, weather);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the weather manager filtered by the given VWeather.
	 */
	public void showWeatherManagerView(EventBus globalEventBus, VWeather weatherFilterData) {
		EventBus localEventBus = new EventBus();
		WeatherManagerViewImplMobile view = new WeatherManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WeatherManagerPresenter(globalEventBus, localEventBus, proxyData, view, weatherFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the work-order form for one MDeNa and returns its presenter.
	 */
	public WorkOrderFormPresenter showWorkOrderFormView(EventBus globalEventBus, MDeNa mDeNa) {
		EventBus localEventBus = new EventBus();
		WorkOrderFormViewImplMobile view = new WorkOrderFormViewImplMobile(localEventBus, proxyMobileViewData);
		WorkOrderFormPresenter presenter = new WorkOrderFormPresenter(globalEventBus, localEventBus, proxyData, view, mDeNa);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the work-order manager filtered by VMDeNa and returns its presenter.
	 */
	public WorkOrderManagerPresenter showWorkOrderManagerView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderManagerViewImplMobile view = new WorkOrderManagerViewImplMobile(localEventBus, proxyMobileViewData);
		WorkOrderManagerPresenter presenter = new WorkOrderManagerPresenter(globalEventBus, localEventBus, proxyData, view, mDeNaFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the tab-less work-order manager with the same filter type as above, without returning
	 * its presenter.
	 */
	public void showWorkOrderManagerWithoutTabsView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderManagerWithoutTabsViewImplMobile view = new WorkOrderManagerWithoutTabsViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkOrderManagerWithoutTabsPresenter(globalEventBus, localEventBus, proxyData, view, mDeNaFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the tab-less work-order search filtered by VMDeNa and returns its presenter.
	 */
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderSearchWithoutTabsViewImplMobile view = new WorkOrderSearchWithoutTabsViewImplMobile(localEventBus, proxyMobileViewData);
		WorkOrderSearchWithoutTabsPresenter presenter = new WorkOrderSearchWithoutTabsPresenter(globalEventBus, localEventBus, proxyData, view, mDeNaFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the work-order summary for one owner id and one vessel id, in that order.
	 */
	public void showWorkOrderSumDataView(EventBus globalEventBus, Long idLastnika, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		WorkOrderSumDataViewImplMobile view = new WorkOrderSumDataViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkOrderSumDataPresenter(globalEventBus, localEventBus, proxyData, view, idLastnika, idPlovila);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the worker task form for one Delavci record.
	 */
	public void showWorkerTaskFormView(EventBus globalEventBus, Delavci delavci) {
		EventBus localEventBus = new EventBus();
		WorkerTaskFormViewImplMobile view = new WorkerTaskFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTaskFormPresenter(globalEventBus, localEventBus, proxyData, view, delavci);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the simple worker task manager filtered by the given VDelavci.
	 */
	public void showWorkerTaskSimpleManagerView(EventBus globalEventBus, VDelavci delavciFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskSimpleManagerViewImplMobile view = new WorkerTaskSimpleManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTaskSimpleManagerPresenter(globalEventBus, localEventBus, proxyData, view, delavciFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the berth review manager, bound to BerthReviewViewImplMobile. The caller's class
	 * precedes the VPreglediPrivez filter.
	 */
	public void showBerthReviewManagerView(EventBus globalEventBus, Class<?> callerClass, VPreglediPrivez preglediPrivezFilterData) {
		EventBus localEventBus = new EventBus();
		BerthReviewViewImplMobile view = new BerthReviewViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthReviewManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, preglediPrivezFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the vessel review manager, bound to VesselReviewViewImplMobile, with the caller's
	 * class and a VPregledi filter.
	 */
	public void showVesselReviewManagerView(EventBus globalEventBus, Class<?> callerClass, VPregledi preglediFilterData) {
		EventBus localEventBus = new EventBus();
		VesselReviewViewImplMobile view = new VesselReviewViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselReviewManagerPresenter(globalEventBus, localEventBus, proxyData, view, callerClass, preglediFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Third email-form overload: it adds a list of owner ids, passes null as the presenter's final
	 * argument and returns nothing, unlike the two overloads above.
	 */
	public void showEmailFormView(EventBus globalEventBus, Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImplMobile view = new EmailFormViewImplMobile(localEventBus, proxyMobileViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, view, email, emailAttachments, createdByTemplate, setDefaultValues, idKupciList, null);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the event manager. The VDogodki filter precedes the caller's class.
	 */
	public void showEventView(EventBus globalEventBus, VDogodki dogodkiFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		EventManagerViewImplMobile view = new EventManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new EventManagerPresenter(globalEventBus, localEventBus, proxyData, view, dogodkiFilterData, callerClass);
		navigationManager.navigateTo(view);
	}

	/**
	 * Marina state with no location and no filter object. The presenter gets a null location and
	 * false for its last argument.
	 */
	public void showMarinaStateView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MarinaStateViewImplMobile view = new MarinaStateViewImplMobile(localEventBus, proxyMobileViewData);
		// The (Long) cast is what lets a bare null compile here: it tells the compiler which
		// MarinaStatePresenter constructor to pick when more than one could accept null in that
		// position.
		new MarinaStatePresenter(globalEventBus, localEventBus, proxyData, view, (Long) null, false);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the owner CRM page seeded with an owner filter and returns its presenter.
	 */
	public OwnerCRMMainPresenter showOwnerCRMView(EventBus globalEventBus, Kupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCRMViewImplMobile view = new OwnerCRMViewImplMobile(localEventBus, proxyMobileViewData);
		OwnerCRMMainPresenter presenter = new OwnerCRMMainPresenter(globalEventBus, localEventBus, proxyData, view, kupciFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Owner CRM page opened for a specific owner id as well as the filter; it uses the
	 * three-argument presenter constructor and returns nothing.
	 */
	public void showOwnerCRMView(EventBus globalEventBus, Long idKupca, Kupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCRMViewImplMobile view = new OwnerCRMViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerCRMMainPresenter(globalEventBus, localEventBus, proxyData, view, idKupca, kupciFilterData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the reservation timeline with a reservation filter, a berth filter and reservation
	 * parameter data.
	 */
	public void showReservationTimelineView(EventBus globalEventBus, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData, VRezervac reservationParamData) {
		EventBus localEventBus = new EventBus();
		ReservationViewImplMobile view = new ReservationViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationTimelinePresenter(globalEventBus, localEventBus, proxyData, view, rezervacFilterData, nnprivezFilterData, reservationParamData);
		navigationManager.navigateTo(view);
	}

	public void showReservationTimelineView(EventBus globalEventBus, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		// Short form that passes null for reservationParamData, so both overloads end in the same
		// construction and navigation.
		showReservationTimelineView(globalEventBus, rezervacFilterData, nnprivezFilterData, null);
	}

	/**
	 * Pushes the event application form and returns its presenter. The form, the event, the
	 * participant and testMode are passed unchanged.
	 */
	public StcApplicationFormPresenter showSTCApplicationFormView(EventBus globalEventBus, ScAppForm appForm, ScEvent event, ScEventParticipant participant, boolean testMode) {
		EventBus localEventBus = new EventBus();
		StcApplicationFormViewImplMobile view = new StcApplicationFormViewImplMobile(localEventBus, proxyMobileViewData);
		StcApplicationFormPresenter presenter = new StcApplicationFormPresenter(globalEventBus, localEventBus, proxyData, view, appForm, event, participant, testMode);
		navigationManager.navigateTo(view);
		return presenter;
	}

	/**
	 * Pushes the events list; idWebCall is the presenter's only extra input.
	 */
	public void showSTCEvents(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		EventsViewImplMobile view = new EventsViewImplMobile(localEventBus, proxyMobileViewData);
		new EventsPresenter(globalEventBus, localEventBus, proxyData, view, idWebCall);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the store numpad-and-article page, seeded with the PaymentData as articleData.
	 * Despite the method name, it returns nothing.
	 */
	public void showStoreNumpadAndArticlePresenter(EventBus globalEventBus, PaymentData articleData) {
		EventBus localEventBus = new EventBus();
		StoreNumpadAndArticleViewImplMobile view = new StoreNumpadAndArticleViewImplMobile(localEventBus, proxyMobileViewData);
		new StoreNumpadAndArticlePresenter(globalEventBus, localEventBus, proxyData, view, articleData);
		navigationManager.navigateTo(view);
	}

	/**
	 * Pushes the text insert form. Unlike the simple text form above, which opens as a window,
	 * this one goes onto navigation and takes a text-area caption.
	 */
	public void showTextInsertView(EventBus globalEventBus, String id, String viewCaption, boolean inputRequired, String textAreaCaption, String text) {
		EventBus localEventBus = new EventBus();
		TextInsertFormViewImplMobile view = new TextInsertFormViewImplMobile(localEventBus, proxyMobileViewData);
		new TextInsertFormPresenter(globalEventBus, localEventBus, proxyData, view, id, viewCaption, inputRequired, textAreaCaption, text);
		navigationManager.navigateTo(view);
	}

	/**
	 * Vessel-owner info by vessel id alone. It always passes true to the presenter's
	 * showOnlyActiveBoats slot and does not return the presenter.
	 */
	public void showVesselOwnerInfoView(EventBus globalEventBus, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInfoViewImplMobile view = new VesselOwnerInfoViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselOwnerInfoPresenter(globalEventBus, localEventBus, proxyData, view, idPlovila, true);
		navigationManager.navigateTo(view);
	}

	/**
	 * Opens owner file quick options as a window with no call-specific data; the method name is
	 * used as it stands.
	 */
	public void showownerFileQuickOptionsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		OwnerFileQuickOptionsViewImplMobile view = new OwnerFileQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManagerMobile.showWindow(view);
	}
}
