/*
 * Contract for the file search window: init builds the filter form, and addFileDataTable adds the
 * results table and returns its presenter. The remaining methods clear the fields, show the
 * results or control the location field.
 */
package si.galsavo.mmweb.views.file;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FileDataSearchView extends BaseView{

	void init(FileData fileData, Map<String, ListDataSource<?>> dataSourceMap);

	FileDataTablePresenter addFileDataTable(ProxyData proxy, FileData fileDataFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

}
