/*
 * Lazy table view contract for QueryColumnViewData rows; it adds no methods.
 */
package si.galsavo.mmweb.views.query;

import si.galsavo.mm.utils.data.QueryColumnViewData;
import si.galsavo.mmweb.views.search.LazyView;

public interface QueryColumnTableView extends LazyView<QueryColumnViewData> {

}
