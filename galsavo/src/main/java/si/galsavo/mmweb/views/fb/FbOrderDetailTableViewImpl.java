/*
 * Lazy table view for order details whose only addition is putting the
 * FbOrderDetailCellStyleGenerator on the underlying table.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbOrderDetailCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbOrderDetailTableViewImpl extends LazyViewImpl<FbOrderDetail> implements FbOrderDetailTableView {

	public FbOrderDetailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Sets the generator on the CustomTable inside the lazy table wrapper, replacing any
		// generator set before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FbOrderDetailCellStyleGenerator());
	}

}
