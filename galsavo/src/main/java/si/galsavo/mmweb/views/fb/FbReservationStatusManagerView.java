/*
 * View contract for the status manager window: it adds button control and form opening to the
 * search view.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbReservationStatus;

public interface FbReservationStatusManagerView extends FbReservationStatusSearchView {

	void initView();
	
	void closeView();
	
	void setInsertFbReservationStatusButtonEnabled(boolean enabled);
	
	void setEditFbReservationStatusButtonEnabled(boolean enabled);
	
	void setInsertFbReservationStatusButtonVisible(boolean visible);
	
	void showFbReservationStatusFormView(FbReservationStatus fbReservationStatus);
	
}
