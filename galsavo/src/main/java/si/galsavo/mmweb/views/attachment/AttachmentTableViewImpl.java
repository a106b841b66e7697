/*
 * Binds the generic lazy view implementation to VNnpriklj rows, handing the presenter event bus
 * and proxy straight to the superclass.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AttachmentTableViewImpl extends LazyViewImpl<VNnpriklj> implements AttachmentTableView {

	public AttachmentTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
