/*
 * Hidden window that turns presenter calls into UI actions. Each method wraps its work in
 * UI.access, so the window manager or view shower runs with the UI's session lock held. Vaadin
 * requires that lock for UI changes made outside a request thread. The presenter's bus is passed
 * along so the opened windows share it.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.UI;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class BroadcastProxyViewImpl extends BaseViewWindowImpl implements BroadcastProxyView {

	/**
	 * The UI whose session each access call locks; it is given by the caller because this view is
	 * itself kept hidden.
	 */
	private UI ui;

	public BroadcastProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy, UI ui) {
		super(presenterEventBus, proxy, true, -1);
		this.ui = ui;
		// Never shown; the window only serves as the target for broadcast actions.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		// nothing for hidden view
	}

	@Override
	public void showInfo(String info) {
		// UI.access runs the task at once if this thread already holds the session lock and
		// otherwise queues it, so the message may appear after this method returns.
		ui.access(new Runnable() {

			@Override
			public void run() {
				getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
			}
		});
	}

	@Override
	public void showWarning(String warning) {
		ui.access(new Runnable() {

			@Override
			public void run() {
				getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
			}
		});
	}

	@Override
	public void showNotification(String notification) {
		ui.access(new Runnable() {

			@Override
			public void run() {
				// Unlike info and warning, notifications go to the window manager without the
				// event bus.
				getProxy().getWindowManager().showNotification(notification);
			}
		});
	}

	@Override
	public void sendMobileRequestData(String requestData) {
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		ui.access(new Runnable() {

			@Override
			public void run() {
				getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
			}
		});
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList) {
		ui.access(new Runnable() {

			@Override
			public void run() {
				getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
			}
		});
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		ui.access(new Runnable() {

			@Override
			public void run() {
				getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
			}
		});
	}

	@Override
	public void showEmailManagerView(VEmail emailFilterData) {
		ui.access(new Runnable() {

			@Override
			public void run() {
				getProxy().getViewShower().showEmailManagerView(getPresenterEventBus(), emailFilterData);
			}
		});
	}

	@Override
	public void showAlarmShowFormView(VAlarmReceive alarmReceive) {
		ui.access(new Runnable() {

			@Override
			public void run() {
				getProxy().getViewShower().showAlarmShowFormView(getPresenterEventBus(), alarmReceive);
			}
		});
	}

}
