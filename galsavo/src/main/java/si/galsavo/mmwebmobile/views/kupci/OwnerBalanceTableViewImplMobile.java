/*
 * Mobile table view of VKupciBalance rows that reuses the lazy table of its base class and adds
 * only owner-balance cell styling.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerBalanceCellStyleGenerator;
import si.galsavo.mmweb.views.kupci.OwnerBalanceTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerBalanceTableViewImplMobile extends LazyViewImplMobile<VKupciBalance> implements OwnerBalanceTableView {
    
    public OwnerBalanceTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
        super(presenterEventBus, proxy);
    }

    @Override
    public void addCellStyleGenerator(ProxyData proxyData) {
        // Cell styles come from an OwnerBalanceCellStyleGenerator built from the proxy data passed
        // in.
        getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerBalanceCellStyleGenerator(proxyData));
    }
}
