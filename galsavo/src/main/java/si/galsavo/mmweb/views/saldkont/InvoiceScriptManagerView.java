/*
 * Extends the search view with what the manager presenter needs: building the insert and edit
 * buttons, enabling or disabling them, closing the window and opening the script form.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.RacunSkripte;

public interface InvoiceScriptManagerView extends InvoiceScriptSearchView {

	public void initView();



	public void closeView();

	public void setInsertInvoiceScriptButtonEnabled(boolean enabled);

	public void setEditInvoiceScriptButtonEnabled(boolean enabled);



	void showInvoiceScriptFormView(RacunSkripte racunSkripte);

}
