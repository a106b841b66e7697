/*
 * Mobile lazy-loading table view for VStoritve rows built on LazyViewImplMobile. Its only added
 * behaviour is installing an MStoritveCellStyleGenerator on the underlying CustomTable when
 * addTableCellStyleGenerator is called.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MStoritveCellStyleGenerator;
import si.galsavo.mmweb.views.service.ServiceTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class ServiceTableViewImplMobile extends LazyViewImplMobile<VStoritve> implements ServiceTableView {
	
	public ServiceTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MStoritveCellStyleGenerator());		
	}

}
