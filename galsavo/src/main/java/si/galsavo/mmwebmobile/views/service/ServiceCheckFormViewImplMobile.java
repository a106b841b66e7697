/*
 * Mobile navigation view for the service check form that builds no content of its own and only
 * relays presenter messages to the mobile window manager. Warnings, errors and questions are shown
 * with this view's presenter event bus passed along, while notifications are shown with the text
 * alone. The question id is forwarded unchanged with its text.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.service.ServiceCheckFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class ServiceCheckFormViewImplMobile extends BaseViewNavigationImplMobile implements ServiceCheckFormView {

	/**
	 * The presenter bus and proxy go straight to the navigation base, which the message methods
	 * below read back through getProxy and getPresenterEventBus.
	 */
	public ServiceCheckFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		//No need for implementation
	}

	@Override
	public void showWarning(String text) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), text);
	}

	@Override
	public void showError(String text) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), text);
	}

	@Override
	public void showNotification(String text) {
		getProxy().getWindowManagerMobile().showNotification(text);
	}

	@Override
	public void showQuestion(String questionId, String text) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), questionId, text);
	}

}
