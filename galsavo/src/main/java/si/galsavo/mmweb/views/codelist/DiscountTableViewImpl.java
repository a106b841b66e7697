/*
 * Lazy-loading VNnpopust table whose only addition is cell styling: addCellStyleGenerator puts an
 * ActiveStatusCellStyleGenerator on the inner custom table, and DiscountTablePresenter calls it
 * right after initView.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DiscountTableViewImpl extends LazyViewImpl<VNnpopust> implements DiscountTableView {
	
	public DiscountTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
	
}
