/*
 * Mobile table view for VRezervacije rows. It reuses the lazy table from LazyViewImplMobile and
 * only installs ActiveStatusCellStyleGenerator on the wrapped table.
 */
package si.galsavo.mmwebmobile.views.charter;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.charter.ReservationCharterTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class ReservationCharterTableViewImplMobile extends LazyViewImplMobile<VRezervacije> implements ReservationCharterTableView {

	public ReservationCharterTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Sets the style generator on the inner table obtained from the lazy wrapper, not on the
		// wrapper itself.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
