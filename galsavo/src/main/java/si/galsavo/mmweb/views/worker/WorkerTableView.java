/*
 * Lazy worker table view that can also install cell styling.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkerTableView extends LazyView<Nndelavc> {
	
	public void addCellStyleGenerator();

}
