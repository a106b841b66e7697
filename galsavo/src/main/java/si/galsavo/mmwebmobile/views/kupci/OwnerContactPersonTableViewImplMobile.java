/*
 * A lazy, paged table of VKontOsbLastnik rows; the table itself comes from LazyViewImplMobile.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerContactPersonTableViewImplMobile extends LazyViewImplMobile<VKontOsbLastnik> implements OwnerContactPersonTableView {

	public OwnerContactPersonTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Styles cells by each row's active status.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

}
