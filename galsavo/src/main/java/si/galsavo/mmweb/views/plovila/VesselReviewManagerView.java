/*
 * View contract for the review manager: an insert button and opening the review and owner windows.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Pregledi;

public interface VesselReviewManagerView extends VesselReviewSearchView {
	
	void addInsertButton();
	
	void showVesselReviewFormView(Pregledi pregledi);

	void showVesselOwnerInfoView(Long idPlovila);
	
}
