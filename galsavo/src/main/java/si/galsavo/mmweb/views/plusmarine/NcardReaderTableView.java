/*
 * Lazy NcardReader table view that also lets its presenter add a cell style generator.
 */
package si.galsavo.mmweb.views.plusmarine;

import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.views.search.LazyView;

public interface NcardReaderTableView extends LazyView<NcardReader> {

	void addCellStyleGenerator();
}
