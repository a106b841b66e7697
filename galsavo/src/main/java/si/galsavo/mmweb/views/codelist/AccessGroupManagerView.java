/*
 * Adds to the search view the contract for insert and edit buttons and for opening the form for
 * one group.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.AccessGroup;

public interface AccessGroupManagerView extends AccessGroupSearchView {
	void initView();
	void closeView();
	void setInsertAccessGroupButtonEnabled(boolean enabled);
	void setEditAccessGroupButtonEnabled(boolean enabled);
	void showAccessGroupFormView(AccessGroup accessGroup);
}
