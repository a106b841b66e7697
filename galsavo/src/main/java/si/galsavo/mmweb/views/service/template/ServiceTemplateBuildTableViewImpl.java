/*
 * A lazy table view of ServiceTemplateBuild rows. The inherited implementation does the table
 * work, and the cell-styling hook is left empty.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceTemplateBuildTableViewImpl extends LazyViewImpl<ServiceTemplateBuild> implements ServiceTemplateBuildTableView {
	
	/**
	 * The search window passes the local bus here, the same one it gives to this view's table
	 * presenter.
	 */
	public ServiceTemplateBuildTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		//not needed
	}

}
