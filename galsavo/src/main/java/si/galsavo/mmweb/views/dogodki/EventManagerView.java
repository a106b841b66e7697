/*
 * Adds what EventManagerPresenter needs beyond searching: a notification and three ways to open
 * related views by id.
 */
package si.galsavo.mmweb.views.dogodki;

public interface EventManagerView extends EventSearchView {

	void showNotification(String notification);
	
	void showVesselOwnerInfoView(Long idPlovila);

	void showEventQuickOptionsView(Long idDogodka);

	void showOwnerInfoView(Long idLastnika);
}
