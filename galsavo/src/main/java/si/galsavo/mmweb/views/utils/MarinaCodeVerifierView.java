/*
 * Callbacks the code verifier presenter uses to show messages, send JSON to the native app and
 * open a text input form.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.mmweb.views.base.BaseView;

public interface MarinaCodeVerifierView extends BaseView {

	void showWarning(String translation);
	
	void showError(String translation);

	void sendMobileRequestData(String requestData);

	void showSimpleTextInsertFormView(String id, String title, String inputPrompt, String insertedText);
	
}
