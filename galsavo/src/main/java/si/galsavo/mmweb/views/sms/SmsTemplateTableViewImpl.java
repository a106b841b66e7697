/*
 * Lazy table view for VSmsTemplate rows; all behaviour is inherited, and SmsTemplateSearchViewImpl
 * creates it with a per-table event bus.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SmsTemplateTableViewImpl extends LazyViewImpl<VSmsTemplate> implements SmsTemplateTableView {

	public SmsTemplateTableViewImpl(EventBus presenterEventBus,ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
