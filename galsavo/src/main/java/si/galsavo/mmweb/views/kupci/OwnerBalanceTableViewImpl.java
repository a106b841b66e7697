/*
 * Owner balance lazy table whose cells are styled by OwnerBalanceCellStyleGenerator. The table
 * presenter calls addCellStyleGenerator in its constructor, right after initView.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerBalanceCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerBalanceTableViewImpl extends LazyViewImpl<VKupciBalance> implements OwnerBalanceTableView {

	public OwnerBalanceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator(ProxyData proxy) {
		// Sets the generator on the inner table, replacing any generator set before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerBalanceCellStyleGenerator(proxy));
	}

}
