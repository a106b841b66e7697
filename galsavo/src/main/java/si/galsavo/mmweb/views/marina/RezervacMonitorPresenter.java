/*
 * Feeds a monitor view's two reservation tables, one for planned arrivals and one for alarms, and
 * reacts to row clicks. The constructor stores the location id and loads the user's area codes,
 * then init builds both filters once and has the view create its tables before the first
 * refreshData. Each refresh re-queries both lists with those stored filters. A clicked reservation
 * either opens the vessel owner view or is loaded and posted on the global event bus, depending on
 * its vrsta.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class RezervacMonitorPresenter extends BasePresenter {

	private RezervacMonitorView view;

	private VReservation reservationFilterDataForPlanSituation;
	private VReservation reservationFilterDataForAlarmSituation;
	private Long nnlocationId;
	private List<String> areaCodes;

	public RezervacMonitorPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, RezervacMonitorView view, Long nnlocationId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// nnlocationId and areaCodes must be set before init(), because both filter builders copy
		// them into the filters.
		this.nnlocationId = nnlocationId;
		areaCodes = getEjbProxy().getBerthLocation().getAreaCodesForUser(getProxy().getNuser(), false);
		init();
	}

	private void init() {
		reservationFilterDataForPlanSituation = getReservationFilterDataForPlanSituation();
		reservationFilterDataForAlarmSituation = getReservationFilterDataForAlarmSituation();
		// The view must build its tables before refreshData pushes rows into them.
		view.init("tablePropertyRezervacMonitorDateTime", "tablePropertyRezervacMonitorDate");
		refreshData();
	}

	private VReservation getReservationFilterDataForPlanSituation() {
		VReservation filterData = new VReservation();
		filterData.setCategory(ReservationsManagementCategoryType.PLAN_ARRIVAL.name());
		// Only plan-arrival rows with the REZERVACIJA_NEPOTRJENA status code, limited to this
		// location and the user's area codes.
		filterData.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode());
		filterData.setNnlocationId(nnlocationId);
		filterData.setReservationAreaCodes(areaCodes);
		return filterData;
	}

	private VReservation getReservationFilterDataForAlarmSituation() {
		// The window is the current database time plus and minus one year, taken once in init;
		// later refreshData calls reuse the same filter, so the window does not move forward while
		// this presenter lives.
		LocalDateTime currentDate = getEjbProxy().getUtils().getCurrentDBLocalDateTime();
		VReservation filterData = new VReservation();
		filterData.setDateFrom(currentDate.minusYears(1));
		filterData.setDateTo(currentDate.plusYears(1));
		filterData.setCategories(Arrays.asList(ReservationsManagementCategoryType.ALARM_ARRIVAL.name(),
				ReservationsManagementCategoryType.ALARM_DEPARTURE.name(), ReservationsManagementCategoryType.ALARM_EXIT.name()));
		filterData.setNnlocationId(nnlocationId);
		filterData.setReservationAreaCodes(areaCodes);
		return filterData;
	}

	public void refreshData() {
		updatePlanTableData();
		updateAlarmTableData();
	}

	private void updatePlanTableData() {
		// Both tables query with the same 0 and 100 arguments and a null final argument, differing
		// only in the filter passed.
		List<VReservation> planReservations = getEjbProxy().getReservationsManagement().getReservationFilterResultList(getMarinaProxy(),
				0, 100, reservationFilterDataForPlanSituation, null);
		view.updateReservationTableForPlanSituationData(planReservations);
	}

	private void updateAlarmTableData() {
		List<VReservation> alarmReservations = getEjbProxy().getReservationsManagement().getReservationFilterResultList(getMarinaProxy(),
				0, 100, reservationFilterDataForAlarmSituation, null);
		view.updateReservationTableForAlarmSituationData(alarmReservations);
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks with no selected bean are ignored; the class test passes when the table's target
		// class is VReservation or a supertype of it, so clicks from either monitor table reach
		// the selection logic.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VReservation.class)) {
			VReservation reservationSelected = (VReservation) event.getSelectedBean();
			doActionOnReservationSelection(reservationSelected);
		}
	}

	private void doActionOnReservationSelection(VReservation reservationSelected) {
		// POGODBA and TRANZIT rows open the vessel owner view only when idPlovila is neither empty
		// nor zero; REZERVACIJA rows are reloaded as a full Rezervac by idRezervac and posted
		// globally; any other vrsta does nothing.
		if (StringUtils.areTrimmedUpperStrEql(reservationSelected.getVrsta(), RezervacVrsta.POGODBA.getCode())
				|| StringUtils.areTrimmedUpperStrEql(reservationSelected.getVrsta(), RezervacVrsta.TRANZIT.getCode())) {
			if (!NumberUtils.isEmptyOrZero(reservationSelected.getIdPlovila())) {
				view.showVesselOwnerInfoView(reservationSelected.getIdPlovila());
			}
		} else if (StringUtils.areTrimmedUpperStrEql(reservationSelected.getVrsta(), RezervacVrsta.REZERVACIJA.getCode())) {
			Rezervac rezervac = getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), reservationSelected.getIdRezervac());
			getGlobalEventBus().post(new ReservationEvents.ReservationSelectedFromMonitorEvent(rezervac));
		}
	}

	@Subscribe
	public void handleEvent(MarinaEvents.ShowMonitorLegendView event) {
		view.showMonitorLegendView();
	}
}
