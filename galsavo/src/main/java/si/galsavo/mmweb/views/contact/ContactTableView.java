/*
 * Lazy view contract fixed to VContact rows, with no added methods.
 */
package si.galsavo.mmweb.views.contact;

import si.galsavo.mm.entities.VContact;
import si.galsavo.mmweb.views.search.LazyView;

public interface ContactTableView extends LazyView<VContact> {

}
