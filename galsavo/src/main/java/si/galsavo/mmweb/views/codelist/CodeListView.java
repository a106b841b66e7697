/*
 * Declares what the code list screen offers its caller: showing a warning, switching single menu
 * entries on or off, and opening a manager or generator window for one codebook at a time. The
 * interface has no fields, so it holds no state. Each show method receives what its window needs
 * as arguments. Usually that is one entity record or filter of the matching type. Some take a
 * ProxyData context, and some take boolean flags for selection confirmation or immediate search.
 * The generic codebook method takes a target class, an instance supplier, a caption, a field list
 * and named data sources. Because it extends BaseView, implementations also fulfil that contract,
 * and one inherited method is declared again here.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.entities.Command;
import si.galsavo.mm.entities.DataImportCategory;
import si.galsavo.mm.entities.DepartmentMaterialGroup;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.NdepartmentKategorija;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mm.entities.PlanBudget;
import si.galsavo.mm.entities.PlanIncome;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VNnstate;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VPattern;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mm.entities.VTopicDepartment;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * View contract for the code list screen; the presenter decides which menu options are visible and
 * which manager window to open, and this interface only shows them.
 */
public interface CodeListView extends BaseView {

	/**
	 * Shows a warning message to the user without opening any manager view.
	 */
	void showWarning(String warningMessage);
	
	/**
	 * Each set...Visible method hides or shows one menu entry, so the presenter can drop options
	 * the current configuration or user rights do not allow.
	 */
	void setSTCMenuVisible(boolean visible);
	
	/**
	 * Takes a plain flag and nothing else, so the caller alone decides visibility; the interface
	 * offers no way to read the current state of an entry back.
	 */
	void setGenerateMarinaLocationsMiVisible(boolean visible);
	
	/**
	 * Like every setter here it returns nothing, so an implementation has no way to report back
	 * that an entry could not be changed.
	 */
	void setGenerateBerthsFieldVisible(boolean visible);
	
	void setLocationsOptionVisible(boolean visible);
	
	void setUsersOptionVisible(boolean visible);
	
	void setPatternsOptionVisible(boolean visible);
	
	void setPlanIncomesOptionVisible(boolean visible);
	
	void setBudgetGroupsOptionVisible(boolean visible);
	
	void setPlanBudgetsOptionVisible(boolean visible);
	
	void setFoodAndBeverageOptionVisible(boolean visible);
	
	void setHikVisionCamerasOptionVisible(boolean visible);
	
	/**
	 * The STC and survey views take the caller's proxy data so the opened view works with the same
	 * session context.
	 */
	void showSTCResourceTypesView(ProxyData proxy);
	
	void showSTCResourcePropertiesView(ProxyData proxy);
	
	/**
	 * This and the following STC methods drop the View suffix from their names but take the same
	 * ProxyData argument as the two methods above.
	 */
	void showSTCResources(ProxyData proxy);

	void showSTCEventTypes(ProxyData proxy);

	void showSTCEventSubTypes(ProxyData proxy);

	void showSTCQuestions(ProxyData proxy);

	void showSTCApplicationForms(ProxyData proxy);
	
	void showSurveyDaysManager(ProxyData proxy);
	
	void showSurveySendManager(ProxyData proxy);
	
	void showSurveyServicesManager(ProxyData proxy);
	
	/**
	 * The certificates entry comes after the survey methods, but it still takes ProxyData like the
	 * other STC methods.
	 */
	void showSTCCertificates(ProxyData proxy);

	/**
	 * Takes no arguments, so the generator window opens without any record chosen by the caller.
	 */
	void showLocationGeneratorView();

	/**
	 * Opens the view of the given class through a location state proxy; the class must be a view
	 * the shower knows how to build.
	 */
	void showLocationStateProxyView(Class<?> viewClassToShow);

	/**
	 * Berth counterpart of showLocationGeneratorView; it too receives no starting record.
	 */
	void showBerthGeneratorView();

