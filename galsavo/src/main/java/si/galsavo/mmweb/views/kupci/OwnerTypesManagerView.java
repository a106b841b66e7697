/*
 * Operations the manager presenter needs from its window: adding the table and getting back its
 * presenter, adding and toggling buttons, opening the form for a KupciVrsta, and closing.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerTypesManagerView extends BaseView {

	/**
	 * Returns the table's presenter so the caller can start the first search.
	 */
	OwnerTypesTablePresenter addOwnerTypesTable(ProxyData proxy, VKupciVrsta kupciVrstaFilterData);
	
	void addButtons();
	
	void closeView();
	
	void setInsertOwnerTypesButtonEnabled(boolean enabled);
	
	void setEditOwnerTypesButtonEnabled(boolean enabled);
	
	void showOwnerTypesFormView(KupciVrsta kupciVrsta);
	
}
