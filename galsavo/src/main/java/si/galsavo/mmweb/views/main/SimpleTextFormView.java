/*
 * These are the calls the text form presenter makes: bind the field, toggle confirm, schedule and
 * apply focus, warn, and close.
 */
package si.galsavo.mmweb.views.main;

import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SimpleTextFormView extends BaseView {

	void init(TextInputData textInputData, String textCaption, Integer fieldHeight, Integer fieldWidth, boolean enabled);

	void closeView();

	void showWarning(String warningMessage);
	
	void focusTextField();

	void setConfirmButtonVisible(boolean visible);

	void sendEventWithDelay(Object event, int delay);
}
