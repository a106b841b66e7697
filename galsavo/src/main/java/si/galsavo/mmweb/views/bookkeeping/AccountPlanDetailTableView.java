/*
 * Typed lazy table view contract for account plan detail rows.
 */
package si.galsavo.mmweb.views.bookkeeping;

import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.views.search.LazyView;

public interface AccountPlanDetailTableView extends LazyView<SifkontDetail> {

}
