/*
 * Lazy table view for operation rows; beyond the inherited behaviour, it only installs a
 * LongOperationCellStyleGenerator on the underlying table when the presenter asks.
 */
package si.galsavo.mmweb.views.operation;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.LongOperationCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class LongOperationTableViewImpl extends LazyViewImpl<VLongOperation> implements LongOperationTableView {

	public LongOperationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new LongOperationCellStyleGenerator());
	}

}
