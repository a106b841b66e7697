/*
 * Lazy final-departure table view whose one extra behaviour is putting a
 * FinalDepartureCellStyleGenerator on the inner custom table.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FinalDepartureCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FinalDepartureTableViewImpl extends LazyViewImpl<VFinalDeparture> implements FinalDepartureTableView {
	
	public FinalDepartureTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The presenter calls this right after initView, once per view.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FinalDepartureCellStyleGenerator());
	}

}
