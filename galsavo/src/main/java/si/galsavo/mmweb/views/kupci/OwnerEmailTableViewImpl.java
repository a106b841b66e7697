/*
 * Implements the owner-email table on the shared lazy table view. Its one addition replaces the
 * inner custom table's cell style generator with an OwnerEmailCellStyleGenerator built from the
 * marina-master flag, which the presenter passes in right after initView.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerEmailCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerEmailTableViewImpl extends LazyViewImpl<VKupciEmail> implements OwnerEmailTableView {
	
	public OwnerEmailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(boolean isMarinaMaster) {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerEmailCellStyleGenerator(isMarinaMaster));
	}

}
