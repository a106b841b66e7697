/*
 * Drives a price-entry screen for one service code within one price list. It first loads
 * currencies, units, active price lists and matching service codes, writes defaults into the
 * filter bean and then builds a grid of price fields. The grid is repeated in eight tabbed layouts
 * (gross or net, foreign or domestic, current or plan), with one cell per row category and time
 * category pair. Each cell's MNncenmar record is kept in priceListMap under a running integer id,
 * and the view binds its fields by the same id. Changing the service filter, service or price list
 * rebuilds the grid. Editing a price marks the screen dirty, derives the counterpart gross or net
 * value according to the selected tab, pushes the records back to the view and locks the filters
 * until confirm saves every record and rebuilds. Other bus events open dialogs, copy prices to
 * other locations or price lists, reload the price list field and trigger berth income refreshes.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNncenmar;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mm.entities.Nnenote;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.MPriceListEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class PriceListManagerPresenter extends BasePresenter{
	
	/**
	 * Tab ids passed to the view to select and show or hide tabs; recalculatePrice compares them
	 * with the selected tab id to decide which value is the source of a derivation, and the four
	 * foreign tabs are shown only in a two-currency system.
	 */
	public static final String GROSS_FOREIGN_PRICE_TAB_ID = "GROSS_FOREIGN_PRICE_TAB_ID";
	public static final String NET_FOREIGN_PRICE_TAB_ID = "NET_FOREIGN_PRICE_TAB_ID";
	public static final String GROSS_DOMESTIC_PRICE_TAB_ID = "GROSS_DOMESTIC_PRICE_TAB_ID";
	public static final String NET_DOMESTIC_PRICE_TAB_ID = "NET_DOMESTIC_PRICE_TAB_ID";
	public static final String PLAN_GROSS_FOREIGN_PRICE_TAB_ID = "PLAN_GROSS_FOREIGN_PRICE_TAB_ID";
	public static final String PLAN_NET_FOREIGN_PRICE_TAB_ID = "PLAN_NET_FOREIGN_PRICE_TAB_ID";
	public static final String PLAN_GROSS_DOMESTIC_PRICE_TAB_ID = "PLAN_GROSS_DOMESTIC_PRICE_TAB_ID";
	public static final String PLAN_NET_DOMESTIC_PRICE_TAB_ID = "PLAN_NET_DOMESTIC_PRICE_TAB_ID";
	
	/**
	 * Held with its concrete type so the presenter can call the price-grid operations that
	 * PriceListManagerView offers.
	 */
	private PriceListManagerView view;
	
	/**
	 * Form bean shared with the view; its storitev and idPricelist decide which prices are loaded,
	 * and setDefaultValues writes into it before view.init receives it.
	 */
	private VMNncenmar priceListFilterData;
	/**
	 * Maps a grid cell id to the price record shown in that cell; ids are handed out from 0 in
	 * row-major order (each row category, then each time category), and the view's fields use the
	 * same ids.
	 */
	private Map<Integer, MNncenmar> priceListMap;
	/**
	 * Active service codes for the current service filter; it feeds the storitev dropdown and
	 * getCurrentServiceCode, so it is reloaded whenever the service filter changes.
	 */
	private List<MNnstomar> serviceCodeList;
	/**
	 * Active price lists; the first one becomes the default when the price lists setting is on,
	 * and the list is reloaded after a price list is written.
	 */
	private List<MPriceList> activePriceLists;
	/**
	 * Unit entries read once during init; used only to caption the single price field of a service
	 * that has no real categories.
	 */
	private List<Nnenote> units;
	
	/**
	 * Dirty flag, set by any price field edit and cleared after confirm;
	 * setFieldsEnabledOrDisabled reads it to lock the selection fields while unsaved edits exist
	 * and to enable confirm only then.
	 */
	private boolean anyPriceValueChanged = false;
	/**
	 * Stays false until init has returned, so FormFieldValueChangedEvent posts raised while
	 * view.init fills the form are ignored.
	 */
	private boolean viewInitialized;
	
	/**
	 * homeCurrency rounds the plan domestic values; foreignCurrency rounds the foreign net, gross
	 * and plan values.
	 */
	private Nnvalute homeCurrency;
	private Nnvalute foreignCurrency;
	
	/**
	 * Performs the whole initial load and grid build inside the constructor; the value-change
	 * handler reacts only once init has finished.
	 */
	public PriceListManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PriceListManagerView view,
			VMNncenmar priceListFilterData){
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.priceListFilterData = priceListFilterData;
		this.priceListMap = new HashMap<>();
		init();
		viewInitialized = true;
	}

	private void init() {
		// Looks up the active currency entities for the home and foreign currency codes held in
		// settings; roundAmountForCurrency uses them later.
		homeCurrency = getEjbProxy().getCurrency().getActiveCurrencyByOznaka(getEjbProxy().getSettings().getHomeCurrency(false));
		foreignCurrency = getEjbProxy().getCurrency().getActiveCurrencyByOznaka(getEjbProxy().getSettings().getForeignCurrency(false));
		units = getEjbProxy().getSifranti().getAllEntries(Nnenote.class);
		view.setViewCaption(getProxy().getTranslation("PRICE_LIST"));
		
		// The order matters: getDataSourceMap caches activePriceLists and serviceCodeList,
		// setDefaultValues reads those caches, and the defaults must be in the filter bean before
		// view.init gets it.
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		setDefaultValues();
		view.init(priceListFilterData, dataSourceMap);
		doActionsAfterViewInitialization();
	}

	/**
	 * Builds the dropdown sources keyed by the filter property names idPricelist, serviceFilter
	 * and storitev, and caches the price list and service code lists in fields as a side effect.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		activePriceLists = getProxy().getEjbProxy().getCenik().getAllActivePriceLists();
		dataSourceMap.put("idPricelist", new ListDataSource<MPriceList>(activePriceLists, MPriceList.class));
		dataSourceMap.put("serviceFilter", new ListDataSource<Nnstofilter>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true), Nnstofilter.class));
		serviceCodeList = getMNnstomarList();
		dataSourceMap.put("storitev", new ListDataSource<MNnstomar>(serviceCodeList, MNnstomar.class));
		return dataSourceMap;
	}

	/**
	 * Asks the backend for active service codes that match the bean's current service filter; with
	 * the locations module on, it limits them to the proxy's location (or the default one) and
	 * also lets codes with no location through.
	 */
	private List<MNnstomar> getMNnstomarList() {
		MNnstomar mNnstomarFilterData = new MNnstomar();
		mNnstomarFilterData.setFilter(priceListFilterData.getServiceFilter());
		mNnstomarFilterData.setAkt(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			mNnstomarFilterData.setNnlocationId(CommonUtils.getLocationIdFromProxyOrDefault(getMarinaProxy()));
			mNnstomarFilterData.setLocationCanBeEmpty(true);
		}
		return getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, mNnstomarFilterData, null);
	}

	/**
	 * Fills only values that are still blank. The service defaults to the first listed code. The
	 * price list defaults to the first active one when the PRICE_LISTS setting is on, otherwise to
	 * the fixed id 1. An empty list leaves the value null.
	 */
	private void setDefaultValues() {
		if(StringUtils.isBlank(priceListFilterData.getStoritev())){
			priceListFilterData.setStoritev(serviceCodeList.isEmpty() ? null : serviceCodeList.get(0).getSifra());
		}
		if(Objects.isNull(priceListFilterData.getIdPricelist())){
			if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRICE_LISTS)){
				priceListFilterData.setIdPricelist(activePriceLists.isEmpty() ? null : activePriceLists.get(0).getIdPricelist());				
			}else{
				priceListFilterData.setIdPricelist(1L);
			}
		}
	}

	/**
	 * Runs after view.init. The tab selected here (net domestic under INSERT_NETO_PRICES,
	 * otherwise gross domestic) decides which value later edits derive from. The grid is built
	 * only when a service is already chosen.
	 */
	private void doActionsAfterViewInitialization() {
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INSERT_NETO_PRICES)){
			view.setSelectedTabById(NET_DOMESTIC_PRICE_TAB_ID);
		}else{
			view.setSelectedTabById(GROSS_DOMESTIC_PRICE_TAB_ID);
		}
		if(StringUtils.isNotBlank(priceListFilterData.getStoritev())){
			doActionOnStoritevFieldValueChange();
		}
	}

	/**
	 * While nothing has changed, the price list, service filter, service and copy-to-locations
	 * controls are enabled and confirm is disabled; a pending edit inverts all five.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setPriceListFieldEnabled(!anyPriceValueChanged);
		view.setServiceFilterFieldEnabled(!anyPriceValueChanged);
		view.setStoritevFieldEnabled(!anyPriceValueChanged);
		view.setCopyPricesToOtherLocationsButtonEnabled(!anyPriceValueChanged);
		view.setConfirmButtonEnabled(anyPriceValueChanged);
	}

	private void setFieldsVisibility() {
		setMenuItemsVisibility();
		setTabVisibility();
		setButtonsVisibility();
	}

	/**
	 * The update option depends on whether the user's rights set may open the price list update
	 * view; the plan update option depends on the UPDATE_PRICES_FROM_PLAN right.
	 */
	private void setMenuItemsVisibility() {
		view.setPriceListUpdateOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), 
				MarinaViewType.PRICE_LIST_UPDATE_VIEW, getProxy().getRightsSetForUser()));
		view.setPricesUpdateFromPlanOptionVisible(getProxy().doesUserHaveRight(RightsPravica.UPDATE_PRICES_FROM_PLAN));
	}

	/**
	 * Domestic and plan domestic tabs are always visible; the four foreign tabs depend on the
	 * two-currency setting.
	 */
	private void setTabVisibility() {
		boolean twoCurrencySystem = getEjbProxy().getSettings().isTwoCurrencySystem(false);
		view.setTabVisibleById(GROSS_FOREIGN_PRICE_TAB_ID, twoCurrencySystem);
		view.setTabVisibleById(NET_FOREIGN_PRICE_TAB_ID, twoCurrencySystem);
		view.setTabVisibleById(GROSS_DOMESTIC_PRICE_TAB_ID, true);
		view.setTabVisibleById(NET_DOMESTIC_PRICE_TAB_ID, true);
		view.setTabVisibleById(PLAN_GROSS_FOREIGN_PRICE_TAB_ID, twoCurrencySystem);
		view.setTabVisibleById(PLAN_NET_FOREIGN_PRICE_TAB_ID, twoCurrencySystem);
		view.setTabVisibleById(PLAN_GROSS_DOMESTIC_PRICE_TAB_ID, true);
		view.setTabVisibleById(PLAN_NET_DOMESTIC_PRICE_TAB_ID, true);
	}

	/**
	 * The copy-to-locations button appears only with the locations module on and at least one
	 * matching location. The filter carries the current service code, so a service change
	 * re-evaluates the button.
	 */
	private void setButtonsVisibility() {
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.setCopyPricesToOtherLocationsButtonVisible(getEjbProxy().getLocation().getLocationFilterResultsCount(
					getMarinaProxy(), getLocationFilterDataForLocationSelection()) > 0);
		}else{
			view.setCopyPricesToOtherLocationsButtonVisible(false);
		}
		// The price list field and the buttons for price lists and copying to other price lists
		// all follow the same PRICE_LISTS setting.
		view.setPriceListFieldVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRICE_LISTS));
		view.setPriceListsButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRICE_LISTS));
		view.setCopyPricesToOtherPriceListsButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRICE_LISTS));
	}

	/**
	 * The location filter carries the current service code, excludes the user's current location,
	 * limits results to the user's locations and selects all of them.
	 */
	private Nnlocation getLocationFilterDataForLocationSelection() {
		Nnlocation locationFilterData = new Nnlocation();
		locationFilterData.setServiceCode(priceListFilterData.getStoritev());
		locationFilterData.setLocationIdExclude(getProxy().getLocationId());
		locationFilterData.setFilterLocationsForUser(true);
		locationFilterData.setSelectAll(true);
		return locationFilterData;
	}
	
	/**
	 * Filter for target price lists: active ones other than the currently selected price list.
	 */
	private MPriceList getMPriceListFilterDataForLocationSelection() {
		MPriceList mPriceListFilterData = new MPriceList();
		mPriceListFilterData.setIdPriceListExclude(priceListFilterData.getIdPricelist());
		mPriceListFilterData.setAct(YesNoKey.YES.engVal());
		mPriceListFilterData.setSelectAll(false);
		return mPriceListFilterData;
	}

	/**
	 * Clears all eight layouts first, so an unknown service code leaves empty grids. Otherwise it
	 * sizes the grids, appends the header, then appends each row's label and price fields, adding
	 * them to every layout in the same sequence.
	 */
	private void replaceAllPriceComponentsForCurrentFilters() {
		removeAllComponentsFromLayouts();
		MNnstomar serviceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, priceListFilterData.getStoritev());
		if(Objects.isNull(serviceCode)){
			return;
		}
		List<MNnkateg> katList = getKatListByServiceCode(serviceCode);
		List<MNnkateg> timekatList = getTimekatListByServiceCode(serviceCode);
		setNumbersOfRowsAndColumnsToAllLayoutsByKatAndTimekatLists(katList, timekatList);
		addHeaderFromKatAndTimekatLists(katList, timekatList);
		addPricesAndComponentsByKatAndTimekatLists(priceListFilterData.getIdPricelist(), serviceCode, katList, timekatList);
	}

	private void removeAllComponentsFromLayouts() {
		view.removeAllComponentsFromGrossForeignLayout();
		view.removeAllComponentsFromNetForeignLayout();
		view.removeAllComponentsFromGrossDomesticLayout();
		view.removeAllComponentsFromNetDomesticLayout();
		view.removeAllComponentsFromPlanGrossForeignLayout();
		view.removeAllComponentsFromPlanNetForeignLayout();
		view.removeAllComponentsFromPlanGrossDomesticLayout();
		view.removeAllComponentsFromPlanNetDomesticLayout();
	}

	/**
	 * Rows come from the service's kat group. An empty result gets one blank MNnkateg with no
	 * code, so the loops still produce one row, and isAnyRealCategoryPresentInCategoryList then
	 * treats the axis as having no categories.
	 */
	private List<MNnkateg> getKatListByServiceCode(MNnstomar serviceCode) {
		List<MNnkateg> katList = getEjbProxy().getKategorije().
				getMNnkategListBySifraSklopaOrderedBySortAndOpis(serviceCode.getKat(), Objects.isNull(serviceCode.getTimekat()));
		if(katList.isEmpty()) {
			katList.add(new MNnkateg());
		}
		return katList;
	}

	/**
	 * Columns come from the service's timekat group, with the same single blank placeholder when
	 * nothing is found.
	 */
	private List<MNnkateg> getTimekatListByServiceCode(MNnstomar serviceCode) {
		List<MNnkateg> timekatList = getEjbProxy().getKategorije().
				getMNnkategListBySifraSklopaOrderedBySortAndOpis(serviceCode.getTimekat(), Objects.nonNull(serviceCode.getTimekat()));
		if(timekatList.isEmpty()) {
			timekatList.add(new MNnkateg());
		}
		return timekatList;
	}

	/**
	 * Adds a header row only when time categories are real and a label column only when row
	 * categories are real. Example: 3 kat and 2 timekat give 4 rows by 3 columns; no real kat and
	 * 2 timekat give 2 by 2; neither gives 1 by 1, a single price field.
	 */
	private void setNumbersOfRowsAndColumnsToAllLayoutsByKatAndTimekatLists(List<MNnkateg> katList, List<MNnkateg> timekatList) {
		int rows = katList.size() + (isAnyRealCategoryPresentInCategoryList(timekatList) ? 1 : 0);
		int columns = timekatList.size() + (isAnyRealCategoryPresentInCategoryList(katList) ? 1 : 0);
		setNumberOfRowsToAllLayouts(rows);
		setNumberOfColumnsToAllLayouts(columns);
	}

	private void setNumberOfRowsToAllLayouts(int rows) {
		view.setNumberOfRowsForGrossForeignLayout(rows);
		view.setNumberOfRowsForNetForeignLayout(rows);
		view.setNumberOfRowsForGrossDomesticLayout(rows);
		view.setNumberOfRowsForNetDomesticLayout(rows);
		view.setNumberOfRowsForPlanGrossForeignLayout(rows);
		view.setNumberOfRowsForPlanNetForeignLayout(rows);
		view.setNumberOfRowsForPlanGrossDomesticLayout(rows);
		view.setNumberOfRowsForPlanNetDomesticLayout(rows);
	}

	private void setNumberOfColumnsToAllLayouts(int columns) {
		view.setNumberOfColumnsForGrossForeignLayout(columns);
		view.setNumberOfColumnsForNetForeignLayout(columns);
		view.setNumberOfColumnsForGrossDomesticLayout(columns);
		view.setNumberOfColumnsForNetDomesticLayout(columns);
		view.setNumberOfColumnsForPlanGrossForeignLayout(columns);
		view.setNumberOfColumnsForPlanNetForeignLayout(columns);
		view.setNumberOfColumnsForPlanGrossDomesticLayout(columns);
		view.setNumberOfColumnsForPlanNetDomesticLayout(columns);
	}
	
	/**
	 * A blank corner label is needed only when both axes are real, so the time category labels sit
	 * above the price columns rather than the label column; without real time categories no header
	 * is added.
	 */
	private void addHeaderFromKatAndTimekatLists(List<MNnkateg> katList, List<MNnkateg> timekatList) {
		if(isAnyRealCategoryPresentInCategoryList(katList) && isAnyRealCategoryPresentInCategoryList(timekatList)){
			addLabelToAllLayouts("");
		}
		if(isAnyRealCategoryPresentInCategoryList(timekatList)) {
			for(MNnkateg timekat : timekatList) {
				addLabelToAllLayouts(timekat.getOpis());
			}
			return;
		}
	}

	private void addLabelToAllLayouts(String label) {
		view.addLabelToGrossForeignLayout(label);
		view.addLabelToNetForeignLayout(label);
		view.addLabelToGrossDomesticLayout(label);
		view.addLabelToNetDomesticLayout(label);
		view.addLabelToPlanGrossForeignLayout(label);
		view.addLabelToPlanNetForeignLayout(label);
		view.addLabelToPlanGrossDomesticLayout(label);
		view.addLabelToPlanNetDomesticLayout(label);
	}

	/**
	 * Checks only the first element, because a placeholder list holds one category with a blank
	 * code.
	 */
	private boolean isAnyRealCategoryPresentInCategoryList(List<MNnkateg> categoryList) {
		if(!categoryList.isEmpty() && StringUtils.isNotBlank(categoryList.get(0).getSifra())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Visits rows and then columns, incrementing id once per cell. Example: 2 kat by 3 timekat
	 * gives ids 0 to 2 for the first row and 3 to 5 for the second.
	 */
	private void addPricesAndComponentsByKatAndTimekatLists(Long idPricelist, MNnstomar serviceCode, 
			List<MNnkateg> katList, List<MNnkateg> timekatList) {
		List<MNncenmar> priceList = getPriceList();
		Integer id = 0;
		for(MNnkateg kat : katList) {
			for(int i = 0; i < timekatList.size(); i++) {
				// The row label goes in before the first cell of each row, and only when row
				// categories are real, which matches the extra column counted in the grid size.
				if(i == 0 && isAnyRealCategoryPresentInCategoryList(katList)) {
					addLabelToAllLayouts(kat.getOpis());
				}
				String priceFieldCaption = null;
				// A caption is set only in the single-cell case with no real categories and a unit
				// code on the service. It uses the unit's description, or an empty string if that
				// is null, and stays null when the code is not among the loaded units.
				if(!isAnyRealCategoryPresentInCategoryList(katList) && !isAnyRealCategoryPresentInCategoryList(timekatList)
						&& StringUtils.isNotBlank(serviceCode.getEnota())) {
					Nnenote unit = getUnitByCode(serviceCode.getEnota());
					priceFieldCaption = Objects.nonNull(unit) ? StringUtils.emptyIfNull(unit.getOpis()) : null;
				}
				// Every cell gets a record to bind to. A loaded price matching the trimmed kat and
				// timekat is used if present; otherwise a new record is pre-filled with the
				// current price list, service and categories, and confirm sends it along with the
				// others.
				MNncenmar price = getPriceFromPriceListByKatAndTimekatOrCreateNewOneIfNotPresent(priceList, kat.getSifra(), timekatList.get(i).getSifra());
				priceListMap.put(id, price);
				createFieldCreatorForPriceAndAddInputComponentsById(id, price, priceFieldCaption);
				id++;
			}
		}
	}

	/**
	 * Loads prices for the proxy's location when the locations module is on and a location is
	 * known, otherwise without a location. Either way, plan net values are then derived before the
	 * grid shows them.
	 */
	private List<MNncenmar> getPriceList() {
    	List<MNncenmar> priceList;
    	if(getEjbProxy().getSettings().isMarinaLocationsModule(false) && getProxy().isLocationKnown()){
    		priceList = getEjbProxy().getCenik().getAllMNncenmarByServiceCodeListAndLocationForPriceList(priceListFilterData.getIdPricelist(),
    				Arrays.asList(priceListFilterData.getStoritev()), getProxy().getLocationId());
    	}else{
    		priceList = getEjbProxy().getCenik().getAllMNncenmarByServiceCodeListForPriceList(priceListFilterData.getIdPricelist(),
    				Arrays.asList(priceListFilterData.getStoritev()));
    	}
    	calculateTransientPriceListValues(priceList);
		return priceList;
	}
	
	/**
	 * Fills the plan net fields from the plan gross fields of every loaded record, so the plan net
	 * tabs have values before anything is edited.
	 */
	private void calculateTransientPriceListValues(List<MNncenmar> priceList) {
		MNnstomar serviceCode = getCurrentServiceCode();
		for(MNncenmar price : priceList) {
			calculatePlanNetForeignPriceFromPlanGrossForeignPrice(serviceCode, price);
			calculatePlanNetDomesticPriceFromPlanGrossDomesticPrice(serviceCode, price);
		}
	}

	/**
	 * If several records share the same category pair, the first one in list order wins.
	 */
	private MNncenmar getPriceFromPriceListByKatAndTimekatOrCreateNewOneIfNotPresent(List<MNncenmar> priceList, String kat, String timekat) {
		Optional<MNncenmar> priceOpt = priceList.stream()
				.filter(price -> StringUtils.areTrimmedStrEql(price.getKat(), kat))
				.filter(price -> StringUtils.areTrimmedStrEql(price.getTimekat(), timekat)).findFirst();
		return priceOpt.isPresent() ? priceOpt.get() : getNewPriceForServiceAndCategories(kat, timekat);
	}

	private MNncenmar getNewPriceForServiceAndCategories(String kat, String timekat) {
		MNncenmar price = new MNncenmar();
		price.setIdPricelist(priceListFilterData.getIdPricelist());
		price.setStoritev(priceListFilterData.getStoritev());
		price.setKat(kat);
		price.setTimekat(timekat);
		return price;
	}

	/**
	 * The view's field creator for the id is set up with the record before a text field with that
	 * id is added to each layout.
	 */
	private void createFieldCreatorForPriceAndAddInputComponentsById(Integer id, MNncenmar price, String caption) {
		view.createFieldCreatorForPrice(id, price);
		addTextFieldToAllLayoutsById(id, caption);
	}

	private void addTextFieldToAllLayoutsById(Integer id, String caption) {
		view.addTextFieldToGrossForeignLayoutById(id, caption);
		view.addTextFieldToNetForeignLayoutById(id, caption);
		view.addTextFieldToGrossDomesticLayoutById(id, caption);
		view.addTextFieldToNetDomesticLayoutById(id, caption);
		view.addTextFieldToPlanGrossForeignLayoutById(id, caption);
		view.addTextFieldToPlanNetForeignLayoutById(id, caption);
		view.addTextFieldToPlanGrossDomesticLayoutById(id, caption);
		view.addTextFieldToPlanNetDomesticLayoutById(id, caption);
	}

	/**
	 * Searches the loaded units by trimmed code; returns null when units are null or empty or
	 * nothing matches.
	 */
	private Nnenote getUnitByCode(String code) {
		if(Utils.isNullOrEmpty(units)) {
			return null;
		}
		return units.stream().filter(u -> StringUtils.areTrimmedStrEql(u.getSifra(), code)).findFirst().orElse(null);
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// A context click on a component opens the context options view.
		view.showContextClickOptionsView(new ContextClickData(false, true));
	}

	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		// Opens the act manager for the M_NNCENMAR table.
		view.showActManagerView(new VAct("M_NNCENMAR"));
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.ShowPriceListUpdateViewEvent event) {
		view.showPriceListUpdateView();
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.ShowPricesUpdateFormViewEvent event) {
		// Opens the price update form with a new, empty PriceListPlan.
		view.showPricesUpdateFormView(new PriceListPlan());
	}

	/**
	 * Dispatches on the property id, compared trimmed and upper-cased. A price list change reuses
	 * the service-change rebuild. All eight price properties take the same path, and the selected
	 * tab, not the property, decides which value is recalculated.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized){
			return;
		}
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "serviceFilter")){
			doActionOnServiceFilterFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "storitev")){
			doActionOnStoritevFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "idPricelist")){
			doActionOnStoritevFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "brutoTujaValuta")){
			doActionOnBrutoTujaValutaFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "netoTujaValuta")){
			doActionOnNetoTujaValutaFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "brutoDomacaValuta")){
			doActionOnBrutoDomacaValutaFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "netoDomacaValuta")){
			doActionOnNetoDomacaValutaFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "planTujaValuta")){
			doActionOnPlanTujaValutaFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "planNetoTujaValuta")){
			doActionOnPlanNetoTujaValutaFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "planDomacaValuta")){
			doActionOnPlanDomacaValutaFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "planNetoDomacaValuta")){
			doActionOnPlanNetoDomacaValutaFieldValueChange();
		}
	}

	/**
	 * Clears the service in the view, reloads the service codes for the new filter into the
	 * dropdown, then rebuilds the grid.
	 */
	private void doActionOnServiceFilterFieldValueChange() {
		view.setStoritevFieldValue(null);
		serviceCodeList = getMNnstomarList();
		view.updateServiceList(serviceCodeList);
		doActionOnStoritevFieldValueChange();
	}

	/**
	 * The button visibility is rechecked after the rebuild because the location count depends on
	 * the service code.
	 */
	private void doActionOnStoritevFieldValueChange() {
		replaceAllPriceComponentsForCurrentFilters();
		setButtonsVisibility();
	}

	private void doActionOnBrutoTujaValutaFieldValueChange() {
		notifyValueChangeAndRecalculateAndRefreshPrices();
	}

	private void doActionOnNetoTujaValutaFieldValueChange() {
		notifyValueChangeAndRecalculateAndRefreshPrices();
	}

	private void doActionOnBrutoDomacaValutaFieldValueChange() {
		notifyValueChangeAndRecalculateAndRefreshPrices();
	}

	private void doActionOnNetoDomacaValutaFieldValueChange() {
		notifyValueChangeAndRecalculateAndRefreshPrices();
	}

	private void doActionOnPlanTujaValutaFieldValueChange() {
		notifyValueChangeAndRecalculateAndRefreshPrices();
	}

	private void doActionOnPlanNetoTujaValutaFieldValueChange() {
		notifyValueChangeAndRecalculateAndRefreshPrices();
	}

	private void doActionOnPlanDomacaValutaFieldValueChange() {
		notifyValueChangeAndRecalculateAndRefreshPrices();
	}

	private void doActionOnPlanNetoDomacaValutaFieldValueChange() {
		notifyValueChangeAndRecalculateAndRefreshPrices();
	}

	/**
	 * Marks the screen dirty, recalculates and redisplays every cell, then locks the selection
	 * fields and enables confirm.
	 */
	private void notifyValueChangeAndRecalculateAndRefreshPrices() {
		anyPriceValueChanged = true;
		recalculateAndRefreshAllPrices();
		setFieldsEnabledOrDisabled();
	}

	private void recalculateAndRefreshAllPrices() {
		recalculateAllPrices();
		refreshAllPrices();
	}
	
	/**
	 * Recalculates every cell, not only the edited one, and does nothing when the current service
	 * code is missing from the cached list.
	 */
	private void recalculateAllPrices() {
		MNnstomar currentServiceCode = getCurrentServiceCode();
		if(Objects.isNull(currentServiceCode)) {
			return;
		}
		priceListMap.forEach((id, price) -> recalculatePrice(currentServiceCode, price));
	}
	
	/**
	 * Finds the selected service in the cached serviceCodeList by trimmed code, or returns null
	 * when it is absent.
	 */
	private MNnstomar getCurrentServiceCode() {
		Optional<MNnstomar> serviceCodeOpt = 
				serviceCodeList.stream()
				.filter(sc -> StringUtils.areTrimmedStrEql(sc.getSifra(), priceListFilterData.getStoritev()))
				.findFirst();
		return serviceCodeOpt.isPresent() ? serviceCodeOpt.get() : null;
	}
	
	/**
	 * The selected tab chooses the source value. Example: on the gross domestic tab, each record's
	 * net domestic value is recomputed from its gross domestic value. A tab id matching none of
	 * the eight leaves the record unchanged.
	 */
	private void recalculatePrice(MNnstomar serviceCode, MNncenmar price) {
		String selectedTabId = view.getSelectedTabId();
		if(StringUtils.areTrimmedStrEql(selectedTabId, GROSS_FOREIGN_PRICE_TAB_ID)) {
			calculateNetForeignPriceFromGrossForeignPrice(serviceCode, price);
		}else if(StringUtils.areTrimmedStrEql(selectedTabId, NET_FOREIGN_PRICE_TAB_ID)) {
			calculateGrossForeignPriceFromNetForeignPrice(serviceCode, price);
		}else if(StringUtils.areTrimmedStrEql(selectedTabId, GROSS_DOMESTIC_PRICE_TAB_ID)) {
			calculateNetDomesticPriceFromGrossDomesticPrice(serviceCode, price);
		}else if(StringUtils.areTrimmedStrEql(selectedTabId, NET_DOMESTIC_PRICE_TAB_ID)) {
			calculateGrossDomesticPriceFromNetDomesticPrice(serviceCode, price);
		}else if(StringUtils.areTrimmedStrEql(selectedTabId, PLAN_GROSS_FOREIGN_PRICE_TAB_ID)) {
			calculatePlanNetForeignPriceFromPlanGrossForeignPrice(serviceCode, price);
		}else if(StringUtils.areTrimmedStrEql(selectedTabId, PLAN_NET_FOREIGN_PRICE_TAB_ID)) {
			calculatePlanGrossForeignPriceFromPlanNetForeignPrice(serviceCode, price);
		}else if(StringUtils.areTrimmedStrEql(selectedTabId, PLAN_GROSS_DOMESTIC_PRICE_TAB_ID)) {
			calculatePlanNetDomesticPriceFromPlanGrossDomesticPrice(serviceCode, price);
		}else if(StringUtils.areTrimmedStrEql(selectedTabId, PLAN_NET_DOMESTIC_PRICE_TAB_ID)) {
			calculatePlanGrossDomesticPriceFromPlanNetDomesticPrice(serviceCode, price);
		}
	}
	
	/**
	 * Derives net from gross using the service's tax data; a null gross gives a null net, and only
	 * a non-null result is rounded to the foreign currency.
	 */
	private void calculateNetForeignPriceFromGrossForeignPrice(MNnstomar serviceCode, MNncenmar price) {
		BigDecimal netoTujaValuta = 
				Objects.nonNull(price.getBrutoTujaValuta()) ?
				CommonUtils.getNetPriceFromGrossPriceAndMNnstomar(price.getBrutoTujaValuta(), serviceCode) : null;
		if(Objects.nonNull(netoTujaValuta)) {
			netoTujaValuta = getEjbProxy().getCurrency().roundAmountForCurrency(foreignCurrency, netoTujaValuta);
		}
		price.setNetoTujaValuta(netoTujaValuta);
	}
	
	/**
	 * Derives gross from net using the service's davek, then rounds the result to the foreign
	 * currency; a null net yields a null before rounding.
	 */
	private void calculateGrossForeignPriceFromNetForeignPrice(MNnstomar serviceCode, MNncenmar price) {
		BigDecimal brutoTujaValuta = 
				Objects.nonNull(price.getNetoTujaValuta()) ?
				CommonUtils.getGrossPriceFromNetPrice(price.getNetoTujaValuta(), serviceCode.getDavek()) : null;
		price.setBrutoTujaValuta(getEjbProxy().getCurrency().roundAmountForCurrency(foreignCurrency, brutoTujaValuta));
	}
	
	/**
	 * Domestic current values are derived without rounding here, unlike the foreign and plan
	 * values.
	 */
	private void calculateNetDomesticPriceFromGrossDomesticPrice(MNnstomar serviceCode, MNncenmar price) {
		BigDecimal netoDomacaValuta = 
				Objects.nonNull(price.getBrutoDomacaValuta()) ?
				CommonUtils.getNetPriceFromGrossPriceAndMNnstomar(price.getBrutoDomacaValuta(), serviceCode) : null;
		price.setNetoDomacaValuta(netoDomacaValuta);
	}
	
	/**
	 * Gross domestic comes from net domestic and the service's davek; a null net leaves gross
	 * null.
	 */
	private void calculateGrossDomesticPriceFromNetDomesticPrice(MNnstomar serviceCode, MNncenmar price) {
		BigDecimal brutoDomacaValuta = 
				Objects.nonNull(price.getNetoDomacaValuta()) ?
				CommonUtils.getGrossPriceFromNetPrice(price.getNetoDomacaValuta(), serviceCode.getDavek()) : null;
		price.setBrutoDomacaValuta(brutoDomacaValuta);
	}
	
	/**
	 * The plan gross foreign value gives the plan net foreign value, rounded to the foreign
	 * currency; this also runs for every record on load.
	 */
	private void calculatePlanNetForeignPriceFromPlanGrossForeignPrice(MNnstomar serviceCode, MNncenmar price) {
		BigDecimal planNetoTujaValuta = 
				Objects.nonNull(price.getPlanTujaValuta()) ?
				CommonUtils.getNetPriceFromGrossPriceAndMNnstomar(price.getPlanTujaValuta(), serviceCode) : null;
		price.setPlanNetoTujaValuta(getEjbProxy().getCurrency().roundAmountForCurrency(foreignCurrency, planNetoTujaValuta));
	}
	
	/**
	 * Plan gross foreign is derived from plan net foreign and davek, then rounded to the foreign
	 * currency.
	 */
	private void calculatePlanGrossForeignPriceFromPlanNetForeignPrice(MNnstomar serviceCode, MNncenmar price) {
		BigDecimal planBrutoTujaValuta = 
				Objects.nonNull(price.getPlanNetoTujaValuta()) ?
				CommonUtils.getGrossPriceFromNetPrice(price.getPlanNetoTujaValuta(), serviceCode.getDavek()) : null;
		price.setPlanTujaValuta(getEjbProxy().getCurrency().roundAmountForCurrency(foreignCurrency, planBrutoTujaValuta));
	}
	
	/**
	 * The plan gross domestic value gives the plan net domestic value, rounded to the home
	 * currency; this also runs for every record on load.
	 */
	private void calculatePlanNetDomesticPriceFromPlanGrossDomesticPrice(MNnstomar serviceCode, MNncenmar price) {
		BigDecimal planNetoDomacaValuta = 
				Objects.nonNull(price.getPlanDomacaValuta()) ?
					CommonUtils.getNetPriceFromGrossPriceAndMNnstomar(price.getPlanDomacaValuta(), serviceCode) : null;
		price.setPlanNetoDomacaValuta(getEjbProxy().getCurrency().roundAmountForCurrency(homeCurrency, planNetoDomacaValuta));
	}
	
	/**
	 * Plan gross domestic is derived from plan net domestic and davek, then rounded to the home
	 * currency.
	 */
	private void calculatePlanGrossDomesticPriceFromPlanNetDomesticPrice(MNnstomar serviceCode, MNncenmar price) {
		BigDecimal planBrutoDomacaValuta = 
				Objects.nonNull(price.getPlanNetoDomacaValuta()) ?
					CommonUtils.getGrossPriceFromNetPrice(price.getPlanNetoDomacaValuta(), serviceCode.getDavek()) : null;
		price.setPlanDomacaValuta(getEjbProxy().getCurrency().roundAmountForCurrency(homeCurrency, planBrutoDomacaValuta));
	}
	
	/**
	 * Pushes each record back to its fields by id, so the derived values appear in the other tabs.
	 */
	private void refreshAllPrices() {
		priceListMap.forEach((id, price) -> view.setPriceFieldFormDataSourceById(id, price));
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.CopyPricesToOtherLocationsEvent event) {
    	// Opens the location picker with the same filter that decides whether the copy button is
    	// visible.
    	view.showLocationSelectionTableView(getLocationFilterDataForLocationSelection());
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.SelectedLocationsEvent event) {
		// Copies the current price list's prices for the current service to the locations chosen
		// in the picker.
		getEjbProxy().getCenik().copyPricesForServiceToOtherLocations(getMarinaProxy(), priceListFilterData.getIdPricelist(),
				priceListFilterData.getStoritev(), event.getLocations());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.CopyPricesToOtherPriceListsEvent event) {
		// Opens the price list picker, limited to active price lists other than the current one.
		view.showPriceListSelectionTableView(getMPriceListFilterDataForLocationSelection());
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.SelectedPriceListsEvent event) {
		// Copies the current service's prices from the current price list to the chosen price
		// lists.
		getEjbProxy().getCenik().copyPricesForServiceToOtherPriceLists(getMarinaProxy(), priceListFilterData.getIdPricelist(),
				priceListFilterData.getStoritev(), event.getMPriceLists());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}
	
	/**
	 * Saves every cell record, clears the dirty flag, and rebuilds the grid from reloaded data so
	 * new records are replaced by their loaded versions. It then unlocks the selection fields.
	 */
	private void doActionOnConfirm() {
		insertOrUpdatePriceList();
		anyPriceValueChanged = false;
		replaceAllPriceComponentsForCurrentFilters();
		setFieldsEnabledOrDisabled();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	private void insertOrUpdatePriceList() {
		// Sends every cell's record, edited or not, in one backend call.
		List<MNncenmar> priceList = priceListMap.values().stream().collect(Collectors.toList());
		getEjbProxy().getCenik().insertOrUpdatePriceList(getMarinaProxy(), priceList);
	}
	
	@Subscribe
	public void handleEvent(MPriceListEvents.ShowMPriceListManagerViewEvent event) {
		view.showMPriceListManagerView();
	}
	
	@Subscribe
	public void handleEvent(MPriceListEvents.MPriceListWriteToDBSuccessEvent event) {
		// Reloads the active price lists after a write so the price list dropdown shows the
		// change.
		activePriceLists = getProxy().getEjbProxy().getCenik().getAllActivePriceLists();
		view.updateIdPricelistField(activePriceLists);
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeEvents.RefreshBerthIncomeSchedulerEvent event) {
		// Writes the value "0" to the BERTH_INCOME_CALCULATE_ALL_DAYS setting in a new
		// transaction, then reports completion.
		getEjbProxy().getSettings().setMarinaMarinaSettingInNewTransaction(getMarinaProxy(), 
				SNastavitveNaziv.BERTH_INCOME_CALCULATE_ALL_DAYS, "0");
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeEvents.RefreshBerthIncomeNowEvent event) {
		// Runs the full berth income refresh immediately instead of changing a setting.
		getEjbProxy().getStatisticsCallerScheduler().runBerthIncomeRefreshAll();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

}
