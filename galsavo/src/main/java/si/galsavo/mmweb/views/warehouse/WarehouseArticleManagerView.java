/*
 * Declares the window operations the article manager presenter needs beyond the search view:
 * building and closing the window, adding and labelling a checkbox column, toggling the confirm,
 * insert and edit buttons, and opening context, shortcut, import, quick-option and article-form
 * windows.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.List;

import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSArtikli;

public interface WarehouseArticleManagerView extends WarehouseArticleSearchView {

	void initView();
	void closeView();
	void addTableCheckBoxExtraColumn(String propertyId, List<VSArtikli> selectedArticles);
	void setTableHeaderCaption(String propertyId, String caption);
	void setConfirmSelectionButtonEnabled(boolean enabled);
	void setInsertWarehouseArticleButtonEnabled(boolean enabled);
	void setEditWarehouseArticleButtonEnabled(boolean enabled);
	void setConfirmSelectionButtonVisible(boolean visible);
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	void showDataImportFormView(String tableName);
	void showWarehouseArticleQuickOptionsView(VSArtikli warehouseArticle);
	void showWarehouseArticleFormView(SArtikli sArtikli);
}
