/*
 * Contract for the reservation search window, used by its presenter. Call init before
 * addReservationTable, so the table is placed after the filter form.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationSearchView extends BaseView {

	void init(VRezervac vRezervacFilterData, Map<String, ListDataSource<?>> containerDataSources);

	/**
	 * Returns the presenter that owns the added table, for the caller to drive searches.
	 */
	ReservationTablePresenter addReservationTable(ProxyData proxy, VRezervac vRezervacFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
