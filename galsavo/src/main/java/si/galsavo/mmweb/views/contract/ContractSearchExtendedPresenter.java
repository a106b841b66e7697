/*
 * Drives an extended contract search form. On construction it writes defaults into the shared
 * VPogodbe filter and builds a map of option lists keyed by field property id. It hands both to
 * the view, sets which fields are enabled and visible, then adds the contract table with the same
 * filter object and runs the first search. After that it reacts to event bus events: search reruns
 * the table from the first page, clear empties the form, and changes to the location or sample
 * service code reload the dropdowns that depend on them.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnstatpog;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.enums.ComparisonType;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ContractSearchExtendedPresenter extends BasePresenter {

	private ContractSearchExtendedView view;
	private ContractTablePresenter contractTablePresenter;
	
	/**
	 * Filter object passed to both the view and the contract table, so the defaults written in
	 * setDefaultFieldValues are what the first search runs with; also exposed through
	 * getPogodbeFilterData.
	 */
	private VPogodbe pogodbeFilterData;
	/**
	 * Last list loaded by getSampleServiceCodeList; getSampleTimeCategoryList searches it for the
	 * chosen code, so it must be refreshed before that method runs.
	 */
	private List<MNnstomar> sampleServiceCodeList;
	
	/**
	 * False while init runs, so field change events fired while the view is being filled do not
	 * clear or reload dependent fields.
	 */
	private boolean viewInitialized;
	
	public ContractSearchExtendedPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ContractSearchExtendedView view, VPogodbe pogodbeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.pogodbeFilterData = pogodbeFilterData;
		this.viewInitialized = false;
		 
		init();
		this.viewInitialized = true;
	}

	/**
	 * Order matters: defaults go in before view.init so the fields show them, and before
	 * getDataSourceMap because the service code and dock lists are filtered by the location id set
	 * there; the table is added last and searched at once.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CONTRACT_NP"));		
		
		setDefaultFieldValues();
		view.init(pogodbeFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		
		contractTablePresenter = view.addContractTable(getProxy(), pogodbeFilterData);
		contractTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFieldValues() {
		// Outside search mode, with no exclusions given, cancelled and cancellation contracts are
		// hidden by default; a list supplied by the caller is kept as is.
		if(!pogodbeFilterData.isSearch() && Utils.isNullOrEmpty(pogodbeFilterData.getStatusExcludeList())) {
			pogodbeFilterData.setStatusExcludeList(
					Arrays.asList(NnstatpogType.CANCELLED.getCode(), NnstatpogType.CANCELLATION.getCode()));
		}
		// Location is preset to the proxy's location only when none was given and the locations
		// module is on.
		if(Objects.isNull(pogodbeFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			pogodbeFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.nonNull(pogodbeFilterData.getIdPrivez())) {
			//to show nnpriveza in field from id
			Nnprivez privez = getProxy().getEjbProxy().getUtils().findEntity(Nnprivez.class, pogodbeFilterData.getIdPrivez());
			// If no entity is found for the id, nnprivezPrivez is left unchanged.
			if(Objects.nonNull(privez)) {
				pogodbeFilterData.setNnprivezPrivez(privez.getNPriveza());
			}
		}
		// Search mode always forces the status to OPEN, replacing any status passed in.
		if(pogodbeFilterData.isSearch()) {
			pogodbeFilterData.setStatus(NnstatpogType.OPEN.getCode());
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		
		// Time category and price comparison stay disabled until a non-blank sample service code
		// is chosen; this runs again after every field change.
		view.setFieldEnabledById("sampleTimeCategory", 
				StringUtils.isNotBlank(pogodbeFilterData.getSampleServiceCode()));
		view.setFieldEnabledById("samplePriceComparison", StringUtils.isNotBlank(pogodbeFilterData.getSampleServiceCode()));		
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", 
				getEjbProxy().getSettings().isMarinaLocationsModule(false));
		
		// The same loyalty setting also decides, in getDataSourceMap, whether the loyalty dropdown
		// gets any options.
		boolean loyaltyEnabled = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.LOYALTY);		
		view.setKupciLoyaltyFieldVisible(loyaltyEnabled);
		view.setFieldVisibleById("kupciLoyaltyCode", loyaltyEnabled);
	}
	
	/**
	 * Keys are form field property ids; dataSourceList is reused for each lookup, and the
	 * unchecked casts assume each lookup returns the entity type named beside it.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		List<?> dataSourceList = null;
		
		// Status options are limited to these five codes, looked up by "sifra" and sorted by
		// "opis".
		dataSourceList = getProxy().getEjbProxy().getSifranti().getAllEntriesByCodeValues(Nnstatpog.class, "sifra",
				Arrays.asList(NnstatpogType.OPEN.getCode(), NnstatpogType.EXPIRED.getCode(), 
						NnstatpogType.CANCELLED.getCode(), NnstatpogType.QUOTE.getCode(), NnstatpogType.EXPIRED_QUOTE.getCode()),
				"opis", true);		
		dataSourceMap.put("status", new ListDataSource<>((List<Nnstatpog>)dataSourceList, Nnstatpog.class));
		
		dataSourceMap.put("tipPogodbe", new ListDataSource<>(MPogodbe.ContractType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		
		dataSourceList = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnvrskup.class, true);
		dataSourceMap.put("kupciVrsta", new ListDataSource<>((List<Nnvrskup>)dataSourceList, Nnvrskup.class));
		dataSourceList = getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis");
		dataSourceMap.put("kupciKodaJezika", new ListDataSource<>((List<PrevodJeziki>)dataSourceList, PrevodJeziki.class));
		
		// With loyalty off the field gets an empty list rather than null.
		dataSourceList = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.LOYALTY) ?
				getEjbProxy().getLoyalty().getAllActiveOwnerLoyaltyTypes(getMarinaProxy().getLocationId()) : Collections.emptyList();		
		dataSourceMap.put("kupciLoyaltyCode", new ListDataSource<>((List<Nnvrskup>)dataSourceList, Nnvrskup.class));
		
		// Must stay before the time category entry: getSampleServiceCodeList fills
		// sampleServiceCodeList, which getSampleTimeCategoryList reads.
		dataSourceMap.put("sampleServiceCode", new ListDataSource<>(getSampleServiceCodeList(), MNnstomar.class));
		dataSourceMap.put("sampleTimeCategory", new ListDataSource<>(getSampleTimeCategoryList(), MNnkateg.class));
		dataSourceMap.put("samplePriceComparison", new ListDataSource<>(getSamplePriceComparsionList(), NameValueData.class));
		
		dataSourceMap.put("nnprivezKategorija", new ListDataSource<>(getDockList(), Nnpomol.class));
		
		dataSourceList = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, "opis", true);
		dataSourceMap.put("nnprivezObjekt", new ListDataSource<>((List<Nnobjekt>)dataSourceList, Nnobjekt.class));
		
		// Only locations active for the current user are offered.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		
		dataSourceMap.put("extended", new ListDataSource<>(CommonUtils.getYesNoNameValueDataList(getMarinaProxy()), NameValueData.class));
		
		return dataSourceMap;
	}
	
	/**
	 * Loads active codes flagged CONTRACT_EXTENSION; with locations, it keeps those for the
	 * filter's location and allows entries without one. The result is also cached in
	 * sampleServiceCodeList.
	 */
	private List<MNnstomar> getSampleServiceCodeList() {
		MNnstomar mNnstomarFilterData = new MNnstomar();
		mNnstomarFilterData.setSettings(MNnstomar.SettingsFlag.CONTRACT_EXTENSION.getCode());
		mNnstomarFilterData.setAkt(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			mNnstomarFilterData.setNnlocationId(pogodbeFilterData.getNnlocationId());
			mNnstomarFilterData.setLocationCanBeEmpty(true);
		}
		sampleServiceCodeList = getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), mNnstomarFilterData);		
		return sampleServiceCodeList;
	}
	
	private List<MNnkateg> getSampleTimeCategoryList() {
		// Returns an empty list when no code is chosen, the cached list is empty or null, or no
		// cached entry matches the chosen code through areTrimmedStrEql.
		if(StringUtils.isNotBlank(pogodbeFilterData.getSampleServiceCode()) 
				&& Utils.isNotNullOrEmpty(sampleServiceCodeList)) {
			MNnstomar sampleServiceCode = 
					sampleServiceCodeList.stream().filter(s -> StringUtils.areTrimmedStrEql(pogodbeFilterData.getSampleServiceCode(), s.getSifra()))
							.findFirst().orElse(null);
			if(Objects.nonNull(sampleServiceCode)) {
				// Offers the level 1 categories of the matched code's timekat.
				return getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(sampleServiceCode.getTimekat(), 1);
			}
		}
		return Collections.emptyList();
	}
	
	private List<NameValueData> getSamplePriceComparsionList() {
		List<NameValueData> availableTypes = new ArrayList<>();
		availableTypes.add(new NameValueData(getProxy().getTranslation(ComparisonType.BELOW.getTransKey()), ComparisonType.BELOW.getCode()));
		availableTypes.add(new NameValueData(getProxy().getTranslation(ComparisonType.SAME_OR_ABOVE.getTransKey()), ComparisonType.SAME_OR_ABOVE.getCode()));
		return availableTypes;		
	}
	
	/**
	 * Dock options follow the filter's current location id, so they are reloaded whenever the
	 * location changes.
	 */
	private List<Nnpomol> getDockList() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(pogodbeFilterData.getNnlocationId());
		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts at the first page before the view reveals the results.
		contractTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only these two fields have dependents; any other change just recomputes the enabled
		// states below.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "sampleServiceCode")) {
			doActionOnSampleServiceCodeFieldValueChange();
		}
		
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * A location change cascades: the service code is cleared and its options reloaded, which
	 * refreshes the cache before the time category is reset, and then the dock field is reset for
	 * the new location.
	 */
	private void doActionOnNnlocationIdFieldValueChange() {
		view.setSampleServiceCodeFieldValue(null);
		view.setSampleServiceCodeDataSource(getSampleServiceCodeList());
		doActionOnSampleServiceCodeFieldValueChange();
		
		view.setNnprivezKategorijaFieldValue(null);
		view.setNnprivezKategorijaFieldDataSource(getDockList());
	}
	
	private void doActionOnSampleServiceCodeFieldValueChange() {
		view.setSampleTimeCategoryFieldValue(null);
		// Options are rebuilt from the filter's current sample service code and the cached service
		// code list.
		view.setSampleTimeCategoryFieldDataSource(getSampleTimeCategoryList());
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form fields are cleared here; the table is not searched again until the next
		// search click.
		view.clearAllFormFields();
	}

	public VPogodbe getPogodbeFilterData() {
		return pogodbeFilterData;
	}

	/**
	 * Set during construction, so it is never null once the constructor returns.
	 */
	public ContractTablePresenter getContractTablePresenter() {
		return contractTablePresenter;
	}
}
