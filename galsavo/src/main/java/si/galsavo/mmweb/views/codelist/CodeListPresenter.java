/*
 * Backs the code-table screen. On construction it sets the view caption and shows or hides menu
 * options based on the user's rights and the marina settings. After that it reacts to events
 * delivered through Guava's EventBus, and each event asks CodeListView to open the matching
 * editor. Guava picks the handleEvent overload whose parameter type matches the posted event's
 * class; most overloads create an empty entity and pass it to a view method as the starting filter
 * or record. The only state is the view reference; settings, rights and translations are fetched
 * from the proxies at the moment they are needed.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.Banknotes;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.entities.BerthOwnerType;
import si.galsavo.mm.entities.BudgetGroup;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.entities.Command;
import si.galsavo.mm.entities.ContractType;
import si.galsavo.mm.entities.DataImportCategory;
import si.galsavo.mm.entities.DepartmentMaterialGroup;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.ExternalApplication;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnsklopi;
import si.galsavo.mm.entities.MNnstomar;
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
import si.galsavo.mm.entities.Nndodatki;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.NnenquiryBoatLength;
import si.galsavo.mm.entities.NnenquirySubject;
import si.galsavo.mm.entities.NnenquiryTerm;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnodnos;
import si.galsavo.mm.entities.NnodnosPlovilaKupci;
import si.galsavo.mm.entities.Nnpedestal;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.entities.NnprikljBerth;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NnpropulsionType;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.Nnstoak;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.Nntitle;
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
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mm.entities.PurposeOfUse;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SEnote;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.SKljuci;
import si.galsavo.mm.entities.SKljuciLeto;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.entities.StoritveDodatki;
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
import si.galsavo.mm.enums.AuthProvider;
import si.galsavo.mm.enums.RangeType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.UploadData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.AccountPlanEvents;
import si.galsavo.mmweb.events.main.ActivityEvents;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.events.main.CodebookEvents;
import si.galsavo.mmweb.events.main.CommandEvents;
import si.galsavo.mmweb.events.main.CompanyEvents;
import si.galsavo.mmweb.events.main.CountryEvents;
import si.galsavo.mmweb.events.main.CranePlannerStatusEvents;
import si.galsavo.mmweb.events.main.CranePlannerTypeEvents;
import si.galsavo.mmweb.events.main.DataExportEvents;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.events.main.DepartmentEvents;
import si.galsavo.mmweb.events.main.DepartureEvents;
import si.galsavo.mmweb.events.main.DiscountEvents;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.events.main.DuplicateCheckEvents;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.mmweb.events.main.HolidayEvents;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.LiftEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.MathFormulaEvents;
import si.galsavo.mmweb.events.main.MembershipEvents;
import si.galsavo.mmweb.events.main.NcardReaderEvents;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.mmweb.events.main.OfferStatusEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.events.main.PatternEvents;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.events.main.PrintDeviceEvents;
import si.galsavo.mmweb.events.main.RangeValueEvents;
import si.galsavo.mmweb.events.main.RecordTypeEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.RightEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.ServiceFeeEvents;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.events.main.TransactionExportEvents;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VesselTypeEvents;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderStatusEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.events.main.WorkstationEvents;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthGeneratorPresenter;

/**
 * Presenter for the code-table menu. It has no logic of its own beyond mapping each menu event to
 * a view call, choosing caption texts and data-source maps, and, in a few cases, pre-filling a
 * filter record.
 */
public class CodeListPresenter extends BasePresenter {

	/**
	 * Typed reference to the concrete CodeListView, so every handler can call its screen-specific
	 * show methods. It is assigned once in the constructor and never replaced.
	 */
	private CodeListView view;
	
