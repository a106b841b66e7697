/*
 * Builds and runs a CRM owner search screen. The presenter first fills defaults into a VKupci
 * filter bean, gives the view option lists for its combo fields, and adds form fields and checkbox
 * tables, each switched on by a marina setting. It then embeds an owner table presenter and runs a
 * first search. After construction, the event-bus handlers keep the same filter bean in step with
 * checkbox tables and rerun the search from the first page. Sample service filters, service codes
 * and time categories depend on each other: checked filters re-query the service codes, and
 * checked codes determine which time categories are offered.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.CopyUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.KupciReferral;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.NnenquiryBoatLength;
import si.galsavo.mm.entities.NnenquirySubject;
import si.galsavo.mm.entities.NnenquiryTerm;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

/**
 * Presenter for the CRM query view; the handleEvent overloads are Guava EventBus subscribers,
 * chosen by the event type they receive.
 */
public class OwnerCRMSearchPresenter extends BasePresenter {
	
	/**
	 * Column ids are passed to the view when a checkbox column is added and compared with the
	 * event's column id, because the three location tables share the Nnlocation row type and only
	 * the id tells them apart.
	 */
	private static final String BOAT_LOCATION_TABLE_COLUMN_ID = "boatLocationTableColumnId";
	private static final String CONTRACT_LOCATION_TABLE_COLUMN_ID = "contractLocationTableColumnId";
	private static final String CURRENT_LOCATION_TABLE_COLUMN_ID = "currentLocationTableColumnId";
	private static final String BOAT_TYPE_TABLE_COLUMN_ID = "boatTypeTableColumnId";
	private static final String COUNTRY_TABLE_COLUMN_ID = "countryTableColumnId";
	private static final String OWNER_TYPE_TABLE_COLUMN_ID = "ownerTypeTableColumnId";
	private static final String ENQUIRY_SUBJECT_TABLE_COLUMN_ID = "enquirySubjectTableColumnId";
	private static final String ENQUIRY_TERM_TABLE_COLUMN_ID = "enquiryTermTableColumnId";
	private static final String SELL_PHASE_TABLE_COLUMN_ID = "sellPhaseTableColumnId";
	
	/**
	 * The sample service tables are dispatched by both row type and column id, like the location
	 * tables.
	 */
	private static final String SAMPLE_SERVICE_FILTER_TABLE_COLUMN_ID = "sampleServiceFilterTableColumnId";
	private static final String SAMPLE_SERVICE_CODE_TABLE_COLUMN_ID = "sampleServiceCodeTableColumnId";
	
	/**
	 * Holds all eleven checkbox column ids, in the order their tables are added in
	 * addAndUpdateTableFilters.
	 */
	public static final String[] FILTER_TABLE_COLUMN_IDS = new String[] {BOAT_LOCATION_TABLE_COLUMN_ID,
																		CONTRACT_LOCATION_TABLE_COLUMN_ID,
																		CURRENT_LOCATION_TABLE_COLUMN_ID,
																		BOAT_TYPE_TABLE_COLUMN_ID,
																		COUNTRY_TABLE_COLUMN_ID,
																		OWNER_TYPE_TABLE_COLUMN_ID,
																		ENQUIRY_SUBJECT_TABLE_COLUMN_ID,
																		ENQUIRY_TERM_TABLE_COLUMN_ID,
																		SELL_PHASE_TABLE_COLUMN_ID,
																		SAMPLE_SERVICE_FILTER_TABLE_COLUMN_ID,
																		SAMPLE_SERVICE_CODE_TABLE_COLUMN_ID};
	
	private OwnerCRMSearchView view;
	private OwnerTableExtendedPresenter ownerTablePresenter;
	
	/**
	 * Single filter bean shared by reference: defaults, view.init, the owner table presenter and
	 * every checkbox handler all work on this one instance, so a change made here is seen by the
	 * next search without further passing.
	 */
	private VKupci kupciFilterData;
	
	/**
	 * Becomes true only after init() returns in the constructor, so field-change events raised
	 * while fields are being built and bound do not start a search before ownerTablePresenter
	 * exists.
	 */
	private boolean viewInitialized;
	
	/**
	 * Ids of checked Nnstofilter rows, kept here instead of in the filter bean; it only shapes the
	 * service code query in getSampleServiceCodeFilterData and starts empty, so the first code
	 * query carries no filter ids.
	 */
	private List<Long> selectedSampleServiceFilters;
	/**
	 * Last result of getSampleServiceCodeList; it stays null until the billing-rule tables are
	 * built, and getSampleTimeCategories filters it by the checked codes.
	 */
	private List<MNnstomar> sampleServiceCodes;

