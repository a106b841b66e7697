/*
 * Table view contract for situations that also lets the presenter install row styling.
 */
package si.galsavo.mmweb.views.marina;

import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.views.search.LazyView;

public interface SituationTableView extends LazyView<Nnsituation> {

	void addCellStyleGenerator();

}
