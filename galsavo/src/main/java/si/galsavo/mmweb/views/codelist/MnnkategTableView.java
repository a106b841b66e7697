/*
 * Fixes the lazy table view type to MNnkateg rows.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mmweb.views.search.LazyView;

public interface MnnkategTableView extends LazyView<MNnkateg> {

}
