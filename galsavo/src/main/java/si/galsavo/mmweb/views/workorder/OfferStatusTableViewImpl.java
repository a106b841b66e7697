/*
 * Lazy table of offer statuses whose cells are styled by OfferStatusCellStyleGenerator. The
 * presenter installs the generator once, right after initView.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OfferStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OfferStatusTableViewImpl extends LazyViewImpl<Nnstatpon> implements OfferStatusTableView {

	public OfferStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// This call replaces any cell style generator set earlier on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OfferStatusCellStyleGenerator());
	}

}
