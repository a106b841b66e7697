/*
 * Contract the area presenter drives: caption and messages, closing the window, and replacing the
 * contents of the available-areas and selected-areas tables with a given list.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserAreaView extends BaseView{
	
	public void showWarning(String message);
	public void showError(String message);
	public void showNotification(String message);
	
	public void closeView();
	
	public void updateAvailableAreasTable(List<Nnobjekt> availableAreas);
	public void updateSelectedAreasTable(List<Nnobjekt> selectedAreas);
	
}
