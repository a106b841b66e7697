/*
 * Table view for register-closure rows that passes the event bus and proxy to the lazy base view
 * and adds no cell style generators.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class RegisterClosureTableViewImpl extends LazyViewImpl<VZakljucekBlagajne> implements RegisterClosureTableView {
	
	public RegisterClosureTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}
