/*
 * What the portal event presenter needs from its window: fill it from an event, close it, show
 * messages and dialogs, and open an application form whose presenter is returned so the caller can
 * close that form later.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;

public interface EventPortalFormView extends BaseView {

	void init(ScEvent event);
	
	void closeView();
	
	void showNotification(String message);
	
	void showError(String message);

	void showInfo(String message);
	
	void showYesNoQuestionDialog(String message, String senderID);
	
	StcApplicationFormPresenter showParticipantAppForm(ScEventParticipant participant, ScEvent event, ScAppForm appForm);
}
