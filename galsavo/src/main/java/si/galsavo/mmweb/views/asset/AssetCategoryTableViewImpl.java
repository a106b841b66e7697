/*
 * Lazy table view for asset categories. Its only addition to LazyViewImpl is installing an
 * AssetCategoryCellStyleGenerator on the inner custom table, which the table presenter calls right
 * after initView.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AssetCategoryCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AssetCategoryTableViewImpl extends LazyViewImpl<AssetCategory> implements AssetCategoryTableView {

	public AssetCategoryTableViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AssetCategoryCellStyleGenerator());
	}

}
