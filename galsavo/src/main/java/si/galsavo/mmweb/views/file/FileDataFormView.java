/*
 * Contract between FileDataFormPresenter and its form window: init builds the fields from the bean
 * and the list sources, and the field setters act on those fields, so they must be called after
 * init.
 */
package si.galsavo.mmweb.views.file;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FileDataFormView extends BaseView{

	void init(FileData fileData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void setNameFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setFileIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	/**
	 * Rebinds the existing form to the given bean.
	 */
	void setFileDataFormDataSource(FileData fileData);

}
