/*
 * Lazy-loaded mobile table of VAsset rows that keeps all loading and display from
 * LazyViewImplMobile and only adds an AssetCellStyleGenerator to its underlying custom table.
 */
package si.galsavo.mmwebmobile.views.asset;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAsset;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AssetCellStyleGenerator;
import si.galsavo.mmweb.views.asset.AssetTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class AssetTableViewImplMobile extends LazyViewImplMobile<VAsset> implements AssetTableView {

	public AssetTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any style generator already set on the custom table; the lazy table must
		// already exist when this is called.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AssetCellStyleGenerator());
	}
}
