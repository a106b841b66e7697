/*
 * Adds to the search view the operations PersonManagerPresenter needs: building its buttons,
 * enabling or hiding them, embedding a registrations section and returning its presenter, opening
 * the person form, and closing.
 */
package si.galsavo.mmweb.views.guests;

import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyData;

public interface PersonManagerView extends PersonSearchView {

	void initView();
	
	void closeView();

	RegistrationSectionManagerPresenter addRegistrationSectionManagerView(ProxyData proxy, VPrijave vpFilterData);
	
	void setInsertPersonButtonEnabled(boolean enabled);
	
	void setEditPersonButtonEnabled(boolean enabled);
	
	void setConfirmSelectionButtonEnabled(boolean enabled);

	void setConfirmSelectionButtonVisible(boolean visible);
	
	void showPersonMainFormView(Osebe osebe);

	void showError(String message);

}
