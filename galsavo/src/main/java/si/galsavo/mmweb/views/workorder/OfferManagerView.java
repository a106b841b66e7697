/*
 * Display side of the offer manager: adds the insert buttons, toggles their visibility and opens
 * the offer form, create form and quick options.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.MDeNa;

public interface OfferManagerView extends OfferSearchView {
	
	@Override
	void closeView();
	
	void addButtons();
	
	void setInsertOfferButtonVisible(boolean visibility);
	
	void setInsertOfferFromTemplateButtonVisible(boolean visibility);

	void showOfferQuickOptionsView(MDeNa offer);

	void showWorkOrderFormView(MDeNa mDeNa);

	void showWorkOrderCreateFormView(MDeNa mDeNa);
	
}
