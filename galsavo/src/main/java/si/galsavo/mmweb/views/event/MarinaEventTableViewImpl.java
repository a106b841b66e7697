/*
 * Lazy table view for events. Its only addition installs the event cell style generator on the
 * underlying table, and the table presenter calls this once after initView.
 */
package si.galsavo.mmweb.views.event;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MarinaEventCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MarinaEventTableViewImpl extends LazyViewImpl<MarinaEvent> implements MarinaEventTableView{

	public MarinaEventTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MarinaEventCellStyleGenerator());
	}
}
