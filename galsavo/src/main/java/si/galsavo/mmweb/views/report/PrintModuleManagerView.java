/*
 * Adds to the search view the calls the manager presenter needs: building and toggling the insert
 * and edit buttons, closing the window, and opening the form for a PrintModuli.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.PrintModuli;

public interface PrintModuleManagerView extends PrintModuleSearchView {

	void initView();

	void closeView();

	void setInsertPrintModuleButtonEnabled(boolean enabled);

	void setEditPrintModuleButtonEnabled(boolean enabled);

	void showPrintModuleFormView(PrintModuli printModuli);
}
