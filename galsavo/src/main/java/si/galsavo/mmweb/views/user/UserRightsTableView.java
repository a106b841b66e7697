/*
 * Types the lazy view to user-right rows so the table presenter can be bound to it.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mmweb.views.search.LazyView;

public interface UserRightsTableView extends LazyView<VUserRights> {

}
