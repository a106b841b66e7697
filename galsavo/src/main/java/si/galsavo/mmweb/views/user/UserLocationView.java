/*
 * View contract the location presenter drives: it shows messages, closes the window, and fills the
 * available and selected location tables.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserLocationView extends BaseView {
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void updateAvailableLocationsTable(List<Nnlocation> availableLocations);
	
	void updateSelectedLocationsTable(List<Nnlocation> userLocations);
	
}
