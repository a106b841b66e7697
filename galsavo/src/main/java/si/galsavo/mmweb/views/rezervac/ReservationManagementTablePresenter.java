/*
 * Feeds the lazy reservation table from one filter bean held for the presenter's lifetime. The
 * constructor marks the bean so that owner balances are calculated, then sets up the table with
 * its row count, property set, color styles and cell style generator. LazyPresenter drives paging
 * through the count and page-list overrides, both of which query with the current state of the
 * bean. After each search, the four time columns are shown or hidden to match the bean's hourly
 * value.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReservationManagementTablePresenter extends LazyPresenter<VReservation> {
	
	private ReservationManagementTableView view;
	private VReservation reservationFilterData;
	
	public ReservationManagementTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationManagementTableView view, VReservation reservationFilterData) {
		
		super(globalEventBus, presenterEventBus, proxy, view, VReservation.class);
		this.view = view;
		this.reservationFilterData = reservationFilterData;
		// This changes the caller's bean before any query runs, so every count and list fetched
		// later asks for owner balances.
		reservationFilterData.setCalculateOwnerBalance(true);
		init();
	}

	private void init() {
		view.initView(VReservation.class, "rezervacDetailId", getNumberOfRows(), getTablePropertySetId());
		// The color styles are registered before the cell style generator is added, so the
		// generator can refer to them.
		addDynamicCustomColors();
		view.addCellStyleGenerator(getMarinaProxy(), getEjbProxy());
		setColumnsVisibility();
	}
	
	private int getNumberOfRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void addDynamicCustomColors() {
		List<ColorRGBData> colors = getEjbProxy().getRezervacSvg().getReservationColors();
		// One CSS style is added for each reservation color returned by the service.
		for(ColorRGBData color : colors) {
			view.addCssStyleFromColorRGBData(color);
		}
	}

	public void performSearch() {
		// Column visibility is applied again after the search, so a changed hourly value takes
		// effect on the refreshed table.
		goToFirstPageAndSearch();
		setColumnsVisibility();
	}
	
	private void setColumnsVisibility() {
		// hourly is held as a string and read with getBoolFromEngStr; all four time columns follow
		// that single flag together.
		view.setColumnVisible("rezervacDetailTimeFrom", StringUtils.getBoolFromEngStr(reservationFilterData.getHourly()));
		view.setColumnVisible("rezervacDetailTimeTo", StringUtils.getBoolFromEngStr(reservationFilterData.getHourly()));
		view.setColumnVisible("checkinTime", StringUtils.getBoolFromEngStr(reservationFilterData.getHourly()));
		view.setColumnVisible("checkoutTime", StringUtils.getBoolFromEngStr(reservationFilterData.getHourly()));
	}

	@Override
	public Long getNumberOfResults() {
		// The count and the page below both read reservationFilterData at call time, so they
		// always describe the same filter.
		return getEjbProxy().getReservationsManagement().getReservationFilterResultsCount(getMarinaProxy(), reservationFilterData);
	}

	@Override
	public List<VReservation> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getReservationsManagement().getReservationFilterResultList(getMarinaProxy(), startIndex, count, reservationFilterData, userPropSortStates);
	}
	
	public List<VReservation> getAllResultList() {
		return getEjbProxy().getReservationsManagement().getReservationFilterResultList(getMarinaProxy(), -1, -1, reservationFilterData, null);
	}
}
