/*
 * Lazily loaded table view for VBerthSublease rows. It inherits paging and loading from
 * LazyViewImpl and only adds a style generator for the cells.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.BerthSubleaseCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthSubleaseTableViewImpl extends LazyViewImpl<VBerthSublease> implements BerthSubleaseTableView {
	
	public BerthSubleaseTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The generator goes on the inner custom table that the lazy wrapper holds, so it styles
		// every page that gets loaded into it.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new BerthSubleaseCellStyleGenerator());
	}
}
