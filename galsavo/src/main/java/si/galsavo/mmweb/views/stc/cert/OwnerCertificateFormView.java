/*
 * Contract for a certificate edit window: it is filled from one MembCertificate and named lookup
 * lists, closes itself, and shows notices, errors and a yes/no question tagged by sender ID.
 */
package si.galsavo.mmweb.views.stc.cert;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerCertificateFormView extends BaseView {
	
	void init(MembCertificate membCertificate, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();
	
    void showNotification(String notificationMsg);
	
	void showError(String msg);

	void showYesNoQuestionDialog(String message, String senderID);

}
