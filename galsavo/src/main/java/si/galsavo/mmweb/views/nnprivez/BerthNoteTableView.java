/*
 * Lazy VPrivezibelezke table view that can also install per-cell styling.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthNoteTableView extends LazyView<VPrivezibelezke> {

	void addCellStyleGenerator();
}
