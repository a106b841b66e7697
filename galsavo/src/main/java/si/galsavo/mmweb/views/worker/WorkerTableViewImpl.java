/*
 * Lazy worker table whose cells take their styles from WorkerCellStyleGenerator. The presenter
 * installs the generator through addCellStyleGenerator right after initView.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WorkerCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WorkerTableViewImpl extends LazyViewImpl<Nndelavc> implements WorkerTableView {

	public WorkerTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Sets the generator on the inner custom table, where it takes the place of any generator
		// set before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WorkerCellStyleGenerator());
	}
}
