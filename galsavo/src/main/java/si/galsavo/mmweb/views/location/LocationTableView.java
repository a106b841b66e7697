/*
 * Lazy location table view with a hook that installs the location cell style generator.
 */
package si.galsavo.mmweb.views.location;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.views.search.LazyView;

public interface LocationTableView extends LazyView<Nnlocation> {

	void addCellStyleGenerator();

}
