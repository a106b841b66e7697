/*
 * Adds to the search view the controls the manager presenter needs: building the confirm, insert
 * and edit buttons, setting their enabled and visible states, closing, and opening the edit form.
 */
package si.galsavo.mmweb.views.resource;

import si.galsavo.mm.entities.WebResource;

public interface WebResourceManagerView extends WebResourceSearchView {

	void initView();

	void closeView();

	void setConfirmSelectionButtonEnabled(boolean enabled);

	void setInsertWebResourceButtonEnabled(boolean enabled);

	void setEditWebResourceButtonEnabled(boolean enabled);

	void setConfirmSelectionButtonVisible(boolean visible);

	void showWebResourceFormView(WebResource webResource);

}
