/*
 * Lazy table view for application form sections; all its behaviour comes from LazyViewImpl, using
 * the presenter bus passed in.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AppFormSectionsTableViewImpl extends LazyViewImpl<ScAppFormSection> implements AppFormSectionsTableView {

	public AppFormSectionsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
