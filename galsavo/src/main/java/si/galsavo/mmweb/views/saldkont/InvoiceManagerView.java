/*
 * Adds two views to the invoice search view that the manager presenter opens for VSaldkont data.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VSaldkont;

public interface InvoiceManagerView extends InvoiceSearchView {

	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected);

	public void showSaldkontCloseView(VSaldkont saldkontParamData);
}
