/*
 * Lazy table view for special-pricing rows. Beyond its constructor it only installs an
 * ActiveStatusCellStyleGenerator on the inner table, so that generator decides the cell styles
 * instead of the table default.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbPriceListSpecialTableViewImpl extends LazyViewImpl<VFbPriceListSpecial> implements FbPriceListSpecialTableView {

	public FbPriceListSpecialTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
