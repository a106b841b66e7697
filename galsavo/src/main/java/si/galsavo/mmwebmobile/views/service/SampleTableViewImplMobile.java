/*
 * Mobile table view of VMVzorciPs rows that takes all its behavior from LazyViewImplMobile and
 * adds only the sample cell style generator.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SampleCellStyleGenerator;
import si.galsavo.mmweb.views.service.SampleTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class SampleTableViewImplMobile extends LazyViewImplMobile<VMVzorciPs> implements SampleTableView {

				
	public SampleTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Installs a new SampleCellStyleGenerator on the custom table held inside the base view's lazy
	 * table wrapper.
	 */
	@Override
	public void addTableCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SampleCellStyleGenerator());		
	}

}
