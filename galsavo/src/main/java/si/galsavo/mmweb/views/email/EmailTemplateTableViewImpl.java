/*
 * Lazy table view for VEmailTemplate rows; all behaviour comes from LazyViewImpl, and
 * EmailTemplateSearchViewImpl builds it with a local event bus of its own.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EmailTemplateTableViewImpl extends LazyViewImpl<VEmailTemplate> implements EmailTemplateTableView {

	public EmailTemplateTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
