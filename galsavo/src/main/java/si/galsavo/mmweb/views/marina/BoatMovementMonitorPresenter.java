/*
 * Drives a marina monitor of boat movements with two tables of events. One table covers the
 * database's current date and the other covers a chosen period, which starts as yesterday. At
 * construction the presenter reads the date from the database and builds a form bean that the view
 * binds to its date and daily fields. From that bean it derives a separate query filter for each
 * table, then loads both tables. A field change rebuilds only the filters that depend on that
 * field and reloads only those tables; a click on an event row opens the vessel owner view.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.enums.NdogodekType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class BoatMovementMonitorPresenter extends BasePresenter{
	
	private BoatMovementMonitorView view;
	/**
	 * Form bean handed to the view in init; field changes are read back from it, and it is never
	 * passed to a query itself.
	 */
	private VDogodki dogodkiFilterData;
	/**
	 * Query filter for the today table; after init it is rebuilt only when the daily field
	 * changes.
	 */
	private VDogodki dogodkiFilterDataForTodayMovement;
	/**
	 * Query filter for the period table; rebuilt when either date or the daily field changes.
	 */
	private VDogodki dogodkiFilterDataForPeriodMovement;
	private Long nnlocationId;
	/**
	 * Read once in init and not re-read, so the today filter keeps this date even if the day
	 * changes later.
	 */
	private LocalDate currentDate;

	public BoatMovementMonitorPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BoatMovementMonitorView view, Long nnlocationId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnlocationId = nnlocationId;
		init();
	}

	/**
	 * Order matters: the form bean must exist before the filters copy its daily value, and
	 * view.init must run before refreshData, because the updates write into tables the view sets
	 * up there.
	 */
	private void init() {
		currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		LocalDate yesterday = currentDate.minusDays(1L);
		dogodkiFilterData = getDogodkiFormFilterData(yesterday, yesterday);
		// Both filters start with the bean's daily value of NO; with a database date D, the today
		// filter spans D to D and the period filter D-1 to D-1.
		dogodkiFilterDataForTodayMovement = getDogodkiFilterData(currentDate, currentDate, dogodkiFilterData.getDaily());
		dogodkiFilterDataForPeriodMovement = getDogodkiFilterData(yesterday, yesterday, dogodkiFilterData.getDaily());
		view.init(dogodkiFilterData, "tablePropertyBoatMovementMonitor");
		refreshData();
	}
	
	private VDogodki getDogodkiFormFilterData(LocalDate datumZacetkaOd, LocalDate datumZacetkaDo) {
		VDogodki dogodkiFilterData = new VDogodki();
		dogodkiFilterData.setDaily(YesNoKey.NO.engVal());
		dogodkiFilterData.setDatumZacetkaOd(datumZacetkaOd);
		dogodkiFilterData.setDatumZacetkaDo(datumZacetkaDo);
		return dogodkiFilterData;
	}
	
	/**
	 * Builds a new filter on every call instead of editing the old one, so query filters share no
	 * state with the form bean; results are limited to five event categories, the presenter's
	 * location and active records.
	 */
	private VDogodki getDogodkiFilterData(LocalDate datumZacetkaOd, LocalDate datumZacetkaDo, String daily) {
		VDogodki dogodkiFilterData = new VDogodki();
		dogodkiFilterData.setCalculateCustomName(true);
		dogodkiFilterData.setDatumZacetkaOd(datumZacetkaOd);
		dogodkiFilterData.setDatumZacetkaDo(datumZacetkaDo);
		dogodkiFilterData.setDaily(daily);
		dogodkiFilterData.setKategorijaDogodkaList(Arrays.asList(
				NdogodekType.RECEIVING.getCode(), NdogodekType.ARRIVAL.getCode(), NdogodekType.TEMPORARY_EXIT.getCode(),
				NdogodekType.FINAL_DEPARTURE.getCode(), NdogodekType.SHIFTING.getCode()));
		dogodkiFilterData.setNnlocationId(nnlocationId);
		dogodkiFilterData.setOrFilterOnSrcAndDstLocation(true);
		dogodkiFilterData.setActive(YesNoKey.YES.engVal());
		return dogodkiFilterData;
	}

	/**
	 * Reissues both queries with the current filters; it does not rebuild them.
	 */
	public void refreshData() {
		updateTodayTableData();
		updateBeforeTodayTableData();
	}
	
	private void updateTodayTableData() {
		// Passes the fixed window 0 and 100 to the query; the period table uses the same window.
		List<VDogodki> todayMovements = getEjbProxy().getDogodki().getDogodkiFilterResultList(
				getMarinaProxy(), 0, 100, dogodkiFilterDataForTodayMovement, null);
		view.updateDogodkiTableWithTodayData(todayMovements);
	}
	
	private void updateBeforeTodayTableData() {
		List<VDogodki> todayMovements = getEjbProxy().getDogodki().getDogodkiFilterResultList(
				getMarinaProxy(), 0, 100, dogodkiFilterDataForPeriodMovement, null);
		view.updateDogodkiTableWithBeforeTodayData(todayMovements);
	}
	
	/**
	 * Dispatches on the changed field's property ID, compared after trimming; changes to any other
	 * field are ignored.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumZacetkaOd")) {
			doActionOnDatumZacetkaOdFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumZacetkaDo")) {
			doActionOnDatumZacetkaDoFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "daily")) {
			doActionOnDailyFieldValueChange();
		}
	}

	private void doActionOnDatumZacetkaOdFieldValueChange() {
		doActionOnDatumZacetkaOdOrDatumZacetkaDoFieldValueChange();
	}

	private void doActionOnDatumZacetkaDoFieldValueChange() {
		doActionOnDatumZacetkaOdOrDatumZacetkaDoFieldValueChange();
	}

	/**
	 * Reloads only the period table, because the today table does not depend on the dates.
	 */
	private void doActionOnDatumZacetkaOdOrDatumZacetkaDoFieldValueChange() {
		dogodkiFilterDataForPeriodMovement = getDogodkiFilterData(dogodkiFilterData.getDatumZacetkaOd(), dogodkiFilterData.getDatumZacetkaDo(), dogodkiFilterData.getDaily());
		updateBeforeTodayTableData();
	}

	/**
	 * Daily feeds both filters, so both are rebuilt and both tables reloaded; the today filter
	 * keeps the date read in init.
	 */
	private void doActionOnDailyFieldValueChange() {
		dogodkiFilterDataForTodayMovement = getDogodkiFilterData(currentDate, currentDate, dogodkiFilterData.getDaily());
		dogodkiFilterDataForPeriodMovement = getDogodkiFilterData(dogodkiFilterData.getDatumZacetkaOd(), dogodkiFilterData.getDatumZacetkaDo(), dogodkiFilterData.getDaily());
		updateTodayTableData();
		updateBeforeTodayTableData();
	}
	
	/**
	 * Handles clicks from either table, since both hold VDogodki; isAssignableFrom passes when the
	 * target class is VDogodki or a supertype of it, and empty selections are skipped.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDogodki.class)) {
			VDogodki eventSelected = (VDogodki) event.getSelectedBean();
			doActionOnEventSelection(eventSelected);
		}
	}
	
	private void doActionOnEventSelection(VDogodki event) {
		// Rows without a vessel ID open nothing.
		if(event.getIdPlovila() != null) {
			view.showVesselOwnerInfoView(event.getIdPlovila());
		}
	}
	
	/**
	 * Raised by the legend button the view places in its button column.
	 */
	@Subscribe
	public void handleEvent(MarinaEvents.ShowMonitorLegendView event) {
		view.showMonitorLegendView();
	}

}
