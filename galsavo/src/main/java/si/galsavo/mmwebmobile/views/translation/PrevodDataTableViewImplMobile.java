/*
 * A lazily loaded mobile table of VPrevodData rows, built on the generic LazyViewImplMobile base.
 * Its one addition puts the translation-specific cell style generator on the table inside the lazy
 * custom table.
 */
package si.galsavo.mmwebmobile.views.translation;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PrevodDataCellStyleGenerator;
import si.galsavo.mmweb.views.translation.PrevodDataTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class PrevodDataTableViewImplMobile extends LazyViewImplMobile<VPrevodData> implements PrevodDataTableView {
	
	public PrevodDataTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The generator is set on the inner custom table, not on the lazy wrapper.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PrevodDataCellStyleGenerator());
	}

}
