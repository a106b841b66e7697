/*
 * Lazy FbLocation table view with a hook to install its cell style generator.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbLocationTableView extends LazyView<FbLocation> {
	
	void addCellStyleGenerator();

}
