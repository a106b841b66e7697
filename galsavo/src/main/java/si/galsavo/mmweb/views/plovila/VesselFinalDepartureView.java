/*
 * Operations the final-departure presenter uses to drive its window: building the form from
 * movement data, showing messages and a question, maintaining situation labels and the comment
 * text, and opening reason and berth-maintenance windows.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselFinalDepartureView extends BaseView {

	void init(PlovilaMovementData vesselMovementData);

	void closeView();

	void showWarning(String warning);

	void showNotification(String message);

	void showQuestion(String question, String id);
	
	void setDateToFieldInputRequired();

	void setSituationsLabelVisible(boolean visible);

	void addSituationLabel(String value);

	void removeAllSituationLabels();

	void setCommentFieldValue(String value);

	void showDepartureReasonManagerView(NndepartureReason departureReasonFilterData, boolean addSelection);

	void showBerthMaintenanceFormView(BerthMaintenance berthMaintenance);

}
