/*
 * Lazy table for the forms list; its behaviour comes entirely from LazyViewImpl and the given bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AppFormsTableViewImpl extends LazyViewImpl<ScAppForm> implements AppFormsTableView {

	public AppFormsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
