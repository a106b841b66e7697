/*
 * Lazy transaction export table view that installs a TransactionExportCellStyleGenerator on its
 * inner table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.TransactionExportCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class TransactionExportTableViewImpl extends LazyViewImpl<VTransactionExport> implements TransactionExportTableView {

	public TransactionExportTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Must be called after the lazy table exists; the table presenter calls it right after
		// initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new TransactionExportCellStyleGenerator());
	}

}
