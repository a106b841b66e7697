/*
 * Lazy sample table view that can also attach a cell style generator.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mmweb.views.search.LazyView;

public interface SampleTableView extends LazyView<VMVzorciPs> {
	
	public void addTableCellStyleGenerator();

}