	/**
	 * Wires the presenter to the application bus, the view bus, the proxy data and its view. It
	 * then prepares the view straight away, so the menu is already captioned and filtered when the
	 * constructor returns.
	 */
	public CodeListPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, CodeListView view) {
		// The base class receives the same view, while this class keeps its own CodeListView-typed
		// field assigned on the next line.
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		// init must run after the view field is assigned. Both init and setFieldsVisibility call
		// methods on view, so calling init any earlier would dereference a null field.
		init();
	}

	/**
	 * One-time setup run from the constructor: the translated caption first, then the visibility
	 * of the rights-dependent and setting-dependent options.
	 */
	private void init() {
		// The caption comes from the translation key CODE_TABLE, so its text follows the user's
		// language through the proxy.
		view.setViewCaption(getProxy().getTranslation("CODE_TABLE"));
		setFieldsVisibility();
	}
	
	/**
	 * Decides once, at construction, which menu entries the user sees. Nothing in this class calls
	 * it again, so rights or settings that change while the view is open do not alter the menu
	 * until a new presenter is built.
	 */
	private void setFieldsVisibility() {
		// The marina-locations module flag is read once here and reused for two entries below: the
		// generate-marina-locations menu item and the locations option.
		boolean showMarinaLocationsFields = getEjbProxy().getSettings().isMarinaLocationsModule(true);
		// The UPORABNIKI right controls two entries, the users option and the patterns option,
		// which is why it is stored in a local variable rather than queried twice.
		boolean doesUserHaveRightUporabniki = getProxy().doesUserHaveRight(RightsPravica.UPORABNIKI);
		// The BUDGETS right controls three entries: plan incomes, budget groups and plan budgets.
		boolean doesUserHaveRightBudgets = getProxy().doesUserHaveRight(RightsPravica.BUDGETS);
		// The STC menu, which holds the survey-related handlers further down, appears only for
		// users with the SC_MAIN right.
		view.setSTCMenuVisible(getProxy().doesUserHaveRight(RightsPravica.SC_MAIN));
		view.setGenerateMarinaLocationsMiVisible(showMarinaLocationsFields);
		// The generate-berths entry depends on the PRIVEZI right alone; the berth generator
		// handler below applies its own extra checks on settings and files.
		view.setGenerateBerthsFieldVisible(getProxy().doesUserHaveRight(RightsPravica.PRIVEZI));
		view.setLocationsOptionVisible(showMarinaLocationsFields);
		view.setUsersOptionVisible(doesUserHaveRightUporabniki);
		view.setPatternsOptionVisible(doesUserHaveRightUporabniki);
		view.setPlanIncomesOptionVisible(doesUserHaveRightBudgets);
		view.setBudgetGroupsOptionVisible(doesUserHaveRightBudgets);
		view.setPlanBudgetsOptionVisible(doesUserHaveRightBudgets);
		// The food-and-beverage option depends on the marina boolean setting FB_MODULE, read with
		// false as the second argument. Without that setting the FB menu stays hidden, even though
		// the FB handlers below still exist.
		view.setFoodAndBeverageOptionVisible(getEjbProxy().getSettings().
				getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_MODULE, false));
		// The Hikvision cameras option appears only when the Hikvision access-control service
		// reports that it is present; no user right is checked for it.
		view.setHikVisionCamerasOptionVisible(
				getEjbProxy().getHikVisionAccessControl().hasHikvisionAccessControl());
	}

	//Surveys
	@Subscribe
	public void handleEvent(STCEvents.ResourceTypes event) {
		// The STC and survey handlers pass the proxy itself to the view instead of a filter
		// entity. Each event type maps one-to-one to a view method.
		view.showSTCResourceTypesView(getProxy());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.ResourceTypeProperties event) {
		view.showSTCResourcePropertiesView(getProxy());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.Resources event) {
		view.showSTCResources(getProxy());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventTypes event) {
		view.showSTCEventTypes(getProxy());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventSubTypes event) {
		view.showSTCEventSubTypes(getProxy());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.Questions event) {
		view.showSTCQuestions(getProxy());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.ApplicationForms event) {
		view.showSTCApplicationForms(getProxy());
	}
	
	/**
	 * The three survey-days manager events are nested classes of the same SurveyDaysEvents holder.
	 * Guava tells them apart by exact class, so each needs its own overload.
	 */
	@Subscribe
	public void handleEvent(SurveyDaysEvents.ShowSurveyDaysManagerViewEvent event) {
		view.showSurveyDaysManager(getProxy());
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.ShowSurveySendManagerViewEvent event) {
		view.showSurveySendManager(getProxy());
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.ShowSurveyServicesManagerViewEvent event) {
		view.showSurveyServicesManager(getProxy());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.Certificates event) {
		view.showSTCCertificates(getProxy());
	}
	
	//GeneratorView
	@Subscribe
	public void handleEvent(LocationEvents.ShowLocationGeneratorViewEvent event) {
		// Opens the location generator with no arguments. Whether the menu shows this entry is
		// decided in setFieldsVisibility, not here.
		view.showLocationGeneratorView();
	}

	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthGeneratoViewEvent event) {
		// Chooses one of three outcomes each time the event arrives, reading the setting and the
		// SVG file at that moment rather than using values cached at construction. With the
		// marina-locations module on, the location-state proxy view opens no matter whether an SVG
		// file exists. With it off and an SVG file present, the berth generator opens. With it off
		// and no SVG file, a warning is shown instead.
		if (getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			// The presenter class is passed as a Class object, so the view decides how to build
			// the generator inside the location-state proxy view.
			view.showLocationStateProxyView(BerthGeneratorPresenter.class);
		} else if(UploadData.getPcSvgFile() != null) {
			view.showBerthGeneratorView();
		} else {
			// The warning text is built from the MISSING_FILE translation with the translated word
			// SVG as its argument, so both parts follow the user's language.
			view.showWarning(getProxy().getTranslation("MISSING_FILE", getProxy().getTranslation("SVG")));
		}
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.ShowLocationManagerViewEvent event) {
		// The manager views in this group get a fresh empty entity. The leading boolean arguments
		// are passed through to the view as literal values.
		view.showLocationManagerView(false, new Nnlocation());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthManagerViewEvent event) {
		// The berth manager receives two empty entities, a berth and a dock, as starting data.
		view.showBerthManagerView(false, new Nnprivez(), new Nnpomol());
	}
	
	@Subscribe
	public void handleEvent(DockEvents.ShowDockManagerViewEvent event) {
		// The dock manager takes two boolean flags, false then true, ahead of the empty dock
		// entity.
		view.showDockManagerView(false, true, new Nnpomol());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthLocationManagerViewEvent event) {
		view.showBerthLocationManagerView(false, new Nnobjekt());
	}
	
	@Subscribe
	public void handleEvent(MembershipEvents.ShowMembStatusManagerViewEvent event) {
		view.showMembStatusManagerView(false, new Nnmembstatus());
	}
	
	@Subscribe
	public void handleEvent(ActivityEvents.ShowActivityTypeManagerViewEvent event) {
		// From here on, most handlers follow the same pattern: construct an empty entity of the
		// table's type and pass it to the matching show method. Adding a new code table usually
		// means a new event class, a new overload here and a new view method.
		view.showActivityTypeManagerView(new NnactivityType());
	}
	
	@Subscribe
	public void handleEvent(UserEvents.ShowUserManagerViewEvent event) {
		view.showUserManagerView(new VNuser());
	}
	
	@Subscribe
	public void handleEvent(SituationEvents.ShowSituationManagerViewEvent event) {
		view.showSituationManagerView(new Nnsituation());
	}
	
	@Subscribe
	public void handleEvent(DepartureEvents.ShowDepartureReasonManagerViewEvent event) {
		view.showDepartureReasonManagerView(new NndepartureReason());
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.ShowAssistanceTypeManagerViewEvent event) {
		view.showAssistanceTypeManagerView(new Nnassistance());
	}
	
	@Subscribe
	public void handleEvent(UserEvents.ShowUserDepartmentViewEvent event) {
		// Unlike the other user screens, the user-department filter is pre-filled before the view
		// opens.
		Nuserdep nuserdepFilterData = new Nuserdep();
		// Only the first department on duty is used. When none is on duty the call yields null and
		// the filter stays empty.
		Ndepartment departmentOnDuty = getEjbProxy().getDepartment().getFirstDepartmentOnDuty();
		if (departmentOnDuty != null) {
			// Example: if the first department on duty has sifra D, the filter's department is set
			// to D and the view opens already filtered to D. Otherwise the department field keeps
			// whatever a new Nuserdep holds.
			nuserdepFilterData.setNdepartment(departmentOnDuty.getSifra());
		}
		// The filter record is handed over whether or not it was pre-filled.
		view.showUserDepartmentView(nuserdepFilterData);
	}
	
	@Subscribe
	public void handleEvent(DepartmentEvents.ShowDepartmentManagerViewEvent event) {
		view.showDepartmentManagerView(new Ndepartment());
	}
	
	@Subscribe
	public void handleEvent(PatternEvents.ShowPatternManagerViewEvent event) {
		view.showPatternManagerView(new VPattern());
	}
	
	@Subscribe
	public void handleEvent(SituationEvents.ShowEventSituationManagerViewEvent event) {
		view.showEventSituationManagerView(new VEventSituation());
	}
	
	@Subscribe
	public void handleEvent(RightEvents.ShowNrightsManagerViewEvent event) {
		view.showNrightsManagerView(new Nrights());
	}
	
	@Subscribe
	public void handleEvent(RightEvents.ShowDepartmentRightsViewEvent event) {
		// Department rights reuse the Nuserdep entity type, but here it is passed empty, with none
		// of the on-duty pre-fill done above.
		view.showDepartmentRightsView(new Nuserdep());
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.ShowVideoSystemManagerViewEvent event) {
		view.showVideoSystemManagerView(new NnvideoSystem());
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.ShowCameraManagerViewEvent event) {
		// VideoEvents and HikvisionEvents both declare a nested class named
		// ShowCameraManagerViewEvent. The overloads differ only by the outer class, and Guava
		// dispatches on the full type, so the two events open different views.
		view.showCameraManagerView(new Nncamera());
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowDepartmentReportCategoryViewEvent event) {
		view.showDepartmentReportCategoryView(new NdepartmentKategorija());
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.ShowDataImportCategoryViewEvent event) {
		view.showDataImportCategoryView(new DataImportCategory());
	}
	
	@Subscribe
	public void handleEvent(CompanyEvents.ShowCompanyManagerViewEvent event) {
		view.showCompanyManagerView(new Nnfirma());
	}
	
	@Subscribe
	public void handleEvent(DepartmentEvents.ShowTopicDepartmentViewEvent event) {
		view.showTopicDepartmentView(new VTopicDepartment());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthDimensionManagerViewEvent event) {
		view.showBerthDimensionManagerView(new BerthDimension());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthTypesManagerViewEvent event) {
		// The berth types manager is opened without any entity; the same applies to the card
		// reader, the three Nngrusto views, service fees, berth income instructions and holidays
		// below.
		view.showBerthTypesManagerView();
	}
	
	@Subscribe
	public void handleEvent(CardEvents.ShowCardTypeManagerViewEvent event) {
		view.showCardTypeManagerView(new NcardType());
	}
	
	@Subscribe
	public void handleEvent(NcardReaderEvents.ShowNcardReaderManagerViewEvent event) {
		view.showNcardCardManagerView();
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteTypeManagerViewEvent event) {
		view.showVesselNoteTypeManagerView(new NplovilabelezkeType());
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.ShowOwnerNoteTypeManagerViewEvent event) {
		view.showOwnerNoteTypeManagerView(new NkupcibelezkeType());
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowOwnerFileTypeManagerViewEvent event) {
		view.showOwnerFileTypeManagerView(new NndatotekeKupcevVrsta());
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationSourceTypeManagerViewEvent event) {
		view.showReservationSourceTypeManagerView(new NvirRezervac());
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationTypeManagerViewEvent event) {
		view.showReservationTypeManagerView(new NtipRezervac());
	}
	
	@Subscribe
	public void handleEvent(VesselTypeEvents.ShowVesselTypeManagerViewEvent event) {
		view.showVesselTypeManagerView(new Nntip());
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFileTypeManagerViewEvent event) {
		view.showVesselFileTypesManagerView(new Nntippriloge());
	}
	
	@Subscribe
	public void handleEvent(WorkstationEvents.ShowWorkstationManagerViewEvent event) {
		view.showWorkstationManagerView(new Workstation());
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentManagerViewEvent event) {
		view.showAttachmentManagerView(new VNnpriklj());
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowPedestalCodebookViewEvent event) {
		Nnpedestal nnpedestal = new Nnpedestal();
		// Generic codebook call. The arguments are the entity class, a constructor reference for
		// creating new rows, a translated caption, a prototype record, that record's codebook
		// field list and an optional map of list data sources. Here the map is null.
		view.showCodebookManagerView(Nnpedestal.class, Nnpedestal::new,
				getMarinaProxy().getTranslation("PEDESTAL_NP"), nnpedestal, nnpedestal.getCodebookFields(),
				null);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentBerthCodebookViewEvent event) {
		NnprikljBerth nnprikljBerth = new NnprikljBerth();
		// The caption joins two translations with a space. Translations A and B give "A B", and
		// String.valueOf turns a null first part into the text "null" instead of throwing. The
		// berth-attachment data-source map comes from the attachments service, using the marina
		// proxy.
		view.showCodebookManagerView(NnprikljBerth.class, NnprikljBerth::new,
				new StringBuilder(String.valueOf(getMarinaProxy().getTranslation("ATTACHMENT_METERS"))).append(" ")
				.append(getMarinaProxy().getTranslation("BERTH_NP")).toString(), nnprikljBerth,
				nnprikljBerth.getCodebookFields(), getEjbProxy().getAttachments().getBerthAttachmentsDataSourceMap(getMarinaProxy()));
	}

	@Subscribe
	public void handleEvent(AccountPlanEvents.ShowAccountPlanManagerViewEvent event) {
		// The account plan manager starts from an empty Sifkont record.
		view.showAccountPlanManagerView(new Sifkont());
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentCodeManagerViewEvent event) {
		view.showAttachmentCodeManagerView(new Npriklj());
	}
	
	@Subscribe
	public void handleEvent(LiftEvents.ShowLiftManagerViewEvent event) {
		view.showLiftManagerView(new Nndvigal());
	}

	@Subscribe
	public void handleEvent(PaymentTypeEvents.ShowPaymentTypeManagerViewEvent event) {
		view.showPaymentTypeManagerView(new VNncard());
	}

	@Subscribe
	public void handleEvent(OwnerTypeEvents.ShowOwnerTypeManagerViewEvent event) {
		view.showOwnerTypeManagerView(new VNnvrskup());
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent event) {
		view.showOwnerTypeAttributeManagerView(new VNnvrskupAtributi());
	}

	@Subscribe
	public void handleEvent(CardEvents.ShowCardIssuerManagerViewEvent event) {
		view.showCardIssuerManagerView(new NncardIssuer());
	}
	
	@Subscribe
	public void handleEvent(RangeValueEvents.ShowRangeValueManagerViewEvent event) {
		view.showRangeValueManagerView(new VRangeValue());
	}

	@Subscribe
	public void handleEvent(MathFormulaEvents.ShowMathFormulaManagerViewEvent event) {
		view.showMathFormulaManagerView(new MathFormula());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseMaterialGroupManagerViewEvent event) {
		view.showWarehouseMaterialGroupManagerView(new SGrupe());
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleManagerViewEvent event) {
		view.showWarehouseArticleManagerView(new VSArtikli());
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationKindManagerViewEvent event) {
		view.showReservationKindManagerView(new NvrstaRezervac());
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.ShowFolderCodeManagerViewEvent event) {
		// Delegates to the public method below, so other callers can open the folder code manager
		// with a filter of their own instead of an empty one.
		showFolderCodeManagerView(new VNmape());
	}
	
	/**
	 * Public entry point that forwards the given filter unchanged to the view.
	 */
	public void showFolderCodeManagerView(VNmape nmapeFilterData) {
		view.showFolderCodeManagerView(nmapeFilterData);
	}
	
	@Subscribe
	public void handleEvent(TranslationEvents.ShowPrevodDataManagerViewEvent event) {
		view.showPrevodDataManagerView(new VPrevodData());
	}
	
	@Subscribe
	public void handleEvent(CranePlannerTypeEvents.ShowCranePlannerTypeManagerViewEvent event) {
		view.showCranePlannerTypeManagerView(new VrstaNajave());
	}
	
	@Subscribe
	public void handleEvent(TransactionExportEvents.ShowTransactionExportManagerViewEvent event) {
		view.showTransactionExportManagerView(new VTransactionExport());
	}
	
	@Subscribe
	public void handleEvent(WorkOrderStatusEvents.ShowWorkOrderStatusManagerViewEvent event) {
		view.showWorkOrderStatusManagerView(new Nnstatdn());
	}
	
	@Subscribe
	public void handleEvent(OfferStatusEvents.ShowOfferStatusManagerViewEvent event) {
		view.showOfferStatusManagerView(new Nnstatpon());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceTemplateBuildManagerViewEvent event) {
		view.showServiceTemplateBuildManagerView(new ServiceTemplateBuild());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceTemplateDiscountManagerViewEvent event) {
		view.showServiceTemplateDiscountManagerView(new VServiceTemplateDiscount());
	}
	
	@Subscribe
	public void handleEvent(RecordTypeEvents.ShowRecordTypeManagerViewEvent event) {
		view.showRecordTypeManagerView(new Nknjizba());
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontSubtypeManagerViewEvent event) {
		view.showSaldkontSubtypeManagerView(new NsaldkontSubtype());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerManagerViewEvent event) {
		view.showWorkerManagerView(new Nndelavc());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkTypeManagerViewEvent event) {
		view.showWorkTypeManagerView(new Tipservis());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseManagerViewEvent event) {
		view.showWarehouseManagerView(new VSLokacije());
	}
	
	@Subscribe
	public void handleEvent(YachtClubEvents.ShowYachtClubManagerViewEvent event) {
		view.showYachtClubManagerView(new VYachtClub());
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.ShowDicountPurposeManagerViewEvent event) {
		view.showDiscountPurposeManagerView(new Nnamenpopust());
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.ShowTaxRateManagerViewEvent event) {
		view.showTaxRateManagerView(new SDavek());
	}
	
	@Subscribe
	public void handleEvent(AccountPlanEvents.ShowPlanIncomeViewEvent event) {
		view.showPlanIncomeView(new PlanIncome());
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.ShowAccessGroupManagerViewEvent event) {
		view.showAccessGroupManagerView(new AccessGroup());
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.ShowAssetTypeManagerViewEvent event) {
		view.showAssetTypeManagerView(new AssetType());
	}

	@Subscribe
	public void handleEvent(AssetEvents.ShowAssetCategoryManagerViewEvent event) {
		view.showAssetCategoryManagerView(new AssetCategory());
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.ShowChecklistTypeManagerViewEvent event) {
		view.showChecklistTypeManagerView(new ChecklistType());
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenanceTypeManagerViewEvent event) {
		view.showMaintenanceTypeManagerView(new MaintenanceType());
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenanceStatusManagerViewEvent event) {
		view.showMaintenanceStatusManagerView(new MaintenanceStatus());
	}
	
	@Subscribe
	public void handleEvent(CranePlannerStatusEvents.ShowCranePlannerStatusManagerViewEvent event) {
		view.showCranePlannerStatusManagerView(new NnajaveStatus());
	}
	
	@Subscribe
	public void handleEvent(DataExportEvents.ShowDataExportCodelistManagerViewEvent event) {
		view.showDataExportCodelistManagerView(new VNndataExport());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowDepartmentMaterialGroupViewEvent event) {
		view.showDepartmentMaterialGroupView(new DepartmentMaterialGroup());
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowCharterStatusManagerViewEvent event) {
		view.showCharterStatusManagerView(new CharterStatus());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceCodeManagerViewEvent event) {
		view.showServiceCodeManagerView(new VMNnstomar());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskStatusManagerViewEvent event) {
		view.showWorkerTaskStatusManagerView(new WorkerTaskStatus());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceFilterManagerViewEvent event) {
		view.showServiceFilterManagerView(new Nnstofilter());
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.ShowNngrustoManagerViewEvent event) {
		// The three Nngrusto handlers differ only in which view method they call. None of them
		// passes a filter.
		view.showNngrustoManagerView();
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.ShowNngrusto1ManagerViewEvent event) {
		view.showNngrusto1ManagerView();
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.ShowNngrusto2ManagerViewEvent event) {
		view.showNngrusto2ManagerView();
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.ShowSellPhaseManagerViewEvent event) {
		view.showSellPhaseManagerView(new NnsellPhase());
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.ShowSellPhaseStatusManagerViewEvent event) {
		view.showSellPhaseStatusManagerView(new NnsellPhaseStatus());
	}
	
	@Subscribe
	public void handleEvent(CountryEvents.ShowStateManagerViewEvent event) {
		view.showStateManagerView(new VNnstate());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbLocationManagerViewEvent event) {
		view.showFbLocationManagerView(new FbLocation());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbTableManagerViewEvent event) {
		view.showFbTableManagerView(new VFbTable());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbReservationStatusManagerViewEvent event) {
		view.showFbReservationStatusManagerView(new FbReservationStatus());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbOrderStatusManagerViewEvent event) {
		view.showFbOrderStatusManagerView(new FbOrderStatus());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbProductManagerView event) {
		// The FB product manager reuses the warehouse article manager instead of a dedicated view,
		// narrowing it with a pre-set filter.
		VSArtikli articleFilterData = new VSArtikli();
		// The fb flag is set to the English value of YesNoKey.YES, so the article list opens
		// restricted to FB articles, while the plain warehouse handler above passes an unfiltered
		// VSArtikli.
		articleFilterData.setFb(YesNoKey.YES.engVal());
		view.showWarehouseArticleManagerView(articleFilterData);
	}
	
	@Subscribe
	public void handleEvent(PrintDeviceEvents.ShowPrintDeviceManagerViewEvent event) {
		view.showPrintDeviceManagerView(new PrintDevice());
	}
	
	@Subscribe
	public void handleEvent(ServiceFeeEvents.ShowServiceFeeManagerViewEvent event) {
		view.showServiceFeeManagerView();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseMaterialCategoryManagerViewEvent event) {
		view.showWarehouseMaterialCategoryManagerView(new SCategory());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowMeasurementUnitsViewEvent event) {
		SEnote senote = new SEnote();
		// Measurement units use the generic codebook manager with the MEASUREMENT_UNIT caption and
		// no extra data sources.
		view.showCodebookManagerView(SEnote.class, SEnote::new,
				getMarinaProxy().getTranslation("MEASUREMENT_UNIT"), senote, senote.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.ShowInsuranceTypeManagerViewEvent event) {
		view.showInsuranceTypeManagerView(new InsuranceType());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbViewGroupManagerViewEvent event) {
		view.showFbViewGroupManagerView(new FbViewGroup());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbNoteManagerViewEvent event) {
		FbNote fbNoteFilterData = new FbNote();
		// The FB note filter is set to show only general notes before the view opens, unlike most
		// handlers, which pass a blank entity.
		fbNoteFilterData.setShowOnlyGeneral(true);
		view.showFbNoteManagerView(fbNoteFilterData);
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.ShowVoucherTypeManagerViewEvent event) {
		view.showVoucherTypeManagerView(new VoucherType());
	}

	@Subscribe
	public void handleEvent(EnquiryEvents.ShowPreferredSideManagerViewEvent event) {
		view.showPreferredSideManagerView(new NnpreferredSide());
	}
	
	@Subscribe
	public void handleEvent(CommandEvents.ShowCommandManagerViewEvent event) {
		view.showCommandManagerView(new Command());
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeInstrEvents.ShowBerthIncomeInstrManagerViewEvent event) {
		view.showBerthIncomeInstrManagerView();
	}
	
	@Subscribe
	public void handleEvent(HolidayEvents.ShowHolidayManagerViewEvent event) {
		view.showHolidayManagerView();
	}
	
	@Subscribe
	public void handleEvent(WaitlistEvents.ShowWaitlistTypeManagerViewEvent event) {
		view.showWaitlistTypeManagerView(new WaitlistType());
	}
	
	@Subscribe
	public void handleEvent(DuplicateCheckEvents.ShowDuplicateCheckManagerViewEvent event) {
		// The empty DuplicateCheck entity is passed to the view method named as it stands.
		view.showShowDuplicateCheckManagerView(new DuplicateCheck());
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.ShowDiscountManagerViewEvent event) {
		view.showDiscountManagerView(new VNnpopust());
	}
	
	//Codebooks
	@Subscribe
	public void handleEvent(CodebookEvents.ShowNndrzaveCodebookEvent event) {
		Nndrzave nndrzave = new Nndrzave();
		// In the codebook handlers, the constructor reference and the prototype must be of the
		// same type as the class argument. Mixing them would give the view a factory and a field
		// list for different tables.
		view.showCodebookManagerView(
				Nndrzave.class, Nndrzave::new, getMarinaProxy().getTranslation("COUNTRY_NP"), nndrzave, nndrzave.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowNnpropulsionTypeCodebookEvent event) {
		// Propulsion types: a plain codebook with a translated caption and null for the
		// data-source map, like the country table above.
		NnpropulsionType record = new NnpropulsionType();
		view.showCodebookManagerView(
				NnpropulsionType.class, NnpropulsionType::new, getMarinaProxy().getTranslation("PROPULSION_TYPES"), record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowNnodnosPlovilaKupciCodebookEvent event) {
		NnodnosPlovilaKupci record = new NnodnosPlovilaKupci();
		view.showCodebookManagerView(
				NnodnosPlovilaKupci.class, NnodnosPlovilaKupci::new, getMarinaProxy().getTranslation("BOAT_PERSON_TYPES"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowNnenquirySubjectCodebookEvent event) {
		NnenquirySubject record = new NnenquirySubject();
		view.showCodebookManagerView(
				NnenquirySubject.class, NnenquirySubject::new, getMarinaProxy().getTranslation("ENQUIRY_SUBJECTS"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowNnenquiryTermCodebookEvent event) {
		NnenquiryTerm record = new NnenquiryTerm();
		view.showCodebookManagerView(
				NnenquiryTerm.class, NnenquiryTerm::new, getMarinaProxy().getTranslation("ENQUIRY_TERMS"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowNnequiryBoatLengthCodeBookEvent event) {
		NnenquiryBoatLength record = new NnenquiryBoatLength();
		view.showCodebookManagerView(
				NnenquiryBoatLength.class, NnenquiryBoatLength::new, getMarinaProxy().getTranslation("ENQUIRY_BOAT_LENGTHS"),
				record, record.getCodebookFields(), null);
	}	
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowNndodatkiCodebookEvent event) {
		Nndodatki record = new Nndodatki();
		// The additive codebook gets its data-source map from the codebook service method built
		// for Nndodatki, using the marina proxy.
		view.showCodebookManagerView(
				Nndodatki.class, Nndodatki::new, getMarinaProxy().getTranslation("ADDITIVE_NP"), record, record.getCodebookFields(),
				getEjbProxy().getSifranti().getNndodatkiDataSourceMap(getMarinaProxy()));
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowStoritveDodatkiCodebookEvent event) {
		// Service additives need four list sources. They are assembled step by step into one map
		// before the view opens.
		StoritveDodatki record = new StoritveDodatki();
		// The service supplies the starting map. The following calls add entries to this same
		// instance, so it must be created before them.
		Map<String, ListDataSource<?>> dataSourceMap = 
				getEjbProxy().getSifranti().getEmptyDataSourceMap();
		// Adds the location list under the key nnlocationId.
		getEjbProxy().getSifranti().putNnlocationIdIntoDataSourceMap("nnlocationId", dataSourceMap);
		// Each of the three calls stores every row of one codebook class under its own key:
		// storitev for MNnstomar, ntip for Nntip and ndodatek for Nndodatki, each passing "opis"
		// as the last argument. The keys are plain strings, so the compiler does not check them.
		getEjbProxy().getSifranti().putCodebookAllDataIntoDataSourceMap("storitev", dataSourceMap, MNnstomar.class,
				"opis");
		getEjbProxy().getSifranti().putCodebookAllDataIntoDataSourceMap("ntip", dataSourceMap, Nntip.class,
				"opis");
		getEjbProxy().getSifranti().putCodebookAllDataIntoDataSourceMap("ndodatek", dataSourceMap, Nndodatki.class,
				"opis");
		// The filled map goes to the view together with the StoritveDodatki prototype and its
		// fields.
		view.showCodebookManagerView(
				StoritveDodatki.class, StoritveDodatki::new, getMarinaProxy().getTranslation("SERVICE_ADDITIVE_NP"),
				record, record.getCodebookFields(), dataSourceMap);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowCategoryTypesCodebookEvent event) {
		MNnsklopi record = new MNnsklopi();
		Map<String, ListDataSource<?>> dataSourceMap = 
				getEjbProxy().getSifranti().getEmptyDataSourceMap();
		// Category types fill their lists from enum helpers rather than from the database. The
		// category type choices come from MNnsklopi.CategoryType, localised with the marina
		// proxy's locale.
		dataSourceMap.put("kategorija", new ListDataSource<NameValueData>(
				MNnsklopi.CategoryType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		// The range type choices are built the same way from RangeType, using the same locale, and
		// are stored under rangeType.
		dataSourceMap.put("rangeType", new ListDataSource<NameValueData>(
				RangeType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		// The caption is built as the CATEGORY_NS translation, then " - ", then the TYPE_NP
		// translation.
		view.showCodebookManagerView(
				MNnsklopi.class, MNnsklopi::new, 
				new StringBuilder(String.valueOf(getMarinaProxy().getTranslation("CATEGORY_NS"))).append(" - ").append(getMarinaProxy().getTranslation("TYPE_NP")).toString(), 
				record, record.getCodebookFields(), dataSourceMap);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowCategoriesCodebookEvent event) {
		MNnkateg record = new MNnkateg();
		// Categories use a dedicated view method instead of the generic codebook manager, and
		// receive only the empty record.
		view.showMnnkategManagerView(record);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowBudgetGroupCodebookEvent event) {
		BudgetGroup record = new BudgetGroup();
		view.showCodebookManagerView(
				BudgetGroup.class, BudgetGroup::new, getMarinaProxy().getTranslation("BUDGET_GROUP_NP"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(AccountPlanEvents.ShowPlanBudgetViewEvent event) {
		view.showPlanBudgetView(new PlanBudget());
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowBanknotesCodebookEvent event) {
		Banknotes record = new Banknotes();
		view.showCodebookManagerView(
				Banknotes.class, Banknotes::new, getMarinaProxy().getTranslation("BANKNOTE_NP"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowExtenalApplicationCodebookEvent event) {
		// The external application codebook builds its map with a new HashMap, not the service's
		// empty map. The single authProvider entry is then the only one present.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The AuthProvider choices are taken without a locale argument, unlike the locale-based
		// lists in the category types handler.
		dataSourceMap.put("authProvider", new ListDataSource<NameValueData>(
				AuthProvider.getAvailableTypes(), NameValueData.class));
		ExternalApplication record = new ExternalApplication();
		view.showCodebookManagerView(
				ExternalApplication.class, ExternalApplication::new, getMarinaProxy().getTranslation("EXTERNAL_APPLICATION_NP"),
				record, record.getCodebookFields(), dataSourceMap);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowPrevodJezikiCodebookEvent event) {
		PrevodJeziki record = new PrevodJeziki();
		view.showCodebookManagerView(
				PrevodJeziki.class, PrevodJeziki::new, getMarinaProxy().getTranslation("LANGUAGE_NP"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowBerthOwnerTypeCodebookEvent event) {
		BerthOwnerType record = new BerthOwnerType();
		view.showCodebookManagerView(
				BerthOwnerType.class, BerthOwnerType::new, getMarinaProxy().getTranslation("BERTH_OWNER_TYPE_NP"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(RightEvents.ShowUserRightsViewEvent event) {
		view.showUserRightsView(new VUserRights());
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowSKljuciCodebookEvent event) {
		SKljuci record = new SKljuci();
		// Counters: a plain codebook with the COUNTER_NP caption and no data sources.
		view.showCodebookManagerView(SKljuci.class, SKljuci::new, getMarinaProxy().getTranslation("COUNTER_NP"), record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowSKljuciLetoCodebookEvent event) {
		SKljuciLeto record = new SKljuciLeto();
		// Yearly counters reuse the counter caption with the YEAR_NS translation appended after "
		// - ". Translations C and Y give "C - Y".
		view.showCodebookManagerView(
				SKljuciLeto.class, SKljuciLeto::new, 
				new StringBuilder(String.valueOf(getMarinaProxy().getTranslation("COUNTER_NP"))).append(" - ").append(getMarinaProxy().getTranslation("YEAR_NS")).toString(),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(HikvisionEvents.ShowCameraManagerViewEvent event) {
		// Opens the Hikvision camera manager. Its menu entry is hidden when the access-control
		// check in setFieldsVisibility returns false.
		view.showHikvisionCameraManagerView(new HikCamera());
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowPurposesOfUseEvent event) {
		PurposeOfUse record = new PurposeOfUse();
		// Purposes of use: a plain codebook with the PURPOSES_OF_USE caption and null for the
		// data-source map.
		view.showCodebookManagerView(
				PurposeOfUse.class, PurposeOfUse::new, getMarinaProxy().getTranslation("PURPOSES_OF_USE"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowTitlesEvent event) {
		Nntitle record = new Nntitle();
		view.showCodebookManagerView(
				Nntitle.class, Nntitle::new, 
				getMarinaProxy().getTranslation("TITLE_NP"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowContractTypesEvent event) {
		ContractType record = new ContractType();
		view.showCodebookManagerView(
				ContractType.class, ContractType::new, getMarinaProxy().getTranslation("CONTRACT_TYPE_NP"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.ShowOwnerContactTypesEvent event) {
		Nnodnos record = new Nnodnos();
		view.showCodebookManagerView(
				Nnodnos.class, Nnodnos::new, getMarinaProxy().getTranslation("OWNER_CONTACT_TYPE_NP"),
				record, record.getCodebookFields(), null);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowAdvancePaymentTypesEvent event) {
		Nnstoak nnstoak = new Nnstoak();
		// The caption joins ADVANCE_PAYMENT and TYPE_NP with a single space, matching the
		// attachment-berth caption style rather than the " - " form used for category types and
		// yearly counters.
		view.showCodebookManagerView(
				Nnstoak.class, Nnstoak::new, 
				new StringBuilder(String.valueOf(getMarinaProxy().getTranslation("ADVANCE_PAYMENT"))).append(" ").append(getMarinaProxy().getTranslation("TYPE_NP")).toString(),
				nnstoak, nnstoak.getCodebookFields(), null);
	}

}
