/*
 * Drives a search screen for vessel review records built around one VPregledi filter bean. On
 * construction it fills defaults into that bean, hands the view the bean plus lookup lists for its
 * select fields, has the view create the results table and runs a first search. Search and clear
 * button events arrive through the subscribed handlers. A change to the location or area field
 * reloads the dock choices for the kategorija field.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nstanje;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselReviewSearchPresenter extends BasePresenter{
	
	private VesselReviewSearchView view;
	private VesselReviewTablePresenter vesselReviewTablePresenter;
	private VPregledi preglediFilterData;
	
	public VesselReviewSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselReviewSearchView view, VPregledi preglediFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.preglediFilterData = preglediFilterData;
		init();
	}
	
	/**
	 * Order matters: defaults are written before view.init so the form shows them, and the table
	 * is added last so its first search runs with the defaulted bean.
	 */
	private void init(){
		view.setViewCaption(getProxy().getTranslation("BOAT_REVIEWS"));
		setDefaultFilterValues();
		view.init(preglediFilterData, getDataSourceMap());
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Only fills gaps and keeps values already on the bean. Location defaults to the user's
	 * current one only when the vessel is unknown, no location is set and the marina locations
	 * module is on. Include OK statuses defaults to NO for a marina master and YES for others, and
	 * onlyActive defaults to true.
	 */
	private void setDefaultFilterValues() {
		if(!preglediFilterData.isVesselKnown() && Objects.isNull(preglediFilterData.getNnlocationId())
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			preglediFilterData.setNnlocationId(getProxy().getLocationId());
			preglediFilterData.setLocationCanBeEmpty(true);
		}
		if(Objects.isNull(preglediFilterData.getIncludeOkStatuses())) {
			preglediFilterData.setIncludeOkStatuses(getProxy().isMarinaMaster() ? YesNoKey.NO.engVal() : YesNoKey.YES.engVal());
		}
		if(Objects.isNull(preglediFilterData.getOnlyActive())) {
			preglediFilterData.setOnlyActive(true);
		}
	}
	
	/**
	 * Each key must match the property ID of the form field that uses the list. These lists are
	 * loaded once, and only the kategorija list, which holds docks, is reloaded later through
	 * updateDocks.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("nstanje", new ListDataSource<Nstanje>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nstanje.class, false), Nstanje.class));
		dataSourceMap.put("objekt", new ListDataSource<Nnobjekt>(getEjbProxy().getBerthLocation().getAreasForUser(getProxy().getNuser()), Nnobjekt.class));
		dataSourceMap.put("kategorija", new ListDataSource<Nnpomol>(getDocks(), Nnpomol.class));
		return dataSourceMap;
	}
	
	/**
	 * Reads location and area (objekt) from the filter bean at call time, so after a field change
	 * the bean must already hold the new value for the dock list to follow it.
	 */
	private List<Nnpomol> getDocks(){
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(preglediFilterData.getNnlocationId());
		nnpomolFilterData.setAreaCode(preglediFilterData.getObjekt());
		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
	}
	
	private void addOrRemoveComponents(){
		addVesselReviewTable();
	}
	
	private void addVesselReviewTable(){
		// The presenter is stored so that later search clicks can rerun the query on the same
		// table.
		vesselReviewTablePresenter = view.addReviewTable(getProxy(), preglediFilterData);
		vesselReviewTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field is editable only for users with the SWITCH_LOCATION right.
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}
	
	private void setFieldsVisibility() {
		// The location field is shown under the same condition as the location default, except
		// that a location already on the bean does not hide it.
		view.setNnlocationIdFieldVisible(!preglediFilterData.isVesselKnown() 
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Returns to the first page before querying, so a narrower filter does not leave the table
		// on a page past the new end.
		vesselReviewTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing only resets the form and does not run a new search.
		view.clearAllFormFields();
	}
	
	public VesselReviewTablePresenter getReviewTablePresenter(){
		return vesselReviewTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Events for any other property are ignored. Location and area changes both lead to the
		// same dock reload.
		if (event.getPropertyID().equals("nnlocationId")) {
			doActionOnLocationChange();
		}else if (event.getPropertyID().equals("objekt")) {
			doActionOnObjektChange();
		}
	}
	
	private void doActionOnLocationChange() {
		updateDocks();
	}
	
	private void updateDocks() {
		// The selected dock is cleared first, so a dock from the previous location or area does
		// not stay selected when the list is replaced.
		view.setKategorijaFieldValue(null);
		view.updateKategorijaList(getDocks());
	}
	
	private void doActionOnObjektChange() {
		updateDocks();
	}
	
}
