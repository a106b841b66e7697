/*
 * Contract for the multi-select location window: attach the table and its check-box column, add
 * and enable the confirm button, set a column header caption, warn and close.
 */
package si.galsavo.mmweb.views.location;

import java.util.List;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface LocationSelectionTableView extends BaseView {

	void closeView();
	
	void showWarning(String warning);
	
	LocationTablePresenter addLocationTable(ProxyData proxyData, Nnlocation locationFilterData);
	
	void addTableCheckBoxExtraColumn(String propertyId, List<Nnlocation> selectedLocations);

	void addButtons();

	void setTableHeaderCaption(String propertyId, String caption);

	void setConfirmButtonEnabled(boolean enabled);

}
