/*
 * Invisible window that only forwards. Each show method hands its arguments and this window's
 * presenter bus to the shared view shower or window manager, which open the actual windows.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class SmsTemplateTesterProxyViewImpl extends BaseViewWindowImpl implements SmsTemplateTesterProxyView {

	public SmsTemplateTesterProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden from construction, because the presenter picks another window to open while its
		// constructor runs.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {

	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showSmsTemplateTesterView(SmsTemplateData smsTemplateData, List<Sms> smsList) {
		getProxy().getViewShower().showSmsTemplateTesterView(getPresenterEventBus(), smsTemplateData, smsList);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
}
