/*
 * Lazy VSArtikli table whose addTableCellStyleGenerator puts an ActiveStatusCellStyleGenerator on
 * the underlying custom table. The article table presenter calls it once, from its constructor,
 * after setting up the columns.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseArticleTableViewImpl extends LazyViewImpl<VSArtikli> implements WarehouseArticleTableView {

	public WarehouseArticleTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
