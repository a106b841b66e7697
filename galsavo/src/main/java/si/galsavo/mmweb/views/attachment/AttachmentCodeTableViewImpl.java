/*
 * Npriklj table view whose behaviour comes wholly from LazyViewImpl. In
 * AttachmentCodeManagerViewImpl it gets a private bus shared only with its presenter.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AttachmentCodeTableViewImpl extends LazyViewImpl<Npriklj> implements AttachmentCodeTableView {
	
	public AttachmentCodeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
