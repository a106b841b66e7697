/*
 * Lazy reservation table view whose only addition is cell styling with an
 * ActiveStatusCellStyleGenerator. The table presenter's constructor calls it right after initView.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ReservationCharterTableViewImpl extends LazyViewImpl<VRezervacije> implements ReservationCharterTableView{

	public ReservationCharterTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The generator is set on the inner table that the lazy wrapper holds, not on the wrapper
		// component itself.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}	
}
