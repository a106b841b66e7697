/*
 * Runs the vessel-note search window: it sets filter defaults, gives the view item lists for its
 * combo boxes, can add type and subtype selection tables, and creates the results table presenter,
 * which searches once at start. All filter state sits in one VPlovilabelezke bean that the form is
 * bound to and the results presenter also receives. A search copies the checked type and subtype
 * ids into that bean and sends the table back to page one. A change to "type" reloads the subtype
 * combo, a change to "selectedType" reloads the subtype table, and on the PC version any field
 * change also searches.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselNoteSearchPresenter extends BasePresenter {

	private VesselNoteSearchView view;
	private VesselNoteTablePresenter vesselNoteTablePresenter;
	//data
	private VPlovilabelezke plovilabelezkeFilterData;
	/**
	 * Loaded once in init. Each entry's selectedType flag is what getSelectedTypeIds collects, and
	 * an empty list turns the selection tables off.
	 */
	private List<NplovilabelezkeType> plovilaBelezkeTypeList;
	/**
	 * Starts empty and is replaced, never added to, by updateNplovilabelezkeSubtypeTable, so
	 * getSelectedSubtypeIds reads only the subtypes loaded at the last reload.
	 */
	private List<NplovilabelezkeSubtype> plovilaBelezkeSubtypeList;
	
	/**
	 * Stays false while the constructor runs init, so FormFieldValueChangedEvent raised while the
	 * form is being built is ignored rather than reloading lists or searching.
	 */
	private boolean viewInitialized;
	
	public VesselNoteSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			VesselNoteSearchView view, Class<?> presenterCaller, VPlovilabelezke plovilabelezkeFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.plovilabelezkeFilterData = plovilabelezkeFilterData;
		this.viewInitialized = false;
		init(presenterCaller);
		this.viewInitialized = true;
	}

	/**
	 * Order matters here. Defaults go into the bean before view.init binds it, and the type list
	 * must be set before isTypeMultiSelectable is used by the table setup and setFieldsVisibility.
	 */
	private void init(Class<?> caller) {
		view.setViewCaption(getProxy().getTranslation("VESSEL_NOTES"));
		setDefaultFilterValues();
		view.init(plovilabelezkeFilterData, getDataSourceMap());
		
		plovilaBelezkeTypeList = getPlovilabelezkeTypeList();
		plovilaBelezkeSubtypeList = Collections.emptyList();
		addTypesTablesIfNeededAndUpdateWithData();
		
		vesselNoteTablePresenter = view.addVesselNoteTable(getProxy(), caller, plovilabelezkeFilterData);
		vesselNoteTablePresenter.goToFirstPageAndSearch();
		setFieldsVisibility();
	}

	/**
	 * The validity filter defaults to YES. The manager filter defaults to the logged-in user's
	 * nuser only when it is blank, the user is a marina master, the owner is not already fixed and
	 * the FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER marina setting is on.
	 */
	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(plovilabelezkeFilterData.getVeljavna())) {
			plovilabelezkeFilterData.setVeljavna(YesNoKey.YES.engVal());
		}
		if(StringUtils.isBlank(plovilabelezkeFilterData.getKupciManager()) && getProxy().isMarinaMaster() &&
				!plovilabelezkeFilterData.isOwnerKnown() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
						getMarinaProxy(), SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false)) {
			plovilabelezkeFilterData.setKupciManager(getProxy().getNuser().getNuser());
		}
	}

	/**
	 * Keys are the form property ids, so each list reaches the combo with that id. The subtype
	 * list follows the filter's current type and is empty when no type is set.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("kupciManager", 
				new ListDataSource(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true), Nuser.class));
		dataSourceMap.put("kupciVrsta", 
				new ListDataSource(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		dataSourceMap.put("type", 
				new ListDataSource(getPlovilabelezkeTypeList(), NplovilabelezkeType.class));
		dataSourceMap.put("subtype", 
				new ListDataSource(getActiveVesselNoteSubtypesByType(plovilabelezkeFilterData.getType()), NplovilabelezkeSubtype.class));
		return dataSourceMap;
	}
	
	/**
	 * Both tables are added only in multiselect mode. The subtype table is filled from types
	 * already flagged as selected, so it can start empty.
	 */
	private void addTypesTablesIfNeededAndUpdateWithData() {
		if (isTypeMultiSelectable()) {
			view.addNplovilabelezkeTypeTable("typeSelectionTablePropertyId");
			view.updateNplovilabelezkeTypeTable(plovilaBelezkeTypeList);
			
			view.addNplovilabelezkeSubtypeTable("typeSelectionTablePropertyId");
			updateNplovilabelezkeSubtypeTable();
		}
	}

	private List<NplovilabelezkeType> getPlovilabelezkeTypeList() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NplovilabelezkeType.class, "act", YesNoKey.YES.engVal(), "opis", true);
	}
	
	/**
	 * A null type id gives an empty list with no backend call.
	 */
	private List<NplovilabelezkeSubtype> getActiveVesselNoteSubtypesByType(Long id){
		return (id == null ? Collections.emptyList() : getEjbProxy().getVesselNote().getActiveVesselNoteSubtypesByType(id));
	}
	
	/**
	 * For example, with an empty type list this is false even when multiselectTypeFilter is true,
	 * so the plain type and subtype combos stay in use.
	 */
	private boolean isTypeMultiSelectable() {
		return !plovilaBelezkeTypeList.isEmpty() && Utils.getPrimitiveFromBoolean(plovilabelezkeFilterData.getMultiselectTypeFilter());
	}
	
	private void updateNplovilabelezkeSubtypeTable() {
		List<Long> selectedTypeIds = getSelectedTypeIds();
		// No checked type means an empty list and no backend call; otherwise subtypes for all
		// checked types come from one call.
		plovilaBelezkeSubtypeList = Utils.isNullOrEmpty(selectedTypeIds) ?
				Collections.emptyList() : getEjbProxy().getVesselNote().getActiveVesselNoteSubtypesByTypes(selectedTypeIds);
		view.updateNplovilabelezkeSubtypeTable(plovilaBelezkeSubtypeList);
	}
	
	private void setFieldsVisibility() {
		view.setPlovilaImeFilterFieldVisible(!plovilabelezkeFilterData.isVesselKnown());
		view.setOwnerFilterFieldVisible(!plovilabelezkeFilterData.isOwnerKnown());
		view.setKupciManagerFieldVisible(!plovilabelezkeFilterData.isOwnerKnown());
		view.setKupciVrstaFieldVisible(!plovilabelezkeFilterData.isOwnerKnown());
		// The combos are hidden exactly when the selection tables were added, so only one of the
		// two is shown.
		view.setTypeFieldVisible(!isTypeMultiSelectable());
		view.setSubtypeFieldVisible(!isTypeMultiSelectable());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "type")) {
			doActionOnTypeFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "selectedType")) {
			doActionOnSelectedTypeFieldValueChange();
		}
		
		// On the PC version any field change searches at once, after the list reload above.
		if (getProxy().isPcVersion()) {
			search();
		}
	}
	
	private void doActionOnTypeFieldValueChange() {
		// The old subtype is cleared first, so a subtype of the previous type does not stay in the
		// filter.
		plovilabelezkeFilterData.setSubtype(null);
		view.updateSubtypeField(getActiveVesselNoteSubtypesByType(plovilabelezkeFilterData.getType()));
	}
	
	private void doActionOnSelectedTypeFieldValueChange() {
		updateNplovilabelezkeSubtypeTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		search();
	}
	
	private void search() {
		// The id lists go into the shared bean before the table searches. For example, with types
		// 3 and 7 loaded and only 7 checked, typeIdList becomes [7].
		plovilabelezkeFilterData.setTypeIdList(getSelectedTypeIds());
		plovilabelezkeFilterData.setSubtypeIdList(getSelectedSubtypeIds());
		vesselNoteTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	private List<Long> getSelectedTypeIds() {
		return plovilaBelezkeTypeList.stream().
				filter(t -> Utils.getPrimitiveFromBoolean(t.getSelectedType())).
				map(NplovilabelezkeType::getId). 
				collect(Collectors.toList());
	}
	
	private List<Long> getSelectedSubtypeIds() {
		return plovilaBelezkeSubtypeList.stream().
				filter(t -> Utils.getPrimitiveFromBoolean(t.getSelectedSubtype())). 
				map(NplovilabelezkeSubtype::getId). 
				collect(Collectors.toList());
	}

	/**
	 * Clears the form fields, then reloads the subtype combo as a type change would. The validity
	 * field and the table checks are left as they are.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
		doActionOnTypeFieldValueChange();
	}

	public VesselNoteTablePresenter getVesselNoteTablePresenter() {
		return vesselNoteTablePresenter;
	}

	public VPlovilabelezke getPlovilabelezkeFilterData() {
		return plovilabelezkeFilterData;
	}

	public VesselNoteSearchView getVesselNoteSearchView() {
		return view;
	}
}
