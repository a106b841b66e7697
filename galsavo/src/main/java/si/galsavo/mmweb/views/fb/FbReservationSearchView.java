/*
 * The search screen contract: filter form setup, table creation and setters for each filter field.
 */
package si.galsavo.mmweb.views.fb;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbReservationSearchView extends BaseView {

	/**
	 * The field values come from the filter bean; dataSourceMap supplies item lists keyed by
	 * property ID.
	 */
	void init(VFbReservation fbReservationFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table's presenter so the caller can start searches.
	 */
	FbReservationTablePresenter addFbReservationTable(ProxyData proxy, VFbReservation fbReservationFilterData);

	void closeView();
	
	void showResultsOnSearch();
	
	void setFieldEnabledById(String id, boolean enabled);

	void setFieldVisibleById(String id, boolean visible);
	
	void setDateFromFilterFieldValue(LocalDateTime dateFrom);

	void setDateToFilterFieldValue(LocalDateTime dateTo);

	void setIdFbLocationFieldValue(Long idFbLocation);

	void setIdStatusFieldValue(Long idStatus);

	void setMinCapacityFieldValue(Integer minCapacity);

	void setOwnerFieldValue(String owner);
}
