/*
 * A lazy VRangeValue table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mmweb.views.search.LazyView;

public interface RangeValueTableView extends LazyView<VRangeValue> { 
	
	void addCellStyleGenerator();
}
