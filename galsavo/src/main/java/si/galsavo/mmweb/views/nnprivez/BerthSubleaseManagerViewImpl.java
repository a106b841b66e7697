/*
 * Vaadin implementation of the manager view: initView builds a row of insert, edit, email and SMS
 * buttons, each given the presenter event bus and the event its presenter subscribes to, and
 * places the row ahead of the table's page navigation. The setters switch single buttons. The show
 * methods pass the presenter event bus to the shared view shower together with the data to open.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;

public class BerthSubleaseManagerViewImpl extends BerthSubleaseSearchViewImpl implements BerthSubleaseManagerView {

	/**
	 * The buttons exist only after initView, so the setters below must not be called earlier; the
	 * presenter calls initView first.
	 */
	private InsertButton insertBerthSubleaseButton;
	private EditButton editBerthSubleaseButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	
	public BerthSubleaseManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertBerthSubleaseButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.InsertBerthSubleaseEvent());
		editBerthSubleaseButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.EditBerthSubleaseEvent());
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new EmailEvents.InsertEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.InsertSmsEvent());
		buttonsLayout.addComponents(insertBerthSubleaseButton, editBerthSubleaseButton, sendEmailButton, sendSmsButton);
		// Relies on the table already having been added by the search view; before that
		// getBerthSubleaseTableView returns null.
		getBerthSubleaseTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void sendMobileRequestData(String requestData) {
	}

	/**
	 * Each setter touches one button: enabling follows the table selection, visibility follows the
	 * filter scope and the user's rights.
	 */
	@Override
	public void setInsertBerthSubleaseButtonEnabled(boolean enabled) {
		insertBerthSubleaseButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthSubleaseButtonEnabled(boolean enabled) {
		editBerthSubleaseButton.setEnabled(enabled);
	}

	@Override
	public void setInsertBerthSubleaseButtonVisible(boolean visible) {
		insertBerthSubleaseButton.setVisible(visible);
	}

	@Override
	public void setEditBerthSubleaseButtonVisible(boolean visible) {
		editBerthSubleaseButton.setVisible(visible);
	}

	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}

	@Override
	public void showBerthSubleaseFormView(BerthSublease berthSublease) {
		getProxy().getViewShower().showBerthSubleaseFormView(getPresenterEventBus(), berthSublease);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// Adds a constant true argument to the shower call that the interface does not expose.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

}
