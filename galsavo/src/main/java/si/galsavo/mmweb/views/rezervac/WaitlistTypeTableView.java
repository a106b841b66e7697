/*
 * Lazy waitlist-type table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.views.search.LazyView;

public interface WaitlistTypeTableView extends LazyView<WaitlistType> {

	void addCellStyleGenerator();

}
