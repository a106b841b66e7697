/*
 * Concrete lazy table view for Nndvigal rows; all table behaviour is inherited, and the
 * constructor only passes the presenter event bus and proxy to the base class.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class LiftTableViewImpl extends LazyViewImpl<Nndvigal> implements LiftTableView {

	public LiftTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
