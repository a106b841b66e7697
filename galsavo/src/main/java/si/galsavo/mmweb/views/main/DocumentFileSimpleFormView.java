/*
 * Contract for the document form: it takes the entity, reports its size so images can be scaled,
 * shows the resized image and is closed after a successful save.
 */
package si.galsavo.mmweb.views.main;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.views.base.BaseView;

public interface DocumentFileSimpleFormView extends BaseView {

	public void init(DocumentFile documentFile, Map<String, ListDataSource<?>> selectDSMap);
	
	public int getViewWidth();
	
	public int getViewHeight();
	
	public void closeView();
	
	public void showWarning(String warningMsg);

	public void showError(String errorMsg);

	public void showNotification(String notificationMsg);

	public void refreshImage(byte[] imageByteDataResized);
	
}
