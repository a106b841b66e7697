/*
 * Lazy table view with a hook that installs its cell styling.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mmweb.views.search.LazyView;

public interface DuplicateCheckTableView extends LazyView<DuplicateCheck> {

	void addCellStyleGenerator();
	
}
