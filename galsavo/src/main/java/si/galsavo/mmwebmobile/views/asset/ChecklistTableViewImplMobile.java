/*
 * Lazy-loaded mobile table of VChecklist rows that takes all behaviour from LazyViewImplMobile and
 * only adds an ActiveStatusCellStyleGenerator to its underlying custom table.
 */
package si.galsavo.mmwebmobile.views.asset;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.asset.ChecklistTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class ChecklistTableViewImplMobile extends LazyViewImplMobile<VChecklist> implements ChecklistTableView {

	public ChecklistTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The generator is set on the custom table inside the lazy table, replacing any earlier
		// one, so the lazy table must exist beforehand.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
