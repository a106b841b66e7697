/*
 * Lazy table view for reservation rows; it installs a FbReservationCellStyleGenerator, built with
 * the proxy data the presenter passes in, on the wrapped table.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbReservationCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbReservationTableViewImpl extends LazyViewImpl<VFbReservation> implements FbReservationTableView {

	public FbReservationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// Each call creates a new generator, which replaces the previous one.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FbReservationCellStyleGenerator(proxyData));
	}
}
