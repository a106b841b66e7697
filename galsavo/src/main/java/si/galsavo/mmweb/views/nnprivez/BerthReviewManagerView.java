/*
 * Adds an insert button, plus opening the review form and the berth info view.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.PreglediPrivez;

public interface BerthReviewManagerView extends BerthReviewSearchView {
	
	void addInsertButton();
	
	void showBerthReviewFormView(PreglediPrivez preglediPrivez);

	void showBerthInfoView(Long idPrivez);

}
