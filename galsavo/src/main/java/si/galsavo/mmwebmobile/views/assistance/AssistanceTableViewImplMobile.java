/*
 * Mobile results table for VAssistance rows; it adds nothing to LazyViewImplMobile beyond fixing
 * its row type to satisfy AssistanceTableView.
 */
package si.galsavo.mmwebmobile.views.assistance;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.assistance.AssistanceTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class AssistanceTableViewImplMobile extends LazyViewImplMobile<VAssistance> implements AssistanceTableView {

	public AssistanceTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
