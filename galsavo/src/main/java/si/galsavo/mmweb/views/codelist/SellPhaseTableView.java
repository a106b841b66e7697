/*
 * Table view for sell phases that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mmweb.views.search.LazyView;

public interface SellPhaseTableView extends LazyView<NnsellPhase> {

	void addCellStyleGenerator();

}
