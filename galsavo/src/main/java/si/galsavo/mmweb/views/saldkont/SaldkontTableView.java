/*
 * View contract for the VSaldkont lazy table, with cell-style installation added.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.views.search.LazyView;

public interface SaldkontTableView extends LazyView<VSaldkont> {

	void addCellStyleGenerator();

}
