/*
 * Mobile lazy table view for VDatotekeKupcev rows. It inherits table building from
 * LazyViewImplMobile and adds only an OwnerFileCellStyleGenerator for per-cell styling.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerFileCellStyleGenerator;
import si.galsavo.mmweb.views.kupci.OwnerFileTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerFileTableViewImplMobile extends LazyViewImplMobile<VDatotekeKupcev> implements OwnerFileTableView {

	public OwnerFileTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any style generator already set on the underlying custom table, and applies
		// only when this method is called.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerFileCellStyleGenerator());
	}
}
