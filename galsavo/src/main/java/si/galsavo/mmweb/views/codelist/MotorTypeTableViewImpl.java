/*
 * Lazy paged table view for NntipMotorja; its behaviour comes from LazyViewImpl, and the
 * constructor only passes the bus and proxy on.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MotorTypeTableViewImpl extends LazyViewImpl<NntipMotorja> implements MotorTypeTableView {
	
	public MotorTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
