/*
 * The calls `AssistanceFormPresenter` makes on its window: build the form from an entity and data
 * sources for choice fields, mark required fields, toggle buttons, write the comment, show
 * messages and open the service-code and file-manager windows.
 */
package si.galsavo.mmweb.views.assistance;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;

public interface AssistanceFormView extends BaseView {

	void init(Assistance assistance, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	void setAssistanceDateFieldInputRequired();

	void setAssistanceTypeFieldInputRequired();
	
	void setInsertServiceButtonVisible(boolean visible);
	
	void setShowFilesButtonVisible(boolean visible);
	
	void setConfirmButtonVisible(boolean visible);

	void setAssistanceCommentFieldValue(String value);
	
	void showServiceCodeSelectionView(MNnstomar serviceCodeFilterData);
	
	/**
	 * Returns the presenter of the opened file manager window.
	 */
	DocumentFileManagerPresenter showDocumentFileManagerView(DocumentFile documentFileFilterData);
	
}