	/**
	 * The fields must be set before init() runs, because init() reads kupciFilterData and, through
	 * the service code query, selectedSampleServiceFilters.
	 */
	public OwnerCRMSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerCRMSearchView view, VKupci kupciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciFilterData = kupciFilterData;
		
		selectedSampleServiceFilters = new ArrayList<>();
		
		init();
		// This is set only after the whole view is assembled and the first search has run; see
		// isViewInitialized.
		viewInitialized = true;
	}
	
	/**
	 * The order matters: defaults are filled first so that view.init binds to non-null lists and
	 * default values, and components are added last.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		
		setDefaultFilterValues();
		view.init(kupciFilterData, getDataSourceMap());
		addOrReplaceComponents();
	}

	/**
	 * Subclasses can override this to change the title; here it is the translation for the
	 * CRM_QUERY key.
	 */
	protected String getViewCaption() {
		return getProxy().getTranslation("CRM_QUERY");
	}
	
	/**
	 * Each step writes a value only when the incoming bean has none, so a bean passed in with
	 * earlier selections keeps them.
	 */
	private void setDefaultFilterValues() {
		// The manager defaults to the logged-in user only when all four conditions hold: no
		// manager is set, the user is a marina master, the owner is not known, and the setting is
		// on (it is treated as off when missing).
		if(StringUtils.isBlank(kupciFilterData.getManager()) && getProxy().isMarinaMaster()
				&& !kupciFilterData.isOwnerKnown() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(),
						SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false)) {
			kupciFilterData.setManager(getProxy().getNuser().getNuser());
		}
		
		if(StringUtils.isBlank(kupciFilterData.getAct())) {
			kupciFilterData.setAct(YesNoKey.YES.engVal());
		}
		
		// A null value takes the boolean from the active-status setting, the same setting that
		// decides whether addFieldFilters shows the active field.
		if (Objects.isNull(kupciFilterData.getFilterOnlyNonActive())) {
			kupciFilterData.setFilterOnlyNonActive(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ACTIVE_STATUS));
		}
		
		// The checkbox handlers call add and remove on these lists directly, so every list must be
		// non-null before the first ColumnCheckBoxCheckedEvent arrives.
		if(Objects.isNull(kupciFilterData.getBoatLocationList())) {
			kupciFilterData.setBoatLocationList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getContractLocationList())) {
			kupciFilterData.setContractLocationList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getCurrentLocationList())) {
			kupciFilterData.setCurrentLocationList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getBoatTypeList())) {
			kupciFilterData.setBoatTypeList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getCountryList())) {
			kupciFilterData.setCountryList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getOwnerTypeList())) {
			kupciFilterData.setOwnerTypeList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getEnquirySubjectList())) {
			kupciFilterData.setEnquirySubjectList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getEnquiryTermList())) {
			kupciFilterData.setEnquiryTermList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getSellPhaseList())) {
			kupciFilterData.setSellPhaseList(new ArrayList<>());
		}
		if(Objects.isNull(kupciFilterData.getSampleServiceCodeList())) {
			kupciFilterData.setSampleServiceCodeList(new ArrayList<>());
		}
		
		// These are the defaults for the table property set and the sort order: a single sort
		// entry on initialContactDate with the flag false.
		if (StringUtils.isBlank(kupciFilterData.getTablePropertySetId())) {
			kupciFilterData.setTablePropertySetId("tablePropertyIdCrm");
		}
		if (Utils.isNullOrEmpty(kupciFilterData.getPropSortStates())) {
			LinkedHashMap<String, Boolean> defaultPropSortStates = new LinkedHashMap<>();
			defaultPropSortStates.put("initialContactDate", false);
			kupciFilterData.setPropSortStates(defaultPropSortStates);
		}
	}

	/**
	 * Every key always gets a source; a getter whose setting is off returns an empty list, so the
	 * view receives an empty option list rather than a missing entry.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("manager", new ListDataSource<Nuser>(getManagers(), Nuser.class));
		dataSourceMap.put("ndrzava", new ListDataSource<Nndrzave>(getCountries(), Nndrzave.class));
		dataSourceMap.put("kodaJezika", new ListDataSource<PrevodJeziki>(getLanguageTranslations(), PrevodJeziki.class));
		dataSourceMap.put("sellPhaseStatus", new ListDataSource<NnsellPhaseStatus>(getSellPhaseStatuses(), NnsellPhaseStatus.class));
		dataSourceMap.put("enquiryBoatLengthId", new ListDataSource<NnenquiryBoatLength>(getEnquiryBoatLengths(), NnenquiryBoatLength.class));
		dataSourceMap.put("codeReferral", new ListDataSource<KupciReferral>(getReferrals(), KupciReferral.class));
		dataSourceMap.put("boatTemporaryArea", new ListDataSource<Nnobjekt>(getAreas(), Nnobjekt.class));
		// During init, sampleServiceCodes is still null, because the tables that load it are added
		// later, so this source always starts empty; doActionSampleServiceCodeCheckBoxValueChange
		// fills it later.
		dataSourceMap.put("sampleTimekatIdKat", new ListDataSource<MNnkateg>(getSampleTimeCategories(), MNnkateg.class));
		return dataSourceMap;
	}
	
	/**
	 * This is gated by the same setting that makes addFieldFilters add the manager field, so
	 * options are loaded only when the field exists; the list holds active users ordered by user.
	 */
	private List<Nuser> getManagers() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_MANAGER, false)) {
			return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt",YesNoKey.YES.engVal(), "user", true);
		}else {
			return Collections.emptyList();
		}
	}
	
	/**
	 * This uses the single-choice country setting, which is separate from the multiple-selection
	 * country table in addAndUpdateTableFilters.
	 */
	private List<Nndrzave> getCountries() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY, false)) {
			return getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis");
		}else {
			return Collections.emptyList();
		}
	}
	
	private List<PrevodJeziki> getLanguageTranslations() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_LANGUAGE)) {
			return getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis");
		}else {
			return Collections.emptyList();
		}
	}
	
	/**
	 * Only statuses whose active column equals YES are listed, ordered by description.
	 */
	private List<NnsellPhaseStatus> getSellPhaseStatuses() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE_STATUS)) {
			return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnsellPhaseStatus.class, "active",YesNoKey.YES.engVal(), "description", true);
		}else {
			return Collections.emptyList();
		}
	}

	private List<NnenquiryBoatLength> getEnquiryBoatLengths() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_BOAT_LENGTH)) {
			return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnenquiryBoatLength.class, "act",YesNoKey.YES.engVal(), "description", true);
		}else {
			return Collections.emptyList();
		}
	}
	
	private List<KupciReferral> getReferrals() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_REFERRAL)) {
			return getEjbProxy().getSifranti().getAllEntries(KupciReferral.class, "opis");
		}else {
			return Collections.emptyList();
		}
	}
	
	private List<Nnobjekt> getAreas() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TEMPORARY_AREA)) {
			return getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, "opis");
		}else {
			return Collections.emptyList();
		}
	}
	
	/**
	 * Returns time categories for the currently checked service codes. Example: the loaded codes
	 * are A (timekat T1), B (blank timekat) and C (timekat T2), and A and B are checked; the
	 * result is a list of just T1, queried at level 1. With no codes checked, or no timekat
	 * values, the result is empty and no query is made.
	 */
	private List<MNnkateg> getSampleTimeCategories() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BILLING_RULE) && Utils.isNotNullOrEmpty(sampleServiceCodes)) {
			List<String> sifraSklopaList = sampleServiceCodes.stream().filter(sc -> kupciFilterData.getSampleServiceCodeList().contains(sc.getSifra()))
					.map(sc -> sc.getTimekat()).filter(t -> StringUtils.isNotBlank(t)).collect(Collectors.toList());
			
			List<MNnkateg> timeCategories =  Utils.isNotNullOrEmpty(sifraSklopaList) ? getEjbProxy().getKategorije().getMNnkategListBySifraSklopaListAndNivo(sifraSklopaList, 1) 
				: Collections.emptyList();
			
			// The return-id flag is set on the list returned by CopyUtils.deepCopyList, not on the
			// list the category query returned.
			List<MNnkateg> timeCategoriesCopy = CopyUtils.deepCopyList(timeCategories, MNnkateg.class);
			timeCategoriesCopy.forEach(tc -> tc.setReturnIdKatForId(true));
			
			return timeCategoriesCopy;
		}else {
			return Collections.emptyList();
		}
	}

	/**
	 * Fields come before tables, and the owner table comes last, so that its first search runs
	 * after the table step has loaded sampleServiceCodes and all components exist.
	 */
	private void addOrReplaceComponents() {
		addFieldFilters();
		addAndUpdateTableFilters();
		addOwnerTableAndPerformSearch();
	}
	
	/**
	 * Each field is added only when its setting is true; the date and length ranges always add
	 * their from and to fields as a pair.
	 */
	private void addFieldFilters() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_OWNER)) {
			view.addOwnerField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_INITIAL_CONTACT_DATE)) {
			view.addInitialContactDateFromField();
			view.addInitialContactDateToField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_MANAGER)) {
			view.addManagerField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_REFERRAL)) {
			view.addCodeReferralField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY)) {
			view.addNdrzavaField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_LANGUAGE)) {
			view.addKodaJezikaField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE_STATUS)) {
			view.addSellPhaseStatusField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_LOYALTY)) {
			view.addLoyaltyField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_SEND_TEXT)) {
			view.addSendTextField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_EXCLUDE_UNSUBSCRIBED)) {
			view.addExcludeUnsubscribedField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ACTIVE_STATUS)) {
			view.addActiveField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_BOAT_LENGTH)) {
			view.addEnquiryBoatLengthIdField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_LENGTH)) {
			view.addBoatLengthFromField();
			view.addBoatLengthToField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TEMPORARY_AREA)) {
			view.addBoatTemporaryAreaField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_CONVERSION_DATE)) {
			view.addConversionDateFromField();
			view.addConversionDateToField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_MEMBERSHIP_DATE)) {
			view.addMembershipDateFromField();
			view.addMembershipDateToField();
		}
		// The billing-rule setting also controls the two sample service tables in
		// addAndUpdateTableFilters, so the time category field and the tables that feed it appear
		// together.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BILLING_RULE)) {
			view.addSampleTimekatField();
			view.addSampleDateFromField();
			view.addSampleDateToField();
		}
	}
	
	/**
	 * Each table follows the same three steps: add it, fill its rows, then attach a checkbox
	 * column whose preselected rows come from the ids or codes already in the filter bean.
	 */
	private void addAndUpdateTableFilters() {
		// The boat location table depends on the locations module being enabled, not on a CRM
		// query setting.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.addBoatLocationTable();
			List<Nnlocation> boatLocationList = getLocationList();
			view.updateBoatLocationTable(boatLocationList);
			view.addTableCheckBoxExtraColumnForBoatLocation(BOAT_LOCATION_TABLE_COLUMN_ID, getSelectedBoatLocationList(boatLocationList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_CONTRACT_LOCATION)) {
			view.addContractLocationTable();
			// The active locations are fetched again for each location table, so each table holds
			// its own list.
			List<Nnlocation> contractLocationList = getLocationList();
			view.updateContractLocationTable(contractLocationList);
			view.addTableCheckBoxExtraColumnForContractLocation(CONTRACT_LOCATION_TABLE_COLUMN_ID, getSelectedContractLocationList(contractLocationList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_CURRENT_LOCATION)) {
			view.addCurrentLocationTable();
			List<Nnlocation> currentLocationList = getLocationList();
			view.updateCurrentLocationTable(currentLocationList);
			view.addTableCheckBoxExtraColumnForCurrentLocation(CURRENT_LOCATION_TABLE_COLUMN_ID, getSelectedCurrentLocationList(currentLocationList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TYPE)) {
			view.addBoatTypeTable();
			List<Nntip> boatTypeList = getBoatTypeList();
			view.updateBoatTypeTable(boatTypeList);
			view.addTableCheckBoxExtraColumnForBoatType(BOAT_TYPE_TABLE_COLUMN_ID, getSelectedBoatTypeList(boatTypeList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY_MULTIPLE_SELECTION)) {
			view.addCountryTable();
			List<Nndrzave> countryList = getCountryList();
			view.updateCountryTable(countryList);
			view.addTableCheckBoxExtraColumnForCountry(COUNTRY_TABLE_COLUMN_ID, getSelectedCountryList(countryList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_OWNER_TYPE)) {
			view.addOwnerTypeTable();
			List<Nnvrskup> ownerTypeList = getOwnerTypeList();
			view.updateOwnerTypeTable(ownerTypeList);
			view.addTableCheckBoxExtraColumnForOwnerType(OWNER_TYPE_TABLE_COLUMN_ID, getSelectedOwnerTypeList(ownerTypeList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_SUBJECT)) {
			view.addEnquirySubjectTable();
			List<NnenquirySubject> enquirySubjectList = getEnquirySubjectList();
			view.updateEnquirySubjectTable(enquirySubjectList);
			view.addTableCheckBoxExtraColumnForEnquirySubject(ENQUIRY_SUBJECT_TABLE_COLUMN_ID, getSelectedEnquirySubjectList(enquirySubjectList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_TERM)) {
			view.addEnquiryTermTable();
			List<NnenquiryTerm> enquiryTermList = getEnquiryTermList();
			view.updateEnquiryTermTable(enquiryTermList);
			view.addTableCheckBoxExtraColumnForEnquiryTerm(ENQUIRY_TERM_TABLE_COLUMN_ID, getSelectedEnquiryTermList(enquiryTermList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE)) {
			view.addSellPhaseTable();
			List<NnsellPhase> sellPhaseList = getSellPhaseList();
			view.updateSellPhaseTable(sellPhaseList);
			view.addTableCheckBoxExtraColumnForSellPhase(SELL_PHASE_TABLE_COLUMN_ID, getSelectedSellPhaseList(sellPhaseList));
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BILLING_RULE)) {
			view.addSampleServiceFilterTable();
			view.updateSampleServiceFilterTable(getSampleServiceFilterList());
			// The null preselection means no filter boxes start checked, which matches
			// selectedSampleServiceFilters starting empty.
			view.addTableCheckBoxExtraColumnForSampleServiceFilter(SAMPLE_SERVICE_FILTER_TABLE_COLUMN_ID, null);
			
			view.addSampleServiceCodeTable();
			// Besides returning the rows, this call stores them in sampleServiceCodes for later
			// time category lookups.
			List<MNnstomar> sampleServiceCodeList = getSampleServiceCodeList();
			view.updateSampleServiceCodeTable(sampleServiceCodeList);
			view.addTableCheckBoxExtraColumnForSampleServiceCode(SAMPLE_SERVICE_CODE_TABLE_COLUMN_ID, getSelectedSampleServiceCodeList(sampleServiceCodeList));
		}
	}
	
	/**
	 * Active locations for the logged-in user, which also limits which stored ids can be shown as
	 * checked.
	 */
	private List<Nnlocation> getLocationList() {
		return getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser());
	}
	
	/**
	 * Stored ids take priority. If there are none and the user has exactly one location, that
	 * location is preselected. Otherwise null is returned, meaning no preselection. This only
	 * affects what is displayed: the single default location's id is not added to boatLocationList
	 * here.
	 */
	private List<Nnlocation> getSelectedBoatLocationList(List<Nnlocation> locationList) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getBoatLocationList())) {
			// A stored id that is not among the user's active locations is not shown as checked,
			// but it stays in the filter bean.
			return locationList.stream().filter(l -> kupciFilterData.getBoatLocationList().contains(l.getId())).collect(Collectors.toList());
		}else if(Utils.isNotNullOrEmpty(locationList) && locationList.size() == 1) {
			return locationList.stream().collect(Collectors.toList());
		}else {
			return null;
		}
	}
	
	/**
	 * Unlike boat locations, contract locations get no default when exactly one location exists.
	 */
	private List<Nnlocation> getSelectedContractLocationList(List<Nnlocation> locationList) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getContractLocationList())) {
			return locationList.stream().filter(l -> kupciFilterData.getContractLocationList().contains(l.getId())).collect(Collectors.toList());
		}else {
			return null;
		}
	}
	
	private List<Nnlocation> getSelectedCurrentLocationList(List<Nnlocation> locationList) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getCurrentLocationList())) {
			return locationList.stream().filter(l -> kupciFilterData.getCurrentLocationList().contains(l.getId())).collect(Collectors.toList());
		}else {
			return null;
		}
	}
	
	private List<Nntip> getBoatTypeList() {
		return getEjbProxy().getSifranti().getAllEntries(Nntip.class, "opis");
	}
	
	/**
	 * Rows are matched by sifra, not by id, because the filter bean stores boat type codes.
	 */
	private List<Nntip> getSelectedBoatTypeList(List<Nntip> boatTypelist) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getBoatTypeList())) {
			return boatTypelist.stream().filter(c -> kupciFilterData.getBoatTypeList().contains(c.getSifra())).collect(Collectors.toList());
		}
		return null;
	}
	
	private List<Nndrzave> getCountryList() {
		return getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis");
	}
	
	private List<Nndrzave> getSelectedCountryList(List<Nndrzave> countryList) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getCountryList())) {
			return countryList.stream().filter(c -> kupciFilterData.getCountryList().contains(c.getSifra())).collect(Collectors.toList());
		}
		return null;
	}
	
	/**
	 * When subtypes are excluded, only active main owner types are listed; otherwise all active
	 * owner types, ordered by opis.
	 */
	private List<Nnvrskup> getOwnerTypeList() {
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_EXCLUDE_OWNER_SUBTYPES)) {
			return getEjbProxy().getOwnerType().getAllActiveOwnerMainTypes();
		}
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", 
				YesNoKey.YES.engVal(), "opis", true);
	}
	
	/**
	 * Stored codes take priority. Otherwise the default owner type setting is used, compared after
	 * trimming, so a setting of " X " preselects the row with code "X". A blank setting gives no
	 * preselection. As with locations, the default is not written into ownerTypeList.
	 */
	private List<Nnvrskup> getSelectedOwnerTypeList(List<Nnvrskup> ownerTypeList) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getOwnerTypeList())) {
			return ownerTypeList.stream().filter(c -> kupciFilterData.getOwnerTypeList().contains(c.getSifra())).collect(Collectors.toList());
		}
		String defaultOwnerType = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_OWNER_TYPE_FOR_CRM_QUERY, false);
		if (StringUtils.isBlank(defaultOwnerType)) {
			return null;
		}
		return ownerTypeList.stream().filter(v -> StringUtils.areTrimmedStrEql(v.getSifra(), defaultOwnerType)).collect(Collectors.toList());
	}
	
	private List<NnenquirySubject> getEnquirySubjectList() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnenquirySubject.class, "akt", 
				YesNoKey.YES.engVal(), false, "opis", true);
	}
	
	private List<NnenquirySubject> getSelectedEnquirySubjectList(List<NnenquirySubject> enquirySubjects) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getEnquirySubjectList())) {
			return enquirySubjects.stream().filter(c -> kupciFilterData.getEnquirySubjectList().contains(c.getSifra())).collect(Collectors.toList());
		}
		return null;
	}
	
	private List<NnenquiryTerm> getEnquiryTermList() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnenquiryTerm.class, "akt", 
				YesNoKey.YES.engVal(), false, "opis", true);
	}
	
	private List<NnenquiryTerm> getSelectedEnquiryTermList(List<NnenquiryTerm> enquiryTerms) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getEnquiryTermList())) {
			return enquiryTerms.stream().filter(c -> kupciFilterData.getEnquiryTermList().contains(c.getSifra())).collect(Collectors.toList());
		}
		return null;
	}
	
	private List<NnsellPhase> getSellPhaseList() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnsellPhase.class, "akt", 
				YesNoKey.YES.engVal(), false, "opis", true);
	}
	
	private List<NnsellPhase> getSelectedSellPhaseList(List<NnsellPhase> sellPhases) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getSellPhaseList())) {
			return sellPhases.stream().filter(c -> kupciFilterData.getSellPhaseList().contains(c.getSifra())).collect(Collectors.toList());
		}
		return null;
	}
	
	/**
	 * Active service filters ordered by opis; this is only the row source for the filter table,
	 * and the checked ids are kept in selectedSampleServiceFilters.
	 */
	private List<Nnstofilter> getSampleServiceFilterList() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnstofilter.class, "active",
				YesNoKey.YES.engVal(), "opis");
	}

	/**
	 * This is called both at setup and after every filter checkbox change, and it overwrites
	 * sampleServiceCodes each time, so time category lookups always use the latest code list.
	 */
	private List<MNnstomar> getSampleServiceCodeList() {
		sampleServiceCodes = getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, getSampleServiceCodeFilterData(), null);
		return sampleServiceCodes;
	}
	
	private List<MNnstomar> getSelectedSampleServiceCodeList(List<MNnstomar> sampleServiceCodes) {
		if(Utils.isNotNullOrEmpty(kupciFilterData.getSampleServiceCodeList())) {
			return sampleServiceCodes.stream().filter(c -> kupciFilterData.getSampleServiceCodeList().contains(c.getSifra())).collect(Collectors.toList());
		}
		return null;
	}
	
	/**
	 * Builds the query bean for service codes: it carries the checked filter ids and active codes
	 * only, and, when the locations module is on, the current marina location with
	 * locationCanBeEmpty set true.
	 */
	private MNnstomar getSampleServiceCodeFilterData() {
		MNnstomar serviceCodeFilterData = new MNnstomar();
		serviceCodeFilterData.setFilters(selectedSampleServiceFilters);
		serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceCodeFilterData.setNnlocationId(getMarinaProxy().getLocationId());
			serviceCodeFilterData.setLocationCanBeEmpty(true);
		}
		return serviceCodeFilterData;
	}

	/**
	 * The table presenter is created by the view around the same filter bean, and a search runs at
	 * once so results appear when the screen opens.
	 */
	private void addOwnerTableAndPerformSearch() {
		ownerTablePresenter = view.addOwnerExtendedTable(getProxy(), kupciFilterData);
		ownerTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Any bound field change reruns the search from the first page, but only after construction
	 * has finished.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!isViewInitialized()) {
			return;
		}
		ownerTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Subclasses can override this check; here it simply returns viewInitialized.
	 */
	protected boolean isViewInitialized() {
		return viewInitialized;
	}
	
	/**
	 * Updates the matching filter list from a checkbox change, then searches again. Dispatch is by
	 * the row's class: isAssignableFrom matches when the row's runtime class is the entity class
	 * itself or one of its supertypes. Location and sample service rows also need a matching
	 * column id.
	 */
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// A null row returns early, and no search is run.
		if(event.getBean() == null) {
			return;
		}
		
		if(event.getBean().getClass().isAssignableFrom(Nnlocation.class)) {
			if(StringUtils.areTrimmedStrEql(event.getColumnId(), BOAT_LOCATION_TABLE_COLUMN_ID)) {
				doActionOnBoatLocationCheckBoxValueChange((Nnlocation) event.getBean(), event.isChecked());
			}else if(StringUtils.areTrimmedStrEql(event.getColumnId(), CONTRACT_LOCATION_TABLE_COLUMN_ID)) {
				doActionOnContractLocationCheckBoxValueChange((Nnlocation) event.getBean(), event.isChecked());
			}else if(StringUtils.areTrimmedStrEql(event.getColumnId(), CURRENT_LOCATION_TABLE_COLUMN_ID)) {
				doActionOnCurrentLocationCheckBoxValueChange((Nnlocation) event.getBean(), event.isChecked());
			}
		}else if(event.getBean().getClass().isAssignableFrom(Nntip.class)) {
			doActionOnBoatTypeCheckBoxValueChange((Nntip) event.getBean(), event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(Nndrzave.class)) {
			doActionOnCountryCheckBoxValueChange((Nndrzave) event.getBean(), event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(Nnvrskup.class)) {
			doActionOnOwnerTypeCheckBoxValueChange((Nnvrskup) event.getBean(), event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(NnenquirySubject.class)) {
			doActionOnEquirySubjectCheckBoxValueChange((NnenquirySubject) event.getBean(), event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(NnenquiryTerm.class)) {
			doActionOnEquiryTermCheckBoxValueChange((NnenquiryTerm) event.getBean(), event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(NnsellPhase.class)) {
			doActionOnSellPhaseCheckBoxValueChange((NnsellPhase) event.getBean(), event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(Nnstofilter.class)) {
			if(StringUtils.areTrimmedStrEql(event.getColumnId(), SAMPLE_SERVICE_FILTER_TABLE_COLUMN_ID)) {
				doActionSampleServiceFilterCheckBoxValueChange((Nnstofilter) event.getBean(), event.isChecked());
			}
		}else if(event.getBean().getClass().isAssignableFrom(MNnstomar.class)) {
			if(StringUtils.areTrimmedStrEql(event.getColumnId(), SAMPLE_SERVICE_CODE_TABLE_COLUMN_ID)) {
				doActionSampleServiceCodeCheckBoxValueChange((MNnstomar) event.getBean(), event.isChecked());
			}
		}
		// The search reruns for every non-null row, including row types that matched none of the
		// branches above.
		ownerTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Checking adds the id only if it is absent, so the list never holds duplicates; unchecking
	 * removes it. The other list handlers below follow the same pattern using codes.
	 */
	private void doActionOnBoatLocationCheckBoxValueChange(Nnlocation location, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getBoatLocationList().contains(location.getId())) {
				kupciFilterData.getBoatLocationList().add(location.getId());
			}
		}else {
			kupciFilterData.getBoatLocationList().remove(location.getId());
		}
	}
	
	private void doActionOnContractLocationCheckBoxValueChange(Nnlocation location, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getContractLocationList().contains(location.getId())) {
				kupciFilterData.getContractLocationList().add(location.getId());
			}
		}else {
			kupciFilterData.getContractLocationList().remove(location.getId());
		}
	}
	
	private void doActionOnCurrentLocationCheckBoxValueChange(Nnlocation location, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getCurrentLocationList().contains(location.getId())) {
				kupciFilterData.getCurrentLocationList().add(location.getId());
			}
		}else {
			kupciFilterData.getCurrentLocationList().remove(location.getId());
		}
	}
	
	private void doActionOnBoatTypeCheckBoxValueChange(Nntip boatType, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getBoatTypeList().contains(boatType.getSifra())) {
				kupciFilterData.getBoatTypeList().add(boatType.getSifra());
			}
		}else {
			kupciFilterData.getBoatTypeList().remove(boatType.getSifra());
		}
	}
	
	private void doActionOnCountryCheckBoxValueChange(Nndrzave country, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getCountryList().contains(country.getSifra())) {
				kupciFilterData.getCountryList().add(country.getSifra());
			}
		}else {
			kupciFilterData.getCountryList().remove(country.getSifra());
		}
	}
	
	private void doActionOnOwnerTypeCheckBoxValueChange(Nnvrskup ownerType, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getOwnerTypeList().contains(ownerType.getSifra())) {
				kupciFilterData.getOwnerTypeList().add(ownerType.getSifra());
			}
		}else {
			kupciFilterData.getOwnerTypeList().remove(ownerType.getSifra());
		}
	}
	
	private void doActionOnEquirySubjectCheckBoxValueChange(NnenquirySubject enquirySubject, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getEnquirySubjectList().contains(enquirySubject.getSifra())) {
				kupciFilterData.getEnquirySubjectList().add(enquirySubject.getSifra());
			}
		}else {
			kupciFilterData.getEnquirySubjectList().remove(enquirySubject.getSifra());
		}
	}
	
	private void doActionOnEquiryTermCheckBoxValueChange(NnenquiryTerm enquiryTerm, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getEnquiryTermList().contains(enquiryTerm.getSifra())) {
				kupciFilterData.getEnquiryTermList().add(enquiryTerm.getSifra());
			}
		}else {
			kupciFilterData.getEnquiryTermList().remove(enquiryTerm.getSifra());
		}
	}
	
	private void doActionOnSellPhaseCheckBoxValueChange(NnsellPhase sellPhase, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getSellPhaseList().contains(sellPhase.getSifra())) {
				kupciFilterData.getSellPhaseList().add(sellPhase.getSifra());
			}
		}else {
			kupciFilterData.getSellPhaseList().remove(sellPhase.getSifra());
		}
	}
	
	/**
	 * After the filter ids change, the service code list is re-queried. The checked codes and the
	 * time category options are cleared first, because codes chosen under the old filters may no
	 * longer be listed.
	 */
	private void doActionSampleServiceFilterCheckBoxValueChange(Nnstofilter serviceFilter, boolean checked) {
		if(checked) {
			if(!selectedSampleServiceFilters.contains(serviceFilter.getId())) {
				selectedSampleServiceFilters.add(serviceFilter.getId());
			}
		}else {
			selectedSampleServiceFilters.remove(serviceFilter.getId());
		}
		kupciFilterData.getSampleServiceCodeList().clear();
		// The time category options are emptied directly, since no code is checked after the clear
		// above.
		view.updateSampleTimekatField(new ArrayList<>());
		// Re-querying here also replaces sampleServiceCodes with the newly filtered codes.
		view.updateSampleServiceCodeTable(getSampleServiceCodeList());
	}
	
	/**
	 * After the checked codes change, the time category options are rebuilt from them; see
	 * getSampleTimeCategories for a worked example.
	 */
	private void doActionSampleServiceCodeCheckBoxValueChange(MNnstomar serviceCode, boolean checked) {
		if(checked) {
			if(!kupciFilterData.getSampleServiceCodeList().contains(serviceCode.getSifra())) {
				kupciFilterData.getSampleServiceCodeList().add(serviceCode.getSifra());
			}
		}else {
			kupciFilterData.getSampleServiceCodeList().remove(serviceCode.getSifra());
		}
		view.updateSampleTimekatField(getSampleTimeCategories());
	}
	
	/**
	 * Runs the search from the first page, then asks the view to show the results.
	 */
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		ownerTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	/**
	 * Only the view's clearAllFormFields runs here; this method does not change the filter bean's
	 * checkbox lists or selectedSampleServiceFilters.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	/**
	 * Returns the table presenter created in addOwnerTableAndPerformSearch; it is set by the time
	 * the constructor returns.
	 */
	public OwnerTableExtendedPresenter getOwnerTablePresenter() {
		return ownerTablePresenter;
	}
	
	/**
	 * Returns the same bean instance this presenter mutates, so a caller sees all current
	 * selections.
	 */
	public VKupci getKupciFilterData() {
		return kupciFilterData;
	}

}
