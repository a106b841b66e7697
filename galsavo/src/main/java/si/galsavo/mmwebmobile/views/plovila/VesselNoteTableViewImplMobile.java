/*
 * Lazy-loading results table for vessel notes, created by the search view on its own local event
 * bus. Its only addition to the base view is the addCellStyleGenerator hook, which puts a vessel
 * note cell style generator on the wrapped table when called.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PlovilabelezkeCellStyleGenerator;
import si.galsavo.mmweb.views.plovila.VesselNoteTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class VesselNoteTableViewImplMobile extends LazyViewImplMobile<VPlovilabelezke> implements VesselNoteTableView {
	
	public VesselNoteTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PlovilabelezkeCellStyleGenerator());
	}
	
}
