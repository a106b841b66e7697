/*
 * Lazy-loading table of VFinalDeparture rows. Loading comes from LazyViewImplMobile, and this
 * class adds only the final-departure cell styling.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FinalDepartureCellStyleGenerator;
import si.galsavo.mmweb.views.plovila.FinalDepartureTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class FinalDepartureTableViewImplMobile extends LazyViewImplMobile<VFinalDeparture> implements FinalDepartureTableView {
	
	public FinalDepartureTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// A new generator instance is set on the inner custom table on each call.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FinalDepartureCellStyleGenerator());
	}
}
