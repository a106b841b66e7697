/*
 * Marks the print module table view type, adding nothing to LazyView for VPrintModuli.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mmweb.views.search.LazyView;

public interface PrintModuleTableView extends LazyView<VPrintModuli> {
	
}
