/*
 * Operations the signature presenter calls to host the JS signature component, toggle and label
 * the upload control, show messages and close the view.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.mmweb.js.signature.SignatureComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface SignatureFormView extends BaseView {

	void closeView();

	void addSignatureView(SignatureComponentJS signatureComponent);
	
	void showError(String error);
	
	void showWarning(String warning);

	void setUploadComponentVisible(boolean visible);

	void setUploadedDocumentLabelValue(String fileName);

}
