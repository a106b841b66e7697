/*
 * Adds to the search view the calls the manager presenter needs: notifications, closing, and
 * opening the follow-up windows.
 */
package si.galsavo.mmweb.views.plovila;

public interface FinalDepartureManagerView extends FinalDepartureSearchView {

	void initView();
	
	void closeView();
	
	void showNotification(String notification);
	
	void showFinalDepartureClickOptionsView(Long idFinalDeparture);
	
	void showVesselOwnerInfoView(Long idPlovila);
}
