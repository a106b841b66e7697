/*
 * Extends the search view with what the manager presenter calls: building, enabling and disabling
 * the insert and edit buttons, opening the form, and closing.
 */
package si.galsavo.mmweb.views.service.group;

import si.galsavo.mm.entities.Nngrusto2;

public interface Nngrusto2ManagerView extends Nngrusto2SearchView {

	@Override
	void showNotification(String notification);

	void initView();

	void closeView();

	void setInsertNngrusto2ButtonEnabled(boolean enabled);

	void setEditNngrusto2ButtonEnabled(boolean enabled);

	void showNngrusto2FormView(Nngrusto2 nngrusto2);

}
