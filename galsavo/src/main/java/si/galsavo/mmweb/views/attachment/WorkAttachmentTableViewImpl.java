/*
 * Lazy-loading table view over VNnpriklj rows, which adds to LazyViewImpl only the installation of
 * a WorkAttachmentCellStyleGenerator on the inner table, built from the online metering flag.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WorkAttachmentCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WorkAttachmentTableViewImpl extends LazyViewImpl<VNnpriklj> implements WorkAttachmentTableView {

	public WorkAttachmentTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(boolean onlineMeteringSystem) {
		// The flag goes into the generator's constructor, so a different flag needs another call
		// with a new generator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WorkAttachmentCellStyleGenerator(onlineMeteringSystem));
	}

}
