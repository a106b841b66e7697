/*
 * Adds cell styling to the generic lazy table view for NnpreferredSide.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.views.search.LazyView;

public interface PreferredSideTableView extends LazyView<NnpreferredSide> {

	void addCellStyleGenerator();

}
