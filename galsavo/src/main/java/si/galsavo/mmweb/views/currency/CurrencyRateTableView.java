/*
 * Lazy table view for VTecaj rows, with a hook for cell styles.
 */
package si.galsavo.mmweb.views.currency;

import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.views.search.LazyView;

public interface CurrencyRateTableView extends LazyView<VTecaj> {
	
	void addCellStyleGenerator();
	
}
