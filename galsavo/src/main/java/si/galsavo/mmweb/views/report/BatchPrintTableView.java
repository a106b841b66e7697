/*
 * Lazy table view of batch print rows that can attach a cell style generator.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.views.search.LazyView;

public interface BatchPrintTableView extends LazyView<VBatchPrint> {

	void addCellStyleGenerator();
}
