/*
 * Contract the certificate form presenter drives. init must come before setConfirmButtonEnabled,
 * and yes/no answers return carrying the senderID passed in.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventCertFormView extends BaseView {

	void init(Map<String, ListDataSource<?>> dataSourceMap, ScEventCertificate eventCertificate);

	void closeView();

	void showNotification(String notification);

	void showError(String message);

	void showYesNoQuestionDialog(String question, String senderID);

	void setConfirmButtonEnabled(boolean enabled);
	
}
