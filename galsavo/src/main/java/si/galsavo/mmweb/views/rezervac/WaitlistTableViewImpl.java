/*
 * Lazy VWaitlist table view whose only addition is putting a WaitlistCellStyleGenerator on the
 * wrapped table; the presenter calls it straight after initView.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WaitlistCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WaitlistTableViewImpl extends LazyViewImpl<VWaitlist> implements WaitlistTableView {

	public WaitlistTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator already set on the table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WaitlistCellStyleGenerator());
	}

}
