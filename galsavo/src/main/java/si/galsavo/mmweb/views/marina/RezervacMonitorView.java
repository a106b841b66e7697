/*
 * Lists what RezervacMonitorPresenter calls on its view: building the two tables, replacing their
 * rows, and opening the owner, legend and message views.
 */
package si.galsavo.mmweb.views.marina;

import java.util.List;

import si.galsavo.mm.entities.VReservation;
import si.galsavo.mmweb.views.base.BaseView;

public interface RezervacMonitorView extends BaseView{

	/**
	 * The update methods below fill tables that the implementation creates only here.
	 */
	public void init(String propertySetIdForPlanTable, String propertySetIdForAlarmTable);
	
	public void showWarning(String warning);
	
	public void showNotification(String notification);

	public void closeView();

	public void updateReservationTableForPlanSituationData(List<VReservation> reservations);

	public void updateReservationTableForAlarmSituationData(List<VReservation> reservations);

	public void showVesselOwnerInfoView(Long idPlovila);

	public void showMonitorLegendView();
}
