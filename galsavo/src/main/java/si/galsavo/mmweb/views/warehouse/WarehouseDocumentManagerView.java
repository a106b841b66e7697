/*
 * Extends the search view with the manager's insert and edit buttons and the dialogs the manager
 * presenter opens: context options, shortcut form, document form and per-document click options.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSDokument;

public interface WarehouseDocumentManagerView extends WarehouseDocumentSearchView {

	/**
	 * Must run after the document table is added, because the buttons go into that table's
	 * navigation bar.
	 */
	void initView();

	void closeView();

	void setInsertWarehouseDocumentButtonEnabled(boolean enable);

	void setEditWarehouseDocumentButtonEnabled(boolean enable);

	void setInsertWarehouseDocumentButtonVisible(boolean visible);

	void setEditWarehouseDocumentButtonVisible(boolean visible);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showWarehouseDocumentFormView(SDokument sDokument);

	void showDocumentClickOptionsView(VSDokument dokument);

}
