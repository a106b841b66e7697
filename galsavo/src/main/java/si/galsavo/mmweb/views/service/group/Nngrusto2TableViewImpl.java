package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

/**
 * The style generator does nothing, so cells use the default styling.
 */
public class Nngrusto2TableViewImpl extends LazyViewImpl<Nngrusto2> implements Nngrusto2TableView {

	public Nngrusto2TableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}
