/*
 * Drives the owner-notes search form and its results table. The constructor fills in default
 * values on the filter object and builds the form with lookup lists. When multiselect is on, it
 * also adds the type and subtype selection tables. It then gets the results-table presenter from
 * the view and runs a first search. The filter object is shared with the view and the table
 * presenter. Event-bus handlers refresh the subtype choices, and before each search they write the
 * selected type and subtype ids into the filter. The table presenter then reloads from the first
 * page using that filter.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class OwnerNotesSearchPresenter extends BasePresenter {
	
	private OwnerNotesSearchView view;
	private OwnerNotesTablePresenter ownerNotesTablePresenter;
	
	/**
	 * The same instance is passed to view.init and addOwnerNotesTable, so any change made here is
	 * what the table search reads.
	 */
	private VKupcibelezke kupciBelezkeFilterData;
	/**
	 * Loaded once in init; getSelectedTypeIds reads the selection flags on these entries.
	 */
	private List<NkupcibelezkeType> kupciBelezkeTypeList;
	/**
	 * Holds the subtypes of the types currently selected in the type table; getSelectedSubtypeIds
	 * reads its flags.
	 */
	private List<NkupcibelezkeSubtype> kupciBelezkeSubtypeList;
	
	/**
	 * Stays false while init builds the form, so field-change events fired during setup are
	 * ignored.
	 */
	private boolean viewInitialized;
	
	public OwnerNotesSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerNotesSearchView view, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciBelezkeFilterData = kupciBelezkeFilterData;
		viewInitialized = false;
		init(callerClass);
		viewInitialized = true;
	}
	
	/**
	 * The order matters. Defaults must be set before view.init and before the subtype list is
	 * built from the type. kupciBelezkeTypeList must be loaded before isTypeMultiSelectable checks
	 * it. The table presenter must exist before the first search.
	 */
	private void init(Class<?> callerClass) {
		view.setViewCaption(getProxy().getTranslation("OWNER_NOTES"));
		setDefaultFilterValues();
		view.init(kupciBelezkeFilterData, getDataSourceMap());
		
		kupciBelezkeTypeList = getKupcibelezkeTypeList();
		kupciBelezkeSubtypeList = Collections.emptyList();	//ni potrebno prebrati, saj še ni izbran noben Type
		addTypesTablesIfNeededAndUpdateWithData();
		
		ownerNotesTablePresenter = view.addOwnerNotesTable(getProxy(), callerClass, kupciBelezkeFilterData);
		ownerNotesTablePresenter.goToFirstPageAndSearch();
		setFieldsVisibility();
		setFieldsEnabled();
	}

	private void setDefaultFilterValues() {
		// Veljavna falls back to YES when blank.
		if(StringUtils.isBlank(kupciBelezkeFilterData.getVeljavna())){
			kupciBelezkeFilterData.setVeljavna(YesNoKey.YES.engVal());
		}
		// The manager filter is set to the logged-in user only if it is blank, the user is marina
		// master, no owner is known, and the marina setting is on; the setting counts as off when
		// absent.
		if (StringUtils.isBlank(kupciBelezkeFilterData.getKupciManager()) && getProxy().isMarinaMaster() && !kupciBelezkeFilterData.isOwnerKnown() 
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), 
						SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false)) {
			kupciBelezkeFilterData.setKupciManager(getProxy().getNuser().getNuser());
		}
		// When IdSaldkont is set, type is fixed to 0; setFieldsEnabled then disables the type
		// field and setFieldsVisibility hides the subtype field.
		if (Objects.nonNull(kupciBelezkeFilterData.getIdSaldkont())) {
			kupciBelezkeFilterData.setType(0l);
		}
	}
	
	/**
	 * Builds one lookup list per key for view.init. Manager, vrsta and type lists hold only active
	 * entries; the country and language lists hold all entries sorted by opis.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("kupciManager", 
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class,
						"akt", YesNoKey.YES.engVal(), "user", true), Nuser.class));
		dataSourceMap.put("kupciVrsta", 
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", 
						YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		dataSourceMap.put("kupciNdrzava", 
				new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis"), 
						Nndrzave.class));
		dataSourceMap.put("kupciKodaJezika", 
				new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis"), 
						PrevodJeziki.class));
		dataSourceMap.put("type", 
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NkupcibelezkeType.class, "act",
						YesNoKey.YES.engVal(), "opis", true), NkupcibelezkeType.class));
		// Subtypes depend on the current type, so the list is empty when type is null.
		dataSourceMap.put("subtype", new ListDataSource<>(getActiveOwnerNoteSubtypesByType(kupciBelezkeFilterData.getType()), 
				NkupcibelezkeSubtype.class));
		return dataSourceMap;
	}
	
	/**
	 * The type and subtype tables are added only in multiselect mode; each table is added before
	 * it is filled.
	 */
	private void addTypesTablesIfNeededAndUpdateWithData() {
		if (isTypeMultiSelectable()) {
			view.addNkupcibelezkeTypeTable("typeSelectionTablePropertyId");
			view.updateNkupcibelezkeTypeTable(kupciBelezkeTypeList);
			view.addNkupcibelezkeSubtypeTable("typeSelectionTablePropertyId");
			updateNkupcibelezkeSubtypeTable();
		}
	}
	
	private List<NkupcibelezkeType> getKupcibelezkeTypeList() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NkupcibelezkeType.class, "act",
				YesNoKey.YES.engVal(), "opis", true);
	}
	
	/**
	 * A null id returns an empty list without calling the backend.
	 */
	private List<NkupcibelezkeSubtype> getActiveOwnerNoteSubtypesByType(Long id) {
		return id == null? Collections.<NkupcibelezkeSubtype>emptyList() :
				getEjbProxy().getOwnerNote().getActiveOwnerNoteSubtypesByType(id);
	}
	
	private boolean isTypeMultiSelectable() {
		// An empty type list keeps the single type dropdown in use even when multiselect is
		// requested.
		if (!kupciBelezkeTypeList.isEmpty() && Utils.getPrimitiveFromBoolean(kupciBelezkeFilterData.getMultiselectTypeFilter())) {
			return true;
		}
		return false;
	}

	private void updateNkupcibelezkeSubtypeTable() {
		List<Long> selectedTypeIds = getSelectedTypeIds();
		// With no type selected the backend is skipped. The list is replaced outright, so
		// getSelectedSubtypeIds then sees only the new entries.
		kupciBelezkeSubtypeList = Utils.isNullOrEmpty(selectedTypeIds) ? Collections.<NkupcibelezkeSubtype>emptyList() :
				getEjbProxy().getOwnerNote().getActiveOwnerNoteSubtypesByTypes(selectedTypeIds);
		view.updateNkupcibelezkeSubtypeTable(kupciBelezkeSubtypeList);
	}
	
	private void setFieldsVisibility() {
		// The owner, manager, vrsta, country and language filters are hidden when the owner is
		// already known.
		view.setOwnerFilterFieldVisible(!kupciBelezkeFilterData.isOwnerKnown());
		view.setKupciManagerFieldVisible(!kupciBelezkeFilterData.isOwnerKnown());
		view.setKupciVrstaFieldVisible(!kupciBelezkeFilterData.isOwnerKnown());
		view.setKupciNdrzavaFieldVisible(!kupciBelezkeFilterData.isOwnerKnown());
		view.setKupciKodaJezikaFieldVisible(!kupciBelezkeFilterData.isOwnerKnown());
		view.setTypeFieldVisible(!isTypeMultiSelectable());
		// The subtype dropdown is hidden both in multiselect mode and when IdSaldkont fixes the
		// type.
		view.setSubtypeFieldVisible(!isTypeMultiSelectable() && Objects.isNull(kupciBelezkeFilterData.getIdSaldkont()));
	}
	
	private void setFieldsEnabled() {
		view.setTypeFieldEnabled(Objects.isNull(kupciBelezkeFilterData.getIdSaldkont()));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignores events raised while the constructor is still running.
		if(!viewInitialized){
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "type")) {
			doActionOnTypeFieldValueChange();
		}else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "selectedType")) {
			doActionOnSelectedTypeFieldValueChange();
		}

		// In the PC version every field change searches at once; otherwise the search waits for
		// the button.
		if(getProxy().isPcVersion()){
			search();
		}
	}

	private void doActionOnTypeFieldValueChange() {
		// The old subtype is cleared because it may not belong to the new type; the dropdown is
		// then reloaded for the new type.
		kupciBelezkeFilterData.setSubtype(null);
		view.updateSubtypeField(getActiveOwnerNoteSubtypesByType(kupciBelezkeFilterData.getType()));
	}

	private void doActionOnSelectedTypeFieldValueChange() {
		updateNkupcibelezkeSubtypeTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		search();
	}

	private void search() {
		// The ids are copied into the shared filter before the table presenter reads it. It
		// restarts at the first page so an earlier page index is not reused for the new results.
		kupciBelezkeFilterData.setTypeIdList(getSelectedTypeIds());
		kupciBelezkeFilterData.setSubtypeIdList(getSelectedSubtypeIds());
		ownerNotesTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	private List<Long> getSelectedTypeIds() {
		// For example, if two of three types are flagged as selected, their two ids are returned
		// in list order.
		return kupciBelezkeTypeList.stream().filter(t -> Utils.getPrimitiveFromBoolean(t.getSelectedType())).map(NkupcibelezkeType::getId)
				.collect(Collectors.toList());
	}
	
	private List<Long> getSelectedSubtypeIds() {
		return kupciBelezkeSubtypeList.stream().filter(t -> Utils.getPrimitiveFromBoolean(t.getSelectedSubtype()))
				.map(NkupcibelezkeSubtype::getId).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		// No search runs here. The subtype dropdown is reloaded for whatever type remains after
		// clearing, and it is empty if that type is null.
		view.clearAllFormFields();
		doActionOnTypeFieldValueChange();	//da se počisti tudi polje s podtipi
	}
		
	public OwnerNotesTablePresenter getOwnerNotesTablePresenter() {
		return ownerNotesTablePresenter;
	}
	
	/**
	 * Returns the same instance this presenter changes, not a copy.
	 */
	public VKupcibelezke getKupciBelezkeFilterData() {
		return kupciBelezkeFilterData;
	}
	
	public OwnerNotesSearchView getOwnerNotesSearchView(){
		return view;
	}
}
