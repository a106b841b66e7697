/*
 * Mobile table of SMS results. The lazy-loading table comes from LazyViewImplMobile, and this
 * class only sets an SmsCellStyleGenerator on the underlying custom table so that its cells are
 * styled by SMS-specific rules.
 */
package si.galsavo.mmwebmobile.views.sms;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SmsCellStyleGenerator;
import si.galsavo.mmweb.views.sms.SmsTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class SmsTableViewImplMobile extends LazyViewImplMobile<VSms> implements SmsTableView {

	public SmsTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
        super(presenterEventBus, proxy);
    }

	@Override
    public void addCellStyleGenerator() {
        getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SmsCellStyleGenerator());
    }
	
}
