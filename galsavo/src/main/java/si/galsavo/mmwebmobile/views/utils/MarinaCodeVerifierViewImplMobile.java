/*
 * Verifies a code on mobile: it reports warnings and errors through the window manager, sends JSON
 * requests through the mobile JS component, and opens a simple text form for input. The caption is
 * ignored.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.MarinaCodeVerifierView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class MarinaCodeVerifierViewImplMobile extends BaseViewNavigationImplMobile implements MarinaCodeVerifierView {

	public MarinaCodeVerifierViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void sendMobileRequestData(String requestData) {
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}

	@Override
	public void showSimpleTextInsertFormView(String id, String viewCaption, String textCaption, String text) {
		// The caller supplies the id, both captions and the initial text; the two nulls and the
		// true, false pair are fixed for every form opened here.
		getProxy().getViewShowerMobile().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, null, null, true, false);
	}
}
