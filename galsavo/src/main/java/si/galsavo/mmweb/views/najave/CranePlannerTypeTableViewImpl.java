/*
 * Crane planner type table view built on the shared lazy table. Its only addition is installing
 * the crane planner type cell style generator.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CranePlannerTypeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CranePlannerTypeTableViewImpl extends LazyViewImpl<VrstaNajave> implements CranePlannerTypeTableView {

	public CranePlannerTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Requires the lazy table to exist already; CranePlannerTypeTablePresenter calls this
		// right after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new CranePlannerTypeCellStyleGenerator());
	}
}
