/*
 * Contract for the charter reservation search window. The presenter initialises it with a filter
 * bean and data sources, attaches a results table to it, and clears, enables or hides filter
 * fields by property id.
 */
package si.galsavo.mmweb.views.charter;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationCharterSearchView extends BaseView {

	void init(VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();
	
	/**
	 * Returns the presenter built for the newly attached results table, which the caller then
	 * uses.
	 */
	ReservationCharterTablePresenter addReservationCharterTable(ProxyData proxy, VRezervacije rezervacijeFilterData);
	
	void showResultsOnSearch();

	void clearFieldValueById(String property);

	void setFieldEnabledById(String property, boolean enabled);
	
	void setFieldVisibleById(String property, boolean visible);
}
