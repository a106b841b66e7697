/*
 * Taxpayer table view type; adds nothing to LazyView for VTaxpayer.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mmweb.views.search.LazyView;

public interface TaxpayerTableView extends LazyView<VTaxpayer> {

	
}
