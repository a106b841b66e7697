package si.galsavo.mmweb.views.service.group;

import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.views.search.LazyView;

/**
 * The table view contract adds only the cell style hook.
 */
public interface Nngrusto2TableView extends LazyView<Nngrusto2> {

	void addCellStyleGenerator();
}
