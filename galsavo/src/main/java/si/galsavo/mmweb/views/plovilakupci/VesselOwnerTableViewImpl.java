/*
 * Gives the vessel-owner lazy search table its own row and cell styling. Everything else, from
 * paging to data loading, comes from the shared lazy view base it extends.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VesselOwnerCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselOwnerTableViewImpl extends LazyViewImpl<VKupciPlovila> implements VesselOwnerTableView {
	
	public VesselOwnerTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Reaches through the lazy wrapper to the underlying table, so the generator applies to
		// every row the table renders.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VesselOwnerCellStyleGenerator());
	}
}
