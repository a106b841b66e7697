/*
 * Marks the lazy workstation table view type and adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkstationTableView extends LazyView<Workstation> {
	
}
