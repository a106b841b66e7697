/*
 * Shows marina event results on mobile through the inherited lazy table view and adds only a
 * MarinaEventCellStyleGenerator.
 */
package si.galsavo.mmwebmobile.views.event;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MarinaEventCellStyleGenerator;
import si.galsavo.mmweb.views.event.MarinaEventTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class MarinaEventTableViewImplMobile extends LazyViewImplMobile<MarinaEvent> implements MarinaEventTableView {

	public MarinaEventTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Sets the generator on the inner CustomTable that the lazy table wraps.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MarinaEventCellStyleGenerator());
	}
}
