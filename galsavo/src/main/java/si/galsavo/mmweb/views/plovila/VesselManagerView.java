/*
 * Search view contract extended with an edit button, opening the vessel form, and owner info per
 * vessel.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Plovila;

public interface VesselManagerView extends VesselSearchView {

	void initView();
	
	void closeView();

	void setEditButtonEnabled(boolean enabled);

	void showVesselFormView(Plovila plovila);

	void showVesselOwnerInfoView(Long vesselId);
	
}
