/*
 * Lazy table view for event situations that can add its own cell styling.
 */
package si.galsavo.mmweb.views.dogodki;

import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mmweb.views.search.LazyView;

public interface EventSituationTableView extends LazyView<VEventSituation> {

	void addCellStyleGenerator();

}
