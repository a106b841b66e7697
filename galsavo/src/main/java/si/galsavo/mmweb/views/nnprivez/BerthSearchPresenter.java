/*
 * Drives the berth filter form and its results table. The constructor sets the caption, fills in a
 * default location, gives the view both filter beans and the combo-box data, then builds the table
 * and runs a first search. The same two filter beans go to the view's forms and to the table
 * presenter, so the search runs on what the user entered. Search, clear and field-change events
 * arrive through the @Subscribe handlers, and a location change reloads the category choices.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthSearchPresenter extends BasePresenter{

	private BerthSearchView view;
	private BerthTablePresenter berthTablePresenter;
	/**
	 * Filter for berths; its getIdLocation decides whether categories are narrowed on open.
	 */
	private Nnprivez nnprivezFilterData;
	/**
	 * Dock filter; holds the location the location combo edits and the category query uses.
	 */
	private Nnpomol nnpomolFilterData;
	
	
	/**
	 * Order matters: defaults are set before init so the location combo opens on them, and init
	 * runs before doAfterViewShow because addLocationField inserts into the row that init lays
	 * out.
	 */
	public BerthSearchPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, 
			BerthSearchView view, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.nnprivezFilterData = nnprivezFilterData;
		this.nnpomolFilterData = nnpomolFilterData;
		view.setViewCaption(proxy.getTranslation("BERTH_NP"));
		setDefaultFilterValues();
		view.init(nnprivezFilterData, nnpomolFilterData, getDataSourceMap());
		doAfterViewShow();
	}
	
	/**
	 * Picks the dual-measurement column set when the second length measure setting is on;
	 * otherwise null goes through to the table presenter.
	 */
	private String getTablePropertySetId() {
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)){
			return "tablePropertyIdDualMeasurement";
		}
		return null; 
	}
	
	/**
	 * Only fills an empty location, and only with the locations module on, so a location passed in
	 * by the caller is kept.
	 */
	private void setDefaultFilterValues() {
		if(nnpomolFilterData.getNnlocationId() == null &&
				getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			nnpomolFilterData.setNnlocationId(getProxy().getLocationId());
		}
	}
	
	/**
	 * Keys must match the property IDs the field creators build ("objekt", "kategorija",
	 * "nnlocationId"); the location list holds only the locations active for the current user.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("objekt", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true), Nnobjekt.class));
		dataSourceMap.put("kategorija", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpomol.class,"naziv",true), Nnpomol.class));
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	/**
	 * When the berth filter already carries a location, the category list is narrowed at once
	 * rather than waiting for a change event.
	 */
	private void doAfterViewShow() {
		addOrReplaceComponents();
		if(nnprivezFilterData.getIdLocation() != null) {
			doActionOnLocationChange();
		}
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * The table is created and searched before the location field is added; that field exists only
	 * with the locations module.
	 */
	private void addOrReplaceComponents() {
		berthTablePresenter = view.addBerthTable(getProxy(), nnprivezFilterData, nnpomolFilterData, getTablePropertySetId());
		berthTablePresenter.goToFirstPageAndSearch();
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)){
			view.addLocationField();
		}
	}
	
	/**
	 * The guard is needed because setLocationFieldEnabled reads the field directly and it is
	 * absent without the locations module.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		if(view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(hasRightSwitchLocation);
		}
	}
	
	/**
	 * Restarts at page one, so a search run from a later page does not show an empty or stale
	 * page.
	 */
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		berthTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	/**
	 * Location is cleared only for users who may switch location; others keep their assigned
	 * location.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		view.setKategorijaFieldValue(null);
		view.setObjektFieldValue(null);
		view.setNPrivezaFieldValue(null);
		if(view.isLocationFieldInitialized() && getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)) {
			view.setLocationFieldValue(null);
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event){
		// Only the location field triggers work; changes to other fields are ignored here.
		if(event.getPropertyID().equals("nnlocationId")){
			doActionOnLocationChange();
		}
	}
	
	/**
	 * Reloads the docks that match the dock filter bean, which carries the chosen location, and
	 * swaps them in as the category options.
	 */
	private void doActionOnLocationChange() {
		List<Nnpomol> nnpomolList = getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
		view.updateKategorijaList(nnpomolList);
	}

	public BerthTablePresenter getBerthTablePresenter() {
		return berthTablePresenter;
	}

	public Nnprivez getNnprivezFilterData() {
		return nnprivezFilterData;
	}

	public Nnpomol getNnpomolFilterData() {
		return nnpomolFilterData;
	}
}