	/**
	 * showConfirmSelectionOption adds the confirm-selection option to the manager; the passed
	 * location is the filter it starts from.
	 */
	void showLocationManagerView(boolean showConfirmSelectionOption, Nnlocation location);

	/**
	 * The berth and the dock are the filter the manager starts from.
	 */
	void showBerthManagerView(boolean showConfirmSelectionOption, Nnprivez berth, Nnpomol dock);

	/**
	 * showResultsOnViewOpen makes the manager search as soon as it opens.
	 */
	void showDockManagerView(boolean showConfirmSelectionOption, boolean showResultsOnViewOpen, Nnpomol dock);

	/**
	 * Shares the leading confirm-selection flag with the location, berth, dock and
	 * membership-status managers; here the starting filter is an Nnobjekt record.
	 */
	void showBerthLocationManagerView(boolean showConfirmSelectionOption, Nnobjekt objekt);

	/**
	 * Last of the managers that take the confirm-selection flag; the methods after it take only a
	 * record.
	 */
	void showMembStatusManagerView(boolean showConfirmSelectionOption, Nnmembstatus nnmembstatus);

	/**
	 * From here on each show...ManagerView opens the manager for one codebook; the argument is the
	 * record or filter the window starts from.
	 */
	void showActivityTypeManagerView(NnactivityType activityType);

	/**
	 * The argument type is VNuser rather than a plain user entity; many methods below likewise
	 * take a V-prefixed type while others take the base entity.
	 */
	void showUserManagerView(VNuser user);

	void showSituationManagerView(Nnsituation nnsituation);

	void showDepartureReasonManagerView(NndepartureReason nnreason);

	void showAssistanceTypeManagerView(Nnassistance nnassistance);

	/**
	 * Takes Nuserdep, the same type as showDepartmentRightsView, so a caller holding one such
	 * record can open either window with it.
	 */
	void showUserDepartmentView(Nuserdep nuserdep);

	/**
	 * Takes Ndepartment, a type distinct from the Nuserdep of the user department method just
	 * above.
	 */
	void showDepartmentManagerView(Ndepartment ndepartment);

	void showPatternManagerView(VPattern vPattern);

	void showEventSituationManagerView(VEventSituation vEventSituation);
	
	/**
	 * Opened with an Nrights record, while showUserRightsView near the end takes a VUserRights
	 * record instead.
	 */
	void showNrightsManagerView(Nrights nrights);

	void showDepartmentRightsView(Nuserdep nuserdep);

	void showVideoSystemManagerView(NnvideoSystem nnvideoSystem);
	
	void showCameraManagerView(Nncamera nncamera);

	void showDepartmentReportCategoryView(NdepartmentKategorija ndepartmentKategorija);

	void showDataImportCategoryView(DataImportCategory dataImportCategory);

	void showCompanyManagerView(Nnfirma nnfirma);

	void showTopicDepartmentView(VTopicDepartment topicDepartment);

	/**
	 * Takes a BerthDimension record, whereas showBerthTypesManagerView right after it takes
	 * nothing.
	 */
	void showBerthDimensionManagerView(BerthDimension berthDimension);

	/**
	 * Methods without an argument open a manager that builds its own starting data.
	 */
	void showBerthTypesManagerView();

	void showCardTypeManagerView(NcardType ncardType);

	/**
	 * Takes no argument, unlike showCardTypeManagerView just above, which takes an NcardType
	 * record.
	 */
	void showNcardCardManagerView();

	void showVesselNoteTypeManagerView(NplovilabelezkeType nplovilabelezkeType);

	void showOwnerNoteTypeManagerView(NkupcibelezkeType nkupcibelezkeType);

	void showOwnerFileTypeManagerView(NndatotekeKupcevVrsta ndatotekeKupcevVrsta);

	void showReservationSourceTypeManagerView(NvirRezervac nvirRezervac);

