/*
 * Shows VEmail rows in the mobile view inherited from LazyViewImplMobile; the only addition is a
 * cell style generator on the table that base class exposes.
 */
package si.galsavo.mmwebmobile.views.email;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.EmailCellStyleGenerator;
import si.galsavo.mmweb.views.email.EmailTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class EmailTableViewImplMobile extends LazyViewImplMobile<VEmail> implements EmailTableView {

	public EmailTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The generator goes on the inner CustomTable reached through the lazy wrapper, not on the
		// wrapper itself.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new EmailCellStyleGenerator());
	}

}
