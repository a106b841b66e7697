/*
 * Lists what the parameter value prompt presenter needs from its window: binding the text input
 * with a caption, closing, warning, focusing, hiding confirm and posting delayed events.
 */
package si.galsavo.mmweb.views.query;

import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QueryParameterInsertFormView extends BaseView {

	public void init(TextInputData textInputData, String textCaption);

	public void closeView();

	public void showWarning(String warning);

	public void focusTextField();

	public void setConfirmButtonVisible(boolean visible);

	public void sendEventWithDelay(Object event, int millis);

}
