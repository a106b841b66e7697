/*
 * Lazy VPriklj table view whose only addition is putting an AttachmentDetailCellStyleGenerator on
 * the inner custom table; the table presenter's constructor calls this once, right after initView.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AttachmentDetailCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AttachmentDetailTableViewImpl extends LazyViewImpl<VPriklj> implements AttachmentDetailTableView {
	
	public AttachmentDetailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AttachmentDetailCellStyleGenerator());
	}

}
