/*
 * Extends the search view contract with the button and form-opening calls that the manager
 * presenter drives.
 */
package si.galsavo.mmweb.views.dataexport;

import si.galsavo.mm.entities.NndataExport;

public interface DataExportCodelistManagerView extends DataExportCodelistSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertDataExportCodelistButtonEnabled(boolean enabled);
	
	void setEditDataExportCodelistButtonEnabled(boolean enabled);
	
	void showDataExportCodelistFormView(NndataExport dataExport);
	
}
