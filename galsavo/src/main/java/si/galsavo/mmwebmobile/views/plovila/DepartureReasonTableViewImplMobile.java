/*
 * Lazy-loading table of NndepartureReason rows. Loading comes from LazyViewImplMobile, and this
 * class adds only the departure-reason cell styling.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DepartureReasonCellStyleGenerator;
import si.galsavo.mmweb.views.plovila.DepartureReasonTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class DepartureReasonTableViewImplMobile extends LazyViewImplMobile<NndepartureReason> implements DepartureReasonTableView {
	
	public DepartureReasonTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// A new generator instance is set on the inner custom table on each call.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new DepartureReasonCellStyleGenerator());
	}

}
