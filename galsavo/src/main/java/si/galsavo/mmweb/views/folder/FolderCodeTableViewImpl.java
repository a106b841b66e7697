/*
 * Concrete lazy VNmape table. All of its behaviour comes from LazyViewImpl, and the presenter
 * configures it through initView right after the view is constructed.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNmape;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FolderCodeTableViewImpl extends LazyViewImpl<VNmape> implements FolderCodeTableView {

	public FolderCodeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}	

}
