/*
 * Shows messages, files, e-mail forms and alarms on a mobile UI for calls that may arrive outside
 * that UI's own request handling. Each method wraps its work in ui.access on the UI given to the
 * constructor, which runs the task while holding that UI's session lock. Inside the task, it
 * forwards to the proxy's window manager or view shower with this view's presenter event bus.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.UI;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.BroadcastProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class BroadcastProxyViewImplMobile extends BaseViewNavigationImplMobile implements BroadcastProxyView {

	/**
	 * The UI whose session is locked for every call; it is held here rather than looked up, since
	 * a caller outside request handling finds no current UI.
	 */
	private UI ui;

	public BroadcastProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy, UI ui) {
		super(presenterEventBus, proxy);
		this.ui = ui;
	}

	@Override
	public void setViewCaption(String caption) {
		// no view caption
	}

	@Override
	public void showInfo(final String info) {
		// Parameters are final so the anonymous Runnable can capture them, because ui.access may
		// run the task after this method has returned.
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
			}
		});
	}

	@Override
	public void showWarning(final String warning) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
			}
		});
	}

	@Override
	public void showNotification(final String notification) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getWindowManagerMobile().showNotification(notification);
			}
		});
	}

	@Override
	public void sendMobileRequestData(final String requestData) {
		// Like the other methods, this one is wrapped in ui.access. The event bus must be
		// set before sendRequest so the response is routed to this view's presenter.
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
				// The mobile component comes from the proxy, and the other views in this package
				// configure it the same way, so each send resets both the bus and the payload.
				getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
				getProxy().getMobileComponentJS().sendRequest();
			}
		});
	}

	@Override
	public void showFileShowView(final FileByteData fileByteData) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
			}
		});
	}

	@Override
	public void showEmailFormView(final Email email, final List<EmailsAttach> emailAttachments, final List<Long> idKupciList) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				// The two booleans are fixed for every broadcast e-mail form; only the mail, its
				// attachments and the id list come from the caller.
				getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
			}
		});
	}

	@Override
	public void showEmailTemplateTesterProxyView(final EmailTemplateData emailTemplateData) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
			}
		});
	}

	@Override
	public void showEmailManagerView(final VEmail emailFilterData) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getViewShowerMobile().showEmailManagerView(getPresenterEventBus(), emailFilterData);
			}
		});
	}

	@Override
	public void showAlarmShowFormView(final VAlarmReceive alarmReceive) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getViewShowerMobile().showAlarmShowFormView(getPresenterEventBus(), alarmReceive);
			}
		});
	}
}
