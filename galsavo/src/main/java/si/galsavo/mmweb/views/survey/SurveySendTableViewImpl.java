/*
 * Lazy table view for SurveySend rows, built on LazyViewImpl with the presenter's local bus.
 * SurveySendTablePresenter calls its cell-style hook right after initView.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SurveySendTableViewImpl extends LazyViewImpl<SurveySend> implements SurveySendTableView{

	public SurveySendTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	
	}
}
