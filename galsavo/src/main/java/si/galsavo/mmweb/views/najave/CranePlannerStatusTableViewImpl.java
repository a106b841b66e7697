/*
 * Lazy table view for status records whose only addition installs a cell style generator on the
 * inner table; the status presenter calls it right after initView.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CranePlannerStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CranePlannerStatusTableViewImpl extends LazyViewImpl<NnajaveStatus> implements CranePlannerStatusTableView {
	
	public CranePlannerStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Each call sets a new generator instance, replacing any earlier one.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new CranePlannerStatusCellStyleGenerator());
	}
}
