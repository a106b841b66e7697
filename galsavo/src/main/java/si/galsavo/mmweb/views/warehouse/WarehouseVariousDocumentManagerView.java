/*
 * Contract the manager presenter uses to drive its window: building the filtered document table
 * and its buttons, switching the insert and edit buttons, and opening the document form.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseVariousDocumentManagerView extends BaseView {

	/**
	 * Returns the table's presenter so the caller can start searches.
	 */
	WarehouseVariousDocumentTablePresenter addDocumentTable(ProxyData proxy, VSRazniDok dokumentFilterData);
	void addButtons();
	void closeView();
	void setInsertDocumentButtonEnabled(boolean enabled);
	void setEditDocumentButtonEnabled(boolean enabled);
	void setInsertDocumentButtonVisible(boolean visible);
	void setEditDocumentButtonVisible(boolean visible);
	void showWarehouseVariousDocumentFormView(SRazniDok sRazniDok);
}
