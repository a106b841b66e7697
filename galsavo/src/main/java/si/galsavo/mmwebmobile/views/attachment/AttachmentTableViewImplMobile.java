/*
 * Mobile lazy table view for VNnpriklj rows. All of its behaviour comes from LazyViewImplMobile,
 * and the constructor only passes on the table's event bus and proxy.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.attachment.AttachmentTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class AttachmentTableViewImplMobile extends LazyViewImplMobile<VNnpriklj> implements AttachmentTableView {

	public AttachmentTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
