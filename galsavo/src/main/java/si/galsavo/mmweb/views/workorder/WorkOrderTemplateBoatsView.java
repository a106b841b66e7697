/*
 * Contract the boats presenter uses to drive its window. It builds the window, redraws the boat
 * table from a list, opens and closes the vessel owner search window, and shows messages.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.List;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderTemplateBoatsView extends BaseView {

	void init();

	void closeView();

	public void showWarning(String warning);

	void showError(String notification);

	void showNotification(String notification);

	public void updateBoatTable(List<Plovila> boats);

	void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData);

	void closeVesselOwnerSearchView();

}
