/*
 * Contract for a window that shows one Mape for removal from its folder, with warning,
 * notification, close and maplok-focus calls from the presenter.
 */
package si.galsavo.mmweb.views.folder;

import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.views.base.BaseView;

public interface FolderRemoveFormView extends BaseView {
	
    public void init(Mape mape);
    public void showWarning(String warning);
    public void showNotification(String notification);
    public void closeView();
    public void focusMaplokField();

}
