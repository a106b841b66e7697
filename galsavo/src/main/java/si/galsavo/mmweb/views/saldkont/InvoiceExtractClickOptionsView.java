/*
 * Window actions the statement options presenter uses: closing, enabling the PDF button, and
 * showing a file.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceExtractClickOptionsView extends BaseView {
	
	void closeWindow();
	void setShowPDFButtonEnabled(boolean enabled);
	void showFileShowView(FileByteData file);
	
}
