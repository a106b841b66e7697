/*
 * Contract that CameraPresenter drives: the presenter reads the view size to scale photos, adds
 * them one by one and toggles the no-photos label.
 */
package si.galsavo.mmweb.views.main;

import si.galsavo.mmweb.views.base.BaseView;

public interface CameraView extends BaseView {

	public void showWarning(String warningText);

	public void closeView();

	public int getViewWidth();

	public int getViewHeight();

	public void addPhoto(byte[] imageByteDataResized);

	public void setNoPhotosLabelVisible(boolean isVisible);

}
