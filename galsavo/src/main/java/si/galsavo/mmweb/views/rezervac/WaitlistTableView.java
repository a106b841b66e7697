/*
 * Lazy VWaitlist table view that can also install cell styling.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mmweb.views.search.LazyView;

public interface WaitlistTableView extends LazyView<VWaitlist> {

	void addCellStyleGenerator();

}
