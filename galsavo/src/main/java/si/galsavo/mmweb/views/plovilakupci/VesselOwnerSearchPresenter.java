/*
 * Drives the vessel and owner search screen around a single VKupciPlovila filter object. It fills
 * defaults into that object, passes the same object to the view and to the table presenter, and
 * then reruns the table query whenever the user searches or switches tabs. The constructor runs
 * init with viewInitialized false, so tab events fired while the view is being built are ignored,
 * and the location default is applied only at that time. Changing the location or area fields
 * clears the dependent dock choice lists and reloads them from the filter.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnmodel;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.enums.NntipcorrType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class VesselOwnerSearchPresenter extends BasePresenter {

	/**
	 * Tab ids are compared with StringUtils.areTrimmedStrEql against the id carried by
	 * TabSelectionChangedEvent.
	 */
	public static final String ALL_BOATS_AND_OWNERS_TAB_ID = "ALL_BOATS_AND_OWNERS_TAB_ID";
	public static final String TRANSIT_BOATS_TAB_ID = "TRANSIT_BOATS_TAB_ID";
	public static final String USER_LOG_TAB_ID = "USER_LOG_TAB_ID";

	private VesselOwnerSearchView view;
	private VesselOwnerTablePresenter vesselOwnerTablePresenter;

	/**
	 * The same filter object is held by the table presenter, so any change made here alters the
	 * next table query.
	 */
	private VKupciPlovila kupciPlovilaFilterData;

	/**
	 * Stays false for the whole of init. That blocks the tab handler and lets
	 * setFilterDataValuesForTransitBoatsInMarina default the temporary location only once.
	 */
	private boolean viewInitialized;
	private String currentTabId;

	public VesselOwnerSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselOwnerSearchView view, VKupciPlovila kupciPlovilaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciPlovilaFilterData = kupciPlovilaFilterData;
		// This is the starting tab; setDefaultFilterValues may replace it with
		// TRANSIT_BOATS_TAB_ID before the view is built.
		this.currentTabId = ALL_BOATS_AND_OWNERS_TAB_ID;
		this.viewInitialized = false;
		// viewInitialized is flipped only after init returns, because init selects a tab in
		// doAfterViewShow and that handler must not search yet.
		init();
		this.viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SEARCH_NS"));
		// Defaults must be in place before view.init receives the filter and before
		// getDataSourceMap reads idLocationTemp to filter the dock list.
		setDefaultFilterValues();
		view.init(kupciPlovilaFilterData, getDataSourceMap());
		addOwnerVesselTableAndPerformSearch();
		doAfterViewShow();
	}

	/**
	 * Only null fields get defaults, so values the caller already put on the filter survive. The
	 * active-boat and active-owner flags are stored as strings converted from boolean settings.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(kupciPlovilaFilterData.getPartialSearch())) {
			kupciPlovilaFilterData.setPartialSearch(getEjbProxy().getSettings().isDefaultPartialSearch(false));
		}
		if(Objects.isNull(kupciPlovilaFilterData.getCoownerSearch())) {
			kupciPlovilaFilterData.setCoownerSearch(getEjbProxy().getSettings().isDefaultCoownerSearch(false));
		}
		if(Objects.isNull(kupciPlovilaFilterData.getPlovilaAct())) {
			kupciPlovilaFilterData.setPlovilaAct(StringUtils.getStringFromBoolean(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_ACTIVE_BOATS_SEARCH)));
		}
		if(Objects.isNull(kupciPlovilaFilterData.getKupciAct())) {
			kupciPlovilaFilterData.setKupciAct(StringUtils.getStringFromBoolean(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_ACTIVE_OWNERS_SEARCH)));
		}

		// When this runs, viewInitialized is still false, so the transit setup here also copies
		// the user's current location into idLocationTemp if the locations module is on.
		if (shouldShowTransitBoatsInMarina()) {
			this.currentTabId = TRANSIT_BOATS_TAB_ID;
			setFilterDataValuesForTransitBoatsInMarina();
		}
	}

	/**
	 * Returns true only on the PC version with the setting enabled, so the mobile version never
	 * opens on the transit tab.
	 */
	private boolean shouldShowTransitBoatsInMarina() {
		if (getProxy().isPcVersion() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_TRANSIT_BOATS_IN_MARINA_ON_MAIN_SEARCH)) {
			return true;
		} else {
			return false;
		}
	}

	private void setFilterDataValuesForTransitBoatsInMarina() {
		kupciPlovilaFilterData.setBoatInMarina(true);
		kupciPlovilaFilterData.setTransitBoat(true);

		// Later tab switches skip this branch; from then on setTemporaryLocationFilterData pushes
		// the current location through the view instead.
		if (!viewInitialized && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			kupciPlovilaFilterData.setIdLocationTemp(getProxy().getLocationId());
		}
	}

	/**
	 * Only the two flags are reset, so a temporary location chosen for transit boats stays in the
	 * filter.
	 */
	private void unsetFilterDataValuesForTransitBoatsInMarina() {
		kupciPlovilaFilterData.setBoatInMarina(false);
		kupciPlovilaFilterData.setTransitBoat(false);
	}

	/**
	 * Builds the combo-box choice lists, keyed by filter property name. The country, area-object
	 * and location lists are each shared by two fields. The location list is empty when the
	 * locations module is off.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("plovilaModel", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nnmodel.class, true), Nnmodel.class));
		dataSourceMap.put("plovilaNtip", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nntip.class, true), Nntip.class));

		List<Nndrzave> nndrzaveList = getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, false);
		dataSourceMap.put("plovilaNzastava", new ListDataSource<>(nndrzaveList, Nndrzave.class));
		dataSourceMap.put("kupciNdrzava", new ListDataSource<>(nndrzaveList, Nndrzave.class));

		// Both dock lists are narrowed by the location and area already set on the filter at this
		// point.
		dataSourceMap.put("trenutnaKategorija", new ListDataSource<>(getDocksTrenutni(), Nnpomol.class));
		dataSourceMap.put("pogodbenaKategorija", new ListDataSource<>(getDocksPogodbeni(), Nnpomol.class));

		List<Nnobjekt> nnobjektList = getProxy().getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(Nnobjekt.class, "active", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("trenutniObjektPriveza", new ListDataSource<>(nnobjektList, Nnobjekt.class));
		dataSourceMap.put("pogodbeniObjektPriveza", new ListDataSource<>(nnobjektList, Nnobjekt.class));

		dataSourceMap.put("kupciVrsta", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis"), Nnvrskup.class));
		dataSourceMap.put("kupciManager", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user"), Nuser.class));

		List<Nnlocation> nnlocationList = getEjbProxy().getSettings().isMarinaLocationsModule(false) ?
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()) : Collections.emptyList();
		dataSourceMap.put("idLocationTemp", new ListDataSource<>(nnlocationList, Nnlocation.class));
		dataSourceMap.put("idLocationContract", new ListDataSource<>(nnlocationList, Nnlocation.class));

		return dataSourceMap;
	}

	/**
	 * Builds a dock filter from the temporary location and area, then queries with -1 for both
	 * paging arguments, the same pair getAllResultList uses.
	 */
	private List<Nnpomol> getDocksTrenutni() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(kupciPlovilaFilterData.getIdLocationTemp());
		nnpomolFilterData.setAreaCode(kupciPlovilaFilterData.getTrenutniObjektPriveza());

		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
	}

	/**
	 * Same as getDocksTrenutni, but reads the contract location and contract area instead.
	 */
	private List<Nnpomol> getDocksPogodbeni() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(kupciPlovilaFilterData.getIdLocationContract());
		nnpomolFilterData.setAreaCode(kupciPlovilaFilterData.getPogodbeniObjektPriveza());

		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
	}

	private void addOwnerVesselTableAndPerformSearch() {
		vesselOwnerTablePresenter = view.addVesselOwnerTable(getProxy(), kupciPlovilaFilterData);
		// The PC version always searches on open; the mobile version searches only if some filter
		// value is present.
		if(getProxy().isPcVersion() || kupciPlovilaFilterData.isAnyFilterPresentForOwnerVesselSearch()) {
			vesselOwnerTablePresenter.goToFirstPageAndSearch();
		}
		// On mobile, the results are revealed only when that initial search actually returned
		// rows.
		if(getProxy().isMobileVersion() && kupciPlovilaFilterData.isAnyFilterPresentForOwnerVesselSearch() &&
				Utils.isNotNullOrEmpty(vesselOwnerTablePresenter.getLastResultList())) {
			view.showResultsOnSearch();
		}
	}

	private void doAfterViewShow() {
		view.setViewHeight(507);
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();

		// This runs inside init, so the TabSelectionChangedEvent raised by selecting a tab reaches
		// a handler that returns early.
		if (shouldShowTransitBoatsInMarina()) {
			view.selectTransitBoatsTab();
		} else {
			view.selectAllBoatsAndOwnersTab();
		}

		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false)) {
			view.focusYachtClubIdField();
		}
	}

	private void setFieldsEnabledOrDisabled() {
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			setFieldsEnabledOrDisabledForLocations();
		}
	}

	private void setFieldsEnabledOrDisabledForLocations() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		// On the transit tab the temporary location is locked, because each search there resets it
		// to the user's current location.
		view.setTempLocationFieldEnabled(hasRightSwitchLocation && !isCurrentTabForTransitBoats());
		view.setContractLocationFieldEnabled(hasRightSwitchLocation);
	}

	public boolean isCurrentTabForTransitBoats() {
		return StringUtils.areTrimmedStrEql(currentTabId, TRANSIT_BOATS_TAB_ID);
	}

	private void setFieldsVisibility() {
		boolean isMarinaLocationsModule = getEjbProxy().getSettings().isMarinaLocationsModule(false);
		view.setTempLocationFieldVisible(isMarinaLocationsModule);
		view.setContractLocationFieldVisible(isMarinaLocationsModule);
	}

	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		if (!viewInitialized) {
			return;
		}

		// Any other tab id, such as USER_LOG_TAB_ID, only updates currentTabId and leaves the
		// transit flags unchanged before the search reruns.
		currentTabId = event.getId();
		if (StringUtils.areTrimmedStrEql(event.getId(), ALL_BOATS_AND_OWNERS_TAB_ID)) {
			unsetFilterDataValuesForTransitBoatsInMarina();
		} else if (StringUtils.areTrimmedStrEql(event.getId(), TRANSIT_BOATS_TAB_ID)) {
			setFilterDataValuesForTransitBoatsInMarina();
		}
		setFieldsEnabledOrDisabled();
		setCalculatedFilterDataAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		setCalculatedFilterDataAndSearch();
		// Must follow the search so that getLastResultList reflects the new filter.
		checkForOneResultAndReturnEventToParentIfNeeded();
	}

	/**
	 * Correspondence and location data are derived first, so the query sent by
	 * goToFirstPageAndSearch already includes them.
	 */
	private void setCalculatedFilterDataAndSearch() {
		setKupciCorrespondenceFilterData();
		setTemporaryLocationFilterData();

		vesselOwnerTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	private void setKupciCorrespondenceFilterData() {
		if (StringUtils.isBlank(kupciPlovilaFilterData.getKupciEmail()) &&
				StringUtils.isBlank(kupciPlovilaFilterData.getTelephone())) {
			kupciPlovilaFilterData.setKupciCorrespondenceFilterData(null);
		} else {
			kupciPlovilaFilterData.setKupciCorrespondenceFilterData(getKupciCorrespondenceFilterDataForEmailAndTelephone());
		}
	}

	private VKupciCorrespondence getKupciCorrespondenceFilterDataForEmailAndTelephone() {
		VKupciCorrespondence kupciCorrespondenceFilterData = new VKupciCorrespondence();
		// Only correspondence entries whose akt value is YES are matched.
		kupciCorrespondenceFilterData.setAkt(YesNoKey.YES.engVal());

		// Email wins over telephone. Given email "a@b" and phone "123", the list holds only the
		// EMAIL_ADDRESS code and naslov is "a@b"; the phone is used only when the email is blank.
		if (!StringUtils.isBlank(kupciPlovilaFilterData.getKupciEmail())) {
			kupciCorrespondenceFilterData.setTipCorrList(Arrays.asList(NntipcorrType.EMAIL_ADDRESS.getCode()));
			kupciCorrespondenceFilterData.setNaslov(kupciPlovilaFilterData.getKupciEmail());
		} else if (!StringUtils.isBlank(kupciPlovilaFilterData.getTelephone())) {
			kupciCorrespondenceFilterData.setTipCorrList(NntipcorrType.getTelephoneTypeCodes());
			kupciCorrespondenceFilterData.setNaslov(kupciPlovilaFilterData.getTelephone());
		}

		return kupciCorrespondenceFilterData;
	}

	private void setTemporaryLocationFilterData() {
		if (isCurrentTabForTransitBoats() && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			// This writes the user's current location into the view field rather than onto the
			// filter object directly.
			view.setTempLocationFieldValue(getProxy().getLocationId());
		}
	}

	/**
	 * A single result is posted on the global bus as a TableLeftClickEvent, as if that row had
	 * been clicked; zero or several results post nothing.
	 */
	private void checkForOneResultAndReturnEventToParentIfNeeded() {
		if (!Utils.isNullOrEmpty(vesselOwnerTablePresenter.getLastResultList())) {
			if(vesselOwnerTablePresenter.getLastResultList().size() == 1) {
				getGlobalEventBus().post(new TableLeftClickEvent(null, VKupciPlovila.class, vesselOwnerTablePresenter.getLastResultList().get(0), null, null, null, null, false));
			}
		}
	}

	/**
	 * Clears the form fields in the view only; it does not reset the tab or transit flags and does
	 * not run a search.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.setPlovilaImeFieldValue(null);
		view.setPlovilaRegistrskaNFieldValue(null);
		view.setPlovilaModelFieldValue(null);
		view.setPlovilaNtipFieldValue(null);
		view.setPlovilaNZastavaFieldValue(null);

		view.setTempLocationFieldValue(null);
		view.setTrenutnaKategorijaFieldValue(null);
		view.setTrenutniObjektPrivezaFieldValue(null);
		view.setTrenutnaNPrivezaFieldValue(null);
		view.setTrenutnoDoFieldValue(null);

		view.setContractLocationFieldValue(null);
		view.setPogodbenaKategorijaFieldValue(null);
		view.setPogodbeniObjektPrivezaFieldValue(null);
		view.setPogodbenaNPrivezaFieldValue(null);
		view.setPogodbaDoFieldValue(null);

		view.setKupciPriimekFieldValue(null);
		view.setKupciImeFieldValue(null);
		view.setKupciNdrzavaFieldValue(null);
		view.setKupciManagerFieldValue(null);
		view.setKupciVrstaFieldValue(null);
		view.setKupciEmailFieldValue(null);
		view.setTelephoneFieldValue(null);
		view.setKupciVehicleRegistrationNumFieldValue(null);
		view.setKupciDavcnaStevilkaFieldValue(null);

		view.setYachtClubIdFieldValue(null);

		view.setKupciIntCodeFieldValue(null);
		view.setKupciNDokumentaFieldValue(null);
		view.setGeneralSearchFieldValue(null);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only the four location and area property ids trigger work; changes to any other field
		// are ignored here.
		if(event.getPropertyID().equals("idLocationTemp")) {
			doActionOnTempLocationChange();
		}else if(event.getPropertyID().equals("idLocationContract")) {
			doActionOnPogodbeniLocationChange();
		}else if(event.getPropertyID().equals("trenutniObjektPriveza")) {
			doActionOnTempObjektChange();
		}else if(event.getPropertyID().equals("pogodbeniObjektPriveza")) {
			doActionOnPogodbeniObjektChange();
		}
	}

	private void doActionOnTempLocationChange() {
		updateTempDocks();
	}

	/**
	 * The selected dock is cleared before the list is reloaded, so a dock from the previous
	 * location or area cannot stay selected. The new list is built from the location and area
	 * currently on the filter.
	 */
	private void updateTempDocks() {
		view.setTrenutnaKategorijaFieldValue(null);
		view.updateTrenutnaKategorijaList(getDocksTrenutni());
	}

	private void doActionOnTempObjektChange() {
		updateTempDocks();
	}

	private void doActionOnPogodbeniLocationChange() {
		updatePogodbeniDocks();
	}

	/**
	 * Same sequence as updateTempDocks, applied to the contract dock field.
	 */
	private void updatePogodbeniDocks() {
		view.setPogodbenaKategorijaFieldValue(null);
		view.updatePogodbenaKategorijaList(getDocksPogodbeni());
	}

	private void doActionOnPogodbeniObjektChange() {
		updatePogodbeniDocks();
	}

	public VesselOwnerTablePresenter getVesselOwnerTablePresenter() {
		return vesselOwnerTablePresenter;
	}

	public VKupciPlovila getKupciPlovilaFilterData() {
		return kupciPlovilaFilterData;
	}

}
