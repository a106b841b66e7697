/*
 * Screen operations the simple main presenter calls: show the user, end the session and redirect,
 * and open error, signature form or file views.
 */
package si.galsavo.mmweb.views.main;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.views.base.BaseView;

public interface SimpleMainView extends BaseView {

	void setUser(String user);

	void closeSession();

	void redirectToBaseURL();

	void showError(String message);

	void showSignatureFormView(CommonParam commonParam);

	void showFileShowView(FileByteData fileByteData);
}
