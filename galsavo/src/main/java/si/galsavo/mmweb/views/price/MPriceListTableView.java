/*
 * Lazy table view for price lists, plus a hook for cell styling.
 */
package si.galsavo.mmweb.views.price;

import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.views.search.LazyView;

public interface MPriceListTableView extends LazyView<MPriceList> {

	public void addCellStyleGenerator();

}
