/*
 * Adapts the generic lazy mobile table view to VKupcibelezke rows. The only thing it adds is a
 * cell style generator for note rows.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.KupcibelezkeCellStyleGenerator;
import si.galsavo.mmweb.views.kupci.OwnerNotesTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerNotesTableViewImplMobile extends LazyViewImplMobile<VKupcibelezke> implements OwnerNotesTableView {
	
	public OwnerNotesTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Reaches through the lazy wrapper to the inner custom table. The generator is attached
		// only when the presenter calls this, not in the constructor.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new KupcibelezkeCellStyleGenerator());
	}
	
}
