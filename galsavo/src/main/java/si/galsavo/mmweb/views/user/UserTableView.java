/*
 * View contract for the user table, adding a hook for cell styling.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.views.search.LazyView;

public interface UserTableView extends LazyView<VNuser> {
	public void addCellStyleGenerator();
}
