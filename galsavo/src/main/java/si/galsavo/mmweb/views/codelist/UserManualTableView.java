/*
 * Table view contract that adds only a hook for styling cells by active status.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.UserManual;
import si.galsavo.mmweb.views.search.LazyView;

public interface UserManualTableView extends LazyView<UserManual> {

	void addCellStyleGenerator();

}
