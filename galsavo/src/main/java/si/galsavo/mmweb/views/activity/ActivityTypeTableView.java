/*
 * Fixes the lazy table view's row type to NnactivityType.
 */
package si.galsavo.mmweb.views.activity;

import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mmweb.views.search.LazyView;

public interface ActivityTypeTableView extends LazyView<NnactivityType> {
	
}
