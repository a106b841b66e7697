/*
 * Lazy table view type for query parameter rows, adding nothing beyond the generic lazy view.
 */
package si.galsavo.mmweb.views.query;

import si.galsavo.mm.utils.data.QueryParameterViewData;
import si.galsavo.mmweb.views.search.LazyView;

public interface QueryParameterTableView extends LazyView<QueryParameterViewData> {

}
