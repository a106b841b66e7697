package si.galsavo.mmweb.views.snastavitve;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.PropertyIDCaptionData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.ConnectionSecurityType;
import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.common.enums.MobilePrinterBrand;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.BerthSubleaseCalcType;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.ExternalApplication;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SKljuci;
import si.galsavo.mm.entities.SpreadsheetData;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.AccessControlSystemType;
import si.galsavo.mm.enums.BoatGroupPlacingType;
import si.galsavo.mm.enums.DaysInWeek;
import si.galsavo.mm.enums.DimensionType;
import si.galsavo.mm.enums.EmailAuthMethod;
import si.galsavo.mm.enums.ExportCustomerType;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.GsmSystemType;
import si.galsavo.mm.enums.NngrustoType;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.OwnerDataType;
import si.galsavo.mm.enums.PaymentImportFormat;
import si.galsavo.mm.enums.QuarterPercentageType;
import si.galsavo.mm.enums.ReservationsManagementSectionType;
import si.galsavo.mm.enums.RezervacTipRezervac;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.enums.SmtpSecurityType;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.enums.AttachmentSystemType;
import si.galsavo.mmweb.views.base.BasePresenter;

public class SettingsFormPresenter extends BasePresenter {

	/*
	 * Builds the map of data sources used by the settings form fields, keyed by field name.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		List<PropertyIDCaptionData> availableLocalesList = CommonUtils.getAvailableLocalesList();
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		List<VServiceGroupTemplate> serviceGroupTemplateList = getProxy().getEjbProxy().getServiceTemplate().getServiceGroupTemplateFilterResultList(getMarinaProxy(), -1,
				-1, getServiceGroupTemplateFilterData(), null);
		List<WorkOrderTemplate> workOrderTemplateList = getEjbProxy().getWorkOrderTemplate().getAllActiveWorkOrderTemplates();
		List<ExternalApplication> externalApplications = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(ExternalApplication.class, "active",
				YesNoKey.YES.engVal(), "applicationName");
		dataSourceMap.put("mobilePrinterBrand", new ListDataSource<>(MobilePrinterBrand.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("emailSmtpType", new ListDataSource<>(SmtpSecurityType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("emailSmtpAuthMethod", new ListDataSource<>(EmailAuthMethod.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("emailSmtpApplicationId", new ListDataSource<>(externalApplications, ExternalApplication.class));
		dataSourceMap.put("emailIngoingLocale", new ListDataSource<>(availableLocalesList, PropertyIDCaptionData.class));
		dataSourceMap.put("emailOutgoingLocale", new ListDataSource<>(availableLocalesList, PropertyIDCaptionData.class));
		dataSourceMap.put("shownLanguagesLocaleId", new ListDataSource<>(BaseLocaleID.getAvailableLanguagesInEnglish(), NameValueData.class));
		dataSourceMap.put("defaultBerthLocationForReservations", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true),
				Nnobjekt.class));
		dataSourceMap.put("fiscalizationType", new ListDataSource<>(FiscalizationType.getAvailableTypes(), NameValueData.class));
		final List<MNnstomar> craneServiceList = getProxy().getEjbProxy().getSifranti().getAllMNnstomarByNgrupa(NngrustoType.CRANE.getCode(), "opis", true);
		dataSourceMap.put("craneLiftService", new ListDataSource<>(craneServiceList, MNnstomar.class));
		dataSourceMap.put("craneLaunchService", new ListDataSource<>(craneServiceList, MNnstomar.class));
		dataSourceMap.put("dataToOpenAfterOwnerInsert", new ListDataSource<>(OwnerDataType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("measurementUnit", new ListDataSource<>(MeasurementUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("defaultReservationType", new ListDataSource<>(RezervacTipRezervac.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		final List<NameValueData> boatNameTags = Plovila.PlovilaInstructionTag.getAvailableTypes();
		final List<NameValueData> boatOwnerNameTags = new ArrayList<>(boatNameTags);
		boatOwnerNameTags.addAll(Kupci.KupciInstructionTag.getAvailableTypes());
		final List<NameValueData> rezervacNameTags = new ArrayList<>(boatOwnerNameTags);
		rezervacNameTags.addAll(Rezervac.RezervacInstructionTag.getAvailableTypes());
		final List<NameValueData> assistanceNameTags = new ArrayList<>(boatOwnerNameTags);
		assistanceNameTags.addAll(Assistance.AssistanceInstructionTag.getAvailableTypes());
		final List<NameValueData> craneNameTags = new ArrayList<>(boatOwnerNameTags);
		craneNameTags.addAll(Najave.NajaveInstructionTag.getAvailableTypes());
		craneNameTags.addAll(MDeNa.MDeNaInstructionTag.getAvailableTypes());
		dataSourceMap.put("svgBoatNameBuildInstructionTag", new ListDataSource<>(boatOwnerNameTags, NameValueData.class));
		dataSourceMap.put("reservationNameBuildInstructionTag", new ListDataSource<>(rezervacNameTags, NameValueData.class));
		dataSourceMap.put("dockwalkNameBuildInstructionTag", new ListDataSource<>(boatOwnerNameTags, NameValueData.class));
		dataSourceMap.put("serviceTitleBuildInstructionTag", new ListDataSource<>(boatOwnerNameTags, NameValueData.class));
		dataSourceMap.put("workOrderTitleBuildInstructionTag", new ListDataSource<>(boatOwnerNameTags, NameValueData.class));
		dataSourceMap.put("contactPersonBuildInstructionTag", new ListDataSource<>(Kupci.KupciInstructionTag.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("ownerAssistanceBuildInstructionTag", new ListDataSource<>(assistanceNameTags, NameValueData.class));
		dataSourceMap.put("berthNameBuildInstructionTag", new ListDataSource<>(Nnprivez.NnprivezInstructionTag.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("craneNameBuildInstructionTag", new ListDataSource<>(craneNameTags, NameValueData.class));
		dataSourceMap.put("charterBoatNameBuildInstructionTag", new ListDataSource<>(boatNameTags, NameValueData.class));
		final List<MNnstomar> allServicesList = getEjbProxy().getSifranti().getAllEntries(MNnstomar.class, "opis", true);
		dataSourceMap.put("minimumFeeService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("defaultBerthService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("defaultYCService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("carParkService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("defaultDepartureCheckService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("charterAdditionalServiceSelection", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("charterIncomeTransferService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("fbTipService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("defaultWorkerService", new ListDataSource<>(allServicesList, MNnstomar.class));
		final List<Nnstofilter> serviceFilters = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true);
		dataSourceMap.put("dockwalkFileGroup", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("craneFileGroup", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("serviceFilterRegular", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("serviceFilterWorkOrder", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("serviceFilterContract", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("serviceFilterCharter", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		final ListDataSource<NameValueData> dimensionTypes = new ListDataSource<>(DimensionType.getAvailableTypes(), NameValueData.class);
		dataSourceMap.put("vesselLengthToleranceType", dimensionTypes);
		dataSourceMap.put("vesselWidthToleranceType", dimensionTypes);
		dataSourceMap.put("vesselDraughtToleranceType", dimensionTypes);
		dataSourceMap.put("vesselLengthOffsetFromBerthType", dimensionTypes);
		dataSourceMap.put("defaultVesselType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nntip.class, "opis", true), Nntip.class));
		dataSourceMap.put("announcementAutomaticWorkOrderCreationType", new ListDataSource<>(MDeNa.WorkOrderType.getAvailableTypes(getProxy().getLocale()),
				NameValueData.class));
		dataSourceMap.put("boatPlacingOnBerth", new ListDataSource<>(BoatGroupPlacingType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("emailPopSecurity", new ListDataSource<>(ConnectionSecurityType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("emailImapSecurity", new ListDataSource<>(ConnectionSecurityType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("emailImapAuthMethod", new ListDataSource<>(EmailAuthMethod.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("emailImapApplicationId", new ListDataSource<>(externalApplications, ExternalApplication.class));
		List<Nknjizba> receivedInvoiceRecordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.RECEIVED.getCode(),
				SdkRnPlType.INVOICE.getCode());
		dataSourceMap.put("subleaseOwnerReceivedInvoiceRecordType", new ListDataSource<>(receivedInvoiceRecordTypes, Nknjizba.class));
		final List<Nnpc> profitCenters = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpc.class, "opis", true);
		dataSourceMap.put("subleaseProfitCenter", new ListDataSource<>(profitCenters, Nnpc.class));
		dataSourceMap.put("subleaseInvoiceDate", new ListDataSource<>(BerthSublease.ReceivedInvoiceDate.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("subleaseAmountSplit", new ListDataSource<>(BerthSublease.AmountSplit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("craneTimeUnit", new ListDataSource<>(Najave.TimeUnit.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("gsmSystemType", new ListDataSource<>(GsmSystemType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("defaultPaymentSystem", new ListDataSource<>(getEjbProxy().getPaymentSystem().getAvailablePaymentSystems(), NnpaymentSystem.class));
		dataSourceMap.put("defaultServiceGroupTemplateForReservation", new ListDataSource<>(serviceGroupTemplateList, VServiceGroupTemplate.class));
		dataSourceMap.put("defaultOfferTemplateForReservation", new ListDataSource<>(getWorkOrderTemplatesForReservation(workOrderTemplateList),
				WorkOrderTemplate.class));
		dataSourceMap.put("charterPlanningTimeUnit",
				new ListDataSource<>(Rezervacije.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("berthSubleaseCalculationType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(BerthSubleaseCalcType.class,
				"act", YesNoKey.YES.engVal(), "opis", true), BerthSubleaseCalcType.class));
		dataSourceMap.put("exportCustomers", new ListDataSource<>(ExportCustomerType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("subleaseTaxCodeForNonTaxPayer", new ListDataSource<>(getEjbProxy().getTax().getAllActiveTaxes(), SDavek.class));
		final List<Nncard> nncardsList = getEjbProxy().getSifranti().getAllEntries(Nncard.class, "opis", true);
		final List<Nncard> creditCards = nncardsList.stream()
				.filter(n -> StringUtils.areTrimmedUpperStrEql(n.getVrstaDenarja(), PlatniInstrumenti.MoneyType.CREDIT_CARD.getCode())).collect(Collectors.toList());
		dataSourceMap.put("defaultOwnerAccountPaymentType", new ListDataSource<>(nncardsList, Nncard.class));
		dataSourceMap.put("defaultSupplierPaymentType", new ListDataSource<>(nncardsList, Nncard.class));
		dataSourceMap.put("paymentSystemDefaultPaymentType", new ListDataSource<>(creditCards, Nncard.class));
		dataSourceMap.put("fastBoatCheckinReturnDay", new ListDataSource<>(DaysInWeek.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		final List<Nnvrskup> ownerTypes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("defaultOwnerTypeForCrmQuery", new ListDataSource<>(ownerTypes, Nnvrskup.class));
		dataSourceMap.put("defaultReservationsManagementSection", new ListDataSource<>(ReservationsManagementSectionType.getAvailableTypes(getProxy().getLocale()),
				NameValueData.class));
		List<Nknjizba> issuedPaymentsRecordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.ISSUED.getCode(), SdkRnPlType.PAYMENT.getCode());
		dataSourceMap.put("compensationIssuedRecordType", new ListDataSource<>(issuedPaymentsRecordTypes, Nknjizba.class));
		List<Nknjizba> receivedPaymentsRecordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.RECEIVED.getCode(),
				SdkRnPlType.PAYMENT.getCode());
		dataSourceMap.put("compensationReceivedRecordType", new ListDataSource<>(receivedPaymentsRecordTypes, Nknjizba.class));
		dataSourceMap.put("ownerInfoDefaultScreen", new ListDataSource<>(Kupci.OwnerInfoDefaultScreen.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("spreadsheetDataExportType", new ListDataSource<>(SpreadsheetData.ExportType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("craneColorPriorityBuildInstructionTag", new ListDataSource<>(Najave.ColorPriority.getAvailableTypes(getMarinaProxy()),
				NameValueData.class));
		dataSourceMap.put("vesselInfoDefaultScreen", new ListDataSource<>(Plovila.VesselInfoDefaultScreen.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("paymentImportFormat", new ListDataSource<>(PaymentImportFormat.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		List<Nknjizba> defaultPaymentImportRecordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.ISSUED.getCode(),
				SdkRnPlType.PAYMENT.getCode());
		dataSourceMap.put("defaultPaymentImportTransactionType", new ListDataSource<>(defaultPaymentImportRecordTypes, Nknjizba.class));
		dataSourceMap.put("ownerAlarmSituationForColoring", new ListDataSource<>(Kupci.OwnerAlarmSituation.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("defaultWorkOrderProfitCenter", new ListDataSource<>(profitCenters, Nnpc.class));
		dataSourceMap.put("attachmentSystem", new ListDataSource<>(AttachmentSystemType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("accessControlSystem", new ListDataSource<>(AccessControlSystemType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("charterBookingOfferTemplate", new ListDataSource<>(workOrderTemplateList, WorkOrderTemplate.class));
		final List<SKljuci> counters = getEjbProxy().getSifranti().getAllEntries(SKljuci.class, "idkljuc");
		dataSourceMap.put("internalWorkOrderCounter", new ListDataSource<>(counters, SKljuci.class));
		dataSourceMap.put("assetWorkOrderCounter", new ListDataSource<>(counters, SKljuci.class));
		dataSourceMap.put("charterContractCounter", new ListDataSource<>(counters, SKljuci.class));
		dataSourceMap.put("workerTimesheetTimeUnit", new ListDataSource<>(Delavci.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		final List<NameValueData> workerTaskNameTypes = Delavci.WorkerTaskInstructionTag.getAvailableTypes();
		workerTaskNameTypes.add(new NameValueData(Plovila.PlovilaInstructionTag.BOAT_NAME.getCode(), Plovila.PlovilaInstructionTag.BOAT_NAME.getCode()));
		workerTaskNameTypes.add(new NameValueData(Asset.AssetInstructionTag.ASSET_NAME.getCode(), Asset.AssetInstructionTag.ASSET_NAME.getCode()));
		workerTaskNameTypes.add(new NameValueData(Checklist.ChecklistInstructionTag.CHECKLIST_NAME.getCode(), Checklist.ChecklistInstructionTag.CHECKLIST_NAME.getCode()));
		workerTaskNameTypes.add(new NameValueData(MDeNa.MDeNaInstructionTag.WORK_ORDER_NUMBER.getCode(), MDeNa.MDeNaInstructionTag.WORK_ORDER_NUMBER.getCode()));
		dataSourceMap.put("workerTaskNameBuildInstructionTag", new ListDataSource<>(workerTaskNameTypes, NameValueData.class));
		dataSourceMap.put("fbTimeUnit", new ListDataSource<>(FbReservation.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("fbReservationNameBuildInstructionTag", new ListDataSource<>(FbReservation.FbReservationInstructionTag.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("fbOrderNumberCounter", new ListDataSource<>(counters, SKljuci.class));
		dataSourceMap.put("invoiceRounding", new ListDataSource<>(RoundType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("defaultServiceCompletion", new ListDataSource<>(QuarterPercentageType.getAvailableTypes(), NameValueData.class));
		final List<Nngrusto> serviceGroups = getEjbProxy().getSifranti().getAllEntries(Nngrusto.class, "opis");
		dataSourceMap.put("cancellationFeeServiceGroup", new ListDataSource<>(serviceGroups, Nngrusto.class));
		final List<NcardType> cardTypes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NcardType.class, "act", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("defaultAccessCardType", new ListDataSource<>(cardTypes, NcardType.class));
		dataSourceMap.put("onlineBookingCustomerType", new ListDataSource<>(Rezervac.OnlineBookingCustomerType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("defaultContractStatus", new ListDataSource<>(NnstatpogType.getAvailableOpenTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("ownerDefaultEmailStatus", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntries(NnemailStatus.class, "akt",
				YesNoKey.YES.engVal(), false), NnemailStatus.class));
		dataSourceMap.put("crnCodeInstruction", new ListDataSource<>(Kupci.CrnCodeType.getAvailableTypes(), NameValueData.class));
		return dataSourceMap;
	}

}
