/*
 * Binds the generic lazy view contract to QueryDB rows.
 */
package si.galsavo.mmweb.views.query;

import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.views.search.LazyView;

public interface QueryTableView extends LazyView<QueryDB>{

}
