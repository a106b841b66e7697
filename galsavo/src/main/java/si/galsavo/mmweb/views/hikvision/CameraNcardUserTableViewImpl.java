/*
 * Lazy table view for NcardCameraUser rows; all table behavior comes from LazyViewImpl, and this
 * class only binds the entity type.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CameraNcardUserTableViewImpl extends LazyViewImpl<NcardCameraUser> implements CameraNcardUserTableView {
	
	public CameraNcardUserTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
