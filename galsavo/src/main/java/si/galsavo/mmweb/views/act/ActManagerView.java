/*
 * Search view contract extended with plain notifications.
 */
package si.galsavo.mmweb.views.act;

public interface ActManagerView extends ActSearchView {

	public void showNotification(String notification);
}
