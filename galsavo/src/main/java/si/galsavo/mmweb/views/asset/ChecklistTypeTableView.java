/*
 * Table view contract that adds a hook for styling cells of the lazy checklist type table.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.views.search.LazyView;

public interface ChecklistTypeTableView extends LazyView<ChecklistType> {

	void addCellStyleGenerator();

}
