/*
 * Lazy table view for access data that, when asked, sets an AccessDataCellStyleGenerator on its
 * inner custom table.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AccessDataCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AccessDataTableViewImpl extends LazyViewImpl<VAccessData> implements AccessDataTableView {

	public AccessDataTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The table presenter calls this during its init, right after initView.
		this.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AccessDataCellStyleGenerator());
	}

	
}
