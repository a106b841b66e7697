/*
 * Contract the spreadsheet import presenter uses to drive its window: building the bound form and
 * the category table, adding buttons, toggling confirm, showing messages and closing.
 */
package si.galsavo.mmweb.views.dataimport;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SpreadsheetDataImportFormView extends BaseView {

	void init(NndataImport nndataImport, Map<String, ListDataSource<?>> map);

	void showWarning(String errorMsg);

	void showError(String errorMsg);

	void showNotification(String message);

	void closeView();

	/**
	 * Builds the category table, places it in the window and returns its presenter, so the caller
	 * can run searches and read the loaded rows.
	 */
	DataImportCategoryTablePresenter addDataImportCategoryTable(ProxyData proxyData, VDataImportCategory filterData,
			String tablePropertySetId, Integer numRows, boolean editable);

	void addButtons();

	void setConfirmButtonEnabled(boolean enabled);
}
