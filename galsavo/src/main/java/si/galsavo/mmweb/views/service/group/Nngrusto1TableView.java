/*
 * Lazy-loading list view of VNngrusto1 rows that also accepts a cell style generator.
 */
package si.galsavo.mmweb.views.service.group;

import si.galsavo.mm.entities.VNngrusto1;
import si.galsavo.mmweb.views.search.LazyView;

public interface Nngrusto1TableView extends LazyView<VNngrusto1> {
	
	public void addCellStyleGenerator();

}
