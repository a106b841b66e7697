/*
 * Presenter for the berth owner search screen. It fills default filter values, builds the dropdown
 * sources for location, dock and area, and lets the view draw the form. It then adds the result
 * table and runs the first search. The same VBerthOwner filter object is given to the view and to
 * the table presenter, so field edits and searches share it. Changing the location reloads the
 * dock and area lists for that location, and subclasses reach the table presenter and filter
 * through the public getters.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthOwnerSearchPresenter extends BasePresenter{

	private BerthOwnerSearchView view;
	
	private BerthOwnerTablePresenter berthOwnerTablePresenter;
	
	private VBerthOwner berthOwnerFilterData;
	/**
	 * False while the constructor's init is running, so field-change events that arrive before the
	 * form is set up are ignored.
	 */
	private boolean viewInitialized;
	
	public BerthOwnerSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			BerthOwnerSearchView view, VBerthOwner berthOwnerFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthOwnerFilterData = berthOwnerFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init(){
		view.setViewCaption(getProxy().getTranslation("BERTH_OWNERS"));
		// Must run before getDataSourceMap, because the dock and area lists are loaded for the
		// filter's location.
		setDefaultFilterValues();
		view.init(berthOwnerFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addBerthOwnerTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues(){
		// The location defaults to the proxy's location only when none was given and the locations
		// module is on; status defaults to the active code. Both defaults are written into the
		// caller's object.
		if(Objects.isNull(berthOwnerFilterData.getNnlocationId()) && 
				getEjbProxy().getSettings().isMarinaLocationsModule(false)){
			berthOwnerFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(berthOwnerFilterData.getStatus())){
			berthOwnerFilterData.setStatus(BerthOwner.Status.ACTIVE.getCode());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Map keys are the form property ids of the fields they feed.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("nnpomolSifra", new ListDataSource<>(getDocks(), Nnpomol.class));
		dataSourceMap.put("nnprivezObjekt", new ListDataSource<>(getAreas(), Nnobjekt.class));
		return dataSourceMap;
	}
	
	private List<Nnpomol> getDocks(){
		Nnpomol dockFilterData = new Nnpomol();
		dockFilterData.setNnlocationId(berthOwnerFilterData.getNnlocationId());
		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, dockFilterData, null);
	}
	
	private List<Nnobjekt> getAreas(){
		return getEjbProxy().getBerthLocation().getAllObjectsOnLocation(berthOwnerFilterData.getNnlocationId());
	}

	private void setFieldsEnabledOrDisabled(){
		// The location field is editable only for users holding the SWITCH_LOCATION right.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility(){
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addBerthOwnerTableAndPerformSearch() {
		berthOwnerTablePresenter = view.addBerthOwnerTable(getProxy(), berthOwnerFilterData);
		// The first search runs in the constructor, so results appear when the screen opens.
		berthOwnerTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event){
		if(!viewInitialized){
			return;
		}
		// Only the location field has dependent fields; changes to any other field are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdFieldValueChange();
		}
	}
	
	private void doActionOnNnlocationIdFieldValueChange() {
		// Dock and area values are cleared first, since they may not belong to the new location.
		// The new lists are read from berthOwnerFilterData, not from the event.
		view.clearFieldValueById("nnpomolSifra");
		view.clearFieldValueById("nnprivezObjekt");
		view.updateNnpomolSifraField(getDocks());
		view.updateNnprivezObjektField(getAreas());
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Pages back to the first page before searching with the current filter values.
		berthOwnerTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		// Only the fields are cleared; the results stay until the next search.
		view.clearAllFormFields();
	}

	public BerthOwnerTablePresenter getBerthOwnerTablePresenter() {
		return berthOwnerTablePresenter;
	}
	
	public VBerthOwner getBerthOwnerFilterData() {
		return berthOwnerFilterData;
	}
	
}
