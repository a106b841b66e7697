/*
 * Declares the quick-options window: closing, button visibility and opening the note form or the
 * owner info view.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselNoteQuickOptionsView extends BaseView {

	void closeView();

	void setShowVesselNoteFormButtonVisible(boolean visible);

	void setShowVesselOwnerInfoButtonVisible(boolean visible);

	void showVesselNoteFormView(Plovilabelezke plovilaBelezke);

	void showVesselOwnerInfoView(Long idplovila);

}
