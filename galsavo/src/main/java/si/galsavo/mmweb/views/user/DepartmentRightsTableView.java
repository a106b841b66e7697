/*
 * Binds the generic lazy view to VDepartmentRights rows without adding methods.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.VDepartmentRights;
import si.galsavo.mmweb.views.search.LazyView;

public interface DepartmentRightsTableView extends LazyView<VDepartmentRights> {
	
}
