/*
 * Typed view contract for the detail table; it adds nothing to the lazy view.
 */
package si.galsavo.mmweb.views.operation;

import si.galsavo.mm.entities.LongOperationDetail;
import si.galsavo.mmweb.views.search.LazyView;

public interface LongOperationDetailTableView extends LazyView<LongOperationDetail> {

}
