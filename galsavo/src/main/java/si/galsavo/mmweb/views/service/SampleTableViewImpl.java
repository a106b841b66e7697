/*
 * Lazy table view for VMVzorciPs rows; its only addition is setting a SampleCellStyleGenerator on
 * the inner table, which the presenter calls after initView and the column setup.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SampleCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SampleTableViewImpl extends LazyViewImpl<VMVzorciPs> implements SampleTableView {

	public SampleTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SampleCellStyleGenerator());
	}

}
