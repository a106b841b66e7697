/*
 * Vaadin implementation of the meter table view. All table behaviour comes from LazyViewImpl, and
 * this class only fixes the row type to VPlsMeter.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlsMeter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MeterTableViewImpl extends LazyViewImpl<VPlsMeter> implements MeterTableView{

	public MeterTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
