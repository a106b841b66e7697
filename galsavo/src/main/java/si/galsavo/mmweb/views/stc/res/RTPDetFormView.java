/*
 * Calls RTPDetFormPresenter makes to fill, close and report from the form for one ScRTPDet.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mmweb.views.base.BaseView;

public interface RTPDetFormView extends BaseView {

	void init(ScRTPDet rtpDet);

	void closeView();

	void showNotification(String message);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);
	
}
