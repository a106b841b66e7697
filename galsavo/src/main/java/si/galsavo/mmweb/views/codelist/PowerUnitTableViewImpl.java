/*
 * Vaadin side of the power-unit table. All table behavior comes from LazyViewImpl, and the bus
 * given here is the table's local bus created by the list window.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PowerUnitTableViewImpl extends LazyViewImpl<NnenotaMoci> implements PowerUnitTableView {

	public PowerUnitTableViewImpl(EventBus presenterEventBus, ProxyViewData proxyViewData) {
		super(presenterEventBus, proxyViewData);
	}
}
