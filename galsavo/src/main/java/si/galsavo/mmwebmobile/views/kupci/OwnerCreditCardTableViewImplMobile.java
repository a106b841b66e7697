/*
 * Mobile table view for credit-card records. All table behaviour comes from LazyViewImplMobile,
 * and this class only adds the OwnerCreditCardCellStyleGenerator.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerCreditCardCellStyleGenerator;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerCreditCardTableViewImplMobile extends LazyViewImplMobile<VKupciCreditCard> implements OwnerCreditCardTableView {

	public OwnerCreditCardTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Installing the generator replaces any generator already set on the inner custom table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerCreditCardCellStyleGenerator());
	}
}
