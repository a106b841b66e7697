/*
 * Lazy-loading table of VKupciCreditCard rows, built on LazyViewImpl with the presenter event bus
 * and view proxy. Calling addCellStyleGenerator reaches through the lazy wrapper to its inner
 * CustomTable and gives it an OwnerCreditCardCellStyleGenerator.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerCreditCardCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerCreditCardTableViewImpl extends LazyViewImpl<VKupciCreditCard> implements OwnerCreditCardTableView {

	public OwnerCreditCardTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerCreditCardCellStyleGenerator());
	}

}
