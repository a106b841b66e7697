/*
 * Lazy table view contract for location-file records, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.location;

import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.views.search.LazyView;

public interface LocationFilesTableView extends LazyView<NnlocationFiles> {

}
