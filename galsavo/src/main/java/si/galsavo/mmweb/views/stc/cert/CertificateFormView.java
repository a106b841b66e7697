/*
 * Contract the certificate edit presenter uses to build the form, close the window and show
 * messages and a tagged yes/no question.
 */
package si.galsavo.mmweb.views.stc.cert;

import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.views.base.BaseView;

public interface CertificateFormView extends BaseView {

	void init(Nncertificate certificate);

	void closeView();

	void showNotification(String notification);

	void showError(String error);

	void showYesNoQuestionDialog(String question, String senderID);

}
