/*
 * Operations FbReservationSelectionPresenter calls on its window: build the table, fill and size
 * it, select a row by reservation id, add touch navigation buttons, show messages and close.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;

import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbReservationSelectionView extends BaseView {

	void init();

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setFbReservationTablePageLength(int pageLength);

	void updateFbReservations(List<VFbReservation> reservations);

	void selectFbReservation(Long idFbReservation);

	void addTouchNavigationButtons();

}
