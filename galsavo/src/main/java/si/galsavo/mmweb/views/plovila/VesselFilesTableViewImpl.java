/*
 * Lazy table view for vessel file rows; its presenter calls addCellStyleGenerator once during
 * construction to install the vessel-file cell styling.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VesselFileCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselFilesTableViewImpl extends LazyViewImpl<VDatotekePlovil> implements VesselFilesTableView {

	public VesselFilesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	/**
	 * Sets the generator on the wrapped custom table, not on the lazy wrapper.
	 */
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VesselFileCellStyleGenerator());
	}	

}
