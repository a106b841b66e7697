/*
 * Vaadin lazy table for VAsset rows, wired to the presenter bus given by its creator.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAsset;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AssetCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AssetTableViewImpl extends LazyViewImpl<VAsset> implements AssetTableView {

	public AssetTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Asset rows are styled by AssetCellStyleGenerator; AssetTablePresenter calls this once,
		// right after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AssetCellStyleGenerator());
	}

}
