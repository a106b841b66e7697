/*
 * Lazy-loading table view of VPrivezibelezke rows that the berth note search view places in its
 * results tab. Its only behavior of its own is installing a PrivezibelezkeCellStyleGenerator on
 * the underlying custom table.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PrivezibelezkeCellStyleGenerator;
import si.galsavo.mmweb.views.nnprivez.BerthNoteTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class BerthNoteTableViewImplMobile extends LazyViewImplMobile<VPrivezibelezke> implements BerthNoteTableView {

	public BerthNoteTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The generator is set on the inner custom table, where it decides the style of each cell.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PrivezibelezkeCellStyleGenerator());
	}

}
