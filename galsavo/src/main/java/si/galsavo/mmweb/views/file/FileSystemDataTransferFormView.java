/*
 * Declares what the transfer presenter needs from its dialog: binding the bean, three message
 * kinds, and closing.
 */
package si.galsavo.mmweb.views.file;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FileSystemDataTransferFormView extends BaseView {
	
	void init(FileData fileData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);

	void closeView();
}
