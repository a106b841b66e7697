/*
 * Mobile table view for customer email records. All table behaviour comes from LazyViewImplMobile,
 * and this class only adds the email cell style generator.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerEmailCellStyleGenerator;
import si.galsavo.mmweb.views.kupci.OwnerEmailTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerEmailTableViewImplMobile extends LazyViewImplMobile<VKupciEmail> implements OwnerEmailTableView {

	public OwnerEmailTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(boolean callFromMarinaMaster) {
		// The callFromMarinaMaster flag is passed unchanged to OwnerEmailCellStyleGenerator. The
		// new generator replaces the one already on the custom table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerEmailCellStyleGenerator(callFromMarinaMaster));
	}
}
