/*
 * Shows a window whose single menu bar lists the code books in seventeen top-level groups, and
 * opens the chosen editor in two steps. The constructor builds the bar once and reads each caption
 * through the proxy's translation lookup. Each non-null command posts a new, empty event on the
 * presenter bus. The view-opening show methods form the return path: each passes the presenter
 * bus, plus any flags and filter entity it was given, to the view shower from the proxy. The bus,
 * the proxy and twelve menu-item fields are the shared state, and the set...Visible switches read
 * those fields only once the menu exists.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mmweb.events.main.HikvisionEvents;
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
import si.galsavo.mm.entities.InsuranceType;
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
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mm.entities.SurveyServices;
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
import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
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
import si.galsavo.mmweb.events.main.HolidayEvents;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.LiftEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.MathFormulaEvents;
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
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

/**
 * Code-list window whose menu bar opens the editor for each code book. Each menu command only
 * posts an event on the presenter's event bus; the presenter listens for that event and calls back
 * one of the show methods below, which hand off to the view shower from the proxy. Adding an entry
 * therefore needs three pieces that match: the menu item with its command, the event class, and
 * the presenter handler that calls back a show method.
 */
public class CodeListViewImpl extends BaseViewWindowImpl implements CodeListView{

	/**
	 * The same bus is passed to the superclass. It is also kept here because the command fields
	 * below post to it directly.
	 */
	private EventBus presenterEventBus;
	/**
	 * Read directly by showWarning and by the show methods from the STC group through
	 * showDepartmentRightsView. createMenuBar and the later show methods call getProxy from the
	 * superclass instead; the superclass received this same argument in the super call.
	 */
	private ProxyViewData proxy;

	/**
	 * Menu items kept as fields so the presenter can hide them after the menu is built through the
	 * set...Visible methods. Every other item is only a local in createMenuBar and cannot be
	 * hidden later.
	 */
	private MenuBar.MenuItem stCentreMenu;
	/**
	 * Set in createMenuBar to the USER_NP top-level item and switched only by
	 * setUsersOptionVisible. The entries beneath it are locals, except patternsMi.
	 */
	private MenuBar.MenuItem usersMenu;
	/**
	 * First entry of the marina menu, switched by setGenerateMarinaLocationsMiVisible. Its command
	 * posts the location generator event from LocationEvents.
	 */
	private MenuBar.MenuItem generateMarinaLocationsMi;
	/**
	 * Second marina entry, switched by setGenerateBerthsFieldVisible. Its command posts the berth
	 * generator event from BerthEvents.
	 */
	private MenuBar.MenuItem generateBerthsMi;
	/**
	 * Marina locations manager entry, switched by setLocationsOptionVisible. Hiding it leaves the
	 * two generator entries above it as they are.
	 */
	private MenuBar.MenuItem locationsMi;
	/**
	 * Top-level surveillance menu and parent of the camera, video system, access group and access
	 * control entries. setHikVisionCamerasOptionVisible switches only the last of these four,
	 * never this parent.
	 */
	private MenuBar.MenuItem surveillanceMi;
	/**
	 * Finance entry captioned BUDGET_NP that posts the plan income event, switched by
	 * setPlanIncomesOptionVisible.
	 */
	private MenuBar.MenuItem planIncomesMi;
	/**
	 * Finance entry captioned BUDGET_GROUP_NP, switched by setBudgetGroupsOptionVisible. Each of
	 * the three budget entries has its own switch, so the presenter can show any mix of them, for
	 * example plan incomes alone.
	 */
	private MenuBar.MenuItem budgetGroupsMi;
	/**
	 * Finance entry captioned QUANTITY_BUDGETS, switched by setPlanBudgetsOptionVisible. Its
	 * command posts a dedicated AccountPlanEvents event.
	 */
	private MenuBar.MenuItem planBudgetsMi;
	/**
	 * Date and time format entry, a child of usersMenu rather than a top-level item. While
	 * usersMenu is hidden this entry is off screen too, so setPatternsOptionVisible(true) has a
	 * visible effect only while setUsersOptionVisible has last been given true.
	 */
	private MenuBar.MenuItem patternsMi;
	/**
	 * Top-level food and beverage menu with seven entries. Its children are locals, so through
	 * this class the presenter can hide the whole group but not a single food and beverage entry.
	 */
	private MenuBar.MenuItem foodAndBeverageMi;
	/**
	 * Access control entry under surveillance, switched by setHikVisionCamerasOptionVisible. Its
	 * command posts the camera event from HikvisionEvents, not the one from VideoEvents.
	 */
	private MenuBar.MenuItem hikVisionCamerasMi;

