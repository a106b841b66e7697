/*
 * Adds to the lazy checklist table view a hook for installing cell styling.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mmweb.views.search.LazyView;

public interface ChecklistTableView extends LazyView<VChecklist> {

	void addCellStyleGenerator();
	
}
