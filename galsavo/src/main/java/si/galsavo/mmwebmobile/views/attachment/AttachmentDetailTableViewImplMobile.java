/*
 * Lazy-loading table view for VPriklj rows, used as the results table of the attachment-detail
 * search; on top of the shared lazy table base it only adds a cell style generator.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AttachmentDetailCellStyleGenerator;
import si.galsavo.mmweb.views.attachment.AttachmentDetailTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class AttachmentDetailTableViewImplMobile extends LazyViewImplMobile<VPriklj> implements AttachmentDetailTableView {

	public AttachmentDetailTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {		
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The generator is placed on the inner table reached through the lazy table wrapper, so
		// cells are styled by AttachmentDetailCellStyleGenerator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AttachmentDetailCellStyleGenerator());
	}
}
