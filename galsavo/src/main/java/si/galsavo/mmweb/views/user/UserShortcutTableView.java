/*
 * Table view contract for user shortcuts, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.views.search.LazyView;

public interface UserShortcutTableView extends LazyView<UserShortcut> {

}
