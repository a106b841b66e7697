/*
 * Operations the tester presenter calls on the preview window: closing it, showing messages,
 * filling the table and labels, and opening the SMS form for one message.
 */
package si.galsavo.mmweb.views.sms;

import java.util.List;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.views.base.BaseView;

public interface SmsTemplateTesterView extends BaseView {

	void closeView();
	void showNotification(String notification);
	void showWarning(String warning);
	void showError(String error);
	void updateSmsTable(List<Sms> smsList);
	void setNumberOfAllSmsLabelValue(String value);
	void setNumberOfSmsInPreviewLabelValue(String value);
	void showSmsFormView(Sms sms, List<Long> idKupciList);
}
