/*
 * Mobile berth-sublease table: a lazy table of VBerthSublease rows whose only addition is a cell
 * style generator on the inner table.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.BerthSubleaseCellStyleGenerator;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class BerthSubleaseTableViewImplMobile extends LazyViewImplMobile<VBerthSublease> implements BerthSubleaseTableView {

	public BerthSubleaseTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Installs BerthSubleaseCellStyleGenerator on the wrapped table, so cell styling is
		// decided per row by that class.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new BerthSubleaseCellStyleGenerator());
	}
	
}
