/*
 * Binds the generic lazy view to Ndepartment rows.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mmweb.views.search.LazyView;

public interface DepartmentTableView extends LazyView<Ndepartment> {
	
}
