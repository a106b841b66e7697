/*
 * Lazy-loading table view over VMDeNa rows that hands the presenter bus and proxy data straight to
 * its base class.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceWorkOrderTableViewImpl extends LazyViewImpl<VMDeNa> implements ServiceWorkOrderTableView {

	public ServiceWorkOrderTableViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData);
	}
	
	/**
	 * Left empty, so this view adds no cell styling of its own to the table.
	 */
	@Override
	public void addTableCellStyleGenerator() {
	}

}
