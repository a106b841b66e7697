/*
 * Lazy table contract for FbViewGroup rows, with a cell style hook.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbViewGroupTableView extends LazyView<FbViewGroup>{

	void addCellStyleGenerator();
}
