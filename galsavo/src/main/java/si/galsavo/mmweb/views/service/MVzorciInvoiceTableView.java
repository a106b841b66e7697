/*
 * Extends LazyView over MVzorciInvoice with one hook for attaching a table cell style generator.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.MVzorciInvoice;
import si.galsavo.mmweb.views.search.LazyView;

public interface MVzorciInvoiceTableView extends LazyView<MVzorciInvoice> {
	
	void addTableCellStyleGenerator();
	
}
