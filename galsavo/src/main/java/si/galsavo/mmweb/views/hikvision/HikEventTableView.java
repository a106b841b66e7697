/*
 * Marks the lazy table view as specific to VHikEvent rows.
 */
package si.galsavo.mmweb.views.hikvision;

import si.galsavo.mm.entities.VHikEvent;
import si.galsavo.mmweb.views.search.LazyView;

public interface HikEventTableView extends LazyView<VHikEvent> {
}
