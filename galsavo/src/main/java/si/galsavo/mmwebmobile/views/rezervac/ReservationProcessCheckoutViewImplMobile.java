/*
 * Implements the mobile checkout step of the reservation flow as a pure relay: it builds no
 * content of its own, and each method forwards to a manager taken from the proxy. Warnings, errors
 * and info messages go to the mobile window manager together with the presenter bus, while
 * notifications are passed without it. The page can be replaced with HTML supplied by the
 * presenter, and the owner login form can be opened with a given Kupci.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.rezervac.ReservationProcessCheckoutView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class ReservationProcessCheckoutViewImplMobile extends BaseViewNavigationImplMobile implements ReservationProcessCheckoutView {

	public ReservationProcessCheckoutViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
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
	public void showInfo(String info) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void replaceCurrentPageWithNewHtmlContent(String pageContent) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(pageContent);
	}

	@Override
	public void showReservationProcessExistingOwnerFormView(Kupci ownerData) {
		getProxy().getViewShowerMobile().showReservationProcessExistingOwnerFormView(getPresenterEventBus(), ownerData);
	}

}
