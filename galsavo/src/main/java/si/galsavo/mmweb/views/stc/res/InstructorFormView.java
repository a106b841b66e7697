/*
 * Contract for an instructor resource window: it is built from the instructor by `init`, then
 * closed, or used to show messages and a yes/no dialog.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScInstructorResource;
import si.galsavo.mmweb.views.base.BaseView;

public interface InstructorFormView extends BaseView {

	void init(ScInstructorResource instructor);
	
	void closeView();

	void showNotification(String message);
	
	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);
	
}
