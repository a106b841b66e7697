/*
 * Lazy Nnstofilter table whose cell styling comes from an ActiveStatusCellStyleGenerator,
 * installed when the table presenter calls addCellStyleGenerator in its constructor.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceFilterTableViewImpl extends LazyViewImpl<Nnstofilter> implements ServiceFilterTableView {

	public ServiceFilterTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Setting a generator replaces any earlier one on the inner table, so repeated calls leave
		// exactly one in place.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
	
}
