package si.galsavo.mmweb.views.main;

import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * View for a single-number input dialog.
 */
public interface SimpleNumberFormView extends BaseView {

	void init(NumberData numberData, String inputCaption);

	void closeView();

	/**
	 * Puts large buttons for touch screens in place of the common buttons.
	 */
	void addTouchDeviceButtons();
}
