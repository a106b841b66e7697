/*
 * Lazy SDavek table view that can also attach a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.views.search.LazyView;

public interface TaxRateTableView extends LazyView<SDavek> {
	
	public void addCellStyleGenerator();

}
