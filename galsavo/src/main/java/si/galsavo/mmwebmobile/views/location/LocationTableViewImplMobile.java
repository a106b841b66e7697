/*
 * Mobile location result table built on LazyViewImplMobile for Nnlocation, differing from the base
 * only in the cell style generator it installs.
 */
package si.galsavo.mmwebmobile.views.location;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.LocationCellStyleGenerator;
import si.galsavo.mmweb.views.location.LocationTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class LocationTableViewImplMobile extends LazyViewImplMobile<Nnlocation> implements LocationTableView {

	public LocationTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	//override cellStyleGenerator for this view
	@Override
    public void addCellStyleGenerator() {
	    // Overrides the base method so the inner custom table gets LocationCellStyleGenerator for
	    // its cell styles.
	    getLazyCustomTable().getCustomTable().setCellStyleGenerator(new LocationCellStyleGenerator());
    }
}
