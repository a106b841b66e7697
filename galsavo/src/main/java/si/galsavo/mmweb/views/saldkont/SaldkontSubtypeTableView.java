/*
 * View contract for the NsaldkontSubtype lazy table, with cell-style installation added.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.views.search.LazyView;

public interface SaldkontSubtypeTableView extends LazyView<NsaldkontSubtype> {

	void addCellStyleGenerator();

}
