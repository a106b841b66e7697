/*
 * Lazy voucher type table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.views.search.LazyView;

public interface VoucherTypeTableView extends LazyView<VoucherType> {

	void addCellStyleGenerator();
}
