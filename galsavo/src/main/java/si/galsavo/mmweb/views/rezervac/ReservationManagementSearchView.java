/*
 * Contract between the reservation-management presenter and its search window. The window sets up
 * a filter form from a VReservation bean and a map of list data sources. It builds the results
 * table presenter and pushes values into single filter fields or enables them. It also rebuilds
 * the row of category tabs. The field setters and enablers work on form fields looked up by
 * property, so init has to run before any of them.
 */
package si.galsavo.mmweb.views.rezervac;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationManagementSearchView extends BaseView {

	void init(VReservation reservationFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * The implementation builds a fresh table view here and keeps it, so
	 * addReservationsManagementTable and setColumnVisible depend on this being called first.
	 */
	ReservationManagementTablePresenter getReservationManagementTablePresenter(ProxyData proxy, VReservation reservationFilterData);
	
	void addReservationsManagementTable();

	void showResultsOnSearch();

	void setDateFromFieldValue(LocalDateTime dateFrom);

	void setDateToFieldValue(LocalDateTime dateTo);

	void setNumberOfDaysFieldValue(Integer value);
	
	void setIdRezervacFieldValue(Long idRezervac);
	
	void setPloviloFieldValue(String name);
	
	void setOwnerFieldValue(String name);
	
	void setRezervacPrivezObjektFieldValue(String idPrivezObjekt);
	
	void setRezervacPrivezKategorijaFieldValue(String idPrivezKategorija);
	
	void setPrivezFieldValue(String privez);
	
	/**
	 * Works only once addLocationField has created the location field; isLocationFieldInitialized
	 * tells whether that has happened.
	 */
	void setLocationFieldValue(Long locationId);
	
	void setStatusRezervacFieldValue(Long statusRezervac);
	
	void setHourlyFieldValue(Boolean hourly);
	
	boolean isLocationFieldInitialized();
	
	void setDateFromFieldEnabled(boolean enable);
	
	void setDateToFieldEnabled(boolean enable);
	
	void setNumberOfDaysFieldEnabled(boolean enable);
	
	void setLocationFieldEnabled(boolean enable);
	
	void setRezervacPrivezObjektFieldEnabled(boolean enable);
	
	void setStatusRezervacFieldEnabled(boolean enable);
	
	void setHourlyFieldEnabled(boolean enable);
	
	void updateRezervacPrivezKategorijaList(List<Nnpomol> privezKateoryList);

	/**
	 * A tab rebuild can detach the listener first, then clear, add and select tabs, then reattach
	 * it, so that none of those changes posts a tab selection event.
	 */
	void removeCurrentTabListener();

	void addNewSelectedTabListener();

	void removeCurrentTabs();

	void setSelectedTabByIndex(int index);
	
	void setColumnVisible(String columnName, boolean visible);

	/**
	 * The index is a position within the first filter row, which holds six fields before any
	 * insert.
	 */
	void addLocationField(int index);

	void addAlarmArrivalTab();

	void addAlarmDepartureTab();

	void addAlarmMoveTab();

	void addAlarmExitTab();

	void addAlarmReturnTab();

	void addPlanArrivalTab();

	void addPlanDepartureTab();

	void addPlanMoveTab();

	void addPlanExitTab();

	void addPlanReturnTab();

	void addCurrentPresentTab();

	void addCurrentExitTab();

	void addArrivalsTab();

	void addDeparturesTab();

	boolean isCategoryAlarmOptionGroupVisible();

	boolean isCategoryPlanOptionGroupVisible();

	boolean isCategoryCurrentOptionGroupVisible();

	boolean isCategoryArrivalsDeparturesOptionGroupVisible();

	void replaceCurrentOptionGroupWithCategoryAlarmOptionGroup();

	void replaceCurrentOptionGroupWithCategoryPlanOptionGroup();

	void replaceCurrentOptionGroupWithCategoryCurrentOptionGroup();

	void replaceCurrentOptionGroupWithCategoryArrivalsDeparturesOptionGroup();
	
}
