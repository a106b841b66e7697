/*
 * Lazy table view contract for Nnassistance rows, plus installing a cell style generator.
 */
package si.galsavo.mmweb.views.assistance;

import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.views.search.LazyView;

public interface AssistanceTypeTableView extends LazyView<Nnassistance> {
	
	void addCellStyleGenerator();
}
