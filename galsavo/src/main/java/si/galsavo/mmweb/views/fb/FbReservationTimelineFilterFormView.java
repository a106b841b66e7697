/*
 * Lists what the timeline filter presenter needs from its view: building the form bound to a
 * filter bean with option lists per property id, setting single field values and enabled state,
 * showing messages, and opening the legend and reservation-manager views.
 */
package si.galsavo.mmweb.views.fb;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbReservationTimelineFilterFormView extends BaseView {
	
	/**
	 * Must run before any field setter or setFieldEnabledById, which act on the fields built here.
	 */
	public void init(VFbReservation fbReservationFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String warning);
	
	public void showNotification(String notification);
	
	public void showError(String error);
	
	public void closeView();
	
	public void setFieldEnabledById(String id, boolean enabled);
	
	public void setDateFromFilterFieldValue(LocalDateTime dateFrom);
	
	public void setDateToFilterFieldValue(LocalDateTime dateTo);
	
	public void setNumberOfDaysFieldValue(Integer numberOfDays);
	
	public void setTimeUnitFieldValue(String timeUnit);
	
	public void setIdFbLocationFieldValue(Long idFbLocation);
	
	public void setIdStatusFieldValue(Long idStatus);
	
	public void setMinCapacityFieldValue(Integer minCapacity);
	
	public void setOwnerFieldValue(String owner);
	
	public void showFbReservationTimelineLegendView();
	
	public void showFbReservationManagerView(VFbReservation fbReservationFilterData);
	
}
