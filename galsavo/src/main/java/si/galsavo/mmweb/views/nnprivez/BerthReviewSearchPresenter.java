/*
 * Drives a berth-review search form. On construction it fills defaults into the filter object,
 * gives the view its dropdown data, attaches the results table and runs a first search, then sets
 * whether the location field is enabled and visible. The same VPreglediPrivez instance goes to
 * both the view and the table presenter, so form edits change what the table queries. Handlers on
 * the presenter bus rerun the search, clear the form, and reload the dock list when the location
 * or area changes.
 */
package si.galsavo.mmweb.views.nnprivez;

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
import si.galsavo.mm.entities.NstanjePrivez;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthReviewSearchPresenter extends BasePresenter {
	
	private BerthReviewSearchView view;
	private BerthReviewTablePresenter berthReviewTablePresenter;
	/**
	 * The form writes into this object and the table presenter reads it on every query, so it must
	 * stay the same instance for the presenter's lifetime.
	 */
	private VPreglediPrivez preglediPrivezFilterData;

	public BerthReviewSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			BerthReviewSearchView view, VPreglediPrivez preglediPrivezFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.preglediPrivezFilterData = preglediPrivezFilterData;
		init();
	}

	/**
	 * Defaults are set before view.init so the form shows them, and so the dock list built in
	 * getDataSourceMap is filtered by the defaulted location. The table is added only after the
	 * form is bound, and it searches at once.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("BERTH_REVIEWS"));
		setDefaultFilterValues();
		view.init(preglediPrivezFilterData, getDataSourceMap());
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues() {
		// A location is defaulted only when no specific berth is known, none is chosen yet, and
		// the marina locations module is on.
		if(!preglediPrivezFilterData.isBerthKnown() && Objects.isNull(preglediPrivezFilterData.getNnlocationId())){
			if(getEjbProxy().getSettings().isMarinaLocationsModule(false)){
				preglediPrivezFilterData.setNnlocationId(getProxy().getLocationId());
			}
		}
		// Unless the caller already set the flag, rows with OK statuses are left out by default.
		if(Objects.isNull(preglediPrivezFilterData.getIncludeOkStatuses())){
			preglediPrivezFilterData.setIncludeOkStatuses(YesNoKey.NO.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys are the form property IDs the view binds to; docks are listed under "kategorija".
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(
				getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("nstanjePrivez", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(NstanjePrivez.class, false), NstanjePrivez.class));
		dataSourceMap.put("objekt", new ListDataSource<>(getEjbProxy().getBerthLocation().getAreasForUser(
				getProxy().getNuser()), Nnobjekt.class));
		dataSourceMap.put("kategorija", new ListDataSource<>(getDocks(), Nnpomol.class));
		return dataSourceMap;
	}
	
	private List<Nnpomol> getDocks() {
		// Docks are filtered by the selected location and area code, so this list must be rebuilt
		// whenever either one changes.
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(preglediPrivezFilterData.getNnlocationId());
		nnpomolFilterData.setAreaCode(preglediPrivezFilterData.getObjekt());
		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1,
				nnpomolFilterData, null);
	}

	private void addOrRemoveComponents() {
		addBerthReviewTable();
	}

	private void addBerthReviewTable() {
		berthReviewTablePresenter = view.addBerthReviewTable(getProxy(), preglediPrivezFilterData);
		berthReviewTablePresenter.goToFirstPageAndSearch();
	}

	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}
	
	private void setFieldsVisibility() {
		// The location field is hidden under the same conditions that stop the default location
		// from being set.
		view.setNnlocationIdFieldVisible(!preglediPrivezFilterData.isBerthKnown() && getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The search restarts at page one, so a narrower filter cannot leave the table on a page
		// past the end of its results.
		berthReviewTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public BerthReviewTablePresenter getBerthReviewTablePresenter() {
		return berthReviewTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only location and area changes affect the dock list; changes to other fields are ignored
		// here.
		if(event.getPropertyID().equals("nnlocationId")) {
			doActionOnLocationChange();
		}else if(event.getPropertyID().equals("objekt")){
			doActionOnObjektChange();
		}
	}

	private void doActionOnLocationChange() {
		updateDocks();
	}

	private void updateDocks() {
		// The chosen dock is cleared first, because it may not belong to the new location or area.
		view.setKategorijaFieldValue(null);
		view.updateKategorijaList(getDocks());
	}
	
	private void doActionOnObjektChange() {
		updateDocks();
	}

}
