package si.galsavo.mmweb.uiutils.common;

import si.galsavo.mm.entities.ScPloviloResource;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter.ReservationLegendParam;
import si.galsavo.mmweb.views.workorder.WorkOrderSumDataViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderSumDataPresenter;
import si.galsavo.mmweb.views.attachment.WorkAttachmentManagerViewImpl;
import si.galsavo.mmweb.views.attachment.WorkAttachmentManagerPresenter;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mmweb.views.stc.res.ResourcesViewImpl;
import si.galsavo.mmweb.views.stc.res.ResourcesPresenter;
import si.galsavo.mmweb.views.stc.res.ResTypesViewImpl;
import si.galsavo.mmweb.views.stc.res.ResTypesPresenter;
import si.galsavo.mmweb.views.bookkeeping.RecordTypeQuickOptionsViewImpl;
import si.galsavo.mmweb.views.bookkeeping.RecordTypeQuickOptionsPresenter;
import si.galsavo.mmweb.views.stc.res.RTPropsViewImpl;
import si.galsavo.mmweb.views.stc.res.RTPropsPresenter;
import si.galsavo.mmweb.views.query.QueryParameterManagerViewImpl;
import si.galsavo.mmweb.views.query.QueryParameterManagerPresenter;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mmweb.views.hikvision.NcardCameraFormViewImpl;
import si.galsavo.mmweb.views.hikvision.NcardCameraFormPresenter;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mmweb.views.saldkont.InvoiceGeneratorMainViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceGeneratorMainPresenter;
import si.galsavo.mmweb.views.hikvision.HikEventManagerViewImpl;
import si.galsavo.mmweb.views.hikvision.HikEventManagerPresenter;
import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mmweb.views.stc.evt.EventsViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventsPresenter;
import si.galsavo.mmweb.views.stc.evt.EventPlanViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventPlanPresenter;
import si.galsavo.mmweb.views.stc.evt.EvTypesViewImpl;
import si.galsavo.mmweb.views.stc.evt.EvTypesPresenter;
import si.galsavo.mmweb.views.stc.evt.EvSubViewImpl;
import si.galsavo.mmweb.views.stc.evt.EvSubPresenter;
import si.galsavo.mmweb.views.stc.evt.EvSubFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.EvSubFormPresenter;
import si.galsavo.mmweb.views.stc.cert.CertificatesViewImpl;
import si.galsavo.mmweb.views.stc.cert.CertificatesPresenter;
import si.galsavo.mmweb.views.hikvision.CameraNcardUserFormViewImpl;
import si.galsavo.mmweb.views.hikvision.CameraNcardUserFormPresenter;
import si.galsavo.mmweb.views.stc.res.BoatFormViewImpl;
import si.galsavo.mmweb.views.stc.res.BoatFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomeViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderTemplateManagerViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderTemplateManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderTemplateFormViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderTemplateFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderTemplateBoatsViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderTemplateBoatsPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerWithoutTabsViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerWithoutTabsPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmweb.views.workorder.OfferManagerViewImpl;
import si.galsavo.mmweb.views.workorder.OfferManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTasksOptionsViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTasksOptionsPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskTimelineViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskTimelinePresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskTimelineLegendViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskTimelineLegendPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskStatusManagerViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskStatusManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskStatusFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskStatusFormPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskSimpleManagerViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskSimpleManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskManagerViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskFormPresenter;
import si.galsavo.mmweb.views.weather.WeatherFormViewImpl;
import si.galsavo.mmweb.views.weather.WeatherFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupQuickOptionsViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupQuickOptionsPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialCategoryQuickOptionsViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialCategoryQuickOptionsPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialCategoryManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialCategoryManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialCategoryFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialCategoryFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleQuickSearchViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleQuickSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleQuickOptionsViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleQuickOptionsPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreMainViewImpl;
import si.galsavo.mmweb.views.warehouse.StoreMainPresenter;
import si.galsavo.mmweb.views.warehouse.ReceiptTrafficFormViewImpl;
import si.galsavo.mmweb.views.warehouse.ReceiptTrafficFormPresenter;
import si.galsavo.mmweb.views.warehouse.IssueTrafficFormViewImpl;
import si.galsavo.mmweb.views.warehouse.IssueTrafficFormPresenter;
import si.galsavo.mmweb.views.video.VideoSystemCameraManagerViewImpl;
import si.galsavo.mmweb.views.video.VideoSystemCameraManagerPresenter;
import si.galsavo.mmweb.views.video.VideoSystemCameraFormViewImpl;
import si.galsavo.mmweb.views.video.VideoSystemCameraFormPresenter;
import si.galsavo.mmweb.views.video.CameraCoverageManagerViewImpl;
import si.galsavo.mmweb.views.video.CameraCoverageManagerPresenter;
import si.galsavo.mmweb.views.video.CameraCoverageFormViewImpl;
import si.galsavo.mmweb.views.video.CameraCoverageFormPresenter;
import si.galsavo.mmweb.views.utils.TimelineExportFormViewImpl;
import si.galsavo.mmweb.views.utils.TimelineExportFormPresenter;
import si.galsavo.mmweb.views.utils.TableColumnOptionsViewImpl;
import si.galsavo.mmweb.views.utils.TableColumnOptionsPresenter;
import si.galsavo.mmweb.views.utils.HtmlShowerViewImpl;
import si.galsavo.mmweb.views.utils.HtmlShowerPresenter;
import si.galsavo.mmweb.views.utils.FileShowViewImpl;
import si.galsavo.mmweb.views.utils.FileShowPresenter;
import si.galsavo.mmweb.views.utils.FileDownloadViewImpl;
import si.galsavo.mmweb.views.utils.FileDownloadPresenter;
import si.galsavo.mmweb.views.user.UserQuickOptionsViewImpl;
import si.galsavo.mmweb.views.user.UserQuickOptionsPresenter;
import si.galsavo.mmweb.views.user.UserManagerViewImpl;
import si.galsavo.mmweb.views.user.UserManagerPresenter;
import si.galsavo.mmweb.views.user.UserFormViewImpl;
import si.galsavo.mmweb.views.user.UserFormPresenter;
import si.galsavo.mmweb.views.user.UserDepartmentViewImpl;
import si.galsavo.mmweb.views.user.UserDepartmentPresenter;
import si.galsavo.mmweb.views.user.TopicDepartmentViewImpl;
import si.galsavo.mmweb.views.user.TopicDepartmentPresenter;
import si.galsavo.mmweb.views.user.DepartmentManagerViewImpl;
import si.galsavo.mmweb.views.user.DepartmentManagerPresenter;
import si.galsavo.mmweb.views.user.DepartmentFormViewImpl;
import si.galsavo.mmweb.views.user.DepartmentFormPresenter;
import si.galsavo.mmweb.views.translation.ItemTranslationFormViewImpl;
import si.galsavo.mmweb.views.translation.ItemTranslationFormPresenter;
import si.galsavo.mmweb.views.timer.TimerDataQueryViewImpl;
import si.galsavo.mmweb.views.timer.TimerDataQueryPresenter;
import si.galsavo.mmweb.views.survey.SurveyServicesManagerViewImpl;
import si.galsavo.mmweb.views.survey.SurveyServicesManagerPresenter;
import si.galsavo.mmweb.views.survey.SurveyServicesFormViewImpl;
import si.galsavo.mmweb.views.survey.SurveyServicesFormPresenter;
import si.galsavo.mmweb.views.survey.SurveySendManagerViewImpl;
import si.galsavo.mmweb.views.survey.SurveySendManagerPresenter;
import si.galsavo.mmweb.views.survey.SurveySendFormViewImpl;
import si.galsavo.mmweb.views.survey.SurveySendFormPresenter;
import si.galsavo.mmweb.views.survey.SurveyDaysManagerViewImpl;
import si.galsavo.mmweb.views.survey.SurveyDaysManagerPresenter;
import si.galsavo.mmweb.views.survey.SurveyDaysFormViewImpl;
import si.galsavo.mmweb.views.survey.SurveyDaysFormPresenter;
import si.galsavo.mmweb.views.stc.res.ResTypeFormViewImpl;
import si.galsavo.mmweb.views.stc.res.ResTypeFormPresenter;
import si.galsavo.mmweb.views.stc.res.RTPropFormViewImpl;
import si.galsavo.mmweb.views.stc.res.RTPropFormPresenter;
import si.galsavo.mmweb.views.stc.res.RTPDetFormViewImpl;
import si.galsavo.mmweb.views.stc.res.RTPDetFormPresenter;
import si.galsavo.mmweb.views.stc.res.InstructorFormViewImpl;
import si.galsavo.mmweb.views.stc.res.InstructorFormPresenter;
import si.galsavo.mmweb.views.stc.res.CustomResFormViewImpl;
import si.galsavo.mmweb.views.stc.res.CustomResFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantAttFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantAttFormPresenter;
import si.galsavo.mmweb.views.stc.evt.EventResFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventResFormPresenter;
import si.galsavo.mmweb.views.stc.evt.EventPortalFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventPortalFormPresenter;
import si.galsavo.mmweb.views.stc.evt.EventOwnerTypeVisibilityViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventOwnerTypeVisibilityPresenter;
import si.galsavo.mmweb.views.stc.evt.EventFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventFormPresenter;
import si.galsavo.mmweb.views.stc.evt.EventDetailFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventDetailFormPresenter;
import si.galsavo.mmweb.views.stc.evt.EvTypeFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.EvTypeFormPresenter;
import si.galsavo.mmweb.views.stc.cert.OwnerCertificatesViewImpl;
import si.galsavo.mmweb.views.stc.cert.OwnerCertificatesPresenter;
import si.galsavo.mmweb.views.stc.cert.OwnerCertificateFormViewImpl;
import si.galsavo.mmweb.views.stc.cert.OwnerCertificateFormPresenter;
import si.galsavo.mmweb.views.stc.cert.CertificateFormViewImpl;
import si.galsavo.mmweb.views.stc.cert.CertificateFormPresenter;
import si.galsavo.mmweb.views.sms.SmsTemplateTesterViewImpl;
import si.galsavo.mmweb.views.sms.SmsTemplateTesterProxyViewImpl;
import si.galsavo.mmweb.views.sms.SmsTemplateTesterProxyPresenter;
import si.galsavo.mmweb.views.sms.SmsTemplateTesterPresenter;
import si.galsavo.mmweb.views.sms.SmsTemplateFormViewImpl;
import si.galsavo.mmweb.views.sms.SmsTemplateFormPresenter;
import si.galsavo.mmweb.views.sms.SmsQuickOptionsViewImpl;
import si.galsavo.mmweb.views.sms.SmsQuickOptionsPresenter;
import si.galsavo.mmweb.views.sms.SmsManagerViewImpl;
import si.galsavo.mmweb.views.sms.SmsManagerPresenter;
import si.galsavo.mmweb.views.sms.SmsFormViewImpl;
import si.galsavo.mmweb.views.sms.SmsFormPresenter;
import si.galsavo.mmweb.views.service.template.ServiceTemplateDiscountManagerViewImpl;
import si.galsavo.mmweb.views.service.template.ServiceTemplateDiscountManagerPresenter;
import si.galsavo.mmweb.views.service.template.ServiceTemplateDiscountFormViewImpl;
import si.galsavo.mmweb.views.service.template.ServiceTemplateDiscountFormPresenter;
import si.galsavo.mmweb.views.service.template.ServiceTemplateBuildManagerViewImpl;
import si.galsavo.mmweb.views.service.template.ServiceTemplateBuildManagerPresenter;
import si.galsavo.mmweb.views.service.template.ServiceTemplateBuildFormViewImpl;
import si.galsavo.mmweb.views.service.template.ServiceTemplateBuildFormPresenter;
import si.galsavo.mmweb.views.service.ServiceTemplateFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceTemplateFormPresenter;
import si.galsavo.mmweb.views.service.ServiceQuickOptionsViewImpl;
import si.galsavo.mmweb.views.service.ServiceQuickOptionsPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceImportFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceImportFormPresenter;
import si.galsavo.mmweb.views.service.ServiceFilterManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceFilterManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceFilterFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceFilterFormPresenter;
import si.galsavo.mmweb.views.service.ServiceDivideFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceDivideFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCreditFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceCreditFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeQuickOptionsViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeQuickOptionsPresenter;
import si.galsavo.mmweb.views.service.ServiceAdditionalChargeFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceAdditionalChargeFormPresenter;
import si.galsavo.mmweb.views.service.SampleServicesViewImpl;
import si.galsavo.mmweb.views.service.SampleServicesPresenter;
import si.galsavo.mmweb.views.service.SampleQuickOptionsViewImpl;
import si.galsavo.mmweb.views.service.SampleQuickOptionsPresenter;
import si.galsavo.mmweb.views.service.SampleFormViewImpl;
import si.galsavo.mmweb.views.service.SampleFormPresenter;
import si.galsavo.mmweb.views.service.OpenServicesSumDataViewImpl;
import si.galsavo.mmweb.views.service.OpenServicesSumDataPresenter;
import si.galsavo.mmweb.views.saldkont.VoucherSearchViewImpl;
import si.galsavo.mmweb.views.saldkont.VoucherSearchPresenter;
import si.galsavo.mmweb.views.saldkont.VoucherManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.VoucherManagerPresenter;
import si.galsavo.mmweb.views.saldkont.VoucherFormViewImpl;
import si.galsavo.mmweb.views.saldkont.VoucherFormPresenter;
import si.galsavo.mmweb.views.saldkont.VoucherClickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.VoucherClickOptionsPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontZapClickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontZapClickOptionsPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontSelectionViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontSelectionPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontReversalFormViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontReversalFormPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontFormViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontFormPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontCompensationViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontCompensationPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontCloseViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontClosePresenter;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionManagerPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentAmountFormViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentAmountFormPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceScriptFormViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceScriptFormPresenter;
import si.galsavo.mmweb.views.saldkont.InvoicePaymentDataManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoicePaymentDataManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceDetailSelectionViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceDetailSelectionPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceDataManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceDataManagerPresenter;
import si.galsavo.mmweb.views.saldkont.ExportTransactionFormViewImpl;
import si.galsavo.mmweb.views.saldkont.ExportTransactionFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTimelineViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationTimelinePresenter;
import si.galsavo.mmweb.views.rezervac.ReservationQuickOptionsViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationQuickOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationManagerViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationManagementOptionsViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationManagementOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationKindManagerViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationKindManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationKindFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationKindFormPresenter;
import si.galsavo.mmweb.views.resource.WebResourceManagerViewImpl;
import si.galsavo.mmweb.views.resource.WebResourceManagerPresenter;
import si.galsavo.mmweb.views.resource.WebResourceFormViewImpl;
import si.galsavo.mmweb.views.resource.WebResourceFormPresenter;
import si.galsavo.mmweb.views.report.ReportSelectionViewImpl;
import si.galsavo.mmweb.views.report.ReportSelectionPresenter;
import si.galsavo.mmweb.views.report.ReportQuickOptionsViewImpl;
import si.galsavo.mmweb.views.report.ReportQuickOptionsPresenter;
import si.galsavo.mmweb.views.report.ReportGenerateFormViewImpl;
import si.galsavo.mmweb.views.report.ReportGenerateFormPresenter;
import si.galsavo.mmweb.views.report.ReportFormViewImpl;
import si.galsavo.mmweb.views.report.ReportFormPresenter;
import si.galsavo.mmweb.views.report.DepartmentReportCategoryViewImpl;
import si.galsavo.mmweb.views.report.DepartmentReportCategoryPresenter;
import si.galsavo.mmweb.views.report.BatchPrintManagerViewImpl;
import si.galsavo.mmweb.views.report.BatchPrintManagerPresenter;
import si.galsavo.mmweb.views.reception.PreliminaryReceptionManagerViewImpl;
import si.galsavo.mmweb.views.reception.PreliminaryReceptionManagerPresenter;
import si.galsavo.mmweb.views.reception.PreliminaryReceptionFormViewImpl;
import si.galsavo.mmweb.views.reception.PreliminaryReceptionFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterQuickOptionsViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterQuickOptionsPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerCustomFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerCustomFormPresenter;
import si.galsavo.mmweb.views.query.QueryTesterViewImpl;
import si.galsavo.mmweb.views.query.QueryTesterPresenter;
import si.galsavo.mmweb.views.query.QueryParameterFormViewImpl;
import si.galsavo.mmweb.views.query.QueryParameterFormPresenter;
import si.galsavo.mmweb.views.query.QueryManagerViewImpl;
import si.galsavo.mmweb.views.query.QueryManagerPresenter;
import si.galsavo.mmweb.views.query.QueryFormViewImpl;
import si.galsavo.mmweb.views.query.QueryFormPresenter;
import si.galsavo.mmweb.views.qualtrics.QualtricsQuickOptionsViewImpl;
import si.galsavo.mmweb.views.qualtrics.QualtricsQuickOptionsPresenter;
import si.galsavo.mmweb.views.qualtrics.QualtricsManagerViewImpl;
import si.galsavo.mmweb.views.qualtrics.QualtricsManagerPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerSearchViewImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerSearchPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerOptionsViewImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerOptionsPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerManagerViewImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerManagerPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInfoViewImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInfoPresenter;
import si.galsavo.mmweb.views.plovila.VesselTypeManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselTypeManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselTypeFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselTypeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselSelectionViewImpl;
import si.galsavo.mmweb.views.plovila.VesselSelectionPresenter;
import si.galsavo.mmweb.views.plovila.VesselReviewManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselReviewManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselReviewFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselReviewFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselReceiveViewImpl;
import si.galsavo.mmweb.views.plovila.VesselReceiveProxyViewImpl;
import si.galsavo.mmweb.views.plovila.VesselReceiveProxyPresenter;
import si.galsavo.mmweb.views.plovila.VesselReceivePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewViewImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.plovila.VesselOrderManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselOrderManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOrderFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselOrderFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselMotorManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselMotorManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselMotorFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselMotorFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselModelTypeManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselModelTypeManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselModelTypeFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselModelTypeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselMergeFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselMergeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselFilesManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFilesManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselFilesFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFilesFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselContractReturnViewImpl;
import si.galsavo.mmweb.views.plovila.VesselContractReturnPresenter;
import si.galsavo.mmweb.views.plovila.VesselContactPersonOptionsViewImpl;
import si.galsavo.mmweb.views.plovila.VesselContactPersonOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselContactPersonManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselContactPersonManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselContactPersonFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselContactPersonFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselClickOptionsViewImpl;
import si.galsavo.mmweb.views.plovila.VesselClickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselChangeOwnerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselChangeOwnerPresenter;
import si.galsavo.mmweb.views.plovila.VesselAccountedCustomerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselAccountedCustomerPresenter;
import si.galsavo.mmweb.views.plovila.FinalDepartureClickOptionsViewImpl;
import si.galsavo.mmweb.views.plovila.FinalDepartureClickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.DepartureReasonManagerViewImpl;
import si.galsavo.mmweb.views.plovila.DepartureReasonManagerPresenter;
import si.galsavo.mmweb.views.plovila.DepartureReasonFormViewImpl;
import si.galsavo.mmweb.views.plovila.DepartureReasonFormPresenter;
import si.galsavo.mmweb.views.people.PeopleCounterFormViewImpl;
import si.galsavo.mmweb.views.people.PeopleCounterFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthWithVesselsSearchViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthWithVesselsSearchPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthSelectPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSearchViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthSearchPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSearchMultipleSelectViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthSearchMultipleSelectPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOccupiedViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthOccupiedPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthNoteManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthNoteManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthNoteFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthNoteFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomeLegendViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthIncomeLegendPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthGeneratorViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthGeneratorPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthFileManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthFileFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthClickOptionsViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthClickOptionsPresenter;
import si.galsavo.mmweb.views.najave.CraneServiceManagerViewImpl;
import si.galsavo.mmweb.views.najave.CraneServiceManagerPresenter;
import si.galsavo.mmweb.views.najave.CranePlanningViewImpl;
import si.galsavo.mmweb.views.najave.CranePlanningPresenter;
import si.galsavo.mmweb.views.najave.CranePlannerTypeSearchViewImpl;
import si.galsavo.mmweb.views.najave.CranePlannerTypeSearchPresenter;
import si.galsavo.mmweb.views.najave.CranePlannerTypeManagerViewImpl;
import si.galsavo.mmweb.views.najave.CranePlannerTypeManagerPresenter;
import si.galsavo.mmweb.views.najave.CranePlannerTypeFormViewImpl;
import si.galsavo.mmweb.views.najave.CranePlannerTypeFormPresenter;
import si.galsavo.mmweb.views.najave.CraneFormViewImpl;
import si.galsavo.mmweb.views.najave.CraneFormPresenter;
import si.galsavo.mmweb.views.membership.OwnerLoyaltyManagerViewImpl;
import si.galsavo.mmweb.views.membership.OwnerLoyaltyManagerPresenter;
import si.galsavo.mmweb.views.marina.SituationManagerViewImpl;
import si.galsavo.mmweb.views.marina.SituationManagerPresenter;
import si.galsavo.mmweb.views.marina.SituationFormViewImpl;
import si.galsavo.mmweb.views.marina.SituationFormPresenter;
import si.galsavo.mmweb.views.marina.MonitorLegendViewImpl;
import si.galsavo.mmweb.views.marina.MonitorLegendPresenter;
import si.galsavo.mmweb.views.marina.MarinaStateViewImpl;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.marina.ContactFormViewImpl;
import si.galsavo.mmweb.views.marina.ContactFormPresenter;
import si.galsavo.mmweb.views.main.SimpleTextFormViewImpl;
import si.galsavo.mmweb.views.main.SimpleTextFormPresenter;
import si.galsavo.mmweb.views.main.SimpleDateInsertFormViewImpl;
import si.galsavo.mmweb.views.main.SimpleDateInsertFormPresenter;
import si.galsavo.mmweb.views.main.ImagePreviewViewImpl;
import si.galsavo.mmweb.views.main.ImagePreviewPresenter;
import si.galsavo.mmweb.views.location.LocationStateViewImpl;
import si.galsavo.mmweb.views.location.LocationStateProxyViewImpl;
import si.galsavo.mmweb.views.location.LocationStateProxyPresenter;
import si.galsavo.mmweb.views.location.LocationStatePresenter;
import si.galsavo.mmweb.views.location.LocationSelectionFormViewImpl;
import si.galsavo.mmweb.views.location.LocationSelectionFormPresenter;
import si.galsavo.mmweb.views.location.LocationSearchViewImpl;
import si.galsavo.mmweb.views.location.LocationSearchPresenter;
import si.galsavo.mmweb.views.location.LocationMultipleSelectionFormViewImpl;
import si.galsavo.mmweb.views.location.LocationMultipleSelectionFormPresenter;
import si.galsavo.mmweb.views.location.LocationManagerViewImpl;
import si.galsavo.mmweb.views.location.LocationManagerPresenter;
import si.galsavo.mmweb.views.location.LocationGeneratorViewImpl;
import si.galsavo.mmweb.views.location.LocationGeneratorPresenter;
import si.galsavo.mmweb.views.location.LocationFormViewImpl;
import si.galsavo.mmweb.views.location.LocationFormPresenter;
import si.galsavo.mmweb.views.location.LocationFilesManagerViewImpl;
import si.galsavo.mmweb.views.location.LocationFilesManagerPresenter;
import si.galsavo.mmweb.views.location.LocationClickOptionsViewImpl;
import si.galsavo.mmweb.views.location.LocationClickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypesManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypesManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypesFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypesFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypeManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypeManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerSelectionViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerSelectionPresenter;
import si.galsavo.mmweb.views.kupci.OwnerSearchViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerSearchPresenter;
import si.galsavo.mmweb.views.kupci.OwnerSearchExtendedViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerSearchExtendedPresenter;
import si.galsavo.mmweb.views.kupci.OwnerQuickSearchViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerQuickSearchPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNotesManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNotesManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNotesFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNotesFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerMergeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerMergeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerExtendedViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerExtendedPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerForgotPasswordViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerForgotPasswordPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerFileManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerFileFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerDuplicatesViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerDuplicatesPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardSearchViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardSearchPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceSearchViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceSearchPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonSelectionViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonSelectionPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerChangePasswordFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerChangePasswordFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerAccountManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerAccountManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerAccountFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerAccountFormPresenter;
import si.galsavo.mmweb.views.insurance.InsuranceTypeManagerViewImpl;
import si.galsavo.mmweb.views.insurance.InsuranceTypeManagerPresenter;
import si.galsavo.mmweb.views.insurance.InsuranceTypeFormViewImpl;
import si.galsavo.mmweb.views.insurance.InsuranceTypeFormPresenter;
import si.galsavo.mmweb.views.insurance.InsuranceManagerViewImpl;
import si.galsavo.mmweb.views.insurance.InsuranceManagerPresenter;
import si.galsavo.mmweb.views.insurance.InsuranceFormViewImpl;
import si.galsavo.mmweb.views.insurance.InsuranceFormPresenter;
import si.galsavo.mmweb.views.importlinks.ImportLinksQuickOptionsViewImpl;
import si.galsavo.mmweb.views.importlinks.ImportLinksQuickOptionsPresenter;
import si.galsavo.mmweb.views.hikvision.HikCameraFormViewImpl;
import si.galsavo.mmweb.views.hikvision.HikCameraFormPresenter;
import si.galsavo.mmweb.views.folder.FolderRemoveFormViewImpl;
import si.galsavo.mmweb.views.folder.FolderRemoveFormPresenter;
import si.galsavo.mmweb.views.folder.FolderMoveFormViewImpl;
import si.galsavo.mmweb.views.folder.FolderMoveFormPresenter;
import si.galsavo.mmweb.views.folder.FolderManagerViewImpl;
import si.galsavo.mmweb.views.folder.FolderManagerPresenter;
import si.galsavo.mmweb.views.folder.FolderInsertFormViewImpl;
import si.galsavo.mmweb.views.folder.FolderInsertFormPresenter;
import si.galsavo.mmweb.views.folder.FolderCodeManagerViewImpl;
import si.galsavo.mmweb.views.folder.FolderCodeManagerPresenter;
import si.galsavo.mmweb.views.folder.FolderCodeFormViewImpl;
import si.galsavo.mmweb.views.folder.FolderCodeFormPresenter;
import si.galsavo.mmweb.views.file.FileDataManagerViewImpl;
import si.galsavo.mmweb.views.file.FileDataManagerPresenter;
import si.galsavo.mmweb.views.file.FileDataFormViewImpl;
import si.galsavo.mmweb.views.file.FileDataFormPresenter;
import si.galsavo.mmweb.views.fb.FbViewProductFormViewImpl;
import si.galsavo.mmweb.views.fb.FbViewProductFormPresenter;
import si.galsavo.mmweb.views.fb.FbViewGroupManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbViewGroupManagerPresenter;
import si.galsavo.mmweb.views.fb.FbViewGroupFormViewImpl;
import si.galsavo.mmweb.views.fb.FbViewGroupFormPresenter;
import si.galsavo.mmweb.views.fb.FbTouchOrderManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbTouchOrderManagerPresenter;
import si.galsavo.mmweb.views.fb.FbTouchOrderFormViewImpl;
import si.galsavo.mmweb.views.fb.FbTouchOrderFormPresenter;
import si.galsavo.mmweb.views.fb.FbTableSelectionViewImpl;
import si.galsavo.mmweb.views.fb.FbTableSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbTableManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbTableManagerPresenter;
import si.galsavo.mmweb.views.fb.FbTableFormViewImpl;
import si.galsavo.mmweb.views.fb.FbTableFormPresenter;
import si.galsavo.mmweb.views.fb.FbReservationTimelineViewImpl;
import si.galsavo.mmweb.views.fb.FbReservationTimelinePresenter;
import si.galsavo.mmweb.views.fb.FbReservationTimelineLegendViewImpl;
import si.galsavo.mmweb.views.fb.FbReservationTimelineLegendPresenter;
import si.galsavo.mmweb.views.fb.FbReservationStatusManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbReservationStatusManagerPresenter;
import si.galsavo.mmweb.views.fb.FbReservationStatusFormViewImpl;
import si.galsavo.mmweb.views.fb.FbReservationStatusFormPresenter;
import si.galsavo.mmweb.views.fb.FbReservationSelectionViewImpl;
import si.galsavo.mmweb.views.fb.FbReservationSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbReservationManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbReservationManagerPresenter;
import si.galsavo.mmweb.views.fb.FbReservationFormViewImpl;
import si.galsavo.mmweb.views.fb.FbReservationFormPresenter;
import si.galsavo.mmweb.views.fb.FbPriceListQuickOptionsViewImpl;
import si.galsavo.mmweb.views.fb.FbPriceListQuickOptionsPresenter;
import si.galsavo.mmweb.views.fb.FbPriceListProductPriceManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbPriceListProductPriceManagerPresenter;
import si.galsavo.mmweb.views.fb.FbPriceListFormViewImpl;
import si.galsavo.mmweb.views.fb.FbPriceListFormPresenter;
import si.galsavo.mmweb.views.fb.FbOrderStatusManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbOrderStatusManagerPresenter;
import si.galsavo.mmweb.views.fb.FbOrderStatusFormViewImpl;
import si.galsavo.mmweb.views.fb.FbOrderStatusFormPresenter;
import si.galsavo.mmweb.views.fb.FbOrderQuickOptionsViewImpl;
import si.galsavo.mmweb.views.fb.FbOrderQuickOptionsPresenter;
import si.galsavo.mmweb.views.fb.FbOrderManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbOrderManagerPresenter;
import si.galsavo.mmweb.views.fb.FbOrderFormViewImpl;
import si.galsavo.mmweb.views.fb.FbOrderFormPresenter;
import si.galsavo.mmweb.views.fb.FbNoteSelectionViewImpl;
import si.galsavo.mmweb.views.fb.FbNoteSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbNoteManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbNoteManagerPresenter;
import si.galsavo.mmweb.views.fb.FbNoteFormViewImpl;
import si.galsavo.mmweb.views.fb.FbNoteFormPresenter;
import si.galsavo.mmweb.views.fb.FbLocationSearchViewImpl;
import si.galsavo.mmweb.views.fb.FbLocationSearchPresenter;
import si.galsavo.mmweb.views.fb.FbLocationManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbLocationManagerPresenter;
import si.galsavo.mmweb.views.fb.FbLocationFormViewImpl;
import si.galsavo.mmweb.views.fb.FbLocationFormPresenter;
import si.galsavo.mmweb.views.event.MarinaEventFormViewImpl;
import si.galsavo.mmweb.views.event.MarinaEventFormPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateSelectionViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateSelectionPresenter;
import si.galsavo.mmweb.views.email.EmailQuickOptionsViewImpl;
import si.galsavo.mmweb.views.email.EmailQuickOptionsPresenter;
import si.galsavo.mmweb.views.dogodki.EventQuickOptionsViewImpl;
import si.galsavo.mmweb.views.dogodki.EventQuickOptionsPresenter;
import si.galsavo.mmweb.views.dock.DockFormViewImpl;
import si.galsavo.mmweb.views.dock.DockFormPresenter;
import si.galsavo.mmweb.views.dataimport.SpreadsheetDataImportFormViewImpl;
import si.galsavo.mmweb.views.dataimport.SpreadsheetDataImportFormPresenter;
import si.galsavo.mmweb.views.dataimport.DataImportFormViewImpl;
import si.galsavo.mmweb.views.dataimport.DataImportFormPresenter;
import si.galsavo.mmweb.views.dataimport.DataImportCategoryViewImpl;
import si.galsavo.mmweb.views.dataimport.DataImportCategoryPresenter;
import si.galsavo.mmweb.views.contract.ContractQuickOptionsViewImpl;
import si.galsavo.mmweb.views.contract.ContractQuickOptionsPresenter;
import si.galsavo.mmweb.views.contract.ContractFormViewImpl;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.mmweb.views.contract.ContractContactFormViewImpl;
import si.galsavo.mmweb.views.contract.ContractContactFormPresenter;
import si.galsavo.mmweb.views.contact.ContactMainFormViewImpl;
import si.galsavo.mmweb.views.contact.ContactMainFormPresenter;
import si.galsavo.mmweb.views.contact.ContactEmailFormViewImpl;
import si.galsavo.mmweb.views.contact.ContactEmailFormPresenter;
import si.galsavo.mmweb.views.codelist.WorkstationSelectionViewImpl;
import si.galsavo.mmweb.views.codelist.WorkstationSelectionPresenter;
import si.galsavo.mmweb.views.codelist.WebPageTemplateManagerViewImpl;
import si.galsavo.mmweb.views.codelist.WebPageTemplateManagerPresenter;
import si.galsavo.mmweb.views.codelist.WebPageTemplateFormViewImpl;
import si.galsavo.mmweb.views.codelist.WebPageTemplateFormPresenter;
import si.galsavo.mmweb.views.codelist.VoucherTypeManagerViewImpl;
import si.galsavo.mmweb.views.codelist.VoucherTypeManagerPresenter;
import si.galsavo.mmweb.views.codelist.VoucherTypeFormViewImpl;
import si.galsavo.mmweb.views.codelist.VoucherTypeFormPresenter;
import si.galsavo.mmweb.views.codelist.VoucherPaymentRuleManagerViewImpl;
import si.galsavo.mmweb.views.codelist.VoucherPaymentRuleManagerPresenter;
import si.galsavo.mmweb.views.codelist.VoucherPaymentRuleFormViewImpl;
import si.galsavo.mmweb.views.codelist.VoucherPaymentRuleFormPresenter;
import si.galsavo.mmweb.views.codelist.UserManualFormViewImpl;
import si.galsavo.mmweb.views.codelist.UserManualFormPresenter;
import si.galsavo.mmweb.views.codelist.TransactionExportManagerViewImpl;
import si.galsavo.mmweb.views.codelist.TransactionExportManagerPresenter;
import si.galsavo.mmweb.views.codelist.TransactionExportFormViewImpl;
import si.galsavo.mmweb.views.codelist.TransactionExportFormPresenter;
import si.galsavo.mmweb.views.codelist.StateManagerViewImpl;
import si.galsavo.mmweb.views.codelist.StateManagerPresenter;
import si.galsavo.mmweb.views.codelist.StateFormViewImpl;
import si.galsavo.mmweb.views.codelist.StateFormPresenter;
import si.galsavo.mmweb.views.codelist.SellPhaseStatusManagerViewImpl;
import si.galsavo.mmweb.views.codelist.SellPhaseStatusManagerPresenter;
import si.galsavo.mmweb.views.codelist.SellPhaseStatusFormViewImpl;
import si.galsavo.mmweb.views.codelist.SellPhaseStatusFormPresenter;
import si.galsavo.mmweb.views.codelist.SellPhaseManagerViewImpl;
import si.galsavo.mmweb.views.codelist.SellPhaseManagerPresenter;
import si.galsavo.mmweb.views.codelist.SellPhaseFormViewImpl;
import si.galsavo.mmweb.views.codelist.SellPhaseFormPresenter;
import si.galsavo.mmweb.views.codelist.RangeValueManagerViewImpl;
import si.galsavo.mmweb.views.codelist.RangeValueManagerPresenter;
import si.galsavo.mmweb.views.codelist.RangeValueFormViewImpl;
import si.galsavo.mmweb.views.codelist.RangeValueFormPresenter;
import si.galsavo.mmweb.views.codelist.PrintDeviceManagerViewImpl;
import si.galsavo.mmweb.views.codelist.PrintDeviceManagerPresenter;
import si.galsavo.mmweb.views.codelist.PrintDeviceFormViewImpl;
import si.galsavo.mmweb.views.codelist.PrintDeviceFormPresenter;
import si.galsavo.mmweb.views.codelist.PowerUnitManagerViewImpl;
import si.galsavo.mmweb.views.codelist.PowerUnitManagerPresenter;
import si.galsavo.mmweb.views.codelist.PowerUnitFormViewImpl;
import si.galsavo.mmweb.views.codelist.PowerUnitFormPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeSelectionViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeSelectionPresenter;
import si.galsavo.mmweb.views.codelist.MotorTypeManagerViewImpl;
import si.galsavo.mmweb.views.codelist.MotorTypeManagerPresenter;
import si.galsavo.mmweb.views.codelist.MotorTypeFormViewImpl;
import si.galsavo.mmweb.views.codelist.MotorTypeFormPresenter;
import si.galsavo.mmweb.views.codelist.MnnkategFormViewImpl;
import si.galsavo.mmweb.views.codelist.MnnkategFormPresenter;
import si.galsavo.mmweb.views.codelist.MathFormulaManagerViewImpl;
import si.galsavo.mmweb.views.codelist.MathFormulaManagerPresenter;
import si.galsavo.mmweb.views.codelist.MathFormulaFormViewImpl;
import si.galsavo.mmweb.views.codelist.MathFormulaFormPresenter;
import si.galsavo.mmweb.views.codelist.ManufacturerManagerViewImpl;
import si.galsavo.mmweb.views.codelist.ManufacturerManagerPresenter;
import si.galsavo.mmweb.views.codelist.ManufacturerFormViewImpl;
import si.galsavo.mmweb.views.codelist.ManufacturerFormPresenter;
import si.galsavo.mmweb.views.codelist.CreditLimitManagerViewImpl;
import si.galsavo.mmweb.views.codelist.CreditLimitManagerPresenter;
import si.galsavo.mmweb.views.codelist.CreditLimitFormViewImpl;
import si.galsavo.mmweb.views.codelist.CreditLimitFormPresenter;
import si.galsavo.mmweb.views.codelist.ConstructionMaterialManagerViewImpl;
import si.galsavo.mmweb.views.codelist.ConstructionMaterialManagerPresenter;
import si.galsavo.mmweb.views.codelist.ConstructionMaterialFormViewImpl;
import si.galsavo.mmweb.views.codelist.ConstructionMaterialFormPresenter;
import si.galsavo.mmweb.views.codelist.CompanyManagerViewImpl;
import si.galsavo.mmweb.views.codelist.CompanyManagerPresenter;
import si.galsavo.mmweb.views.codelist.CompanyFormViewImpl;
import si.galsavo.mmweb.views.codelist.CompanyFormPresenter;
import si.galsavo.mmweb.views.codelist.CardIssuerManagerViewImpl;
import si.galsavo.mmweb.views.codelist.CardIssuerManagerPresenter;
import si.galsavo.mmweb.views.codelist.CardIssuerFormViewImpl;
import si.galsavo.mmweb.views.codelist.CardIssuerFormPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterLegendViewImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterLegendPresenter;
import si.galsavo.mmweb.views.bookkeeping.RecordTypeManagerViewImpl;
import si.galsavo.mmweb.views.bookkeeping.RecordTypeManagerPresenter;
import si.galsavo.mmweb.views.bookkeeping.RecordTypeFormViewImpl;
import si.galsavo.mmweb.views.bookkeeping.RecordTypeFormPresenter;
import si.galsavo.mmweb.views.attachment.CounterInventoryStateFormViewImpl;
import si.galsavo.mmweb.views.attachment.CounterInventoryStateFormPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentStatesViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentStatesPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentOnlineSelectionViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentOnlineSelectionPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentDetailQuickOptionsViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentDetailQuickOptionsPresenter;
import si.galsavo.mmweb.views.assistance.AssistanceTypeManagerViewImpl;
import si.galsavo.mmweb.views.assistance.AssistanceTypeManagerPresenter;
import si.galsavo.mmweb.views.assistance.AssistanceTypeFormViewImpl;
import si.galsavo.mmweb.views.assistance.AssistanceTypeFormPresenter;
import si.galsavo.mmweb.views.assistance.AssistanceFormViewImpl;
import si.galsavo.mmweb.views.assistance.AssistanceFormPresenter;
import si.galsavo.mmweb.views.alarm.AlarmReceiveQuickOptionsViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmReceiveQuickOptionsPresenter;
import si.galsavo.mmweb.views.act.ActManagerViewImpl;
import si.galsavo.mmweb.views.act.ActManagerPresenter;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmportal.views.main.SignUpFormViewImpl;
import si.galsavo.mmportal.views.main.SignUpFormPresenter;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mm.utils.data.ServiceImportData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.entities.WebResource;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.entities.Weather;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.entities.VoucherPaymentRule;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.entities.VTopicDepartment;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.entities.VNnstate;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VExchange;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.ServiceTemplateDiscount;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScInstructorResource;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScCustomResource;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.RangeValue;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.NdepartmentKategorija;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mm.entities.Insurance;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DataImportCategory;
import si.galsavo.mm.entities.CreditLimit;
import si.galsavo.mm.entities.ContractContact;
import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mm.entities.CameraCoverage;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.data.FileByteData;
import java.util.Date;
import java.time.LocalDate;
import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.entities.Command;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.DepartmentMaterialGroup;
import si.galsavo.mm.entities.Device;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mm.utils.data.NnlocationSvgData;
import si.galsavo.mm.utils.data.PlovilaSvgData;
import si.galsavo.mmportal.views.owner.OwnerNotificationPresenter;
import si.galsavo.mmportal.views.owner.OwnerNotificationViewImpl;
import si.galsavo.mmportal.views.owner.OwnerProformaInvoiceClickOptionsPresenter;
import si.galsavo.mmportal.views.owner.OwnerProformaInvoiceClickOptionsViewImpl;
import si.galsavo.mmweb.views.najave.AnnouncementClickOptionsPresenter;
import si.galsavo.mmweb.views.najave.AnnouncementClickOptionsViewImpl;
import si.galsavo.mmweb.views.main.TextInsertFormPresenter;
import si.galsavo.mmweb.views.main.TextInsertFormViewImpl;
import si.galsavo.mmweb.views.hikvision.HikCameraManagerViewImpl;
import si.galsavo.mmweb.views.hikvision.HikCameraManagerPresenter;
import si.galsavo.mmweb.views.codelist.MnnkategManagerViewImpl;
import si.galsavo.mmweb.views.codelist.MnnkategManagerPresenter;
import si.galsavo.mmweb.views.user.UserRightsViewImpl;
import si.galsavo.mmweb.views.user.UserRightsPresenter;
import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.Notes;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.PlanBudget;
import si.galsavo.mm.entities.PlanIncome;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.SArtikliWarehouse;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPattern;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mm.utils.data.NnpomolSvgData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.TimerMemoryData;
import si.galsavo.mmportal.views.plovila.VesselTempExitAndReturnForOwnerPresenter;
import si.galsavo.mmportal.views.plovila.VesselTempExitAndReturnForOwnerViewImpl;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.TaxpayerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.activity.ActivityTypeFormPresenter;
import si.galsavo.mmweb.views.activity.ActivityTypeFormViewImpl;
import si.galsavo.mmweb.views.activity.ActivityTypeManagerPresenter;
import si.galsavo.mmweb.views.activity.ActivityTypeManagerViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmCheckFormPresenter;
import si.galsavo.mmweb.views.alarm.AlarmCheckFormViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmCheckManagerPresenter;
import si.galsavo.mmweb.views.alarm.AlarmCheckManagerViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmDataFormPresenter;
import si.galsavo.mmweb.views.alarm.AlarmDataFormViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmReceiveManagerPresenter;
import si.galsavo.mmweb.views.alarm.AlarmReceiveManagerViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmShowFormPresenter;
import si.galsavo.mmweb.views.alarm.AlarmShowFormViewImpl;
import si.galsavo.mmweb.views.asset.AssetCategoryFormPresenter;
import si.galsavo.mmweb.views.asset.AssetCategoryFormViewImpl;
import si.galsavo.mmweb.views.asset.AssetCategoryManagerPresenter;
import si.galsavo.mmweb.views.asset.AssetCategoryManagerViewImpl;
import si.galsavo.mmweb.views.asset.AssetClickOptionsPresenter;
import si.galsavo.mmweb.views.asset.AssetClickOptionsViewImpl;
import si.galsavo.mmweb.views.asset.AssetFormPresenter;
import si.galsavo.mmweb.views.asset.AssetFormViewImpl;
import si.galsavo.mmweb.views.asset.AssetManagerPresenter;
import si.galsavo.mmweb.views.asset.AssetManagerViewImpl;
import si.galsavo.mmweb.views.asset.AssetSearchPresenter;
import si.galsavo.mmweb.views.asset.AssetSearchViewImpl;
import si.galsavo.mmweb.views.asset.AssetTypeFormPresenter;
import si.galsavo.mmweb.views.asset.AssetTypeFormViewImpl;
import si.galsavo.mmweb.views.asset.AssetTypeManagerPresenter;
import si.galsavo.mmweb.views.asset.AssetTypeManagerViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistFormPresenter;
import si.galsavo.mmweb.views.asset.ChecklistFormViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistManagerPresenter;
import si.galsavo.mmweb.views.asset.ChecklistManagerViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistSearchPresenter;
import si.galsavo.mmweb.views.asset.ChecklistSearchViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistTypeFormPresenter;
import si.galsavo.mmweb.views.asset.ChecklistTypeFormViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistTypeManagerPresenter;
import si.galsavo.mmweb.views.asset.ChecklistTypeManagerViewImpl;
import si.galsavo.mmweb.views.asset.MaintenancePlanningPresenter;
import si.galsavo.mmweb.views.asset.MaintenancePlanningViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceStatusFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceStatusFormViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceStatusManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceStatusManagerViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTaskFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskFormViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTaskManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskManagerViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTypeFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTypeFormViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTypeManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTypeManagerViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentAssignmentFormPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentAssignmentFormViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentCodeFormPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentCodeFormViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentCodeManagerPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentCodeManagerViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentFormPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentFormViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentManagerPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentManagerViewImpl;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanDetailFormPresenter;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanDetailFormViewImpl;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanFormPresenter;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanFormViewImpl;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanManagerPresenter;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanManagerViewImpl;
import si.galsavo.mmweb.views.bookkeeping.PlanBudgetPresenter;
import si.galsavo.mmweb.views.bookkeeping.PlanBudgetViewImpl;
import si.galsavo.mmweb.views.bookkeeping.PlanIncomePresenter;
import si.galsavo.mmweb.views.bookkeeping.PlanIncomeViewImpl;
import si.galsavo.mmweb.views.carpark.CarParkCalcFormPresenter;
import si.galsavo.mmweb.views.carpark.CarParkCalcFormViewImpl;
import si.galsavo.mmweb.views.carpark.CarParkCalcManagerPresenter;
import si.galsavo.mmweb.views.carpark.CarParkCalcManagerViewImpl;
import si.galsavo.mmweb.views.charter.CharterStatusFormPresenter;
import si.galsavo.mmweb.views.charter.CharterStatusFormViewImpl;
import si.galsavo.mmweb.views.charter.CharterStatusManagerPresenter;
import si.galsavo.mmweb.views.charter.CharterStatusManagerViewImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterFormPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterFormViewImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterManagerPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterManagerViewImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterQuickOptionsPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterQuickOptionsViewImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterTimelinePresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterTimelineViewImpl;
import si.galsavo.mmweb.views.codelist.AccessGroupFormPresenter;
import si.galsavo.mmweb.views.codelist.AccessGroupFormViewImpl;
import si.galsavo.mmweb.views.codelist.AccessGroupManagerPresenter;
import si.galsavo.mmweb.views.codelist.AccessGroupManagerViewImpl;
import si.galsavo.mmweb.views.codelist.CardTypeFormPresenter;
import si.galsavo.mmweb.views.codelist.CardTypeFormViewImpl;
import si.galsavo.mmweb.views.codelist.CardTypeManagerPresenter;
import si.galsavo.mmweb.views.codelist.CardTypeManagerViewImpl;
import si.galsavo.mmweb.views.codelist.CodebookFormPresenter;
import si.galsavo.mmweb.views.codelist.CodebookFormViewImpl;
import si.galsavo.mmweb.views.codelist.CodebookManagerPresenter;
import si.galsavo.mmweb.views.codelist.CodebookManagerViewImpl;
import si.galsavo.mmweb.views.codelist.CommandFormPresenter;
import si.galsavo.mmweb.views.codelist.CommandFormViewImpl;
import si.galsavo.mmweb.views.codelist.CommandManagerPresenter;
import si.galsavo.mmweb.views.codelist.CommandManagerViewImpl;
import si.galsavo.mmweb.views.codelist.DeviceFormPresenter;
import si.galsavo.mmweb.views.codelist.DeviceFormViewImpl;
import si.galsavo.mmweb.views.codelist.DiscountFormPresenter;
import si.galsavo.mmweb.views.codelist.DiscountFormViewImpl;
import si.galsavo.mmweb.views.codelist.DiscountManagerPresenter;
import si.galsavo.mmweb.views.codelist.DiscountManagerViewImpl;
import si.galsavo.mmweb.views.codelist.DiscountPurposeFormPresenter;
import si.galsavo.mmweb.views.codelist.DiscountPurposeFormViewImpl;
import si.galsavo.mmweb.views.codelist.DiscountPurposeManagerPresenter;
import si.galsavo.mmweb.views.codelist.DiscountPurposeManagerViewImpl;
import si.galsavo.mmweb.views.codelist.DuplicateCheckFieldFormPresenter;
import si.galsavo.mmweb.views.codelist.DuplicateCheckFieldFormViewImpl;
import si.galsavo.mmweb.views.codelist.DuplicateCheckFormPresenter;
import si.galsavo.mmweb.views.codelist.DuplicateCheckFormViewImpl;
import si.galsavo.mmweb.views.codelist.DuplicateCheckManagerPresenter;
import si.galsavo.mmweb.views.codelist.DuplicateCheckManagerViewImpl;
import si.galsavo.mmweb.views.codelist.NholidayFormPresenter;
import si.galsavo.mmweb.views.codelist.NholidayFormViewImpl;
import si.galsavo.mmweb.views.codelist.NholidayManagerPresenter;
import si.galsavo.mmweb.views.codelist.NholidayManagerViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeAccountFormPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeAccountFormViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeFormPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeFormViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeManagerPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeManagerViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeQuickOptionsPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeQuickOptionsViewImpl;
import si.galsavo.mmweb.views.codelist.PreferredSideFormPresenter;
import si.galsavo.mmweb.views.codelist.PreferredSideFormViewImpl;
import si.galsavo.mmweb.views.codelist.PreferredSideManagerPresenter;
import si.galsavo.mmweb.views.codelist.PreferredSideManagerViewImpl;
import si.galsavo.mmweb.views.codelist.QuickSearchFormPresenter;
import si.galsavo.mmweb.views.codelist.QuickSearchFormViewImpl;
import si.galsavo.mmweb.views.codelist.QuickSearchManagerPresenter;
import si.galsavo.mmweb.views.codelist.QuickSearchManagerViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateFormPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateFormViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateManagerPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateManagerViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateMaterialFormPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateMaterialFormViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateMaterialManagerPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateMaterialManagerViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateServiceFormPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateServiceFormViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateServiceManagerPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateServiceManagerViewImpl;
import si.galsavo.mmweb.views.codelist.WorkstationFormPresenter;
import si.galsavo.mmweb.views.codelist.WorkstationFormViewImpl;
import si.galsavo.mmweb.views.codelist.WorkstationManagerPresenter;
import si.galsavo.mmweb.views.codelist.WorkstationManagerViewImpl;
import si.galsavo.mmweb.views.contact.ContactManagerPresenter;
import si.galsavo.mmweb.views.contact.ContactManagerViewImpl;
import si.galsavo.mmweb.views.contract.ContractCancelFormPresenter;
import si.galsavo.mmweb.views.contract.ContractCancelFormViewImpl;
import si.galsavo.mmweb.views.contract.ContractExtensionPresenter;
import si.galsavo.mmweb.views.contract.ContractExtensionRuleFormPresenter;
import si.galsavo.mmweb.views.contract.ContractExtensionRuleFormViewImpl;
import si.galsavo.mmweb.views.contract.ContractExtensionRuleManagerPresenter;
import si.galsavo.mmweb.views.contract.ContractExtensionRuleManagerViewImpl;
import si.galsavo.mmweb.views.contract.ContractExtensionViewImpl;
import si.galsavo.mmweb.views.contract.ContractManagerExtendedPresenter;
import si.galsavo.mmweb.views.contract.ContractManagerExtendedViewImpl;
import si.galsavo.mmweb.views.contract.ContractManagerPresenter;
import si.galsavo.mmweb.views.contract.ContractManagerViewImpl;
import si.galsavo.mmweb.views.contract.ContractSearchPresenter;
import si.galsavo.mmweb.views.contract.ContractSearchViewImpl;
import si.galsavo.mmweb.views.contract.ContractUpgradeFormPresenter;
import si.galsavo.mmweb.views.contract.ContractUpgradeFormViewImpl;
import si.galsavo.mmweb.views.currency.CurrencyListFormPresenter;
import si.galsavo.mmweb.views.currency.CurrencyListFormViewImpl;
import si.galsavo.mmweb.views.currency.CurrencyListManagerPresenter;
import si.galsavo.mmweb.views.currency.CurrencyListManagerViewImpl;
import si.galsavo.mmweb.views.currency.CurrencyRateFormPresenter;
import si.galsavo.mmweb.views.currency.CurrencyRateFormViewImpl;
import si.galsavo.mmweb.views.currency.CurrencyRateManagerPresenter;
import si.galsavo.mmweb.views.currency.CurrencyRateManagerViewImpl;
import si.galsavo.mmweb.views.dataexport.DataExportCodelistFormPresenter;
import si.galsavo.mmweb.views.dataexport.DataExportCodelistFormViewImpl;
import si.galsavo.mmweb.views.dataexport.DataExportCodelistManagerPresenter;
import si.galsavo.mmweb.views.dataexport.DataExportCodelistManagerViewImpl;
import si.galsavo.mmweb.views.dataexport.DataExportFormPresenter;
import si.galsavo.mmweb.views.dataexport.DataExportFormViewImpl;
import si.galsavo.mmweb.views.dock.DockClickOptionsPresenter;
import si.galsavo.mmweb.views.dock.DockClickOptionsViewImpl;
import si.galsavo.mmweb.views.dock.DockManagerPresenter;
import si.galsavo.mmweb.views.dock.DockManagerViewImpl;
import si.galsavo.mmweb.views.dock.DockSearchPresenter;
import si.galsavo.mmweb.views.dock.DockSearchViewImpl;
import si.galsavo.mmweb.views.dogodki.EventManagerPresenter;
import si.galsavo.mmweb.views.dogodki.EventManagerViewImpl;
import si.galsavo.mmweb.views.dogodki.EventSituationAlarmPresenter;
import si.galsavo.mmweb.views.dogodki.EventSituationAlarmViewImpl;
import si.galsavo.mmweb.views.dogodki.EventSituationFormPresenter;
import si.galsavo.mmweb.views.dogodki.EventSituationFormViewImpl;
import si.galsavo.mmweb.views.dogodki.EventSituationManagerPresenter;
import si.galsavo.mmweb.views.dogodki.EventSituationManagerViewImpl;
import si.galsavo.mmweb.views.email.EmailAttachmentTemplateFormPresenter;
import si.galsavo.mmweb.views.email.EmailAttachmentTemplateFormViewImpl;
import si.galsavo.mmweb.views.email.EmailFormPresenter;
import si.galsavo.mmweb.views.email.EmailFormViewImpl;
import si.galsavo.mmweb.views.email.EmailManagerPresenter;
import si.galsavo.mmweb.views.email.EmailManagerViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateFormPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateFormViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateManagerPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateManagerViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateTesterPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterProxyPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterProxyViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateTesterViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateTimerPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTimerViewImpl;
import si.galsavo.mmweb.views.fb.FbOrderDetailClickOptionsPresenter;
import si.galsavo.mmweb.views.fb.FbOrderDetailClickOptionsViewImpl;
import si.galsavo.mmweb.views.fb.FbPriceListSpecialFormPresenter;
import si.galsavo.mmweb.views.fb.FbPriceListSpecialFormViewImpl;
import si.galsavo.mmweb.views.fb.FbPriceListSpecialManagerPresenter;
import si.galsavo.mmweb.views.fb.FbPriceListSpecialManagerViewImpl;
import si.galsavo.mmweb.views.file.DocumentFileFormPresenter;
import si.galsavo.mmweb.views.file.DocumentFileFormViewImpl;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.mmweb.views.file.DocumentFileManagerViewImpl;
import si.galsavo.mmweb.views.file.FileSystemDataTransferFormPresenter;
import si.galsavo.mmweb.views.file.FileSystemDataTransferFormViewImpl;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyFormPresenter;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyFormViewImpl;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyManagerPresenter;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyManagerViewImpl;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyTypeFormPresenter;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyTypeFormViewImpl;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyTypeManagerPresenter;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyTypeManagerViewImpl;
import si.galsavo.mmweb.views.guests.CheckoutFormPresenter;
import si.galsavo.mmweb.views.guests.CheckoutFormViewImpl;
import si.galsavo.mmweb.views.guests.ExportToAjpesFormPresenter;
import si.galsavo.mmweb.views.guests.ExportToAjpesFormViewImpl;
import si.galsavo.mmweb.views.guests.PersonFormPresenter;
import si.galsavo.mmweb.views.guests.PersonFormViewImpl;
import si.galsavo.mmweb.views.guests.PersonManagerPresenter;
import si.galsavo.mmweb.views.guests.PersonManagerViewImpl;
import si.galsavo.mmweb.views.guests.RegistrationFormPresenter;
import si.galsavo.mmweb.views.guests.RegistrationFormViewImpl;
import si.galsavo.mmweb.views.guests.RegistrationManagerPresenter;
import si.galsavo.mmweb.views.guests.RegistrationManagerViewImpl;
import si.galsavo.mmweb.views.guests.RegistrationSearchPresenter;
import si.galsavo.mmweb.views.guests.RegistrationSearchViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerAccountQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerAccountQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerActivityFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerActivityManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerActivityQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerBalanceManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerBalanceManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCRMManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCRMOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerEmailManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerEmailQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerFileTypeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileTypeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerFileTypeManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileTypeManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerInfoPresenter;
import si.galsavo.mmweb.views.kupci.OwnerInfoViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerInsertFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerInsertFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNoteSubtypeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNoteSubtypeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNoteTypeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNoteTypeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNoteTypeManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNoteTypeManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNotesQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNotesQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerSelectFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerSelectFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerViewImpl;
import si.galsavo.mmweb.views.kupci.TaxpayerFormPresenter;
import si.galsavo.mmweb.views.kupci.TaxpayerFormViewImpl;
import si.galsavo.mmweb.views.kupci.TaxpayerManagerPresenter;
import si.galsavo.mmweb.views.kupci.TaxpayerManagerViewImpl;
import si.galsavo.mmweb.views.liveaboard.LiveaboardFormPresenter;
import si.galsavo.mmweb.views.liveaboard.LiveaboardFormViewImpl;
import si.galsavo.mmweb.views.liveaboard.LiveaboardManagerPresenter;
import si.galsavo.mmweb.views.liveaboard.LiveaboardManagerViewImpl;
import si.galsavo.mmweb.views.location.LocationFilesClickOptionsPresenter;
import si.galsavo.mmweb.views.location.LocationFilesClickOptionsViewImpl;
import si.galsavo.mmweb.views.location.LocationSelectionTablePresenter;
import si.galsavo.mmweb.views.location.LocationSelectionTableViewImpl;
import si.galsavo.mmweb.views.main.SimpleNumberFormPresenter;
import si.galsavo.mmweb.views.main.SimpleNumberFormViewImpl;
import si.galsavo.mmweb.views.marina.PatternFormPresenter;
import si.galsavo.mmweb.views.marina.PatternFormViewImpl;
import si.galsavo.mmweb.views.marina.PatternManagerPresenter;
import si.galsavo.mmweb.views.marina.PatternManagerViewImpl;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;
import si.galsavo.mmweb.views.marina.PositionTunerViewImpl;
import si.galsavo.mmweb.views.membership.MembStatusFormPresenter;
import si.galsavo.mmweb.views.membership.MembStatusFormViewImpl;
import si.galsavo.mmweb.views.membership.MembStatusManagerPresenter;
import si.galsavo.mmweb.views.membership.MembStatusManagerViewImpl;
import si.galsavo.mmweb.views.membership.YachtClubFormPresenter;
import si.galsavo.mmweb.views.membership.YachtClubFormViewImpl;
import si.galsavo.mmweb.views.membership.YachtClubManagerPresenter;
import si.galsavo.mmweb.views.membership.YachtClubManagerViewImpl;
import si.galsavo.mmweb.views.menu.MenuFormPresenter;
import si.galsavo.mmweb.views.menu.MenuFormViewImpl;
import si.galsavo.mmweb.views.menu.MenuManagerPresenter;
import si.galsavo.mmweb.views.menu.MenuManagerViewImpl;
import si.galsavo.mmweb.views.najave.CraneClickOptionsPresenter;
import si.galsavo.mmweb.views.najave.CraneClickOptionsViewImpl;
import si.galsavo.mmweb.views.najave.CraneManagerPresenter;
import si.galsavo.mmweb.views.najave.CraneManagerViewImpl;
import si.galsavo.mmweb.views.najave.CranePlannerStatusFormPresenter;
import si.galsavo.mmweb.views.najave.CranePlannerStatusFormViewImpl;
import si.galsavo.mmweb.views.najave.CranePlannerStatusManagerPresenter;
import si.galsavo.mmweb.views.najave.CranePlannerStatusManagerViewImpl;
import si.galsavo.mmweb.views.najave.CranePlanningCreateOptionsPresenter;
import si.galsavo.mmweb.views.najave.CranePlanningCreateOptionsViewImpl;
import si.galsavo.mmweb.views.najave.CranePlanningLegendPresenter;
import si.galsavo.mmweb.views.najave.CranePlanningLegendViewImpl;
import si.galsavo.mmweb.views.najave.FreeCraneTimeOverviewPresenter;
import si.galsavo.mmweb.views.najave.FreeCraneTimeOverviewViewImpl;
import si.galsavo.mmweb.views.najave.LiftFormPresenter;
import si.galsavo.mmweb.views.najave.LiftFormViewImpl;
import si.galsavo.mmweb.views.najave.LiftManagerPresenter;
import si.galsavo.mmweb.views.najave.LiftManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthDimensionFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthDimensionFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthDimensionManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthDimensionManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthInfoPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthInfoViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthLocationFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthLocationFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthLocationManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthLocationManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerSearchPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerSearchViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthReviewFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthReviewFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthReviewManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthReviewManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthTypeFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthTypeFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthTypeManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthTypeManagerViewImpl;
import si.galsavo.mmweb.views.notes.GeneralNotesFormPresenter;
import si.galsavo.mmweb.views.notes.GeneralNotesFormViewImpl;
import si.galsavo.mmweb.views.notes.GeneralNotesManagerPresenter;
import si.galsavo.mmweb.views.notes.GeneralNotesManagerViewImpl;
import si.galsavo.mmweb.views.notes.GeneralNotesQuickOptionsPresenter;
import si.galsavo.mmweb.views.notes.GeneralNotesQuickOptionsViewImpl;
import si.galsavo.mmweb.views.operation.LongOperationManagerPresenter;
import si.galsavo.mmweb.views.operation.LongOperationManagerViewImpl;
import si.galsavo.mmweb.views.paymentsystem.PaymentSystemPosProxyPresenter;
import si.galsavo.mmweb.views.paymentsystem.PaymentSystemPosProxyViewImpl;
import si.galsavo.mmweb.views.plovila.VesselContractReturnProxyPresenter;
import si.galsavo.mmweb.views.plovila.VesselContractReturnProxyViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFileTypeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselFileTypeFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFileTypeManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselFileTypeManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFinalDeparturePresenter;
import si.galsavo.mmweb.views.plovila.VesselFinalDepartureViewImpl;
import si.galsavo.mmweb.views.plovila.VesselInsertFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselInsertFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselMovePresenter;
import si.galsavo.mmweb.views.plovila.VesselMoveProxyPresenter;
import si.galsavo.mmweb.views.plovila.VesselMoveProxyViewImpl;
import si.galsavo.mmweb.views.plovila.VesselMoveViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteQuickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteQuickOptionsViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteSubtypeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteSubtypeFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteTypeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteTypeFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteTypeManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteTypeManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsViewImpl;
import si.galsavo.mmweb.views.plovila.VesselTemporaryExitPresenter;
import si.galsavo.mmweb.views.plovila.VesselTemporaryExitViewImpl;
import si.galsavo.mmweb.views.plovilakupci.AccessDataFormPresenter;
import si.galsavo.mmweb.views.plovilakupci.AccessDataFormViewImpl;
import si.galsavo.mmweb.views.plovilakupci.AccessDataManagerPresenter;
import si.galsavo.mmweb.views.plovilakupci.AccessDataManagerViewImpl;
import si.galsavo.mmweb.views.plovilakupci.CardFormPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardFormViewImpl;
import si.galsavo.mmweb.views.plovilakupci.CardManagerPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardManagerViewImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInsertPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInsertViewImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerQuickOptionsPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerQuickOptionsViewImpl;
import si.galsavo.mmweb.views.plusmarine.FobReaderFormPresenter;
import si.galsavo.mmweb.views.plusmarine.FobReaderFormViewImpl;
import si.galsavo.mmweb.views.plusmarine.NcardReaderFormPresenter;
import si.galsavo.mmweb.views.plusmarine.NcardReaderFormViewImpl;
import si.galsavo.mmweb.views.plusmarine.NcardReaderManagerPresenter;
import si.galsavo.mmweb.views.plusmarine.NcardReaderManagerViewImpl;
import si.galsavo.mmweb.views.price.MPriceListFormPresenter;
import si.galsavo.mmweb.views.price.MPriceListFormViewImpl;
import si.galsavo.mmweb.views.price.MPriceListManagerPresenter;
import si.galsavo.mmweb.views.price.MPriceListManagerViewImpl;
import si.galsavo.mmweb.views.price.MPriceListSelectionTablePresenter;
import si.galsavo.mmweb.views.price.MPriceListSelectionTableViewImpl;
import si.galsavo.mmweb.views.price.PriceListManagerPresenter;
import si.galsavo.mmweb.views.price.PriceListManagerViewImpl;
import si.galsavo.mmweb.views.price.PriceListUpdatePresenter;
import si.galsavo.mmweb.views.price.PriceListUpdateViewImpl;
import si.galsavo.mmweb.views.price.PricesUpdateFormPresenter;
import si.galsavo.mmweb.views.price.PricesUpdateFormViewImpl;
import si.galsavo.mmweb.views.puls.AttachFormPresenter;
import si.galsavo.mmweb.views.puls.AttachFormViewImpl;
import si.galsavo.mmweb.views.puls.DetachFormPresenter;
import si.galsavo.mmweb.views.puls.DetachFormViewImpl;
import si.galsavo.mmweb.views.puls.ExportReadingsManagerPresenter;
import si.galsavo.mmweb.views.puls.ExportReadingsManagerViewImpl;
import si.galsavo.mmweb.views.puls.MeterFormPresenter;
import si.galsavo.mmweb.views.puls.MeterFormViewImpl;
import si.galsavo.mmweb.views.puls.MeterManagerPresenter;
import si.galsavo.mmweb.views.puls.MeterManagerViewImpl;
import si.galsavo.mmweb.views.puls.ReadingFormPresenter;
import si.galsavo.mmweb.views.puls.ReadingFormViewImpl;
import si.galsavo.mmweb.views.puls.ReadingsManagerPresenter;
import si.galsavo.mmweb.views.puls.ReadingsManagerViewImpl;
import si.galsavo.mmweb.views.purchaseorder.CreateReceiptFromPurchaseOrderPresenter;
import si.galsavo.mmweb.views.purchaseorder.CreateReceiptFromPurchaseOrderViewImpl;
import si.galsavo.mmweb.views.purchaseorder.PurchaseDetailFormPresenter;
import si.galsavo.mmweb.views.purchaseorder.PurchaseDetailFormViewImpl;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderFormPresenter;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderFormViewImpl;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderManagerPresenter;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderManagerViewImpl;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderQuickOptionsPresenter;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderQuickOptionsViewImpl;
import si.galsavo.mmweb.views.query.QueryColumnFormPresenter;
import si.galsavo.mmweb.views.query.QueryColumnFormViewImpl;
import si.galsavo.mmweb.views.query.QueryColumnManagerPresenter;
import si.galsavo.mmweb.views.query.QueryColumnManagerViewImpl;
import si.galsavo.mmweb.views.query.QueryParameterInsertFormPresenter;
import si.galsavo.mmweb.views.query.QueryParameterInsertFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionAnswerChoiceFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionAnswerChoiceFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionAnswerChoiceManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionAnswerChoiceManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormProxyPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormProxyViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSectionFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSectionFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSelectionPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSelectionViewImpl;
import si.galsavo.mmweb.views.questionnaire.SectionManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.SectionManagerViewImpl;
import si.galsavo.mmweb.views.register.BanknoteRegisterClosurePresenter;
import si.galsavo.mmweb.views.register.BanknoteRegisterClosureViewImpl;
import si.galsavo.mmweb.views.register.RegisterClosureFormPresenter;
import si.galsavo.mmweb.views.register.RegisterClosureFormViewImpl;
import si.galsavo.mmweb.views.register.RegisterClosureManagerPresenter;
import si.galsavo.mmweb.views.register.RegisterClosureManagerViewImpl;
import si.galsavo.mmweb.views.register.RegisterFlowFormPresenter;
import si.galsavo.mmweb.views.register.RegisterFlowFormViewImpl;
import si.galsavo.mmweb.views.register.RegisterTransactionClickOptionsPresenter;
import si.galsavo.mmweb.views.register.RegisterTransactionClickOptionsViewImpl;
import si.galsavo.mmweb.views.register.RegisterTransactionManagerPresenter;
import si.galsavo.mmweb.views.register.RegisterTransactionManagerViewImpl;
import si.galsavo.mmweb.views.reminder.ReminderFormPresenter;
import si.galsavo.mmweb.views.reminder.ReminderFormViewImpl;
import si.galsavo.mmweb.views.reminder.ReminderManagerPresenter;
import si.galsavo.mmweb.views.reminder.ReminderManagerViewImpl;
import si.galsavo.mmweb.views.reminder.ReminderQuickOptionsPresenter;
import si.galsavo.mmweb.views.reminder.ReminderQuickOptionsViewImpl;
import si.galsavo.mmweb.views.report.BatchPrintFormPresenter;
import si.galsavo.mmweb.views.report.BatchPrintFormViewImpl;
import si.galsavo.mmweb.views.report.PrintModuleFormPresenter;
import si.galsavo.mmweb.views.report.PrintModuleFormViewImpl;
import si.galsavo.mmweb.views.report.PrintModuleManagerPresenter;
import si.galsavo.mmweb.views.report.PrintModuleManagerViewImpl;
import si.galsavo.mmweb.views.report.PrintTranslationFormPresenter;
import si.galsavo.mmweb.views.report.PrintTranslationFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationClickOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationClickOptionsViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationManagementPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationManagementViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationSourceTypeFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationSourceTypeFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationSourceTypeManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationSourceTypeManagerViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationTypeFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTypeFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationTypeManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTypeManagerViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistFormPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistFormViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistManagerPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistManagerViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistQuickOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistQuickOptionsViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistTypeFormPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistTypeFormViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistTypeManagerPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistTypeManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.ClauseSelectionPresenter;
import si.galsavo.mmweb.views.saldkont.ClauseSelectionViewImpl;
import si.galsavo.mmweb.views.saldkont.CreditNotePresenter;
import si.galsavo.mmweb.views.saldkont.CreditNoteViewImpl;
import si.galsavo.mmweb.views.saldkont.DepositRefundFormPresenter;
import si.galsavo.mmweb.views.saldkont.DepositRefundFormViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractClickOptionsPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractClickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceSearchPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceSearchViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceProxyPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceProxyViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentApplyFormPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentApplyFormViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentFormViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionFormPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionFormViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionMainPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionMainViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontClickOptionsPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontClickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontManagerPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontSubtypeFormPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontSubtypeFormViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontSubtypeManagerPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontSubtypeManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.TransactionEntryFormPresenter;
import si.galsavo.mmweb.views.saldkont.TransactionEntryFormViewImpl;
import si.galsavo.mmweb.views.saldkont.TransactionRecordExportFormPresenter;
import si.galsavo.mmweb.views.saldkont.TransactionRecordExportFormViewImpl;
import si.galsavo.mmweb.views.saldkont.VoucherQuickSearchPresenter;
import si.galsavo.mmweb.views.saldkont.VoucherQuickSearchViewImpl;
import si.galsavo.mmweb.views.search.QuickSearchProxyPresenter;
import si.galsavo.mmweb.views.search.QuickSearchProxyViewImpl;
import si.galsavo.mmweb.views.search.QuickSearchSelectPresenter;
import si.galsavo.mmweb.views.search.QuickSearchSelectViewImpl;
import si.galsavo.mmweb.views.service.MassServiceInputPresenter;
import si.galsavo.mmweb.views.service.MassServiceInputViewImpl;
import si.galsavo.mmweb.views.service.SampleCreateFormPresenter;
import si.galsavo.mmweb.views.service.SampleCreateFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceBerthIncomeManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceBerthIncomeManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceCheckFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCheckFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeSearchPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeSearchViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeSelectionPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeSelectionViewImpl;
import si.galsavo.mmweb.views.service.ServiceCreateFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCreateFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.service.ServiceFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceGroupTemplateFormPresenter;
import si.galsavo.mmweb.views.service.ServiceGroupTemplateFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceGroupTemplateManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceGroupTemplateManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceIncomeManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceIncomeManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceTemplateSearchPresenter;
import si.galsavo.mmweb.views.service.ServiceTemplateSearchViewImpl;
import si.galsavo.mmweb.views.service.fee.ServiceFeeFormPresenter;
import si.galsavo.mmweb.views.service.fee.ServiceFeeFormViewImpl;
import si.galsavo.mmweb.views.service.fee.ServiceFeeManagerPresenter;
import si.galsavo.mmweb.views.service.fee.ServiceFeeManagerViewImpl;
import si.galsavo.mmweb.views.service.group.Nngrusto1FormPresenter;
import si.galsavo.mmweb.views.service.group.Nngrusto1FormViewImpl;
import si.galsavo.mmweb.views.service.group.Nngrusto1ManagerPresenter;
import si.galsavo.mmweb.views.service.group.Nngrusto1ManagerViewImpl;
import si.galsavo.mmweb.views.service.group.Nngrusto2FormPresenter;
import si.galsavo.mmweb.views.service.group.Nngrusto2FormViewImpl;
import si.galsavo.mmweb.views.service.group.Nngrusto2ManagerPresenter;
import si.galsavo.mmweb.views.service.group.Nngrusto2ManagerViewImpl;
import si.galsavo.mmweb.views.service.group.NngrustoFormPresenter;
import si.galsavo.mmweb.views.service.group.NngrustoFormViewImpl;
import si.galsavo.mmweb.views.service.group.NngrustoManagerPresenter;
import si.galsavo.mmweb.views.service.group.NngrustoManagerViewImpl;
import si.galsavo.mmweb.views.sms.SmsTemplateManagerPresenter;
import si.galsavo.mmweb.views.sms.SmsTemplateManagerViewImpl;
import si.galsavo.mmweb.views.snastavitve.SettingsFormPresenter;
import si.galsavo.mmweb.views.snastavitve.SettingsFormViewImpl;
import si.galsavo.mmweb.views.statistics.BerthIncomeInstrFormPresenter;
import si.galsavo.mmweb.views.statistics.BerthIncomeInstrFormViewImpl;
import si.galsavo.mmweb.views.statistics.BerthIncomeInstrManagerPresenter;
import si.galsavo.mmweb.views.statistics.BerthIncomeInstrManagerViewImpl;
import si.galsavo.mmweb.views.statistics.FinancialIndicatorsPresenter;
import si.galsavo.mmweb.views.statistics.FinancialIndicatorsViewImpl;
import si.galsavo.mmweb.views.statistics.OccupancyStatisticsPresenter;
import si.galsavo.mmweb.views.statistics.OccupancyStatisticsViewImpl;
import si.galsavo.mmweb.views.statistics.PhysicalIndicatorsPresenter;
import si.galsavo.mmweb.views.statistics.PhysicalIndicatorsViewImpl;
import si.galsavo.mmweb.views.statistics.SpreadsheetPresenter;
import si.galsavo.mmweb.views.statistics.SpreadsheetViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventCertFormPresenter;
import si.galsavo.mmweb.views.stc.evt.EventCertFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.AnswerFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.AnswerFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.AnswersPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.AnswersViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.AppFormFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.AppFormFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.AppFormsPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.AppFormsViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.QuestionFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.QuestionFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.QuestionsPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.QuestionsViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.SectionFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.SectionFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.SectionQuestionFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.SectionQuestionFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormViewImpl;
import si.galsavo.mmweb.views.timer.TimerDataFormPresenter;
import si.galsavo.mmweb.views.timer.TimerDataFormViewImpl;
import si.galsavo.mmweb.views.timer.TimerDataManagerPresenter;
import si.galsavo.mmweb.views.timer.TimerDataManagerViewImpl;
import si.galsavo.mmweb.views.timer.TimerMemoryDataClickOptionsPresenter;
import si.galsavo.mmweb.views.timer.TimerMemoryDataClickOptionsViewImpl;
import si.galsavo.mmweb.views.timer.TimerMemoryDataManagerPresenter;
import si.galsavo.mmweb.views.timer.TimerMemoryDataManagerViewImpl;
import si.galsavo.mmweb.views.translation.PrevodDataFormPresenter;
import si.galsavo.mmweb.views.translation.PrevodDataFormViewImpl;
import si.galsavo.mmweb.views.translation.PrevodDataManagerPresenter;
import si.galsavo.mmweb.views.translation.PrevodDataManagerViewImpl;
import si.galsavo.mmweb.views.user.DepartmentRightsPresenter;
import si.galsavo.mmweb.views.user.DepartmentRightsViewImpl;
import si.galsavo.mmweb.views.user.NrightsFormPresenter;
import si.galsavo.mmweb.views.user.NrightsFormViewImpl;
import si.galsavo.mmweb.views.user.NrightsManagerPresenter;
import si.galsavo.mmweb.views.user.NrightsManagerViewImpl;
import si.galsavo.mmweb.views.user.SubuserManagerPresenter;
import si.galsavo.mmweb.views.user.SubuserManagerViewImpl;
import si.galsavo.mmweb.views.user.UserAreaPresenter;
import si.galsavo.mmweb.views.user.UserAreaViewImpl;
import si.galsavo.mmweb.views.user.UserLocationPresenter;
import si.galsavo.mmweb.views.user.UserLocationViewImpl;
import si.galsavo.mmweb.views.user.UserLogManagerPresenter;
import si.galsavo.mmweb.views.user.UserLogManagerViewImpl;
import si.galsavo.mmweb.views.user.UserShortcutFormPresenter;
import si.galsavo.mmweb.views.user.UserShortcutFormViewImpl;
import si.galsavo.mmweb.views.user.UserShortcutManagerPresenter;
import si.galsavo.mmweb.views.user.UserShortcutManagerViewImpl;
import si.galsavo.mmweb.views.user.UserShortcutProxyPresenter;
import si.galsavo.mmweb.views.user.UserShortcutProxyViewImpl;
import si.galsavo.mmweb.views.userqueries.UserQueryFormPresenter;
import si.galsavo.mmweb.views.userqueries.UserQueryFormViewImpl;
import si.galsavo.mmweb.views.userqueries.UserQueryManagerPresenter;
import si.galsavo.mmweb.views.userqueries.UserQueryManagerViewImpl;
import si.galsavo.mmweb.views.userqueries.UserQueryReportFormPresenter;
import si.galsavo.mmweb.views.userqueries.UserQueryReportFormViewImpl;
import si.galsavo.mmweb.views.userqueries.UserQueryResultPresenter;
import si.galsavo.mmweb.views.userqueries.UserQueryResultViewImpl;
import si.galsavo.mmweb.views.utils.ContextClickOptionsPresenter;
import si.galsavo.mmweb.views.utils.ContextClickOptionsViewImpl;
import si.galsavo.mmweb.views.utils.SignatureFormPresenter;
import si.galsavo.mmweb.views.utils.SignatureFormViewImpl;
import si.galsavo.mmweb.views.utils.TableColumnSortPresenter;
import si.galsavo.mmweb.views.utils.TableColumnSortViewImpl;
import si.galsavo.mmweb.views.video.CameraFormPresenter;
import si.galsavo.mmweb.views.video.CameraFormViewImpl;
import si.galsavo.mmweb.views.video.CameraManagerPresenter;
import si.galsavo.mmweb.views.video.CameraManagerViewImpl;
import si.galsavo.mmweb.views.video.VideoSystemFormPresenter;
import si.galsavo.mmweb.views.video.VideoSystemFormViewImpl;
import si.galsavo.mmweb.views.video.VideoSystemManagerPresenter;
import si.galsavo.mmweb.views.video.VideoSystemManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.CancelWarehouseDocumentPresenter;
import si.galsavo.mmweb.views.warehouse.CancelWarehouseDocumentViewImpl;
import si.galsavo.mmweb.views.warehouse.DepartmentMaterialGroupPresenter;
import si.galsavo.mmweb.views.warehouse.DepartmentMaterialGroupViewImpl;
import si.galsavo.mmweb.views.warehouse.StoreProxyPresenter;
import si.galsavo.mmweb.views.warehouse.StoreProxyViewImpl;
import si.galsavo.mmweb.views.warehouse.StoreQuickOptionsPresenter;
import si.galsavo.mmweb.views.warehouse.StoreQuickOptionsViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleRecipeFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleRecipeFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleRecipeManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleRecipeManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentClickOptionsPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentClickOptionsViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTemplateFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTemplateFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTemplateManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTemplateManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTrafficTemplateFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTrafficTemplateFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryTrafficManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryTrafficManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseSearchViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseTrafficSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseTrafficSearchViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkTypeFormPresenter;
import si.galsavo.mmweb.views.worker.WorkTypeFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkTypeManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkTypeManagerViewImpl;
import si.galsavo.mmweb.views.worker.WorkerFormPresenter;
import si.galsavo.mmweb.views.worker.WorkerFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkerManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerManagerViewImpl;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskTemplateFormPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskTemplateFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskTemplateManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskTemplateManagerViewImpl;
import si.galsavo.mmweb.views.workorder.OfferQuickOptionsPresenter;
import si.galsavo.mmweb.views.workorder.OfferQuickOptionsViewImpl;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.mmweb.views.workorder.OfferSearchViewImpl;
import si.galsavo.mmweb.views.workorder.OfferStatusFormPresenter;
import si.galsavo.mmweb.views.workorder.OfferStatusFormViewImpl;
import si.galsavo.mmweb.views.workorder.OfferStatusManagerPresenter;
import si.galsavo.mmweb.views.workorder.OfferStatusManagerViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderCreateFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderCreateFormViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderStatusFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderStatusFormViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderStatusManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderStatusManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mmportal.views.snastavitve.SettingsPortalFormPresenter;
import si.galsavo.mmportal.views.snastavitve.SettingsPortalFormViewImpl;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.views.codelist.CodeListPresenter;
import si.galsavo.mmweb.views.codelist.CodeListViewImpl;
import si.galsavo.mmweb.views.codelist.UserManualManagerPresenter;
import si.galsavo.mmweb.views.codelist.UserManualManagerViewImpl;
import si.galsavo.mmweb.views.event.MarinaEventManagerPresenter;
import si.galsavo.mmweb.views.event.MarinaEventManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbPriceListManagerPresenter;
import si.galsavo.mmweb.views.fb.FbPriceListManagerViewImpl;
import si.galsavo.mmweb.views.importlinks.ImportLinksManagerPresenter;
import si.galsavo.mmweb.views.importlinks.ImportLinksManagerViewImpl;
import si.galsavo.mmweb.views.membership.ApplicationFormPresenter;
import si.galsavo.mmweb.views.membership.ApplicationFormViewImpl;
import si.galsavo.mmweb.views.people.PeopleCounterManagerPresenter;
import si.galsavo.mmweb.views.people.PeopleCounterManagerViewImpl;
import si.galsavo.mmweb.views.plovila.FinalDepartureManagerPresenter;
import si.galsavo.mmweb.views.plovila.FinalDepartureManagerViewImpl;
import si.galsavo.mmweb.views.report.ReportManagerPresenter;
import si.galsavo.mmweb.views.report.ReportManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoicePaymentManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoicePaymentManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceScriptManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceScriptManagerViewImpl;
import si.galsavo.mmweb.views.user.UserPasswordChangeFormPresenter;
import si.galsavo.mmweb.views.user.UserPasswordChangeFormViewImpl;
import si.galsavo.mmweb.views.weather.WeatherManagerPresenter;
import si.galsavo.mmweb.views.weather.WeatherManagerViewImpl;

// Methods that create a view and its presenter on a new local event bus; most of them
// then show the view in a window, some return the view or the presenter.
public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;

	public ViewShower(ProxyData proxyData, ProxyViewData proxyViewData, WindowManager windowManager) {
		this.proxyData = proxyData;
		this.proxyViewData = proxyViewData;
		this.windowManager = windowManager;
	}

	public void showReservationFormView(EventBus globalEventBus, Rezervac rezervac) {
		EventBus localEventBus = new EventBus();
		ReservationFormViewImpl reservationFormViewImpl = new ReservationFormViewImpl(localEventBus, proxyViewData);
		new ReservationFormPresenter(globalEventBus, localEventBus, proxyData, reservationFormViewImpl, rezervac);
		windowManager.showWindow(reservationFormViewImpl);
	}

	public void showReservationFormView(EventBus globalEventBus, Rezervac rezervac, Rezervac rezervacToCompare) {
		EventBus localEventBus = new EventBus();
		ReservationFormViewImpl reservationFormViewImpl = new ReservationFormViewImpl(localEventBus, proxyViewData);
		new ReservationFormPresenter(globalEventBus, localEventBus, proxyData, reservationFormViewImpl, rezervac, rezervacToCompare);
		windowManager.showWindow(reservationFormViewImpl);
	}

	public void showVesselMoveView(EventBus globalEventBus, Long idWebCall, boolean webCall) {
		EventBus localEventBus = new EventBus();
		VesselMoveViewImpl viewImpl = new VesselMoveViewImpl(localEventBus, proxyViewData);
		new VesselMovePresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, webCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new VesselEvents.VesselMoveViewClosedEvent());
	}

	public void showVesselMoveProxyView(EventBus globalEventBus, Long idPlovila, List<Long> selectedIdPrivezList) {
		EventBus localEventBus = new EventBus();
		VesselMoveProxyViewImpl vesselMoveViewImpl = new VesselMoveProxyViewImpl(localEventBus, proxyViewData);
		new VesselMoveProxyPresenter(globalEventBus, localEventBus, proxyData, vesselMoveViewImpl, idPlovila, selectedIdPrivezList);
	}

	public void showVesselMoveView(EventBus globalEventBus, Long idPlovila, List<Long> selectedIdPrivezList) {
		EventBus localEventBus = new EventBus();
		VesselMoveViewImpl vesselMoveViewImpl = new VesselMoveViewImpl(localEventBus, proxyViewData);
		new VesselMovePresenter(globalEventBus, localEventBus, proxyData, vesselMoveViewImpl, idPlovila, selectedIdPrivezList);
		windowManager.showWindow(vesselMoveViewImpl);
	}

	public VesselInsertFormViewImpl showVesselInsertFormView(EventBus globalEventBus, Plovila plovila) {
		EventBus localEventBus = new EventBus();
		VesselInsertFormViewImpl vesselInsertFormViewImpl = new VesselInsertFormViewImpl(localEventBus, proxyViewData);
		new VesselInsertFormPresenter(globalEventBus, localEventBus, proxyData, vesselInsertFormViewImpl, plovila);
		windowManager.showWindow(vesselInsertFormViewImpl, true);
		return vesselInsertFormViewImpl;
	}

	public void showVesselTemporaryExitView(EventBus globalEventBus, Long idWebCall, boolean webCall) {
		EventBus localEventBus = new EventBus();
		VesselTemporaryExitViewImpl viewImpl = new VesselTemporaryExitViewImpl(localEventBus, proxyViewData);
		new VesselTemporaryExitPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, webCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new VesselEvents.VesselTemporaryExitViewClosedEvent());
	}

	public void showVesselTemporaryExitView(EventBus globalEventBus, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		VesselTemporaryExitViewImpl temporaryExitViewImpl = new VesselTemporaryExitViewImpl(localEventBus, proxyViewData);
		new VesselTemporaryExitPresenter(globalEventBus, localEventBus, proxyData, temporaryExitViewImpl, idPlovila);
		windowManager.showWindow(temporaryExitViewImpl);
	}

	public void showBerthInfoView(EventBus globalEventBus, Long idPrivez) {
		EventBus localEventBus = new EventBus();
		BerthInfoViewImpl berthInfoViewImpl = new BerthInfoViewImpl(localEventBus, proxyViewData);
		new BerthInfoPresenter(globalEventBus, localEventBus, proxyData, berthInfoViewImpl, idPrivez);
		windowManager.showWindow(berthInfoViewImpl);
	}
	
	public OwnerManagerPresenter showOwnerManagerView(EventBus globalEventBus, Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, boolean showOwnerInfoViewAfterOwnerInsert, Long idWebCall,
			Long parentOwnerId, boolean addCloseListener) {
		EventBus localEventBus = new EventBus();
		OwnerManagerViewImpl ownerViewImpl = new OwnerManagerViewImpl(localEventBus, proxyViewData);
		OwnerManagerPresenter presenter = new OwnerManagerPresenter(globalEventBus, localEventBus, proxyData, ownerViewImpl,
				kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, showOwnerInfoViewAfterOwnerInsert, parentOwnerId, idWebCall);
		windowManager.showWindow(ownerViewImpl, addCloseListener, idWebCall != null);
		return presenter;
	}

	public OwnerManagerPresenter showOwnerManagerView(EventBus globalEventBus, Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, boolean showOwnerInfoViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
		EventBus localEventBus = new EventBus();
		OwnerManagerViewImpl ownerViewImpl = new OwnerManagerViewImpl(localEventBus, proxyViewData);
		OwnerManagerPresenter presenter = new OwnerManagerPresenter(globalEventBus, localEventBus, proxyData, ownerViewImpl,
				kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, showOwnerInfoViewAfterOwnerInsert, parentOwnerId);
		windowManager.showWindow(ownerViewImpl, idWebCall == null, idWebCall != null);
		return presenter;
	}

	public void showOwnerInsertFormView(EventBus globalEventBus, Kupci kupci) {
		EventBus localEventBus = new EventBus();
		OwnerInsertFormViewImpl ownerInsertFormViewImpl = new OwnerInsertFormViewImpl(localEventBus, proxyViewData);
		new OwnerInsertFormPresenter(globalEventBus, localEventBus, proxyData, ownerInsertFormViewImpl, kupci);
		windowManager.showWindow(ownerInsertFormViewImpl, true);
	}

	public void showEventView(EventBus globalEventBus, VDogodki dogodkiFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		EventManagerViewImpl eventsViewImpl = new EventManagerViewImpl(localEventBus, proxyViewData);
		new EventManagerPresenter(globalEventBus, localEventBus, proxyData,
				eventsViewImpl, dogodkiFilterData, callerClass);
		windowManager.showWindow(eventsViewImpl);
	}

	public void showContractManagerView(EventBus globalEventBus, VPogodbe mPogodbeFilterData) {
		EventBus localEventBus = new EventBus();
		ContractManagerViewImpl viewImpl = new ContractManagerViewImpl(localEventBus, proxyViewData);
		new ContractManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mPogodbeFilterData);
		windowManager.showWindow(localEventBus, viewImpl, Objects.nonNull(mPogodbeFilterData.getIdWebCall()),
				new ContractEvents.ContractManagerViewCloseEvent());
	}

	public VesselFinalDeparturePresenter showVesselFinalDepartureView(EventBus globalEventBus, PlovilaMovementData departureParam) {
		EventBus localEventBus = new EventBus();
		VesselFinalDepartureViewImpl vesselFinalDepartureViewImpl = new VesselFinalDepartureViewImpl(localEventBus, proxyViewData);
		VesselFinalDeparturePresenter presenter = new VesselFinalDeparturePresenter(globalEventBus,
				localEventBus, proxyData, vesselFinalDepartureViewImpl, departureParam);
		windowManager.showWindow(vesselFinalDepartureViewImpl);
		return presenter;
	}

	public VesselOverviewWithOperationsPresenter showVesselOverviewWithOperationsView(EventBus globalEventBus,
			VPlovila plovilaFilterData, Plovila plovilaFormData, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		VesselOverviewWithOperationsViewImpl vesselOverviewWithOperationsViewImpl = new VesselOverviewWithOperationsViewImpl(localEventBus, proxyViewData);
		VesselOverviewWithOperationsPresenter presenter = new VesselOverviewWithOperationsPresenter(globalEventBus,
				localEventBus, proxyData, vesselOverviewWithOperationsViewImpl, plovilaFilterData, plovilaFormData);
		windowManager.showWindow(vesselOverviewWithOperationsViewImpl, idWebCall == null, idWebCall != null);
		return presenter;
	}

	public void showVesselTempExitAndReturnForOwnerView(EventBus globalEventBus, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		VesselTempExitAndReturnForOwnerViewImpl vesselTempExitAndReturnForOwnerViewImpl = new VesselTempExitAndReturnForOwnerViewImpl(localEventBus, proxyViewData);
		new VesselTempExitAndReturnForOwnerPresenter(globalEventBus, localEventBus, proxyData, 
				vesselTempExitAndReturnForOwnerViewImpl, idLastnika);
	}

	public Window showFreeCraneTimeOverviewView(EventBus globalEventBus, FreeCraneTimeFilterData freeCraneTimeFilterData) {
		EventBus localEventBus = new EventBus();
		FreeCraneTimeOverviewViewImpl freeCraneTimeOverviewViewImpl = new FreeCraneTimeOverviewViewImpl(localEventBus, proxyViewData);
		new FreeCraneTimeOverviewPresenter(globalEventBus, localEventBus, proxyData, freeCraneTimeOverviewViewImpl,
				freeCraneTimeFilterData);
		windowManager.showWindow(freeCraneTimeOverviewViewImpl);
		return freeCraneTimeOverviewViewImpl;
	}

	public VesselContractReturnProxyPresenter showVesselContractReturnProxyView(EventBus globalEventBus, Long idPrivez) {
		EventBus localEventBus = new EventBus();
	    VesselContractReturnProxyViewImpl vesselContractReturnProxyViewImpl = new VesselContractReturnProxyViewImpl(localEventBus, proxyViewData);
	    return new VesselContractReturnProxyPresenter(globalEventBus, localEventBus, proxyData, vesselContractReturnProxyViewImpl, idPrivez);
	}

	public VesselContractReturnProxyPresenter showVesselContractReturnProxyView(EventBus globalEventBus, Long idPlovila, boolean dummyBoolBecauseOfIdenticalConstructor) {
		EventBus localEventBus = new EventBus();
		VesselContractReturnProxyViewImpl view = new VesselContractReturnProxyViewImpl(localEventBus, proxyViewData);
		return new VesselContractReturnProxyPresenter(globalEventBus, localEventBus, proxyData, view, idPlovila, dummyBoolBecauseOfIdenticalConstructor);
	}

	public void showBerthReviewManagerView(EventBus globalEventBus, Class<?> callerClass, VPreglediPrivez preglediPrivezFilterData) {
		EventBus localEventBus = new EventBus();
		BerthReviewManagerViewImpl berthReviewViewImpl = new BerthReviewManagerViewImpl(localEventBus, proxyViewData);
		new BerthReviewManagerPresenter(globalEventBus, localEventBus, proxyData, berthReviewViewImpl, callerClass,
				preglediPrivezFilterData);
		windowManager.showWindow(berthReviewViewImpl);
	}

	public void showBerthReviewFormView(EventBus globalEventBus, PreglediPrivez preglediPrivez) {
		EventBus localEventBus = new EventBus();
		BerthReviewFormViewImpl berthReviewFormViewImpl = new BerthReviewFormViewImpl(localEventBus, proxyViewData);
		new BerthReviewFormPresenter(globalEventBus, localEventBus, proxyData, berthReviewFormViewImpl, preglediPrivez);
		windowManager.showWindow(berthReviewFormViewImpl);
	}

	public void showDockClickOptionsView(EventBus globalEventBus, Class<?> callerClass, String nnpomolSifra) {
		EventBus localEventBus = new EventBus();
		DockClickOptionsViewImpl dockClickOptionsViewImpl = new DockClickOptionsViewImpl(localEventBus, proxyViewData);
		new DockClickOptionsPresenter(globalEventBus, localEventBus, proxyData, dockClickOptionsViewImpl, callerClass,
				nnpomolSifra);
		windowManager.showWindow(dockClickOptionsViewImpl);
	}

	public PositionTunerPresenter showPositionTunerView(EventBus globalEventBus, PositionTuneBindData positionTuneBindData,
			NnpomolSvgData nnpomolSvgData) {
		EventBus localEventBus = new EventBus();
		PositionTunerViewImpl positionTunerViewImpl = new PositionTunerViewImpl(localEventBus, proxyViewData);
		PositionTunerPresenter positionTunerPresenter = new PositionTunerPresenter(globalEventBus, localEventBus, proxyData,
				positionTunerViewImpl, positionTuneBindData, nnpomolSvgData);
		windowManager.showWindow(positionTunerViewImpl);
		return positionTunerPresenter;
	}

	public PositionTunerPresenter showPositionTunerView(EventBus globalEventBus, PositionTuneBindData positionTuneBindData,
			NnlocationSvgData nnlocationSvgData) {
		EventBus localEventBus = new EventBus();
		PositionTunerViewImpl positionTunerViewImpl = new PositionTunerViewImpl(localEventBus, proxyViewData);
		PositionTunerPresenter positionTunerPresenter = new PositionTunerPresenter(globalEventBus, localEventBus, proxyData,
				positionTunerViewImpl, positionTuneBindData, nnlocationSvgData);
		windowManager.showWindow(positionTunerViewImpl);
		return positionTunerPresenter;
	}

	public PositionTunerPresenter showPositionTunerView(EventBus globalEventBus, PositionTuneBindData positionTuneBindData,
			PlovilaSvgData plovilaSvgData) {
		EventBus localEventBus = new EventBus();
		PositionTunerViewImpl positionTunerViewImpl = new PositionTunerViewImpl(localEventBus, proxyViewData);
		PositionTunerPresenter positionTunerPresenter = new PositionTunerPresenter(globalEventBus, localEventBus, proxyData,
				positionTunerViewImpl, positionTuneBindData, plovilaSvgData);
		windowManager.showWindow(positionTunerViewImpl);
		return positionTunerPresenter;
	}

	public PositionTunerPresenter showPositionTunerView(EventBus globalEventBus, PositionTuneBindData positionTuneBindData,
			Long idPrivez) {
		EventBus localEventBus = new EventBus();
		PositionTunerViewImpl positionTunerViewImpl = new PositionTunerViewImpl(localEventBus, proxyViewData);
		PositionTunerPresenter positionTunerPresenter = new PositionTunerPresenter(globalEventBus, localEventBus, proxyData,
				positionTunerViewImpl, positionTuneBindData, idPrivez);
		windowManager.showWindow(positionTunerViewImpl);
		return positionTunerPresenter;
	}

	public void showReservationClickOptionsView(EventBus globalEventBus, Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		EventBus localEventBus = new EventBus();
		ReservationClickOptionsViewImpl reservationClickOptionsViewImpl = new ReservationClickOptionsViewImpl(localEventBus, proxyViewData);
		new ReservationClickOptionsPresenter(globalEventBus, localEventBus, proxyData, reservationClickOptionsViewImpl, callerClass,
				idRezervac, idRezervacDetail);
		windowManager.showWindow(reservationClickOptionsViewImpl);
	}

	public Window showReservationManagementView(EventBus globalEventBus, Class<?> callerClass,
			VReservation reservationFilterData, boolean onlyForwardReservationSelection) {
		EventBus localEventBus = new EventBus();
		ReservationManagementViewImpl reservationManagementViewImpl = new ReservationManagementViewImpl(localEventBus, proxyViewData);
		new ReservationManagementPresenter(globalEventBus, localEventBus, proxyData, reservationManagementViewImpl,
				reservationFilterData, callerClass, onlyForwardReservationSelection);
		windowManager.showWindow(reservationManagementViewImpl);
		return reservationManagementViewImpl;
	}

	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idRezervac, boolean immediateOwnerInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImpl vesselOwnerInsertViewImpl = new VesselOwnerInsertViewImpl(localEventBus, proxyViewData);
		return new VesselOwnerInsertPresenter(globalEventBus, localEventBus,
				proxyData, vesselOwnerInsertViewImpl, idRezervac, immediateOwnerInsert);
	}

	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idLastnika, Long idPlovila,
			boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImpl vesselOwnerInsertViewImpl = new VesselOwnerInsertViewImpl(localEventBus, proxyViewData);
		return new VesselOwnerInsertPresenter(globalEventBus, localEventBus,
				proxyData, vesselOwnerInsertViewImpl, idLastnika, idPlovila, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
	}

	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idLastnika, Long idPlovila, Long idWebCall,
			boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImpl vesselOwnerInsertViewImpl = new VesselOwnerInsertViewImpl(localEventBus, proxyViewData);
		return new VesselOwnerInsertPresenter(globalEventBus, localEventBus, proxyData, vesselOwnerInsertViewImpl, idLastnika, idPlovila,
				idWebCall, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
	}

	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idPrivez, Kupci kupciFilterData,
			Kupci kupci, Plovila plovila, boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImpl vesselOwnerInsertViewImpl = new VesselOwnerInsertViewImpl(localEventBus, proxyViewData);
		return new VesselOwnerInsertPresenter(globalEventBus, localEventBus,
				proxyData, vesselOwnerInsertViewImpl, idPrivez, kupciFilterData, kupci, plovila, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
	}

	public OwnerInfoPresenter showOwnerInfoView(EventBus globalEventBus, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		OwnerInfoViewImpl viewImpl = new OwnerInfoViewImpl(localEventBus, proxyViewData);
		OwnerInfoPresenter presenter = new OwnerInfoPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idLastnika);
		windowManager.showWindow(localEventBus, viewImpl, new OwnerEvents.OwnerInfoViewCloseEvent());
		return presenter;
	}
	
	public OwnerInfoPresenter showOwnerInfoView(EventBus globalEventBus, Kupci kupci) {
		EventBus localEventBus = new EventBus();
		OwnerInfoViewImpl viewImpl = new OwnerInfoViewImpl(localEventBus, proxyViewData);
		OwnerInfoPresenter presenter = new OwnerInfoPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupci);
		windowManager.showWindow(localEventBus, viewImpl, new OwnerEvents.OwnerInfoViewCloseEvent());
		return presenter;
	}

	public void showOwnerNotificationView(EventBus globalEventBus, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		OwnerNotificationViewImpl viewImpl = new OwnerNotificationViewImpl(localEventBus, proxyViewData);
		new OwnerNotificationPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idLastnika);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerProformaInvoiceClickOptionsView(EventBus globalEventBus, Long idDn) {
		EventBus localEventBus = new EventBus();
		OwnerProformaInvoiceClickOptionsViewImpl viewImpl = new OwnerProformaInvoiceClickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerProformaInvoiceClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idDn);
		windowManager.showWindow(viewImpl);
	}

	public void showAnnouncementClickOptionsView(EventBus globalEventBus, Long idNajave) {
		EventBus localEventBus = new EventBus();
		AnnouncementClickOptionsViewImpl viewImpl = new AnnouncementClickOptionsViewImpl(localEventBus, proxyViewData);
		new AnnouncementClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idNajave);
		windowManager.showWindow(viewImpl);
	}

	public void showTextInsertView(EventBus globalEventBus, String id, String viewCaption, boolean inputRequired, String textAreaCaption, String text) {
		EventBus localEventBus = new EventBus();
		TextInsertFormViewImpl viewImpl = new TextInsertFormViewImpl(localEventBus, proxyViewData);
		new TextInsertFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, id, viewCaption, inputRequired, textAreaCaption, text);
		windowManager.showWindow(viewImpl);
	}

	public Window showTimerDataManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption,
			TimerData timerDataFilterData) {
		EventBus localEventBus = new EventBus();
		TimerDataManagerViewImpl timerDataManagerViewImpl = new TimerDataManagerViewImpl(localEventBus, proxyViewData);
		new TimerDataManagerPresenter(globalEventBus, localEventBus, proxyData, timerDataManagerViewImpl, 
				showConfirmSelectionOption, timerDataFilterData);
		windowManager.showWindow(timerDataManagerViewImpl);
		return timerDataManagerViewImpl;
	}
	
	public void showTimerDataFormView(EventBus globalEventBus, TimerData timerData) {
		EventBus localEventBus = new EventBus();
		TimerDataFormViewImpl timerDataFormViewImpl = new TimerDataFormViewImpl(localEventBus, proxyViewData);
		new TimerDataFormPresenter(globalEventBus, localEventBus, proxyData, timerDataFormViewImpl, timerData);
		windowManager.showWindow(timerDataFormViewImpl);
	}

	
	public void showQueryColumnFormView(EventBus globalEventBus, Long idQuery) {
		EventBus localEventBus = new EventBus();
		QueryColumnFormViewImpl queryColumnFormViewImpl = new QueryColumnFormViewImpl(localEventBus, proxyViewData);
		new QueryColumnFormPresenter(globalEventBus, localEventBus, proxyData, queryColumnFormViewImpl, idQuery);
		windowManager.showWindow(queryColumnFormViewImpl);
	}
	
	public void showQueryColumnFormView(EventBus globalEventBus, Long idQuery, Long idQueryColumn) {
		EventBus localEventBus = new EventBus();
		QueryColumnFormViewImpl queryColumnFormViewImpl = new QueryColumnFormViewImpl(localEventBus, proxyViewData);
		new QueryColumnFormPresenter(globalEventBus, localEventBus, proxyData, queryColumnFormViewImpl, idQuery, 
				idQueryColumn);
		windowManager.showWindow(queryColumnFormViewImpl);
	}
	
	public void showQueryColumnManagerView(EventBus globalEventBus, Long idQuery, QueryColumn queryColumnFilterData) {
		EventBus localEventBus = new EventBus();
		QueryColumnManagerViewImpl queryColumnManagerViewImpl = new QueryColumnManagerViewImpl(localEventBus, proxyViewData);
		new QueryColumnManagerPresenter(globalEventBus, localEventBus, proxyData, queryColumnManagerViewImpl, idQuery, 
				queryColumnFilterData);
		windowManager.showWindow(queryColumnManagerViewImpl);
	}
	
	public void showEmailFormView(EventBus globalEventBus, Email email, List<EmailsAttach> emailAttachments, 
			boolean createdByTemplate, boolean setDefaultValues) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl emailFormViewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, emailFormViewImpl, email, emailAttachments, 
				createdByTemplate, setDefaultValues);
		windowManager.showWindow(emailFormViewImpl);
	}
	
	public void showEmailFormView(EventBus globalEventBus, Email email, List<EmailsAttach> emailAttachments, 
			boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl emailFormViewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, emailFormViewImpl, email, emailAttachments, 
				createdByTemplate, setDefaultValues, idKupciList, null);
		windowManager.showWindow(emailFormViewImpl);
	}
	
	public void showEmailFormView(EventBus globalEventBus, Email email, List<EmailsAttach> emailAttachments, 
			boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl viewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, email, emailAttachments, 
				createdByTemplate, setDefaultValues, idKupciList, idWebCall);
		windowManager.showWindow(localEventBus, viewImpl, (idWebCall != null), new EmailEvents.EmailFormViewCloseEvent());
	}
	
	public void showEmailFormView(EventBus globalEventBus, Long idWebCall, boolean isWebCall) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl viewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, isWebCall);
		windowManager.showWindow(localEventBus, viewImpl, (idWebCall != null), new EmailEvents.EmailFormViewCloseEvent());
	}
	
	public void showEmailFormView(EventBus globalEventBus, Long idEmail) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl emailFormViewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, emailFormViewImpl, idEmail);
		windowManager.showWindow(emailFormViewImpl);
	}
	
	public void showEmailTemplateTesterView(EventBus globalEventBus, EmailTemplateData emailTemplateData, 
			List<EmailAttachmentsData> emailAttachmentsDataList, Long idWebCall, int numberOfAllEmails) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterViewImpl viewImpl = new EmailTemplateTesterViewImpl(localEventBus, proxyViewData);
		new EmailTemplateTesterPresenter(globalEventBus, localEventBus, proxyData, viewImpl, emailTemplateData, 
				emailAttachmentsDataList, numberOfAllEmails, idWebCall);
		windowManager.showWindow(localEventBus, viewImpl, (idWebCall != null), new EmailTemplateEvents.EmailTemplateTesterViewCloseEvent());
	}
	
	public void showEmailManagerView(EventBus globalEventBus, VEmail emailFilterData) {
		EventBus localEventBus = new EventBus();
		EmailManagerViewImpl emailManagerViewImpl = new EmailManagerViewImpl(localEventBus, proxyViewData);
		new EmailManagerPresenter(globalEventBus, localEventBus, proxyData, emailManagerViewImpl, emailFilterData);
		windowManager.showWindow(emailManagerViewImpl);
	}
	
	public void showSTCQuestions(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		QuestionsViewImpl view = new QuestionsViewImpl(localEventBus, proxyViewData);
		new QuestionsPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManager.showWindow(view);
	}
	
	public void showSTCQuestionFormView(EventBus globalEventBus, ScQuestion question) {
		EventBus localEventBus = new EventBus();
		QuestionFormViewImpl view = new QuestionFormViewImpl(localEventBus, proxyViewData);
		new QuestionFormPresenter(globalEventBus, localEventBus, proxyData, view, question);
		windowManager.showWindow(view);
	}
	
	public AnswersPresenter showSTCAnswersFormView(EventBus globalEventBus, ScQuestion question) {
		EventBus localEventBus = new EventBus();
		AnswersViewImpl view = new AnswersViewImpl(localEventBus, proxyViewData);
		AnswersPresenter presenter = new AnswersPresenter(globalEventBus, localEventBus, proxyData, view, question);
		windowManager.showWindow(view);
		return presenter;
	}
	
	public void showSTCAnswerFormView(EventBus globalEventBus, ScQuestionAnswer answer) {
		EventBus localEventBus = new EventBus();
		AnswerFormViewImpl view = new AnswerFormViewImpl(localEventBus, proxyViewData);
		new AnswerFormPresenter(globalEventBus, localEventBus, proxyData, view, answer);
		windowManager.showWindow(view);
	}
	
	public void showSTCApplicationForms(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		AppFormsViewImpl view = new AppFormsViewImpl(localEventBus, proxyViewData);
		new AppFormsPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManager.showWindow(view);
	}
	
	public void showSTCAppFormFormView(EventBus globalEventBus, ScAppForm appForm, boolean readOnly, boolean allowDelete) {
		EventBus localEventBus = new EventBus();
		AppFormFormViewImpl view = new AppFormFormViewImpl(localEventBus, proxyViewData);
		new AppFormFormPresenter(globalEventBus, localEventBus, proxyData, view, appForm, readOnly, allowDelete);
		windowManager.showWindow(view);
	}
	
	public void showSTCAppFormSectionFormView(EventBus globalEventBus, ScAppFormSection appFormSection) {
		EventBus localEventBus = new EventBus();
		SectionFormViewImpl view = new SectionFormViewImpl(localEventBus, proxyViewData);
		new SectionFormPresenter(globalEventBus, localEventBus, proxyData, view, appFormSection);
		windowManager.showWindow(view);
	}
	
	public void showSTCAppFormQuestionFormView(EventBus globalEventBus, ScAppFormQuestion appFormQuestion, ScAppForm appForm) {
		EventBus localEventBus = new EventBus();
		SectionQuestionFormViewImpl view = new SectionQuestionFormViewImpl(localEventBus, proxyViewData);
		new SectionQuestionFormPresenter(globalEventBus, localEventBus, proxyData, view, appFormQuestion, appForm);
		windowManager.showWindow(view);
	}
	
	public StcApplicationFormPresenter showSTCApplicationFormView(EventBus globalEventBus, ScAppForm appForm, ScEvent event, ScEventParticipant participant, boolean testMode) {
		EventBus localEventBus = new EventBus();
		StcApplicationFormViewImpl view = new StcApplicationFormViewImpl(localEventBus, proxyViewData);
		StcApplicationFormPresenter result = new StcApplicationFormPresenter(globalEventBus, localEventBus, proxyData, view, appForm, event, participant, testMode);
		windowManager.showWindow(view);
		return result;
	}

	public void showEmailTemplateFormView(EventBus globalEventBus, EmailTemplate emailTemplate) {
		EventBus localEventBus = new EventBus();
		EmailTemplateFormViewImpl emailTemplateFormViewImpl = new EmailTemplateFormViewImpl(localEventBus, proxyViewData);
		new EmailTemplateFormPresenter(globalEventBus, localEventBus, proxyData, emailTemplateFormViewImpl, emailTemplate);
		windowManager.showWindow(emailTemplateFormViewImpl);
	}
	
	public void showEmailTemplateManagerView(EventBus globalEventBus, VEmailTemplate emailTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		EmailTemplateManagerViewImpl emailTemplateManagerViewImpl = new EmailTemplateManagerViewImpl(localEventBus, proxyViewData);
		new EmailTemplateManagerPresenter(globalEventBus, localEventBus, proxyData, emailTemplateManagerViewImpl, emailTemplateFilterData);
		windowManager.showWindow(emailTemplateManagerViewImpl);
	}
	
	public void showEmailTemplateTimerView(EventBus globalEventBus, Long idEmailTemplate) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTimerViewImpl emailTemplateTimerViewImpl = new EmailTemplateTimerViewImpl(localEventBus, proxyViewData);
		new EmailTemplateTimerPresenter(globalEventBus, localEventBus, proxyData, emailTemplateTimerViewImpl, idEmailTemplate);
		windowManager.showWindow(emailTemplateTimerViewImpl);
	}
	
	public void showEmailAttachmentTemplateFormView(EventBus globalEventBus, EmailAttachmentTemplate emailAttachmentTemplate) {
		EventBus localEventBus = new EventBus();
		EmailAttachmentTemplateFormViewImpl emailAttachmentTemplateFormViewImpl = new EmailAttachmentTemplateFormViewImpl(localEventBus, 
				proxyViewData);
		new EmailAttachmentTemplateFormPresenter(globalEventBus, localEventBus, proxyData, emailAttachmentTemplateFormViewImpl, 
				emailAttachmentTemplate);
		windowManager.showWindow(emailAttachmentTemplateFormViewImpl);
	}

	public ContractManagerExtendedPresenter showContractManagerExtendedView(EventBus globalEventBus, VPogodbe pogodbeFilterData) {
		EventBus localEventBus = new EventBus();
		ContractManagerExtendedViewImpl contractManagerExtendedViewImpl = new ContractManagerExtendedViewImpl(localEventBus, proxyViewData);
		ContractManagerExtendedPresenter contractManagerExtendedPresenter = new ContractManagerExtendedPresenter(globalEventBus, 
				localEventBus, proxyData, contractManagerExtendedViewImpl, pogodbeFilterData);
		
		windowManager.showWindow(localEventBus, contractManagerExtendedViewImpl, new ContractEvents.ContractManagerExtendedViewCloseEvent());
		return contractManagerExtendedPresenter;
	}
	
	public ContractExtensionPresenter showContractExtensionView(EventBus globalEventBus, VPogodbe contract, List<VPogodbe> contractList) {
		EventBus localEventBus = new EventBus();
		ContractExtensionViewImpl contractExtensionViewImpl = new ContractExtensionViewImpl(localEventBus, proxyViewData);
		ContractExtensionPresenter contractExtensionPresenter = new ContractExtensionPresenter(globalEventBus, localEventBus, proxyData, 
				contractExtensionViewImpl, contract, contractList);
		
		windowManager.showWindow(localEventBus, contractExtensionViewImpl, Objects.nonNull(contract.getIdWebCall()), 
				new ContractEvents.ContractExtensionViewCloseEvent());
		return contractExtensionPresenter;
	}

	public void showParticipantFormView(EventBus globalEventBus, ScEventParticipant participant) {
		EventBus localEventBus = new EventBus();
		ParticipantFormViewImpl view = new ParticipantFormViewImpl(localEventBus, proxyViewData);
		new ParticipantFormPresenter(globalEventBus, localEventBus, proxyData, view, participant);
		windowManager.showWindow(view);
	}
	
	public void showInvoiceExtractManagerView(EventBus globalEventBus, VSaldkontIzpisek saldkontIzpisekFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		InvoiceExtractManagerViewImpl invoiceExtractManagerViewImpl = new InvoiceExtractManagerViewImpl(localEventBus, proxyViewData);
		new InvoiceExtractManagerPresenter(globalEventBus, localEventBus, proxyData, invoiceExtractManagerViewImpl, saldkontIzpisekFilterData, callerClass);
		windowManager.showWindow(invoiceExtractManagerViewImpl);
	}
	
	public void showInvoiceExtractClickOptionsView(EventBus globalEventBus, Long idSaldkontIzpisek) {
		EventBus localEventBus = new EventBus();
		InvoiceExtractClickOptionsViewImpl invoiceExtractClickOptionsViewImpl = new InvoiceExtractClickOptionsViewImpl(localEventBus, proxyViewData);
		new InvoiceExtractClickOptionsPresenter(globalEventBus, localEventBus, proxyData, invoiceExtractClickOptionsViewImpl, idSaldkontIzpisek);
		windowManager.showWindow(invoiceExtractClickOptionsViewImpl);
	}

	public void showEventCertificateFormView(EventBus globalEventBus, ScEventCertificate eventCertificate) {
		EventBus localEventBus = new EventBus();
		EventCertFormViewImpl view = new EventCertFormViewImpl(localEventBus, proxyViewData);
		new EventCertFormPresenter(globalEventBus, localEventBus, proxyData, view, eventCertificate);
		windowManager.showWindow(view);
	}
	
	public void showContactManagerView(EventBus globalEventBus, Contact contactFilterData) {
		EventBus localEventBus = new EventBus();
		ContactManagerViewImpl view = new ContactManagerViewImpl(localEventBus, proxyViewData);
		new ContactManagerPresenter(globalEventBus, localEventBus, proxyData, view, contactFilterData);
		windowManager.showWindow(view);
	}

	public void showDockManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, boolean showResultsOnViewOpen,
			Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		DockManagerViewImpl dockManagerViewImpl = new DockManagerViewImpl(localEventBus, proxyViewData);
		new DockManagerPresenter(globalEventBus, localEventBus, proxyData, dockManagerViewImpl, showConfirmSelectionOption,
				showResultsOnViewOpen, nnpomolFilterData);
		windowManager.showWindow(dockManagerViewImpl);
	}

	public DockSearchViewImpl showDockSearchView(EventBus globalEventBus, boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		DockSearchViewImpl dockSearchViewImpl = new DockSearchViewImpl(localEventBus, proxyViewData);
		new DockSearchPresenter(globalEventBus, localEventBus, proxyData, dockSearchViewImpl, showResultsOnViewOpen, nnpomolFilterData);
		windowManager.showWindow(dockSearchViewImpl);
		return dockSearchViewImpl;
	}

	public void showBerthLocationManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, Nnobjekt nnobjektFilterData) {
		EventBus localEventBus = new EventBus();
		BerthLocationManagerViewImpl berthLocationManagerViewImpl = new BerthLocationManagerViewImpl(localEventBus, proxyViewData);
		new BerthLocationManagerPresenter(globalEventBus, localEventBus, proxyData, berthLocationManagerViewImpl, showConfirmSelectionOption,
				nnobjektFilterData);
		windowManager.showWindow(berthLocationManagerViewImpl);
	}

	public void showBerthLocationFormView(EventBus globalEventBus, Nnobjekt nnobjekt) {
		EventBus localEventBus = new EventBus();
		BerthLocationFormViewImpl berthLocationFormViewImpl = new BerthLocationFormViewImpl(localEventBus, proxyViewData);
		new BerthLocationFormPresenter(globalEventBus, localEventBus, proxyData, berthLocationFormViewImpl, nnobjekt);
		windowManager.showWindow(berthLocationFormViewImpl);
	}

	public void showMembStatusFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MembStatusFormViewImpl membStatusFormViewImpl = new MembStatusFormViewImpl(localEventBus, proxyViewData);
		new MembStatusFormPresenter(globalEventBus, localEventBus, proxyData, membStatusFormViewImpl);
		windowManager.showWindow(membStatusFormViewImpl);
	}
	
	public void showMembStatusFormView(EventBus globalEventBus, String sifra) {
		EventBus localEventBus = new EventBus();
		MembStatusFormViewImpl membStatusFormViewImpl = new MembStatusFormViewImpl(localEventBus, proxyViewData);
		new MembStatusFormPresenter(globalEventBus, localEventBus, proxyData, membStatusFormViewImpl, sifra);
		windowManager.showWindow(membStatusFormViewImpl);
	}

	public void showMembStatusManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, Nnmembstatus nnmembstatusFilterData) {
		EventBus localEventBus = new EventBus();
		MembStatusManagerViewImpl membStatusManagerViewImpl = new MembStatusManagerViewImpl(localEventBus, proxyViewData);
		new MembStatusManagerPresenter(globalEventBus, localEventBus, proxyData, membStatusManagerViewImpl, showConfirmSelectionOption,
				nnmembstatusFilterData);
		windowManager.showWindow(membStatusManagerViewImpl);
	}
	
	public void showTableColumnSortView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		TableColumnSortViewImpl tableColumnSortViewImpl = new TableColumnSortViewImpl(localEventBus, proxyViewData);
		new TableColumnSortPresenter(globalEventBus, localEventBus, proxyData, tableColumnSortViewImpl);
		windowManager.showWindow(tableColumnSortViewImpl);
	}
	
	public void showMassServiceInputView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MassServiceInputViewImpl massServiceViewImpl = new MassServiceInputViewImpl(localEventBus, proxyViewData);
		new MassServiceInputPresenter(globalEventBus, localEventBus, proxyData, massServiceViewImpl);
		windowManager.showWindow(massServiceViewImpl);
	}
	
	public void showMassServiceInputView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		MassServiceInputViewImpl massServiceViewImpl = new MassServiceInputViewImpl(localEventBus, proxyViewData);
		new MassServiceInputPresenter(globalEventBus, localEventBus, proxyData, massServiceViewImpl, idWebCall);
		windowManager.showWindow(massServiceViewImpl);
	}
	
	public void showEmailTemplateTesterProxyView(EventBus globalEventBus, EmailTemplateData emailTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterProxyViewImpl emailTemplateTesterProxyViewImpl = new EmailTemplateTesterProxyViewImpl(localEventBus, proxyViewData);
		new EmailTemplateTesterProxyPresenter(globalEventBus, localEventBus, proxyData, emailTemplateTesterProxyViewImpl, emailTemplateFilterData);
		windowManager.showWindow(emailTemplateTesterProxyViewImpl);
	}
	
	public void showEmailTemplateTesterProxyView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterProxyViewImpl emailTemplateTesterProxyViewImpl = new EmailTemplateTesterProxyViewImpl(localEventBus, proxyViewData);
		new EmailTemplateTesterProxyPresenter(globalEventBus, localEventBus, proxyData, emailTemplateTesterProxyViewImpl, idWebCall);
		windowManager.showWindow(emailTemplateTesterProxyViewImpl);
	}
	
	public void showFormFieldPropertyFormView(EventBus globalEventBus, FormFieldProperty formFieldProperty) {
		EventBus localEventBus = new EventBus();
		FormFieldPropertyFormViewImpl formFieldPropertyFormViewImpl = new FormFieldPropertyFormViewImpl(localEventBus, proxyViewData);
		new FormFieldPropertyFormPresenter(globalEventBus, localEventBus, proxyData, formFieldPropertyFormViewImpl, formFieldProperty);
		windowManager.showWindow(formFieldPropertyFormViewImpl);
	}
	
	public void showFormFieldPropertyManagerView(EventBus globalEventBus, VFormFieldProperty vFormFieldPropertyFilterData) {
		EventBus localEventBus = new EventBus();
		FormFieldPropertyManagerViewImpl formFieldPropertyManagerViewImpl = new FormFieldPropertyManagerViewImpl(localEventBus, proxyViewData);
		new FormFieldPropertyManagerPresenter(globalEventBus, localEventBus, proxyData, formFieldPropertyManagerViewImpl, vFormFieldPropertyFilterData);
		windowManager.showWindow(formFieldPropertyManagerViewImpl);
	}
	
	public ServiceFormPresenter showServiceFormView(EventBus globalEventBus, MStoritve mStoritve) {
		EventBus localEventBus = new EventBus();
		ServiceFormViewImpl serviceFormViewImpl = new ServiceFormViewImpl(localEventBus, proxyViewData);
		ServiceFormPresenter serviceFormPresenter = new ServiceFormPresenter(globalEventBus, localEventBus, proxyData, serviceFormViewImpl,
				mStoritve);
		windowManager.showWindow(localEventBus, serviceFormViewImpl, mStoritve.getIdWebCall() != null, new ServiceEvents.ServiceFormViewCloseEvent());
		return serviceFormPresenter;
	}

	public void showActivityTypeFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ActivityTypeFormViewImpl activityTypeFormViewImpl = new ActivityTypeFormViewImpl(localEventBus, proxyViewData);
		new ActivityTypeFormPresenter(globalEventBus, localEventBus, proxyData, activityTypeFormViewImpl);
		windowManager.showWindow(activityTypeFormViewImpl);
	}
	
	public void showActivityTypeFormView(EventBus globalEventBus, Long idNnactivityType) {
		EventBus localEventBus = new EventBus();
		ActivityTypeFormViewImpl activityTypeFormViewImpl = new ActivityTypeFormViewImpl(localEventBus, proxyViewData);
		new ActivityTypeFormPresenter(globalEventBus, localEventBus, proxyData, activityTypeFormViewImpl, idNnactivityType);
		windowManager.showWindow(activityTypeFormViewImpl);
	}
	
	public void showActivityTypeManagerView(EventBus globalEventBus, NnactivityType filterData) {
		EventBus localEventBus = new EventBus();
		ActivityTypeManagerViewImpl activityTypeManagerViewImpl = new ActivityTypeManagerViewImpl(localEventBus, proxyViewData);
		new ActivityTypeManagerPresenter(globalEventBus, localEventBus, proxyData, activityTypeManagerViewImpl, filterData);
		windowManager.showWindow(activityTypeManagerViewImpl);
	}

	public void showOwnerActivityFormView(EventBus globalEventBus, Long idKupca, Activity activity) {
		EventBus localEventBus = new EventBus();
		OwnerActivityFormViewImpl ownerActivityFormViewImpl = new OwnerActivityFormViewImpl(localEventBus, proxyViewData);
		new OwnerActivityFormPresenter(globalEventBus, localEventBus, proxyData, ownerActivityFormViewImpl, idKupca, activity);
		windowManager.showWindow(ownerActivityFormViewImpl);
	}

	public void showOwnerActivityManagerView(EventBus globalEventBus, Class<?> callerClass, Long idWebCall, VKupciActivity kupciActivtyFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerActivityManagerViewImpl ownerActivityManagerViewImpl = new OwnerActivityManagerViewImpl(localEventBus, proxyViewData);
		new OwnerActivityManagerPresenter(globalEventBus, localEventBus, proxyData, ownerActivityManagerViewImpl, callerClass, idWebCall, kupciActivtyFilterData);
		windowManager.showWindow(ownerActivityManagerViewImpl);

	}
	
	public void showAlarmDataFormView(EventBus globalEventBus, AlarmData alarmData) {
		EventBus localEventBus = new EventBus();
		AlarmDataFormViewImpl alarmDataFormViewImpl = new AlarmDataFormViewImpl(localEventBus, proxyViewData);
		new AlarmDataFormPresenter(globalEventBus, localEventBus, proxyData, alarmDataFormViewImpl, alarmData);
		windowManager.showWindow(alarmDataFormViewImpl);
	}
	
	public void showOwnerEmailManagerView(EventBus globalEventBus, Class<?> callerClass, VKupciEmail vKupciEmailFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerEmailManagerViewImpl ownerEmailManagerViewImpl = new OwnerEmailManagerViewImpl(localEventBus, proxyViewData);
		new OwnerEmailManagerPresenter(globalEventBus, localEventBus, proxyData, ownerEmailManagerViewImpl, callerClass, vKupciEmailFilterData);
		windowManager.showWindow(ownerEmailManagerViewImpl);
	}
	
	public void showAlarmReceiveManagerView(EventBus globalEventBus, VAlarmReceive vAlarmReceiveFilterData) {
		EventBus localEventBus = new EventBus();
		AlarmReceiveManagerViewImpl alarmReceiveManagerViewImpl = new AlarmReceiveManagerViewImpl(localEventBus, proxyViewData);
		new AlarmReceiveManagerPresenter(globalEventBus, localEventBus, proxyData, alarmReceiveManagerViewImpl, vAlarmReceiveFilterData);
		windowManager.showWindow(alarmReceiveManagerViewImpl);
	}
	
	public OwnerCRMMainPresenter showOwnerCRMView(EventBus globalEventBus, Kupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCRMMainViewImpl ownerCRMMainViewImpl = new OwnerCRMMainViewImpl(localEventBus, proxyViewData);
		OwnerCRMMainPresenter ownerCRMMainPresenter = new OwnerCRMMainPresenter(globalEventBus, localEventBus, proxyData, ownerCRMMainViewImpl, kupciFilterData);
		windowManager.showWindow(ownerCRMMainViewImpl);
		return ownerCRMMainPresenter;
	}
	
	public void showOwnerCRMView(EventBus globalEventBus, Long idKupca, Kupci kupciFilterData, boolean webCall) {
		EventBus localEventBus = new EventBus();
		OwnerCRMMainViewImpl ownerCRMMainViewImpl = new OwnerCRMMainViewImpl(localEventBus, proxyViewData);
		new OwnerCRMMainPresenter(globalEventBus, localEventBus, proxyData, ownerCRMMainViewImpl, idKupca, kupciFilterData);
		windowManager.showWindow(localEventBus, ownerCRMMainViewImpl, webCall, new OwnerCRMEvents.OwnerCRMMainViewCloseEvent());
	}
	
	public void showVesselOwnerQuickOptionsView(EventBus globalEventBus, Long idPlovila, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		VesselOwnerQuickOptionsViewImpl vesselOwnerQuickOptionsViewImpl = new VesselOwnerQuickOptionsViewImpl(localEventBus, proxyViewData);
		new VesselOwnerQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, vesselOwnerQuickOptionsViewImpl, idPlovila, idLastnika);
		windowManager.showWindow(vesselOwnerQuickOptionsViewImpl);
	}
	
	public void showReminderFormView(EventBus globalEventBus, Long idKupca) {
		EventBus localEventBus = new EventBus();
		ReminderFormViewImpl reminderFormViewImpl = new ReminderFormViewImpl(localEventBus, proxyViewData);
		new ReminderFormPresenter(globalEventBus, localEventBus, proxyData, reminderFormViewImpl, idKupca);
		windowManager.showWindow(reminderFormViewImpl);
	}
	
	public void showReminderFormView(EventBus globalEventBus, Long idOpomini, boolean update) {
		EventBus localEventBus = new EventBus();
		ReminderFormViewImpl reminderFormViewImpl = new ReminderFormViewImpl(localEventBus, proxyViewData);
		new ReminderFormPresenter(globalEventBus, localEventBus, proxyData, reminderFormViewImpl, idOpomini, update);
		windowManager.showWindow(reminderFormViewImpl);
	}
	
	public void showReminderManagerView(EventBus globalEventBus, VOpomini vOpominiFilterData) {
		EventBus localEventBus = new EventBus();
		ReminderManagerViewImpl reminderManagerViewImpl = new ReminderManagerViewImpl(localEventBus, proxyViewData);
		new ReminderManagerPresenter(globalEventBus, localEventBus, proxyData, reminderManagerViewImpl, vOpominiFilterData);
		windowManager.showWindow(reminderManagerViewImpl);
	}
	
	public void showSettingsFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		SettingsFormViewImpl settingsFormViewImpl = new SettingsFormViewImpl(localEventBus, proxyViewData);
		new SettingsFormPresenter(globalEventBus, localEventBus, proxyData, settingsFormViewImpl);
		windowManager.showWindow(settingsFormViewImpl);
	}
	
	public void showOwnerActivityQuickOptionsView(EventBus globalEventBus, Long idOwner, VKupciActivity vKupciActivity) {
		EventBus localEventBus = new EventBus();
		OwnerActivityQuickOptionsViewImpl ownerActivityQuickOptionsViewImpl = new OwnerActivityQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerActivityQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, ownerActivityQuickOptionsViewImpl, idOwner, vKupciActivity);
		windowManager.showWindow(ownerActivityQuickOptionsViewImpl);
	}
	
	public void showReminderQuickOptionsView(EventBus globalEventBus, Long idOwner, VOpomini vOpomini) {
		EventBus localEventBus = new EventBus();
		ReminderQuickOptionsViewImpl reminderQuickOptionsViewImpl = new ReminderQuickOptionsViewImpl(localEventBus, proxyViewData);
		new ReminderQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, reminderQuickOptionsViewImpl, idOwner, vOpomini);
		windowManager.showWindow(reminderQuickOptionsViewImpl);
	}
	
	public void showOwnerEmailQuickOptionsView(EventBus globalEventBus, Long idOwner, VKupciEmail vKupciEmail) {
		EventBus localEventBus = new EventBus();
		OwnerEmailQuickOptionsViewImpl ownerEmailQuickOptionsViewImpl = new OwnerEmailQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerEmailQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, ownerEmailQuickOptionsViewImpl, idOwner, vKupciEmail);
		windowManager.showWindow(ownerEmailQuickOptionsViewImpl);
	}
	
	public InvoiceServicePresenter showInvoiceServiceView(EventBus globalEventBus, Class<?> callerClass, PaymentData paymentData) {
		return showInvoiceServiceView(globalEventBus, callerClass, paymentData, false);
	}
	
	public InvoiceServicePresenter showInvoiceServiceView(EventBus globalEventBus, Class<?> callerClass, PaymentData paymentData, boolean actAsProxy) {
		EventBus localEventBus = new EventBus();
		InvoiceServiceViewImpl invoiceServiceViewImpl = new InvoiceServiceViewImpl(localEventBus, proxyViewData);
		InvoiceServicePresenter invoiceServicePresenter = new InvoiceServicePresenter(globalEventBus, localEventBus, proxyData,
				invoiceServiceViewImpl, callerClass, paymentData);
		// As a proxy the window is never shown: the caller drives the presenter.
		if (!actAsProxy) {
			windowManager.showWindow(invoiceServiceViewImpl);
		}
		return invoiceServicePresenter;
	}
	
	public InvoiceServiceProxyPresenter showInvoiceServiceProxyView(EventBus globalEventBus, VStoritve storitveFilterData, VStoritve newStoritveParamData) {
		EventBus localEventBus = new EventBus();
		InvoiceServiceProxyViewImpl invoiceServiceProxyViewImpl = new InvoiceServiceProxyViewImpl(localEventBus, proxyViewData);
		return new InvoiceServiceProxyPresenter(globalEventBus, localEventBus, proxyData,
				invoiceServiceProxyViewImpl, storitveFilterData, newStoritveParamData);
	}
	
	public void showSmsTemplateManagerView(EventBus mainEventBus, VSmsTemplate vSmsTemplateFilter) {
		EventBus localEventBus = new EventBus();
		SmsTemplateManagerViewImpl smsTemplateManagerView = new SmsTemplateManagerViewImpl(localEventBus, proxyViewData);
		new SmsTemplateManagerPresenter(mainEventBus, localEventBus, proxyData, smsTemplateManagerView, vSmsTemplateFilter);
		windowManager.showWindow(smsTemplateManagerView);
	}

	public void showPatternFormView(EventBus mainEventBus, Nnpattern nnpattern) {
		EventBus localEventBus = new EventBus();
		PatternFormViewImpl patternFormViewImpl = new PatternFormViewImpl(localEventBus, proxyViewData);
		new PatternFormPresenter(mainEventBus, localEventBus, proxyData, patternFormViewImpl, nnpattern);
		windowManager.showWindow(patternFormViewImpl);
	}
	
	public void showPatternManagerView(EventBus mainEventBus, VPattern patternFilterData) {
		EventBus localEventBus = new EventBus();
		PatternManagerViewImpl patternManagerViewImpl = new PatternManagerViewImpl(localEventBus, proxyViewData);
		new PatternManagerPresenter(mainEventBus, localEventBus, proxyData, patternManagerViewImpl, patternFilterData);
		windowManager.showWindow(patternManagerViewImpl);
	}
	
	public void showFinancialIndicatorsView(EventBus mainEventBus) {
		EventBus localEventBus = new EventBus();
		FinancialIndicatorsViewImpl financialIndicatorsView = new FinancialIndicatorsViewImpl(localEventBus, proxyViewData);
		new FinancialIndicatorsPresenter(mainEventBus, localEventBus, proxyData, financialIndicatorsView);
		windowManager.showWindow(financialIndicatorsView);
	}
	
	public void showPhysicalIndicatorsView(EventBus mainEventBus) {
		EventBus localEventBus = new EventBus();
		PhysicalIndicatorsViewImpl physicalIndicatorsView = new PhysicalIndicatorsViewImpl(localEventBus, proxyViewData);
		new PhysicalIndicatorsPresenter(mainEventBus, localEventBus, proxyData, physicalIndicatorsView);
		windowManager.showWindow(physicalIndicatorsView);
	}
	
	public void showOccupancyStatisticsView(EventBus mainEventBus) {
		EventBus localEventBus = new EventBus();
		OccupancyStatisticsViewImpl occupancyStatisticsView = new OccupancyStatisticsViewImpl(localEventBus, proxyViewData);
		new OccupancyStatisticsPresenter(mainEventBus, localEventBus, proxyData, occupancyStatisticsView);
		windowManager.showWindow(occupancyStatisticsView);
	}
	
	public void showSpreadsheetView(EventBus mainEventBus) {
		EventBus localEventBus = new EventBus();
		SpreadsheetViewImpl spreadsheetView = new SpreadsheetViewImpl(localEventBus, proxyViewData);
		new SpreadsheetPresenter(mainEventBus, localEventBus, proxyData, spreadsheetView);
		windowManager.showWindow(spreadsheetView);
	}

	public void showPrevodDataFormView(EventBus mainEventBus, PrevodData entity) {
		EventBus localEventBus = new EventBus();
		PrevodDataFormViewImpl prevodDataFormViewImpl = new PrevodDataFormViewImpl(localEventBus, proxyViewData);
		new PrevodDataFormPresenter(mainEventBus, localEventBus, proxyData, prevodDataFormViewImpl, entity);
		windowManager.showWindow(prevodDataFormViewImpl);
	}

	public void showPrevodDataManagerView(EventBus mainEventBus, VPrevodData vPrevodDataFilter) {
		EventBus localEventBus = new EventBus();
		PrevodDataManagerViewImpl prevodDataManagerViewImpl = new PrevodDataManagerViewImpl(localEventBus, proxyViewData);
		new PrevodDataManagerPresenter(mainEventBus, localEventBus, proxyData, prevodDataManagerViewImpl, vPrevodDataFilter);
		windowManager.showWindow(prevodDataManagerViewImpl);
	}

	public void showQuestionFormView(EventBus mainEventBus, Question question) {
		EventBus localEventBus = new EventBus();
		si.galsavo.mmweb.views.questionnaire.QuestionFormViewImpl questionFormViewImpl = new si.galsavo.mmweb.views.questionnaire.QuestionFormViewImpl(localEventBus, proxyViewData);
		new si.galsavo.mmweb.views.questionnaire.QuestionFormPresenter(mainEventBus, localEventBus, proxyData, questionFormViewImpl, question);
		windowManager.showWindow(questionFormViewImpl);
	}

	public void showQuestionManagerView(EventBus mainEventBus, Question questionFilter) {
		EventBus localEventBus = new EventBus();
		QuestionManagerViewImpl questionManagerViewImpl = new QuestionManagerViewImpl(localEventBus, proxyViewData);
		new QuestionManagerPresenter(mainEventBus, localEventBus, proxyData, questionManagerViewImpl, questionFilter);
		windowManager.showWindow(questionManagerViewImpl);
	}

	public void showSectionFormView(EventBus mainEventBus, Section section) {
		EventBus localEventBus = new EventBus();
		si.galsavo.mmweb.views.questionnaire.SectionFormViewImpl sectionFormViewImpl = new si.galsavo.mmweb.views.questionnaire.SectionFormViewImpl(localEventBus, proxyViewData);
		new si.galsavo.mmweb.views.questionnaire.SectionFormPresenter(mainEventBus, localEventBus, proxyData, sectionFormViewImpl, section);
		windowManager.showWindow(sectionFormViewImpl);
	}

	public void showSectionManagerView(EventBus mainEventBus, Section sectionFilterData) {
		EventBus localEventBus = new EventBus();
		SectionManagerViewImpl sectionManagerViewImpl = new SectionManagerViewImpl(localEventBus, proxyViewData);
		new SectionManagerPresenter(mainEventBus, localEventBus, proxyData, sectionManagerViewImpl, sectionFilterData);
		windowManager.showWindow(sectionManagerViewImpl);
	}

	public void showQuestionnaireFormView(EventBus mainEventBus, Questionnaire questionnaire) {
		EventBus localEventBus = new EventBus();
		QuestionnaireFormViewImpl questionnaireFormViewImpl = new QuestionnaireFormViewImpl(localEventBus, proxyViewData);
		new QuestionnaireFormPresenter(mainEventBus, localEventBus, proxyData, questionnaireFormViewImpl, questionnaire);
		windowManager.showWindow(questionnaireFormViewImpl);
	}

	public void showQuestionnaireManagerView(EventBus mainEventBus, Questionnaire questionnaireFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireManagerViewImpl questionnaireManagerViewImpl = new QuestionnaireManagerViewImpl(localEventBus, proxyViewData);
		new QuestionnaireManagerPresenter(mainEventBus, localEventBus, proxyData, questionnaireManagerViewImpl,
				questionnaireFilterData);
		windowManager.showWindow(questionnaireManagerViewImpl);
	}

	public void showSectionQuestionFormView(EventBus mainEventBus, SectionQuestion sectionQuestion) {
		EventBus localEventBus = new EventBus();
		si.galsavo.mmweb.views.questionnaire.SectionQuestionFormViewImpl sectionQuestionFormViewImpl = new si.galsavo.mmweb.views.questionnaire.SectionQuestionFormViewImpl(localEventBus, proxyViewData);
		new si.galsavo.mmweb.views.questionnaire.SectionQuestionFormPresenter(mainEventBus, localEventBus, proxyData, sectionQuestionFormViewImpl, sectionQuestion);
		windowManager.showWindow(sectionQuestionFormViewImpl);
	}

	public void showQuestionnaireSectionFormView(EventBus mainEventBus, QuestionnaireSection questionnaireSection) {
		EventBus localEventBus = new EventBus();
		QuestionnaireSectionFormViewImpl questionnaireSectionFormViewImpl = new QuestionnaireSectionFormViewImpl(localEventBus, proxyViewData);
		new QuestionnaireSectionFormPresenter(mainEventBus, localEventBus, proxyData, questionnaireSectionFormViewImpl, questionnaireSection);
		windowManager.showWindow(questionnaireSectionFormViewImpl);
	}

	public void showEventSituationFormView(EventBus mainEventBus, EventSituation eventSituation) {
		EventBus localEventBus = new EventBus();
		EventSituationFormViewImpl eventSituationFormViewImpl = new EventSituationFormViewImpl(localEventBus, proxyViewData);
		new EventSituationFormPresenter(mainEventBus, localEventBus, proxyData, eventSituationFormViewImpl, eventSituation);
		windowManager.showWindow(eventSituationFormViewImpl);
	}

	public void showEventSituationManagerView(EventBus mainEventBus, VEventSituation eventSituationFilter) {
		EventBus localEventBus = new EventBus();
		EventSituationManagerViewImpl eventSituationManagerViewImpl = new EventSituationManagerViewImpl(localEventBus, proxyViewData);
		new EventSituationManagerPresenter(mainEventBus, localEventBus, proxyData, eventSituationManagerViewImpl, eventSituationFilter);
		windowManager.showWindow(eventSituationManagerViewImpl);
	}

	public void showQuestionAnswerChoiceFormView(EventBus mainEventBus, QuestionAnswerChoice questionAnswerChoice) {
		EventBus localEventBus = new EventBus();
		QuestionAnswerChoiceFormViewImpl questionAnswerChoiceFormViewImpl = new QuestionAnswerChoiceFormViewImpl(localEventBus, proxyViewData);
		new QuestionAnswerChoiceFormPresenter(mainEventBus, localEventBus, proxyData, questionAnswerChoiceFormViewImpl, questionAnswerChoice);
		windowManager.showWindow(questionAnswerChoiceFormViewImpl);
	}

	public void showQuestionAnswerChoiceManagerView(EventBus mainEventBus, QuestionAnswerChoice questionAnswerChoiceFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionAnswerChoiceManagerViewImpl questionAnswerChoiceManagerViewImpl = new QuestionAnswerChoiceManagerViewImpl(localEventBus, proxyViewData);
		new QuestionAnswerChoiceManagerPresenter(mainEventBus, localEventBus, proxyData, questionAnswerChoiceManagerViewImpl, questionAnswerChoiceFilterData);
		windowManager.showWindow(questionAnswerChoiceManagerViewImpl);
	}

	public void showQuestionnaireAnswerFormView(EventBus mainEventBus, Long idQuestionnaire) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormViewImpl questionnaireAnswerFormViewImpl = new QuestionnaireAnswerFormViewImpl(localEventBus, proxyViewData);
		new QuestionnaireAnswerFormPresenter(mainEventBus, localEventBus, proxyData, questionnaireAnswerFormViewImpl, idQuestionnaire);
		windowManager.showWindow(questionnaireAnswerFormViewImpl);
	}

	public void showMenuFormView(EventBus mainEventBus, Menu menuData) {
		EventBus localEventBus = new EventBus();
		MenuFormViewImpl menuFormViewImpl = new MenuFormViewImpl(localEventBus, proxyViewData);
		new MenuFormPresenter(mainEventBus, localEventBus, proxyData, menuFormViewImpl, menuData);
		windowManager.showWindow(menuFormViewImpl);
	}
	
	public void showMenuManagerView(EventBus mainEventBus, boolean showConfirmSelectionOption, VMenu menuFilterData, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		MenuManagerViewImpl menuManagerViewImpl = new MenuManagerViewImpl(localEventBus, proxyViewData);
		new MenuManagerPresenter(mainEventBus, localEventBus, proxyData, menuManagerViewImpl, showConfirmSelectionOption, menuFilterData);
		windowManager.showWindow(menuManagerViewImpl, true, idWebCall != null);
	}

	public QuestionnaireAnswerFormPresenter showQuestionnaireAnswerFormView(EventBus mainEventBus, 
			QuestionnaireAnswerMaster questionnaireAnswerMaster, boolean insertSequenceProcedure) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormViewImpl questionnaireAnswerFormViewImpl = new QuestionnaireAnswerFormViewImpl(localEventBus, proxyViewData);
		QuestionnaireAnswerFormPresenter questionnaireAnswerFormPresenter = new QuestionnaireAnswerFormPresenter(mainEventBus, localEventBus, 
				proxyData, questionnaireAnswerFormViewImpl, questionnaireAnswerMaster, insertSequenceProcedure);
		windowManager.showWindow(questionnaireAnswerFormViewImpl);
		return questionnaireAnswerFormPresenter;
	}

	public void showQuestionnaireAnswerMasterManagerView(EventBus mainEventBus, VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerMasterManagerViewImpl questionnaireAnswerMasterManagerViewImpl = 
				new QuestionnaireAnswerMasterManagerViewImpl(localEventBus, proxyViewData);
		new QuestionnaireAnswerMasterManagerPresenter(mainEventBus, localEventBus, proxyData, questionnaireAnswerMasterManagerViewImpl, 
				questionnaireAnswerMasterFilterData);
		windowManager.showWindow(questionnaireAnswerMasterManagerViewImpl);
	}

	public QuestionnaireSearchPresenter showQuestionnaireSearchView(EventBus mainEventBus, Class<?> parentPresenterClass, Questionnaire questionnaireFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireSearchViewImpl questionnaireSearchViewImpl = new QuestionnaireSearchViewImpl(localEventBus, proxyViewData);
		QuestionnaireSearchPresenter presenter = new QuestionnaireSearchPresenter(mainEventBus, localEventBus, proxyData,
				questionnaireSearchViewImpl, parentPresenterClass, questionnaireFilterData);
		windowManager.showWindow(questionnaireSearchViewImpl);
		return presenter;
	}

	public void showNrightsFormView(EventBus mainEventBus, Nrights nrights) {
		EventBus localEventBus = new EventBus();
		NrightsFormViewImpl nrightsFormViewImpl = new NrightsFormViewImpl(localEventBus, proxyViewData);
		new NrightsFormPresenter(mainEventBus, localEventBus, proxyData, nrightsFormViewImpl, nrights);
		windowManager.showWindow(nrightsFormViewImpl);
	}

	public void showNrightsManagerView(EventBus mainEventBus, Nrights rightsFilterData) {
		EventBus localEventBus = new EventBus();
		NrightsManagerViewImpl nrightsManagerViewImpl = new NrightsManagerViewImpl(localEventBus, proxyViewData);
		new NrightsManagerPresenter(mainEventBus, localEventBus, proxyData, nrightsManagerViewImpl, rightsFilterData);
		windowManager.showWindow(nrightsManagerViewImpl);
	}

	public void showDepartmentRightsView(EventBus mainEventBus, Nuserdep nuserdep) {
		EventBus localEventBus = new EventBus();
		DepartmentRightsViewImpl departmentRightsView = new DepartmentRightsViewImpl(localEventBus, proxyViewData);
		new DepartmentRightsPresenter(mainEventBus, localEventBus, proxyData, departmentRightsView, nuserdep);
		windowManager.showWindow(departmentRightsView);
	}

	public void showVideoSystemFormView(EventBus mainEventBus, NnvideoSystem nnvideoSystem) {
		EventBus localEventBus = new EventBus();
		VideoSystemFormViewImpl videoSystemFormViewImpl = new VideoSystemFormViewImpl(localEventBus, proxyViewData);
		new VideoSystemFormPresenter(mainEventBus, localEventBus, proxyData, videoSystemFormViewImpl, nnvideoSystem);
		windowManager.showWindow(videoSystemFormViewImpl);
	}

	public void showVideoSystemManagerView(EventBus mainEventBus, NnvideoSystem nnvideoSystemFilter) {
		EventBus localEventBus = new EventBus();
		VideoSystemManagerViewImpl videoSystemManagerViewImpl = new VideoSystemManagerViewImpl(localEventBus, proxyViewData);
		new VideoSystemManagerPresenter(mainEventBus, localEventBus, proxyData, videoSystemManagerViewImpl, nnvideoSystemFilter);
		windowManager.showWindow(videoSystemManagerViewImpl);
	}

	public void showCameraFormView(EventBus mainEventBus, Nncamera nncamera) {
		EventBus localEventBus = new EventBus();
		CameraFormViewImpl cameraFormViewImpl = new CameraFormViewImpl(localEventBus, proxyViewData);
		new CameraFormPresenter(mainEventBus, localEventBus, proxyData, cameraFormViewImpl, nncamera);
		windowManager.showWindow(cameraFormViewImpl);
	}

	public void showCameraManagerView(EventBus mainEventBus, Nncamera nncameraFilter) {
		EventBus localEventBus = new EventBus();
		CameraManagerViewImpl cameraManagerViewImpl = new CameraManagerViewImpl(localEventBus, proxyViewData);
		new CameraManagerPresenter(mainEventBus, localEventBus, proxyData, cameraManagerViewImpl, nncameraFilter);
		windowManager.showWindow(cameraManagerViewImpl);
	}

	public void showWarehouseDocumentTemplateManagerView(EventBus parentEventBus, VIssueDocumentTemplate warehouseDocumentTemplateFilterData) {
		EventBus eventBus = new EventBus();
		WarehouseDocumentTemplateManagerViewImpl viewImpl = new WarehouseDocumentTemplateManagerViewImpl(eventBus, proxyViewData);
		new WarehouseDocumentTemplateManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, warehouseDocumentTemplateFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseDocumentTemplateFormView(EventBus parentEventBus, IssueDocumentTemplate warehouseDocumentTemplate) {
		EventBus eventBus = new EventBus();
		WarehouseDocumentTemplateFormViewImpl viewImpl = new WarehouseDocumentTemplateFormViewImpl(eventBus, proxyViewData);
		new WarehouseDocumentTemplateFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, warehouseDocumentTemplate);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseDocumentTrafficTemplateFormView(EventBus prentEventBus, IssueDocTrafficTemplate warehouseDocumentTrafficTemplate) {
		EventBus eventBus = new EventBus();
		WarehouseDocumentTrafficTemplateFormViewImpl viewImpl = new WarehouseDocumentTrafficTemplateFormViewImpl(eventBus, proxyViewData);
		new WarehouseDocumentTrafficTemplateFormPresenter(prentEventBus, eventBus, proxyData, viewImpl, warehouseDocumentTrafficTemplate);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkOrderCreateFormView(EventBus parentEventBus, MDeNa mDeNa) {
		EventBus eventBus = new EventBus();
		WorkOrderCreateFormViewImpl viewImpl = new WorkOrderCreateFormViewImpl(eventBus, proxyViewData);
		new WorkOrderCreateFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, mDeNa);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthDimensionFormView(EventBus parentEventBus, BerthDimension berthDimension) {
		EventBus eventBus = new EventBus();
		BerthDimensionFormViewImpl viewImpl = new BerthDimensionFormViewImpl(eventBus, proxyViewData);
		new BerthDimensionFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, berthDimension);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthDimensionManagerView(EventBus parentEventBus, BerthDimension berthDimensionFilterData) {
		EventBus eventBus = new EventBus();
		BerthDimensionManagerViewImpl viewImpl = new BerthDimensionManagerViewImpl(eventBus, proxyViewData);
		new BerthDimensionManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, berthDimensionFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthMaintenanceFormView(EventBus parentEventBus, BerthMaintenance berthMaintenance) {
		EventBus eventBus = new EventBus();
		BerthMaintenanceFormViewImpl viewImpl = new BerthMaintenanceFormViewImpl(eventBus, proxyViewData);
		new BerthMaintenanceFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, berthMaintenance);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthMaintenanceManagerView(EventBus parentEventBus, BerthMaintenance berthMaintenanceFilterData) {
		EventBus eventBus = new EventBus();
		BerthMaintenanceManagerViewImpl viewImpl = new BerthMaintenanceManagerViewImpl(eventBus, proxyViewData);
		new BerthMaintenanceManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, berthMaintenanceFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showSignatureFormView(EventBus parentEventBus, CommonParam commonParam) {
		EventBus eventBus = new EventBus();
		SignatureFormViewImpl viewImpl = new SignatureFormViewImpl(eventBus, proxyViewData);
		new SignatureFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, commonParam);
		windowManager.showWindow(eventBus, viewImpl, commonParam.getIdWebCall() != null, new SignatureEvents.SignatureFormViewCloseEvent());
	}

	public void showDocumentFileFormView(EventBus parentEventBus, DocumentFile documentFile) {
		EventBus eventBus = new EventBus();
		DocumentFileFormViewImpl viewImpl = new DocumentFileFormViewImpl(eventBus, proxyViewData);
		new DocumentFileFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, documentFile);
		windowManager.showWindow(viewImpl);
	}

	public DocumentFileManagerPresenter showDocumentFileManagerView(EventBus parentEventBus, DocumentFile documentFileFilterData) {
		EventBus eventBus = new EventBus();
		DocumentFileManagerViewImpl viewImpl = new DocumentFileManagerViewImpl(eventBus, proxyViewData);
		DocumentFileManagerPresenter presenter = new DocumentFileManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, documentFileFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showDocumentFileManagerView(EventBus parentEventBus, DocumentFile documentFileFilterData, Long idWebCall) {
		EventBus eventBus = new EventBus();
		DocumentFileManagerViewImpl viewImpl = new DocumentFileManagerViewImpl(eventBus, proxyViewData);
		new DocumentFileManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, documentFileFilterData);		
		windowManager.showWindow(viewImpl, true, idWebCall != null);
	}

	public void showBatchPrintFormView(EventBus parentEventBus, BatchPrint batchPrint) {
		EventBus eventBus = new EventBus();
		BatchPrintFormViewImpl viewImpl = new BatchPrintFormViewImpl(eventBus, proxyViewData);
		new BatchPrintFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, batchPrint);
		windowManager.showWindow(viewImpl);
	}

	public void showCardFormView(EventBus parentEventBus, Ncard ncard) {
		EventBus eventBus = new EventBus();
		CardFormViewImpl view = new CardFormViewImpl(eventBus, proxyViewData);
		new CardFormPresenter(parentEventBus, eventBus, proxyData, view, ncard);
		windowManager.showWindow(eventBus, view, new CardEvents.CardFormViewCloseEvent());
	}

	public void showCardManagerView(EventBus parentEventBus, VNcard cardFilterData, Long idWebCall) {
		EventBus eventBus = new EventBus();
		CardManagerViewImpl view = new CardManagerViewImpl(eventBus, proxyViewData);
		new CardManagerPresenter(parentEventBus, eventBus, proxyData, view, cardFilterData);
		windowManager.showWindow(eventBus, view, idWebCall != null, new CardEvents.CardManagerViewCloseEvent());
	}

	public void showCardTypeFormView(EventBus parentEventBus, NcardType ncardType) {
		EventBus eventBus = new EventBus();
		CardTypeFormViewImpl viewImpl = new CardTypeFormViewImpl(eventBus, proxyViewData);
		new CardTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, ncardType);
		windowManager.showWindow(viewImpl);
	}

	public void showCardTypeManagerView(EventBus parentEventBus, NcardType cardTypeFilterData) {
		EventBus eventBus = new EventBus();
		CardTypeManagerViewImpl viewImpl = new CardTypeManagerViewImpl(eventBus, proxyViewData);
		new CardTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, cardTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselNoteTypeFormView(EventBus parentEventBus, NplovilabelezkeType plovilabelezkeType) {
		EventBus eventBus = new EventBus();
		VesselNoteTypeFormViewImpl viewImpl = new VesselNoteTypeFormViewImpl(eventBus, proxyViewData);
		new VesselNoteTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, plovilabelezkeType);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselNoteTypeManagerView(EventBus parentEventBus, NplovilabelezkeType plovilabelezkeTypeFilterData) {
		EventBus eventBus = new EventBus();
		VesselNoteTypeManagerViewImpl viewImpl = new VesselNoteTypeManagerViewImpl(eventBus, proxyViewData);
		new VesselNoteTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, plovilabelezkeTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerNoteTypeFormView(EventBus parentEventBus, NkupcibelezkeType kupcibelezkeType) {
		EventBus eventBus = new EventBus();
		OwnerNoteTypeFormViewImpl viewImpl = new OwnerNoteTypeFormViewImpl(eventBus, proxyViewData);
		new OwnerNoteTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, kupcibelezkeType);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerNoteTypeManagerView(EventBus parentEventBus, NkupcibelezkeType kupcibelezkeTypeFilterData) {
		EventBus eventBus = new EventBus();
		OwnerNoteTypeManagerViewImpl viewImpl = new OwnerNoteTypeManagerViewImpl(eventBus, proxyViewData);
		new OwnerNoteTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, kupcibelezkeTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseVariousTrafficFormView(EventBus parentEventBus, SRdPromet sRdPromet) {
		EventBus eventBus = new EventBus();
		WarehouseVariousTrafficFormViewImpl viewImpl = new WarehouseVariousTrafficFormViewImpl(eventBus, proxyViewData);
		new WarehouseVariousTrafficFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, sRdPromet);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseVariousDocumentFormView(EventBus parentEventBus, SRazniDok sRazniDok) {
		EventBus eventBus = new EventBus();
		WarehouseVariousDocumentFormViewImpl viewImpl = new WarehouseVariousDocumentFormViewImpl(eventBus, proxyViewData);
		new WarehouseVariousDocumentFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, sRazniDok);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseVariousDocumentManagerView(EventBus parentEventBus, VSRazniDok dokumentFilterData) {
		EventBus eventBus = new EventBus();
		WarehouseVariousDocumentManagerViewImpl view = new WarehouseVariousDocumentManagerViewImpl(eventBus, proxyViewData);
		new WarehouseVariousDocumentManagerPresenter(parentEventBus, eventBus, proxyData, view, dokumentFilterData);
		windowManager.showWindow(eventBus, view, new WarehouseEvents.WarehouseVariousDocumentManagerViewCloseEvent());
	}

	public void showReservationSourceTypeFormView(EventBus parentEventBus, NvirRezervac nvirRezervac) {
		EventBus eventBus = new EventBus();
		ReservationSourceTypeFormViewImpl viewImpl = new ReservationSourceTypeFormViewImpl(eventBus, proxyViewData);
		new ReservationSourceTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, nvirRezervac);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationSourceTypeManagerView(EventBus parentEventBus, NvirRezervac nvirRezervacFilterData) {
		EventBus eventBus = new EventBus();
		ReservationSourceTypeManagerViewImpl viewImpl = new ReservationSourceTypeManagerViewImpl(eventBus, proxyViewData);
		new ReservationSourceTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, nvirRezervacFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationCharterTimelineView(EventBus parentEventBus) {
		EventBus eventBus = new EventBus();
		ReservationCharterTimelineViewImpl viewImpl = new ReservationCharterTimelineViewImpl(eventBus, proxyViewData);
		new ReservationCharterTimelinePresenter(parentEventBus, eventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationCharterFormView(EventBus parentEventBus, Rezervacije rezervacije) {
		EventBus eventBus = new EventBus();
		ReservationCharterFormViewImpl viewImpl = new ReservationCharterFormViewImpl(eventBus, proxyViewData);
		new ReservationCharterFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, rezervacije);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationTypeFormView(EventBus parentEventBus, NtipRezervac ntipRezervac) {
		EventBus eventBus = new EventBus();
		ReservationTypeFormViewImpl viewImpl = new ReservationTypeFormViewImpl(eventBus, proxyViewData);
		new ReservationTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, ntipRezervac);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationTypeManagerView(EventBus parentEventBus, NtipRezervac ntipRezervacFilterData) {
		EventBus eventBus = new EventBus();
		ReservationTypeManagerViewImpl viewImpl = new ReservationTypeManagerViewImpl(eventBus, proxyViewData);
		new ReservationTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, ntipRezervacFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showAlarmShowFormView(EventBus parentEventBus, VAlarmReceive alarmReceive) {
		EventBus eventBus = new EventBus();
		AlarmShowFormViewImpl viewImpl = new AlarmShowFormViewImpl(eventBus, proxyViewData);
		new AlarmShowFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, alarmReceive);
		windowManager.showWindow(viewImpl, true, false, false);
	}

	public void showServiceGroupTemplateFormView(EventBus parentEventBus, ServiceGroupTemplate serviceGroupTemplate) {
		EventBus eventBus = new EventBus();
		ServiceGroupTemplateFormViewImpl viewImpl = new ServiceGroupTemplateFormViewImpl(eventBus, proxyViewData);
		new ServiceGroupTemplateFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, serviceGroupTemplate);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceGroupTemplateManagerView(EventBus globalEventBus, VServiceGroupTemplate vServiceGroupTemplateFilterData) {
		EventBus customBus = new EventBus();
		ServiceGroupTemplateManagerViewImpl viewImpl = new ServiceGroupTemplateManagerViewImpl(customBus, proxyViewData);
		new ServiceGroupTemplateManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, vServiceGroupTemplateFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showServiceCreateFormView(EventBus globalEventBus, MStoritve mStoritve, VServiceGroupTemplate template) {
		EventBus customBus = new EventBus();
		ServiceCreateFormViewImpl viewImpl = new ServiceCreateFormViewImpl(customBus, proxyViewData);
		new ServiceCreateFormPresenter(globalEventBus, customBus, proxyData, viewImpl, mStoritve, template);
		windowManager.showWindow(viewImpl);
	}
	
	public void showVesselManagerView(EventBus globalEventBus, VPlovila vPlovilaFilterData) {
		EventBus customBus = new EventBus();
        VesselManagerViewImpl viewImpl = new VesselManagerViewImpl(customBus, proxyViewData);
        new VesselManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, vPlovilaFilterData);
        windowManager.showWindow(viewImpl);
	}
	
	public void showQuickSearchFormView(EventBus globalEventBus, Nniskanje nniskanje) {
		EventBus customBus = new EventBus();
        QuickSearchFormViewImpl viewImpl = new QuickSearchFormViewImpl(customBus, proxyViewData);
        new QuickSearchFormPresenter(globalEventBus, customBus, proxyData, viewImpl, nniskanje);
        windowManager.showWindow(viewImpl);
	}

	public void showQuickSearchManagerView(EventBus globalEventBus, 
			Nniskanje nniskanjeFilterData) {
		EventBus customBus = new EventBus();
        QuickSearchManagerViewImpl viewImpl = new QuickSearchManagerViewImpl(customBus, proxyViewData);
        new QuickSearchManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, nniskanjeFilterData);
        windowManager.showWindow(viewImpl);
	}
	
	public void showQuickSearchSelectView(EventBus globalEventBus) {
		EventBus customBus = new EventBus();
        QuickSearchSelectViewImpl viewImpl = new QuickSearchSelectViewImpl(customBus, proxyViewData);
        new QuickSearchSelectPresenter(globalEventBus, customBus, proxyData, viewImpl);
        windowManager.showWindow(viewImpl);
	}

	// The proxy view is not opened in a window here
	public void showQuickSearchProxyView(EventBus globalEventBus, 
			String quickSearchTypeCode) {
		EventBus customBus = new EventBus();
        QuickSearchProxyViewImpl viewImpl = new QuickSearchProxyViewImpl(customBus, proxyViewData);
        new QuickSearchProxyPresenter(globalEventBus, customBus, proxyData, viewImpl, quickSearchTypeCode);
	}
	
	public void showQuickSearchProxyView(EventBus globalEventBus, 
			Long idWebCall) {
		EventBus customBus = new EventBus();
        QuickSearchProxyViewImpl viewImpl = new QuickSearchProxyViewImpl(customBus, proxyViewData);
        new QuickSearchProxyPresenter(globalEventBus, customBus, proxyData, viewImpl, idWebCall);
	}
	
	public void showLiveaboardFormView(EventBus globalEventBus, Liveaboard liveaboard) {
		EventBus customBus = new EventBus();
		LiveaboardFormViewImpl viewImpl = new LiveaboardFormViewImpl(customBus, proxyViewData);
		new LiveaboardFormPresenter(globalEventBus, customBus, proxyData, viewImpl, liveaboard);
		windowManager.showWindow(viewImpl);
	}
	
	public void showLiveaboardManagerView(EventBus globalEventBus, Liveaboard liveaboardFilterData) {
		EventBus customBus = new EventBus();
		LiveaboardManagerViewImpl viewImpl = new LiveaboardManagerViewImpl(customBus, proxyViewData);
		new LiveaboardManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, liveaboardFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showBerthOwnerFormView(EventBus globalEventBus, BerthOwner berthOwner) {
		EventBus customBus = new EventBus();
		BerthOwnerFormViewImpl viewImpl = new BerthOwnerFormViewImpl(customBus, proxyViewData);
		new BerthOwnerFormPresenter(globalEventBus, customBus, proxyData, viewImpl, berthOwner);
		windowManager.showWindow(viewImpl);
	}
	
	public void showBerthOwnerManagerView(EventBus globalEventBus, VBerthOwner berthOwnerFilterData, VBerthOwner vBerthOwner) {
		EventBus customBus = new EventBus();
		BerthOwnerManagerViewImpl viewImpl = new BerthOwnerManagerViewImpl(customBus, proxyViewData);
		new BerthOwnerManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, berthOwnerFilterData, vBerthOwner);
		windowManager.showWindow(customBus, viewImpl, new BerthEvents.BerthOwnerManagerViewCloseEvent());
	}
	
	public void showBerthOwnerSearchView(EventBus globalEventBus, VBerthOwner berthOwnerFilterData) {
		EventBus customBus = new EventBus();
		BerthOwnerSearchViewImpl viewImpl = new BerthOwnerSearchViewImpl(customBus, proxyViewData);
		new BerthOwnerSearchPresenter(globalEventBus, customBus, proxyData, viewImpl, berthOwnerFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showOwnerNotesQuickOptionsView(EventBus globalEventBus, VKupcibelezke kupciBelezke) {
		EventBus customBus = new EventBus();
		OwnerNotesQuickOptionsViewImpl viewImpl = new OwnerNotesQuickOptionsViewImpl(customBus, proxyViewData);
        new OwnerNotesQuickOptionsPresenter(globalEventBus, customBus, proxyData, viewImpl, kupciBelezke);
        windowManager.showWindow(viewImpl);
	}
	
	public void showVesselNoteQuickOptionsView(EventBus globalEventBus, VPlovilabelezke plovilaBelezke) {
		EventBus customBus = new EventBus();
		VesselNoteQuickOptionsViewImpl viewImpl = new VesselNoteQuickOptionsViewImpl(customBus, proxyViewData);
        new VesselNoteQuickOptionsPresenter(globalEventBus, customBus, proxyData, viewImpl, plovilaBelezke);
        windowManager.showWindow(viewImpl);
	}
	
	public ContractSearchPresenter showContractSearchView(EventBus globalEventBus, VPogodbe mPogodbeFilterData) {
		EventBus customBus = new EventBus();
		ContractSearchViewImpl viewImpl = new ContractSearchViewImpl(customBus, proxyViewData);
		ContractSearchPresenter presenter = new ContractSearchPresenter(globalEventBus, customBus, proxyData, viewImpl, mPogodbeFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}
	
	public void showVesselFileTypeFormView(EventBus globalEventBus, Nntippriloge nntippriloge) {
		EventBus customBus = new EventBus();
		VesselFileTypeFormViewImpl viewImpl = new VesselFileTypeFormViewImpl(customBus, proxyViewData);
		new VesselFileTypeFormPresenter(globalEventBus, customBus, proxyData, viewImpl, nntippriloge);
		windowManager.showWindow(viewImpl);
	}
	
	public void showVesselFileTypeManagerView(EventBus globalEventBus, Nntippriloge nntipprilogeOwnerFilterData) {
		EventBus customBus = new EventBus();
		VesselFileTypeManagerViewImpl viewImpl = new VesselFileTypeManagerViewImpl(customBus, proxyViewData);
		new VesselFileTypeManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, nntipprilogeOwnerFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showVesselNoteSubtypeFormView(EventBus globalEventBus, NplovilabelezkeSubtype nplovilabelezkeSubtype) {
		EventBus customBus = new EventBus();
		VesselNoteSubtypeFormViewImpl viewImpl = new VesselNoteSubtypeFormViewImpl(customBus, proxyViewData);
		new VesselNoteSubtypeFormPresenter(globalEventBus, customBus, proxyData, viewImpl, nplovilabelezkeSubtype);
		windowManager.showWindow(viewImpl);
	}
	
	public void showOwnerNoteSubtypeFormView(EventBus globalEventBus, NkupcibelezkeSubtype nkupcibelezkeSubtype) {
		EventBus customBus = new EventBus();
		OwnerNoteSubtypeFormViewImpl viewImpl = new OwnerNoteSubtypeFormViewImpl(customBus, proxyViewData);
		new OwnerNoteSubtypeFormPresenter(globalEventBus, customBus, proxyData, viewImpl, nkupcibelezkeSubtype);
		windowManager.showWindow(viewImpl);
	}
	
	public void showTaxpayerFormView(EventBus globalEventBus, Taxpayer taxpayer) {
		EventBus customBus = new EventBus();
		TaxpayerFormViewImpl viewImpl = new TaxpayerFormViewImpl(customBus, proxyViewData);
		new TaxpayerFormPresenter(globalEventBus, customBus, proxyData, viewImpl, taxpayer);
		windowManager.showWindow(viewImpl);
	}
	
	public void showTaxpayerManagerView(EventBus globalEventBus, VTaxpayer taxpayerFilterData) {
		EventBus customBus = new EventBus();
		TaxpayerManagerViewImpl viewImpl = new TaxpayerManagerViewImpl(customBus, proxyViewData);
		new TaxpayerManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, taxpayerFilterData);
		windowManager.showWindow(customBus, viewImpl, new TaxpayerEvents.TaxpayerManagerViewCloseEvent());
	}
	
	public void showTransactionRecordExportFormView(EventBus globalEventBus, Knjizbe knjizbe) {
		EventBus customBus = new EventBus();
		TransactionRecordExportFormViewImpl viewImpl = new TransactionRecordExportFormViewImpl(customBus, proxyViewData);
		new TransactionRecordExportFormPresenter(globalEventBus, customBus, proxyData, viewImpl, knjizbe);
		windowManager.showWindow(customBus, viewImpl, Objects.nonNull(knjizbe.getIdWebCall()), new InvoiceEvents.TransactionRecordExportFormViewCloseEvent());
	}
	
	public void showPaymentTransactionFormView(EventBus globalEventBus, PaymentTransaction paymentTransaction) {
		EventBus customBus = new EventBus();
		PaymentTransactionFormViewImpl viewImpl = new PaymentTransactionFormViewImpl(customBus, proxyViewData);
		new PaymentTransactionFormPresenter(globalEventBus, customBus, proxyData, viewImpl, paymentTransaction);
		windowManager.showWindow(viewImpl);
	}
	
	public InvoiceSearchPresenter showInvoiceSearchView(EventBus globalEventBus, VSaldkont invoiceFilterData, Class<?> callerClassType) {
		EventBus customBus = new EventBus();
		InvoiceSearchViewImpl viewImpl = new InvoiceSearchViewImpl(customBus, proxyViewData);
		InvoiceSearchPresenter presenter = new InvoiceSearchPresenter(globalEventBus, customBus, proxyData, viewImpl, callerClassType, invoiceFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}
	
	public void showContractExtensionRuleFormView(EventBus globalEventBus, ContractExtensionRule contractExtensionRule) {
		EventBus customBus = new EventBus();
		ContractExtensionRuleFormViewImpl viewImpl = new ContractExtensionRuleFormViewImpl(customBus, proxyViewData);
		new ContractExtensionRuleFormPresenter(globalEventBus, customBus, proxyData, viewImpl, contractExtensionRule);
		windowManager.showWindow(viewImpl);
	}
	
	public void showContractExtensionRuleManagerView(EventBus globalEventBus, VContractExtensionRule contractExtensionRuleFilterData) {
		EventBus customBus = new EventBus();
		ContractExtensionRuleManagerViewImpl viewImpl = new ContractExtensionRuleManagerViewImpl(customBus, proxyViewData);
		new ContractExtensionRuleManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, contractExtensionRuleFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showAlarmCheckFormView(EventBus globalEventBus, AlarmCheck alarmCheck) {
		EventBus customBus = new EventBus();
		AlarmCheckFormViewImpl viewImpl = new AlarmCheckFormViewImpl(customBus, proxyViewData);
		new AlarmCheckFormPresenter(globalEventBus, customBus, proxyData, viewImpl, alarmCheck);
		windowManager.showWindow(viewImpl);
	}
	
	public void showAlarmCheckManagerView(EventBus globalEventBus, AlarmCheck alarmCheckFilterData) {
		EventBus customBus = new EventBus();
		AlarmCheckManagerViewImpl viewImpl = new AlarmCheckManagerViewImpl(customBus, proxyViewData);
		new AlarmCheckManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, alarmCheckFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public PaymentFormPresenter showPaymentFormView(EventBus globalEventBus, PaymentData paymentData) {
		return showPaymentFormView(globalEventBus, paymentData, false);
	}
	
	public PaymentFormPresenter showPaymentFormView(EventBus globalEventBus, PaymentData paymentData, boolean actAsProxy) {
		EventBus customBus = new EventBus();
		PaymentFormViewImpl viewImpl = new PaymentFormViewImpl(customBus, proxyViewData);
		PaymentFormPresenter paymentFormPresenter = new PaymentFormPresenter(globalEventBus, customBus, proxyData, viewImpl, paymentData);
		if (!actAsProxy) {
			windowManager.showWindow(customBus, viewImpl, new InvoiceEvents.PaymentFormViewCloseEvent());
		}
		return paymentFormPresenter;
	}
	
	public void showWorkstationFormView(EventBus globalEventBus, Workstation workstation) {
		EventBus customBus = new EventBus();
		WorkstationFormViewImpl viewImpl = new WorkstationFormViewImpl(customBus, proxyViewData);
		new WorkstationFormPresenter(globalEventBus, customBus, proxyData, viewImpl, workstation);
		windowManager.showWindow(viewImpl);
	}
	
	public void showWorkstationManagerView(EventBus globalEventBus, Workstation workstationFilterData) {
		EventBus customBus = new EventBus();
		WorkstationManagerViewImpl viewImpl = new WorkstationManagerViewImpl(customBus, proxyViewData);
		new WorkstationManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, workstationFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showDeviceFormView(EventBus globalEventBus, Device device) {
		EventBus localEventBus = new EventBus();
		DeviceFormViewImpl deviceFormView = new DeviceFormViewImpl(localEventBus, proxyViewData);
		new DeviceFormPresenter(globalEventBus, localEventBus, proxyData, deviceFormView, device);
		windowManager.showWindow(deviceFormView);
	}
	
	public void showDepositRefundFormView(EventBus globalEventBus, Long idSaldkontDeposit) {
		EventBus localEventBus = new EventBus();
		DepositRefundFormViewImpl depositRefundFormView = new DepositRefundFormViewImpl(localEventBus, proxyViewData);
		new DepositRefundFormPresenter(globalEventBus, localEventBus, proxyData, depositRefundFormView, idSaldkontDeposit);
		windowManager.showWindow(depositRefundFormView);
	}
	
	public void showSaldkontClickOptionsView(EventBus globalEventBus, VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		EventBus localEventBus = new EventBus();
		SaldkontClickOptionsViewImpl saldkontClickOptionsView = new SaldkontClickOptionsViewImpl(localEventBus, proxyViewData);
		SaldkontClickOptionsPresenter saldkontClickOptionsPresenter = new SaldkontClickOptionsPresenter(globalEventBus, localEventBus,
																						proxyData, saldkontClickOptionsView, saldkontFilterData, saldkontSelected);
		if(saldkontClickOptionsPresenter.isAnyOptionVisible()) {
			windowManager.showWindow(saldkontClickOptionsView);
		}
	}
	
	public void showSaldkontManagerView(EventBus globalEventBus, VSaldkont saldkontFilterData) {
		EventBus localEventBus = new EventBus();
		SaldkontManagerViewImpl saldkontManagerView = new SaldkontManagerViewImpl(localEventBus, proxyViewData);
		new SaldkontManagerPresenter(globalEventBus, localEventBus, proxyData, saldkontManagerView, saldkontFilterData);
		windowManager.showWindow(localEventBus, saldkontManagerView, new InvoiceEvents.SaldkontManagerViewCloseEvent());
	}
	
	public void showServiceIncomeManagerView(EventBus globalEventBus, VStoritveIncome storitveIncomeFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceIncomeManagerViewImpl serviceIncomeManagerView = new ServiceIncomeManagerViewImpl(localEventBus, proxyViewData);
		new ServiceIncomeManagerPresenter(globalEventBus, localEventBus, proxyData, serviceIncomeManagerView, storitveIncomeFilterData);
		windowManager.showWindow(serviceIncomeManagerView);
	}
	
	public void showPriceListUpdateView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		PriceListUpdateViewImpl priceListUpdateView = new PriceListUpdateViewImpl(localEventBus, proxyViewData);
		new PriceListUpdatePresenter(globalEventBus, localEventBus, proxyData, priceListUpdateView);
		windowManager.showWindow(priceListUpdateView);
	}
	
	public void showAttachmentManagerView(EventBus globalEventBus, VNnpriklj nnprikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentManagerViewImpl attachmentManagerView = new AttachmentManagerViewImpl(localEventBus, proxyViewData);
		new AttachmentManagerPresenter(globalEventBus, localEventBus, proxyData, attachmentManagerView, nnprikljFilterData);
		windowManager.showWindow(localEventBus, attachmentManagerView, new AttachmentEvents.AttachmentManagerViewCloseEvent());
	}
	
	public void showAttachmentFormView(EventBus globalEventBus, Nnpriklj nnpriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentFormViewImpl attachmentFormView = new AttachmentFormViewImpl(localEventBus, proxyViewData);
		new AttachmentFormPresenter(globalEventBus, localEventBus, proxyData, attachmentFormView, nnpriklj);
		windowManager.showWindow(attachmentFormView);
	}
	
	public void showPricesUpdateFormView(EventBus globalEventBus, PriceListPlan priceListPlan) {
		EventBus localEventBus = new EventBus();
		PricesUpdateFormViewImpl pricesUpdateFormView = new PricesUpdateFormViewImpl(localEventBus, proxyViewData);
		new PricesUpdateFormPresenter(globalEventBus, localEventBus, proxyData, pricesUpdateFormView, priceListPlan);
		windowManager.showWindow(pricesUpdateFormView);
	}
	
	public AttachmentDetailManagerPresenter showAttachmentDetailManagerView(EventBus globalEventBus, VPriklj prikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentDetailManagerViewImpl attachmentDetailManagerView = new AttachmentDetailManagerViewImpl(localEventBus, proxyViewData);
		AttachmentDetailManagerPresenter attachmentDetailManagerPresenter = new AttachmentDetailManagerPresenter(globalEventBus, localEventBus,
																												proxyData, attachmentDetailManagerView, prikljFilterData);
		windowManager.showWindow(localEventBus, attachmentDetailManagerView, new AttachmentEvents.AttachmentDetailManagerViewCloseEvent());
		return attachmentDetailManagerPresenter;
	}
	
	public void showAccountPlanFormView(EventBus globalEventBus, Sifkont sifkont) {
		EventBus localEventBus = new EventBus();
		AccountPlanFormViewImpl accountPlanFormView = new AccountPlanFormViewImpl(localEventBus, proxyViewData);
		new AccountPlanFormPresenter(globalEventBus, localEventBus, proxyData, accountPlanFormView, sifkont);
		windowManager.showWindow(accountPlanFormView);
	}
	
	public void showAccountPlanManagerView(EventBus globalEventBus, Sifkont sifkontFilterData) {
		EventBus localEventBus = new EventBus();
		AccountPlanManagerViewImpl accountPlanManagerView = new AccountPlanManagerViewImpl(localEventBus, proxyViewData);
		new AccountPlanManagerPresenter(globalEventBus, localEventBus, proxyData, accountPlanManagerView, sifkontFilterData);
		windowManager.showWindow(accountPlanManagerView);
	}
	
	public void showAccountPlanDetailFormView(EventBus globalEventBus, SifkontDetail sifkontDetail) {
		EventBus localEventBus = new EventBus();
		AccountPlanDetailFormViewImpl accountPlanDetailFormView = new AccountPlanDetailFormViewImpl(localEventBus, proxyViewData);
		new AccountPlanDetailFormPresenter(globalEventBus, localEventBus, proxyData, accountPlanDetailFormView, sifkontDetail);
		windowManager.showWindow(accountPlanDetailFormView);
	}
	
	public void showAttachmentAssignmentFormView(EventBus globalEventBus, Nnpriklj nnpriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentAssignmentFormViewImpl attachmentAssignmentFormView = new AttachmentAssignmentFormViewImpl(localEventBus, proxyViewData);
		new AttachmentAssignmentFormPresenter(globalEventBus, localEventBus, proxyData, attachmentAssignmentFormView, nnpriklj);
		windowManager.showWindow(attachmentAssignmentFormView);
	}
	
	public void showAttachmentCodeFormView(EventBus globalEventBus, Npriklj npriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentCodeFormViewImpl attachmentCodeFormView = new AttachmentCodeFormViewImpl(localEventBus, proxyViewData);
		new AttachmentCodeFormPresenter(globalEventBus, localEventBus, proxyData, attachmentCodeFormView, npriklj);
		windowManager.showWindow(attachmentCodeFormView);
	}
	
	public void showAttachmentCodeManagerView(EventBus globalEventBus, Npriklj nprikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentCodeManagerViewImpl attachmentCodeManagerView = new AttachmentCodeManagerViewImpl(localEventBus, proxyViewData);
		new AttachmentCodeManagerPresenter(globalEventBus, localEventBus, proxyData, attachmentCodeManagerView, nprikljFilterData);
		windowManager.showWindow(attachmentCodeManagerView);
	}
	
	public void showPrintTranslationFormView(EventBus globalEventBus, PrintPrevod printPrevod) {
		EventBus localEventBus = new EventBus();
		PrintTranslationFormViewImpl printTranslationFormView = new PrintTranslationFormViewImpl(localEventBus, proxyViewData);
		new PrintTranslationFormPresenter(globalEventBus, localEventBus, proxyData, printTranslationFormView, printPrevod);
		windowManager.showWindow(printTranslationFormView);
	}
	
	public void showPrintModuleFormView(EventBus globalEventBus, PrintModuli printModuli) {
		EventBus localEventBus = new EventBus();
		PrintModuleFormViewImpl printModuleFormView = new PrintModuleFormViewImpl(localEventBus, proxyViewData);
		new PrintModuleFormPresenter(globalEventBus, localEventBus, proxyData, printModuleFormView, printModuli);
		windowManager.showWindow(printModuleFormView);
	}
	
	public void showPrintModuleManagerView(EventBus globalEventBus, VPrintModuli printModuliFilterData) {
		EventBus localEventBus = new EventBus();
		PrintModuleManagerViewImpl printModuleManagerView = new PrintModuleManagerViewImpl(localEventBus, proxyViewData);
		new PrintModuleManagerPresenter(globalEventBus, localEventBus, proxyData, printModuleManagerView, printModuliFilterData);
		windowManager.showWindow(printModuleManagerView);
	}
	
	public void showOwnerBalanceManagerView(EventBus globalEventBus, VKupciBalance kupciBalanceFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerBalanceManagerViewImpl ownerBalanceManagerView = new OwnerBalanceManagerViewImpl(localEventBus, proxyViewData);
		new OwnerBalanceManagerPresenter(globalEventBus, localEventBus, proxyData, ownerBalanceManagerView, kupciBalanceFilterData);
		windowManager.showWindow(localEventBus, ownerBalanceManagerView, kupciBalanceFilterData.getIdWebCall() != null,
																new OwnerEvents.OwnerBalanceManagerViewCloseEvent());
	}
	
	public void showLiftFormView(EventBus globalEventBus, Nndvigal nndvigal) {
		EventBus localEventBus = new EventBus();
		LiftFormViewImpl liftFormView = new LiftFormViewImpl(localEventBus, proxyViewData);
		new LiftFormPresenter(globalEventBus, localEventBus, proxyData, liftFormView, nndvigal);
		windowManager.showWindow(liftFormView);
	}
	
	public void showLiftManagerView(EventBus globalEventBus, Nndvigal nndvigalFilterData) {
		EventBus localEventBus = new EventBus();
		LiftManagerViewImpl liftManagerView = new LiftManagerViewImpl(localEventBus, proxyViewData);
		new LiftManagerPresenter(globalEventBus, localEventBus, proxyData, liftManagerView, nndvigalFilterData);
		windowManager.showWindow(liftManagerView);
	}
	
	public void showCranePlanningLegendView(EventBus globalEventBus, VNajave najaveFilterData) {
		EventBus localEventBus = new EventBus();
		CranePlanningLegendViewImpl cranePlanningLegendView = new CranePlanningLegendViewImpl(localEventBus, proxyViewData);
		new CranePlanningLegendPresenter(globalEventBus, localEventBus, proxyData, cranePlanningLegendView, najaveFilterData);
		windowManager.showWindow(cranePlanningLegendView);
	}
	
	public void showFormFieldPropertyTypeFormView(EventBus globalEventBus, FormFieldPropertyType formFieldPropertyType) {
		EventBus localEventBus = new EventBus();
		FormFieldPropertyTypeFormViewImpl formFieldPropertyTypeFormView = new FormFieldPropertyTypeFormViewImpl(localEventBus, proxyViewData);
		new FormFieldPropertyTypeFormPresenter(globalEventBus, localEventBus, proxyData, formFieldPropertyTypeFormView, formFieldPropertyType);
		windowManager.showWindow(formFieldPropertyTypeFormView);
	}
	
	public void showFormFieldPropertyTypeManagerView(EventBus globalEventBus, FormFieldPropertyType formFieldPropertyTypeFilterData) {
		EventBus localEventBus = new EventBus();
		FormFieldPropertyTypeManagerViewImpl formFieldPropertyTypeManagerView = new FormFieldPropertyTypeManagerViewImpl(localEventBus, proxyViewData);
		new FormFieldPropertyTypeManagerPresenter(globalEventBus, localEventBus, proxyData, formFieldPropertyTypeManagerView, formFieldPropertyTypeFilterData);
		windowManager.showWindow(formFieldPropertyTypeManagerView);
	}
	
	public CarParkCalcFormPresenter showCarParkCalcFormView(EventBus globalEventBus, CarparkCalc carParkCalc) {
		EventBus localEventBus = new EventBus();
		CarParkCalcFormViewImpl carParkCalcFormView = new CarParkCalcFormViewImpl(localEventBus, proxyViewData);
		CarParkCalcFormPresenter carParkCalcFormPresenter = new CarParkCalcFormPresenter(globalEventBus, localEventBus, proxyData, carParkCalcFormView, carParkCalc);
		windowManager.showWindow(carParkCalcFormView);
		return carParkCalcFormPresenter;
	}
	
	public void showCarParkCalcManagerView(EventBus globalEventBus, VCarparkCalc carParkFilterData) {
		EventBus localEventBus = new EventBus();
		CarParkCalcManagerViewImpl carParkCalcManagerView = new CarParkCalcManagerViewImpl(localEventBus, proxyViewData);
		new CarParkCalcManagerPresenter(globalEventBus, localEventBus, proxyData, carParkCalcManagerView, carParkFilterData);
		windowManager.showWindow(carParkCalcManagerView);
	}
	
	public void showPriceListManagerView(EventBus globalEventBus, VMNncenmar priceListFilterData) {
		EventBus localEventBus = new EventBus();
		PriceListManagerViewImpl priceListManagerView = new PriceListManagerViewImpl(localEventBus, proxyViewData);
		new PriceListManagerPresenter(globalEventBus, localEventBus, proxyData, priceListManagerView, priceListFilterData);
		windowManager.showWindow(localEventBus, priceListManagerView, new PriceListEvents.PriceListManagerViewCloseEvent());
	}
	
	public void showPaymentTypeFormView(EventBus globalEventBus, Nncard nncard) {
		EventBus localEventBus = new EventBus();
		PaymentTypeFormViewImpl paymentTypeFormView = new PaymentTypeFormViewImpl(localEventBus, proxyViewData);
		new PaymentTypeFormPresenter(globalEventBus, localEventBus, proxyData, paymentTypeFormView, nncard);
		windowManager.showWindow(paymentTypeFormView);
	}
	
	public void showPaymentTypeManagerView(EventBus globalEventBus, VNncard nncardFilterData) {
		EventBus localEventBus = new EventBus();
		PaymentTypeManagerViewImpl paymentTypeManagerView = new PaymentTypeManagerViewImpl(localEventBus, proxyViewData);
		new PaymentTypeManagerPresenter(globalEventBus, localEventBus, proxyData, paymentTypeManagerView, nncardFilterData);
		windowManager.showWindow(paymentTypeManagerView);
	}
	
	public void showPaymentTypeClickOptionsView(EventBus globalEventBus, VNncard nncard) {
		EventBus localEventBus = new EventBus();
		PaymentTypeQuickOptionsViewImpl paymentTypeQuickOptionsView = new PaymentTypeQuickOptionsViewImpl(localEventBus, proxyViewData);
		new PaymentTypeQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, paymentTypeQuickOptionsView, nncard);
		windowManager.showWindow(paymentTypeQuickOptionsView);
	}
	
	public void showPaymentTypeAccountFormView(EventBus globalEventBus, PravilaKnjizenja pravilaKnjizenja) {
		EventBus localEventBus = new EventBus();
		PaymentTypeAccountFormViewImpl paymentTypeAccountFormView = new PaymentTypeAccountFormViewImpl(localEventBus, proxyViewData);
		new PaymentTypeAccountFormPresenter(globalEventBus, localEventBus, proxyData, paymentTypeAccountFormView, pravilaKnjizenja);
		windowManager.showWindow(paymentTypeAccountFormView);
	}
	
	public void showLongOperationManagerView(EventBus globalEventBus, VLongOperation longOperationFilterData) {
		EventBus localEventBus = new EventBus();
		LongOperationManagerViewImpl longOperationManagerView = new LongOperationManagerViewImpl(localEventBus, proxyViewData);
		new LongOperationManagerPresenter(globalEventBus, localEventBus, proxyData, longOperationManagerView, longOperationFilterData);
		windowManager.showWindow(longOperationManagerView);
	}
	
	public void showServiceCodeSelectionView(EventBus globalEventBus, MNnstomar serviceCodeFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceCodeSelectionViewImpl serviceCodeSelectionView = new ServiceCodeSelectionViewImpl(localEventBus, proxyViewData);
		new ServiceCodeSelectionPresenter(globalEventBus, localEventBus, proxyData, serviceCodeSelectionView, serviceCodeFilterData);
		windowManager.showWindow(serviceCodeSelectionView);
	}
	
	public void showCreditNoteView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		CreditNoteViewImpl creditNoteView = new CreditNoteViewImpl(localEventBus, proxyViewData);
		new CreditNotePresenter(globalEventBus, localEventBus, proxyData, creditNoteView, paymentData);
		windowManager.showWindow(creditNoteView);
	}
	
	public void showQuestionnaireSelectionView(EventBus globalEventBus, List<Questionnaire> questionnaires) {
		EventBus localEventBus = new EventBus();
		QuestionnaireSelectionViewImpl questionnaireSelectionView = new QuestionnaireSelectionViewImpl(localEventBus, proxyViewData);
		new QuestionnaireSelectionPresenter(globalEventBus, localEventBus, proxyData, questionnaireSelectionView, questionnaires);
		windowManager.showWindow(questionnaireSelectionView);
	}
	
	public void showQuestionnaireAnswerFormProxyView(EventBus globalEventBus, QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormProxyViewImpl questionnaireAnswerFormProxyView = new QuestionnaireAnswerFormProxyViewImpl(localEventBus, proxyViewData);
		new QuestionnaireAnswerFormProxyPresenter(globalEventBus, localEventBus, proxyData, questionnaireAnswerFormProxyView, questionnaireAnswerMaster);
	}
	
	public void showContextClickOptionsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ContextClickOptionsViewImpl contextClickOptionsView = new ContextClickOptionsViewImpl(localEventBus, proxyViewData);
		new ContextClickOptionsPresenter(globalEventBus, localEventBus, proxyData, contextClickOptionsView);
		windowManager.showWindow(contextClickOptionsView);
	}
	
	public void showContextClickOptionsView(EventBus globalEventBus, ContextClickData contextClickData) {
		EventBus localEventBus = new EventBus();
		ContextClickOptionsViewImpl contextClickOptionsView = new ContextClickOptionsViewImpl(localEventBus, proxyViewData);
		new ContextClickOptionsPresenter(globalEventBus, localEventBus, proxyData, contextClickOptionsView, contextClickData);
		windowManager.showWindow(contextClickOptionsView);
	}
	
	public void showUserShortcutFormView(EventBus globalEventBus, UserShortcut userShortcut) {
		EventBus localEventBus = new EventBus();
		UserShortcutFormViewImpl userShortcutFormView = new UserShortcutFormViewImpl(localEventBus, proxyViewData);
		new UserShortcutFormPresenter(globalEventBus, localEventBus, proxyData, userShortcutFormView, userShortcut);
		windowManager.showWindow(userShortcutFormView);
	}
	
	public void showUserShortcutProxyView(EventBus globalEventBus, Class<?> callerClass, UserShortcut userShortcut) {
		EventBus localEventBus = new EventBus();
		UserShortcutProxyViewImpl userShortcutProxyView = new UserShortcutProxyViewImpl(localEventBus, proxyViewData);
		new UserShortcutProxyPresenter(globalEventBus, localEventBus, proxyData, userShortcutProxyView, callerClass, userShortcut);
	}
	
	public void showUserShortcutManagerView(EventBus globalEventBus, UserShortcut userShortcutFilterData) {
		EventBus localEventBus = new EventBus();
		UserShortcutManagerViewImpl userShortcutManagerView = new UserShortcutManagerViewImpl(localEventBus, proxyViewData);
		new UserShortcutManagerPresenter(globalEventBus, localEventBus, proxyData, userShortcutManagerView, userShortcutFilterData);
		windowManager.showWindow(userShortcutManagerView);
	}
	
	public void showRegisterClosureFormView(EventBus globalEventBus, Exchange registerParamData) {
		EventBus localEventBus = new EventBus();
		RegisterClosureFormViewImpl registerClosureFormView = new RegisterClosureFormViewImpl(localEventBus, proxyViewData);
		new RegisterClosureFormPresenter(globalEventBus, localEventBus, proxyData, registerClosureFormView, registerParamData);
		windowManager.showWindow(registerClosureFormView);
	}
	
	public void showRegisterClosureManagerView(EventBus globalEventBus, VZakljucekBlagajne closureParamData) {
		EventBus localEventBus = new EventBus();
		RegisterClosureManagerViewImpl registerClosureManagerView = new RegisterClosureManagerViewImpl(localEventBus, proxyViewData);
		new RegisterClosureManagerPresenter(globalEventBus, localEventBus, proxyData, registerClosureManagerView, closureParamData);
		windowManager.showWindow(registerClosureManagerView);
	}
	
	public void showClauseSelectionView(EventBus globalEventBus, List<Nnklavzula> usedClauses) {
		EventBus localEventBus = new EventBus();
		ClauseSelectionViewImpl clauseSelectionView = new ClauseSelectionViewImpl(localEventBus, proxyViewData);
		new ClauseSelectionPresenter(globalEventBus, localEventBus, proxyData, clauseSelectionView, usedClauses);
		windowManager.showWindow(clauseSelectionView);
	}
	
	public void showWorkOrderStatusManagerView(EventBus globalEventBus, Nnstatdn nnstatdnFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderStatusManagerViewImpl workOrderStatusManagerView = new WorkOrderStatusManagerViewImpl(localEventBus, proxyViewData);
		new WorkOrderStatusManagerPresenter(globalEventBus, localEventBus, proxyData, workOrderStatusManagerView, nnstatdnFilterData);
		windowManager.showWindow(workOrderStatusManagerView);
	}
	
	public void showWorkOrderStatusFormView(EventBus globalEventBus, Nnstatdn nnstatdn) {
		EventBus localEventBus = new EventBus();
		WorkOrderStatusFormViewImpl workOrderStatusFormView = new WorkOrderStatusFormViewImpl(localEventBus, proxyViewData);
		new WorkOrderStatusFormPresenter(globalEventBus, localEventBus, proxyData, workOrderStatusFormView, nnstatdn);
		windowManager.showWindow(workOrderStatusFormView);
	}
	
	public void showOfferStatusManagerView(EventBus globalEventBus, Nnstatpon nnstatponFilterData) {
		EventBus localEventBus = new EventBus();
		OfferStatusManagerViewImpl offerStatusManagerView = new OfferStatusManagerViewImpl(localEventBus, proxyViewData);
		new OfferStatusManagerPresenter(globalEventBus, localEventBus, proxyData, offerStatusManagerView, nnstatponFilterData);
		windowManager.showWindow(offerStatusManagerView);
	}
	
	public void showOfferStatusFormView(EventBus globalEventBus, Nnstatpon nnstatpon) {
		EventBus localEventBus = new EventBus();
		OfferStatusFormViewImpl offerStatusFormView = new OfferStatusFormViewImpl(localEventBus, proxyViewData);
		new OfferStatusFormPresenter(globalEventBus, localEventBus, proxyData, offerStatusFormView, nnstatpon);
		windowManager.showWindow(offerStatusFormView);
	}
	
	public OfferSearchPresenter showOfferSearchView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		OfferSearchViewImpl offerSearchView = new OfferSearchViewImpl(localEventBus, proxyViewData);
		OfferSearchPresenter offerSearchPresenter = new OfferSearchPresenter(globalEventBus, localEventBus, proxyData, offerSearchView, mDeNaFilterData);
		windowManager.showWindow(offerSearchView);
		return offerSearchPresenter;
	}
	
	public void showSaldkontSubtypeManagerView(EventBus globalEventBus, NsaldkontSubtype saldkontSubtypeFilterData) {
		EventBus localEventBus = new EventBus();
		SaldkontSubtypeManagerViewImpl saldkontSubtypeManagerView = new SaldkontSubtypeManagerViewImpl(localEventBus, proxyViewData);
		new SaldkontSubtypeManagerPresenter(globalEventBus, localEventBus, proxyData, saldkontSubtypeManagerView, saldkontSubtypeFilterData);
		windowManager.showWindow(saldkontSubtypeManagerView);
	}
	
	public void showSaldkontSubtypeFormView(EventBus globalEventBus, NsaldkontSubtype nsaldkontSubtype) {
		EventBus localEventBus = new EventBus();
		SaldkontSubtypeFormViewImpl saldkontSubtypeFormView = new SaldkontSubtypeFormViewImpl(localEventBus, proxyViewData);
		new SaldkontSubtypeFormPresenter(globalEventBus, localEventBus, proxyData, saldkontSubtypeFormView, nsaldkontSubtype);
		windowManager.showWindow(saldkontSubtypeFormView);
	}
	
	public void showWorkerManagerView(EventBus globalEventBus, Nndelavc nndelavcFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerManagerViewImpl workerManagerView = new WorkerManagerViewImpl(localEventBus, proxyViewData);
		new WorkerManagerPresenter(globalEventBus, localEventBus, proxyData, workerManagerView, nndelavcFilterData);
		windowManager.showWindow(workerManagerView);
	}
	
	public WorkerSearchPresenter showWorkerSearchView(EventBus globalEventBus, Nndelavc nndelavcFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerSearchViewImpl workerSearchView = new WorkerSearchViewImpl(localEventBus, proxyViewData);
		WorkerSearchPresenter workerSearchPresenter = new WorkerSearchPresenter(globalEventBus, localEventBus, proxyData, workerSearchView, nndelavcFilterData);
		windowManager.showWindow(workerSearchView);
		return workerSearchPresenter;
	}
	
	public void showWorkerFormView(EventBus globalEventBus, Nndelavc nndelavc) {
		EventBus localEventBus = new EventBus();
		WorkerFormViewImpl workerFormView = new WorkerFormViewImpl(localEventBus, proxyViewData);
		new WorkerFormPresenter(globalEventBus, localEventBus, proxyData, workerFormView, nndelavc);
		windowManager.showWindow(localEventBus, workerFormView, new WorkerEvents.WorkerFormViewCloseEvent());
	}
	
	public void showWorkerTaskTemplateFormView(EventBus globalEventBus, NndelavcTemplate nndelavcTemplate) {
		EventBus localEventBus = new EventBus();
		WorkerTaskTemplateFormViewImpl workerTaskTemplateFormView = new WorkerTaskTemplateFormViewImpl(localEventBus, proxyViewData);
		new WorkerTaskTemplateFormPresenter(globalEventBus, localEventBus, proxyData, workerTaskTemplateFormView, nndelavcTemplate);
		windowManager.showWindow(workerTaskTemplateFormView);
	}
	
	public void showWorkerTaskTemplateManagerView(EventBus globalEventBus, VNndelavcTemplate delavcTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskTemplateManagerViewImpl workerTaskTemplateManagerView = new WorkerTaskTemplateManagerViewImpl(localEventBus, proxyViewData);
		new WorkerTaskTemplateManagerPresenter(globalEventBus, localEventBus, proxyData, workerTaskTemplateManagerView, delavcTemplateFilterData);
		windowManager.showWindow(workerTaskTemplateManagerView);
	}
	
	public void showOfferQuickOptionsView(EventBus globalEventBus, MDeNa offer) {
		EventBus localEventBus = new EventBus();
		OfferQuickOptionsViewImpl offerQuickOptionsView = new OfferQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OfferQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, offerQuickOptionsView, offer);
		windowManager.showWindow(offerQuickOptionsView);
	}
	
	public void showStoreProxyView(EventBus globalEventBus, Class<?> callerClass, Nknjizba.NknjizbaType recordType) {
		EventBus localEventBus = new EventBus();
		StoreProxyViewImpl storeProxyView = new StoreProxyViewImpl(localEventBus, proxyViewData);
		new StoreProxyPresenter(globalEventBus, localEventBus, proxyData, storeProxyView, callerClass, recordType);
	}
	
	public void showStoreQuickOptionsView(EventBus globalEventBus, PaymentData storeItem) {
		EventBus localEventBus = new EventBus();
		StoreQuickOptionsViewImpl storeQuickOptionsView = new StoreQuickOptionsViewImpl(localEventBus, proxyViewData);
		new StoreQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, storeQuickOptionsView, storeItem);
		windowManager.showWindow(storeQuickOptionsView);
	}
	
	public void showWarehouseFormView(EventBus globalEventBus, SLokacije sLokacije) {
		EventBus localEventBus = new EventBus();
		WarehouseFormViewImpl warehouseFormView = new WarehouseFormViewImpl(localEventBus, proxyViewData);
		new WarehouseFormPresenter(globalEventBus, localEventBus, proxyData, warehouseFormView, sLokacije);
		windowManager.showWindow(warehouseFormView);
	}

	public void showWarehouseManagerView(EventBus globalEventBus, VSLokacije lokacijeFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseManagerViewImpl warehouseManagerView = new WarehouseManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseManagerPresenter(globalEventBus, localEventBus, proxyData, warehouseManagerView, lokacijeFilterData);
		windowManager.showWindow(warehouseManagerView);
	}
	
	public WarehouseSearchPresenter showWarehouseSearchView(EventBus globalEventBus, VSLokacije lokacijeFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseSearchViewImpl warehouseSearchView = new WarehouseSearchViewImpl(localEventBus, proxyViewData);
		WarehouseSearchPresenter warehouseSearchPresenter = new WarehouseSearchPresenter(globalEventBus, localEventBus, proxyData, warehouseSearchView, lokacijeFilterData);
		windowManager.showWindow(warehouseSearchView);
		return warehouseSearchPresenter;
	}

	public void showWarehouseArticleRecipeFormView(EventBus globalEventBus, SArtikliWarehouse sArtikliWarehouse) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleRecipeFormViewImpl warehouseArticleRecipeFormView = new WarehouseArticleRecipeFormViewImpl(localEventBus, proxyViewData);
		new WarehouseArticleRecipeFormPresenter(globalEventBus, localEventBus, proxyData, warehouseArticleRecipeFormView, sArtikliWarehouse);
		windowManager.showWindow(warehouseArticleRecipeFormView);
	}

	public void showWarehouseArticleRecipeManagerView(EventBus globalEventBus, VSArtikliWarehouse artikliWarehouseFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleRecipeManagerViewImpl warehouseArticleRecipeManagerView = new WarehouseArticleRecipeManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseArticleRecipeManagerPresenter(globalEventBus, localEventBus, proxyData, warehouseArticleRecipeManagerView, artikliWarehouseFilterData);
		windowManager.showWindow(warehouseArticleRecipeManagerView);
	}
	
	public void showYachtClubFormView(EventBus globalEventBus, YachtClub yachtClub) {
		EventBus localEventBus = new EventBus();
		YachtClubFormViewImpl view = new YachtClubFormViewImpl(localEventBus, proxyViewData);
		new YachtClubFormPresenter(globalEventBus, localEventBus, proxyData, view, yachtClub);
		windowManager.showWindow(view);
	}
	
	public void showYachtClubManagerView(EventBus globalEventBus, VYachtClub yachtClubFilterData) {
		EventBus localEventBus = new EventBus();
		YachtClubManagerViewImpl view = new YachtClubManagerViewImpl(localEventBus, proxyViewData);
		new YachtClubManagerPresenter(globalEventBus, localEventBus, proxyData, view, yachtClubFilterData);
		windowManager.showWindow(view);
	}
	
	public void showDiscountPurposeFormView(EventBus globalEventBus, Nnamenpopust namenPopust) {
		EventBus localEventBus = new EventBus();
		DiscountPurposeFormViewImpl view = new DiscountPurposeFormViewImpl(localEventBus, proxyViewData);
		new DiscountPurposeFormPresenter(globalEventBus, localEventBus, proxyData, view, namenPopust);
		windowManager.showWindow(view);
	}
	
	public void showDiscountPurposeManagerView(EventBus globalEventBus, Nnamenpopust namenPopustFilterData) {
		EventBus localEventBus = new EventBus();
		DiscountPurposeManagerViewImpl view = new DiscountPurposeManagerViewImpl(localEventBus, proxyViewData);
		new DiscountPurposeManagerPresenter(globalEventBus, localEventBus, proxyData, view, namenPopustFilterData);
		windowManager.showWindow(view);
	}
	
	public void showLocationSelectionTableView(EventBus globalEventBus, Nnlocation locationFilterData) {
		EventBus localEventBus = new EventBus();
		LocationSelectionTableViewImpl view = new LocationSelectionTableViewImpl(localEventBus, proxyViewData);
		new LocationSelectionTablePresenter(globalEventBus, localEventBus, proxyData, view, locationFilterData);
		windowManager.showWindow(view);
	}
	
	public void showTaxRateFormView(EventBus globalEventBus, SDavek sDavek) {
		EventBus localEventBus = new EventBus();
		TaxRateFormViewImpl view = new TaxRateFormViewImpl(localEventBus, proxyViewData);
		new TaxRateFormPresenter(globalEventBus, localEventBus, proxyData, view, sDavek);
		windowManager.showWindow(view);
	}
	
	public void showTaxRateManagerView(EventBus globalEventBus, SDavek sDavekFilterData) {
		EventBus localEventBus = new EventBus();
		TaxRateManagerViewImpl view = new TaxRateManagerViewImpl(localEventBus, proxyViewData);
		new TaxRateManagerPresenter(globalEventBus, localEventBus, proxyData, view, sDavekFilterData);
		windowManager.showWindow(view);
	}
	
	public void showOwnerTypeAttributeFormView(EventBus globalEventBus, NnvrskupAtributi nnvrskupAtributi) {
		EventBus localEventBus = new EventBus();
		OwnerTypeAttributeFormViewImpl view = new OwnerTypeAttributeFormViewImpl(localEventBus, proxyViewData);
		new OwnerTypeAttributeFormPresenter(globalEventBus, localEventBus, proxyData, view, nnvrskupAtributi);
		windowManager.showWindow(view);
	}
	
	public OwnerTypeAttributeManagerPresenter showOwnerTypeAttributeManagerView(EventBus globalEventBus, VNnvrskupAtributi nnvrskupAtributiFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerTypeAttributeManagerViewImpl view = new OwnerTypeAttributeManagerViewImpl(localEventBus, proxyViewData);
		OwnerTypeAttributeManagerPresenter presenter = new OwnerTypeAttributeManagerPresenter(globalEventBus, localEventBus, proxyData, view, nnvrskupAtributiFilterData);
		windowManager.showWindow(view);
		return presenter;
	}
	
	public void showWarehouseInventoryFormView(EventBus globalEventBus, SInventura sInventura) {
		EventBus localEventBus = new EventBus();
		WarehouseInventoryFormViewImpl view = new WarehouseInventoryFormViewImpl(localEventBus, proxyViewData);
		new WarehouseInventoryFormPresenter(globalEventBus, localEventBus, proxyData, view, sInventura);
		windowManager.showWindow(view);
	}
	
	public void showWarehouseInventoryManagerView(EventBus globalEventBus, VSInventura inventuraFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseInventoryManagerViewImpl view = new WarehouseInventoryManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseInventoryManagerPresenter(globalEventBus, localEventBus, proxyData, view, inventuraFilterData);
		windowManager.showWindow(view);
	}
	
	public void showWarehouseInventoryTrafficManagerView(EventBus globalEventBus, VSInvPromet invPrometFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseInventoryTrafficManagerViewImpl view = new WarehouseInventoryTrafficManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseInventoryTrafficManagerPresenter(globalEventBus, localEventBus, proxyData, view, invPrometFilterData);
		windowManager.showWindow(view);
	}
	
	public void showPlanIncomeView(EventBus globalEventBus, PlanIncome planIncomeFilterData) {
		EventBus localEventBus = new EventBus();
		PlanIncomeViewImpl view = new PlanIncomeViewImpl(localEventBus, proxyViewData);
		new PlanIncomePresenter(globalEventBus, localEventBus, proxyData, view, planIncomeFilterData);
		windowManager.showWindow(view);
	}
	
	public void showUserLocationView(EventBus globalEventBus, Nuser user) {
		EventBus localEventBus = new EventBus();
		UserLocationViewImpl view = new UserLocationViewImpl(localEventBus, proxyViewData);
		new UserLocationPresenter(globalEventBus, localEventBus, proxyData, view, user);
		windowManager.showWindow(view);
	}
	
	public void showWarehouseTrafficSearchView(EventBus globalEventBus, VSPromet prometFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseTrafficSearchViewImpl view = new WarehouseTrafficSearchViewImpl(localEventBus, proxyViewData);
		new WarehouseTrafficSearchPresenter(globalEventBus, localEventBus, proxyData, view, prometFilterData);
		windowManager.showWindow(view);
	}
	
	public void showSimpleNumberFormView(EventBus globalEventBus, String id, String viewCaption, String inputCaption, BigDecimal number) {
		showSimpleNumberFormView(globalEventBus, id, viewCaption, inputCaption, number, false);
	}
	
	public void showSimpleNumberFormView(EventBus globalEventBus, String id, String viewCaption, String inputCaption, BigDecimal number, boolean touchMode) {
		EventBus localEventBus = new EventBus();
		SimpleNumberFormViewImpl view = new SimpleNumberFormViewImpl(localEventBus, proxyViewData);
		new SimpleNumberFormPresenter(globalEventBus, localEventBus, proxyData, view, id, viewCaption, inputCaption, number, touchMode);
		windowManager.showWindow(view);
	}
	
	public void showRegisterFlowFormView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		RegisterFlowFormViewImpl view = new RegisterFlowFormViewImpl(localEventBus, proxyViewData);
		new RegisterFlowFormPresenter(globalEventBus, localEventBus, proxyData, view, paymentData);
		windowManager.showWindow(view);
	}
	
	public void showCraneManagerView(EventBus globalEventBus, VNajave najaveFilterData) {
		EventBus localEventBus = new EventBus();
		CraneManagerViewImpl view = new CraneManagerViewImpl(localEventBus, proxyViewData);
		new CraneManagerPresenter(globalEventBus, localEventBus, proxyData, view, najaveFilterData);
		windowManager.showWindow(localEventBus, view, new AnnouncementEvents.CraneManagerViewCloseEvent());
	}
	
	public void showAccessGroupFormView(EventBus globalEventBus, AccessGroup accessGroup) {
		EventBus localEventBus = new EventBus();
		AccessGroupFormViewImpl view = new AccessGroupFormViewImpl(localEventBus, proxyViewData);
		new AccessGroupFormPresenter(globalEventBus, localEventBus, proxyData, view, accessGroup);
		windowManager.showWindow(view);
	}
	
	public void showAccessGroupManagerView(EventBus globalEventBus, AccessGroup accessGroupFilterData) {
		EventBus localEventBus = new EventBus();
		AccessGroupManagerViewImpl view = new AccessGroupManagerViewImpl(localEventBus, proxyViewData);
		new AccessGroupManagerPresenter(globalEventBus, localEventBus, proxyData, view, accessGroupFilterData);
		windowManager.showWindow(view);
	}
	
	public AccessDataFormPresenter showAccessDataFormView(EventBus globalEventBus, AccessData accessData) {
		EventBus localEventBus = new EventBus();
		AccessDataFormViewImpl view = new AccessDataFormViewImpl(localEventBus, proxyViewData);
		AccessDataFormPresenter presenter = new AccessDataFormPresenter(globalEventBus, localEventBus, proxyData, view, accessData);
		windowManager.showWindow(view);
		return presenter;
	}
	
	public void showAccessDataManagerView(EventBus globalEventBus, VAccessData accessDataFilterData) {
		EventBus localEventBus = new EventBus();
		AccessDataManagerViewImpl view = new AccessDataManagerViewImpl(localEventBus, proxyViewData);
		new AccessDataManagerPresenter(globalEventBus, localEventBus, proxyData, view, accessDataFilterData);
		windowManager.showWindow(localEventBus, view, new AccessDataEvents.AccessDataManagerViewCloseEvent());
	}

	public TransactionEntryFormPresenter showTransactionEntryFormView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		TransactionEntryFormViewImpl view = new TransactionEntryFormViewImpl(localEventBus, proxyViewData);
		TransactionEntryFormPresenter presenter = new TransactionEntryFormPresenter(globalEventBus, localEventBus, proxyData, view, paymentData);
		windowManager.showWindow(view);
		return presenter;
	}

	public void showRegisterTransactionManagerView(EventBus globalEventBus, VMoney moneyFilterData) {
		EventBus localEventBus = new EventBus();
		RegisterTransactionManagerViewImpl view = new RegisterTransactionManagerViewImpl(localEventBus, proxyViewData);
		new RegisterTransactionManagerPresenter(globalEventBus, localEventBus, proxyData, view, moneyFilterData);
		windowManager.showWindow(localEventBus, view, new RegisterEvents.RegisterTransactionManagerViewCloseEvent());
	}

	public void showLocationFilesClickOptionsView(EventBus globalEventBus, NnlocationFiles locationFilesSelected) {
		EventBus localEventBus = new EventBus();
		LocationFilesClickOptionsViewImpl view = new LocationFilesClickOptionsViewImpl(localEventBus, proxyViewData);
		new LocationFilesClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, locationFilesSelected);
		windowManager.showWindow(view);
	}
	
	public void showRegisterTransactionClickOptionsView(EventBus globalEventBus, VMoney money) {
		EventBus localEventBus = new EventBus();
		RegisterTransactionClickOptionsViewImpl view = new RegisterTransactionClickOptionsViewImpl(localEventBus, proxyViewData);
		new RegisterTransactionClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, money);
		windowManager.showWindow(view);
	}

	public void showAssetTypeFormView(EventBus globalEventBus, AssetType assetType) {
		EventBus localEventBus = new EventBus();
		AssetTypeFormViewImpl view = new AssetTypeFormViewImpl(localEventBus, proxyViewData);
		new AssetTypeFormPresenter(globalEventBus, localEventBus, proxyData, view, assetType);
		windowManager.showWindow(view);
	}
	
	public void showAssetTypeManagerView(EventBus globalEventBus, AssetType assetTypeFilterData) {
		EventBus localEventBus = new EventBus();
		AssetTypeManagerViewImpl view = new AssetTypeManagerViewImpl(localEventBus, proxyViewData);
		new AssetTypeManagerPresenter(globalEventBus, localEventBus, proxyData, view, assetTypeFilterData);
		windowManager.showWindow(view);
	}
	
	public void showAssetCategoryFormView(EventBus globalEventBus, AssetCategory assetCategory) {
		EventBus localEventBus = new EventBus();
		AssetCategoryFormViewImpl view = new AssetCategoryFormViewImpl(localEventBus, proxyViewData);
		new AssetCategoryFormPresenter(globalEventBus, localEventBus, proxyData, view, assetCategory);
		windowManager.showWindow(view);
	}
	
	public void showAssetCategoryManagerView(EventBus globalEventBus, AssetCategory assetCategoryFilterData) {
		EventBus localEventBus = new EventBus();
		AssetCategoryManagerViewImpl view = new AssetCategoryManagerViewImpl(localEventBus, proxyViewData);
		new AssetCategoryManagerPresenter(globalEventBus, localEventBus, proxyData, view, assetCategoryFilterData);
		windowManager.showWindow(view);
	}
	
	public void showAssetFormView(EventBus globalEventBus, Asset asset) {
		EventBus localEventBus = new EventBus();
		AssetFormViewImpl view = new AssetFormViewImpl(localEventBus, proxyViewData);
		new AssetFormPresenter(globalEventBus, localEventBus, proxyData, view, asset);
		windowManager.showWindow(view);
	}
	
	public void showAssetManagerView(EventBus globalEventBus, VAsset assetFilterData) {
		EventBus localEventBus = new EventBus();
		AssetManagerViewImpl view = new AssetManagerViewImpl(localEventBus, proxyViewData);
		new AssetManagerPresenter(globalEventBus, localEventBus, proxyData, view, assetFilterData);
		windowManager.showWindow(view);
	}
	
	public AssetSearchPresenter showAssetSearchView(EventBus globalEventBus, VAsset assetFilterData) {
		EventBus localEventBus = new EventBus();
		AssetSearchViewImpl view = new AssetSearchViewImpl(localEventBus, proxyViewData);
		AssetSearchPresenter presenter = new AssetSearchPresenter(globalEventBus, localEventBus, proxyData, view, assetFilterData); 
		windowManager.showWindow(view);
		return presenter;
	}

	public void showPaymentTransactionMainView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		PaymentTransactionMainViewImpl view = new PaymentTransactionMainViewImpl(localEventBus, proxyViewData);
		new PaymentTransactionMainPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManager.showWindow(localEventBus, view, new InvoiceEvents.PaymentTransactionMainViewCloseEvent());
	}

	public void showGeneralNotesFormView(EventBus globalEventBus, Notes notes) {
		EventBus localEventBus = new EventBus();
		GeneralNotesFormViewImpl generalNotesFormView = new GeneralNotesFormViewImpl(localEventBus, proxyViewData);
		new GeneralNotesFormPresenter(globalEventBus, localEventBus, proxyData, generalNotesFormView, notes);
		windowManager.showWindow(generalNotesFormView);
	}

	public void showGeneralNotesQuickOptionsView(EventBus globalEventBus, VNotes generalNotesData) {
		EventBus localEventBus = new EventBus();
		GeneralNotesQuickOptionsViewImpl generalNotesQuickOptionsView = new GeneralNotesQuickOptionsViewImpl(localEventBus, proxyViewData);
		new GeneralNotesQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, generalNotesQuickOptionsView, generalNotesData);
		windowManager.showWindow(generalNotesQuickOptionsView);
	}

	public void showGeneralNotesManagerView(EventBus globalEventBus, Class<?> callerPresenter, VNotes generalNotesFilterData) {
		EventBus localEventBus = new EventBus();
		GeneralNotesManagerViewImpl generalNotesManagerView = new GeneralNotesManagerViewImpl(localEventBus, proxyViewData);
		new GeneralNotesManagerPresenter(globalEventBus, localEventBus, proxyData, generalNotesManagerView, callerPresenter, generalNotesFilterData);
		windowManager.showWindow(generalNotesManagerView);
	}

	public void showAssetClickOptionsView(EventBus globalEventBus, VAsset vAsset) {
		EventBus localEventBus = new EventBus();
		AssetClickOptionsViewImpl view = new AssetClickOptionsViewImpl(localEventBus, proxyViewData);
		new AssetClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, vAsset);
		windowManager.showWindow(view);
	}

	public void showMaintenanceTypeFormView(EventBus globalEventBus, MaintenanceType maintenanceType) {
		EventBus localEventBus = new EventBus();
		MaintenanceTypeFormViewImpl maintenanceTypeFormView = new MaintenanceTypeFormViewImpl(localEventBus, proxyViewData);
		new MaintenanceTypeFormPresenter(globalEventBus, localEventBus, proxyData, maintenanceTypeFormView, maintenanceType);
		windowManager.showWindow(maintenanceTypeFormView);
	}

	public void showMaintenanceTypeManagerView(EventBus globalEventBus, MaintenanceType filterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTypeManagerViewImpl maintenanceTypeManagerView = new MaintenanceTypeManagerViewImpl(localEventBus, proxyViewData);
		new MaintenanceTypeManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceTypeManagerView, filterData);
		windowManager.showWindow(maintenanceTypeManagerView);
	}

	public void showMaintenanceStatusFormView(EventBus globalEventBus, MaintenanceStatus maintenanceStatus) {
		EventBus localEventBus = new EventBus();
		MaintenanceStatusFormViewImpl maintenanceStatusFormView = new MaintenanceStatusFormViewImpl(localEventBus, proxyViewData);
		new MaintenanceStatusFormPresenter(globalEventBus, localEventBus, proxyData, maintenanceStatusFormView, maintenanceStatus);
		windowManager.showWindow(maintenanceStatusFormView);
	}

	public void showMaintenanceStatusManagerView(EventBus globalEventBus, MaintenanceStatus filterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceStatusManagerViewImpl maintenanceStatusManagerView = new MaintenanceStatusManagerViewImpl(localEventBus, proxyViewData);
		new MaintenanceStatusManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceStatusManagerView, filterData);
		windowManager.showWindow(maintenanceStatusManagerView);
	}

	public void showMaintenancePlanningView(EventBus globalEventBus, VMaintenanceTask maintenanceTaskFilterData, VMaintenanceTask maintenanceTaskData) {
		EventBus localEventBus = new EventBus();
		MaintenancePlanningViewImpl view = new MaintenancePlanningViewImpl(localEventBus, proxyViewData);
		new MaintenancePlanningPresenter(globalEventBus, localEventBus, proxyData, view, maintenanceTaskFilterData,
				maintenanceTaskData);
		windowManager.showWindow(localEventBus, view, new MaintenanceEvents.MaintenancePlanningViewCloseEvent());
	}

	public void showMaintenanceTaskFormView(EventBus globalEventBus, MaintenanceTask maintenanceTask) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskFormViewImpl view = new MaintenanceTaskFormViewImpl(localEventBus, proxyViewData);
		new MaintenanceTaskFormPresenter(globalEventBus, localEventBus, proxyData, view, maintenanceTask);
		windowManager.showWindow(localEventBus, view, new MaintenanceEvents.MaintenanceTaskFormViewCloseEvent());
	}

	public void showCranePlannerStatusFormView(EventBus globalEventBus, NnajaveStatus nnajaveStatus) {
		EventBus localEventBus = new EventBus();
		CranePlannerStatusFormViewImpl cranePlannerStatusFormView = new CranePlannerStatusFormViewImpl(localEventBus,
				proxyViewData);
		new CranePlannerStatusFormPresenter(globalEventBus, localEventBus, proxyData, cranePlannerStatusFormView,
				nnajaveStatus);
		windowManager.showWindow(cranePlannerStatusFormView);
	}

	public void showCranePlannerStatusManagerView(EventBus globalEventBus, NnajaveStatus filterData) {
		EventBus localEventBus = new EventBus();
		CranePlannerStatusManagerViewImpl cranePlannerStatusManagerView = new CranePlannerStatusManagerViewImpl(
				localEventBus, proxyViewData);
		new CranePlannerStatusManagerPresenter(globalEventBus, localEventBus, proxyData, cranePlannerStatusManagerView,
				filterData);
		windowManager.showWindow(cranePlannerStatusManagerView);
	}

	public void showContractUpgradeFormView(EventBus globalEventBus, ContractUpgradeData contractUpgradeData) {
		EventBus localEventBus = new EventBus();
		ContractUpgradeFormViewImpl view = new ContractUpgradeFormViewImpl(localEventBus, proxyViewData);
		new ContractUpgradeFormPresenter(globalEventBus, localEventBus, proxyData, view, contractUpgradeData);
		windowManager.showWindow(view);
	}

	public void showChecklistTypeFormView(EventBus globalEventBus, ChecklistType checklistType) {
		EventBus localEventBus = new EventBus();
		ChecklistTypeFormViewImpl checklistTypeFormView = new ChecklistTypeFormViewImpl(localEventBus, proxyViewData);
		new ChecklistTypeFormPresenter(globalEventBus, localEventBus, proxyData, checklistTypeFormView, checklistType);
		windowManager.showWindow(checklistTypeFormView);
	}

	public void showChecklistTypeManagerView(EventBus globalEventBus, ChecklistType filterData) {
		EventBus localEventBus = new EventBus();
		ChecklistTypeManagerViewImpl checklistTypeManagerView = new ChecklistTypeManagerViewImpl(localEventBus, proxyViewData);
		new ChecklistTypeManagerPresenter(globalEventBus, localEventBus, proxyData, checklistTypeManagerView, filterData);
		windowManager.showWindow(checklistTypeManagerView);
	}

	public void showChecklistFormView(EventBus globalEventBus, Checklist checklist) {
		EventBus localEventBus = new EventBus();
		ChecklistFormViewImpl checklistFormView = new ChecklistFormViewImpl(localEventBus, proxyViewData);
		new ChecklistFormPresenter(globalEventBus, localEventBus, proxyData, checklistFormView, checklist);
		windowManager.showWindow(checklistFormView);
	}

	public void showChecklistManagerView(EventBus globalEventBus, VChecklist filterData) {
		EventBus localEventBus = new EventBus();
		ChecklistManagerViewImpl checklistManagerView = new ChecklistManagerViewImpl(localEventBus, proxyViewData);
		new ChecklistManagerPresenter(globalEventBus, localEventBus, proxyData, checklistManagerView, filterData);
		windowManager.showWindow(checklistManagerView);
	}

	public ChecklistSearchPresenter showChecklistSearchView(EventBus globalEventBus, VChecklist filterData) {
		EventBus localEventBus = new EventBus();
		ChecklistSearchViewImpl checklistSearchView = new ChecklistSearchViewImpl(localEventBus, proxyViewData);
		ChecklistSearchPresenter checklistSearchPresenter = new ChecklistSearchPresenter(globalEventBus, localEventBus, proxyData, checklistSearchView, filterData);
		windowManager.showWindow(checklistSearchView);
		return checklistSearchPresenter;
	}

	public void showDataExportCodelistFormView(EventBus globalEventBus, NndataExport nndataExport) {
		EventBus localEventBus = new EventBus();
		DataExportCodelistFormViewImpl dataExportCodelistFormView = new DataExportCodelistFormViewImpl(localEventBus, proxyViewData);
		new DataExportCodelistFormPresenter(globalEventBus, localEventBus, proxyData, dataExportCodelistFormView, nndataExport);
		windowManager.showWindow(dataExportCodelistFormView);
	}

	public void showDataExportCodelistManagerView(EventBus globalEventBus, VNndataExport filterData) {
		EventBus localEventBus = new EventBus();
		DataExportCodelistManagerViewImpl dataExportCodelistManagerView = new DataExportCodelistManagerViewImpl(localEventBus, proxyViewData);
		new DataExportCodelistManagerPresenter(globalEventBus, localEventBus, proxyData, dataExportCodelistManagerView, filterData);
		windowManager.showWindow(dataExportCodelistManagerView);
	}

	public void showDataExportFormView(EventBus globalEventBus, NndataExport nndataExport) {
		EventBus localEventBus = new EventBus();
		DataExportFormViewImpl dataExportFormView = new DataExportFormViewImpl(localEventBus, proxyViewData);
		new DataExportFormPresenter(globalEventBus, localEventBus, proxyData, dataExportFormView, nndataExport);
		windowManager.showWindow(dataExportFormView);
	}

	public void showDepartmentMaterialGroupView(EventBus globalEventBus, DepartmentMaterialGroup departmentMaterialGroup) {
		EventBus localEventBus = new EventBus();
		DepartmentMaterialGroupViewImpl departmentMaterialGroupView = new DepartmentMaterialGroupViewImpl(localEventBus, proxyViewData);
		new DepartmentMaterialGroupPresenter(globalEventBus, localEventBus, proxyData, departmentMaterialGroupView, departmentMaterialGroup);
		windowManager.showWindow(departmentMaterialGroupView);
	}

	public void showCharterStatusFormView(EventBus globalEventBus, CharterStatus charterStatus) {
		EventBus localEventBus = new EventBus();
		CharterStatusFormViewImpl charterStatusFormView = new CharterStatusFormViewImpl(localEventBus, proxyViewData);
		new CharterStatusFormPresenter(globalEventBus, localEventBus, proxyData, charterStatusFormView, charterStatus);
		windowManager.showWindow(charterStatusFormView);
	}

	public void showCharterStatusManagerView(EventBus globalEventBus, CharterStatus filterData) {
		EventBus localEventBus = new EventBus();
		CharterStatusManagerViewImpl charterStatusManagerView = new CharterStatusManagerViewImpl(localEventBus, proxyViewData);
		new CharterStatusManagerPresenter(globalEventBus, localEventBus, proxyData, charterStatusManagerView, filterData);
		windowManager.showWindow(charterStatusManagerView);
	}

	public void showServiceCodeFormView(EventBus globalEventBus, MNnstomar serviceCode) {
		EventBus localEventBus = new EventBus();
		ServiceCodeFormViewImpl serviceCodeFormView = new ServiceCodeFormViewImpl(localEventBus, proxyViewData);
		new ServiceCodeFormPresenter(globalEventBus, localEventBus, proxyData, serviceCodeFormView, serviceCode);
		windowManager.showWindow(serviceCodeFormView);
	}

	public ServiceCodeSearchPresenter showServiceCodeSearchView(EventBus globalEventBus, VMNnstomar filterData) {
		EventBus localEventBus = new EventBus();
		ServiceCodeSearchViewImpl serviceCodeSearchView = new ServiceCodeSearchViewImpl(localEventBus, proxyViewData);
		ServiceCodeSearchPresenter serviceCodeSearchPresenter = new ServiceCodeSearchPresenter(globalEventBus, localEventBus, proxyData, serviceCodeSearchView, filterData);
		windowManager.showWindow(serviceCodeSearchView);
		return serviceCodeSearchPresenter;
	}

	public void showServiceCodeManagerView(EventBus globalEventBus, VMNnstomar filterData) {
		EventBus localEventBus = new EventBus();
		ServiceCodeManagerViewImpl serviceCodeManagerView = new ServiceCodeManagerViewImpl(localEventBus, proxyViewData);
		new ServiceCodeManagerPresenter(globalEventBus, localEventBus, proxyData, serviceCodeManagerView, filterData);
		windowManager.showWindow(serviceCodeManagerView);
	}

	public void showContractCancelFormView(EventBus globalEventBus, ContractCancelData contractCancelData) {
		EventBus localEventBus = new EventBus();
		ContractCancelFormViewImpl view = new ContractCancelFormViewImpl(localEventBus, proxyViewData);
		new ContractCancelFormPresenter(globalEventBus, localEventBus, proxyData, view, contractCancelData);
		windowManager.showWindow(view);
	}

	public void showWorkTypeManagerView(EventBus globalEventBus, Tipservis filterData) {
		EventBus localEventBus = new EventBus();
		WorkTypeManagerViewImpl view = new WorkTypeManagerViewImpl(localEventBus, proxyViewData);
		new WorkTypeManagerPresenter(globalEventBus, localEventBus, proxyData, view, filterData);
		windowManager.showWindow(view);
	}

	public void showWorkTypeFormView(EventBus globalEventBus, Tipservis tipservis) {
		EventBus localEventBus = new EventBus();
		WorkTypeFormViewImpl view = new WorkTypeFormViewImpl(localEventBus, proxyViewData);
		new WorkTypeFormPresenter(globalEventBus, localEventBus, proxyData, view, tipservis);
		windowManager.showWindow(view);
    }

	public MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(EventBus globalEventBus, VMaintenanceTask filterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskSearchViewImpl maintenanceTaskSearchView = new MaintenanceTaskSearchViewImpl(localEventBus, proxyViewData);
		MaintenanceTaskSearchPresenter maintenanceTaskSearchPresenter = new MaintenanceTaskSearchPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskSearchView, filterData);
		windowManager.showWindow(maintenanceTaskSearchView);
		return maintenanceTaskSearchPresenter;
	}

	public void showMaintenanceTaskManagerView(EventBus globalEventBus, VMaintenanceTask maintanceTaskfilterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskManagerViewImpl maintenanceManagerTaskView = new MaintenanceTaskManagerViewImpl(localEventBus, proxyViewData);
		new MaintenanceTaskManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceManagerTaskView, maintanceTaskfilterData);
		windowManager.showWindow(localEventBus, maintenanceManagerTaskView, new MaintenanceEvents.MaintenanceTaskManagerCloseViewEvent());
	}

	/** Click options for a selected FbOrderDetail */
	public void showFbOrderDetailClickOptionsView(EventBus globalEventBus, FbOrderDetail fbOrderDetail) {
		EventBus localEventBus = new EventBus();
		FbOrderDetailClickOptionsViewImpl viewImpl = new FbOrderDetailClickOptionsViewImpl(localEventBus, proxyViewData);
		new FbOrderDetailClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrderDetail);
		windowManager.showWindow(viewImpl);
	}

	/** Form for FbPriceListSpecial */
	public void showFbPriceListSpecialFormView(EventBus globalEventBus, FbPriceListSpecial fbPriceListSpecial) {
		EventBus localEventBus = new EventBus();
		FbPriceListSpecialFormViewImpl viewImpl = new FbPriceListSpecialFormViewImpl(localEventBus, proxyViewData);
		new FbPriceListSpecialFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbPriceListSpecial);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for FbPriceListSpecial */
	public void showFbPriceListSpecialManagerView(EventBus globalEventBus, VFbPriceListSpecial fbPriceListSpecialFilterData) {
		EventBus localEventBus = new EventBus();
		FbPriceListSpecialManagerViewImpl viewImpl = new FbPriceListSpecialManagerViewImpl(localEventBus, proxyViewData);
		new FbPriceListSpecialManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbPriceListSpecialFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Click options for a selected warehouse SDokument (VSDokument) */
	public void showWarehouseDocumentClickOptionsView(EventBus globalEventBus, VSDokument dokument) {
		EventBus localEventBus = new EventBus();
		WarehouseDocumentClickOptionsViewImpl viewImpl = new WarehouseDocumentClickOptionsViewImpl(localEventBus, proxyViewData);
		new WarehouseDocumentClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, dokument);
		windowManager.showWindow(viewImpl);
	}

	/** Cancel a warehouse SDokument */
	public void showCancelWarehouseDocumentView(EventBus globalEventBus, SDokument dokument) {
		EventBus localEventBus = new EventBus();
		CancelWarehouseDocumentViewImpl viewImpl = new CancelWarehouseDocumentViewImpl(localEventBus, proxyViewData);
		new CancelWarehouseDocumentPresenter(globalEventBus, localEventBus, proxyData, viewImpl, dokument);
		windowManager.showWindow(viewImpl);
	}

	/** Form for owner file type (NndatotekeKupcevVrsta) */
	public void showOwnerFileTypeFormView(EventBus globalEventBus, NndatotekeKupcevVrsta nndatotekeKupcevVrsta) {
		EventBus localEventBus = new EventBus();
		OwnerFileTypeFormViewImpl viewImpl = new OwnerFileTypeFormViewImpl(localEventBus, proxyViewData);
		new OwnerFileTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nndatotekeKupcevVrsta);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for owner file types (NndatotekeKupcevVrsta) */
	public void showOwnerFileTypeManagerView(EventBus globalEventBus, NndatotekeKupcevVrsta nndatotekeKupcevVrstaOwnerFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerFileTypeManagerViewImpl viewImpl = new OwnerFileTypeManagerViewImpl(localEventBus, proxyViewData);
		new OwnerFileTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nndatotekeKupcevVrstaOwnerFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Form for preferred side (NnpreferredSide) */
	public void showPreferredSideFormView(EventBus globalEventBus, NnpreferredSide nnpreferredSide) {
		EventBus localEventBus = new EventBus();
		PreferredSideFormViewImpl viewImpl = new PreferredSideFormViewImpl(localEventBus, proxyViewData);
		new PreferredSideFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpreferredSide);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for preferred side (NnpreferredSide) */
	public void showPreferredSideManagerView(EventBus globalEventBus, NnpreferredSide nnpreferredSideFilterData) {
		EventBus localEventBus = new EventBus();
		PreferredSideManagerViewImpl viewImpl = new PreferredSideManagerViewImpl(localEventBus, proxyViewData);
		new PreferredSideManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpreferredSideFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Command */
	public void showCommandFormView(EventBus globalEventBus, Command command) {
		EventBus localEventBus = new EventBus();
		CommandFormViewImpl viewImpl = new CommandFormViewImpl(localEventBus, proxyViewData);
		new CommandFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, command);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Command */
	public void showCommandManagerView(EventBus globalEventBus, Command commandFilterData) {
		EventBus localEventBus = new EventBus();
		CommandManagerViewImpl viewImpl = new CommandManagerViewImpl(localEventBus, proxyViewData);
		new CommandManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, commandFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Quick options for owner account (VRacuniKupcev) */
	public void showOwnerAccountQuickOptionsView(EventBus globalEventBus, VRacuniKupcev racuniKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerAccountQuickOptionsViewImpl viewImpl = new OwnerAccountQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerAccountQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, racuniKupcev);
		windowManager.showWindow(viewImpl);
	}

	/** Quick options for owner credit card (VKupciCreditCard) */
	public void showOwnerCreditCardQuickOptionsView(EventBus globalEventBus, VKupciCreditCard kupciCreditCard) {
		EventBus localEventBus = new EventBus();
		OwnerCreditCardQuickOptionsViewImpl viewImpl = new OwnerCreditCardQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerCreditCardQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciCreditCard);
		windowManager.showWindow(viewImpl);
	}

	/** Crane click options for a selected VNajave */
	public void showCraneClickOptionsView(EventBus globalEventBus, VNajave vNajave) {
		EventBus localEventBus = new EventBus();
		CraneClickOptionsViewImpl viewImpl = new CraneClickOptionsViewImpl(localEventBus, proxyViewData);
		new CraneClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, vNajave);
		windowManager.showWindow(viewImpl);
	}

	/** CRM options for a list of owners (VKupci) */
	public void showOwnerCRMOptionsView(EventBus globalEventBus, List<VKupci> owners) {
		EventBus localEventBus = new EventBus();
		OwnerCRMOptionsViewImpl viewImpl = new OwnerCRMOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerCRMOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, owners);
		windowManager.showWindow(viewImpl);
	}

	/** Form for ServiceFee */
	public void showServiceFeeFormView(EventBus globalEventBus, ServiceFee serviceFee) {
		EventBus localEventBus = new EventBus();
		ServiceFeeFormViewImpl viewImpl = new ServiceFeeFormViewImpl(localEventBus, proxyViewData);
		new ServiceFeeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceFee);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for ServiceFee */
	public void showServiceFeeManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ServiceFeeManagerViewImpl viewImpl = new ServiceFeeManagerViewImpl(localEventBus, proxyViewData);
		new ServiceFeeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Nngrusto */
	public void showNngrustoFormView(EventBus globalEventBus, Nngrusto nngrusto) {
		EventBus localEventBus = new EventBus();
		NngrustoFormViewImpl viewImpl = new si.galsavo.mmweb.views.service.group.NngrustoFormViewImpl(localEventBus, proxyViewData);
		new NngrustoFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nngrusto);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Nngrusto */
	public void showNngrustoManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		NngrustoManagerViewImpl viewImpl = new si.galsavo.mmweb.views.service.group.NngrustoManagerViewImpl(localEventBus, proxyViewData);
		new NngrustoManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Nngrusto1 */
	public void showNngrusto1FormView(EventBus globalEventBus, Nngrusto1 nngrusto1) {
		EventBus localEventBus = new EventBus();
		Nngrusto1FormViewImpl viewImpl = new Nngrusto1FormViewImpl(localEventBus, proxyViewData);
		new Nngrusto1FormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nngrusto1);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Nngrusto1 */
	public void showNngrusto1ManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		Nngrusto1ManagerViewImpl viewImpl = new Nngrusto1ManagerViewImpl(localEventBus, proxyViewData);
		new Nngrusto1ManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Nngrusto2 */
	public void showNngrusto2FormView(EventBus globalEventBus, Nngrusto2 nngrusto2) {
		EventBus localEventBus = new EventBus();
		Nngrusto2FormViewImpl viewImpl = new Nngrusto2FormViewImpl(localEventBus, proxyViewData);
		new Nngrusto2FormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nngrusto2);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Nngrusto2 */
	public void showNngrusto2ManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		Nngrusto2ManagerViewImpl viewImpl = new Nngrusto2ManagerViewImpl(localEventBus, proxyViewData);
		new Nngrusto2ManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Nholiday */
	public void showNholidayFormView(EventBus globalEventBus, Nholiday nholiday) {
		EventBus localEventBus = new EventBus();
		NholidayFormViewImpl viewImpl = new NholidayFormViewImpl(localEventBus, proxyViewData);
		new NholidayFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nholiday);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Nholiday */
	public void showNholidayManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		NholidayManagerViewImpl viewImpl = new NholidayManagerViewImpl(localEventBus, proxyViewData);
		new NholidayManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for WaitlistType */
	public void showWaitlistTypeFormView(EventBus globalEventBus, WaitlistType waitlistType) {
		EventBus localEventBus = new EventBus();
		WaitlistTypeFormViewImpl viewImpl = new WaitlistTypeFormViewImpl(localEventBus, proxyViewData);
		new WaitlistTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlistType);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for WaitlistType */
	public void showWaitlistTypeManagerView(EventBus globalEventBus, WaitlistType waitlistTypeFilterData) {
		EventBus localEventBus = new EventBus();
		WaitlistTypeManagerViewImpl viewImpl = new WaitlistTypeManagerViewImpl(localEventBus, proxyViewData);
		new WaitlistTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlistTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Waitlist */
	public void showWaitlistFormView(EventBus globalEventBus, Waitlist waitlist) {
		EventBus localEventBus = new EventBus();
		WaitlistFormViewImpl viewImpl = new WaitlistFormViewImpl(localEventBus, proxyViewData);
		new WaitlistFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlist);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Waitlist */
	public void showWaitlistManagerView(EventBus globalEventBus, VWaitlist waitlistFilterData) {
		EventBus localEventBus = new EventBus();
		WaitlistManagerViewImpl viewImpl = new WaitlistManagerViewImpl(localEventBus, proxyViewData);
		new WaitlistManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlistFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Sample creation form (MVzorciPs) */
	public void showSampleCreateFormView(EventBus globalEventBus, MVzorciPs sample) {
		EventBus localEventBus = new EventBus();
		SampleCreateFormViewImpl viewImpl = new SampleCreateFormViewImpl(localEventBus, proxyViewData);
		new SampleCreateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sample);
		windowManager.showWindow(viewImpl);
	}

	/** Service template search view (VServiceTemplate); returns the presenter */
	public ServiceTemplateSearchPresenter showServiceTemplateSearchView(EventBus globalEventBus, VServiceTemplate serviceTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceTemplateSearchViewImpl viewImpl = new ServiceTemplateSearchViewImpl(localEventBus, proxyViewData);
		ServiceTemplateSearchPresenter presenter = new ServiceTemplateSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceTemplateFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	/** Form for MPriceList */
	public void showMPriceListFormView(EventBus globalEventBus, MPriceList mPriceList) {
		EventBus localEventBus = new EventBus();
		MPriceListFormViewImpl viewImpl = new MPriceListFormViewImpl(localEventBus, proxyViewData);
		new MPriceListFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mPriceList);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for MPriceList */
	public void showMPriceListManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MPriceListManagerViewImpl viewImpl = new MPriceListManagerViewImpl(localEventBus, proxyViewData);
		new MPriceListManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Selection table for MPriceList */
	public void showMPriceListSelectionTableView(EventBus globalEventBus, MPriceList mPriceListFilterData) {
		EventBus localEventBus = new EventBus();
		MPriceListSelectionTableViewImpl viewImpl = new MPriceListSelectionTableViewImpl(localEventBus, proxyViewData);
		new MPriceListSelectionTablePresenter(globalEventBus, localEventBus, proxyData, viewImpl, mPriceListFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showDuplicateCheckFormView(EventBus globalEventBus, DuplicateCheck duplicateCheck) {
		final EventBus localEventBus = new EventBus();
		final DuplicateCheckFormViewImpl duplicateCheckFormViewImpl = new DuplicateCheckFormViewImpl(localEventBus, proxyViewData);
		new DuplicateCheckFormPresenter(globalEventBus, localEventBus, proxyData, duplicateCheckFormViewImpl, duplicateCheck);
		windowManager.showWindow(duplicateCheckFormViewImpl);
	}
	
	public void showDuplicateCheckManagerView(EventBus globalEventBus, DuplicateCheck duplicateCheckFilterData) {
		final EventBus localEventBus = new EventBus();
		final DuplicateCheckManagerViewImpl duplicateCheckManagerViewImpl = new DuplicateCheckManagerViewImpl(localEventBus, proxyViewData);
		new DuplicateCheckManagerPresenter(globalEventBus, localEventBus, proxyData, duplicateCheckManagerViewImpl, duplicateCheckFilterData);
		windowManager.showWindow(duplicateCheckManagerViewImpl);
	}
	
	public void showDuplicateCheckFieldFormView(EventBus globalEventBus, DuplicateCheckField duplicateCheckField) {
		final EventBus localEventBus = new EventBus();
		final DuplicateCheckFieldFormViewImpl duplicateCheckFieldFormViewImpl = new DuplicateCheckFieldFormViewImpl(localEventBus, proxyViewData);
		new DuplicateCheckFieldFormPresenter(globalEventBus, localEventBus, proxyData, duplicateCheckFieldFormViewImpl, duplicateCheckField);
		windowManager.showWindow(duplicateCheckFieldFormViewImpl);
	}
	
	public void showReservationCharterManagerView(EventBus globalEventBus, VRezervacije rezervacijeFilterData) {
		final EventBus localEventBus = new EventBus();
		final ReservationCharterManagerViewImpl reservationCharterManagerViewImpl = new ReservationCharterManagerViewImpl(localEventBus, proxyViewData);
		new ReservationCharterManagerPresenter(globalEventBus, localEventBus, proxyData, reservationCharterManagerViewImpl, rezervacijeFilterData);
		windowManager.showWindow(reservationCharterManagerViewImpl);
	}
	
	public void showReservationCharterQuickOptionsView(EventBus globalEventBus, Long idRezervacije) {
		final EventBus localEventBus = new EventBus();
		final ReservationCharterQuickOptionsViewImpl reservationCharterQuickOptionsViewImpl = new ReservationCharterQuickOptionsViewImpl(localEventBus, proxyViewData);
		final ReservationCharterQuickOptionsPresenter rqoPresenter = new ReservationCharterQuickOptionsPresenter(globalEventBus, localEventBus,
				proxyData, reservationCharterQuickOptionsViewImpl, idRezervacije);
		windowManager.showWindow(reservationCharterQuickOptionsViewImpl);
		rqoPresenter.closeViewIfNoOptionIsVisible();
	}
	
	public void showNcardReaderFormView(EventBus globalEventBus, NcardReader ncardReader) {
		final EventBus localEventBus = new EventBus();
		final NcardReaderFormViewImpl ncardReaderFormViewImpl = new NcardReaderFormViewImpl(localEventBus, proxyViewData);
		new NcardReaderFormPresenter(globalEventBus, localEventBus, proxyData, ncardReaderFormViewImpl, ncardReader);
		windowManager.showWindow(ncardReaderFormViewImpl);
	}
	
	public void showNcardReaderManagerView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final NcardReaderManagerViewImpl ncardReaderManagerViewImpl = new NcardReaderManagerViewImpl(localEventBus, proxyViewData);
		new NcardReaderManagerPresenter(globalEventBus, localEventBus, proxyData, ncardReaderManagerViewImpl);
		windowManager.showWindow(ncardReaderManagerViewImpl);
	}
	
	public void showFobReaderFormView(EventBus globalEventBus, Nuser nuser) {
		final EventBus localEventBus = new EventBus();
		final FobReaderFormViewImpl fobReaderFormViewImpl = new FobReaderFormViewImpl(localEventBus, proxyViewData);
		new FobReaderFormPresenter(globalEventBus, localEventBus, proxyData, fobReaderFormViewImpl, nuser);
		windowManager.showWindow(fobReaderFormViewImpl);
	}

	public void showBerthIncomeInstrManagerView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final BerthIncomeInstrManagerViewImpl berthIncomeInstrManagerViewImpl = new BerthIncomeInstrManagerViewImpl(localEventBus, proxyViewData);
		new BerthIncomeInstrManagerPresenter(globalEventBus, localEventBus, proxyData, berthIncomeInstrManagerViewImpl);
		windowManager.showWindow(berthIncomeInstrManagerViewImpl);
	}
	
	public void showBerthIncomeInstrFormView(EventBus globalEventBus, BerthIncomeInstr berthIncomeInstr) {
		final EventBus localEventBus = new EventBus();
		final BerthIncomeInstrFormViewImpl berthIncomeInstrFormViewImpl = new BerthIncomeInstrFormViewImpl(localEventBus, proxyViewData);
		new BerthIncomeInstrFormPresenter(globalEventBus, localEventBus, proxyData, berthIncomeInstrFormViewImpl, berthIncomeInstr);
		windowManager.showWindow(berthIncomeInstrFormViewImpl);
	}
	
	public void showServiceCheckFormView(EventBus globalEventBus, List<MStoritve> services) {
		final EventBus localEventBus = new EventBus();
		final ServiceCheckFormViewImpl serviceCheckFormViewImpl = new ServiceCheckFormViewImpl(localEventBus, proxyViewData);
		new ServiceCheckFormPresenter(globalEventBus, localEventBus, proxyData, serviceCheckFormViewImpl, services);
	}
	
	public void showOwnerSelectView(EventBus globalEventBus, Long idKupca, String caption) {
		final EventBus localEventBus = new EventBus();
		final OwnerSelectFormViewImpl ownerSelectFormViewImpl = new OwnerSelectFormViewImpl(localEventBus, proxyViewData);
		new OwnerSelectFormPresenter(globalEventBus, localEventBus, proxyData, ownerSelectFormViewImpl, idKupca, caption);
		windowManager.showWindow(ownerSelectFormViewImpl);
	}
	
	public void showBerthTypeManagerView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final BerthTypeManagerViewImpl berthTypeManagerViewImpl = new BerthTypeManagerViewImpl(localEventBus, proxyViewData);
		new BerthTypeManagerPresenter(globalEventBus, localEventBus, proxyData, berthTypeManagerViewImpl);
		windowManager.showWindow(berthTypeManagerViewImpl);
	}
	
	public void showBerthTypeFormView(EventBus globalEventBus, NnprivezType nnprivezType) {
		final EventBus localEventBus = new EventBus();
		final BerthTypeFormViewImpl berthTypeFormViewImpl = new BerthTypeFormViewImpl(localEventBus, proxyViewData);
		new BerthTypeFormPresenter(globalEventBus, localEventBus, proxyData, berthTypeFormViewImpl, nnprivezType);
		windowManager.showWindow(berthTypeFormViewImpl);
	}
	
	public void showFileSystemDataTransferFormView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final FileSystemDataTransferFormViewImpl fileSystemDataTransferFormViewImpl = new FileSystemDataTransferFormViewImpl(localEventBus, proxyViewData);
		new FileSystemDataTransferFormPresenter(globalEventBus, localEventBus, proxyData, fileSystemDataTransferFormViewImpl);
		windowManager.showWindow(fileSystemDataTransferFormViewImpl);
	}
	
	public void showPersonManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, VOsebe personFilterData) {
		final EventBus localEventBus = new EventBus();
		final PersonManagerViewImpl personManagerViewImpl = new PersonManagerViewImpl(localEventBus, proxyViewData);
		new PersonManagerPresenter(globalEventBus, localEventBus, proxyData, personManagerViewImpl, showConfirmSelectionOption, personFilterData);
		windowManager.showWindow(personManagerViewImpl);
	}
	
	public void showPersonFormView(EventBus globalEventBus, Osebe person) {
		final EventBus localEventBus = new EventBus();
		final PersonFormViewImpl personFormViewImpl = new PersonFormViewImpl(localEventBus, proxyViewData);
		new PersonFormPresenter(globalEventBus, localEventBus, proxyData, personFormViewImpl, person);
		windowManager.showWindow(personFormViewImpl);
	}
	
	public void showRegistrationManagerView(EventBus globalEventBus, VPrijave regFilterData) {
		final EventBus localEventBus = new EventBus();
		final RegistrationManagerViewImpl registrationManagerViewImpl = new RegistrationManagerViewImpl(localEventBus, proxyViewData);
		new RegistrationManagerPresenter(globalEventBus, localEventBus, proxyData, registrationManagerViewImpl, regFilterData);
		windowManager.showWindow(registrationManagerViewImpl);
	}
	
	public void showRegistrationSearchView(EventBus globalEventBus, VPrijave regFilterData) {
		final EventBus localEventBus = new EventBus();
		final RegistrationSearchViewImpl registrationSearchViewImpl = new RegistrationSearchViewImpl(localEventBus, proxyViewData);
		new RegistrationSearchPresenter(globalEventBus, localEventBus, proxyData, registrationSearchViewImpl, regFilterData);
		windowManager.showWindow(registrationSearchViewImpl);
	}
	
	public void showRegistrationFormView(EventBus globalEventBus, Prijave registration) {
		final EventBus localEventBus = new EventBus();
		final RegistrationFormViewImpl registrationFormViewImpl = new RegistrationFormViewImpl(localEventBus, proxyViewData);
		new RegistrationFormPresenter(globalEventBus, localEventBus, proxyData, registrationFormViewImpl, registration);
		windowManager.showWindow(registrationFormViewImpl);
	}
	
	public void showExportToAjpesFormFiew(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final ExportToAjpesFormViewImpl exportToAjpesFormViewImpl = new ExportToAjpesFormViewImpl(localEventBus, proxyViewData);
		new ExportToAjpesFormPresenter(globalEventBus, localEventBus, proxyData, exportToAjpesFormViewImpl);
		windowManager.showWindow(exportToAjpesFormViewImpl);
	}
	
	public void showSubuserManagerView(EventBus globalEventBus, Nuser user, VNuser userFilterData) {
		final EventBus localEventBus = new EventBus();
		final SubuserManagerViewImpl subuserManagerViewImpl = new SubuserManagerViewImpl(localEventBus, proxyViewData);
		new SubuserManagerPresenter(globalEventBus, localEventBus, proxyData, subuserManagerViewImpl, user, userFilterData);
		windowManager.showWindow(subuserManagerViewImpl);
	}
	
	public void showUserLogManagerView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final UserLogManagerViewImpl userLogManagerViewImpl = new UserLogManagerViewImpl(localEventBus, proxyViewData);
		new UserLogManagerPresenter(globalEventBus, localEventBus, proxyData, userLogManagerViewImpl);
		windowManager.showWindow(userLogManagerViewImpl);
	}
	
	public void showCheckoutFormView(EventBus globalEventBus, Prijave registration) {
		final EventBus localEventBus = new EventBus();
		final CheckoutFormViewImpl checkoutFormViewImpl = new CheckoutFormViewImpl(localEventBus, proxyViewData);
		new CheckoutFormPresenter(globalEventBus, localEventBus, proxyData, checkoutFormViewImpl, registration);
		windowManager.showWindow(checkoutFormViewImpl);
	}
	
	public void showPaymentApplyFormView(EventBus globalEventBus, List<VSaldkont> applyList) {
		final EventBus localEventBus = new EventBus();
		final PaymentApplyFormViewImpl paymentApplyFormViewImpl = new PaymentApplyFormViewImpl(localEventBus, proxyViewData);
		new PaymentApplyFormPresenter(globalEventBus, localEventBus, proxyData, paymentApplyFormViewImpl, applyList);
		windowManager.showWindow(paymentApplyFormViewImpl);
	}
	
	public void showTaxRateMaterialManagerView(EventBus globalEventBus, SArtikliDavek sdavekFilterData) {
		final EventBus localEventBus = new EventBus();
		final TaxRateMaterialManagerViewImpl taxRateMaterialManagerViewImpl = new TaxRateMaterialManagerViewImpl(localEventBus, proxyViewData);
		new TaxRateMaterialManagerPresenter(globalEventBus, localEventBus, proxyData, taxRateMaterialManagerViewImpl, sdavekFilterData);
		windowManager.showWindow(taxRateMaterialManagerViewImpl);
	}
	
	public void showTaxRateMaterialFormView(EventBus globalEventBus, SArtikliDavek davek) {
		final EventBus localEventBus = new EventBus();
		final TaxRateMaterialFormViewImpl taxRateMaterialFormViewImpl = new TaxRateMaterialFormViewImpl(localEventBus, proxyViewData);
		new TaxRateMaterialFormPresenter(globalEventBus, localEventBus, proxyData, taxRateMaterialFormViewImpl, davek);
		windowManager.showWindow(taxRateMaterialFormViewImpl);
	}
	
	public void showTaxRateServiceManagerView(EventBus globalEventBus, MNnstomarDavek sdavekFilterData) {
		final EventBus localEventBus = new EventBus();
		final TaxRateServiceManagerViewImpl taxRateServiceManagerViewImpl = new TaxRateServiceManagerViewImpl(localEventBus, proxyViewData);
		new TaxRateServiceManagerPresenter(globalEventBus, localEventBus, proxyData, taxRateServiceManagerViewImpl, sdavekFilterData);
		windowManager.showWindow(taxRateServiceManagerViewImpl);
	}
	
	public void showTaxRateServiceFormView(EventBus globalEventBus, MNnstomarDavek davek) {
		final EventBus localEventBus = new EventBus();
		final TaxRateServiceFormViewImpl taxRateServiceFormViewImpl = new TaxRateServiceFormViewImpl(localEventBus, proxyViewData);
		new TaxRateServiceFormPresenter(globalEventBus, localEventBus, proxyData, taxRateServiceFormViewImpl, davek);
		windowManager.showWindow(taxRateServiceFormViewImpl);
	}
	
	public void showCurrencyListManagerView(EventBus globalEventBus, Teclist recordFilterData) {
		final EventBus localEventBus = new EventBus();
		final CurrencyListManagerViewImpl currencyListManagerViewImpl = new CurrencyListManagerViewImpl(localEventBus, proxyViewData);
		new CurrencyListManagerPresenter(globalEventBus, localEventBus, proxyData, currencyListManagerViewImpl, recordFilterData);
		windowManager.showWindow(currencyListManagerViewImpl);
	}
	
	public void showCurrencyListFormView(EventBus globalEventBus, Teclist record) {
		final EventBus localEventBus = new EventBus();
		final CurrencyListFormViewImpl currencyListFormViewImpl = new CurrencyListFormViewImpl(localEventBus, proxyViewData);
		new CurrencyListFormPresenter(globalEventBus, localEventBus, proxyData, currencyListFormViewImpl, record);
		windowManager.showWindow(currencyListFormViewImpl);
	}
	
	public void showCurrencyRateManagerView(EventBus globalEventBus, VTecaj recordFilterData) {
		final EventBus localEventBus = new EventBus();
		final CurrencyRateManagerViewImpl currencyRateManagerViewImpl = new CurrencyRateManagerViewImpl(localEventBus, proxyViewData);
		new CurrencyRateManagerPresenter(globalEventBus, localEventBus, proxyData, currencyRateManagerViewImpl, recordFilterData);
		windowManager.showWindow(currencyRateManagerViewImpl);
	}
	
	public void showCurrencyRateFormView(EventBus globalEventBus, Tecaj record) {
		final EventBus localEventBus = new EventBus();
		final CurrencyRateFormViewImpl currencyRateFormViewImpl = new CurrencyRateFormViewImpl(localEventBus, proxyViewData);
		new CurrencyRateFormPresenter(globalEventBus, localEventBus, proxyData, currencyRateFormViewImpl, record);
		windowManager.showWindow(currencyRateFormViewImpl);
	}
	
	public void showQueryParameterInsertFormView(EventBus globalEventBus, Long idQuery) {
		final EventBus localEventBus = new EventBus();
		final QueryParameterInsertFormViewImpl queryParameterInsertFormViewImpl = new QueryParameterInsertFormViewImpl(localEventBus, proxyViewData);
		new QueryParameterInsertFormPresenter(globalEventBus, localEventBus, proxyData, queryParameterInsertFormViewImpl, idQuery);
		windowManager.showWindow(queryParameterInsertFormViewImpl);
	}
	
	public void showCranePlanningCreateOptionsView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final CranePlanningCreateOptionsViewImpl cranePlanningCreateOptionsViewImpl = new CranePlanningCreateOptionsViewImpl(localEventBus, proxyViewData);
		new CranePlanningCreateOptionsPresenter(globalEventBus, localEventBus, proxyData, cranePlanningCreateOptionsViewImpl);
		windowManager.showWindow(cranePlanningCreateOptionsViewImpl);
	}
	
	public void showUserQueryFormView(EventBus globalEventBus, SqlScripts sqlScripts) {
		EventBus localEventBus = new EventBus();
		UserQueryFormViewImpl viewImpl = new UserQueryFormViewImpl(localEventBus, proxyViewData);
		new UserQueryFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sqlScripts);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showUserQueryManagerView(EventBus globalEventBus, SqlScripts sqlScriptsFilterData) {
		EventBus localEventBus = new EventBus();
		UserQueryManagerViewImpl viewImpl = new UserQueryManagerViewImpl(localEventBus, proxyViewData);
		new UserQueryManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sqlScriptsFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showUserQueryReportFormView(EventBus globalEventBus, SqlScripts sqlScripts, String caption, boolean customSql) {
		EventBus localEventBus = new EventBus();
		UserQueryReportFormViewImpl viewImpl = new UserQueryReportFormViewImpl(localEventBus, proxyViewData);
		new UserQueryReportFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sqlScripts, caption, customSql);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showUserQueryResultView(EventBus globalEventBus, CustomQuerySelect resultsList, SqlScripts sqlScripts) {
		EventBus localEventBus = new EventBus();
		UserQueryResultViewImpl viewImpl = new UserQueryResultViewImpl(localEventBus, proxyViewData);
		new UserQueryResultPresenter(globalEventBus, localEventBus, proxyData, viewImpl, resultsList, sqlScripts);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showDiscountFormView(EventBus globalEventBus, Nnpopust nnpopust) {
		EventBus localEventBus = new EventBus();
		DiscountFormViewImpl viewImpl = new DiscountFormViewImpl(localEventBus, proxyViewData);
		new DiscountFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpopust);
		
		windowManager.showWindow(viewImpl);
	}

	public void showDiscountManagerView(EventBus globalEventBus, VNnpopust nnpopustFilterData) {
		EventBus localEventBus = new EventBus();
		DiscountManagerViewImpl viewImpl = new DiscountManagerViewImpl(localEventBus, proxyViewData);
		new DiscountManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpopustFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showUserAreaView(EventBus globalEventBus, Nuser user) {
		EventBus localEventBus = new EventBus();
		UserAreaViewImpl viewImpl = new UserAreaViewImpl(localEventBus, proxyViewData);
		new UserAreaPresenter(globalEventBus, localEventBus, proxyData, viewImpl, user);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPurchaseOrderFormView(EventBus globalEventBus, PurchaseOrder purchaseOrder) {
		EventBus localEventBus = new EventBus();
		PurchaseOrderFormViewImpl purchaseOrderFormViewImpl = new PurchaseOrderFormViewImpl(localEventBus, proxyViewData);
		new PurchaseOrderFormPresenter(globalEventBus, localEventBus, proxyData, purchaseOrderFormViewImpl, purchaseOrder);
		
		windowManager.showWindow(purchaseOrderFormViewImpl);
	}
	
	public void showPurchaseOrderManagerView(EventBus globalEventBus, VPurchaseOrder purchaseOrderFilterData) {
		EventBus localEventBus = new EventBus();
		PurchaseOrderManagerViewImpl viewImpl = new PurchaseOrderManagerViewImpl(localEventBus, proxyViewData);
		new PurchaseOrderManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, purchaseOrderFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPurchaseOrderQuickOptionsView(EventBus globalEventBus, VPurchaseOrder purchaseOrderSelected) {
		EventBus localEventBus = new EventBus();
		PurchaseOrderQuickOptionsViewImpl viewImpl = new PurchaseOrderQuickOptionsViewImpl(localEventBus, proxyViewData);
		new PurchaseOrderQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, purchaseOrderSelected);
		
		windowManager.showWindow(viewImpl);
	}
	
	public PurchaseDetailFormPresenter showPurchaseDetailFormView(EventBus globalEventBus, PurchaseDetail purchaseDetail) {
		EventBus localEventBus = new EventBus();
		PurchaseDetailFormViewImpl viewImpl = new PurchaseDetailFormViewImpl(localEventBus, proxyViewData);
		PurchaseDetailFormPresenter presenter = new PurchaseDetailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, purchaseDetail);
		
		windowManager.showWindow(viewImpl);
		
		return presenter;
	}
	
	public void showTimerMemoryDataManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		TimerMemoryDataManagerViewImpl viewImpl = new TimerMemoryDataManagerViewImpl(localEventBus, proxyViewData);
		new TimerMemoryDataManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showTimerMemoryDataClickOptionsView(EventBus globalEventBus, TimerMemoryData timerMemoryData) {
		EventBus localEventBus = new EventBus();
		TimerMemoryDataClickOptionsViewImpl viewImpl = new TimerMemoryDataClickOptionsViewImpl(localEventBus, proxyViewData);
		new TimerMemoryDataClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, timerMemoryData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showCreateReceiptFromPurchaseOrderView(EventBus globalEventBus, PurchaseOrder purchaseOrder) {
		EventBus localEventBus = new EventBus();
		CreateReceiptFromPurchaseOrderViewImpl viewImpl = new CreateReceiptFromPurchaseOrderViewImpl(localEventBus, proxyViewData);
		new CreateReceiptFromPurchaseOrderPresenter(globalEventBus, localEventBus, proxyData, viewImpl, purchaseOrder);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPulsView(EventBus globalEventBus, PlsMeter filterData) {
		EventBus localEventBus = new EventBus();
		MeterManagerViewImpl viewImpl = new MeterManagerViewImpl(localEventBus, proxyViewData);
		new MeterManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, filterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showMeterFormView(EventBus globalEventBus, PlsMeter meter) {
		EventBus localEventBus = new EventBus();
		MeterFormViewImpl viewImpl = new MeterFormViewImpl(localEventBus, proxyViewData);
		new MeterFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, meter);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPulsReadingsView(EventBus globalEventBus, VPlsReading filterData) {
		EventBus localEventBus = new EventBus();
		ReadingsManagerViewImpl viewImpl = new ReadingsManagerViewImpl(localEventBus, proxyViewData);
		new ReadingsManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, filterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showAttachPlsMeterFormView(EventBus globalEventBus, PlsReading reading) {
		EventBus localEventBus = new EventBus();
		AttachFormViewImpl viewImpl = new AttachFormViewImpl(localEventBus, proxyViewData);
		new AttachFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reading);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showDetachPlsMeterFormView(EventBus globalEventBus, PlsReading reading) {
		EventBus localEventBus = new EventBus();
		DetachFormViewImpl viewImpl = new DetachFormViewImpl(localEventBus, proxyViewData);
		new DetachFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reading);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPulsExportReadingsView(EventBus globalEventBus, VPlsReadingExp filterData) {
		EventBus localEventBus = new EventBus();
		ExportReadingsManagerViewImpl viewImpl = new ExportReadingsManagerViewImpl(localEventBus, proxyViewData);
		new ExportReadingsManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, filterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showVoucherQuickSearchView(EventBus globalEventBus, String id, VVoucher voucherFilterData) {
		showVoucherQuickSearchView(globalEventBus, id, voucherFilterData, false);
	}
	
	public void showVoucherQuickSearchView(EventBus globalEventBus, String id, VVoucher voucherFilterData, boolean touchMode) {
		EventBus localEventBus = new EventBus();
		VoucherQuickSearchViewImpl viewImpl = new VoucherQuickSearchViewImpl(localEventBus, proxyViewData);
		new VoucherQuickSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, id, voucherFilterData, touchMode);
		
		windowManager.showWindow(viewImpl);
	}
	
	public <T> void showCodebookFormView(EventBus globalEventBus, Class<T> targetClass, String caption, T codebookRecord, boolean isInsert, 
			List<CodebookField> codebookFields, Map<String, ListDataSource<?>> dataSourceMap) {
		EventBus localEventBus = new EventBus();
		CodebookFormViewImpl<T> viewImpl = new CodebookFormViewImpl<T>(localEventBus, proxyViewData);
		new CodebookFormPresenter<T>(globalEventBus, localEventBus, proxyData, targetClass, viewImpl, caption, codebookRecord, isInsert, codebookFields, dataSourceMap);
		
		windowManager.showWindow(viewImpl);
	}

	public <T> void showCodebookManagerView(EventBus globalEventBus, Class<T> targetClass, Supplier<T> newInstanceSupplier, String caption, 
			T codebookRecord, List<CodebookField> codebookFields, Map<String, ListDataSource<?>> dataSourceMap) {
		EventBus localEventBus = new EventBus();
		CodebookManagerViewImpl<T> viewImpl = new CodebookManagerViewImpl<T>(localEventBus, proxyViewData);
		new CodebookManagerPresenter<T>(globalEventBus, localEventBus, proxyData, targetClass, newInstanceSupplier, viewImpl, caption, codebookRecord, codebookFields, dataSourceMap);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showOwnerCRMManagerView(EventBus globalEventBus, VKupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCRMManagerViewImpl viewImpl = new OwnerCRMManagerViewImpl(localEventBus, proxyViewData);
		new OwnerCRMManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPaymentSystemPosProxyView(EventBus globalEventBus, Long idSaldkont, Long idPaymentResponse) {
		EventBus localEventBus = new EventBus();
		PaymentSystemPosProxyViewImpl viewImpl = new PaymentSystemPosProxyViewImpl(localEventBus, proxyViewData);
		new PaymentSystemPosProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idSaldkont, idPaymentResponse);
	}
	
	public void showPlanBudgetView(EventBus globalEventBus, PlanBudget planBudgetFilterData) {
		EventBus localEventBus = new EventBus();
		PlanBudgetViewImpl viewImpl = new PlanBudgetViewImpl(localEventBus, proxyViewData);
		new PlanBudgetPresenter(globalEventBus, localEventBus, proxyData, viewImpl, planBudgetFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showEventSituationAlarmView(EventBus globalEventBus, List<EventSituation> eventSituations) {
		EventBus localEventBus = new EventBus();
		EventSituationAlarmViewImpl viewImpl = new EventSituationAlarmViewImpl(localEventBus, proxyViewData);
		new EventSituationAlarmPresenter(globalEventBus, localEventBus, proxyData, viewImpl, eventSituations);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showBanknoteRegisterClosureView(EventBus globalEventBus, ZakljucekBlagajne zakljucekBlagajne) {
		EventBus localEventBus = new EventBus();
		BanknoteRegisterClosureViewImpl viewImpl = new BanknoteRegisterClosureViewImpl(localEventBus, proxyViewData);
		new BanknoteRegisterClosurePresenter(globalEventBus, localEventBus, proxyData, viewImpl, zakljucekBlagajne);
		
		windowManager.showWindow(viewImpl);
	}

	public void showServiceBerthIncomeManagerView(EventBus globalEventBus, MStorBerthIncome serviceBerthIncomeFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceBerthIncomeManagerViewImpl viewImpl = new ServiceBerthIncomeManagerViewImpl(localEventBus, proxyViewData);
		new ServiceBerthIncomeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceBerthIncomeFilterData);
		
		windowManager.showWindow(localEventBus, viewImpl, new BerthIncomeEvents.ServiceBerthIncomeManagerViewCloseEvent());
	}
	
	public void showReadingFormView(EventBus globalEventBus, VPlsReadingExp reading) {
		EventBus localEventBus = new EventBus();
		ReadingFormViewImpl viewImpl = new ReadingFormViewImpl(localEventBus, proxyViewData);
		new ReadingFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reading);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showWaitlistQuickOptionsView(EventBus globalEventBus, VWaitlist waitlist) {
		EventBus localEventBus = new EventBus();
		WaitlistQuickOptionsViewImpl viewImpl = new WaitlistQuickOptionsViewImpl(localEventBus, proxyViewData);
		new WaitlistQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlist);
		
		windowManager.showWindow(viewImpl);
	}

	public ActManagerPresenter showActManagerView(EventBus globalEventBus, VAct actFilterData) {
		EventBus localEventBus = new EventBus();
		ActManagerViewImpl viewImpl = new ActManagerViewImpl(localEventBus, proxyViewData);
		ActManagerPresenter presenter = new ActManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, actFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showAlarmReceiveQuickOptionsView(EventBus globalEventBus, VAlarmReceive alarmReceive) {
		EventBus localEventBus = new EventBus();
		AlarmReceiveQuickOptionsViewImpl viewImpl = new AlarmReceiveQuickOptionsViewImpl(localEventBus, proxyViewData);
		new AlarmReceiveQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, alarmReceive);
		windowManager.showWindow(viewImpl);
	}

	public void showAssistanceFormView(EventBus globalEventBus, Assistance assistance) {
		EventBus localEventBus = new EventBus();
		AssistanceFormViewImpl viewImpl = new AssistanceFormViewImpl(localEventBus, proxyViewData);
		new AssistanceFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, assistance);
		windowManager.showWindow(viewImpl);
	}

	public void showAssistanceTypeFormView(EventBus globalEventBus, Nnassistance assistance) {
		EventBus localEventBus = new EventBus();
		AssistanceTypeFormViewImpl viewImpl = new AssistanceTypeFormViewImpl(localEventBus, proxyViewData);
		new AssistanceTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, assistance);
		windowManager.showWindow(viewImpl);
	}

	public void showAssistanceTypeManagerView(EventBus globalEventBus, Nnassistance nnassistance) {
		EventBus localEventBus = new EventBus();
		AssistanceTypeManagerViewImpl viewImpl = new AssistanceTypeManagerViewImpl(localEventBus, proxyViewData);
		new AssistanceTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnassistance);
		windowManager.showWindow(viewImpl);
	}

	public void showAttachmentDetailQuickOptionsView(EventBus globalEventBus, Long idPriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentDetailQuickOptionsViewImpl viewImpl = new AttachmentDetailQuickOptionsViewImpl(localEventBus, proxyViewData);
		new AttachmentDetailQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idPriklj);
		windowManager.showWindow(viewImpl);
	}

	public void showAttachmentOnlineSelectionView(EventBus globalEventBus, Nnpriklj nnprikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentOnlineSelectionViewImpl viewImpl = new AttachmentOnlineSelectionViewImpl(localEventBus, proxyViewData);
		new AttachmentOnlineSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnprikljFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showAttachmentStatesView(EventBus globalEventBus, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		AttachmentStatesViewImpl viewImpl = new AttachmentStatesViewImpl(localEventBus, proxyViewData);
		new AttachmentStatesPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnlocationId);
		windowManager.showWindow(viewImpl);
	}

	public void showBatchPrintManagerView(EventBus globalEventBus, VBatchPrint batchPrintFilterData) {
		EventBus localEventBus = new EventBus();
		BatchPrintManagerViewImpl viewImpl = new BatchPrintManagerViewImpl(localEventBus, proxyViewData);
		new BatchPrintManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, batchPrintFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthClickOptionsView(EventBus globalEventBus, Class<?> callerClass, Nnprivez nnprivez) {
		EventBus localEventBus = new EventBus();
		BerthClickOptionsViewImpl viewImpl = new BerthClickOptionsViewImpl(localEventBus, proxyViewData);
		new BerthClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass, nnprivez);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthFileFormView(EventBus globalEventBus, DatotekePrivezov datotekePrivezov) {
		EventBus localEventBus = new EventBus();
		BerthFileFormViewImpl viewImpl = new BerthFileFormViewImpl(localEventBus, proxyViewData);
		new BerthFileFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePrivezov);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthFileManagerView(EventBus globalEventBus, VDatotekePrivezov datotekePrivezovFilterData) {
		EventBus localEventBus = new EventBus();
		BerthFileManagerViewImpl viewImpl = new BerthFileManagerViewImpl(localEventBus, proxyViewData);
		new BerthFileManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePrivezovFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthFormView(EventBus globalEventBus, Nnprivez nnprivez) {
		EventBus localEventBus = new EventBus();
		BerthFormViewImpl viewImpl = new BerthFormViewImpl(localEventBus, proxyViewData);
		new BerthFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnprivez);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthGeneratorView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		BerthGeneratorViewImpl viewImpl = new BerthGeneratorViewImpl(localEventBus, proxyViewData);
		new BerthGeneratorPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthGeneratorView(EventBus globalEventBus, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		BerthGeneratorViewImpl viewImpl = new BerthGeneratorViewImpl(localEventBus, proxyViewData);
		new BerthGeneratorPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnlocationId);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthIncomeLegendView(EventBus globalEventBus, BerthIncomeType berthIncomeType) {
		EventBus localEventBus = new EventBus();
		BerthIncomeLegendViewImpl viewImpl = new BerthIncomeLegendViewImpl(localEventBus, proxyViewData);
		new BerthIncomeLegendPresenter(globalEventBus, localEventBus, proxyData, viewImpl, berthIncomeType);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		BerthManagerViewImpl viewImpl = new BerthManagerViewImpl(localEventBus, proxyViewData);
		new BerthManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, showConfirmSelectionOption, nnprivezFilterData, nnpomolFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthNoteFormView(EventBus globalEventBus, Privezibelezke priveziBelezke) {
		EventBus localEventBus = new EventBus();
		BerthNoteFormViewImpl viewImpl = new BerthNoteFormViewImpl(localEventBus, proxyViewData);
		new BerthNoteFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, priveziBelezke);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthNoteManagerView(EventBus globalEventBus, VPrivezibelezke priveziBelezkeFilterData) {
		EventBus localEventBus = new EventBus();
		BerthNoteManagerViewImpl viewImpl = new BerthNoteManagerViewImpl(localEventBus, proxyViewData);
		new BerthNoteManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, priveziBelezkeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthOccupiedView(EventBus globalEventBus, Long idPlovila, Long idPogodbe) {
		EventBus localEventBus = new EventBus();
		BerthOccupiedViewImpl viewImpl = new BerthOccupiedViewImpl(localEventBus, proxyViewData);
		new BerthOccupiedPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idPlovila, idPogodbe);
		windowManager.showWindow(viewImpl);
	}

	public BerthSearchMultipleSelectViewImpl showBerthSearchMultipleSelectView(EventBus globalEventBus, Nnprivez nnprivezFilterData, Class<?> callerClass, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSearchMultipleSelectViewImpl viewImpl = new BerthSearchMultipleSelectViewImpl(localEventBus, proxyViewData);
		new BerthSearchMultipleSelectPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnprivezFilterData, callerClass, nnpomolFilterData);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public BerthSearchViewImpl showBerthSearchView(EventBus globalEventBus, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSearchViewImpl viewImpl = new BerthSearchViewImpl(localEventBus, proxyViewData);
		new BerthSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnprivezFilterData, nnpomolFilterData);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public void showBerthSelectView(EventBus globalEventBus, List<Nnprivez> lastSelectedBerthsList, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSelectViewImpl viewImpl = new BerthSelectViewImpl(localEventBus, proxyViewData);
		new BerthSelectPresenter(globalEventBus, localEventBus, proxyData, viewImpl, lastSelectedBerthsList, nnprivezFilterData, nnpomolFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthSelectionView(EventBus globalEventBus, List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSelectionViewImpl viewImpl = new BerthSelectionViewImpl(localEventBus, proxyViewData);
		new BerthSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthSubleaseFormView(EventBus globalEventBus, BerthSublease berthSublease) {
		EventBus localEventBus = new EventBus();
		BerthSubleaseFormViewImpl viewImpl = new BerthSubleaseFormViewImpl(localEventBus, proxyViewData);
		new BerthSubleaseFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, berthSublease);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthSubleaseManagerView(EventBus globalEventBus, VBerthSublease berthSubleaseFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSubleaseManagerViewImpl viewImpl = new BerthSubleaseManagerViewImpl(localEventBus, proxyViewData);
		new BerthSubleaseManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, berthSubleaseFilterData);
		windowManager.showWindow(viewImpl);
	}

	public BerthWithVesselsSearchViewImpl showBerthWithVesselsSearchView(EventBus globalEventBus, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		BerthWithVesselsSearchViewImpl viewImpl = new BerthWithVesselsSearchViewImpl(localEventBus, proxyViewData);
		new BerthWithVesselsSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnprivezFilterData, rezervacFilterData);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public void showCameraCoverageFormView(EventBus globalEventBus, CameraCoverage cameraCoverage) {
		EventBus localEventBus = new EventBus();
		CameraCoverageFormViewImpl viewImpl = new CameraCoverageFormViewImpl(localEventBus, proxyViewData);
		new CameraCoverageFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, cameraCoverage);
		windowManager.showWindow(viewImpl);
	}

	public void showCameraCoverageManagerView(EventBus globalEventBus, VCameraCoverage cameraCoverageFilterData) {
		EventBus localEventBus = new EventBus();
		CameraCoverageManagerViewImpl viewImpl = new CameraCoverageManagerViewImpl(localEventBus, proxyViewData);
		new CameraCoverageManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, cameraCoverageFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showCardIssuerFormView(EventBus globalEventBus, NncardIssuer nncardIssuer) {
		EventBus localEventBus = new EventBus();
		CardIssuerFormViewImpl viewImpl = new CardIssuerFormViewImpl(localEventBus, proxyViewData);
		new CardIssuerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nncardIssuer);
		windowManager.showWindow(viewImpl);
	}

	public void showCardIssuerManagerView(EventBus globalEventBus, NncardIssuer nncardIssuerFilterData) {
		EventBus localEventBus = new EventBus();
		CardIssuerManagerViewImpl viewImpl = new CardIssuerManagerViewImpl(localEventBus, proxyViewData);
		new CardIssuerManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nncardIssuerFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showCertificateFormView(EventBus globalEventBus, Nncertificate certificate) {
		EventBus localEventBus = new EventBus();
		CertificateFormViewImpl viewImpl = new CertificateFormViewImpl(localEventBus, proxyViewData);
		new CertificateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, certificate);
		windowManager.showWindow(viewImpl);
	}

	public void showCompanyFormView(EventBus globalEventBus, Nnfirma nnfirma) {
		EventBus localEventBus = new EventBus();
		CompanyFormViewImpl viewImpl = new CompanyFormViewImpl(localEventBus, proxyViewData);
		new CompanyFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnfirma);
		windowManager.showWindow(viewImpl);
	}

	public void showCompanyManagerView(EventBus globalEventBus, Nnfirma nnfirmaFilterData) {
		EventBus localEventBus = new EventBus();
		CompanyManagerViewImpl viewImpl = new CompanyManagerViewImpl(localEventBus, proxyViewData);
		new CompanyManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnfirmaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showConstructionMaterialFormView(EventBus globalEventBus, NnkonsMat nnkonsMat) {
		EventBus localEventBus = new EventBus();
		ConstructionMaterialFormViewImpl viewImpl = new ConstructionMaterialFormViewImpl(localEventBus, proxyViewData);
		new ConstructionMaterialFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnkonsMat);
		windowManager.showWindow(viewImpl);
	}

	public void showConstructionMaterialManagerView(EventBus globalEventBus, NnkonsMat nnkonsMatFilterData) {
		EventBus localEventBus = new EventBus();
		ConstructionMaterialManagerViewImpl viewImpl = new ConstructionMaterialManagerViewImpl(localEventBus, proxyViewData);
		new ConstructionMaterialManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnkonsMatFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showContactEmailFormView(EventBus globalEventBus, ContactEmail contactEmail) {
		EventBus localEventBus = new EventBus();
		ContactEmailFormViewImpl viewImpl = new ContactEmailFormViewImpl(localEventBus, proxyViewData);
		new ContactEmailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, contactEmail);
		windowManager.showWindow(viewImpl);
	}

	public void showContactFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ContactFormViewImpl viewImpl = new ContactFormViewImpl(localEventBus, proxyViewData);
		new ContactFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showContactFormView(EventBus globalEventBus, ContactData contactData) {
		EventBus localEventBus = new EventBus();
		ContactFormViewImpl viewImpl = new ContactFormViewImpl(localEventBus, proxyViewData);
		new ContactFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, contactData);
		windowManager.showWindow(viewImpl);
	}

	public ContactMainFormPresenter showContactMainFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ContactMainFormViewImpl viewImpl = new ContactMainFormViewImpl(localEventBus, proxyViewData);
		ContactMainFormPresenter presenter = new ContactMainFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showContactMainFormView(EventBus globalEventBus, Long idContact) {
		EventBus localEventBus = new EventBus();
		ContactMainFormViewImpl viewImpl = new ContactMainFormViewImpl(localEventBus, proxyViewData);
		new ContactMainFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idContact);
		windowManager.showWindow(viewImpl);
	}

	public ContractContactFormPresenter showContractContactFormView(EventBus globalEventBus, ContractContact contractContact) {
		EventBus localEventBus = new EventBus();
		ContractContactFormViewImpl viewImpl = new ContractContactFormViewImpl(localEventBus, proxyViewData);
		ContractContactFormPresenter presenter = new ContractContactFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, contractContact);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public ContractFormPresenter showContractFormView(EventBus globalEventBus, MPogodbe mPogodbe) {
		EventBus localEventBus = new EventBus();
		ContractFormViewImpl viewImpl = new ContractFormViewImpl(localEventBus, proxyViewData);
		ContractFormPresenter presenter = new ContractFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mPogodbe);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showContractQuickOptionsView(EventBus globalEventBus, Long idPogodbe) {
		EventBus localEventBus = new EventBus();
		ContractQuickOptionsViewImpl viewImpl = new ContractQuickOptionsViewImpl(localEventBus, proxyViewData);
		new ContractQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idPogodbe);
		windowManager.showWindow(viewImpl);
	}

	public CounterInventoryStateFormPresenter showCounterInventoryStateFormView(EventBus globalEventBus, Long nnprikljId, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		CounterInventoryStateFormViewImpl viewImpl = new CounterInventoryStateFormViewImpl(localEventBus, proxyViewData);
		windowManager.showWindow(viewImpl);
		return new CounterInventoryStateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnprikljId, idWebCall);
	}

	public CraneFormPresenter showCraneFormView(EventBus globalEventBus, Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		EventBus localEventBus = new EventBus();
		CraneFormViewImpl viewImpl = new CraneFormViewImpl(localEventBus, proxyViewData);
		CraneFormPresenter presenter = new CraneFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, najave, freeTimeCalculation, secondPairOperationProcedure);
		windowManager.showWindow(localEventBus, viewImpl, new AnnouncementEvents.CraneFormViewCloseEvent());
		return presenter;
	}

	public void showCranePlannerTypeFormView(EventBus globalEventBus, VrstaNajave vrstaNajave) {
		EventBus localEventBus = new EventBus();
		CranePlannerTypeFormViewImpl viewImpl = new CranePlannerTypeFormViewImpl(localEventBus, proxyViewData);
		new CranePlannerTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, vrstaNajave);
		windowManager.showWindow(viewImpl);
	}

	public void showCranePlannerTypeManagerView(EventBus globalEventBus, VrstaNajave vrstaNajaveFilterData) {
		EventBus localEventBus = new EventBus();
		CranePlannerTypeManagerViewImpl viewImpl = new CranePlannerTypeManagerViewImpl(localEventBus, proxyViewData);
		new CranePlannerTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, vrstaNajaveFilterData);
		windowManager.showWindow(viewImpl);
	}

	public CranePlannerTypeSearchPresenter showCranePlannerTypeSearchView(EventBus globalEventBus, VrstaNajave vrstaNajaveFilterData) {
		EventBus localEventBus = new EventBus();
		CranePlannerTypeSearchViewImpl viewImpl = new CranePlannerTypeSearchViewImpl(localEventBus, proxyViewData);
		CranePlannerTypeSearchPresenter presenter = new CranePlannerTypeSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, vrstaNajaveFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public CranePlanningPresenter showCranePlanningView(EventBus globalEventBus, VNajave najaveFilterData, VNajave najaveParamData) {
		EventBus localEventBus = new EventBus();
		CranePlanningViewImpl viewImpl = new CranePlanningViewImpl(localEventBus, proxyViewData);
		CranePlanningPresenter presenter = new CranePlanningPresenter(globalEventBus, localEventBus, proxyData, viewImpl, najaveFilterData, najaveParamData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showCraneServiceManagerView(EventBus globalEventBus, VNajaveService najaveServiceFilterData) {
		EventBus localEventBus = new EventBus();
		CraneServiceManagerViewImpl viewImpl = new CraneServiceManagerViewImpl(localEventBus, proxyViewData);
		new CraneServiceManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, najaveServiceFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showCreditLimitFormView(EventBus globalEventBus, CreditLimit creditLimit) {
		EventBus localEventBus = new EventBus();
		CreditLimitFormViewImpl viewImpl = new CreditLimitFormViewImpl(localEventBus, proxyViewData);
		new CreditLimitFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, creditLimit);
		windowManager.showWindow(viewImpl);
	}

	public void showCreditLimitManagerView(EventBus globalEventBus, VCreditLimit creditLimitFilterData) {
		EventBus localEventBus = new EventBus();
		CreditLimitManagerViewImpl viewImpl = new CreditLimitManagerViewImpl(localEventBus, proxyViewData);
		new CreditLimitManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, creditLimitFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showCustomResFormView(EventBus globalEventBus, ScCustomResource res) {
		EventBus localEventBus = new EventBus();
		CustomResFormViewImpl viewImpl = new CustomResFormViewImpl(localEventBus, proxyViewData);
		new CustomResFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, res);
		windowManager.showWindow(viewImpl);
	}

	public void showDataImportCategoryView(EventBus globalEventBus, DataImportCategory dataImportCategory) {
		EventBus localEventBus = new EventBus();
		DataImportCategoryViewImpl viewImpl = new DataImportCategoryViewImpl(localEventBus, proxyViewData);
		new DataImportCategoryPresenter(globalEventBus, localEventBus, proxyData, viewImpl, dataImportCategory);
		windowManager.showWindow(viewImpl);
	}

	public void showDataImportFormView(EventBus globalEventBus, String tableName) {
		EventBus localEventBus = new EventBus();
		DataImportFormViewImpl viewImpl = new DataImportFormViewImpl(localEventBus, proxyViewData);
		new DataImportFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, tableName);
		windowManager.showWindow(viewImpl);
	}

	public void showDepartmentFormView(EventBus globalEventBus, Ndepartment ndepartment) {
		EventBus localEventBus = new EventBus();
		DepartmentFormViewImpl viewImpl = new DepartmentFormViewImpl(localEventBus, proxyViewData);
		new DepartmentFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ndepartment);
		windowManager.showWindow(viewImpl);
	}

	public void showDepartmentManagerView(EventBus globalEventBus, Ndepartment departmentFilterData) {
		EventBus localEventBus = new EventBus();
		DepartmentManagerViewImpl viewImpl = new DepartmentManagerViewImpl(localEventBus, proxyViewData);
		new DepartmentManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, departmentFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showDepartmentReportCategoryView(EventBus globalEventBus, NdepartmentKategorija nedepartmentKategorija) {
		EventBus localEventBus = new EventBus();
		DepartmentReportCategoryViewImpl viewImpl = new DepartmentReportCategoryViewImpl(localEventBus, proxyViewData);
		new DepartmentReportCategoryPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nedepartmentKategorija);
		windowManager.showWindow(viewImpl);
	}

	public DepartureReasonFormPresenter showDepartureReasonFormView(EventBus globalEventBus, NndepartureReason departureReason) {
		EventBus localEventBus = new EventBus();
		DepartureReasonFormViewImpl viewImpl = new DepartureReasonFormViewImpl(localEventBus, proxyViewData);
		DepartureReasonFormPresenter presenter = new DepartureReasonFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, departureReason);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public DepartureReasonManagerPresenter showDepartureReasonManagerView(EventBus globalEventBus, NndepartureReason departureReasonFilterData, boolean addSelection) {
		EventBus localEventBus = new EventBus();
		DepartureReasonManagerViewImpl viewImpl = new DepartureReasonManagerViewImpl(localEventBus, proxyViewData);
		DepartureReasonManagerPresenter presenter = new DepartureReasonManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, departureReasonFilterData, addSelection);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showDockFormView(EventBus globalEventBus, Nnpomol nnpomol) {
		EventBus localEventBus = new EventBus();
		DockFormViewImpl viewImpl = new DockFormViewImpl(localEventBus, proxyViewData);
		new DockFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpomol);
		windowManager.showWindow(viewImpl);
	}

	public void showEmailQuickOptionsView(EventBus globalEventBus, VEmail email) {
		EventBus localEventBus = new EventBus();
		EmailQuickOptionsViewImpl viewImpl = new EmailQuickOptionsViewImpl(localEventBus, proxyViewData);
		new EmailQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, email);
		windowManager.showWindow(viewImpl);
	}

	public void showEmailTemplateSelectionView(EventBus globalEventBus, List<EmailTemplate> emailTemplates) {
		EventBus localEventBus = new EventBus();
		EmailTemplateSelectionViewImpl viewImpl = new EmailTemplateSelectionViewImpl(localEventBus, proxyViewData);
		new EmailTemplateSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, emailTemplates);
		windowManager.showWindow(viewImpl);
	}

	public EvTypeFormPresenter showEvTypeFormView(EventBus globalEventBus, ScEvType evType) {
		EventBus localEventBus = new EventBus();
		EvTypeFormViewImpl viewImpl = new EvTypeFormViewImpl(localEventBus, proxyViewData);
		EvTypeFormPresenter presenter = new EvTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, evType);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public EventDetailFormPresenter showEventDetailFormView(EventBus globalEventBus, Long idScEvent) {
		EventBus localEventBus = new EventBus();
		EventDetailFormViewImpl viewImpl = new EventDetailFormViewImpl(localEventBus, proxyViewData);
		EventDetailFormPresenter presenter = new EventDetailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idScEvent);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showEventDetailFormView(EventBus globalEventBus, Long idScEvent, Long idScEventDetail, boolean confirmOperationEnabled, boolean deleteOperationEnabled) {
		EventBus localEventBus = new EventBus();
		EventDetailFormViewImpl viewImpl = new EventDetailFormViewImpl(localEventBus, proxyViewData);
		new EventDetailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idScEvent, idScEventDetail, confirmOperationEnabled, deleteOperationEnabled);
		windowManager.showWindow(viewImpl);
	}

	public void showEventFormView(EventBus globalEventBus, ScEvent event) {
		EventBus localEventBus = new EventBus();
		EventFormViewImpl viewImpl = new EventFormViewImpl(localEventBus, proxyViewData);
		new EventFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, event);
		windowManager.showWindow(viewImpl);
	}

	public void showEventOwnerTypeVisibilityView(EventBus globalEventBus, VNnvrskup ownerTypeFilterData, ScEvent scEvent) {
		EventBus localEventBus = new EventBus();
		EventOwnerTypeVisibilityViewImpl viewImpl = new EventOwnerTypeVisibilityViewImpl(localEventBus, proxyViewData);
		new EventOwnerTypeVisibilityPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerTypeFilterData, scEvent);
		windowManager.showWindow(viewImpl);
	}

	public void showEventPortalFormView(EventBus globalEventBus, ScEvent event, ScKupci participant) {
		EventBus localEventBus = new EventBus();
		EventPortalFormViewImpl viewImpl = new EventPortalFormViewImpl(localEventBus, proxyViewData);
		new EventPortalFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, event, participant);
		windowManager.showWindow(viewImpl);
	}

	public void showEventQuickOptionsView(EventBus globalEventBus, Long idDogodka) {
		EventBus localEventBus = new EventBus();
		EventQuickOptionsViewImpl viewImpl = new EventQuickOptionsViewImpl(localEventBus, proxyViewData);
		new EventQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idDogodka);
		windowManager.showWindow(viewImpl);
	}

	public void showEventResFormView(EventBus globalEventBus, ScEventRes eventRes) {
		EventBus localEventBus = new EventBus();
		EventResFormViewImpl viewImpl = new EventResFormViewImpl(localEventBus, proxyViewData);
		new EventResFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, eventRes);
		windowManager.showWindow(viewImpl);
	}

	public void showExportTransactionFormView(EventBus globalEventBus, VTransactionExport transactionExport) {
		EventBus localEventBus = new EventBus();
		ExportTransactionFormViewImpl viewImpl = new ExportTransactionFormViewImpl(localEventBus, proxyViewData);
		new ExportTransactionFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, transactionExport);
		windowManager.showWindow(viewImpl);
	}

	public FbLocationFormPresenter showFbLocationFormView(EventBus globalEventBus, FbLocation fbLocation) {
		EventBus localEventBus = new EventBus();
		FbLocationFormViewImpl viewImpl = new FbLocationFormViewImpl(localEventBus, proxyViewData);
		FbLocationFormPresenter presenter = new FbLocationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbLocation);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showFbLocationManagerView(EventBus globalEventBus, FbLocation fbLocationFilterData) {
		EventBus localEventBus = new EventBus();
		FbLocationManagerViewImpl viewImpl = new FbLocationManagerViewImpl(localEventBus, proxyViewData);
		new FbLocationManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbLocationFilterData);
		windowManager.showWindow(viewImpl);
	}

	public FbLocationSearchPresenter showFbLocationSearchView(EventBus globalEventBus, FbLocation fbLocationFilterData) {
		EventBus localEventBus = new EventBus();
		FbLocationSearchViewImpl viewImpl = new FbLocationSearchViewImpl(localEventBus, proxyViewData);
		FbLocationSearchPresenter presenter = new FbLocationSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbLocationFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public FbNoteFormPresenter showFbNoteFormView(EventBus globalEventBus, FbNote fbNote) {
		EventBus localEventBus = new EventBus();
		FbNoteFormViewImpl viewImpl = new FbNoteFormViewImpl(localEventBus, proxyViewData);
		FbNoteFormPresenter presenter = new FbNoteFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbNote);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showFbNoteManagerView(EventBus globalEventBus, FbNote fbNoteFilterData) {
		EventBus localEventBus = new EventBus();
		FbNoteManagerViewImpl viewImpl = new FbNoteManagerViewImpl(localEventBus, proxyViewData);
		new FbNoteManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbNoteFilterData);
		windowManager.showWindow(viewImpl);
	}

	public FbNoteSelectionPresenter showFbNoteSelectionView(EventBus globalEventBus, FbNote fbNoteFilterData) {
		EventBus localEventBus = new EventBus();
		FbNoteSelectionViewImpl viewImpl = new FbNoteSelectionViewImpl(localEventBus, proxyViewData);
		FbNoteSelectionPresenter presenter = new FbNoteSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbNoteFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public FbOrderFormPresenter showFbOrderFormView(EventBus globalEventBus, FbOrder fbOrder) {
		EventBus localEventBus = new EventBus();
		FbOrderFormViewImpl viewImpl = new FbOrderFormViewImpl(localEventBus, proxyViewData);
		FbOrderFormPresenter presenter = new FbOrderFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrder);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public FbOrderManagerPresenter showFbOrderManagerView(EventBus globalEventBus, VFbOrder fbOrderFilterData) {
		EventBus localEventBus = new EventBus();
		FbOrderManagerViewImpl viewImpl = new FbOrderManagerViewImpl(localEventBus, proxyViewData);
		FbOrderManagerPresenter presenter = new FbOrderManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrderFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showFbOrderQuickOptionsView(EventBus globalEventBus, VFbOrder fbOrder) {
		EventBus localEventBus = new EventBus();
		FbOrderQuickOptionsViewImpl viewImpl = new FbOrderQuickOptionsViewImpl(localEventBus, proxyViewData);
		new FbOrderQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrder);
		windowManager.showWindow(viewImpl);
	}

	public FbOrderStatusFormPresenter showFbOrderStatusFormView(EventBus globalEventBus, FbOrderStatus fbOrderStatus) {
		EventBus localEventBus = new EventBus();
		FbOrderStatusFormViewImpl viewImpl = new FbOrderStatusFormViewImpl(localEventBus, proxyViewData);
		FbOrderStatusFormPresenter presenter = new FbOrderStatusFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrderStatus);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showFbOrderStatusManagerView(EventBus globalEventBus, FbOrderStatus fbOrderStatusFilterData) {
		EventBus localEventBus = new EventBus();
		FbOrderStatusManagerViewImpl viewImpl = new FbOrderStatusManagerViewImpl(localEventBus, proxyViewData);
		new FbOrderStatusManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrderStatusFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbPriceListFormView(EventBus globalEventBus, FbPriceList fbPriceList) {
		EventBus localEventBus = new EventBus();
		FbPriceListFormViewImpl viewImpl = new FbPriceListFormViewImpl(localEventBus, proxyViewData);
		new FbPriceListFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbPriceList);
		windowManager.showWindow(viewImpl);
	}

	public void showFbPriceListProductPriceManagerView(EventBus globalEventBus, FbPriceListProductPriceData fbPriceListProductPriceFilterData) {
		EventBus localEventBus = new EventBus();
		FbPriceListProductPriceManagerViewImpl viewImpl = new FbPriceListProductPriceManagerViewImpl(localEventBus, proxyViewData);
		new FbPriceListProductPriceManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbPriceListProductPriceFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbPriceListQuickOptionsView(EventBus globalEventBus, VFbPriceList fbPriceList) {
		EventBus localEventBus = new EventBus();
		FbPriceListQuickOptionsViewImpl viewImpl = new FbPriceListQuickOptionsViewImpl(localEventBus, proxyViewData);
		new FbPriceListQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbPriceList);
		windowManager.showWindow(viewImpl);
	}

	public void showFbReservationFormView(EventBus globalEventBus, FbReservation reservation) {
		EventBus localEventBus = new EventBus();
		FbReservationFormViewImpl viewImpl = new FbReservationFormViewImpl(localEventBus, proxyViewData);
		new FbReservationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reservation);
		windowManager.showWindow(globalEventBus, viewImpl, new FbEvents.FbReservationFormViewCloseEvent());
	}

	public void showFbReservationManagerView(EventBus globalEventBus, VFbReservation fbReservationFilterData) {
		EventBus localEventBus = new EventBus();
		FbReservationManagerViewImpl viewImpl = new FbReservationManagerViewImpl(localEventBus, proxyViewData);
		new FbReservationManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservationFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbReservationSelectionView(EventBus globalEventBus, VFbReservation fbReservationFilterData) {
		EventBus localEventBus = new EventBus();
		FbReservationSelectionViewImpl viewImpl = new FbReservationSelectionViewImpl(localEventBus, proxyViewData);
		new FbReservationSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservationFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbReservationStatusFormView(EventBus globalEventBus, FbReservationStatus fbReservationStatus) {
		EventBus localEventBus = new EventBus();
		FbReservationStatusFormViewImpl viewImpl = new FbReservationStatusFormViewImpl(localEventBus, proxyViewData);
		new FbReservationStatusFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservationStatus);
		windowManager.showWindow(viewImpl);
	}

	public void showFbReservationStatusManagerView(EventBus globalEventBus, FbReservationStatus fbReservationStatusFilterData) {
		EventBus localEventBus = new EventBus();
		FbReservationStatusManagerViewImpl viewImpl = new FbReservationStatusManagerViewImpl(localEventBus, proxyViewData);
		new FbReservationStatusManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservationStatusFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbReservationTimelineLegendView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		FbReservationTimelineLegendViewImpl viewImpl = new FbReservationTimelineLegendViewImpl(localEventBus, proxyViewData);
		new FbReservationTimelineLegendPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showFbReservationTimelineView(EventBus globalEventBus, VFbReservation fbReservationFilterData) {
		EventBus localEventBus = new EventBus();
		FbReservationTimelineViewImpl viewImpl = new FbReservationTimelineViewImpl(localEventBus, proxyViewData);
		new FbReservationTimelinePresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservationFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbTableFormView(EventBus globalEventBus, FbTable fbTable) {
		EventBus localEventBus = new EventBus();
		FbTableFormViewImpl viewImpl = new FbTableFormViewImpl(localEventBus, proxyViewData);
		new FbTableFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbTable);
		windowManager.showWindow(viewImpl);
	}

	public void showFbTableManagerView(EventBus globalEventBus, VFbTable fbTableFilterData) {
		EventBus localEventBus = new EventBus();
		FbTableManagerViewImpl viewImpl = new FbTableManagerViewImpl(localEventBus, proxyViewData);
		new FbTableManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbTableFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbTableSelectionView(EventBus globalEventBus, VFbTable fbTableFilterData) {
		EventBus localEventBus = new EventBus();
		FbTableSelectionViewImpl viewImpl = new FbTableSelectionViewImpl(localEventBus, proxyViewData);
		new FbTableSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbTableFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbTouchOrderFormView(EventBus globalEventBus, FbOrder fbOrder) {
		EventBus localEventBus = new EventBus();
		FbTouchOrderFormViewImpl viewImpl = new FbTouchOrderFormViewImpl(localEventBus, proxyViewData);
		new FbTouchOrderFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrder);
		windowManager.showWindow(viewImpl);
	}

	public FbTouchOrderManagerPresenter showFbTouchOrderManagerView(EventBus globalEventBus, VFbOrder orderFilterData) {
		EventBus localEventBus = new EventBus();
		FbTouchOrderManagerViewImpl viewImpl = new FbTouchOrderManagerViewImpl(localEventBus, proxyViewData);
		FbTouchOrderManagerPresenter presenter = new FbTouchOrderManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, orderFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showFbViewGroupFormView(EventBus globalEventBus, FbViewGroup fbViewGroup) {
		EventBus localEventBus = new EventBus();
		FbViewGroupFormViewImpl viewImpl = new FbViewGroupFormViewImpl(localEventBus, proxyViewData);
		new FbViewGroupFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbViewGroup);
		windowManager.showWindow(viewImpl);
	}

	public void showFbViewGroupManagerView(EventBus globalEventBus, FbViewGroup fbViewGroupFilterData) {
		EventBus localEventBus = new EventBus();
		FbViewGroupManagerViewImpl viewImpl = new FbViewGroupManagerViewImpl(localEventBus, proxyViewData);
		new FbViewGroupManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbViewGroupFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFbViewProductFormView(EventBus globalEventBus, FbViewProduct fbViewProduct) {
		EventBus localEventBus = new EventBus();
		FbViewProductFormViewImpl viewImpl = new FbViewProductFormViewImpl(localEventBus, proxyViewData);
		new FbViewProductFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbViewProduct);
		windowManager.showWindow(viewImpl);
	}

	public FileDataFormPresenter showFileDataFormView(EventBus globalEventBus, FileData fileData) {
		EventBus localEventBus = new EventBus();
		FileDataFormViewImpl viewImpl = new FileDataFormViewImpl(localEventBus, proxyViewData);
		FileDataFormPresenter presenter = new FileDataFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fileData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public FileDataManagerViewImpl showFileDataManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, FileData fileDataFilterData) {
		EventBus localEventBus = new EventBus();
		FileDataManagerViewImpl viewImpl = new FileDataManagerViewImpl(localEventBus, proxyViewData);
		new FileDataManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, showConfirmSelectionOption, fileDataFilterData);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public void showFileDownloadView(EventBus globalEventBus, FileByteData fileByteData) {
		EventBus localEventBus = new EventBus();
		FileDownloadViewImpl viewImpl = new FileDownloadViewImpl(localEventBus, proxyViewData);
		new FileDownloadPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fileByteData);
		windowManager.showWindow(viewImpl);
	}

	public void showFileShowView(EventBus globalEventBus, FileByteData fileByteData) {
		EventBus localEventBus = new EventBus();
		FileShowViewImpl viewImpl = new FileShowViewImpl(localEventBus, proxyViewData);
		new FileShowPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fileByteData);
		windowManager.showWindow(viewImpl);
	}

	public void showFinalDepartureClickOptionsView(EventBus globalEventBus, Long idFinalDeparture) {
		EventBus localEventBus = new EventBus();
		FinalDepartureClickOptionsViewImpl viewImpl = new FinalDepartureClickOptionsViewImpl(localEventBus, proxyViewData);
		new FinalDepartureClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idFinalDeparture);
		windowManager.showWindow(viewImpl);
	}

	public void showFolderCodeFormView(EventBus globalEventBus, Nmape nmape) {
		EventBus localEventBus = new EventBus();
		FolderCodeFormViewImpl viewImpl = new FolderCodeFormViewImpl(localEventBus, proxyViewData);
		new FolderCodeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nmape);
		windowManager.showWindow(viewImpl);
	}

	public void showFolderCodeManagerView(EventBus globalEventBus, VNmape nmapeFilterData) {
		EventBus localEventBus = new EventBus();
		FolderCodeManagerViewImpl viewImpl = new FolderCodeManagerViewImpl(localEventBus, proxyViewData);
		new FolderCodeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nmapeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFolderInsertFormView(EventBus globalEventBus, Mape mape) {
		EventBus localEventBus = new EventBus();
		FolderInsertFormViewImpl viewImpl = new FolderInsertFormViewImpl(localEventBus, proxyViewData);
		new FolderInsertFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mape);
		windowManager.showWindow(viewImpl);
	}

	public FolderManagerPresenter showFolderManagerView(EventBus globalEventBus, VMape mapeFilterData) {
		EventBus localEventBus = new EventBus();
		FolderManagerViewImpl viewImpl = new FolderManagerViewImpl(localEventBus, proxyViewData);
		FolderManagerPresenter presenter = new FolderManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mapeFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showFolderMoveFormView(EventBus globalEventBus, Mape mape) {
		EventBus localEventBus = new EventBus();
		FolderMoveFormViewImpl viewImpl = new FolderMoveFormViewImpl(localEventBus, proxyViewData);
		new FolderMoveFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mape);
		windowManager.showWindow(viewImpl);
	}

	public void showFolderRemoveFormView(EventBus globalEventBus, Mape mape) {
		EventBus localEventBus = new EventBus();
		FolderRemoveFormViewImpl viewImpl = new FolderRemoveFormViewImpl(localEventBus, proxyViewData);
		new FolderRemoveFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mape);
		windowManager.showWindow(viewImpl);
	}

	public void showHikvisionCameraManagerView(EventBus globalEventBus, HikCamera cameraFilterData) {
		EventBus localEventBus = new EventBus();
		HikCameraManagerViewImpl viewImpl = new HikCameraManagerViewImpl(localEventBus, proxyViewData);
		new HikCameraManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, cameraFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showMnnkategManagerView(EventBus globalEventBus, MNnkateg mnnkategFilterData) {
		EventBus localEventBus = new EventBus();
		MnnkategManagerViewImpl viewImpl = new MnnkategManagerViewImpl(localEventBus, proxyViewData);
		new MnnkategManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mnnkategFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showUserRightsView(EventBus globalEventBus, VUserRights userRightsFilterData) {
		EventBus localEventBus = new EventBus();
		UserRightsViewImpl viewImpl = new UserRightsViewImpl(localEventBus, proxyViewData);
		new UserRightsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, userRightsFilterData);
		windowManager.showWindow(viewImpl);
	}

	public HikCameraFormPresenter showHikCameraFormView(EventBus globalEventBus, HikCamera camera) {
		EventBus localEventBus = new EventBus();
		HikCameraFormViewImpl viewImpl = new HikCameraFormViewImpl(localEventBus, proxyViewData);
		HikCameraFormPresenter presenter = new HikCameraFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, camera);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showHtmlShowerView(EventBus globalEventBus, String caption, String html) {
		EventBus localEventBus = new EventBus();
		HtmlShowerViewImpl viewImpl = new HtmlShowerViewImpl(localEventBus, proxyViewData);
		new HtmlShowerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, caption, html);
		windowManager.showWindow(viewImpl);
	}

	public void showImagePreviewView(EventBus globalEventBus, byte[] imageData, String extension) {
		EventBus localEventBus = new EventBus();
		ImagePreviewViewImpl viewImpl = new ImagePreviewViewImpl(localEventBus, proxyViewData);
		new ImagePreviewPresenter(globalEventBus, localEventBus, proxyData, viewImpl, imageData, extension);
		windowManager.showWindow(viewImpl);
	}

	public ImportLinksQuickOptionsPresenter showImportLinksQuickOptionsView(EventBus globalEventBus, VImportLinks importLinksSelected) {
		EventBus localEventBus = new EventBus();
		ImportLinksQuickOptionsViewImpl viewImpl = new ImportLinksQuickOptionsViewImpl(localEventBus, proxyViewData);
		ImportLinksQuickOptionsPresenter presenter = new ImportLinksQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, importLinksSelected);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showInstructorFormView(EventBus globalEventBus, ScInstructorResource instructor) {
		EventBus localEventBus = new EventBus();
		InstructorFormViewImpl viewImpl = new InstructorFormViewImpl(localEventBus, proxyViewData);
		new InstructorFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, instructor);
		windowManager.showWindow(viewImpl);
	}

	public InsuranceFormPresenter showInsuranceFormView(EventBus globalEventBus, Insurance insurance) {
		EventBus localEventBus = new EventBus();
		InsuranceFormViewImpl viewImpl = new InsuranceFormViewImpl(localEventBus, proxyViewData);
		InsuranceFormPresenter presenter = new InsuranceFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, insurance);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showInsuranceManagerView(EventBus globalEventBus, VInsurance insuranceFilterData) {
		EventBus localEventBus = new EventBus();
		InsuranceManagerViewImpl viewImpl = new InsuranceManagerViewImpl(localEventBus, proxyViewData);
		new InsuranceManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, insuranceFilterData);
		windowManager.showWindow(viewImpl);
	}

	public InsuranceTypeFormPresenter showInsuranceTypeFormView(EventBus globalEventBus, InsuranceType insuranceType) {
		EventBus localEventBus = new EventBus();
		InsuranceTypeFormViewImpl viewImpl = new InsuranceTypeFormViewImpl(localEventBus, proxyViewData);
		InsuranceTypeFormPresenter presenter = new InsuranceTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, insuranceType);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showInsuranceTypeManagerView(EventBus globalEventBus, InsuranceType insuranceTypeFilterData) {
		EventBus localEventBus = new EventBus();
		InsuranceTypeManagerViewImpl viewImpl = new InsuranceTypeManagerViewImpl(localEventBus, proxyViewData);
		new InsuranceTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, insuranceTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showInvoiceDataManagerView(EventBus globalEventBus, VRacunData racunDataFilterData) {
		EventBus localEventBus = new EventBus();
		InvoiceDataManagerViewImpl viewImpl = new InvoiceDataManagerViewImpl(localEventBus, proxyViewData);
		new InvoiceDataManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, racunDataFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showInvoiceDetailSelectionView(EventBus globalEventBus, PaymentData invoicePaymentData) {
		EventBus localEventBus = new EventBus();
		InvoiceDetailSelectionViewImpl viewImpl = new InvoiceDetailSelectionViewImpl(localEventBus, proxyViewData);
		new InvoiceDetailSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, invoicePaymentData);
		windowManager.showWindow(viewImpl);
	}

	public void showInvoiceManagerView(EventBus globalEventBus, VSaldkont saldkontFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		InvoiceManagerViewImpl viewImpl = new InvoiceManagerViewImpl(localEventBus, proxyViewData);
		new InvoiceManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, saldkontFilterData, callerClass);
		windowManager.showWindow(viewImpl);
	}

	public void showInvoicePaymentDataManagerView(EventBus globalEventBus, VExchange exchangeFilterData) {
		EventBus localEventBus = new EventBus();
		InvoicePaymentDataManagerViewImpl viewImpl = new InvoicePaymentDataManagerViewImpl(localEventBus, proxyViewData);
		new InvoicePaymentDataManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, exchangeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public InvoiceScriptFormPresenter showInvoiceScriptFormView(EventBus globalEventBus, RacunSkripte racunSkripte) {
		EventBus localEventBus = new EventBus();
		InvoiceScriptFormViewImpl viewImpl = new InvoiceScriptFormViewImpl(localEventBus, proxyViewData);
		InvoiceScriptFormPresenter presenter = new InvoiceScriptFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, racunSkripte);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public IssueTrafficFormPresenter showIssueTrafficFormView(EventBus globalEventBus, SPromet entity) {
		EventBus localEventBus = new EventBus();
		IssueTrafficFormViewImpl viewImpl = new IssueTrafficFormViewImpl(localEventBus, proxyViewData);
		IssueTrafficFormPresenter presenter = new IssueTrafficFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, entity);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showItemTranslationFormView(EventBus globalEventBus, ItemTranslationData itemTranslationData) {
		EventBus localEventBus = new EventBus();
		ItemTranslationFormViewImpl viewImpl = new ItemTranslationFormViewImpl(localEventBus, proxyViewData);
		new ItemTranslationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, itemTranslationData);
		windowManager.showWindow(viewImpl);
	}

	public void showLocationClickOptionsView(EventBus globalEventBus, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		LocationClickOptionsViewImpl viewImpl = new LocationClickOptionsViewImpl(localEventBus, proxyViewData);
		new LocationClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass);
		windowManager.showWindow(viewImpl);
	}

	public void showLocationFilesManagerView(EventBus globalEventBus, NnlocationFiles selectedLocationFiles) {
		EventBus localEventBus = new EventBus();
		LocationFilesManagerViewImpl viewImpl = new LocationFilesManagerViewImpl(localEventBus, proxyViewData);
		new LocationFilesManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, selectedLocationFiles);
		windowManager.showWindow(viewImpl);
	}

	public void showLocationFormView(EventBus globalEventBus, Nnlocation nnlocation) {
		EventBus localEventBus = new EventBus();
		LocationFormViewImpl viewImpl = new LocationFormViewImpl(localEventBus, proxyViewData);
		new LocationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnlocation);
		windowManager.showWindow(viewImpl);
	}

	public void showLocationGeneratorView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		LocationGeneratorViewImpl viewImpl = new LocationGeneratorViewImpl(localEventBus, proxyViewData);
		new LocationGeneratorPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showLocationManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, Nnlocation locationFilterData) {
		EventBus localEventBus = new EventBus();
		LocationManagerViewImpl viewImpl = new LocationManagerViewImpl(localEventBus, proxyViewData);
		new LocationManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, showConfirmSelectionOption, locationFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showLocationMultipleSelectionFormView(EventBus globalEventBus, List<Long> selectedLocationIds) {
		EventBus localEventBus = new EventBus();
		LocationMultipleSelectionFormViewImpl viewImpl = new LocationMultipleSelectionFormViewImpl(localEventBus, proxyViewData);
		new LocationMultipleSelectionFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, selectedLocationIds);
		windowManager.showWindow(viewImpl);
	}

	public LocationSearchPresenter showLocationSearchView(EventBus globalEventBus, Nnlocation locationFilterData) {
		EventBus localEventBus = new EventBus();
		LocationSearchViewImpl viewImpl = new LocationSearchViewImpl(localEventBus, proxyViewData);
		LocationSearchPresenter presenter = new LocationSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, locationFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public LocationSelectionFormPresenter showLocationSelectionFormView(EventBus globalEventBus, Nnlocation locationFilterData, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		LocationSelectionFormViewImpl viewImpl = new LocationSelectionFormViewImpl(localEventBus, proxyViewData);
		LocationSelectionFormPresenter presenter = new LocationSelectionFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, locationFilterData, nnlocationId);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showLocationStateProxyView(EventBus globalEventBus, Class<?> viewToCallClass) {
		EventBus localEventBus = new EventBus();
		LocationStateProxyViewImpl viewImpl = new LocationStateProxyViewImpl(localEventBus, proxyViewData);
		new LocationStateProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl, viewToCallClass);
		windowManager.showWindow(viewImpl);
	}

	public LocationStatePresenter showLocationStateView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		LocationStateViewImpl viewImpl = new LocationStateViewImpl(localEventBus, proxyViewData);
		LocationStatePresenter presenter = new LocationStatePresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public ManufacturerFormPresenter showManufacturerFormView(EventBus globalEventBus, Nnproizvajalec nnproizvajalec) {
		EventBus localEventBus = new EventBus();
		ManufacturerFormViewImpl viewImpl = new ManufacturerFormViewImpl(localEventBus, proxyViewData);
		ManufacturerFormPresenter presenter = new ManufacturerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnproizvajalec);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showManufacturerManagerView(EventBus globalEventBus, Nnproizvajalec nnproizvajalecFilterData) {
		EventBus localEventBus = new EventBus();
		ManufacturerManagerViewImpl viewImpl = new ManufacturerManagerViewImpl(localEventBus, proxyViewData);
		new ManufacturerManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnproizvajalecFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showMarinaEventFormView(EventBus globalEventBus, MarinaEvent marinaEvent) {
		EventBus localEventBus = new EventBus();
		MarinaEventFormViewImpl viewImpl = new MarinaEventFormViewImpl(localEventBus, proxyViewData);
		new MarinaEventFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, marinaEvent);
		windowManager.showWindow(viewImpl);
	}

	public MarinaStatePresenter showMarinaStateView(EventBus globalEventBus, Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		EventBus localEventBus = new EventBus();
		MarinaStateViewImpl viewImpl = new MarinaStateViewImpl(localEventBus, proxyViewData);
		MarinaStatePresenter presenter = new MarinaStatePresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnlocationId, marinaStateFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public MathFormulaFormPresenter showMathFormulaFormView(EventBus globalEventBus, MathFormula mathFormula) {
		EventBus localEventBus = new EventBus();
		MathFormulaFormViewImpl viewImpl = new MathFormulaFormViewImpl(localEventBus, proxyViewData);
		MathFormulaFormPresenter presenter = new MathFormulaFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mathFormula);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showMathFormulaManagerView(EventBus globalEventBus, MathFormula mathFormulaFilterData) {
		EventBus localEventBus = new EventBus();
		MathFormulaManagerViewImpl viewImpl = new MathFormulaManagerViewImpl(localEventBus, proxyViewData);
		new MathFormulaManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mathFormulaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showMnnkategFormView(EventBus globalEventBus, MNnkateg mnnkateg) {
		EventBus localEventBus = new EventBus();
		MnnkategFormViewImpl viewImpl = new MnnkategFormViewImpl(localEventBus, proxyViewData);
		new MnnkategFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mnnkateg);
		windowManager.showWindow(viewImpl);
	}

	public void showMonitorLegendView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MonitorLegendViewImpl viewImpl = new MonitorLegendViewImpl(localEventBus, proxyViewData);
		new MonitorLegendPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showMotorTypeFormView(EventBus globalEventBus, NntipMotorja nntipMotorja) {
		EventBus localEventBus = new EventBus();
		MotorTypeFormViewImpl viewImpl = new MotorTypeFormViewImpl(localEventBus, proxyViewData);
		new MotorTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nntipMotorja);
		windowManager.showWindow(viewImpl);
	}

	public void showMotorTypeManagerView(EventBus globalEventBus, NntipMotorja nntipMotorjaFilterData) {
		EventBus localEventBus = new EventBus();
		MotorTypeManagerViewImpl viewImpl = new MotorTypeManagerViewImpl(localEventBus, proxyViewData);
		new MotorTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nntipMotorjaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public OfferManagerPresenter showOfferManagerView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		OfferManagerViewImpl viewImpl = new OfferManagerViewImpl(localEventBus, proxyViewData);
		OfferManagerPresenter presenter = new OfferManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mDeNaFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showOpenServicesSumDataView(EventBus globalEventBus, Long idLastnika, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		OpenServicesSumDataViewImpl viewImpl = new OpenServicesSumDataViewImpl(localEventBus, proxyViewData);
		new OpenServicesSumDataPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idLastnika, idPlovila);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerAccountFormView(EventBus globalEventBus, RacuniKupcev racuniKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerAccountFormViewImpl viewImpl = new OwnerAccountFormViewImpl(localEventBus, proxyViewData);
		new OwnerAccountFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, racuniKupcev);
		windowManager.showWindow(viewImpl);
	}

	public OwnerAccountManagerPresenter showOwnerAccountManagerView(EventBus globalEventBus, VRacuniKupcev racuniKupcevFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerAccountManagerViewImpl viewImpl = new OwnerAccountManagerViewImpl(localEventBus, proxyViewData);
		OwnerAccountManagerPresenter presenter = new OwnerAccountManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, racuniKupcevFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showOwnerActivitiesMailFormView(EventBus globalEventBus, ActivitiesMail activitiesMail) {
		EventBus localEventBus = new EventBus();
		OwnerActivitiesMailFormViewImpl viewImpl = new OwnerActivitiesMailFormViewImpl(localEventBus, proxyViewData);
		new OwnerActivitiesMailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, activitiesMail);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerActivitiesMailManagerView(EventBus globalEventBus, VActivitiesMail activitiesMailFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerActivitiesMailManagerViewImpl viewImpl = new OwnerActivitiesMailManagerViewImpl(localEventBus, proxyViewData);
		new OwnerActivitiesMailManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, activitiesMailFilterData);
		windowManager.showWindow(viewImpl);
	}

	public OwnerCertificateFormPresenter showOwnerCertificateFormView(EventBus globalEventBus, MembCertificate certificate) {
		EventBus localEventBus = new EventBus();
		OwnerCertificateFormViewImpl viewImpl = new OwnerCertificateFormViewImpl(localEventBus, proxyViewData);
		OwnerCertificateFormPresenter presenter = new OwnerCertificateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, certificate);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showOwnerCertificatesView(EventBus globalEventBus, Long idKupca) {
		EventBus localEventBus = new EventBus();
		OwnerCertificatesViewImpl viewImpl = new OwnerCertificatesViewImpl(localEventBus, proxyViewData);
		new OwnerCertificatesPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idKupca);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerChangePasswordFormView(EventBus globalEventBus, Kupci owner) {
		EventBus localEventBus = new EventBus();
		OwnerChangePasswordFormViewImpl viewImpl = new OwnerChangePasswordFormViewImpl(localEventBus, proxyViewData);
		new OwnerChangePasswordFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, owner);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerContactPersonFormView(EventBus globalEventBus, KontOsbLastnik kontOsbLastnik) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonFormViewImpl viewImpl = new OwnerContactPersonFormViewImpl(localEventBus, proxyViewData);
		new OwnerContactPersonFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kontOsbLastnik);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerContactPersonManagerView(EventBus globalEventBus, VKontOsbLastnik kontOsbLastnikFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonManagerViewImpl viewImpl = new OwnerContactPersonManagerViewImpl(localEventBus, proxyViewData);
		new OwnerContactPersonManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kontOsbLastnikFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerContactPersonOptionsView(EventBus globalEventBus, VKontOsbLastnik kontOsbLastnik) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonOptionsViewImpl viewImpl = new OwnerContactPersonOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerContactPersonOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kontOsbLastnik);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerContactPersonSelectionView(EventBus globalEventBus, VKontOsbLastnik ownerContactPersonFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonSelectionViewImpl viewImpl = new OwnerContactPersonSelectionViewImpl(localEventBus, proxyViewData);
		new OwnerContactPersonSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerContactPersonFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerCorrespondenceFormView(EventBus globalEventBus, KupciCorrespondence kupciCorrespondence) {
		EventBus localEventBus = new EventBus();
		OwnerCorrespondenceFormViewImpl viewImpl = new OwnerCorrespondenceFormViewImpl(localEventBus, proxyViewData);
		new OwnerCorrespondenceFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciCorrespondence);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerCorrespondenceManagerView(EventBus globalEventBus, VKupciCorrespondence kupciCorrespondenceFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCorrespondenceManagerViewImpl viewImpl = new OwnerCorrespondenceManagerViewImpl(localEventBus, proxyViewData);
		new OwnerCorrespondenceManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciCorrespondenceFilterData);
		windowManager.showWindow(viewImpl);
	}

	public OwnerCorrespondenceSearchViewImpl showOwnerCorrespondenceSearchView(EventBus globalEventBus, VKupciCorrespondence kupciCorrespondenceFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCorrespondenceSearchViewImpl viewImpl = new OwnerCorrespondenceSearchViewImpl(localEventBus, proxyViewData);
		new OwnerCorrespondenceSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciCorrespondenceFilterData);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public void showOwnerCreditCardFormView(EventBus globalEventBus, KupciCreditCard kupciCreditCard) {
		EventBus localEventBus = new EventBus();
		OwnerCreditCardFormViewImpl viewImpl = new OwnerCreditCardFormViewImpl(localEventBus, proxyViewData);
		new OwnerCreditCardFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciCreditCard);
		windowManager.showWindow(viewImpl);
	}

	public OwnerCreditCardManagerPresenter showOwnerCreditCardManagerView(EventBus globalEventBus, VKupciCreditCard kupciCreditCardFilterData, KupciCreditCard kupciCreditCardFormData) {
		EventBus localEventBus = new EventBus();
		OwnerCreditCardManagerViewImpl viewImpl = new OwnerCreditCardManagerViewImpl(localEventBus, proxyViewData);
		OwnerCreditCardManagerPresenter presenter = new OwnerCreditCardManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciCreditCardFilterData, kupciCreditCardFormData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public OwnerCreditCardSearchViewImpl showOwnerCreditCardSearchView(EventBus globalEventBus, VKupciCreditCard kupciCreditCardFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCreditCardSearchViewImpl viewImpl = new OwnerCreditCardSearchViewImpl(localEventBus, proxyViewData);
		new OwnerCreditCardSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciCreditCardFilterData);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public void showOwnerDuplicatesView(EventBus globalEventBus, List<Long> idKupciList) {
		EventBus localEventBus = new EventBus();
		OwnerDuplicatesViewImpl viewImpl = new OwnerDuplicatesViewImpl(localEventBus, proxyViewData);
		new OwnerDuplicatesPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idKupciList);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerFileFormView(EventBus globalEventBus, DatotekeKupcev datotekeKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerFileFormViewImpl viewImpl = new OwnerFileFormViewImpl(localEventBus, proxyViewData);
		new OwnerFileFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekeKupcev);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerFileManagerView(EventBus globalEventBus, VDatotekeKupcev datotekeKupcevFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerFileManagerViewImpl viewImpl = new OwnerFileManagerViewImpl(localEventBus, proxyViewData);
		new OwnerFileManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekeKupcevFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerForgotPasswordView(EventBus globalEventBus, String username) {
		EventBus localEventBus = new EventBus();
		OwnerForgotPasswordViewImpl viewImpl = new OwnerForgotPasswordViewImpl(localEventBus, proxyViewData);
		new OwnerForgotPasswordPresenter(globalEventBus, localEventBus, proxyData, viewImpl, username);
		windowManager.showWindow(viewImpl);
	}

	public OwnerFormPresenter showOwnerFormView(EventBus globalEventBus, Kupci kupci) {
		EventBus localEventBus = new EventBus();
		OwnerFormViewImpl viewImpl = new OwnerFormViewImpl(localEventBus, proxyViewData);
		OwnerFormPresenter presenter = new OwnerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupci);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showOwnerLoyaltyManagerView(EventBus globalEventBus, VKupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerLoyaltyManagerViewImpl viewImpl = new OwnerLoyaltyManagerViewImpl(localEventBus, proxyViewData);
		new OwnerLoyaltyManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciFilterData);
		windowManager.showWindow(viewImpl);
	}

	public OwnerManagerExtendedViewImpl showOwnerManagerExtendedView(EventBus globalEventBus, VKupci kupciFilterData, boolean returnSelection) {
		EventBus localEventBus = new EventBus();
		OwnerManagerExtendedViewImpl viewImpl = new OwnerManagerExtendedViewImpl(localEventBus, proxyViewData);
		new OwnerManagerExtendedPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciFilterData, returnSelection);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public void showOwnerMergeFormView(EventBus globalEventBus, Long ownerIdFrom, Long ownerIdTo) {
		EventBus localEventBus = new EventBus();
		OwnerMergeFormViewImpl viewImpl = new OwnerMergeFormViewImpl(localEventBus, proxyViewData);
		new OwnerMergeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerIdFrom, ownerIdTo);
		windowManager.showWindow(viewImpl);
	}

	public OwnerNotesFormPresenter showOwnerNotesFormView(EventBus globalEventBus, Kupcibelezke kupcibelezke) {
		EventBus localEventBus = new EventBus();
		OwnerNotesFormViewImpl viewImpl = new OwnerNotesFormViewImpl(localEventBus, proxyViewData);
		OwnerNotesFormPresenter presenter = new OwnerNotesFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupcibelezke);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public OwnerNotesManagerPresenter showOwnerNotesManagerView(EventBus globalEventBus, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerNotesManagerViewImpl viewImpl = new OwnerNotesManagerViewImpl(localEventBus, proxyViewData);
		OwnerNotesManagerPresenter presenter = new OwnerNotesManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass, kupciBelezkeFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showOwnerQuickSearchView(EventBus globalEventBus, VKupci ownerFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerQuickSearchViewImpl viewImpl = new OwnerQuickSearchViewImpl(localEventBus, proxyViewData);
		new OwnerQuickSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerFilterData);
		windowManager.showWindow(viewImpl);
	}

	public OwnerSearchExtendedViewImpl showOwnerSearchExtendedView(EventBus globalEventBus, VKupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerSearchExtendedViewImpl viewImpl = new OwnerSearchExtendedViewImpl(localEventBus, proxyViewData);
		new OwnerSearchExtendedPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciFilterData);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public OwnerSearchViewImpl showOwnerSearchView(EventBus globalEventBus, Kupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerSearchViewImpl viewImpl = new OwnerSearchViewImpl(localEventBus, proxyViewData);
		new OwnerSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciFilterData);
		windowManager.showWindow(viewImpl);
		return viewImpl;
	}

	public void showOwnerSelectionView(EventBus globalEventBus, VKupci kupciFilterData, List<VKupci> ownerList) {
		EventBus localEventBus = new EventBus();
		OwnerSelectionViewImpl viewImpl = new OwnerSelectionViewImpl(localEventBus, proxyViewData);
		new OwnerSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciFilterData, ownerList);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerTypeFormView(EventBus globalEventBus, Nnvrskup nnvrskup) {
		EventBus localEventBus = new EventBus();
		OwnerTypeFormViewImpl viewImpl = new OwnerTypeFormViewImpl(localEventBus, proxyViewData);
		new OwnerTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnvrskup);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerTypeManagerView(EventBus globalEventBus, VNnvrskup nnvrskupFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerTypeManagerViewImpl viewImpl = new OwnerTypeManagerViewImpl(localEventBus, proxyViewData);
		new OwnerTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnvrskupFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerTypesFormView(EventBus globalEventBus, KupciVrsta kupciVrsta) {
		EventBus localEventBus = new EventBus();
		OwnerTypesFormViewImpl viewImpl = new OwnerTypesFormViewImpl(localEventBus, proxyViewData);
		new OwnerTypesFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciVrsta);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerTypesManagerView(EventBus globalEventBus, VKupciVrsta kupciVrstaFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerTypesManagerViewImpl viewImpl = new OwnerTypesManagerViewImpl(localEventBus, proxyViewData);
		new OwnerTypesManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciVrstaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showParticipantAttFormView(EventBus globalEventBus, ScEventParticipantAtt participantAtt) {
		EventBus localEventBus = new EventBus();
		ParticipantAttFormViewImpl viewImpl = new ParticipantAttFormViewImpl(localEventBus, proxyViewData);
		new ParticipantAttFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, participantAtt);
		windowManager.showWindow(viewImpl);
	}

	public void showPaymentAmountFormView(EventBus globalEventBus, Nncard payment, BigDecimal amount, BigDecimal totalAmount, boolean touchMode) {
		EventBus localEventBus = new EventBus();
		PaymentAmountFormViewImpl viewImpl = new PaymentAmountFormViewImpl(localEventBus, proxyViewData);
		new PaymentAmountFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, payment, amount, totalAmount, touchMode);
		windowManager.showWindow(viewImpl);
	}

	public void showPaymentTransactionManagerView(EventBus globalEventBus, VPaymentTransaction paymentTransactionFilterData) {
		EventBus localEventBus = new EventBus();
		PaymentTransactionManagerViewImpl viewImpl = new PaymentTransactionManagerViewImpl(localEventBus, proxyViewData);
		new PaymentTransactionManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, paymentTransactionFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showPaymentTypeSelectionView(EventBus globalEventBus, VNncard paymentTypeFilterData) {
		EventBus localEventBus = new EventBus();
		PaymentTypeSelectionViewImpl viewImpl = new PaymentTypeSelectionViewImpl(localEventBus, proxyViewData);
		new PaymentTypeSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, paymentTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public PeopleCounterFormPresenter showPeopleCounterFormView(EventBus globalEventBus, PeopleCounter peopleCounter) {
		EventBus localEventBus = new EventBus();
		PeopleCounterFormViewImpl viewImpl = new PeopleCounterFormViewImpl(localEventBus, proxyViewData);
		PeopleCounterFormPresenter presenter = new PeopleCounterFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, peopleCounter);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public PowerUnitFormPresenter showPowerUnitFormView(EventBus globalEventBus, NnenotaMoci nnenotaMoci) {
		EventBus localEventBus = new EventBus();
		PowerUnitFormViewImpl viewImpl = new PowerUnitFormViewImpl(localEventBus, proxyViewData);
		PowerUnitFormPresenter presenter = new PowerUnitFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnenotaMoci);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showPowerUnitManagerView(EventBus globalEventBus, NnenotaMoci nnenotaMociFilterData) {
		EventBus localEventBus = new EventBus();
		PowerUnitManagerViewImpl viewImpl = new PowerUnitManagerViewImpl(localEventBus, proxyViewData);
		new PowerUnitManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnenotaMociFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showPreliminaryReceptionFormView(EventBus globalEventBus, Prespr prespr) {
		EventBus localEventBus = new EventBus();
		PreliminaryReceptionFormViewImpl viewImpl = new PreliminaryReceptionFormViewImpl(localEventBus, proxyViewData);
		new PreliminaryReceptionFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, prespr);
		windowManager.showWindow(viewImpl);
	}

	public void showPreliminaryReceptionManagerView(EventBus globalEventBus, VPrespr presprFilterData) {
		EventBus localEventBus = new EventBus();
		PreliminaryReceptionManagerViewImpl viewImpl = new PreliminaryReceptionManagerViewImpl(localEventBus, proxyViewData);
		new PreliminaryReceptionManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, presprFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showPrintDeviceFormView(EventBus globalEventBus, PrintDevice printDevice) {
		EventBus localEventBus = new EventBus();
		PrintDeviceFormViewImpl viewImpl = new PrintDeviceFormViewImpl(localEventBus, proxyViewData);
		new PrintDeviceFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, printDevice);
		windowManager.showWindow(viewImpl);
	}

	public void showPrintDeviceManagerView(EventBus globalEventBus, PrintDevice printDeviceFilterData) {
		EventBus localEventBus = new EventBus();
		PrintDeviceManagerViewImpl viewImpl = new PrintDeviceManagerViewImpl(localEventBus, proxyViewData);
		new PrintDeviceManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, printDeviceFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showQualtricsManagerView(EventBus globalEventBus, VSurveyEvents surveyEventsFilterData) {
		EventBus localEventBus = new EventBus();
		QualtricsManagerViewImpl viewImpl = new QualtricsManagerViewImpl(localEventBus, proxyViewData);
		new QualtricsManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, surveyEventsFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showQualtricsQuickOptionsView(EventBus globalEventBus, VSurveyEvents surveyEventsSelected) {
		EventBus localEventBus = new EventBus();
		QualtricsQuickOptionsViewImpl viewImpl = new QualtricsQuickOptionsViewImpl(localEventBus, proxyViewData);
		new QualtricsQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, surveyEventsSelected);
		windowManager.showWindow(viewImpl);
	}

	public void showQueryFormView(EventBus globalEventBus, QueryDB query) {
		EventBus localEventBus = new EventBus();
		QueryFormViewImpl viewImpl = new QueryFormViewImpl(localEventBus, proxyViewData);
		new QueryFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, query);
		windowManager.showWindow(viewImpl);
	}

	public QueryManagerPresenter showQueryManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, QueryDB queryFilterData) {
		EventBus localEventBus = new EventBus();
		QueryManagerViewImpl viewImpl = new QueryManagerViewImpl(localEventBus, proxyViewData);
		QueryManagerPresenter presenter = new QueryManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, showConfirmSelectionOption, queryFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showQueryParameterFormView(EventBus globalEventBus, Long idQuery) {
		EventBus localEventBus = new EventBus();
		QueryParameterFormViewImpl viewImpl = new QueryParameterFormViewImpl(localEventBus, proxyViewData);
		new QueryParameterFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idQuery);
		windowManager.showWindow(viewImpl);
	}

	public void showQueryParameterFormView(EventBus globalEventBus, Long idQuery, Long idQueryParameter) {
		EventBus localEventBus = new EventBus();
		QueryParameterFormViewImpl viewImpl = new QueryParameterFormViewImpl(localEventBus, proxyViewData);
		new QueryParameterFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idQuery, idQueryParameter);
		windowManager.showWindow(viewImpl);
	}

	public void showQueryTesterView(EventBus globalEventBus, String sql) {
		EventBus localEventBus = new EventBus();
		QueryTesterViewImpl viewImpl = new QueryTesterViewImpl(localEventBus, proxyViewData);
		new QueryTesterPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sql);
		windowManager.showWindow(viewImpl);
	}

	public void showQuestionnaireAnswerCustomFormView(EventBus globalEventBus, Long idQuestionnaire) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerCustomFormViewImpl viewImpl = new QuestionnaireAnswerCustomFormViewImpl(localEventBus, proxyViewData);
		new QuestionnaireAnswerCustomFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idQuestionnaire);
		windowManager.showWindow(viewImpl);
	}

	public void showQuestionnaireAnswerMasterQuickOptionsView(EventBus globalEventBus, VQuestionnaireAnswerMaster questionnaireAnswerMaster) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerMasterQuickOptionsViewImpl viewImpl = new QuestionnaireAnswerMasterQuickOptionsViewImpl(localEventBus, proxyViewData);
		new QuestionnaireAnswerMasterQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, questionnaireAnswerMaster);
		windowManager.showWindow(viewImpl);
	}

	public void showRTPDetFormView(EventBus globalEventBus, ScRTPDet rtpDet) {
		EventBus localEventBus = new EventBus();
		RTPDetFormViewImpl viewImpl = new RTPDetFormViewImpl(localEventBus, proxyViewData);
		new RTPDetFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, rtpDet);
		windowManager.showWindow(viewImpl);
	}

	public void showRTPropFormView(EventBus globalEventBus, ScRTProp rtProp) {
		EventBus localEventBus = new EventBus();
		RTPropFormViewImpl viewImpl = new RTPropFormViewImpl(localEventBus, proxyViewData);
		new RTPropFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, rtProp);
		windowManager.showWindow(viewImpl);
	}

	public RangeValueFormPresenter showRangeValueFormView(EventBus globalEventBus, RangeValue rangeValue) {
		EventBus localEventBus = new EventBus();
		RangeValueFormViewImpl viewImpl = new RangeValueFormViewImpl(localEventBus, proxyViewData);
		RangeValueFormPresenter presenter = new RangeValueFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, rangeValue);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showRangeValueManagerView(EventBus globalEventBus, VRangeValue rangeValueFilterData) {
		EventBus localEventBus = new EventBus();
		RangeValueManagerViewImpl viewImpl = new RangeValueManagerViewImpl(localEventBus, proxyViewData);
		new RangeValueManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, rangeValueFilterData);
		windowManager.showWindow(viewImpl);
	}

	public ReceiptTrafficFormPresenter showReceiptTrafficFormView(EventBus globalEventBus, SPromet sPromet) {
		EventBus localEventBus = new EventBus();
		ReceiptTrafficFormViewImpl viewImpl = new ReceiptTrafficFormViewImpl(localEventBus, proxyViewData);
		ReceiptTrafficFormPresenter presenter = new ReceiptTrafficFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sPromet);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showRecordTypeFormView(EventBus globalEventBus, Nknjizba nknjizba) {
		EventBus localEventBus = new EventBus();
		RecordTypeFormViewImpl viewImpl = new RecordTypeFormViewImpl(localEventBus, proxyViewData);
		new RecordTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nknjizba);
		windowManager.showWindow(viewImpl);
	}

	public void showRecordTypeManagerView(EventBus globalEventBus, Nknjizba nknjizbaFilterData) {
		EventBus localEventBus = new EventBus();
		RecordTypeManagerViewImpl viewImpl = new RecordTypeManagerViewImpl(localEventBus, proxyViewData);
		new RecordTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nknjizbaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public ReportFormPresenter showReportFormView(EventBus globalEventBus, Porocila porocila) {
		EventBus localEventBus = new EventBus();
		ReportFormViewImpl viewImpl = new ReportFormViewImpl(localEventBus, proxyViewData);
		ReportFormPresenter presenter = new ReportFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, porocila);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showReportGenerateFormView(EventBus globalEventBus, Porocila report) {
		EventBus localEventBus = new EventBus();
		ReportGenerateFormViewImpl viewImpl = new ReportGenerateFormViewImpl(localEventBus, proxyViewData);
		new ReportGenerateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, report);
		windowManager.showWindow(viewImpl);
	}

	public void showReportQuickOptionsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReportQuickOptionsViewImpl viewImpl = new ReportQuickOptionsViewImpl(localEventBus, proxyViewData);
		new ReportQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showReportSelectionView(EventBus globalEventBus, Porocila porocilaFilterData) {
		EventBus localEventBus = new EventBus();
		ReportSelectionViewImpl viewImpl = new ReportSelectionViewImpl(localEventBus, proxyViewData);
		new ReportSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, porocilaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showResTypeFormView(EventBus globalEventBus, ScResType resType) {
		EventBus localEventBus = new EventBus();
		ResTypeFormViewImpl viewImpl = new ResTypeFormViewImpl(localEventBus, proxyViewData);
		new ResTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, resType);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationCharterLegendView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationCharterLegendViewImpl viewImpl = new ReservationCharterLegendViewImpl(localEventBus, proxyViewData);
		new ReservationCharterLegendPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationKindFormView(EventBus globalEventBus, NvrstaRezervac nvrstaRezervac) {
		EventBus localEventBus = new EventBus();
		ReservationKindFormViewImpl viewImpl = new ReservationKindFormViewImpl(localEventBus, proxyViewData);
		new ReservationKindFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nvrstaRezervac);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationKindManagerView(EventBus globalEventBus, NvrstaRezervac nvrstaRezervacFilterData) {
		EventBus localEventBus = new EventBus();
		ReservationKindManagerViewImpl viewImpl = new ReservationKindManagerViewImpl(localEventBus, proxyViewData);
		new ReservationKindManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nvrstaRezervacFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationLegendView(EventBus globalEventBus, ReservationLegendParam param) {
		EventBus localEventBus = new EventBus();
		ReservationLegendViewImpl viewImpl = new ReservationLegendViewImpl(localEventBus, proxyViewData);
		new ReservationLegendPresenter(globalEventBus, localEventBus, proxyData, viewImpl, param);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationManagementOptionsView(EventBus globalEventBus, VReservation reservation) {
		EventBus localEventBus = new EventBus();
		ReservationManagementOptionsViewImpl viewImpl = new ReservationManagementOptionsViewImpl(localEventBus, proxyViewData);
		new ReservationManagementOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reservation);
		windowManager.showWindow(viewImpl);
	}

	public ReservationManagerPresenter showReservationManagerView(EventBus globalEventBus, Class<?> callerClass, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		ReservationManagerViewImpl viewImpl = new ReservationManagerViewImpl(localEventBus, proxyViewData);
		ReservationManagerPresenter presenter = new ReservationManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass, rezervacFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showReservationQuickOptionsView(EventBus globalEventBus, Long idRezervac, Long idRezervacDetail) {
		EventBus localEventBus = new EventBus();
		ReservationQuickOptionsViewImpl viewImpl = new ReservationQuickOptionsViewImpl(localEventBus, proxyViewData);
		new ReservationQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idRezervac, idRezervacDetail);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationTimelineView(EventBus globalEventBus, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData, VRezervac reservationParamData) {
		EventBus localEventBus = new EventBus();
		ReservationTimelineViewImpl viewImpl = new ReservationTimelineViewImpl(localEventBus, proxyViewData);
		new ReservationTimelinePresenter(globalEventBus, localEventBus, proxyData, viewImpl, rezervacFilterData, nnprivezFilterData, reservationParamData);
		windowManager.showWindow(viewImpl);
	}

	public SaldkontClosePresenter showSaldkontCloseView(EventBus globalEventBus, VSaldkont saldkontParamData) {
		EventBus localEventBus = new EventBus();
		SaldkontCloseViewImpl viewImpl = new SaldkontCloseViewImpl(localEventBus, proxyViewData);
		SaldkontClosePresenter presenter = new SaldkontClosePresenter(globalEventBus, localEventBus, proxyData, viewImpl, saldkontParamData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showSaldkontCompensationView(EventBus globalEventBus, VSaldkont saldkontParamData) {
		EventBus localEventBus = new EventBus();
		SaldkontCompensationViewImpl viewImpl = new SaldkontCompensationViewImpl(localEventBus, proxyViewData);
		new SaldkontCompensationPresenter(globalEventBus, localEventBus, proxyData, viewImpl, saldkontParamData);
		windowManager.showWindow(viewImpl);
	}

	public void showSaldkontFormView(EventBus globalEventBus, Saldkont saldkont) {
		EventBus localEventBus = new EventBus();
		SaldkontFormViewImpl viewImpl = new SaldkontFormViewImpl(localEventBus, proxyViewData);
		new SaldkontFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, saldkont);
		windowManager.showWindow(viewImpl);
	}

	public SaldkontReversalFormPresenter showSaldkontReversalFormView(EventBus globalEventBus, Saldkont saldkontParam) {
		EventBus localEventBus = new EventBus();
		SaldkontReversalFormViewImpl viewImpl = new SaldkontReversalFormViewImpl(localEventBus, proxyViewData);
		SaldkontReversalFormPresenter presenter = new SaldkontReversalFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, saldkontParam);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showSaldkontSelectionView(EventBus globalEventBus, VSaldkont saldkontFilterData) {
		EventBus localEventBus = new EventBus();
		SaldkontSelectionViewImpl viewImpl = new SaldkontSelectionViewImpl(localEventBus, proxyViewData);
		new SaldkontSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, saldkontFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showSaldkontZapClickOptionsView(EventBus globalEventBus, VSaldkontZap saldkontZapSelected) {
		EventBus localEventBus = new EventBus();
		SaldkontZapClickOptionsViewImpl viewImpl = new SaldkontZapClickOptionsViewImpl(localEventBus, proxyViewData);
		new SaldkontZapClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, saldkontZapSelected);
		windowManager.showWindow(viewImpl);
	}

	public void showSampleFormView(EventBus globalEventBus, MVzorciPs mVzorciPs) {
		EventBus localEventBus = new EventBus();
		SampleFormViewImpl viewImpl = new SampleFormViewImpl(localEventBus, proxyViewData);
		new SampleFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mVzorciPs);
		windowManager.showWindow(viewImpl);
	}

	public void showSampleQuickOptionsView(EventBus globalEventBus, VMVzorciPs sample) {
		EventBus localEventBus = new EventBus();
		SampleQuickOptionsViewImpl viewImpl = new SampleQuickOptionsViewImpl(localEventBus, proxyViewData);
		new SampleQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sample);
		windowManager.showWindow(viewImpl);
	}

	public void showSampleServicesView(EventBus globalEventBus, Long idVps) {
		EventBus localEventBus = new EventBus();
		SampleServicesViewImpl viewImpl = new SampleServicesViewImpl(localEventBus, proxyViewData);
		new SampleServicesPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idVps);
		windowManager.showWindow(viewImpl);
	}

	public void showSellPhaseFormView(EventBus globalEventBus, NnsellPhase sellPhase) {
		EventBus localEventBus = new EventBus();
		SellPhaseFormViewImpl viewImpl = new SellPhaseFormViewImpl(localEventBus, proxyViewData);
		new SellPhaseFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sellPhase);
		windowManager.showWindow(viewImpl);
	}

	public void showSellPhaseManagerView(EventBus globalEventBus, NnsellPhase sellPhaseFilterData) {
		EventBus localEventBus = new EventBus();
		SellPhaseManagerViewImpl viewImpl = new SellPhaseManagerViewImpl(localEventBus, proxyViewData);
		new SellPhaseManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sellPhaseFilterData);
		windowManager.showWindow(viewImpl);
	}

	public SellPhaseStatusFormPresenter showSellPhaseStatusFormView(EventBus globalEventBus, NnsellPhaseStatus sellPhaseStatus) {
		EventBus localEventBus = new EventBus();
		SellPhaseStatusFormViewImpl viewImpl = new SellPhaseStatusFormViewImpl(localEventBus, proxyViewData);
		SellPhaseStatusFormPresenter presenter = new SellPhaseStatusFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sellPhaseStatus);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showSellPhaseStatusManagerView(EventBus globalEventBus, NnsellPhaseStatus sellPhaseStatusFilterData) {
		EventBus localEventBus = new EventBus();
		SellPhaseStatusManagerViewImpl viewImpl = new SellPhaseStatusManagerViewImpl(localEventBus, proxyViewData);
		new SellPhaseStatusManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sellPhaseStatusFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceAdditionalChargeFormView(EventBus globalEventBus, VStoritve service) {
		EventBus localEventBus = new EventBus();
		ServiceAdditionalChargeFormViewImpl viewImpl = new ServiceAdditionalChargeFormViewImpl(localEventBus, proxyViewData);
		new ServiceAdditionalChargeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, service);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceCodeQuickOptionsView(EventBus globalEventBus, VMNnstomar serviceCode) {
		EventBus localEventBus = new EventBus();
		ServiceCodeQuickOptionsViewImpl viewImpl = new ServiceCodeQuickOptionsViewImpl(localEventBus, proxyViewData);
		new ServiceCodeQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceCode);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceCreditFormView(EventBus globalEventBus, VStoritve service) {
		EventBus localEventBus = new EventBus();
		ServiceCreditFormViewImpl viewImpl = new ServiceCreditFormViewImpl(localEventBus, proxyViewData);
		new ServiceCreditFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, service);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceDivideFormView(EventBus globalEventBus, MStoritve mStoritve) {
		EventBus localEventBus = new EventBus();
		ServiceDivideFormViewImpl viewImpl = new ServiceDivideFormViewImpl(localEventBus, proxyViewData);
		new ServiceDivideFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mStoritve);
		windowManager.showWindow(viewImpl);
	}

	public ServiceFilterFormPresenter showServiceFilterFormView(EventBus globalEventBus, Nnstofilter serviceFilter) {
		EventBus localEventBus = new EventBus();
		ServiceFilterFormViewImpl viewImpl = new ServiceFilterFormViewImpl(localEventBus, proxyViewData);
		ServiceFilterFormPresenter presenter = new ServiceFilterFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceFilter);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showServiceFilterManagerView(EventBus globalEventBus, Nnstofilter serviceFilterFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceFilterManagerViewImpl viewImpl = new ServiceFilterManagerViewImpl(localEventBus, proxyViewData);
		new ServiceFilterManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceFilterFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceImportFormView(EventBus globalEventBus, ServiceImportData serviceImportData) {
		EventBus localEventBus = new EventBus();
		ServiceImportFormViewImpl viewImpl = new ServiceImportFormViewImpl(localEventBus, proxyViewData);
		new ServiceImportFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceImportData);
		windowManager.showWindow(viewImpl);
	}

	public ServiceManagerPresenter showServiceManagerView(EventBus globalEventBus, VStoritve storitveFilterData, VStoritve storitveParamData) {
		EventBus localEventBus = new EventBus();
		ServiceManagerViewImpl viewImpl = new ServiceManagerViewImpl(localEventBus, proxyViewData);
		ServiceManagerPresenter presenter = new ServiceManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, storitveFilterData, storitveParamData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showServiceQuickOptionsView(EventBus globalEventBus, VStoritve service) {
		EventBus localEventBus = new EventBus();
		ServiceQuickOptionsViewImpl viewImpl = new ServiceQuickOptionsViewImpl(localEventBus, proxyViewData);
		new ServiceQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, service);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceTemplateBuildFormView(EventBus globalEventBus, ServiceTemplateBuild serviceTemplateBuild) {
		EventBus localEventBus = new EventBus();
		ServiceTemplateBuildFormViewImpl viewImpl = new ServiceTemplateBuildFormViewImpl(localEventBus, proxyViewData);
		new ServiceTemplateBuildFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceTemplateBuild);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceTemplateBuildManagerView(EventBus globalEventBus, ServiceTemplateBuild serviceTemplateBuildFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceTemplateBuildManagerViewImpl viewImpl = new ServiceTemplateBuildManagerViewImpl(localEventBus, proxyViewData);
		new ServiceTemplateBuildManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceTemplateBuildFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceTemplateDiscountFormView(EventBus globalEventBus, ServiceTemplateDiscount serviceTemplateDiscount) {
		EventBus localEventBus = new EventBus();
		ServiceTemplateDiscountFormViewImpl viewImpl = new ServiceTemplateDiscountFormViewImpl(localEventBus, proxyViewData);
		new ServiceTemplateDiscountFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceTemplateDiscount);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceTemplateDiscountManagerView(EventBus globalEventBus, VServiceTemplateDiscount serviceTemplateDiscountFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceTemplateDiscountManagerViewImpl viewImpl = new ServiceTemplateDiscountManagerViewImpl(localEventBus, proxyViewData);
		new ServiceTemplateDiscountManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceTemplateDiscountFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showServiceTemplateFormView(EventBus globalEventBus, ServiceTemplate serviceTemplate) {
		EventBus localEventBus = new EventBus();
		ServiceTemplateFormViewImpl viewImpl = new ServiceTemplateFormViewImpl(localEventBus, proxyViewData);
		new ServiceTemplateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceTemplate);
		windowManager.showWindow(viewImpl);
	}

	public void showSignUpFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		SignUpFormViewImpl viewImpl = new SignUpFormViewImpl(localEventBus, proxyViewData);
		new SignUpFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public SimpleDateInsertFormPresenter showSimpleDateInsertFormView(EventBus globalEventBus, String id, String windowTitle, String dateFieldCaption, LocalDate date) {
		EventBus localEventBus = new EventBus();
		SimpleDateInsertFormViewImpl viewImpl = new SimpleDateInsertFormViewImpl(localEventBus, proxyViewData);
		SimpleDateInsertFormPresenter presenter = new SimpleDateInsertFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, id, windowTitle, dateFieldCaption, date);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public SimpleTextFormPresenter showSimpleTextFormView(EventBus globalEventBus, String id, String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth, boolean enabled, boolean inputRequired) {
		EventBus localEventBus = new EventBus();
		SimpleTextFormViewImpl viewImpl = new SimpleTextFormViewImpl(localEventBus, proxyViewData);
		SimpleTextFormPresenter presenter = new SimpleTextFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, id, viewCaption, textCaption, text, fieldHeight, fieldWidth, enabled, inputRequired);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showSituationFormView(EventBus globalEventBus, Nnsituation situation) {
		EventBus localEventBus = new EventBus();
		SituationFormViewImpl viewImpl = new SituationFormViewImpl(localEventBus, proxyViewData);
		new SituationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, situation);
		windowManager.showWindow(viewImpl);
	}

	public void showSituationManagerView(EventBus globalEventBus, Nnsituation situationFilterData) {
		EventBus localEventBus = new EventBus();
		SituationManagerViewImpl viewImpl = new SituationManagerViewImpl(localEventBus, proxyViewData);
		new SituationManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, situationFilterData);
		windowManager.showWindow(viewImpl);
	}

	public SmsFormPresenter showSmsFormView(EventBus globalEventBus, Sms sms, List<Long> idKupciList) {
		EventBus localEventBus = new EventBus();
		SmsFormViewImpl viewImpl = new SmsFormViewImpl(localEventBus, proxyViewData);
		SmsFormPresenter presenter = new SmsFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sms, idKupciList);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showSmsManagerView(EventBus globalEventBus, Class<?> callerPresenterClassName, VSms smsFilterData) {
		EventBus localEventBus = new EventBus();
		SmsManagerViewImpl viewImpl = new SmsManagerViewImpl(localEventBus, proxyViewData);
		new SmsManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerPresenterClassName, smsFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showSmsQuickOptionsView(EventBus globalEventBus, VSms sms) {
		EventBus localEventBus = new EventBus();
		SmsQuickOptionsViewImpl viewImpl = new SmsQuickOptionsViewImpl(localEventBus, proxyViewData);
		new SmsQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sms);
		windowManager.showWindow(viewImpl);
	}

	public void showSmsTemplateFormView(EventBus globalEventBus, SmsTemplate smsTemplate) {
		EventBus localEventBus = new EventBus();
		SmsTemplateFormViewImpl viewImpl = new SmsTemplateFormViewImpl(localEventBus, proxyViewData);
		new SmsTemplateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, smsTemplate);
		windowManager.showWindow(viewImpl);
	}

	public SmsTemplateTesterProxyPresenter showSmsTemplateTesterProxyView(EventBus globalEventBus, SmsTemplateData smsTemplateData) {
		EventBus localEventBus = new EventBus();
		SmsTemplateTesterProxyViewImpl viewImpl = new SmsTemplateTesterProxyViewImpl(localEventBus, proxyViewData);
		SmsTemplateTesterProxyPresenter presenter = new SmsTemplateTesterProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl, smsTemplateData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showSmsTemplateTesterView(EventBus globalEventBus, SmsTemplateData smsTemplateData, List<Sms> smsList) {
		EventBus localEventBus = new EventBus();
		SmsTemplateTesterViewImpl viewImpl = new SmsTemplateTesterViewImpl(localEventBus, proxyViewData);
		new SmsTemplateTesterPresenter(globalEventBus, localEventBus, proxyData, viewImpl, smsTemplateData, smsList);
		windowManager.showWindow(viewImpl);
	}

	public void showSpreadsheetDataImportFormView(EventBus globalEventBus, NndataImport.DataImportType dataImportType) {
		EventBus localEventBus = new EventBus();
		SpreadsheetDataImportFormViewImpl viewImpl = new SpreadsheetDataImportFormViewImpl(localEventBus, proxyViewData);
		new SpreadsheetDataImportFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, dataImportType);
		windowManager.showWindow(viewImpl);
	}

	public void showStateFormView(EventBus globalEventBus, Nnstate nnstate) {
		EventBus localEventBus = new EventBus();
		StateFormViewImpl viewImpl = new StateFormViewImpl(localEventBus, proxyViewData);
		new StateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnstate);
		windowManager.showWindow(viewImpl);
	}

	public void showStateManagerView(EventBus globalEventBus, VNnstate nnstateFilterData) {
		EventBus localEventBus = new EventBus();
		StateManagerViewImpl viewImpl = new StateManagerViewImpl(localEventBus, proxyViewData);
		new StateManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnstateFilterData);
		windowManager.showWindow(viewImpl);
	}

	public StoreMainPresenter showStoreMainView(EventBus globalEventBus, PaymentData storeData) {
		EventBus localEventBus = new EventBus();
		StoreMainViewImpl viewImpl = new StoreMainViewImpl(localEventBus, proxyViewData);
		StoreMainPresenter presenter = new StoreMainPresenter(globalEventBus, localEventBus, proxyData, viewImpl, storeData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showSurveyDaysFormView(EventBus globalEventBus, SurveyDays surveyDays) {
		EventBus localEventBus = new EventBus();
		SurveyDaysFormViewImpl viewImpl = new SurveyDaysFormViewImpl(localEventBus, proxyViewData);
		new SurveyDaysFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, surveyDays);
		windowManager.showWindow(viewImpl);
	}

	public void showSurveyDaysManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		SurveyDaysManagerViewImpl viewImpl = new SurveyDaysManagerViewImpl(localEventBus, proxyViewData);
		new SurveyDaysManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showSurveySendFormView(EventBus globalEventBus, SurveySend surveySend) {
		EventBus localEventBus = new EventBus();
		SurveySendFormViewImpl viewImpl = new SurveySendFormViewImpl(localEventBus, proxyViewData);
		new SurveySendFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, surveySend);
		windowManager.showWindow(viewImpl);
	}

	public SurveySendManagerPresenter showSurveySendManagerView(EventBus globalEventBus, SurveySend surveySendFilterData) {
		EventBus localEventBus = new EventBus();
		SurveySendManagerViewImpl viewImpl = new SurveySendManagerViewImpl(localEventBus, proxyViewData);
		SurveySendManagerPresenter presenter = new SurveySendManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, surveySendFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showSurveyServicesFormView(EventBus globalEventBus, SurveyServices surveyServices) {
		EventBus localEventBus = new EventBus();
		SurveyServicesFormViewImpl viewImpl = new SurveyServicesFormViewImpl(localEventBus, proxyViewData);
		new SurveyServicesFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, surveyServices);
		windowManager.showWindow(viewImpl);
	}

	public void showSurveyServicesManagerView(EventBus globalEventBus, SurveyServices surveyServicesFilterData) {
		EventBus localEventBus = new EventBus();
		SurveyServicesManagerViewImpl viewImpl = new SurveyServicesManagerViewImpl(localEventBus, proxyViewData);
		new SurveyServicesManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, surveyServicesFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showTableColumnOptionsView(EventBus globalEventBus, String columnId) {
		EventBus localEventBus = new EventBus();
		TableColumnOptionsViewImpl viewImpl = new TableColumnOptionsViewImpl(localEventBus, proxyViewData);
		new TableColumnOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, columnId);
		windowManager.showWindow(viewImpl);
	}

	public void showTableColumnOptionsView(EventBus globalEventBus, String columnId, FieldType fieldType) {
		EventBus localEventBus = new EventBus();
		TableColumnOptionsViewImpl viewImpl = new TableColumnOptionsViewImpl(localEventBus, proxyViewData);
		new TableColumnOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, columnId, fieldType);
		windowManager.showWindow(viewImpl);
	}

	public void showTimelineExportFormView(EventBus globalEventBus, ExportConfig exportConfig) {
		EventBus localEventBus = new EventBus();
		TimelineExportFormViewImpl viewImpl = new TimelineExportFormViewImpl(localEventBus, proxyViewData);
		new TimelineExportFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, exportConfig);
		windowManager.showWindow(viewImpl);
	}

	public void showTimerDataQueryView(EventBus globalEventBus, Long idTimerData) {
		EventBus localEventBus = new EventBus();
		TimerDataQueryViewImpl viewImpl = new TimerDataQueryViewImpl(localEventBus, proxyViewData);
		new TimerDataQueryPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idTimerData);
		windowManager.showWindow(viewImpl);
	}

	public void showTopicDepartmentView(EventBus globalEventBus, VTopicDepartment topicDepartmentFilterData) {
		EventBus localEventBus = new EventBus();
		TopicDepartmentViewImpl viewImpl = new TopicDepartmentViewImpl(localEventBus, proxyViewData);
		new TopicDepartmentPresenter(globalEventBus, localEventBus, proxyData, viewImpl, topicDepartmentFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showTransactionExportFormView(EventBus globalEventBus, TransactionExport transactionExport) {
		EventBus localEventBus = new EventBus();
		TransactionExportFormViewImpl viewImpl = new TransactionExportFormViewImpl(localEventBus, proxyViewData);
		new TransactionExportFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, transactionExport);
		windowManager.showWindow(viewImpl);
	}

	public void showTransactionExportManagerView(EventBus globalEventBus, VTransactionExport transactionExportFilterData) {
		EventBus localEventBus = new EventBus();
		TransactionExportManagerViewImpl viewImpl = new TransactionExportManagerViewImpl(localEventBus, proxyViewData);
		new TransactionExportManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, transactionExportFilterData);
		windowManager.showWindow(viewImpl);
	}

	public UserDepartmentPresenter showUserDepartmentView(EventBus globalEventBus, Nuserdep nuserDep, VNuser userFilterData) {
		EventBus localEventBus = new EventBus();
		UserDepartmentViewImpl viewImpl = new UserDepartmentViewImpl(localEventBus, proxyViewData);
		UserDepartmentPresenter presenter = new UserDepartmentPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nuserDep, userFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showUserFormView(EventBus globalEventBus, Nuser nuser) {
		EventBus localEventBus = new EventBus();
		UserFormViewImpl viewImpl = new UserFormViewImpl(localEventBus, proxyViewData);
		new UserFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nuser);
		windowManager.showWindow(viewImpl);
	}

	public void showUserManagerView(EventBus globalEventBus, VNuser userFilterData) {
		EventBus localEventBus = new EventBus();
		UserManagerViewImpl viewImpl = new UserManagerViewImpl(localEventBus, proxyViewData);
		new UserManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, userFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showUserManualFormView(EventBus globalEventBus, UserManual userManual) {
		EventBus localEventBus = new EventBus();
		UserManualFormViewImpl viewImpl = new UserManualFormViewImpl(localEventBus, proxyViewData);
		new UserManualFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, userManual);
		windowManager.showWindow(viewImpl);
	}

	public void showUserQuickOptionsView(EventBus globalEventBus, VNuser user) {
		EventBus localEventBus = new EventBus();
		UserQuickOptionsViewImpl viewImpl = new UserQuickOptionsViewImpl(localEventBus, proxyViewData);
		new UserQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, user);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselAccountedCustomerView(EventBus globalEventBus, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		VesselAccountedCustomerViewImpl viewImpl = new VesselAccountedCustomerViewImpl(localEventBus, proxyViewData);
		new VesselAccountedCustomerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idPlovila);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselChangeOwnerView(EventBus globalEventBus, ChangeVesselOwnerData changeVesselOwnerData) {
		EventBus localEventBus = new EventBus();
		VesselChangeOwnerViewImpl viewImpl = new VesselChangeOwnerViewImpl(localEventBus, proxyViewData);
		new VesselChangeOwnerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, changeVesselOwnerData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselClickOptionsView(EventBus globalEventBus, Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		EventBus localEventBus = new EventBus();
		VesselClickOptionsViewImpl viewImpl = new VesselClickOptionsViewImpl(localEventBus, proxyViewData);
		new VesselClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass, idRezervac, idRezervacDetail);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselContactPersonFormView(EventBus globalEventBus, KontOsbPlovila kontOsbPlovila) {
		EventBus localEventBus = new EventBus();
		VesselContactPersonFormViewImpl viewImpl = new VesselContactPersonFormViewImpl(localEventBus, proxyViewData);
		new VesselContactPersonFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kontOsbPlovila);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselContactPersonManagerView(EventBus globalEventBus, VKontOsbPlovila kontOsbPlovilaFilterData) {
		EventBus localEventBus = new EventBus();
		VesselContactPersonManagerViewImpl viewImpl = new VesselContactPersonManagerViewImpl(localEventBus, proxyViewData);
		new VesselContactPersonManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kontOsbPlovilaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselContactPersonOptionsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		VesselContactPersonOptionsViewImpl viewImpl = new VesselContactPersonOptionsViewImpl(localEventBus, proxyViewData);
		new VesselContactPersonOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public VesselContractReturnPresenter showVesselContractReturnView(EventBus globalEventBus, Long idRezervac) {
		EventBus localEventBus = new EventBus();
		VesselContractReturnViewImpl viewImpl = new VesselContractReturnViewImpl(localEventBus, proxyViewData);
		VesselContractReturnPresenter presenter = new VesselContractReturnPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idRezervac);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public VesselContractReturnPresenter showVesselContractReturnView(EventBus globalEventBus, Long idPlovila, List<Long> selectedIdPrivezList) {
		EventBus localEventBus = new EventBus();
		VesselContractReturnViewImpl viewImpl = new VesselContractReturnViewImpl(localEventBus, proxyViewData);
		VesselContractReturnPresenter presenter = new VesselContractReturnPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idPlovila, selectedIdPrivezList);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public VesselFilesFormPresenter showVesselFilesFormView(EventBus globalEventBus, DatotekePlovil datotekePlovil) {
		EventBus localEventBus = new EventBus();
		VesselFilesFormViewImpl viewImpl = new VesselFilesFormViewImpl(localEventBus, proxyViewData);
		VesselFilesFormPresenter presenter = new VesselFilesFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePlovil);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVesselFilesManagerView(EventBus globalEventBus, VDatotekePlovil datotekePlovilFilterData) {
		EventBus localEventBus = new EventBus();
		VesselFilesManagerViewImpl viewImpl = new VesselFilesManagerViewImpl(localEventBus, proxyViewData);
		new VesselFilesManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePlovilFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselFormView(EventBus globalEventBus, Plovila plovila) {
		EventBus localEventBus = new EventBus();
		VesselFormViewImpl viewImpl = new VesselFormViewImpl(localEventBus, proxyViewData);
		new VesselFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovila);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselMergeFormView(EventBus globalEventBus, Long vesselIdFrom, Long vesselIdTo) {
		EventBus localEventBus = new EventBus();
		VesselMergeFormViewImpl viewImpl = new VesselMergeFormViewImpl(localEventBus, proxyViewData);
		new VesselMergeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, vesselIdFrom, vesselIdTo);
		windowManager.showWindow(viewImpl);
	}

	public VesselModelTypeFormPresenter showVesselModelTypeFormView(EventBus globalEventBus, Nntipp nntipp) {
		EventBus localEventBus = new EventBus();
		VesselModelTypeFormViewImpl viewImpl = new VesselModelTypeFormViewImpl(localEventBus, proxyViewData);
		VesselModelTypeFormPresenter presenter = new VesselModelTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nntipp);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVesselModelTypeManagerView(EventBus globalEventBus, Nntipp nntippFilterData) {
		EventBus localEventBus = new EventBus();
		VesselModelTypeManagerViewImpl viewImpl = new VesselModelTypeManagerViewImpl(localEventBus, proxyViewData);
		new VesselModelTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nntippFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselMotorFormView(EventBus globalEventBus, PlovilaMotor plovilaMotor) {
		EventBus localEventBus = new EventBus();
		VesselMotorFormViewImpl viewImpl = new VesselMotorFormViewImpl(localEventBus, proxyViewData);
		new VesselMotorFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilaMotor);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselMotorManagerView(EventBus globalEventBus, VPlovilaMotor plovilaMotorFilterData) {
		EventBus localEventBus = new EventBus();
		VesselMotorManagerViewImpl viewImpl = new VesselMotorManagerViewImpl(localEventBus, proxyViewData);
		new VesselMotorManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilaMotorFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselNoteFormView(EventBus globalEventBus, Plovilabelezke plovilabelezke) {
		EventBus localEventBus = new EventBus();
		VesselNoteFormViewImpl viewImpl = new VesselNoteFormViewImpl(localEventBus, proxyViewData);
		new VesselNoteFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilabelezke);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselNoteManagerView(EventBus globalEventBus, Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		EventBus localEventBus = new EventBus();
		VesselNoteManagerViewImpl viewImpl = new VesselNoteManagerViewImpl(localEventBus, proxyViewData);
		new VesselNoteManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass, plovilabelezkeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselOrderFormView(EventBus globalEventBus, PlovilaOrder plovilaOrder) {
		EventBus localEventBus = new EventBus();
		VesselOrderFormViewImpl viewImpl = new VesselOrderFormViewImpl(localEventBus, proxyViewData);
		new VesselOrderFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilaOrder);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselOrderManagerView(EventBus globalEventBus, VPlovilaOrder plovilaOrderFilterData) {
		EventBus localEventBus = new EventBus();
		VesselOrderManagerViewImpl viewImpl = new VesselOrderManagerViewImpl(localEventBus, proxyViewData);
		new VesselOrderManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilaOrderFilterData);
		windowManager.showWindow(viewImpl);
	}

	public VesselOverviewPresenter showVesselOverviewView(EventBus globalEventBus, VPlovila vplovilaFilterData) {
		EventBus localEventBus = new EventBus();
		VesselOverviewViewImpl viewImpl = new VesselOverviewViewImpl(localEventBus, proxyViewData);
		VesselOverviewPresenter presenter = new VesselOverviewPresenter(globalEventBus, localEventBus, proxyData, viewImpl, vplovilaFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVesselOwnerInfoView(EventBus globalEventBus, Long idPlovila, boolean showOnlyActiveBoats) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInfoViewImpl viewImpl = new VesselOwnerInfoViewImpl(localEventBus, proxyViewData);
		new VesselOwnerInfoPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idPlovila, showOnlyActiveBoats);
		windowManager.showWindow(viewImpl);
	}

	public Window showVesselOwnerManagerView(EventBus globalEventBus, VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection, boolean immediateOwnerInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerManagerViewImpl viewImpl = new VesselOwnerManagerViewImpl(localEventBus, proxyViewData);
		new VesselOwnerManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciPlovilaFilterData, callerClass, returnEventOnSelection, immediateOwnerInsert);
		// the search view is a split panel: it is shown in a window of its own
		Window window = windowManager.getWindowFromViewImpl(viewImpl, true, viewImpl.getViewCaption());
		windowManager.showWindow(window);
		return window;
	}

	public void showVesselOwnerOptionsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		VesselOwnerOptionsViewImpl viewImpl = new VesselOwnerOptionsViewImpl(localEventBus, proxyViewData);
		new VesselOwnerOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public Window showVesselOwnerSearchView(EventBus globalEventBus, VKupciPlovila kupciPlovilaFilterData) {
		EventBus localEventBus = new EventBus();
		VesselOwnerSearchViewImpl viewImpl = new VesselOwnerSearchViewImpl(localEventBus, proxyViewData);
		new VesselOwnerSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciPlovilaFilterData);
		// the search view is a split panel: it is shown in a window of its own
		Window window = windowManager.getWindowFromViewImpl(viewImpl, true, viewImpl.getViewCaption());
		windowManager.showWindow(window);
		return window;
	}

	public VesselReceiveProxyPresenter showVesselReceiveProxyView(EventBus globalEventBus, Class<?> callerClass, List<Long> selectedIdPrivezList, Long idRezervac, boolean immediateReceive, boolean immediateDeparture) {
		EventBus localEventBus = new EventBus();
		VesselReceiveProxyViewImpl viewImpl = new VesselReceiveProxyViewImpl(localEventBus, proxyViewData);
		VesselReceiveProxyPresenter presenter = new VesselReceiveProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass, selectedIdPrivezList, idRezervac, immediateReceive, immediateDeparture);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVesselReceiveProxyView(EventBus globalEventBus, Class<?> callerClass, Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort, String nextPort, boolean immediateReceive, boolean immediateDeparture) {
		EventBus localEventBus = new EventBus();
		VesselReceiveProxyViewImpl viewImpl = new VesselReceiveProxyViewImpl(localEventBus, proxyViewData);
		new VesselReceiveProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass, dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort, immediateReceive, immediateDeparture);
		windowManager.showWindow(viewImpl);
	}

	public VesselReceivePresenter showVesselReceiveView(EventBus globalEventBus, List<Long> selectedIdPrivezList, Long idRezervac) {
		EventBus localEventBus = new EventBus();
		VesselReceiveViewImpl viewImpl = new VesselReceiveViewImpl(localEventBus, proxyViewData);
		VesselReceivePresenter presenter = new VesselReceivePresenter(globalEventBus, localEventBus, proxyData, viewImpl, selectedIdPrivezList, idRezervac);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public VesselReceivePresenter showVesselReceiveView(EventBus globalEventBus, Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort, String nextPort) {
		EventBus localEventBus = new EventBus();
		VesselReceiveViewImpl viewImpl = new VesselReceiveViewImpl(localEventBus, proxyViewData);
		VesselReceivePresenter presenter = new VesselReceivePresenter(globalEventBus, localEventBus, proxyData, viewImpl, dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public VesselReviewFormPresenter showVesselReviewFormView(EventBus globalEventBus, Pregledi pregledi) {
		EventBus localEventBus = new EventBus();
		VesselReviewFormViewImpl viewImpl = new VesselReviewFormViewImpl(localEventBus, proxyViewData);
		VesselReviewFormPresenter presenter = new VesselReviewFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, pregledi);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVesselReviewManagerView(EventBus globalEventBus, Class<?> callerClass, VPregledi preglediFilterData) {
		EventBus localEventBus = new EventBus();
		VesselReviewManagerViewImpl viewImpl = new VesselReviewManagerViewImpl(localEventBus, proxyViewData);
		new VesselReviewManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, callerClass, preglediFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselSelectionView(EventBus globalEventBus, List<Plovila> plovilaList) {
		EventBus localEventBus = new EventBus();
		VesselSelectionViewImpl viewImpl = new VesselSelectionViewImpl(localEventBus, proxyViewData);
		new VesselSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilaList);
		windowManager.showWindow(viewImpl);
	}

	public VesselTypeFormPresenter showVesselTypeFormView(EventBus globalEventBus, Nntip nntip) {
		EventBus localEventBus = new EventBus();
		VesselTypeFormViewImpl viewImpl = new VesselTypeFormViewImpl(localEventBus, proxyViewData);
		VesselTypeFormPresenter presenter = new VesselTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nntip);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVesselTypeManagerView(EventBus globalEventBus, Nntip nntipFilterData) {
		EventBus localEventBus = new EventBus();
		VesselTypeManagerViewImpl viewImpl = new VesselTypeManagerViewImpl(localEventBus, proxyViewData);
		new VesselTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nntipFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVideoSystemCameraFormView(EventBus globalEventBus, VideoSystemCamera videoSystemCamera) {
		EventBus localEventBus = new EventBus();
		VideoSystemCameraFormViewImpl viewImpl = new VideoSystemCameraFormViewImpl(localEventBus, proxyViewData);
		new VideoSystemCameraFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, videoSystemCamera);
		windowManager.showWindow(viewImpl);
	}

	public void showVideoSystemCameraManagerView(EventBus globalEventBus, VVideoSystemCamera videoSystemCameraFilterData) {
		EventBus localEventBus = new EventBus();
		VideoSystemCameraManagerViewImpl viewImpl = new VideoSystemCameraManagerViewImpl(localEventBus, proxyViewData);
		new VideoSystemCameraManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, videoSystemCameraFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVoucherClickOptionsView(EventBus globalEventBus, VVoucher voucher) {
		EventBus localEventBus = new EventBus();
		VoucherClickOptionsViewImpl viewImpl = new VoucherClickOptionsViewImpl(localEventBus, proxyViewData);
		new VoucherClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, voucher);
		windowManager.showWindow(viewImpl);
	}

	public void showVoucherFormView(EventBus globalEventBus, Voucher voucher) {
		EventBus localEventBus = new EventBus();
		VoucherFormViewImpl viewImpl = new VoucherFormViewImpl(localEventBus, proxyViewData);
		new VoucherFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, voucher);
		windowManager.showWindow(viewImpl);
	}

	public void showVoucherManagerView(EventBus globalEventBus, VVoucher voucherFilterData) {
		EventBus localEventBus = new EventBus();
		VoucherManagerViewImpl viewImpl = new VoucherManagerViewImpl(localEventBus, proxyViewData);
		new VoucherManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, voucherFilterData);
		windowManager.showWindow(viewImpl);
	}

	public VoucherPaymentRuleFormPresenter showVoucherPaymentRuleFormView(EventBus globalEventBus, VoucherPaymentRule voucherPaymentRule) {
		EventBus localEventBus = new EventBus();
		VoucherPaymentRuleFormViewImpl viewImpl = new VoucherPaymentRuleFormViewImpl(localEventBus, proxyViewData);
		VoucherPaymentRuleFormPresenter presenter = new VoucherPaymentRuleFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, voucherPaymentRule);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVoucherPaymentRuleManagerView(EventBus globalEventBus, VVoucherPaymentRule voucherPaymentRuleFilterData) {
		EventBus localEventBus = new EventBus();
		VoucherPaymentRuleManagerViewImpl viewImpl = new VoucherPaymentRuleManagerViewImpl(localEventBus, proxyViewData);
		new VoucherPaymentRuleManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, voucherPaymentRuleFilterData);
		windowManager.showWindow(viewImpl);
	}

	public VoucherSearchPresenter showVoucherSearchView(EventBus globalEventBus, VVoucher voucherFilterData) {
		EventBus localEventBus = new EventBus();
		VoucherSearchViewImpl viewImpl = new VoucherSearchViewImpl(localEventBus, proxyViewData);
		VoucherSearchPresenter presenter = new VoucherSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, voucherFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVoucherTypeFormView(EventBus globalEventBus, VoucherType voucherType) {
		EventBus localEventBus = new EventBus();
		VoucherTypeFormViewImpl viewImpl = new VoucherTypeFormViewImpl(localEventBus, proxyViewData);
		new VoucherTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, voucherType);
		windowManager.showWindow(viewImpl);
	}

	public void showVoucherTypeManagerView(EventBus globalEventBus, VoucherType voucherTypeFilterData) {
		EventBus localEventBus = new EventBus();
		VoucherTypeManagerViewImpl viewImpl = new VoucherTypeManagerViewImpl(localEventBus, proxyViewData);
		new VoucherTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, voucherTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseArticleFormView(EventBus globalEventBus, SArtikli sArtikli) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleFormViewImpl viewImpl = new WarehouseArticleFormViewImpl(localEventBus, proxyViewData);
		new WarehouseArticleFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sArtikli);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseArticleManagerView(EventBus globalEventBus, VSArtikli artikliFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleManagerViewImpl viewImpl = new WarehouseArticleManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseArticleManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, artikliFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseArticleQuickOptionsView(EventBus globalEventBus, VSArtikli article) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleQuickOptionsViewImpl viewImpl = new WarehouseArticleQuickOptionsViewImpl(localEventBus, proxyViewData);
		new WarehouseArticleQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, article);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseArticleQuickSearchView(EventBus globalEventBus, VSArtikli articleFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleQuickSearchViewImpl viewImpl = new WarehouseArticleQuickSearchViewImpl(localEventBus, proxyViewData);
		new WarehouseArticleQuickSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, articleFilterData);
		windowManager.showWindow(viewImpl);
	}

	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(EventBus globalEventBus, VSArtikli artikliFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleSearchViewImpl viewImpl = new WarehouseArticleSearchViewImpl(localEventBus, proxyViewData);
		WarehouseArticleSearchPresenter presenter = new WarehouseArticleSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, artikliFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showWarehouseDocumentFormView(EventBus globalEventBus, SDokument sDokument) {
		EventBus localEventBus = new EventBus();
		WarehouseDocumentFormViewImpl viewImpl = new WarehouseDocumentFormViewImpl(localEventBus, proxyViewData);
		new WarehouseDocumentFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sDokument);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseDocumentManagerView(EventBus globalEventBus, VSDokument dokumentFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseDocumentManagerViewImpl viewImpl = new WarehouseDocumentManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseDocumentManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, dokumentFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseMaterialCategoryFormView(EventBus globalEventBus, SCategory sCategory) {
		EventBus localEventBus = new EventBus();
		WarehouseMaterialCategoryFormViewImpl viewImpl = new WarehouseMaterialCategoryFormViewImpl(localEventBus, proxyViewData);
		new WarehouseMaterialCategoryFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sCategory);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseMaterialCategoryManagerView(EventBus globalEventBus, SCategory sCategoryFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseMaterialCategoryManagerViewImpl viewImpl = new WarehouseMaterialCategoryManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseMaterialCategoryManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sCategoryFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseMaterialCategoryQuickOptionsView(EventBus globalEventBus, SCategory warehouseMaterialCategory) {
		EventBus localEventBus = new EventBus();
		WarehouseMaterialCategoryQuickOptionsViewImpl viewImpl = new WarehouseMaterialCategoryQuickOptionsViewImpl(localEventBus, proxyViewData);
		new WarehouseMaterialCategoryQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, warehouseMaterialCategory);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseMaterialGroupFormView(EventBus globalEventBus, SGrupe sGrupe) {
		EventBus localEventBus = new EventBus();
		WarehouseMaterialGroupFormViewImpl viewImpl = new WarehouseMaterialGroupFormViewImpl(localEventBus, proxyViewData);
		new WarehouseMaterialGroupFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sGrupe);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseMaterialGroupManagerView(EventBus globalEventBus, SGrupe sGrupeFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseMaterialGroupManagerViewImpl viewImpl = new WarehouseMaterialGroupManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseMaterialGroupManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sGrupeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseMaterialGroupQuickOptionsView(EventBus globalEventBus, SGrupe warehouseMaterialGroup) {
		EventBus localEventBus = new EventBus();
		WarehouseMaterialGroupQuickOptionsViewImpl viewImpl = new WarehouseMaterialGroupQuickOptionsViewImpl(localEventBus, proxyViewData);
		new WarehouseMaterialGroupQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, warehouseMaterialGroup);
		windowManager.showWindow(viewImpl);
	}

	public WeatherFormPresenter showWeatherFormView(EventBus globalEventBus, Weather weather) {
		EventBus localEventBus = new EventBus();
		WeatherFormViewImpl viewImpl = new WeatherFormViewImpl(localEventBus, proxyViewData);
		WeatherFormPresenter presenter = new WeatherFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, weather);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showWebPageTemplateFormView(EventBus globalEventBus, WebPageTemplate webPageTemplate) {
		EventBus localEventBus = new EventBus();
		WebPageTemplateFormViewImpl viewImpl = new WebPageTemplateFormViewImpl(localEventBus, proxyViewData);
		new WebPageTemplateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, webPageTemplate);
		windowManager.showWindow(viewImpl);
	}

	public void showWebPageTemplateManagerView(EventBus globalEventBus, VWebPageTemplate webPageTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		WebPageTemplateManagerViewImpl viewImpl = new WebPageTemplateManagerViewImpl(localEventBus, proxyViewData);
		new WebPageTemplateManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, webPageTemplateFilterData);
		windowManager.showWindow(viewImpl);
	}

	public WebResourceFormPresenter showWebResourceFormView(EventBus globalEventBus, WebResource webResource) {
		EventBus localEventBus = new EventBus();
		WebResourceFormViewImpl viewImpl = new WebResourceFormViewImpl(localEventBus, proxyViewData);
		WebResourceFormPresenter presenter = new WebResourceFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, webResource);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showWebResourceManagerView(EventBus globalEventBus, VWebResource webResourceFilterData) {
		EventBus localEventBus = new EventBus();
		WebResourceManagerViewImpl viewImpl = new WebResourceManagerViewImpl(localEventBus, proxyViewData);
		new WebResourceManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, webResourceFilterData);
		windowManager.showWindow(viewImpl);
	}

	public WorkOrderFormPresenter showWorkOrderFormView(EventBus globalEventBus, MDeNa mDeNa) {
		EventBus localEventBus = new EventBus();
		WorkOrderFormViewImpl viewImpl = new WorkOrderFormViewImpl(localEventBus, proxyViewData);
		WorkOrderFormPresenter presenter = new WorkOrderFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mDeNa);
		windowManager.showWindow(localEventBus, viewImpl, new WorkOrderEvents.WorkOrderFormViewCloseEvent());
		return presenter;
	}

	public WorkOrderManagerPresenter showWorkOrderManagerView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderManagerViewImpl viewImpl = new WorkOrderManagerViewImpl(localEventBus, proxyViewData);
		WorkOrderManagerPresenter presenter = new WorkOrderManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mDeNaFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showWorkOrderManagerWithoutTabsView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderManagerWithoutTabsViewImpl viewImpl = new WorkOrderManagerWithoutTabsViewImpl(localEventBus, proxyViewData);
		new WorkOrderManagerWithoutTabsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mDeNaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderSearchWithoutTabsViewImpl viewImpl = new WorkOrderSearchWithoutTabsViewImpl(localEventBus, proxyViewData);
		WorkOrderSearchWithoutTabsPresenter presenter = new WorkOrderSearchWithoutTabsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mDeNaFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showWorkOrderTemplateBoatsView(EventBus globalEventBus, WorkOrderTemplate workOrderTemplate, List<Plovila> boats) {
		EventBus localEventBus = new EventBus();
		WorkOrderTemplateBoatsViewImpl viewImpl = new WorkOrderTemplateBoatsViewImpl(localEventBus, proxyViewData);
		new WorkOrderTemplateBoatsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, workOrderTemplate, boats);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkOrderTemplateFormView(EventBus globalEventBus, WorkOrderTemplate workOrderTemplate) {
		EventBus localEventBus = new EventBus();
		WorkOrderTemplateFormViewImpl viewImpl = new WorkOrderTemplateFormViewImpl(localEventBus, proxyViewData);
		new WorkOrderTemplateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, workOrderTemplate);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkOrderTemplateManagerView(EventBus globalEventBus, VWorkOrderTemplate workOrderTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderTemplateManagerViewImpl viewImpl = new WorkOrderTemplateManagerViewImpl(localEventBus, proxyViewData);
		new WorkOrderTemplateManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, workOrderTemplateFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkerTaskFormView(EventBus globalEventBus, Delavci delavci) {
		EventBus localEventBus = new EventBus();
		WorkerTaskFormViewImpl viewImpl = new WorkerTaskFormViewImpl(localEventBus, proxyViewData);
		new WorkerTaskFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, delavci);
		windowManager.showWindow(localEventBus, viewImpl, new WorkerEvents.WorkerTaskFormViewCloseEvent());
	}

	public void showWorkerTaskManagerView(EventBus globalEventBus, VDelavci workerTaskFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskManagerViewImpl viewImpl = new WorkerTaskManagerViewImpl(localEventBus, proxyViewData);
		new WorkerTaskManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, workerTaskFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkerTaskSimpleManagerView(EventBus globalEventBus, VDelavci delavciFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskSimpleManagerViewImpl viewImpl = new WorkerTaskSimpleManagerViewImpl(localEventBus, proxyViewData);
		new WorkerTaskSimpleManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, delavciFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkerTaskStatusFormView(EventBus globalEventBus, WorkerTaskStatus workerTaskStatus) {
		EventBus localEventBus = new EventBus();
		WorkerTaskStatusFormViewImpl viewImpl = new WorkerTaskStatusFormViewImpl(localEventBus, proxyViewData);
		new WorkerTaskStatusFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, workerTaskStatus);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkerTaskStatusManagerView(EventBus globalEventBus, WorkerTaskStatus workerTaskStatusFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskStatusManagerViewImpl viewImpl = new WorkerTaskStatusManagerViewImpl(localEventBus, proxyViewData);
		new WorkerTaskStatusManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, workerTaskStatusFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkerTaskTimelineLegendView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		WorkerTaskTimelineLegendViewImpl viewImpl = new WorkerTaskTimelineLegendViewImpl(localEventBus, proxyViewData);
		new WorkerTaskTimelineLegendPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public WorkerTaskTimelinePresenter showWorkerTaskTimelineView(EventBus globalEventBus, VDelavci workerTaskFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskTimelineViewImpl viewImpl = new WorkerTaskTimelineViewImpl(localEventBus, proxyViewData);
		WorkerTaskTimelinePresenter presenter = new WorkerTaskTimelinePresenter(globalEventBus, localEventBus, proxyData, viewImpl, workerTaskFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showWorkerTasksOptionsView(EventBus globalEventBus, List<VDelavci> workerTasks) {
		EventBus localEventBus = new EventBus();
		WorkerTasksOptionsViewImpl viewImpl = new WorkerTasksOptionsViewImpl(localEventBus, proxyViewData);
		new WorkerTasksOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, workerTasks);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkstationSelectionView(EventBus globalEventBus, Workstation workstationFilterData) {
		EventBus localEventBus = new EventBus();
		WorkstationSelectionViewImpl viewImpl = new WorkstationSelectionViewImpl(localEventBus, proxyViewData);
		new WorkstationSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, workstationFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showSTCCertificates(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CertificatesViewImpl viewImpl = new CertificatesViewImpl(localEventBus, proxyViewData);
		new CertificatesPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showSTCEventPlan(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		EventPlanViewImpl viewImpl = new EventPlanViewImpl(localEventBus, proxyViewData);
		new EventPlanPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(viewImpl);
	}

	public void showSTCEventSubTypes(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		EvSubViewImpl viewImpl = new EvSubViewImpl(localEventBus, proxyViewData);
		new EvSubPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showSTCEventTypes(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		EvTypesViewImpl viewImpl = new EvTypesViewImpl(localEventBus, proxyViewData);
		new EvTypesPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showSTCEvents(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		EventsViewImpl viewImpl = new EventsViewImpl(localEventBus, proxyViewData);
		new EventsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(viewImpl);
	}

	public void showSTCResourcePropertiesView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		RTPropsViewImpl viewImpl = new RTPropsViewImpl(localEventBus, proxyViewData);
		new RTPropsPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showSTCResourceTypesView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ResTypesViewImpl viewImpl = new ResTypesViewImpl(localEventBus, proxyViewData);
		new ResTypesPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showSTCResources(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ResourcesViewImpl viewImpl = new ResourcesViewImpl(localEventBus, proxyViewData);
		new ResourcesPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showEvSubTypeFormView(EventBus globalEventBus, ScEvSub evSub) {
		EventBus localEventBus = new EventBus();
		EvSubFormViewImpl viewImpl = new EvSubFormViewImpl(localEventBus, proxyViewData);
		new EvSubFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, evSub);
		windowManager.showWindow(viewImpl);
	}

	public void showCameraAccessLogManagerView(EventBus globalEventBus, HikEvent filterData) {
		EventBus localEventBus = new EventBus();
		HikEventManagerViewImpl viewImpl = new HikEventManagerViewImpl(localEventBus, proxyViewData);
		new HikEventManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, filterData);
		windowManager.showWindow(viewImpl);
	}

	public void showCardCameraFormView(EventBus globalEventBus, NcardCamera cardCamera) {
		EventBus localEventBus = new EventBus();
		NcardCameraFormViewImpl viewImpl = new NcardCameraFormViewImpl(localEventBus, proxyViewData);
		new NcardCameraFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, cardCamera);
		windowManager.showWindow(viewImpl);
	}

	public void showCardCameraUserFormView(EventBus globalEventBus, NcardCameraUser camera) {
		EventBus localEventBus = new EventBus();
		CameraNcardUserFormViewImpl viewImpl = new CameraNcardUserFormViewImpl(localEventBus, proxyViewData);
		new CameraNcardUserFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, camera);
		windowManager.showWindow(viewImpl);
	}

	public InvoiceGeneratorMainPresenter showInvoiceGeneratorView(EventBus globalEventBus, VSaldkont invoiceResultsFilterData) {
		EventBus localEventBus = new EventBus();
		InvoiceGeneratorMainViewImpl viewImpl = new InvoiceGeneratorMainViewImpl(localEventBus, proxyViewData);
		InvoiceGeneratorMainPresenter presenter = new InvoiceGeneratorMainPresenter(globalEventBus, localEventBus, proxyData, viewImpl, invoiceResultsFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showQueryParameterMananagerView(EventBus globalEventBus, Long idQuery, QueryParameter queryParameterFilterData) {
		EventBus localEventBus = new EventBus();
		QueryParameterManagerViewImpl viewImpl = new QueryParameterManagerViewImpl(localEventBus, proxyViewData);
		new QueryParameterManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idQuery, queryParameterFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showRecordTypeClickOptionsView(EventBus globalEventBus, Nknjizba nknjizbaSelected) {
		EventBus localEventBus = new EventBus();
		RecordTypeQuickOptionsViewImpl viewImpl = new RecordTypeQuickOptionsViewImpl(localEventBus, proxyViewData);
		new RecordTypeQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nknjizbaSelected);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkOrdersSumDataView(EventBus globalEventBus, Long idLastnika, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		WorkOrderSumDataViewImpl viewImpl = new WorkOrderSumDataViewImpl(localEventBus, proxyViewData);
		new WorkOrderSumDataPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idLastnika, idPlovila);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthIncomeView(EventBus globalEventBus, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		BerthIncomeViewImpl viewImpl = new BerthIncomeViewImpl(localEventBus, proxyViewData);
		new BerthIncomePresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnlocationId);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkAttachmentManagerView(EventBus globalEventBus, VNnpriklj nnprikljFilterData) {
		EventBus localEventBus = new EventBus();
		WorkAttachmentManagerViewImpl viewImpl = new WorkAttachmentManagerViewImpl(localEventBus, proxyViewData);
		new WorkAttachmentManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnprikljFilterData);
		windowManager.showWindow(viewImpl);
	}

	public <T extends ScPloviloResource> void showBoatFormView(EventBus globalEventBus, T plovilo, Class<T> resourceClass) {
		EventBus localEventBus = new EventBus();
		BoatFormViewImpl<T> viewImpl = new BoatFormViewImpl<>(localEventBus, proxyViewData, resourceClass);
		new BoatFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilo);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationTimelineView(EventBus globalEventBus, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		showReservationTimelineView(globalEventBus, rezervacFilterData, nnprivezFilterData, null);
	}

	public void showVesselOwnerInfoView(EventBus globalEventBus, Long idPlovila) {
		showVesselOwnerInfoView(globalEventBus, idPlovila, true);
	}

	public CodeListPresenter showCodeListView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CodeListViewImpl viewImpl = new CodeListViewImpl(localEventBus, proxyViewData);
		CodeListPresenter presenter = new CodeListPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showApplicationFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ApplicationFormViewImpl viewImpl = new ApplicationFormViewImpl(localEventBus, proxyViewData);
		new ApplicationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showApplicationFormView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		ApplicationFormViewImpl viewImpl = new ApplicationFormViewImpl(localEventBus, proxyViewData);
		new ApplicationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(viewImpl, true, idWebCall != null);
	}

	public void showBerthIncomeView(EventBus globalEventBus, Long nnlocationId, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		BerthIncomeViewImpl viewImpl = new BerthIncomeViewImpl(localEventBus, proxyViewData);
		// the presenter has no web call variant: the web call only closes the page with the window
		new BerthIncomePresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnlocationId);
		windowManager.showWindow(viewImpl, true, idWebCall != null);
	}

	public void showFbPriceListManagerView(EventBus globalEventBus, VFbPriceList fbPriceListFilterData) {
		EventBus localEventBus = new EventBus();
		FbPriceListManagerViewImpl viewImpl = new FbPriceListManagerViewImpl(localEventBus, proxyViewData);
		new FbPriceListManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbPriceListFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showFinalDepartureManagerView(EventBus globalEventBus, VFinalDeparture finalDepartureFilterData) {
		EventBus localEventBus = new EventBus();
		FinalDepartureManagerViewImpl viewImpl = new FinalDepartureManagerViewImpl(localEventBus, proxyViewData);
		new FinalDepartureManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, finalDepartureFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showImportLinksManagerView(EventBus globalEventBus, VImportLinks importFilterData) {
		EventBus localEventBus = new EventBus();
		ImportLinksManagerViewImpl viewImpl = new ImportLinksManagerViewImpl(localEventBus, proxyViewData);
		new ImportLinksManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, importFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showInvoicePaymentManagerView(EventBus globalEventBus, VSaldkont saldkontFilterData, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		InvoicePaymentManagerViewImpl viewImpl = new InvoicePaymentManagerViewImpl(localEventBus, proxyViewData);
		// the presenter has no web call variant: the web call only closes the page with the window
		new InvoicePaymentManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, saldkontFilterData);
		windowManager.showWindow(viewImpl, true, idWebCall != null);
	}

	public void showInvoiceScriptManagerView(EventBus globalEventBus, VRacunSkripte racunSkripteFilterData) {
		EventBus localEventBus = new EventBus();
		InvoiceScriptManagerViewImpl viewImpl = new InvoiceScriptManagerViewImpl(localEventBus, proxyViewData);
		new InvoiceScriptManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, racunSkripteFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showLocationSelectionFormView(EventBus globalEventBus, List<Nnlocation> locations, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		LocationSelectionFormViewImpl viewImpl = new LocationSelectionFormViewImpl(localEventBus, proxyViewData);
		new LocationSelectionFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, locations, nnlocationId);
		windowManager.showWindow(viewImpl);
	}

	public void showMarinaEventManagerView(EventBus globalEventBus, MarinaEvent marinaEventFilterData) {
		EventBus localEventBus = new EventBus();
		MarinaEventManagerViewImpl viewImpl = new MarinaEventManagerViewImpl(localEventBus, proxyViewData);
		new MarinaEventManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, marinaEventFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showMarinaStateView(EventBus globalEventBus, Long idWebCall, boolean webCall) {
		EventBus localEventBus = new EventBus();
		MarinaStateViewImpl viewImpl = new MarinaStateViewImpl(localEventBus, proxyViewData);
		new MarinaStatePresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, webCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new MarinaEvents.MarinaStateViewCloseEvent());
	}

	public void showOwnerCRMView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		OwnerCRMMainViewImpl viewImpl = new OwnerCRMMainViewImpl(localEventBus, proxyViewData);
		new OwnerCRMMainPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new OwnerCRMEvents.OwnerCRMMainViewCloseEvent());
	}

	public void showOwnerFileManagerView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		OwnerFileManagerViewImpl viewImpl = new OwnerFileManagerViewImpl(localEventBus, proxyViewData);
		// the presenter sets the "close" fragment itself when the window closes
		new OwnerFileManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerFormView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		OwnerFormViewImpl viewImpl = new OwnerFormViewImpl(localEventBus, proxyViewData);
		new OwnerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new OwnerEvents.OwnerFormViewCloseEvent());
	}

	public void showPeopleCounterManagerView(EventBus globalEventBus, VPeopleCounter peopleCounterFilterData) {
		EventBus localEventBus = new EventBus();
		PeopleCounterManagerViewImpl viewImpl = new PeopleCounterManagerViewImpl(localEventBus, proxyViewData);
		new PeopleCounterManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, peopleCounterFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showReportManagerView(EventBus globalEventBus, VPorocila porocilaFilterData) {
		EventBus localEventBus = new EventBus();
		ReportManagerViewImpl viewImpl = new ReportManagerViewImpl(localEventBus, proxyViewData);
		new ReportManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, porocilaFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showSettingsPortalFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		SettingsPortalFormViewImpl viewImpl = new SettingsPortalFormViewImpl(localEventBus, proxyViewData);
		new SettingsPortalFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showSmsFormView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		SmsFormViewImpl viewImpl = new SmsFormViewImpl(localEventBus, proxyViewData);
		new SmsFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(viewImpl, true, idWebCall != null);
	}

	public void showUserManualManagerView(EventBus globalEventBus, UserManual userManualFilterData) {
		EventBus localEventBus = new EventBus();
		UserManualManagerViewImpl viewImpl = new UserManualManagerViewImpl(localEventBus, proxyViewData);
		new UserManualManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, userManualFilterData);
		windowManager.showWindow(viewImpl);
	}

	public UserPasswordChangeFormPresenter showUserPasswordChangeFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		UserPasswordChangeFormViewImpl viewImpl = new UserPasswordChangeFormViewImpl(localEventBus, proxyViewData);
		UserPasswordChangeFormPresenter presenter = new UserPasswordChangeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showVesselFilesManagerView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		VesselFilesManagerViewImpl viewImpl = new VesselFilesManagerViewImpl(localEventBus, proxyViewData);
		// the presenter sets the "close" fragment itself when the window closes
		new VesselFilesManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselFinalDepartureView(EventBus globalEventBus, Long idWebCall, boolean webCall) {
		EventBus localEventBus = new EventBus();
		VesselFinalDepartureViewImpl viewImpl = new VesselFinalDepartureViewImpl(localEventBus, proxyViewData);
		new VesselFinalDeparturePresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, webCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new VesselEvents.VesselFinalDepartureViewClosedEvent());
	}

	public void showVesselFormView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		VesselFormViewImpl viewImpl = new VesselFormViewImpl(localEventBus, proxyViewData);
		new VesselFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall);
		windowManager.showWindow(viewImpl, true, idWebCall != null);
	}

	public void showVesselReceiveView(EventBus globalEventBus, Long idWebCall, boolean webCall) {
		EventBus localEventBus = new EventBus();
		VesselReceiveViewImpl viewImpl = new VesselReceiveViewImpl(localEventBus, proxyViewData);
		new VesselReceivePresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, webCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new VesselEvents.VesselReceiveViewClosedEvent());
	}

	public void showWeatherManagerView(EventBus globalEventBus, VWeather weatherFilterData) {
		EventBus localEventBus = new EventBus();
		WeatherManagerViewImpl viewImpl = new WeatherManagerViewImpl(localEventBus, proxyViewData);
		new WeatherManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, weatherFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkAttachmentManagerView(EventBus globalEventBus, VNnpriklj nnprikljFilterData, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		WorkAttachmentManagerViewImpl viewImpl = new WorkAttachmentManagerViewImpl(localEventBus, proxyViewData);
		// the presenter has no web call variant: the web call only closes the page with the window
		new WorkAttachmentManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnprikljFilterData);
		windowManager.showWindow(viewImpl, true, idWebCall != null);
	}
}
