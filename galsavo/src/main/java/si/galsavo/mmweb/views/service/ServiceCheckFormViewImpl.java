/*
 * Window implementation of the check view, which passes each message to the window manager from
 * its proxy. Warnings, errors and questions are given the presenter event bus, so dialog results
 * such as the button click that answers showQuestion can reach the presenter subscribed there.
 * Notifications are shown without the bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class ServiceCheckFormViewImpl extends BaseViewWindowImpl implements ServiceCheckFormView {

	public ServiceCheckFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/*Messaging*/
	
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String caption) {
		getProxy().getWindowManager().showNotification(caption);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
}
