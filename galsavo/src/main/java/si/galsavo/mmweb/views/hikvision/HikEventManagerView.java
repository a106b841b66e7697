/*
 * Adds to the event search view the refresh button setup, closing, and the info, error, warning,
 * notification and question messages.
 */
package si.galsavo.mmweb.views.hikvision;

public interface HikEventManagerView extends HikEventSearchView {
	
	public void initView();
	
	public void closeView();
	
	public void showInfo(String description);

	public void showError(String text);
	
	public void showWarning(String message);
	
	public void showNotification(String notification); 
	
	public void showQuestion(String senderId, String question);
	
}
