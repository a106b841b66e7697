/*
 * Implements the POS proxy view as a window that is never made visible here and forwards each
 * request to the shared window manager or view shower. Every message goes out with the presenter
 * event bus except notifications. Dialogs also carry their sender ID, the value the presenter
 * compares when a click comes back.
 */
package si.galsavo.mmweb.views.paymentsystem;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontReversalFormPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public class PaymentSystemPosProxyViewImpl extends BaseViewWindowImpl implements PaymentSystemPosProxyView {

	public PaymentSystemPosProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Kept hidden; what the user sees is opened through the window manager or view shower
		// below.
		setVisible(false);
	}

	/**
	 * Left empty: the window is hidden, so a caption has nowhere to show.
	 */
	@Override
	public void setViewCaption(String caption) {
		//nima caption
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike the other messages, a notification is sent without the event bus.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showDialog(String senderId, DialogType type, Severity severity, String message, boolean useHtmlContentMode) {
		// The argument order differs from this method's own: the sender ID is passed last here.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), type, severity, message, useHtmlContentMode, senderId);
	}

	@Override
	public SaldkontReversalFormPresenter showSaldkontReversalFormView(Saldkont saldkontReversalFilterData) {
		// Returns the opened form's presenter so the caller can adjust the form, as the presenter
		// does by hiding its cancel button.
		return getProxy().getViewShower().showSaldkontReversalFormView(getPresenterEventBus(), saldkontReversalFilterData);
	}

}
