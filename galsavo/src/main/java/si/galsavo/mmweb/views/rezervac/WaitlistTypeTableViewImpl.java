/*
 * Lazy table view for waitlist types that styles its cells by active status.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WaitlistTypeTableViewImpl extends LazyViewImpl<WaitlistType> implements WaitlistTypeTableView {


	public WaitlistTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Called once by the table presenter's constructor, right after initView has created the
		// table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());		
	}

}
