/*
 * Drives the berth-with-vessels search window, keeping a single Nnprivez filter bean that is
 * shared by the view form and the table presenter. The constructor applies the default location,
 * sets the caption, initialises the view with lookup lists, then adds the optional location field,
 * creates the table presenter, runs a first search, narrows the "kategorija" list to the current
 * location and sets whether the location field is enabled. Afterwards, search, clear and
 * field-change events from the presenter bus update the table or the form.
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
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthWithVesselsSearchPresenter extends BasePresenter {

	private BerthWithVesselsSearchView view;
	private BerthWithVesselsTablePresenter berthWithVesselsTablePresenter;
	private Nnprivez nnprivezFilterData;
	private VRezervac rezervacFilterData;

	public BerthWithVesselsSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			BerthWithVesselsSearchView view, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// execSearchOnViewOpen defaults to false. The flag is only handed to the view, because
		// doAfterViewShow calls goToFirstPageAndSearch either way.
		this(globalEventBus, presenterEventBus, proxy, view, nnprivezFilterData, false, rezervacFilterData);
	}

	public BerthWithVesselsSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			BerthWithVesselsSearchView view, Nnprivez nnprivezFilterData, boolean execSearchOnViewOpen, VRezervac rezervacFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprivezFilterData = nnprivezFilterData;
		this.rezervacFilterData = rezervacFilterData;
		// Must run before view.init, so that the form shows the default location when it binds the
		// bean.
		setDefaultFilterValues();
		view.setViewCaption(proxy.getTranslation("BERTH_NP"));
		view.init(nnprivezFilterData, getDataSourceMap());
		doAfterViewShow(execSearchOnViewOpen);
	}

	private void setDefaultFilterValues() {
		// A location is filled in only if none was given and the locations module is enabled; a
		// location supplied by the caller is kept.
		if(nnprivezFilterData.getIdLocation() == null && getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			nnprivezFilterData.setIdLocation(getProxy().getLocationId());
		}
	}

	/**
	 * Each key matches the property ID of the form field that offers that list. The location list
	 * holds only the locations active for the current user.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("objekt", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true), Nnobjekt.class));
		dataSourceMap.put("kategorija", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpomol.class, "naziv", true), Nnpomol.class));
		dataSourceMap.put("idLocation", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void doAfterViewShow(boolean execSearchOnViewOpen) {
		// The location field has to exist before setFieldsEnabledOrDisabled, which acts only on an
		// initialised field.
		addOrReplaceComponents();
		view.setShowResultsOnViewOpen(execSearchOnViewOpen);
		berthWithVesselsTablePresenter = view.addBerthWithVesselsTable(getProxy(), nnprivezFilterData, rezervacFilterData);
		// Starts at the first page, which is also why the first search ignores
		// execSearchOnViewOpen.
		berthWithVesselsTablePresenter.goToFirstPageAndSearch();
		// If a location is preset, for example by setDefaultFilterValues, the "kategorija" list is
		// narrowed to that location before the user sees it.
		if(nnprivezFilterData.getIdLocation() != null) {
			doActionOnLocationChange();
		}
		setFieldsEnabledOrDisabled();
	}
	
	private void addOrReplaceComponents() {
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			view.addLocationField();
		}
	}

	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		// When the locations module is off, no field is added and this step is skipped.
		if (view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(hasRightSwitchLocation);
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Going back to the first page stops a changed filter from showing a page number left over
		// from the previous result set.
		berthWithVesselsTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.setKategorijaFieldValue(null);
		view.setObjektFieldValue(null);
		view.setNPrivezaFieldValue(null);
		view.setFreeFieldValue(null);
		// The location is cleared only for users who may switch location, so users without that
		// right keep their fixed location.
		if(view.isLocationFieldInitialized() && getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)) {
			view.setLocationFieldValue(null);
		}
	}
	
	public BerthWithVesselsTablePresenter getBerthWithVesselsTablePresenter() {
		return berthWithVesselsTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Changes to any other property are ignored.
		if (event.getPropertyID().equals("idLocation")) {
			doActionOnLocationChange();
		}
	}
	
	private void doActionOnLocationChange() {
		// The current "kategorija" is cleared in the bean because it may not belong to the new
		// location. The list is then reloaded with only Nnpomol entries whose location ID equals
		// the new filter location.
		nnprivezFilterData.setKategorija(null);
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(nnprivezFilterData.getIdLocation());
		List<Nnpomol> nnpomolList = getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
		view.updateKategorijaList(nnpomolList);
	}

}
