/*
 * Lazy-loading table view of contract contacts whose table cells can receive a style generator.
 */
package si.galsavo.mmweb.views.contract;

import si.galsavo.mm.entities.VContractContact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface ContractContactTableView extends LazyView<VContractContact> {

	void addCellStyleGenerator(ProxyData proxyData);
}
