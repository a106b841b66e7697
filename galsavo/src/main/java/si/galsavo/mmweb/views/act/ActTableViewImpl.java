/*
 * Lazy table view for action records; all behaviour is inherited from LazyViewImpl except the cell
 * style hook, which adds no styles.
 */
package si.galsavo.mmweb.views.act;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ActTableViewImpl extends LazyViewImpl<VAct> implements ActTableView {

	public ActTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}
