/*
 * Adds to the search view the insert and edit buttons, their enabled state and opening the
 * template form.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.IssueDocumentTemplate;

public interface WarehouseDocumentTemplateManagerView extends WarehouseDocumentTemplateSearchView {

	void initView();
	
	void closeView();
	
	void setInsertWarehouseDocumentTemplateButtonEnabled(boolean enabled);
	
	void setEditWarehouseDocumentTemplateButtonEnabled(boolean enabled);
	
	void showWarehouseDocumentTemplateFormView(IssueDocumentTemplate warehouseDocumentTemplate);
	
}
