package si.galsavo.mmweb.views.service.group;

import si.galsavo.mm.entities.VNngrusto;
import si.galsavo.mmweb.views.search.LazyView;

/**
 * Lazy VNngrusto table view that also lets the presenter install a cell style generator.
 */
public interface NngrustoTableView extends LazyView<VNngrusto> {

	void addCellStyleGenerator();

}
