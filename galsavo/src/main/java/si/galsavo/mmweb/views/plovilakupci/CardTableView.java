/*
 * Lazy card table contract, plus a hook to install per-cell styling.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.views.search.LazyView;

public interface CardTableView extends LazyView<VNcard> {

	void addCellStyleGenerator();
	
}
