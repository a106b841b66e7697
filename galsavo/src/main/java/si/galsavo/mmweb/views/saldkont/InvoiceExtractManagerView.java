/*
 * Search view contract that can also open the click-options window for one extract id.
 */
package si.galsavo.mmweb.views.saldkont;

public interface InvoiceExtractManagerView extends InvoiceExtractSearchView {

	void showInvoiceExtractClickOptionsView(Long idSaldkontIzpisek);

}
