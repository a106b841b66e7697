/*
 * Mobile lazy table view for VDatotekePlovil rows; the table and its loading come from
 * LazyViewImplMobile.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VesselFileCellStyleGenerator;
import si.galsavo.mmweb.views.plovila.VesselFilesTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class VesselFilesTableViewImplMobile extends LazyViewImplMobile<VDatotekePlovil> implements VesselFilesTableView {

	public VesselFilesTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Installs VesselFileCellStyleGenerator on the inner custom table, so its cells take
		// styles from that generator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VesselFileCellStyleGenerator());
	}

}
