/*
 * Lazy table contract for MNnstomarDavek rows, plus a cell-style hook.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mmweb.views.search.LazyView;

public interface TaxRateServiceTableView extends LazyView<MNnstomarDavek> {

	void addCellStyleGenerator();
}
