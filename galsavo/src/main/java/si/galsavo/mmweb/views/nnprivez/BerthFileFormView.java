/*
 * Lists the calls the berth file form presenter makes on its window: binding the entity, showing
 * messages, closing, and marking the file name field as required or setting its value.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthFileFormView extends BaseView {

	void init(DatotekePrivezov datotekePrivezov, Map<String, ListDataSource<?>> dataSourceContainerMap);
	
	void showNotification(String message);
	
	void showWarning(String message);
	
	void closeWindow();
	
	void showError(String message);
	
	void setImeDatotekeFieldInputRequired();
	
	void setImeDatotekeFieldValue(String value);
	
}
