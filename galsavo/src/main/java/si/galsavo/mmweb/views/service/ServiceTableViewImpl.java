/*
 * Lazy VStoritve table built on LazyViewImpl with the presenter's private event bus; it adds one
 * step that installs a new MStoritveCellStyleGenerator on the wrapped table.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MStoritveCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceTableViewImpl extends LazyViewImpl<VStoritve> implements ServiceTableView {

	public ServiceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MStoritveCellStyleGenerator());
	}
}
