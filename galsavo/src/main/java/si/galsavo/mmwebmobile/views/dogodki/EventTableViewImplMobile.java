/*
 * Lazily loaded table view for VDogodki rows on mobile, built on LazyViewImplMobile. Its only
 * addition installs DogodkiCellStyleGenerator on the inner custom table, which supplies the style
 * of each table cell.
 */
package si.galsavo.mmwebmobile.views.dogodki;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DogodkiCellStyleGenerator;
import si.galsavo.mmweb.views.dogodki.EventTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class EventTableViewImplMobile extends LazyViewImplMobile<VDogodki> implements EventTableView {

	public EventTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new DogodkiCellStyleGenerator());
	}
}
