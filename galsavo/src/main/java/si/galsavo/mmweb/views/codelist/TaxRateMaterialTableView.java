/*
 * A lazy table view for article tax rates that adds only a cell-style hook.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mmweb.views.search.LazyView;

public interface TaxRateMaterialTableView extends LazyView<SArtikliDavek>{

	void addCellStyleGenerator();
}
