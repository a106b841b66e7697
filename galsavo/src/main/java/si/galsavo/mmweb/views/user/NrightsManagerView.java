/*
 * Adds to the rights search view the calls that the manager presenter needs to set up editing,
 * enable it and open it for a rights entry.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.Nrights;

public interface NrightsManagerView extends NrightsSearchView {

	void initView();
	
	void closeView();

	void setEditNrightsButtonEnabled(boolean enabled);

	void showNrightsFormView(Nrights nrights);
}
