/*
 * Contract a presenter uses to drive a folder-move form window: init binds a Mape with its option
 * lists, then warnings, notifications, closing and field focus follow.
 */
package si.galsavo.mmweb.views.folder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.views.base.BaseView;

public interface FolderMoveFormView extends BaseView {
	
    public void init(Mape mape, Map<String, ListDataSource<?>> dataSourceMap);
    public void showWarning(String warning);
    public void showNotification(String notification);
    public void closeView();
    public void focusNmaplokField();


}
