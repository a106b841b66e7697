/*
 * Contract search window operations the presenter needs: closing, attaching the contract table and
 * selecting a tab by id.
 */
package si.galsavo.mmweb.views.contract;

import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractSearchView extends BaseView {

	void closeView();

	ContractTablePresenter addContractTable(ProxyData proxyData, VPogodbe pogodbeFilterData);

	void selectTabById(String tabId);

}
