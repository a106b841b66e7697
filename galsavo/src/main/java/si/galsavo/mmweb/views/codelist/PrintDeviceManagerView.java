/*
 * Contract the manager presenter drives: on top of the search view it adds setting up the action
 * buttons, enabling insert and edit, opening the print device form and showing a plain text
 * window.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.PrintDevice;

public interface PrintDeviceManagerView extends PrintDeviceSearchView {

	void initView();
	
	void closeView();
	
	void setInsertPrintDeviceButtonEnabled(boolean enabled);
	
	void setEditPrintDeviceButtonEnabled(boolean enabled);
	
	void showPrintDeviceFormView(PrintDevice printDevice);

	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight,
			Integer fieldWidth, boolean enabled);

}
