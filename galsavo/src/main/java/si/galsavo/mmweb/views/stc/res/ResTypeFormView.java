/*
 * Lets ResTypeFormPresenter fill, close and enable its resource type form window, show messages
 * and ask the delete question.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.views.base.BaseView;

public interface ResTypeFormView extends BaseView {
	
	void init(ScResType resType);

	void closeView();

	void showNotification(String key);

	void showError(String message);
	
	void showYesNoQuestionDialog(String message, String senderID);

	void setDeleteButtonEnabled(boolean enabled);
}
