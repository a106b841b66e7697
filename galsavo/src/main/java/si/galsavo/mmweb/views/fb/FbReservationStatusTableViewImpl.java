/*
 * Lazy table view for reservation statuses; its only addition installs an
 * ActiveStatusCellStyleGenerator on the wrapped table.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbReservationStatusTableViewImpl extends LazyViewImpl<FbReservationStatus> implements FbReservationStatusTableView {

	public FbReservationStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any style generator already set on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
		
	}
}
