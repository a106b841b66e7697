/*
 * Table view for sell phase statuses that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.views.search.LazyView;

public interface SellPhaseStatusTableView extends LazyView<NnsellPhaseStatus> {

	void addCellStyleGenerator();

}
