/*
 * The view the boat-type selection presenter drives: it builds the window, changes table header
 * captions, refreshes the rows and closes.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselTypeMultipleSelectionFormView extends BaseView {

	void init();

	void showWarning(String warning);

	void closeView();

	void setTableHeaderCaption(String propertyId, String caption);

	void updateBoatTypesTable(List<Nntip> boatTypes);

}
