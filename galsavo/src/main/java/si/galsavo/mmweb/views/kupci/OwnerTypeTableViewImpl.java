/*
 * Lazy VNnvrskup table view whose only addition is attaching an OwnerTypeCellStyleGenerator to the
 * underlying table.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerTypeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerTypeTableViewImpl extends LazyViewImpl<VNnvrskup> implements OwnerTypeTableView {

	public OwnerTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any generator already set on the wrapped table; the presenter calls this right
		// after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerTypeCellStyleGenerator());
	}

}
