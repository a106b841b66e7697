/*
 * Builds a mobile list for one dock. It shows the berths matching nnprivezFilterData in sorted
 * order, and under each berth its current boats and one NEW preliminary reception. A berth without
 * a reception gets a new unsaved Prespr, which is added to the shared list, so every berth gets a
 * reception row. The berth, boat and reception lists stay in fields and go to the form on confirm.
 * When the form reports success, this view closes too.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.PresprType;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.utils.data.FastBoatCheckData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class FastBoatCheckinCheckoutPresenter extends BasePresenter {
	
	private FastBoatCheckinCheckoutView view;
	
	/**
	 * Filter for the berth query; its category becomes the caption and its berth-on-dock sort
	 * decides the final order.
	 */
	private Nnprivez nnprivezFilterData;
	private List<Nnprivez> berths;
	private List<VPlovila> boats;
	/**
	 * Also holds the unsaved receptions created in addOrReplaceComponents, so the form receives
	 * them together with the fetched ones.
	 */
	private List<Prespr> preliminaryReceptions;

	public FastBoatCheckinCheckoutPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FastBoatCheckinCheckoutView view, Nnprivez nnprivezFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprivezFilterData = nnprivezFilterData;
		init();
	}

	private void init() {
		view.init();
		view.setViewCaption(nnprivezFilterData.getKategorija());
		setFieldsEnabledOrDisabled();
		addOrReplaceComponents();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The button is enabled unconditionally in this code.
		view.setConfirmButtonEnabled(true);
	}
	
	private void addOrReplaceComponents() {
		// Built once and shared by every reception row.
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		berths = getSortedBerthList();
		// Ids of the sorted berths, so boats and receptions are fetched in one call each rather
		// than per berth.
		List<Long> idPrivezList = berths.stream().map(Nnprivez::getIdPrivez).collect(Collectors.toList());
		boats = getBoatsOnBerths(idPrivezList);
		preliminaryReceptions = getPreliminaryReceptionsOnBerths(idPrivezList);
		for(Nnprivez berth : berths) {
			// Boats are matched on their current berth id; with berths 5 and 7, a boat whose
			// current id is 7 appears only under berth 7.
			List<VPlovila> boatsOnBerth = boats.stream()
					.filter(boat -> NumberUtils.isEqualTo(boat.getTrenutniIdPriveza(), berth.getIdPrivez()))
					.collect(Collectors.toList());
			// Only the first NEW reception per berth gets a row; any others for the same berth
			// stay in the list but are not shown.
			Prespr preliminaryReceptionOnBerth = preliminaryReceptions.stream()
					.filter(prespr -> NumberUtils.isEqualTo(prespr.getIdPrivez(),berth.getIdPrivez()))
					.findFirst().orElse(null);
			if(Objects.isNull(preliminaryReceptionOnBerth)) {
				// A berth without a reception gets a new Prespr built from its own data, so it
				// still has a row.
				preliminaryReceptionOnBerth = createNewPresprForBerth(berth);
				preliminaryReceptions.add(preliminaryReceptionOnBerth);
			}
			addRowComponentsForBerthAndBoatsOnBerthAndPreliminaryReception(berth, boatsOnBerth, preliminaryReceptionOnBerth, dataSourceMap);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
    	// Type choices for reception rows, stored under the key "type".
    	dataSourceMap.put("type", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(PresprType.class, "description"), PresprType.class));
		return dataSourceMap;
	}
	
	private List<Nnprivez> getSortedBerthList() {
		LinkedHashMap<String, Boolean> berthSortFieldsMap = new LinkedHashMap<>();
        // The "sort" field is sent as the query's sort key; the LinkedHashMap keeps sort keys in
        // insertion order.
        berthSortFieldsMap.put("sort", true);
		List<Nnprivez> berthList = getProxy().getEjbProxy().getNnprivez().getFilterResultList(
        		getMarinaProxy(), -1, -1, nnprivezFilterData, new Nnpomol(), berthSortFieldsMap);
        // The query result is re-sorted by the filter's berth-on-dock sort type, so that setting
        // decides the order shown.
        return getProxy().getEjbProxy().getNnprivez().sortBerthsOnDockBySortType(
        		berthList, nnprivezFilterData.getBerthOnDockSort());
	}
	
	private List<VPlovila> getBoatsOnBerths(List<Long> idPrivezList) {
		return getEjbProxy().getPlovila().getAllVesselsCurrentlyPresentOnBerthsForFastBoatCheckinCheckout(
				getMarinaProxy(), idPrivezList);
	}
	
	private List<Prespr> getPreliminaryReceptionsOnBerths(List<Long> idPrivezList) {
		// Only receptions with status NEW are fetched.
		return getEjbProxy().getPreliminaryReception().getPresprListByStatusAndIdPrivezList(
				Prespr.Status.NEW.getCode(), idPrivezList);
	}
	
	private Prespr createNewPresprForBerth(Nnprivez berth) {
		Prespr prespr = new Prespr();
    	prespr.setObjekt(berth.getObjekt());
    	prespr.setNPriveza(berth.getNPriveza());
    	prespr.setIdPrivez(berth.getIdPrivez());
    	// New receptions start with the has-boat flag set to yes.
    	prespr.setHasBoat(YesNoKey.YES.engVal());
    	return prespr;
	}
	
	private void addRowComponentsForBerthAndBoatsOnBerthAndPreliminaryReception(Nnprivez berth, List<VPlovila> boatsOnBerth,
			Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap) {
		view.addComponentsForBerth(berth);
		for(VPlovila boat : boatsOnBerth) {
			view.addComponentsForBoat(boat);
		}
		// Given the fill-in step in addOrReplaceComponents, prespr is never null from that caller;
		// the check still lets the method take null.
		if(Objects.nonNull(prespr)) {
			view.addComponentsForPrespr(prespr, dataSourceMap);
		}
		// The line break closes each berth's group of rows.
		view.addLineBreak();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// A new data object on each click, referring to the same lists shown on this screen.
		FastBoatCheckData fastBoatCheckData = new FastBoatCheckData();
		fastBoatCheckData.setBerths(berths);
		fastBoatCheckData.setBoats(boats);
		fastBoatCheckData.setPreliminaryReceptions(preliminaryReceptions);
		view.showFastBoatCheckinCheckoutFormView(fastBoatCheckData);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.FastBoatCheckinCheckoutSuccessEvent event) {
		// Closes this list after the form's successful operation, so the user does not land back
		// on it.
		view.closeView();
	}
}
