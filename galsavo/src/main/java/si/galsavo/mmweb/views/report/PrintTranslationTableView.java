/*
 * Lazy table view contract for VPrintPrevod rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mmweb.views.search.LazyView;

public interface PrintTranslationTableView extends LazyView<VPrintPrevod> {

	
	
}
