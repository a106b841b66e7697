/*
 * Contract the extended owner manager presenter uses on its view: table selection rule, button
 * setup, enabled and visible states, and opening owner insert, edit and info windows.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.Kupci;

public interface OwnerManagerExtendedView extends OwnerSearchExtendedView {

	void preventNullTableSelection();

	void addButtons();

	void setSelectButtonEnabled(boolean enabled);

	void setEditButtonEnabled(boolean enabled);

	void setSelectButtonVisible(boolean visible);

	void showOwnerInsertFormView(Kupci kupci);

	void showOwnerFormView(Kupci kupci);

	void showOwnerInfoView(Long idLastnika);

}
