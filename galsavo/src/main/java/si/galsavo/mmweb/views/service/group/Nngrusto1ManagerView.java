/*
 * Adds to the search view the window-level operations the manager presenter needs: setup, closing,
 * insert/edit button state, and opening the edit form for an entity.
 */
package si.galsavo.mmweb.views.service.group;

import si.galsavo.mm.entities.Nngrusto1;

public interface Nngrusto1ManagerView extends Nngrusto1SearchView {

	@Override
	void showNotification(String notification);

	void initView();

	void closeView();

	void setInsertNngrusto1ButtonEnabled(boolean enabled);

	void setEditNngrusto1ButtonEnabled(boolean enabled);

	void showNngrusto1FormView(Nngrusto1 nngrusto1);
	
}
