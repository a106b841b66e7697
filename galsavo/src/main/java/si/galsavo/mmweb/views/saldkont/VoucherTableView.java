/*
 * Lazy voucher table view that also accepts a cell style generator.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mmweb.views.search.LazyView;

public interface VoucherTableView extends LazyView<VVoucher> {

	void addCellStyleGenerator();
	
}
