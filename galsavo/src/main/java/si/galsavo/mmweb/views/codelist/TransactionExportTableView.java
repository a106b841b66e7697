/*
 * Lazy table view for transaction exports that can also install a row cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.views.search.LazyView;

public interface TransactionExportTableView extends LazyView<VTransactionExport> {
	
	public void addCellStyleGenerator();
	
}
