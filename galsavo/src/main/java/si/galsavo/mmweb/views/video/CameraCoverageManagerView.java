/*
 * Adds to the search view the insert and edit buttons, their enabled state, closing, and opening
 * the coverage form for an entity.
 */
package si.galsavo.mmweb.views.video;

import si.galsavo.mm.entities.CameraCoverage;

public interface CameraCoverageManagerView extends CameraCoverageSearchView {

	void initView();

	void closeView();

	public void setInsertCameraCoverageButtonEnabled(boolean enabled);
	public void setEditCameraCoverageButtonEnabled(boolean enabled);
	
	public void showCameraCoverageFormView(CameraCoverage cameraCoverage);
}
