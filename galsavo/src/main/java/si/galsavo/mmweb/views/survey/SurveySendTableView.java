/*
 * Table view contract for SurveySend rows that adds a hook for cell styling.
 */
package si.galsavo.mmweb.views.survey;

import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.views.search.LazyView;

public interface SurveySendTableView extends LazyView<SurveySend> {

	void addCellStyleGenerator();
}
