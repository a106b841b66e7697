/*
 * The manager screen contract: the search view plus insert/edit button control and opening the
 * reservation form.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbReservation;

public interface FbReservationManagerView extends FbReservationSearchView {

	void initView();
	
	void showNotification(String message);

	void showWarning(String warning);
	
	void setInsertFbReservationButtonEnabled(boolean enabled);
	
	void setEditFbReservationButtonEnabled(boolean enabled);

	void showFbReservationFormView(FbReservation fbReservation);

}
