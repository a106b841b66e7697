/*
 * Lazy table view over VOsebeBase rows; selectPerson selects the row whose item id matches in the
 * underlying custom table.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VOsebeBase;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PersonTableViewImpl extends LazyViewImpl<VOsebeBase> implements PersonTableView {

	public PersonTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void selectPerson(Long personId) {
		getLazyCustomTable().getCustomTable().select(personId);
	}
}
