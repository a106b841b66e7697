/*
 * Window operations the location-files options presenter uses: closing, user messages of several
 * kinds, and showing or hiding each of the three upload buttons.
 */
package si.galsavo.mmweb.views.location;

import si.galsavo.mmweb.views.base.BaseView;

public interface LocationFilesClickOptionsView extends BaseView{
	
	void closeWindow();
	
	void showNotification(String notification);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showQuestion(String senderId, String question);
	
	void setUploadFooterButtonVisible(boolean visible);
	
	void setUploadSignatureButtonVisible(boolean visible);

	void setUploadHeaderButtonVisible(boolean visible);

}