	void showReservationTypeManagerView(NtipRezervac ntipRezervac);

	void showVesselTypeManagerView(Nntip nntip);

	void showVesselFileTypesManagerView(Nntippriloge nntippriloge);

	void showWorkstationManagerView(Workstation workstation);

	/**
	 * Takes VNnpriklj, while showAttachmentCodeManagerView a few lines down takes Npriklj.
	 */
	void showAttachmentManagerView(VNnpriklj vNnpriklj);

	void showAccountPlanManagerView(Sifkont sifkont);

	void showAttachmentCodeManagerView(Npriklj npriklj);

	void showLiftManagerView(Nndvigal nndvigal);

	/**
	 * Payment types are opened with a VNncard record, a different type from the NcardType taken by
	 * the card type manager.
	 */
	void showPaymentTypeManagerView(VNncard vNncard);

	void showRecordTypeManagerView(Nknjizba nknjizba);

	void showOwnerTypeManagerView(VNnvrskup vNnvrskup);

	/**
	 * Owner type attributes take VNnvrskupAtributi, separate from the VNnvrskup taken by the owner
	 * type manager just above.
	 */
	void showOwnerTypeAttributeManagerView(VNnvrskupAtributi vNnvrskupAtributi);

	void showCardIssuerManagerView(NncardIssuer ncardIssuer);

	void showRangeValueManagerView(VRangeValue vRangeValue);

	void showMathFormulaManagerView(MathFormula mathFormula);

	void showWarehouseMaterialGroupManagerView(SGrupe grups);

	void showWarehouseArticleManagerView(VSArtikli sArtikli);

	void showReservationKindManagerView(NvrstaRezervac nvrstaRezervac);

	void showFolderCodeManagerView(VNmape vNmape);

	/**
	 * This one overrides a declaration inherited from BaseView, so its signature must stay in line
	 * with it.
	 */
	@Override
	void showPrevodDataManagerView(VPrevodData vPrevodData);

	void showCranePlannerTypeManagerView(VrstaNajave vrstaNajave);

	void showTransactionExportManagerView(VTransactionExport vTransactionExport);

	void showWorkOrderStatusManagerView(Nnstatdn nnstatdn);

	void showOfferStatusManagerView(Nnstatpon nnstatpon);

	void showServiceTemplateBuildManagerView(ServiceTemplateBuild serviceTemplateBuild);

	/**
	 * Service template discounts take VServiceTemplateDiscount, while the build manager above
	 * takes ServiceTemplateBuild.
	 */
	void showServiceTemplateDiscountManagerView(VServiceTemplateDiscount vServiceTemplateDiscount);

	void showSaldkontSubtypeManagerView(NsaldkontSubtype nsaldkontSubtype);

	void showWorkerManagerView(Nndelavc nndelavc);

	void showWorkTypeManagerView(Tipservis tipservis);

	void showWarehouseManagerView(VSLokacije vsLokacije);

	void showYachtClubManagerView(VYachtClub vYachtClub);
	
	/**
	 * Discount purposes take Nnamenpopust; the discount manager near the end takes VNnpopust.
	 */
	void showDiscountPurposeManagerView(Nnamenpopust nnamenpopust);

	void showTaxRateManagerView(SDavek sDavek);
	
	void showPlanIncomeView(PlanIncome planIncome);

	void showAccessGroupManagerView(AccessGroup accessGroup);

	void showAssetTypeManagerView(AssetType assetType);

	void showAssetCategoryManagerView(AssetCategory assetCategory);

	void showChecklistTypeManagerView(ChecklistType checklistType);

	void showMaintenanceTypeManagerView(MaintenanceType maintenanceType);
	
	void showMaintenanceStatusManagerView(MaintenanceStatus maintenanceStatus);

	/**
	 * Crane planner statuses take NnajaveStatus, a type separate from the VrstaNajave of the crane
	 * planner type manager.
	 */
	void showCranePlannerStatusManagerView(NnajaveStatus najaveStatus);

