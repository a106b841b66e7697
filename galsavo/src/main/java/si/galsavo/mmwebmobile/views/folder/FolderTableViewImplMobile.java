/*
 * Ties the inherited lazy table view to VMape rows and the FolderTableView interface; all
 * behaviour comes from LazyViewImplMobile, and the constructor only passes bus and proxy up.
 */
package si.galsavo.mmwebmobile.views.folder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMape;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.folder.FolderTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class FolderTableViewImplMobile extends LazyViewImplMobile<VMape> implements FolderTableView{
	
	public FolderTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
