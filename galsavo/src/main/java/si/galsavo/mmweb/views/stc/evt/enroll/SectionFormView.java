/*
 * What the section presenter needs from its window: bind a section, close, show messages, and ask
 * a yes/no question tagged with a sender.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mmweb.views.base.BaseView;

public interface SectionFormView extends BaseView {

	void init(ScAppFormSection section);
	
	void closeView();

	void showNotification(String message);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderId);

}