	void showDataExportCodelistManagerView(VNndataExport vNndataExport);

	void showDepartmentMaterialGroupView(DepartmentMaterialGroup departmentMaterialGroup);

	void showCharterStatusManagerView(CharterStatus charterStatus);

	/**
	 * Service codes take VMNnstomar, and showServiceFilterManagerView a few lines down takes
	 * Nnstofilter.
	 */
	void showServiceCodeManagerView(VMNnstomar vMNnstomar);

	void showWorkerTaskStatusManagerView(WorkerTaskStatus workerTaskStatus);

	void showServiceFilterManagerView(Nnstofilter nnstofilter);

	/**
	 * The three Nngrusto methods take no argument and differ only in their name suffix, so each
	 * opens its window without a starting record.
	 */
	void showNngrustoManagerView();

	void showNngrusto1ManagerView();

	void showNngrusto2ManagerView();

	void showSellPhaseManagerView(NnsellPhase sellPhase);

	/**
	 * Phase statuses take NnsellPhaseStatus, a type separate from the NnsellPhase of the previous
	 * method.
	 */
	void showSellPhaseStatusManagerView(NnsellPhaseStatus sellPhaseStatus);

	void showStateManagerView(VNnstate vNnstate);

	void showFbLocationManagerView(FbLocation fbLocation);

	void showFbTableManagerView(VFbTable vFbTable);

	void showFbReservationStatusManagerView(FbReservationStatus fbReservationStatus);

	void showFbOrderStatusManagerView(FbOrderStatus fbOrderStatus);

	void showPrintDeviceManagerView(PrintDevice printDevice);

	/**
	 * No argument is passed, so the fee manager starts without any record supplied by the caller.
	 */
	void showServiceFeeManagerView();

	/**
	 * Material categories take SCategory, distinct from the SGrupe record of the material group
	 * manager.
	 */
	void showWarehouseMaterialCategoryManagerView(SCategory sCategory);

	void showInsuranceTypeManagerView(InsuranceType insuranceType);

	void showFbViewGroupManagerView(FbViewGroup viewGroup);

	void showFbNoteManagerView(FbNote fbNote);

	void showVoucherTypeManagerView(VoucherType voucherType);

	void showPreferredSideManagerView(NnpreferredSide preferredSide);

	void showCommandManagerView(Command command);

	void showBerthIncomeInstrManagerView();

	/**
	 * Like the berth income method above, it takes no argument.
	 */
	void showHolidayManagerView();

	/**
	 * Takes a WaitlistType record as the starting point of the window.
	 */
	void showWaitlistTypeManagerView(WaitlistType type);

	void showShowDuplicateCheckManagerView(DuplicateCheck duplicateCheck);
	
	/**
	 * Discount records are passed as VNnpopust; the discount purpose manager earlier takes
	 * Nnamenpopust.
	 */
	void showDiscountManagerView(VNnpopust vNnpopust);
	
	/**
	 * Generic entry point for codebooks with no dedicated manager; the field list and data sources
	 * decide the columns and combo box contents of the window.
	 */
	void showPlanBudgetView(PlanBudget planBudget);

	<T> void showCodebookManagerView(Class<T> targetClass, Supplier<T> newInstanceSupplier, String caption,
			T codebookFilterData, List<CodebookField> fields, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Opens the rights view for the given user rights record.
	 */
	void showUserRightsView(VUserRights userRights);
	
	/**
	 * Takes an MNnkateg record as its starting point, the same way as the dedicated managers
	 * above.
	 */
	void showMnnkategManagerView(MNnkateg mnnkateg);
	
	/**
	 * Opens the manager for one HikVision camera record; its menu entry is controlled by
	 * setHikVisionCamerasOptionVisible.
	 */
	void showHikvisionCameraManagerView(HikCamera hikCamera);
}
