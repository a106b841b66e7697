/*
 * Lazy table view for berth-file rows. It adds to LazyViewImpl only a BerthFileCellStyleGenerator
 * set on the inner custom table; BerthFileTablePresenter calls this right after initView.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.BerthFileCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthFileTableViewImpl extends LazyViewImpl<VDatotekePrivezov> implements BerthFileTableView {
	
	public BerthFileTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new BerthFileCellStyleGenerator());
	}
	
}
