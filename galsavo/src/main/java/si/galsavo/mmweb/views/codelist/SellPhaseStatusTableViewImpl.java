/*
 * Lazy table view for sell phase statuses that styles cells with ActiveStatusCellStyleGenerator.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SellPhaseStatusTableViewImpl extends LazyViewImpl<NnsellPhaseStatus> implements SellPhaseStatusTableView {
	
	public SellPhaseStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator already set on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

}
