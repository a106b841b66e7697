/*
 * Lazy asset type table whose inner table uses `AssetTypeCellStyleGenerator` once the presenter
 * calls `addCellStyleGenerator`.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.AssetType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AssetTypeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AssetTypeTableViewImpl extends LazyViewImpl<AssetType> implements AssetTypeTableView {

	public AssetTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The generator is set on the wrapped `CustomTable`, not on the lazy wrapper.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AssetTypeCellStyleGenerator());
	}

}
