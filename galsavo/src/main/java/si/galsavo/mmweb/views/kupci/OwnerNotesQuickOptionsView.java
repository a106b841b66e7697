/*
 * Declares what a presenter can ask of the owner-note quick-options window: close it, show or hide
 * its two buttons, and open the notes form or the owner info view.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerNotesQuickOptionsView extends BaseView {

	public void closeView();

	public void setShowOwnerNotesFormButtonVisible(boolean visible);

	public void setShowOwnerInfoButtonVisible(boolean visible);

	public void showOwnerNotesFormView(Kupcibelezke kupcibelezke);

	public void showOwnerInfoView(Long idLastnika);

}
