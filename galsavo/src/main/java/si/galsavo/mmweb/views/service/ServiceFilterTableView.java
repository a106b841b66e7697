/*
 * Lazy table view over Nnstofilter rows that can also attach a per-cell style generator.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceFilterTableView extends LazyView<Nnstofilter> {
	
	void addCellStyleGenerator();
	
}
