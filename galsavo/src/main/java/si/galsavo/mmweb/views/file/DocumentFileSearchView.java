/*
 * Lists the calls that the search presenter makes on its screen: set up the filter form, attach
 * the results table, react to search and clear, and show image previews and comments for the
 * selected file.
 */
package si.galsavo.mmweb.views.file;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DocumentFileSearchView extends BaseView {

	void init(DocumentFile documentFileFilterData, DocumentFile documentFile,
			Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table's presenter so that the caller can start searches on it.
	 */
	DocumentFileTablePresenter addDocumentFileTable(ProxyData proxyData, DocumentFile documentFileFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void refreshImage(byte[] imageData);

	void setUserCommentFieldValue(String comment);

	void setFiltersVisible(boolean visible);

	void setFilterButtonsVisible(boolean visible);

	void showImagePreviewView(byte[] imageData, String extension);

}
