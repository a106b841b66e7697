/*
 * Lazy table view for NvirRezervac rows; its only addition is installing a
 * ReservationSourceTypeCellStyleGenerator on the underlying custom table.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ReservationSourceTypeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ReservationSourceTypeTableViewImpl extends LazyViewImpl<NvirRezervac>
implements ReservationSourceTypeTableView{

	public ReservationSourceTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ReservationSourceTypeCellStyleGenerator());
	}
}
