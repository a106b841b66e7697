/*
 * Lazy table view contract for berth-with-vessels result rows; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.utils.data.BerthWithVesselsSearchResultData;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthWithVesselsTableView extends LazyView<BerthWithVesselsSearchResultData> {}
