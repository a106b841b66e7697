/*
 * Lazy table view for menus, adding a hook to install the menu cell styles.
 */
package si.galsavo.mmweb.views.menu;

import si.galsavo.mm.entities.VMenu;
import si.galsavo.mmweb.views.search.LazyView;

public interface MenuTableView extends LazyView<VMenu> {

	void addCellStyleGenerator();

}
