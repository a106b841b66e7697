package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

/**
 * Lazy table view for data export rows; addCellStyleGenerator sets an
 * ActiveStatusCellStyleGenerator on the inner table.
 */
public class DataExportCodelistTableViewImpl extends LazyViewImpl<VNndataExport> implements DataExportCodelistTableView {
	
	public DataExportCodelistTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

}
