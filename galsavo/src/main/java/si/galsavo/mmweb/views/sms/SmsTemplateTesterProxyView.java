/*
 * Callbacks the tester proxy presenter uses to open either the SMS form or the tester window, or
 * to show a warning.
 */
package si.galsavo.mmweb.views.sms;

import java.util.List;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SmsTemplateTesterProxyView extends BaseView {

	void showWarning(String warning);
	void showSmsTemplateTesterView(SmsTemplateData smsTemplateData, List<Sms> smsList);
	void showSmsFormView(Sms sms, List<Long> idKupciList);
}
