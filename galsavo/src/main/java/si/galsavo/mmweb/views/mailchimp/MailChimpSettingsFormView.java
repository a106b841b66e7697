/*
 * Operations the MailChimp settings presenter needs from its window: binding the bean, focus,
 * enabling fields, validation and messages.
 */
package si.galsavo.mmweb.views.mailchimp;

import si.galsavo.mm.utils.data.MailChimpSettingsData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MailChimpSettingsFormView extends BaseView {

	void init(MailChimpSettingsData data);
	
	void sendEventWithDelay(Object event, int delayInMs);
	
	void focusByPropertyId(String propertyID);
	
	void closeView();
	
	void showNotification(String message);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showInfo(String message);
	
	/**
	 * True only when every bound field on the form passes validation.
	 */
	boolean isInputValid();

	void setFieldEnabledById(String fieldId, boolean enabled);
	
}
