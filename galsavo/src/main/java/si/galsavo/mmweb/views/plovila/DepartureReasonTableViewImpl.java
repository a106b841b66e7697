/*
 * Lazy table of departure reasons whose only addition is installing
 * DepartureReasonCellStyleGenerator on the underlying table.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DepartureReasonCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DepartureReasonTableViewImpl extends LazyViewImpl<NndepartureReason> implements DepartureReasonTableView {

	public DepartureReasonTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Needs the lazy table that the base constructor creates; the presenter calls this right
		// after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new DepartureReasonCellStyleGenerator());
	}
}