	/**
	 * createMenu must run last. The command fields it attaches are instance initialisers, and
	 * those have already run by the time the constructor body starts. The visibility fields are
	 * set only inside createMenu. Any set...Visible call made before createMenu has run would
	 * therefore hit a null field.
	 */
	public CodeListViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Here true and -1 are passed straight to the window base class, whose handling of them is
		// not shown here.
		super(presenterEventBus, proxy, true, -1);
		// The command fields were created before this line, yet each reads presenterEventBus only
		// when its item is clicked, through its link to the enclosing instance. Every command
		// therefore posts to the bus stored here, not to the null the field held while the
		// commands were being built.
		this.presenterEventBus = presenterEventBus;
		// Stored before createMenu runs, though createMenuBar itself reads captions through
		// getProxy, not through this field.
		this.proxy = proxy;
		// Vaadin sizes a sub-window given in percent relative to the browser view, so this window
		// takes 80% of its width and, on the next line, half its height.
		this.setWidth("80%");
		this.setHeight("50%");
		// createMenu is private and called only here, so the bar is built exactly once. A second
		// call would add one more layout and bar and reassign the twelve item fields to the new
		// items.
		createMenu();
	}

	/**
	 * Lets the presenter set the window title after construction. It replaces the caption that
	 * Vaadin shows in the window header.
	 */
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	/**
	 * The menu bar is wrapped in a full-size horizontal layout with expand ratio 1. This lets the
	 * bar take the whole width of the window instead of only its natural width.
	 */
	private void createMenu() {
		// Holder for the bar inside the window's own layout, which getLayout returns from the
		// superclass.
		HorizontalLayout hl = new HorizontalLayout();
		// Full size makes the holder span the window's layout in both directions. Without it the
		// holder would shrink to its content and the expand ratio below would have no spare room
		// to hand out.
		hl.setSizeFull();
		// hl is attached before the bar exists, so createMenuBar adds the bar into a layout that
		// is already part of the window.
		getLayout().addComponent(hl);
		// createMenuBar adds the bar to hl itself. The bar must already be a child of hl before
		// setExpandRatio is called, because the expand ratio only applies to components already in
		// the layout.
		MenuBar menuBar = createMenuBar(hl);
		// With auto-open on, hovering a top-level entry opens its submenu once any menu is open,
		// so no extra click is needed.
		menuBar.setAutoOpen(true);
		// With the bar as the only component of hl, ratio 1.0 gives it all of the spare width. Any
		// positive value would give the same result here, while 0 would leave the bar at its
		// natural size.
		hl.setExpandRatio(menuBar, 1.0f);
	}

	/**
	 * Builds every top-level menu and submenu in display order. All captions are translation keys
	 * resolved through the proxy. A top-level item gets a null command, so it only opens its
	 * submenu. The marina entries, the users menu, the surveillance menu, the food and beverage
	 * menu and the event-management menu are stored in fields so the presenter can toggle them.
	 */
	private MenuBar createMenuBar(HorizontalLayout hl) {
		// A new bar on each call. Items are appended in call order, so the order of the statements
		// below is the order the user sees.
		MenuBar menuBar = new MenuBar();
		// Full size lets the bar fill the slot that hl gives it once the expand ratio is set.
		menuBar.setSizeFull();

		// First of seventeen top-level menus, laid out left to right: marina, service, boatyard,
		// workers, POS, asset, vessel, owner, invoicing, finance, reservation, food and beverage,
		// event management, survey, users, surveillance and data.
		MenuBar.MenuItem marinaMenu = menuBar.addItem(getProxy().getTranslation("MARINA_NS"), null);
		// The first three marina entries are kept in fields for their visibility switches. The
		// other marina entries are locals and stay visible.
		generateMarinaLocationsMi = marinaMenu.addItem(getProxy().getTranslation("MARINA_LOCATIONS_GENERATION"), generateMarinaLocationsCommand);
		generateBerthsMi = marinaMenu.addItem(getProxy().getTranslation("BERTH_GENERATION"), generateBerthsCommand);
		locationsMi = marinaMenu.addItem(getProxy().getTranslation("MARINA_LOCATIONS"), marinaLocationsCommand);
		// Docks post DockEvents and berths post BerthEvents, so the two managers next to each
		// other answer to different event groups.
		marinaMenu.addItem(getProxy().getTranslation("DOCK_NP"), docksCommand);
		marinaMenu.addItem(getProxy().getTranslation("BERTH_NP"), berthsCommand);
		marinaMenu.addItem(getProxy().getTranslation("BERTH_DIMENSIONS"), berthDimensionCommand);
		marinaMenu.addItem(getProxy().getTranslation("BERTH_TYPE_NP"), berthTypesCommand);
		// The OBJECT_NP caption is bound to berthLocationsCommand, so it opens the berth location
		// manager through BerthEvents.
		marinaMenu.addItem(getProxy().getTranslation("OBJECT_NP"), berthLocationsCommand);
		marinaMenu.addItem(getProxy().getTranslation("COMPANY_NS"), companyCommand);
		// METER_TYPES and ATTACHMENT_METERS both post AttachmentEvents. METER_TYPES opens the
		// attachment code manager and ATTACHMENT_METERS opens the attachment manager, so each
		// caption and its command name differ.
		marinaMenu.addItem(getProxy().getTranslation("METER_TYPES"), attachmentCodeTableCommand);
		marinaMenu.addItem(getProxy().getTranslation("ATTACHMENT_METERS"), attachmentsCommand);
		marinaMenu.addItem(getProxy().getTranslation("FOLDER_NP"), foldersCommand);
		// The translations item also runs its own command when clicked, and it carries a languages
		// submenu as well.
		MenuBar.MenuItem translationsMi = marinaMenu.addItem(getProxy().getTranslation("TRANSLATION_NP"), translationsCommand);
		// translationLanguagesCommand posts a CodebookEvents event, unlike its parent item, which
		// posts TranslationEvents.
		translationsMi.addItem(getProxy().getTranslation("LANGUAGE_NP"), translationLanguagesCommand);
		marinaMenu.addItem(getProxy().getTranslation("PRINT_DEVICE_NP"), printDevicesCommand);
		marinaMenu.addItem(getProxy().getTranslation("COMMAND_NP"), commandsCommand);
		// BERTH_INCOME posts BerthIncomeInstrEvents, and the show method named after that event
		// takes no filter entity.
		marinaMenu.addItem(getProxy().getTranslation("BERTH_INCOME"), berthIncomeCommand);
		// The holiday command posts HolidayEvents. The show method named after it,
		// showHolidayManagerView, reaches the shower's showNholidayManagerView.
		marinaMenu.addItem(getProxy().getTranslation("HOLIDAY_NP"), nHolidayCommand);
		// External applications and the languages sub-entry are the two marina items whose
		// commands post CodebookEvents events. Every other marina command posts a dedicated event
		// group.
		marinaMenu.addItem(getProxy().getTranslation("EXTERNAL_APPLICATION_NP"), externalApplicationsCommand);

		// Service menu with eight entries. The first two post ServiceEvents, the next three post
		// NngrustoEvents and the last three post CodebookEvents events.
		MenuBar.MenuItem serviceMenu = menuBar.addItem(getProxy().getTranslation("SERVICE_NS"), null);
		serviceMenu.addItem(getProxy().getTranslation("SERVICE_NP"), serviceCodesCommand);
		serviceMenu.addItem(getProxy().getTranslation("SERVICE_FILTER_NP"), serviceFiltersCommand);
		// The three service group entries post three distinct NngrustoEvents events. The show
		// methods named after them take no filter entity.
		serviceMenu.addItem(getProxy().getTranslation("SERVICE_GROUP"), serviceGroupCommand);
		// Service group 1 and 2 reuse the SERVICE_GROUP caption with a numeric suffix. There are
		// no separate translation keys for them.
		serviceMenu.addItem(getProxy().getTranslation("SERVICE_GROUP") +" " + "1", serviceGroup1Command);
		// Example: if SERVICE_GROUP translates to Group, the three captions read Group, Group 1
		// and Group 2.
		serviceMenu.addItem(getProxy().getTranslation("SERVICE_GROUP") +" " + "2", serviceGroup2Command);

		serviceMenu.addItem(getProxy().getTranslation("ADDITIVE_NP"), nndodatkiCommand);
		serviceMenu.addItem(getProxy().getTranslation("SERVICE_ADDITIVE_NP"), storitveDodatkiCommand);
		// CATEGORY_NP is reused under data import, where its command posts DataImportEvents
		// instead of a CodebookEvents event.
		serviceMenu.addItem(getProxy().getTranslation("CATEGORY_NP"), categoriesCommand);

		// Boatyard menu: crane planner types and statuses, lifts, work order and offer statuses,
		// and two service template managers. Each of these posts an event from its own group.
		MenuBar.MenuItem boatyardMenu = menuBar.addItem(getProxy().getTranslation("BOATYARD_NS"), null);
		// Crane planner types post CranePlannerTypeEvents. The show method named after that event
		// takes a VrstaNajave filter entity.
		boatyardMenu.addItem(getProxy().getTranslation("CRANE_PLANNER_TYPES"), cranePlannerTypesCommand);
		boatyardMenu.addItem(getProxy().getTranslation("CRANE_PLANNER_STATUS_NP"), cranePlannerStatusesCommand);
		boatyardMenu.addItem(getProxy().getTranslation("LIFT_NP"), liftsCommand);
		boatyardMenu.addItem(getProxy().getTranslation("WORK_ORDER_STATUSES"), workOrderStatusesCommand);
		boatyardMenu.addItem(getProxy().getTranslation("OFFER_STATUSES"), offerStatusesCommand);
		// Both service template entries post ServiceEvents, the same group as the service codes
		// and filters under the service menu.
		boatyardMenu.addItem(getProxy().getTranslation("SERVICE_TEMPLATE_BUILD_CAPTION"), serviceTemplateBuildCommand);
		boatyardMenu.addItem(getProxy().getTranslation("SERVICE_TEMPLATE_DISCOUNT_CAPTION"), serviceTemplateDiscountCommand);

		// WORKER_NP captions both this top-level menu and its first entry.
		MenuBar.MenuItem workersMenu = menuBar.addItem(getProxy().getTranslation("WORKER_NP"), null);
		workersMenu.addItem(getProxy().getTranslation("WORKER_NP"), workersCommand);
		workersMenu.addItem(getProxy().getTranslation("WORK_TYPE_NP"), workTypesCommand);
		// The work status entry posts the worker task status event from WorkerEvents, whose show
		// method takes a WorkerTaskStatus filter.
		workersMenu.addItem(getProxy().getTranslation("WORK_STATUS_NP"), workStatusesCommand);

		// POS menu: all five entries post WarehouseEvents events.
		MenuBar.MenuItem posMenu = menuBar.addItem(getProxy().getTranslation("POS"), null);
		posMenu.addItem(getProxy().getTranslation("WAREHOUSE_NP"), warehousesCommand);
		// MATERIAL_NP opens the warehouse article manager, whose show method takes a VSArtikli
		// filter.
		posMenu.addItem(getProxy().getTranslation("MATERIAL_NP"), warehouseArticlesCommand);
		posMenu.addItem(getProxy().getTranslation("MATERIAL_GROUPS"), warehouseMaterialGroupsCommand);
		posMenu.addItem(getProxy().getTranslation("MATERIAL_CATEGORIES"), warehouseMaterialCategoriesCommand);
		posMenu.addItem(getProxy().getTranslation("MEASUREMENT_UNITS"), measurementUnitsCommand);

		// Asset menu: asset types and categories post AssetEvents, checklist types post
		// ChecklistEvents, and the two maintenance entries post MaintenanceEvents.
		MenuBar.MenuItem assetMenu = menuBar.addItem(getProxy().getTranslation("ASSET_NP"), null);
		assetMenu.addItem(getProxy().getTranslation("ASSET_TYPES"), assetTypesCommand);
		assetMenu.addItem(getProxy().getTranslation("ASSET_CATEGORIES"), assetCategoriesCommand);
		assetMenu.addItem(getProxy().getTranslation("CHECKLIST_TYPE_NP"), checklistTypesCommand);
		assetMenu.addItem(getProxy().getTranslation("MAINTENANCE_TYPE_NP"), maintenanceTypesCommand);
		assetMenu.addItem(getProxy().getTranslation("MAINTENANCE_STATUS_NP"), maintenanceStatusesCommand);

		// Vessel menu. Its last two entries, propulsion types and boat person types, post
		// CodebookEvents events; the other seven post dedicated event groups.
		MenuBar.MenuItem boatMenu = menuBar.addItem(getProxy().getTranslation("VESSEL_NS"), null);
		// TYPE_NP is shared by the vessel, owner and reservation menus, and each use is bound to a
		// different command.
		boatMenu.addItem(getProxy().getTranslation("TYPE_NP"), vesselTypesCommand);
		boatMenu.addItem(getProxy().getTranslation("SITUATION_NP"), situationsCommand);
		// Situations and event situations both post SituationEvents, but they open two different
		// managers with different filter types.
		boatMenu.addItem(getProxy().getTranslation("EVENT_SITUATIONS"), eventSituationsCommand);
		boatMenu.addItem(getProxy().getTranslation("DEPARTURE_REASONS"), departureReasonsCommand);
		boatMenu.addItem(getProxy().getTranslation("BOAT_NOTE_TYPES"), vesselNoteTypesCommand);
		boatMenu.addItem(getProxy().getTranslation("VESSEL_FILE_TYPES"), vesselFileTypesCommand);
		// Charter statuses post ReservationCharterEvents although the entry sits in the vessel
		// menu.
		boatMenu.addItem(getProxy().getTranslation("CHARTER_STATUS_NP"), charterStatusesCommand);
		boatMenu.addItem(getProxy().getTranslation("PROPULSION_TYPES"), nnpropulsionTypeCommand);
		boatMenu.addItem(getProxy().getTranslation("BOAT_PERSON_TYPES"), nnodnosPlovilaKupciCommand);

		// Owner menu with twenty entries, none of them kept in a field, so none can be switched
		// through this class.
		MenuBar.MenuItem ownerMenu = menuBar.addItem(getProxy().getTranslation("OWNER_NS"), null);
		ownerMenu.addItem(getProxy().getTranslation("TYPE_NP"), ownerTypesCommand);
		// This "Discount" entry under owner opens the yacht-club manager, not the general discount
		// manager. The general discount manager sits under finance with the same caption key.
		ownerMenu.addItem(getProxy().getTranslation("DISCOUNT_NP"), yachtClubDiscountsCommand);
		ownerMenu.addItem(getProxy().getTranslation("OWNER_TYPE_ATTRIBUTES"), ownerTypeAttributesCommand);
		// Berth owner types post a CodebookEvents event, unlike the dedicated owner managers
		// around them.
		ownerMenu.addItem(getProxy().getTranslation("BERTH_OWNER_TYPE_NP"), berthOwnerTypesCommand);
		// Card types post CardEvents, while card readers on the next line post NcardReaderEvents.
		ownerMenu.addItem(getProxy().getTranslation("CARD_TYPES"), cardTypesCommand);
		ownerMenu.addItem(getProxy().getTranslation("CARD_READER_NP"), cardReadersCommand);
		ownerMenu.addItem(getProxy().getTranslation("VOUCHER_TYPE_NP"), voucherTypesCommand);
		ownerMenu.addItem(getProxy().getTranslation("OWNER_NOTE_TYPES"), ownerNoteTypesCommand);
		ownerMenu.addItem(getProxy().getTranslation("OWNER_FILE_TYPES"), ownerFileTypesCommand);
		ownerMenu.addItem(getProxy().getTranslation("INSURANCE_TYPE_NP"), insuranceTypesCommand);
		// The ASSISTANCE_NS key captions a plain entry here, although its suffix matches the keys
		// the top-level menus use.
		ownerMenu.addItem(getProxy().getTranslation("ASSISTANCE_NS"), assistanceTypeCommand);
		ownerMenu.addItem(getProxy().getTranslation("ACTIVITY_TYPES"), activityTypeCommand);
		ownerMenu.addItem(getProxy().getTranslation("COUNTRY_NP"), countriesCommand);
		ownerMenu.addItem(getProxy().getTranslation("STATE_NP"), statesCommand);
		// Sell phases, sell phase statuses and preferred sides post EnquiryEvents, while the three
		// enquiry entries after them post CodebookEvents events.
		ownerMenu.addItem(getProxy().getTranslation("SELL_PHASES"), sellPhasesCommand);
		ownerMenu.addItem(getProxy().getTranslation("SELL_PHASE_STATUSES"), sellPhaseStatusesCommand);
		ownerMenu.addItem(getProxy().getTranslation("PREFERRED_SIDE_NP"), preferredSidesCommand);
		ownerMenu.addItem(getProxy().getTranslation("ENQUIRY_SUBJECTS"), nnenquirySubjectCommand);
		ownerMenu.addItem(getProxy().getTranslation("ENQUIRY_TERMS"), nnenquiryTermCommand);
		ownerMenu.addItem(getProxy().getTranslation("ENQUIRY_BOAT_LENGTHS"), enquiryBoatLengthsCommand);

		// Invoicing menu: range values and math formulas, each posting its own event group.
		MenuBar.MenuItem invoicingMenu = menuBar.addItem(getProxy().getTranslation("INVOICING_NS"), null);
		invoicingMenu.addItem(getProxy().getTranslation("RANGE_VALUES"), rangeValuesCommand);
		invoicingMenu.addItem(getProxy().getTranslation("MATH_FORMULAS"), mathFormulasCommand);

		// Finance menu with fourteen entries; three of them, the budget entries, are kept in
		// fields for their switches.
		MenuBar.MenuItem financeMenu = menuBar.addItem(getProxy().getTranslation("FINANCE_NP"), null);
		financeMenu.addItem(getProxy().getTranslation("PAYMENT_TYPES"), paymentTypesCommand);
		// RECORD_TYPES is bound to saldkontCommand, which posts RecordTypeEvents. The show method
		// named after that event takes an Nknjizba filter.
		financeMenu.addItem(getProxy().getTranslation("RECORD_TYPES"), saldkontCommand);
		// INVOICE_SUBTYPE_NP is bound to saldkontSubtypesCommand, which posts InvoiceEvents. The
		// matching show method takes an NsaldkontSubtype filter.
		financeMenu.addItem(getProxy().getTranslation("INVOICE_SUBTYPE_NP"), saldkontSubtypesCommand);
		// The card issuer entry posts CardEvents, the same group as card types under the owner
		// menu.
		financeMenu.addItem(getProxy().getTranslation("CARD_ISSUER"), cardIssuerCommand);
		financeMenu.addItem(getProxy().getTranslation("ACCOUNT_PLAN"), accountPlanCommand);
		financeMenu.addItem(getProxy().getTranslation("TRANSACTION_EXPORTS"), transactionExportsCommand);
		financeMenu.addItem(getProxy().getTranslation("DISCOUNT_NP"), discountsCommand);
		financeMenu.addItem(getProxy().getTranslation("DISCOUNT_PURPOSES"), discountPurposesCommand);
		financeMenu.addItem(getProxy().getTranslation("TAX_RATES"), taxRatesCommand);
		financeMenu.addItem(getProxy().getTranslation("SERVICE_FEE"), serviceFeeCommand);
		// BUDGET_NP opens plan incomes through AccountPlanEvents, the group also used by the
		// account plan and the quantity budgets.
		planIncomesMi = financeMenu.addItem(getProxy().getTranslation("BUDGET_NP"), planIncomesCommand);
		budgetGroupsMi = financeMenu.addItem(getProxy().getTranslation("BUDGET_GROUP_NP"), budgetGroupsCommand);
		planBudgetsMi = financeMenu.addItem(getProxy().getTranslation("QUANTITY_BUDGETS"), planBudgetsCommand);
		// Banknotes post a CodebookEvents event and are not kept in a field.
		financeMenu.addItem(getProxy().getTranslation("BANKNOTE_NP"), banknoteCommand);

		// Reservation menu: kinds, types and sources post ReservationEvents, and waitlist types
		// post WaitlistEvents.
		MenuBar.MenuItem reservationMenu = menuBar.addItem(getProxy().getTranslation("RESERVATION_NS"), null);
		reservationMenu.addItem(getProxy().getTranslation("KIND_NP"), reservationKindsCommand);
		reservationMenu.addItem(getProxy().getTranslation("TYPE_NP"), reservationTypesCommand);
		reservationMenu.addItem(getProxy().getTranslation("SOURCE_NP"), reservationSourceTypesCommand);
		reservationMenu.addItem(getProxy().getTranslation("WAITLIST_TYPE_NP"), waitlistTypesCommand);

		// Unlike the other top-level menus, this one is kept in a field so that
		// setFoodAndBeverageOptionVisible can hide the whole food and beverage menu.
		foodAndBeverageMi = menuBar.addItem(getProxy().getTranslation("FOOD_AND_BEVERAGE"), null);
		// All seven food and beverage entries post FbEvents events.
		foodAndBeverageMi.addItem(getProxy().getTranslation("FB_AREA_NP"), fbLocationsCommand);
		foodAndBeverageMi.addItem(getProxy().getTranslation("FB_TABLE_NP"), fbTablesCommand);
		foodAndBeverageMi.addItem(getProxy().getTranslation("RESERVATION_STATUS_NP"), fbReservationStatusesCommand);
		foodAndBeverageMi.addItem(getProxy().getTranslation("ORDER_STATUS_NP"), fbOrderStatusesCommand);
		// The product event class is named ShowFbProductManagerView, without the Event suffix the
		// other FbEvents classes here carry.
		foodAndBeverageMi.addItem(getProxy().getTranslation("PRODUCT_NP"), fbProductsCommand);
		foodAndBeverageMi.addItem(getProxy().getTranslation("FB_GROUP_NP"), fbViewGroupsCommand);
		foodAndBeverageMi.addItem(getProxy().getTranslation("NOTE_NP"), fbNotesCommand);

		// Kept in a field for setSTCMenuVisible. All eight event management entries post STCEvents
		// events.
		stCentreMenu = menuBar.addItem(getProxy().getTranslation("EVENT_MANAGEMENT_NS"), null);
		stCentreMenu.addItem(getProxy().getTranslation("STC_RESOURCE_TYPES"), stcResourceTypesCommand);
		// The resource-properties entry is built but hidden at once. Nothing in this class makes
		// it visible again, so its command can only be reached if visibility is changed elsewhere.
		MenuBar.MenuItem stcResourcePropertiesMi = stCentreMenu.addItem(getProxy().getTranslation("STC_RES_PROPERTIES"), stcResourceTypePropertiesCommand);
		// This hidden flag belongs to the child itself. setSTCMenuVisible(true) shows the parent
		// menu but leaves this entry hidden.
		stcResourcePropertiesMi.setVisible(false);
		// Resources, event types and event subtypes are each answered by a show method that passes
		// only the presenter bus.
		stCentreMenu.addItem(getProxy().getTranslation("STC_RESOURCES"), stcResourcesCommand);		
		stCentreMenu.addItem(getProxy().getTranslation("STC_EVENT_TYPES"), stcEventTypesCommand);
		stCentreMenu.addItem(getProxy().getTranslation("STC_EVENT_SUBTYPES"), stcEventSubTypesCommand);
		// The separators split event management into three groups: resources and event types,
		// certificates, and the question and form setup.
		stCentreMenu.addSeparator();
		stCentreMenu.addItem(getProxy().getTranslation("STC_CERTIFICATES"), stcCertificatesCommand);	
		stCentreMenu.addSeparator();
		stCentreMenu.addItem(getProxy().getTranslation("STC_QUESTIONS"), stcQuestionsCommand);
		stCentreMenu.addItem(getProxy().getTranslation("STC_APPLICATION_FORMS"), stcApplicationFormsCommand);

		// Survey menu: all three entries post events nested in SurveyDaysEvents, including send
		// and services.
		MenuBar.MenuItem surveyMenu = menuBar.addItem(getProxy().getTranslation("SURVEY_MANAGEMENT"), null);
		surveyMenu.addItem(getProxy().getTranslation("SURVEY_DAYS"), surveyDaysCommand);
		surveyMenu.addItem(getProxy().getTranslation("SURVEY_SEND"), surveySendCommand);
		surveyMenu.addItem(getProxy().getTranslation("SURVEY_SERVICES"), surveyServicesCommand);

		// The whole users menu, including the departments and rights entries, is hidden by one
		// call to setUsersOptionVisible.
		usersMenu = menuBar.addItem(getProxy().getTranslation("USER_NP"), null);
		usersMenu.addItem(getProxy().getTranslation("USER_NP"), usersCommand);
		// USERS_AND_DEPARTMENTS posts UserEvents, the same group as the user manager above it.
		usersMenu.addItem(getProxy().getTranslation("USERS_AND_DEPARTMENTS"), userDepartmentCommand);
		// DEPARTMENTS_AND_CATEGORIES posts ReportEvents, and DEPARTMENTS_AND_MATERIAL_GROUPS below
		// it posts WarehouseEvents, though both sit in the users menu.
		usersMenu.addItem(getProxy().getTranslation("DEPARTMENTS_AND_CATEGORIES"), departmentReportCategoryCommand);
		usersMenu.addItem(getProxy().getTranslation("DEPARTMENTS_AND_MATERIAL_GROUPS"), departmentMaterialGroupsCommand);
		usersMenu.addItem(getProxy().getTranslation("DEPARTMENT_NP"), departmentsCommand);
		// Department rights, rights and user rights all post RightEvents events.
		usersMenu.addItem(getProxy().getTranslation("DEPARTMENT_RIGHTS"), departmentRightsCommand);
		usersMenu.addItem(getProxy().getTranslation("RIGHT_NP"), rightsCommand);
		usersMenu.addItem(getProxy().getTranslation("USER_RIGHTS"), userRightsCommand);
		// Topics and departments posts DepartmentEvents, the group used by the department manager.
		usersMenu.addItem(getProxy().getTranslation("TOPICS_AND_DEPARTMENTS"), topicsDepartmentsCommand);
		usersMenu.addItem(getProxy().getTranslation("WORKSTATION_NP"), workstationsCommand);
		// The date and time format entry sits under users but has its own visibility switch,
		// separate from the rest of the users menu.
		patternsMi = usersMenu.addItem(getProxy().getTranslation("DATE_TIME_FORMAT"), patternsCommand);

		surveillanceMi = menuBar.addItem(getProxy().getTranslation("SURVEILLANCE_NS"), null);
		// Cameras and video systems post VideoEvents. Access groups post AccessDataEvents, and the
		// access control entry posts HikvisionEvents.
		surveillanceMi.addItem(getProxy().getTranslation("CAMERA_NP"), camerasCommand);
		surveillanceMi.addItem(getProxy().getTranslation("VIDEO_SYSTEMS"), videoSystemsCommand);
		surveillanceMi.addItem(getProxy().getTranslation("ACCESS_GROUP_NP"), accessGroupCommand);
		// VideoEvents and HikvisionEvents each declare a ShowCameraManagerViewEvent. Only the
		// outer class name tells the two camera commands apart, so both imports must stay.
		hikVisionCamerasMi = surveillanceMi.addItem(getProxy().getTranslation("HIKVISION_ACCESS_CONTROL"), hikVisionCamerasCommand);

		// Data menu: the import categories under a submenu, then data exports and duplicate
		// checks.
		MenuBar.MenuItem dataMenu = menuBar.addItem(getProxy().getTranslation("DATA_NS"), null);
		// Data import has a null command and only works as a submenu. Its single child is the
		// import category list.
		MenuBar.MenuItem dataImportMi = dataMenu.addItem(getProxy().getTranslation("DATA_IMPORT"), null);
		dataImportMi.addItem(getProxy().getTranslation("CATEGORY_NP"), dataImportCategoriesCommand);
		// Data exports post DataExportEvents. The show method named after that event is
		// showDataExportCodelistManagerView.
		dataMenu.addItem(getProxy().getTranslation("DATA_EXPORT_NP"), dataExportsCommand);
		dataMenu.addItem(getProxy().getTranslation("DUPLICATE_CHECK_NP"), duplicateChecksCommand);

		// The bar is added to the caller's layout here, not in createMenu. The caller then sets
		// the expand ratio on an existing child.
		hl.addComponent(menuBar);
		// Returned so createMenu can set auto-open and the expand ratio on the same bar.
		return menuBar;
	}

	/**
	 * Every command below follows one rule: it posts a new, empty event instance and does nothing
	 * else. The selected item is ignored, so the same command can be attached to more than one
	 * menu item.
	 */
	private MenuBar.Command stcResourceTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// With a plain Guava EventBus, post runs the matching subscribers on the click's
			// thread before it returns. If no subscriber is registered for the event type, Guava
			// posts a DeadEvent instead and no view opens.
			presenterEventBus.post(new STCEvents.ResourceTypes());
		}
	};

	/**
	 * Bound only to the resource-properties entry, which createMenuBar hides as soon as it is
	 * created.
	 */
	private MenuBar.Command stcResourceTypePropertiesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.ResourceTypeProperties());
		}
	};
	
	/**
	 * Bound to STC_RESOURCES, the third item added to the event management menu.
	 */
	private MenuBar.Command stcResourcesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.Resources());
		}
	};
	
	private MenuBar.Command stcEventTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.EventTypes());
		}
	};

	private MenuBar.Command stcEventSubTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.EventSubTypes());
		}
	};

	/**
	 * Questions and application forms form the group after the second separator.
	 */
	private MenuBar.Command stcQuestionsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.Questions());
		}
	};

	private MenuBar.Command stcApplicationFormsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.ApplicationForms());
		}
	};
	
	/**
	 * The three survey commands post three different nested events of the one SurveyDaysEvents
	 * class.
	 */
	private MenuBar.Command surveyDaysCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SurveyDaysEvents.ShowSurveyDaysManagerViewEvent());
		}
	};
	
	private MenuBar.Command surveySendCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SurveyDaysEvents.ShowSurveySendManagerViewEvent());
		}
	};
	
	private MenuBar.Command surveyServicesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SurveyDaysEvents.ShowSurveyServicesManagerViewEvent());
		}
	};

	/**
	 * Declared after the survey commands but bound to the entry between the two event management
	 * separators; the declaration order here does not follow the menu order.
	 */
	private MenuBar.Command stcCertificatesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.Certificates());
		}
	};

	/**
	 * Bound to generateMarinaLocationsMi. Hiding that item leaves this command in place but out of
	 * the user's reach.
	 */
	private MenuBar.Command generateMarinaLocationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationGeneratorViewEvent());
		}
	};

	/**
	 * Bound to locationsMi. LocationEvents also holds the generator event posted above.
	 */
	private MenuBar.Command marinaLocationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationManagerViewEvent());
		}
	};

	/**
	 * Bound to generateBerthsMi, so setGenerateBerthsFieldVisible decides whether a click can
	 * reach it.
	 */
	private MenuBar.Command generateBerthsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// This event class name is spelled "Generato" in the events package and must be
			// referenced exactly that way.
			presenterEventBus.post(new BerthEvents.ShowBerthGeneratoViewEvent());
		}
	};

	/**
	 * Five marina commands post BerthEvents events: berth generation, berths, berth locations,
	 * berth dimensions and berth types.
	 */
	private MenuBar.Command berthsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.ShowBerthManagerViewEvent());
		}
	};

	/**
	 * Posts DockEvents. The dock show method below takes two flags and a dock filter.
	 */
	private MenuBar.Command docksCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DockEvents.ShowDockManagerViewEvent());
		}
	};
	
	/**
	 * Bound to the OBJECT_NP caption in the marina menu.
	 */
	private MenuBar.Command berthLocationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.ShowBerthLocationManagerViewEvent());
		}
	};

	/**
	 * Bound to ACTIVITY_TYPES in the owner menu. The show method named after it takes an
	 * NnactivityType.
	 */
	private MenuBar.Command activityTypeCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ActivityEvents.ShowActivityTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to the first users entry. Hiding usersMenu also takes this command out of the user's
	 * reach.
	 */
	private MenuBar.Command usersCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserEvents.ShowUserManagerViewEvent());
		}
	};
	
	/**
	 * Bound to SITUATION_NP in the vessel menu.
	 */
	private MenuBar.Command situationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SituationEvents.ShowSituationManagerViewEvent());
		}
	};
	
	/**
	 * Bound to DEPARTURE_REASONS in the vessel menu.
	 */
	private MenuBar.Command departureReasonsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DepartureEvents.ShowDepartureReasonManagerViewEvent());
		}
	};
	
	/**
	 * Bound to the ASSISTANCE_NS entry in the owner menu.
	 */
	private MenuBar.Command assistanceTypeCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AssistanceEvents.ShowAssistanceTypeManagerViewEvent());
		}
	};
	
	/**
	 * Bound to USERS_AND_DEPARTMENTS. The show method named after it takes an Nuserdep.
	 */
	private MenuBar.Command userDepartmentCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserEvents.ShowUserDepartmentViewEvent());
		}
	};
	
	/**
	 * Bound to DEPARTMENT_NP under users.
	 */
	private MenuBar.Command departmentsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DepartmentEvents.ShowDepartmentManagerViewEvent());
		}
	};
	
	/**
	 * Bound to patternsMi, so both setPatternsOptionVisible and setUsersOptionVisible decide
	 * whether a click can reach it.
	 */
	private MenuBar.Command patternsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new PatternEvents.ShowPatternManagerViewEvent());
		}
	};
	
	/**
	 * Posts the second SituationEvents event, the one for EVENT_SITUATIONS.
	 */
	private MenuBar.Command eventSituationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SituationEvents.ShowEventSituationManagerViewEvent());
		}
	};
	
	/**
	 * Bound to RIGHT_NP under users.
	 */
	private MenuBar.Command rightsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Users, rights and department rights post different events. The two rights views are
			// opened by the same RightEvents group.
			presenterEventBus.post(new RightEvents.ShowNrightsManagerViewEvent());
		}
	};
	
	/**
	 * Bound to DEPARTMENT_RIGHTS under users.
	 */
	private MenuBar.Command departmentRightsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RightEvents.ShowDepartmentRightsViewEvent());
		}
	};
	
	/**
	 * Bound to VIDEO_SYSTEMS under surveillance.
	 */
	private MenuBar.Command videoSystemsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VideoEvents.ShowVideoSystemManagerViewEvent());
		}
	};
	
	/**
	 * Bound to CAMERA_NP; compare hikVisionCamerasCommand, which posts an event with the same
	 * simple name.
	 */
	private MenuBar.Command camerasCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VideoEvents.ShowCameraManagerViewEvent());
		}
	};
	
	/**
	 * Bound to DEPARTMENTS_AND_CATEGORIES under users.
	 */
	private MenuBar.Command departmentReportCategoryCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ReportEvents.ShowDepartmentReportCategoryViewEvent());
		}
	};

	/**
	 * The only command reached through the data import submenu.
	 */
	private MenuBar.Command dataImportCategoriesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DataImportEvents.ShowDataImportCategoryViewEvent());
		}
	};

	/**
	 * Bound to COMPANY_NS under marina; the show method named after it takes an Nnfirma filter.
	 */
	private MenuBar.Command companyCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CompanyEvents.ShowCompanyManagerViewEvent());
		}
	};

	/**
	 * Bound to TOPICS_AND_DEPARTMENTS under users.
	 */
	private MenuBar.Command topicsDepartmentsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DepartmentEvents.ShowTopicDepartmentViewEvent());
		}
	};

	/**
	 * Bound to BERTH_DIMENSIONS under marina.
	 */
	private MenuBar.Command berthDimensionCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.ShowBerthDimensionManagerViewEvent());
		}
	};
	
	/**
	 * Bound to BERTH_TYPE_NP. The show method named after this event takes no filter entity.
	 */
	private MenuBar.Command berthTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.ShowBerthTypesManagerViewEvent());
		}
	};
	
	/**
	 * Bound to CARD_TYPES under owner.
	 */
	private MenuBar.Command cardTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CardEvents.ShowCardTypeManagerViewEvent());
		}
	};
	
	/**
	 * Bound to CARD_READER_NP under owner. The show method named after it takes no filter entity.
	 */
	private MenuBar.Command cardReadersCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new NcardReaderEvents.ShowNcardReaderManagerViewEvent());
		}
	};

	/**
	 * Bound to VOUCHER_TYPE_NP under owner.
	 */
	private MenuBar.Command voucherTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VoucherEvents.ShowVoucherTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to BOAT_NOTE_TYPES in the vessel menu.
	 */
	private MenuBar.Command vesselNoteTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VesselNoteEvents.ShowVesselNoteTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to OWNER_NOTE_TYPES in the owner menu.
	 */
	private MenuBar.Command ownerNoteTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OwnerNoteEvents.ShowOwnerNoteTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to OWNER_FILE_TYPES in the owner menu.
	 */
	private MenuBar.Command ownerFileTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OwnerFileEvents.ShowOwnerFileTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to SOURCE_NP in the reservation menu.
	 */
	private MenuBar.Command reservationSourceTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ReservationEvents.ShowReservationSourceTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to the reservation menu's TYPE_NP.
	 */
	private MenuBar.Command reservationTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ReservationEvents.ShowReservationTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to the vessel menu's TYPE_NP.
	 */
	private MenuBar.Command vesselTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VesselTypeEvents.ShowVesselTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to VESSEL_FILE_TYPES in the vessel menu.
	 */
	private MenuBar.Command vesselFileTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VesselFileEvents.ShowVesselFileTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to WORKSTATION_NP under users.
	 */
	private MenuBar.Command workstationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkstationEvents.ShowWorkstationManagerViewEvent());
		}
	};

	/**
	 * Bound to ATTACHMENT_METERS under marina.
	 */
	private MenuBar.Command attachmentsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AttachmentEvents.ShowAttachmentManagerViewEvent());
		}
	};

	/**
	 * Bound to ACCOUNT_PLAN under finance.
	 */
	private MenuBar.Command accountPlanCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AccountPlanEvents.ShowAccountPlanManagerViewEvent());
		}
	};

	/**
	 * Bound to METER_TYPES under marina.
	 */
	private MenuBar.Command attachmentCodeTableCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AttachmentEvents.ShowAttachmentCodeManagerViewEvent());
		}
	};

	/**
	 * Bound to LIFT_NP under boatyard.
	 */
	private MenuBar.Command liftsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new LiftEvents.ShowLiftManagerViewEvent());
		}
	};

	/**
	 * Bound to PAYMENT_TYPES. The show method named after this event takes a VNncard filter.
	 */
	private MenuBar.Command paymentTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new PaymentTypeEvents.ShowPaymentTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to the owner menu's TYPE_NP.
	 */
	private MenuBar.Command ownerTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OwnerTypeEvents.ShowOwnerTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to OWNER_TYPE_ATTRIBUTES, which uses the same event group as owner types.
	 */
	private MenuBar.Command ownerTypeAttributesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent());
		}
	};

	/**
	 * Bound to CARD_ISSUER under finance.
	 */
	private MenuBar.Command cardIssuerCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CardEvents.ShowCardIssuerManagerViewEvent());
		}
	};

	/**
	 * Bound to RANGE_VALUES under invoicing.
	 */
	private MenuBar.Command rangeValuesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RangeValueEvents.ShowRangeValueManagerViewEvent());
		}
	};

	/**
	 * Bound to MATH_FORMULAS under invoicing.
	 */
	private MenuBar.Command mathFormulasCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MathFormulaEvents.ShowMathFormulaManagerViewEvent());
		}
	};

	/**
	 * Bound to MATERIAL_GROUPS under POS.
	 */
	private MenuBar.Command warehouseMaterialGroupsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseMaterialGroupManagerViewEvent());
		}
	};

	/**
	 * Bound to MATERIAL_NP under POS.
	 */
	private MenuBar.Command warehouseArticlesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseArticleManagerViewEvent());
		}
	};

	/**
	 * Bound to KIND_NP in the reservation menu.
	 */
	private MenuBar.Command reservationKindsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ReservationEvents.ShowReservationKindManagerViewEvent());
		}
	};

	/**
	 * Bound to FOLDER_NP under marina.
	 */
	private MenuBar.Command foldersCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FolderEvents.ShowFolderCodeManagerViewEvent());
		}
	};

	/**
	 * Bound to translationsMi, the item that also holds the languages submenu.
	 */
	private MenuBar.Command translationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new TranslationEvents.ShowPrevodDataManagerViewEvent());
		}
	};

	/**
	 * Bound to CRANE_PLANNER_TYPES under boatyard.
	 */
	private MenuBar.Command cranePlannerTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CranePlannerTypeEvents.ShowCranePlannerTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to CRANE_PLANNER_STATUS_NP under boatyard. The show method named after it takes an
	 * NnajaveStatus filter.
	 */
	private MenuBar.Command cranePlannerStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CranePlannerStatusEvents.ShowCranePlannerStatusManagerViewEvent());
		}
	};	

	/**
	 * Bound to TRANSACTION_EXPORTS under finance.
	 */
	private MenuBar.Command transactionExportsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new TransactionExportEvents.ShowTransactionExportManagerViewEvent());
		}
	};	

	/**
	 * Bound to WORK_ORDER_STATUSES under boatyard; the matching show method takes an Nnstatdn
	 * filter.
	 */
	private MenuBar.Command workOrderStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderStatusEvents.ShowWorkOrderStatusManagerViewEvent());
		}
	};

	/**
	 * Bound to OFFER_STATUSES under boatyard; the matching show method takes an Nnstatpon filter.
	 */
	private MenuBar.Command offerStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OfferStatusEvents.ShowOfferStatusManagerViewEvent());
		}
	};

	/**
	 * Bound to SERVICE_TEMPLATE_BUILD_CAPTION under boatyard.
	 */
	private MenuBar.Command serviceTemplateBuildCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceTemplateBuildManagerViewEvent());
		}
	};

	/**
	 * Bound to SERVICE_TEMPLATE_DISCOUNT_CAPTION under boatyard.
	 */
	private MenuBar.Command serviceTemplateDiscountCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceTemplateDiscountManagerViewEvent());
		}
	};

	/**
	 * Bound to RECORD_TYPES under finance, and it posts RecordTypeEvents.
	 */
	private MenuBar.Command saldkontCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RecordTypeEvents.ShowRecordTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to INVOICE_SUBTYPE_NP under finance, and it posts InvoiceEvents.
	 */
	private MenuBar.Command saldkontSubtypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowSaldkontSubtypeManagerViewEvent());
		}
	};

	/**
	 * Bound to the WORKER_NP entry inside the workers menu.
	 */
	private MenuBar.Command workersCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerManagerViewEvent());
		}
	};

	/**
	 * Bound to WORK_TYPE_NP. The show method named after it takes a Tipservis filter.
	 */
	private MenuBar.Command workTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to WORK_STATUS_NP in the workers menu.
	 */
	private MenuBar.Command workStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerTaskStatusManagerViewEvent());
		}
	};

	/**
	 * Bound to WAREHOUSE_NP under POS; the matching show method takes a VSLokacije filter.
	 */
	private MenuBar.Command warehousesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseManagerViewEvent());
		}
	};

	/**
	 * Bound to the owner menu's DISCOUNT_NP entry.
	 */
	private MenuBar.Command yachtClubDiscountsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new YachtClubEvents.ShowYachtClubManagerViewEvent());
		}
	};

	/**
	 * Bound to DISCOUNT_PURPOSES under finance.
	 */
	private MenuBar.Command discountPurposesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// The event class name spells "Dicount" without the s and must be kept as it is.
			presenterEventBus.post(new DiscountEvents.ShowDicountPurposeManagerViewEvent());
		}
	};

	/**
	 * Bound to TAX_RATES under finance; the matching show method takes an SDavek filter.
	 */
	private MenuBar.Command taxRatesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new TaxEvents.ShowTaxRateManagerViewEvent());
		}
	};

	/**
	 * Bound to planIncomesMi, so setPlanIncomesOptionVisible decides whether a click can reach it.
	 */
	private MenuBar.Command planIncomesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AccountPlanEvents.ShowPlanIncomeViewEvent());
		}
	};

	/**
	 * Bound to ACCESS_GROUP_NP under surveillance.
	 */
	private MenuBar.Command accessGroupCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AccessDataEvents.ShowAccessGroupManagerViewEvent());
		}
	};

	/**
	 * Bound to ASSET_TYPES in the asset menu.
	 */
	private MenuBar.Command assetTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AssetEvents.ShowAssetTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to ASSET_CATEGORIES in the asset menu.
	 */
	private MenuBar.Command assetCategoriesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AssetEvents.ShowAssetCategoryManagerViewEvent());
		}
	};

	/**
	 * Bound to CHECKLIST_TYPE_NP in the asset menu.
	 */
	private MenuBar.Command checklistTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ChecklistEvents.ShowChecklistTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to MAINTENANCE_TYPE_NP in the asset menu.
	 */
	private MenuBar.Command maintenanceTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MaintenanceEvents.ShowMaintenanceTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to MAINTENANCE_STATUS_NP in the asset menu.
	 */
	private MenuBar.Command maintenanceStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MaintenanceEvents.ShowMaintenanceStatusManagerViewEvent());
		}
	};

	/**
	 * Bound to DATA_EXPORT_NP in the data menu.
	 */
	private MenuBar.Command dataExportsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DataExportEvents.ShowDataExportCodelistManagerViewEvent());
		}
	};

	/**
	 * Bound to DEPARTMENTS_AND_MATERIAL_GROUPS under users, though it posts WarehouseEvents.
	 */
	private MenuBar.Command departmentMaterialGroupsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowDepartmentMaterialGroupViewEvent());
		}
	};

	/**
	 * Bound to CHARTER_STATUS_NP in the vessel menu.
	 */
	private MenuBar.Command charterStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ReservationCharterEvents.ShowCharterStatusManagerViewEvent());
		}
	};	

	/**
	 * Bound to SERVICE_NP. The show method named after it takes a VMNnstomar filter.
	 */
	private MenuBar.Command serviceCodesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceCodeManagerViewEvent());
		}
	};	

	/**
	 * Bound to SERVICE_FILTER_NP. The show method named after it takes an Nnstofilter filter.
	 */
	private MenuBar.Command serviceFiltersCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceFilterManagerViewEvent());
		}	
	};	

	/**
	 * Bound to the plain SERVICE_GROUP entry, the one without a suffix.
	 */
	private MenuBar.Command serviceGroupCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new NngrustoEvents.ShowNngrustoManagerViewEvent());
		}	
	};	

	/**
	 * Bound to the SERVICE_GROUP entry with suffix 1.
	 */
	private MenuBar.Command serviceGroup1Command = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new NngrustoEvents.ShowNngrusto1ManagerViewEvent());
		}	
	};	

	/**
	 * Bound to the SERVICE_GROUP entry with suffix 2.
	 */
	private MenuBar.Command serviceGroup2Command = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new NngrustoEvents.ShowNngrusto2ManagerViewEvent());
		}	
	};	

	/**
	 * Bound to STATE_NP. The show method named after it takes a VNnstate filter.
	 */
	private MenuBar.Command statesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CountryEvents.ShowStateManagerViewEvent());
		}
	};

	private MenuBar.Command countriesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Countries are opened through the generic codebook event. States, which sit next to
			// countries in the same menu, use their own CountryEvents manager event.
			presenterEventBus.post(new CodebookEvents.ShowNndrzaveCodebookEvent());
		}
	};

	/**
	 * Bound to SELL_PHASES under owner.
	 */
	private MenuBar.Command sellPhasesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new EnquiryEvents.ShowSellPhaseManagerViewEvent());
		}
	};	

	/**
	 * Bound to SELL_PHASE_STATUSES under owner.
	 */
	private MenuBar.Command sellPhaseStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new EnquiryEvents.ShowSellPhaseStatusManagerViewEvent());
		}
	};	

	/**
	 * Bound to the service menu's CATEGORY_NP.
	 */
	private MenuBar.Command categoriesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowCategoriesCodebookEvent());
		}
	};

	/**
	 * Bound to USER_RIGHTS. showUserRightsView, named after this event, takes a VUserRights
	 * entity.
	 */
	private MenuBar.Command userRightsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RightEvents.ShowUserRightsViewEvent());
		}
	};

	/**
	 * Bound to hikVisionCamerasMi, so setHikVisionCamerasOptionVisible decides whether a click can
	 * reach it.
	 */
	private MenuBar.Command hikVisionCamerasCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new HikvisionEvents.ShowCameraManagerViewEvent());
		}
	};

	/**
	 * Bound to FB_AREA_NP. The show method named after it takes an FbLocation filter.
	 */
	private MenuBar.Command fbLocationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbLocationManagerViewEvent());
		}
	};	

	/**
	 * Bound to FB_TABLE_NP. The matching show method takes a VFbTable filter.
	 */
	private MenuBar.Command fbTablesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbTableManagerViewEvent());
		}
	};	

	/**
	 * Bound to the food and beverage RESERVATION_STATUS_NP entry.
	 */
	private MenuBar.Command fbReservationStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbReservationStatusManagerViewEvent());
		}
	};	

	/**
	 * Bound to ORDER_STATUS_NP under food and beverage.
	 */
	private MenuBar.Command fbOrderStatusesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbOrderStatusManagerViewEvent());
		}
	};	

	/**
	 * Bound to PRODUCT_NP under food and beverage.
	 */
	private MenuBar.Command fbProductsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbProductManagerView());
		}
	};

	/**
	 * Bound to PRINT_DEVICE_NP under marina.
	 */
	private MenuBar.Command printDevicesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new PrintDeviceEvents.ShowPrintDeviceManagerViewEvent());
		}
	};

	/**
	 * Bound to SERVICE_FEE under finance. The show method named after it takes no filter entity.
	 */
	private MenuBar.Command serviceFeeCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceFeeEvents.ShowServiceFeeManagerViewEvent());
		}
	};

	/**
	 * Bound to MATERIAL_CATEGORIES under POS.
	 */
	private MenuBar.Command warehouseMaterialCategoriesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseMaterialCategoryManagerViewEvent());
		}
	};

	/**
	 * Bound to MEASUREMENT_UNITS under POS.
	 */
	private MenuBar.Command measurementUnitsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowMeasurementUnitsViewEvent());
		}
	};

	/**
	 * Bound to INSURANCE_TYPE_NP under owner.
	 */
	private MenuBar.Command insuranceTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InsuranceEvents.ShowInsuranceTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to FB_GROUP_NP under food and beverage.
	 */
	private MenuBar.Command fbViewGroupsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbViewGroupManagerViewEvent());
		}
	};

	/**
	 * Bound to NOTE_NP under food and beverage.
	 */
	private MenuBar.Command fbNotesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbNoteManagerViewEvent());
		}
	};

	/**
	 * Bound to PREFERRED_SIDE_NP under owner, and it posts EnquiryEvents.
	 */
	private MenuBar.Command preferredSidesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new EnquiryEvents.ShowPreferredSideManagerViewEvent());
		}
	};

	/**
	 * Bound to COMMAND_NP under marina.
	 */
	private MenuBar.Command commandsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CommandEvents.ShowCommandManagerViewEvent());
		}
	};

	/**
	 * Bound to BERTH_INCOME under marina.
	 */
	private MenuBar.Command berthIncomeCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new BerthIncomeInstrEvents.ShowBerthIncomeInstrManagerViewEvent());
		}
	};

	/**
	 * Bound to HOLIDAY_NP under marina.
	 */
	private MenuBar.Command nHolidayCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new HolidayEvents.ShowHolidayManagerViewEvent());
		}
	};

	/**
	 * Bound to WAITLIST_TYPE_NP in the reservation menu.
	 */
	private MenuBar.Command waitlistTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WaitlistEvents.ShowWaitlistTypeManagerViewEvent());
		}
	};

	/**
	 * Bound to DUPLICATE_CHECK_NP. showShowDuplicateCheckManagerView is the show method named
	 * after it.
	 */
	private MenuBar.Command duplicateChecksCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DuplicateCheckEvents.ShowDuplicateCheckManagerViewEvent());
		}
	};

	/**
	 * Bound to the finance menu's DISCOUNT_NP. The matching show method takes a VNnpopust filter.
	 */
	private MenuBar.Command discountsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DiscountEvents.ShowDiscountManagerViewEvent());
		}
	};

	/**
	 * Bound to PROPULSION_TYPES in the vessel menu.
	 */
	private MenuBar.Command nnpropulsionTypeCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// The commands from here down mostly post CodebookEvents. The presenter answers these
			// through the generic showCodebookManagerView at the end of the class, not through a
			// dedicated show method.
			presenterEventBus.post(new CodebookEvents.ShowNnpropulsionTypeCodebookEvent());
		}
	};

	/**
	 * Bound to BOAT_PERSON_TYPES in the vessel menu.
	 */
	private MenuBar.Command nnodnosPlovilaKupciCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowNnodnosPlovilaKupciCodebookEvent());
		}
	};

	/**
	 * Bound to ENQUIRY_SUBJECTS under owner.
	 */
	private MenuBar.Command nnenquirySubjectCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowNnenquirySubjectCodebookEvent());
		}
	};

	/**
	 * Bound to ENQUIRY_TERMS under owner.
	 */
	private MenuBar.Command nnenquiryTermCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowNnenquiryTermCodebookEvent());
		}
	};

	/**
	 * Bound to ENQUIRY_BOAT_LENGTHS under owner.
	 */
	private MenuBar.Command enquiryBoatLengthsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// The event name is spelled "Nnequiry" and "CodeBook" with a capital B, unlike its
			// sibling codebook events.
			presenterEventBus.post(new CodebookEvents.ShowNnequiryBoatLengthCodeBookEvent());
		}
	};

	/**
	 * Bound to ADDITIVE_NP under service.
	 */
	private MenuBar.Command nndodatkiCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowNndodatkiCodebookEvent());
		}
	};

	/**
	 * Bound to SERVICE_ADDITIVE_NP under service.
	 */
	private MenuBar.Command storitveDodatkiCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowStoritveDodatkiCodebookEvent());
		}
	};

	/**
	 * Bound to budgetGroupsMi, so setBudgetGroupsOptionVisible decides whether a click can reach
	 * it.
	 */
	private MenuBar.Command budgetGroupsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowBudgetGroupCodebookEvent());
		}
	};

	/**
	 * Bound to planBudgetsMi, so setPlanBudgetsOptionVisible decides whether a click can reach it.
	 */
	private MenuBar.Command planBudgetsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Budget groups use the generic codebook event, but the quantity budgets next to them
			// use a dedicated AccountPlanEvents view.
			presenterEventBus.post(new AccountPlanEvents.ShowPlanBudgetViewEvent());
		}
	};

	/**
	 * Bound to BANKNOTE_NP under finance.
	 */
	private MenuBar.Command banknoteCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowBanknotesCodebookEvent());
		}
	};

	/**
	 * Bound to EXTERNAL_APPLICATION_NP under marina.
	 */
	private MenuBar.Command externalApplicationsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// The event name is spelled "Extenal" as it stands in CodebookEvents.
			presenterEventBus.post(new CodebookEvents.ShowExtenalApplicationCodebookEvent());
		}
	};

	/**
	 * Bound to the LANGUAGE_NP child of translationsMi.
	 */
	private MenuBar.Command translationLanguagesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowPrevodJezikiCodebookEvent());
		}
	};

	/**
	 * Bound to BERTH_OWNER_TYPE_NP. As the last command field it is initialised, with all the
	 * others, before the constructor body reaches createMenu.
	 */
	private MenuBar.Command berthOwnerTypesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CodebookEvents.ShowBerthOwnerTypeCodebookEvent());
		}
	};

	/**
	 * Reads the proxy and bus fields, not the superclass getters, and hands the text to the window
	 * manager instead of the view shower.
	 */
	@Override
	public void showWarning(String warning) {
		// The warning is routed through the window manager together with the presenter bus, so the
		// warning is tied to this presenter.
		proxy.getWindowManager().showWarning(presenterEventBus, warning);
	}

	/**
	 * The set...Visible methods below are called by the presenter after construction. They rely on
	 * createMenu having filled their fields; each would throw a NullPointerException if createMenu
	 * had not run.
	 */
	@Override
	public void setSTCMenuVisible(boolean visible) {
		// Hides or shows the whole event management menu, separators included. The
		// resource-properties entry keeps its own hidden flag either way.
		stCentreMenu.setVisible(visible);
	}

	@Override
	public void setGenerateMarinaLocationsMiVisible(boolean visible) {
		// Only this first marina entry changes; the berth generator entry has its own switch.
		this.generateMarinaLocationsMi.setVisible(visible);
	}

	@Override
	public void setGenerateBerthsFieldVisible(boolean visible) {
		// Switches generateBerthsMi, the second marina entry. A later call overrides an earlier
		// one, since each call just sets the flag.
		generateBerthsMi.setVisible(visible);
	}

	@Override
	public void setLocationsOptionVisible(boolean visible) {
		// Switches locationsMi only.
		locationsMi.setVisible(visible);
	}
	
	@Override
	public void setUsersOptionVisible(boolean visible) {
		// Switches the top-level users menu. Its children keep their own flags, so patternsMi
		// comes back in its last state when the menu is shown again.
		usersMenu.setVisible(visible);
	}

	@Override
	public void setPatternsOptionVisible(boolean visible) {
		// Switches patternsMi. Its effect shows only while the users menu is visible.
		patternsMi.setVisible(visible);
	}

	@Override
	public void setPlanIncomesOptionVisible(boolean visible) {
		// Switches planIncomesMi, independent of the other two budget entries.
		planIncomesMi.setVisible(visible);
	}

	@Override
	public void setBudgetGroupsOptionVisible(boolean visible) {
		// Switches budgetGroupsMi only.
		budgetGroupsMi.setVisible(visible);
	}

	@Override
	public void setPlanBudgetsOptionVisible(boolean visible) {
		// Switches planBudgetsMi only.
		planBudgetsMi.setVisible(visible);
	}
	
	@Override
	public void setFoodAndBeverageOptionVisible(boolean visible) {
		// Switches the whole food and beverage top-level menu with its seven entries.
		foodAndBeverageMi.setVisible(visible);
	}

	@Override
	public void setHikVisionCamerasOptionVisible(boolean visible) {
		// Switches only the access control entry; the surveillance menu and its other three
		// entries stay as they are.
		hikVisionCamerasMi.setVisible(visible);
	}

	@Override
	public void showUserRightsView(VUserRights userRights) {
		// Uses the superclass getters, as do the two methods after it. The entity goes to the
		// shower unchanged, after the bus.
		getProxy().getViewShower().showUserRightsView(getPresenterEventBus(), userRights);
	}

	@Override
	public void showMnnkategManagerView(MNnkateg mnnkateg) {
		// Forwards mnnkateg unchanged with the presenter bus.
		getProxy().getViewShower().showMnnkategManagerView(getPresenterEventBus(), mnnkateg);
	}

	@Override
	public void showHikvisionCameraManagerView(HikCamera hikCamera) {
		// Named after the HikvisionEvents camera event posted by hikVisionCamerasCommand; the
		// HikCamera entity is forwarded unchanged.
		getProxy().getViewShower().showHikvisionCameraManagerView(getPresenterEventBus(), hikCamera);
	}
	
	/**
	 * The STC and survey show methods accept a ProxyData argument but never use it. The view
	 * shower gets only the presenter bus.
	 */
	@Override
	public void showSTCResourceTypesView(ProxyData proxyData) {
		// Reads the proxy and bus fields directly, as every show method down to
		// showDepartmentRightsView does.
		proxy.getViewShower().showSTCResourceTypesView(presenterEventBus);
	}

	@Override
	public void showSTCResourcePropertiesView(ProxyData proxyData) {
		proxy.getViewShower().showSTCResourcePropertiesView(presenterEventBus);
	}
	
	@Override
	public void showSTCResources(ProxyData proxyData) {
		proxy.getViewShower().showSTCResources(presenterEventBus);
	}
	
	@Override
	public void showSTCEventTypes(ProxyData proxyData) {
		proxy.getViewShower().showSTCEventTypes(presenterEventBus);
	}
	
	@Override
	public void showSTCEventSubTypes(ProxyData proxyData) {
		proxy.getViewShower().showSTCEventSubTypes(presenterEventBus);		
	}

	@Override
	public void showSTCQuestions(ProxyData proxyData) {
		proxy.getViewShower().showSTCQuestions(presenterEventBus);
	}

	@Override
	public void showSTCApplicationForms(ProxyData proxyData) {
		proxy.getViewShower().showSTCApplicationForms(presenterEventBus);
	}
	
	@Override
	public void showSurveyDaysManager(ProxyData proxyData) {
		// Survey days gets only the bus, while the send and services managers below also get an
		// entity.
		proxy.getViewShower().showSurveyDaysManagerView(presenterEventBus);
	}
	
	@Override
	public void showSurveySendManager(ProxyData proxyData) {
		// The survey send and survey services managers get a new empty entity each time they open.
		// Any filter value from the caller is not passed on.
		proxy.getViewShower().showSurveySendManagerView(presenterEventBus, new SurveySend());
	}
	
	@Override
	public void showSurveyServicesManager(ProxyData proxyData) {
		proxy.getViewShower().showSurveyServicesManagerView(presenterEventBus, new SurveyServices());
	}
	
	@Override
	public void showSTCCertificates(ProxyData proxyData) {
		// Certificates, like the other STC views, receive only the bus.
		proxy.getViewShower().showSTCCertificates(presenterEventBus);
	}

	@Override
	public void showLocationGeneratorView() {
		// Passes only the bus.
		proxy.getViewShower().showLocationGeneratorView(presenterEventBus);
	}

	/**
	 * The target view class is passed through so that the state proxy view knows which view to
	 * open next. This class does not read it.
	 */
	@Override
	public void showLocationStateProxyView(Class<?> viewToCallClass) {
		proxy.getViewShower().showLocationStateProxyView(presenterEventBus, viewToCallClass);
	}

	@Override
	public void showBerthGeneratorView() {
		// Passes only the bus, like the location generator.
		proxy.getViewShower().showBerthGeneratorView(presenterEventBus);
	}

	/**
	 * The boolean is forwarded as given. When true, the opened manager offers a confirm-selection
	 * option, so it can also serve as a picker for another view.
	 */
	@Override
	public void showLocationManagerView(boolean showConfirmSelectionOption, Nnlocation locationFilterData) {
		// Both arguments go to the shower unchanged and in the same order, after the bus.
		proxy.getViewShower().showLocationManagerView(presenterEventBus, showConfirmSelectionOption, locationFilterData);		
	}
	
	@Override
	public void showBerthManagerView(boolean showConfirmSelectionOption, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		// Takes two filter entities, a berth filter and a dock filter, and passes them in that
		// order after the confirm flag.
		proxy.getViewShower().showBerthManagerView(presenterEventBus, showConfirmSelectionOption, nnprivezFilterData, nnpomolFilterData);		
	}

	/**
	 * Only the dock manager takes the extra showResultsOnViewOpen flag. Both flags are passed
	 * through unchanged.
	 */
	@Override
	public void showDockManagerView(boolean showConfirmSelectionOption, boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		proxy.getViewShower().showDockManagerView(presenterEventBus, showConfirmSelectionOption, showResultsOnViewOpen, nnpomolFilterData);		
	}

	@Override
	public void showBerthLocationManagerView(boolean showConfirmSelectionOption, Nnobjekt nnobjektFilterData) {
		// The berth location filter is an Nnobjekt, matching the OBJECT_NP caption bound to its
		// command.
		proxy.getViewShower().showBerthLocationManagerView(presenterEventBus, showConfirmSelectionOption, nnobjektFilterData);		
	}

	@Override
	public void showMembStatusManagerView(boolean showConfirmSelectionOption, Nnmembstatus nnmembstatusFilterData) {
		// One of five managers here that take the confirm-selection flag: locations, berths,
		// docks, berth locations and membership statuses.
		proxy.getViewShower().showMembStatusManagerView(presenterEventBus, showConfirmSelectionOption, nnmembstatusFilterData);		
	}	
	
	@Override
	public void showActivityTypeManagerView(NnactivityType nnactivityType) {
		// Takes an NnactivityType and forwards it with the bus and nothing else.
		proxy.getViewShower().showActivityTypeManagerView(presenterEventBus, nnactivityType);		
	}

	@Override
	public void showUserManagerView(VNuser userFilterData) {
		// The user filter is a VNuser, passed through unchanged.
		proxy.getViewShower().showUserManagerView(presenterEventBus, userFilterData);		
	}

	@Override
	public void showSituationManagerView(Nnsituation situationFilterData) {
		// Forwards the situation filter unchanged with the bus.
		proxy.getViewShower().showSituationManagerView(presenterEventBus, situationFilterData);		
	}

	@Override
	public void showDepartureReasonManagerView(NndepartureReason departureReasonFilterData) {
		// The departure-reason manager always gets false for its third argument from this view,
		// whatever the presenter passes.
		proxy.getViewShower().showDepartureReasonManagerView(presenterEventBus, departureReasonFilterData, false);		
	}

	@Override
	public void showAssistanceTypeManagerView(Nnassistance assistanceFilterData) {
		// Forwards the Nnassistance filter unchanged with the bus.
		proxy.getViewShower().showAssistanceTypeManagerView(presenterEventBus, assistanceFilterData);		
	}

	@Override
	public void showUserDepartmentView(Nuserdep nuserDep) {
		// The user-department view always gets null for its third argument from this view.
		proxy.getViewShower().showUserDepartmentView(presenterEventBus, nuserDep, null);		
	}

	@Override
	public void showDepartmentManagerView(Ndepartment departmentFilterData) {
		// Forwards the Ndepartment filter unchanged with the bus.
		proxy.getViewShower().showDepartmentManagerView(presenterEventBus, departmentFilterData);		
	}

	@Override
	public void showPatternManagerView(VPattern patternFilterData) {
		// The pattern filter is a VPattern, passed through unchanged.
		proxy.getViewShower().showPatternManagerView(presenterEventBus, patternFilterData);		
	}

	@Override
	public void showEventSituationManagerView(VEventSituation eventSituationFilterData) {
		// Forwards the VEventSituation filter unchanged with the bus.
		proxy.getViewShower().showEventSituationManagerView(presenterEventBus, eventSituationFilterData);		
	}

	@Override
	public void showNrightsManagerView(Nrights rightsFilterData) {
		// Forwards the Nrights filter unchanged with the bus.
		proxy.getViewShower().showNrightsManagerView(presenterEventBus, rightsFilterData);		
	}

	@Override
	public void showDepartmentRightsView(Nuserdep nuserdep) {
		// Takes an Nuserdep, the same type as showUserDepartmentView, but passes it on with no
		// third argument.
		proxy.getViewShower().showDepartmentRightsView(presenterEventBus, nuserdep);		
	}

	/**
	 * From here on, the methods reach the shower through getProxy and getPresenterEventBus instead
	 * of the fields. Both pairs are filled in the constructor.
	 */
	@Override
	public void showVideoSystemManagerView(NnvideoSystem videoSystemFilterData) {
		// Forwards the NnvideoSystem filter with the bus from getPresenterEventBus.
		getProxy().getViewShower().showVideoSystemManagerView(getPresenterEventBus(), videoSystemFilterData);		
	}

	@Override
	public void showCameraManagerView(Nncamera cameraFilterData) {
		// Named after the VideoEvents camera event; the Nncamera filter is forwarded unchanged.
		getProxy().getViewShower().showCameraManagerView(getPresenterEventBus(), cameraFilterData);		
	}	

	@Override
	public void showDepartmentReportCategoryView(NdepartmentKategorija ndepartmentKategorija) {
		// Answers the DEPARTMENTS_AND_CATEGORIES path, forwarding the NdepartmentKategorija entity
		// unchanged.
		getProxy().getViewShower().showDepartmentReportCategoryView(getPresenterEventBus(), ndepartmentKategorija);
	}

	@Override
	public void showDataImportCategoryView(DataImportCategory dataImportCategory) {
		// Forwards the DataImportCategory entity, the only view behind the data import submenu.
		getProxy().getViewShower().showDataImportCategoryView(getPresenterEventBus(), dataImportCategory);
	}

	@Override
	public void showCompanyManagerView(Nnfirma nnfirmaFilterData) {
		// Forwards the Nnfirma filter unchanged.
		getProxy().getViewShower().showCompanyManagerView(getPresenterEventBus(), nnfirmaFilterData);
	}

	@Override
	public void showTopicDepartmentView(VTopicDepartment topicDepartmentFilterData) {
		// Forwards the VTopicDepartment filter unchanged.
		getProxy().getViewShower().showTopicDepartmentView(getPresenterEventBus(), topicDepartmentFilterData);
	}

	@Override
	public void showBerthDimensionManagerView(BerthDimension berthDimensionFilterData) {
		// Forwards the BerthDimension filter unchanged.
		getProxy().getViewShower().showBerthDimensionManagerView(getPresenterEventBus(), berthDimensionFilterData);
	}

	/**
	 * The interface names and the shower names differ in several places: BerthTypes vs BerthType,
	 * NcardCard vs NcardReader, Holiday vs Nholiday, and the doubled "showShow". Match each one by
	 * the call it makes, not by its name.
	 */
	@Override
	public void showBerthTypesManagerView() {
		// Takes no filter, so the shower receives only the bus.
		getProxy().getViewShower().showBerthTypeManagerView(getPresenterEventBus());
	}

	@Override
	public void showCardTypeManagerView(NcardType cardTypeFilterData) {
		// Forwards the NcardType filter unchanged.
		getProxy().getViewShower().showCardTypeManagerView(getPresenterEventBus(), cardTypeFilterData);
	}

	@Override
	public void showNcardCardManagerView() {
		// Takes no filter entity; only the bus reaches the shower.
		getProxy().getViewShower().showNcardReaderManagerView(getPresenterEventBus());
	}

	@Override
	public void showVesselNoteTypeManagerView(NplovilabelezkeType plovilabelezkeTypeFilterData) {
		// Forwards the NplovilabelezkeType filter unchanged.
		getProxy().getViewShower().showVesselNoteTypeManagerView(getPresenterEventBus(), plovilabelezkeTypeFilterData);
	}

	@Override
	public void showOwnerNoteTypeManagerView(NkupcibelezkeType kupcibelezkeTypeFilterData) {
		// Forwards the NkupcibelezkeType filter unchanged.
		getProxy().getViewShower().showOwnerNoteTypeManagerView(getPresenterEventBus(), kupcibelezkeTypeFilterData);
	}

	@Override
	public void showOwnerFileTypeManagerView(NndatotekeKupcevVrsta nndatotekeKupcevVrstaFilterData) {
		// Forwards the NndatotekeKupcevVrsta filter unchanged.
		getProxy().getViewShower().showOwnerFileTypeManagerView(getPresenterEventBus(), nndatotekeKupcevVrstaFilterData);
	}

	@Override
	public void showReservationSourceTypeManagerView(NvirRezervac nvirRezervacFilterData) {
		// Forwards the NvirRezervac filter unchanged.
		getProxy().getViewShower().showReservationSourceTypeManagerView(getPresenterEventBus(), nvirRezervacFilterData);
	}

	@Override
	public void showReservationTypeManagerView(NtipRezervac ntipRezervacFilterData) {
		// Forwards the NtipRezervac filter unchanged.
		getProxy().getViewShower().showReservationTypeManagerView(getPresenterEventBus(), ntipRezervacFilterData);
	}

	@Override
	public void showVesselTypeManagerView(Nntip nntipFilterData) {
		// Forwards the Nntip filter unchanged.
		getProxy().getViewShower().showVesselTypeManagerView(getPresenterEventBus(), nntipFilterData);
	}

	@Override
	public void showVesselFileTypesManagerView(Nntippriloge nntipprilogeFilterData) {
		// The interface method says VesselFileTypes while the shower method says VesselFileType;
		// the Nntippriloge filter is forwarded unchanged.
		getProxy().getViewShower().showVesselFileTypeManagerView(getPresenterEventBus(), nntipprilogeFilterData);
	}

	@Override
	public void showWorkstationManagerView(Workstation workstationFilterData) {
		// Forwards the Workstation filter unchanged.
		getProxy().getViewShower().showWorkstationManagerView(getPresenterEventBus(), workstationFilterData);
	}

	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		// The attachment filter is a VNnpriklj, while the attachment code manager below takes an
		// Npriklj.
		getProxy().getViewShower().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);
	}

	@Override
	public void showAccountPlanManagerView(Sifkont sifkontFilterData) {
		// Forwards the Sifkont filter unchanged.
		getProxy().getViewShower().showAccountPlanManagerView(getPresenterEventBus(), sifkontFilterData);
	}

	@Override
	public void showAttachmentCodeManagerView(Npriklj nprikljFilterData) {
		// Forwards the Npriklj filter unchanged.
		getProxy().getViewShower().showAttachmentCodeManagerView(getPresenterEventBus(), nprikljFilterData);
	}

	@Override
	public void showLiftManagerView(Nndvigal nndvigalFilterData) {
		// Forwards the Nndvigal filter unchanged.
		getProxy().getViewShower().showLiftManagerView(getPresenterEventBus(), nndvigalFilterData);
	}

	@Override
	public void showPaymentTypeManagerView(VNncard nncardFilterData) {
		// Forwards the VNncard filter unchanged.
		getProxy().getViewShower().showPaymentTypeManagerView(getPresenterEventBus(), nncardFilterData);
	}

	@Override
	public void showRecordTypeManagerView(Nknjizba nknjizbaFilterData) {
		// Named after the event saldkontCommand posts; the Nknjizba filter is forwarded unchanged.
		getProxy().getViewShower().showRecordTypeManagerView(getPresenterEventBus(), nknjizbaFilterData);
	}

	@Override
	public void showOwnerTypeManagerView(VNnvrskup nnvrskupFilterData) {
		// Forwards the VNnvrskup filter unchanged.
		getProxy().getViewShower().showOwnerTypeManagerView(getPresenterEventBus(), nnvrskupFilterData);
	}

	@Override
	public void showOwnerTypeAttributeManagerView(VNnvrskupAtributi nnvrskupAtributiFilterData) {
		// Forwards the VNnvrskupAtributi filter unchanged.
		getProxy().getViewShower().showOwnerTypeAttributeManagerView(getPresenterEventBus(), nnvrskupAtributiFilterData);
	}

	@Override
	public void showCardIssuerManagerView(NncardIssuer nncardIssuerFilterData) {
		// Forwards the NncardIssuer filter unchanged.
		getProxy().getViewShower().showCardIssuerManagerView(getPresenterEventBus(), nncardIssuerFilterData);
	}

	@Override
	public void showRangeValueManagerView(VRangeValue rangeValueFilterData) {
		// Forwards the VRangeValue filter unchanged.
		getProxy().getViewShower().showRangeValueManagerView(getPresenterEventBus(), rangeValueFilterData);
	}

	@Override
	public void showMathFormulaManagerView(MathFormula mathFormulaFilterData) {
		// Forwards the MathFormula filter unchanged.
		getProxy().getViewShower().showMathFormulaManagerView(getPresenterEventBus(), mathFormulaFilterData);
	}	

	@Override
	public void showWarehouseMaterialGroupManagerView(SGrupe sGrupeFilterData) {
		// Forwards the SGrupe filter unchanged.
		getProxy().getViewShower().showWarehouseMaterialGroupManagerView(getPresenterEventBus(), sGrupeFilterData);
	}

	@Override
	public void showWarehouseArticleManagerView(VSArtikli sArtikliFilterData) {
		// Forwards the VSArtikli filter unchanged.
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), sArtikliFilterData);
	}

	@Override
	public void showReservationKindManagerView(NvrstaRezervac nvrstaRezervacFilterData) {
		// Forwards the NvrstaRezervac filter unchanged.
		getProxy().getViewShower().showReservationKindManagerView(getPresenterEventBus(), nvrstaRezervacFilterData);
	}

	@Override
	public void showFolderCodeManagerView(VNmape nmapeFilterData) {
		// Forwards the VNmape filter unchanged.
		getProxy().getViewShower().showFolderCodeManagerView(getPresenterEventBus(), nmapeFilterData);
	}

	@Override
	public void showPrevodDataManagerView(VPrevodData prevodDataFilterData) {
		// Named after the event translationsCommand posts; the VPrevodData filter is forwarded
		// unchanged.
		getProxy().getViewShower().showPrevodDataManagerView(getPresenterEventBus(), prevodDataFilterData);
	}

	@Override
	public void showCranePlannerTypeManagerView(VrstaNajave vrstaNajaveFilterData) {
		// Forwards the VrstaNajave filter unchanged.
		getProxy().getViewShower().showCranePlannerTypeManagerView(getPresenterEventBus(), vrstaNajaveFilterData);
	}

	@Override
	public void showTransactionExportManagerView(VTransactionExport transactionExportFilterData) {
		// Forwards the VTransactionExport filter unchanged.
		getProxy().getViewShower().showTransactionExportManagerView(getPresenterEventBus(), transactionExportFilterData);
	}

	@Override
	public void showWorkOrderStatusManagerView(Nnstatdn nnstatdnFilterData) {
		// Forwards the Nnstatdn filter unchanged.
		getProxy().getViewShower().showWorkOrderStatusManagerView(getPresenterEventBus(), nnstatdnFilterData);
	}
	
	@Override
	public void showOfferStatusManagerView(Nnstatpon nnstatponFilterData) {
		// Forwards the Nnstatpon filter unchanged.
		getProxy().getViewShower().showOfferStatusManagerView(getPresenterEventBus(), nnstatponFilterData);
	}

	@Override
	public void showServiceTemplateBuildManagerView(ServiceTemplateBuild serviceTemplateBuildFilterData) {
		// Forwards the ServiceTemplateBuild filter unchanged.
		getProxy().getViewShower().showServiceTemplateBuildManagerView(getPresenterEventBus(), serviceTemplateBuildFilterData);
	}
	
	@Override
	public void showServiceTemplateDiscountManagerView(VServiceTemplateDiscount serviceTemplateDiscountFilterData) {
		// Forwards the VServiceTemplateDiscount filter unchanged.
		getProxy().getViewShower().showServiceTemplateDiscountManagerView(getPresenterEventBus(), serviceTemplateDiscountFilterData);
	}

	@Override
	public void showSaldkontSubtypeManagerView(NsaldkontSubtype saldkontSubtypeFilterData) {
		// Forwards the NsaldkontSubtype filter unchanged.
		getProxy().getViewShower().showSaldkontSubtypeManagerView(getPresenterEventBus(), saldkontSubtypeFilterData);
	}

	@Override
	public void showWorkerManagerView(Nndelavc nndelavcFilterData) {
		// Forwards the Nndelavc filter unchanged.
		getProxy().getViewShower().showWorkerManagerView(getPresenterEventBus(), nndelavcFilterData);
	}

	@Override
	public void showWorkTypeManagerView(Tipservis tipservisFilterData) {
		// Forwards the Tipservis filter unchanged.
		getProxy().getViewShower().showWorkTypeManagerView(getPresenterEventBus(), tipservisFilterData);
	}
	
	@Override
	public void showWarehouseManagerView(VSLokacije sLokacijeFilterData) {
		// Forwards the VSLokacije filter unchanged.
		getProxy().getViewShower().showWarehouseManagerView(getPresenterEventBus(), sLokacijeFilterData);
	}	

	@Override
	public void showYachtClubManagerView(VYachtClub yachtClubFilterData) {
		// Named after the event that the owner menu's DISCOUNT_NP entry posts; the VYachtClub
		// filter is forwarded unchanged.
		getProxy().getViewShower().showYachtClubManagerView(getPresenterEventBus(), yachtClubFilterData);
	}
	
	@Override
	public void showDiscountPurposeManagerView(Nnamenpopust namenPopustFilterData) {
		// Forwards the Nnamenpopust filter unchanged.
		getProxy().getViewShower().showDiscountPurposeManagerView(getPresenterEventBus(), namenPopustFilterData);
	}

	@Override
	public void showTaxRateManagerView(SDavek sDavekFilterData) {
		// Forwards the SDavek filter unchanged.
		getProxy().getViewShower().showTaxRateManagerView(getPresenterEventBus(), sDavekFilterData);		
	}

	@Override
	public void showPlanIncomeView(PlanIncome planIncomeFilterData) {
		// Forwards the PlanIncome filter unchanged.
		getProxy().getViewShower().showPlanIncomeView(getPresenterEventBus(), planIncomeFilterData);		
	}

	@Override
	public void showAccessGroupManagerView(AccessGroup accessGroupFilterData) {
		// Forwards the AccessGroup filter unchanged.
		getProxy().getViewShower().showAccessGroupManagerView(getPresenterEventBus(), accessGroupFilterData);		
	}

	@Override
	public void showAssetTypeManagerView(AssetType assetTypeData) {
		// Forwards the AssetType entity unchanged.
		getProxy().getViewShower().showAssetTypeManagerView(getPresenterEventBus(), assetTypeData);		
	}

	@Override
	public void showAssetCategoryManagerView(AssetCategory assetCategoryData) {
		// Forwards the AssetCategory entity unchanged.
		getProxy().getViewShower().showAssetCategoryManagerView(getPresenterEventBus(), assetCategoryData);		
	}

	@Override
	public void showChecklistTypeManagerView(ChecklistType checklistTypeFilterData) {
		// Forwards the ChecklistType filter unchanged.
		getProxy().getViewShower().showChecklistTypeManagerView(getPresenterEventBus(), checklistTypeFilterData);		
	}

	@Override
	public void showMaintenanceTypeManagerView(MaintenanceType maintenanceTypeFilterData) {
		// Forwards the MaintenanceType filter unchanged.
		getProxy().getViewShower().showMaintenanceTypeManagerView(getPresenterEventBus(), maintenanceTypeFilterData);		
	}

	@Override
	public void showMaintenanceStatusManagerView(MaintenanceStatus maintenanceStatusFilterData) {
		// Forwards the MaintenanceStatus filter unchanged.
		getProxy().getViewShower().showMaintenanceStatusManagerView(getPresenterEventBus(), maintenanceStatusFilterData);		
	}

	@Override
	public void showCranePlannerStatusManagerView(NnajaveStatus nnajaveStatusFilterData) {
		// Forwards the NnajaveStatus filter unchanged.
		getProxy().getViewShower().showCranePlannerStatusManagerView(getPresenterEventBus(), nnajaveStatusFilterData);
	}

	@Override
	public void showDataExportCodelistManagerView(VNndataExport dataExportFilterData) {
		// Forwards the VNndataExport filter unchanged.
		getProxy().getViewShower().showDataExportCodelistManagerView(getPresenterEventBus(), dataExportFilterData);
	}	

	@Override
	public void showDepartmentMaterialGroupView(DepartmentMaterialGroup departmentMaterialGroup) {
		// Forwards the DepartmentMaterialGroup entity unchanged.
		getProxy().getViewShower().showDepartmentMaterialGroupView(getPresenterEventBus(), departmentMaterialGroup);		
	}

	@Override
	public void showCharterStatusManagerView(CharterStatus charterStatusFilterData) {
		// Forwards the CharterStatus filter unchanged.
		getProxy().getViewShower().showCharterStatusManagerView(getPresenterEventBus(), charterStatusFilterData);
	}

	@Override
	public void showServiceCodeManagerView(VMNnstomar serviceCodeFilterData) {
		// Forwards the VMNnstomar filter unchanged.
		getProxy().getViewShower().showServiceCodeManagerView(getPresenterEventBus(), serviceCodeFilterData);
	}

	@Override
	public void showWorkerTaskStatusManagerView(WorkerTaskStatus workerTaskStatusFilterData) {
		// Forwards the WorkerTaskStatus filter unchanged.
		getProxy().getViewShower().showWorkerTaskStatusManagerView(getPresenterEventBus(), workerTaskStatusFilterData);
	}

	@Override
	public void showServiceFilterManagerView(Nnstofilter serviceFilterFilterData) {
		// Forwards the Nnstofilter filter unchanged.
		getProxy().getViewShower().showServiceFilterManagerView(getPresenterEventBus(), serviceFilterFilterData);
	}	

	@Override
	public void showNngrustoManagerView() {
		// The three service group managers take no filter and differ only in which shower method
		// they call.
		getProxy().getViewShower().showNngrustoManagerView(getPresenterEventBus());
	}	

	@Override
	public void showNngrusto1ManagerView() {
		getProxy().getViewShower().showNngrusto1ManagerView(getPresenterEventBus());
	}	

	@Override
	public void showNngrusto2ManagerView() {
		getProxy().getViewShower().showNngrusto2ManagerView(getPresenterEventBus());
	}	

	@Override
	public void showSellPhaseManagerView(NnsellPhase sellPhaseFilterData) {
		// Forwards the NnsellPhase filter unchanged.
		getProxy().getViewShower().showSellPhaseManagerView(getPresenterEventBus(), sellPhaseFilterData);
	}

	@Override
	public void showSellPhaseStatusManagerView(NnsellPhaseStatus sellPhaseStatusFilterData) {
		// Forwards the NnsellPhaseStatus filter unchanged.
		getProxy().getViewShower().showSellPhaseStatusManagerView(getPresenterEventBus(), sellPhaseStatusFilterData);	
	}

	@Override
	public void showStateManagerView(VNnstate nnstateFilterData) {
		// Forwards the VNnstate filter unchanged.
		getProxy().getViewShower().showStateManagerView(getPresenterEventBus(), nnstateFilterData);
	}

	@Override
	public void showFbLocationManagerView(FbLocation fbLocationFilterData) {
		// Forwards the FbLocation filter unchanged.
		getProxy().getViewShower().showFbLocationManagerView(getPresenterEventBus(), fbLocationFilterData);		
	}

	@Override
	public void showFbTableManagerView(VFbTable fbTableFilterData) {
		// Forwards the VFbTable filter unchanged.
		getProxy().getViewShower().showFbTableManagerView(getPresenterEventBus(), fbTableFilterData);		
	}

	@Override
	public void showFbReservationStatusManagerView(FbReservationStatus fbReservationStatusFilterData) {
		// Forwards the FbReservationStatus filter unchanged.
		getProxy().getViewShower().showFbReservationStatusManagerView(getPresenterEventBus(), fbReservationStatusFilterData);		
	}

	@Override
	public void showFbOrderStatusManagerView(FbOrderStatus fbOrderStatusFilterData) {
		// Forwards the FbOrderStatus filter unchanged.
		getProxy().getViewShower().showFbOrderStatusManagerView(getPresenterEventBus(), fbOrderStatusFilterData);		
	}

	@Override
	public void showPrintDeviceManagerView(PrintDevice printDeviceFilterData) {
		// Forwards the PrintDevice filter unchanged.
		getProxy().getViewShower().showPrintDeviceManagerView(getPresenterEventBus(), printDeviceFilterData);
	}

	@Override
	public void showServiceFeeManagerView() {
		// Service fee takes no filter, so only the bus is passed.
		getProxy().getViewShower().showServiceFeeManagerView(getPresenterEventBus());
	}

	@Override
	public void showWarehouseMaterialCategoryManagerView(SCategory sCategoryFilterData) {
		// Forwards the SCategory filter unchanged.
		getProxy().getViewShower().showWarehouseMaterialCategoryManagerView(getPresenterEventBus(), sCategoryFilterData);
	}

	@Override
	public void showInsuranceTypeManagerView(InsuranceType insuranceTypeFilterData) {
		// Forwards the InsuranceType filter unchanged.
		getProxy().getViewShower().showInsuranceTypeManagerView(getPresenterEventBus(), insuranceTypeFilterData);
	}

	@Override
	public void showFbViewGroupManagerView(FbViewGroup fbViewGroupFilterData) {
		// Forwards the FbViewGroup filter unchanged.
		getProxy().getViewShower().showFbViewGroupManagerView(getPresenterEventBus(), fbViewGroupFilterData);		
	}

	@Override
	public void showFbNoteManagerView(FbNote fbNoteFilterData) {
		// Forwards the FbNote filter unchanged.
		getProxy().getViewShower().showFbNoteManagerView(getPresenterEventBus(), fbNoteFilterData);
	}

	@Override
	public void showVoucherTypeManagerView(VoucherType voucherTypeFilterData) {
		// Forwards the VoucherType filter unchanged.
		getProxy().getViewShower().showVoucherTypeManagerView(getPresenterEventBus(), voucherTypeFilterData);
	}

	@Override
	public void showPreferredSideManagerView(NnpreferredSide preferredSideFilterData) {
		// Forwards the NnpreferredSide filter unchanged.
		getProxy().getViewShower().showPreferredSideManagerView(getPresenterEventBus(), preferredSideFilterData);
	}

	@Override
	public void showCommandManagerView(Command commandFilterData) {
		// Forwards the Command filter unchanged.
		getProxy().getViewShower().showCommandManagerView(getPresenterEventBus(), commandFilterData);
	}

	@Override
	public void showBerthIncomeInstrManagerView() {
		// Berth income takes no filter, so only the bus is passed.
		getProxy().getViewShower().showBerthIncomeInstrManagerView(getPresenterEventBus());
	}
	
	@Override
	public void showHolidayManagerView() {
		getProxy().getViewShower().showNholidayManagerView(getPresenterEventBus());
	}

	@Override
	public void showWaitlistTypeManagerView(WaitlistType waitlistTypeFilterData) {
		// Forwards the WaitlistType filter unchanged.
		getProxy().getViewShower().showWaitlistTypeManagerView(getPresenterEventBus(), waitlistTypeFilterData);
	}

	@Override
	public void showShowDuplicateCheckManagerView(DuplicateCheck duplicateCheckFilterData) {
		getProxy().getViewShower().showDuplicateCheckManagerView(getPresenterEventBus(), duplicateCheckFilterData);
	}

	@Override
	public void showDiscountManagerView(VNnpopust nnpopustFilterData) {
		// Forwards the VNnpopust filter unchanged.
		getProxy().getViewShower().showDiscountManagerView(getPresenterEventBus(), nnpopustFilterData);
	}

	@Override
	public void showPlanBudgetView(PlanBudget planBudgetFilterData) {
		// Forwards the PlanBudget filter unchanged.
		getProxy().getViewShower().showPlanBudgetView(getPresenterEventBus(), planBudgetFilterData);
	}
	
	/**
	 * This is the generic codebook editor used by the CodebookEvents commands. targetClass and
	 * newInstanceSupplier let the editor list and create rows of type T without a dedicated view.
	 * codebookFields lists the columns and form fields. dataSourceMap gives the option lists for
	 * selection fields, keyed by a string.
	 */
	@Override
	public <T> void showCodebookManagerView(Class<T> targetClass, Supplier<T> newInstanceSupplier, String caption, T codebookFilterData,
			List<CodebookField> codebookFields, Map<String, ListDataSource<?>> dataSourceMap) {
		// Passes all six arguments in their given order after the bus. Because T binds
		// targetClass, newInstanceSupplier and codebookFilterData to one type, a mismatched
		// supplier does not compile. Example: with an entity class E, targetClass is E.class, the
		// supplier can be E::new, and the filter is an E.
		getProxy().getViewShower().showCodebookManagerView(getPresenterEventBus(), targetClass, newInstanceSupplier, caption, codebookFilterData, codebookFields, dataSourceMap);
	}
	
}
