/*
 * Lazy Tipservis table whose addCellStyleGenerator sets an ActiveStatusCellStyleGenerator on the
 * inner custom table. The table presenter's constructor calls it right after initView.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WorkTypeTableViewImpl extends LazyViewImpl<Tipservis> implements WorkTypeTableView {

	public WorkTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
	
}
