/*
 * Lazy table view for locations. Its only addition installs a LocationCellStyleGenerator on the
 * inner custom table, which the presenter does right after initView.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.LocationCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class LocationTableViewImpl extends LazyViewImpl<Nnlocation> implements LocationTableView {
	
	public LocationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new	LocationCellStyleGenerator());
	}

}
