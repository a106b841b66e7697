/*
 * Binds the lazy table view contract to VKnjizbe rows.
 */
package si.galsavo.mmweb.views.records;

import si.galsavo.mm.entities.VKnjizbe;
import si.galsavo.mmweb.views.search.LazyView;

public interface RecordsTableView extends LazyView<VKnjizbe> {

}
