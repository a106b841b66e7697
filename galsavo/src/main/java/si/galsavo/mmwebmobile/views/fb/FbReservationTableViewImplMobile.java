/*
 * Provides the lazy-loading mobile reservation table; it only adds a cell style generator built
 * from the given proxy data.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbReservationCellStyleGenerator;
import si.galsavo.mmweb.views.fb.FbReservationTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class FbReservationTableViewImplMobile extends LazyViewImplMobile<VFbReservation> implements FbReservationTableView {

	public FbReservationTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// Set on the inner table; a later call replaces the generator set here.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FbReservationCellStyleGenerator(proxyData));
	}
	
}
