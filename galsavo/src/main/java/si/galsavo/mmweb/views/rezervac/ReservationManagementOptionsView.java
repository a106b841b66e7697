/*
 * Lets the options presenter close the options window and show or hide each of its four action
 * buttons.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationManagementOptionsView extends BaseView {

	void closeView();

	void setReceiveButtonVisible(boolean visible);

	void setFinalDepartureButtonVisible(boolean visible);

	void setDeletePlannedMovementButtonVisible(boolean visible);

	void setInvoiceButtonVisible(boolean visible);
}
