package si.galsavo.mmweb.views.main;

import si.galsavo.mmweb.views.base.BaseView;

/**
 * Lets a presenter size images to the view and replace the images shown.
 */
public interface ImagePreviewView extends BaseView {

	int getViewWidth();

	int getViewHeight();

	void removeAllImages();

	void addImage(byte[] fileData);

}
