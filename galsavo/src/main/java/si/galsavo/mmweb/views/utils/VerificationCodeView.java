/*
 * The contract the verification presenter drives: loading the code entity, showing messages, and
 * setting a text field by id, for example clearing "code".
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mmweb.views.base.BaseView;

public interface VerificationCodeView extends BaseView {

	void init(VerificationCode verificationCode);
	void showInfo(String info);
	void showWarning(String warning);
	void showNotification(String notification);
	void setTextFieldValueById(String id, String value);
}
