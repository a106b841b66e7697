/*
 * Lazy AlarmCheck table view whose one addition is a cell style generator on the wrapped table.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AlarmCheckCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AlarmCheckTableViewImpl extends LazyViewImpl<AlarmCheck> implements AlarmCheckTableView {

	public AlarmCheckTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces the custom table's cell style generator with a new
		// AlarmCheckCellStyleGenerator, which the table presenter requests once from its
		// constructor.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AlarmCheckCellStyleGenerator());
	}
}
