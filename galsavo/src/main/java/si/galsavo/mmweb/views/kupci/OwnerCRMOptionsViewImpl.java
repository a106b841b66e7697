/*
 * Vaadin window that implements the owner options view. It builds five buttons, each given the
 * presenter event bus and one event instance whose type matches a handler in
 * OwnerCRMOptionsPresenter. The presenter's calls are forwarded to the proxy's window manager and
 * view shower, always with the presenter bus, so events from dialogs and follow-up views reach the
 * same presenter. Only the owner search window is kept in a field, so the presenter can close it
 * once an owner is picked.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class OwnerCRMOptionsViewImpl extends BaseViewWindowImpl implements OwnerCRMOptionsView {
	
	/**
	 * Last search window returned by showOwnerSearchView; null until that is called, and replaced
	 * on each later call.
	 */
	private Window ownerSearchView;
	
	private TableButton manageDuplicatesButton;
	private ControlButton activateOwnersButton;
	
	private InsertButton addToCustomerContactsButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;

	public OwnerCRMOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// The event passed here determines which presenter handler the button leads to; changing
		// it changes the button's action.
		manageDuplicatesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("MANAGE_DUPLICATES"), new OwnerEvents.ShowOwnerDuplicatesViewEvent());
		// All five buttons share the same 200-point width and left-aligned icon and caption, so
		// they line up as a uniform column of actions.
		manageDuplicatesButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(manageDuplicatesButton, getProxy().getStyleGenerator());
		activateOwnersButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("ACTIVATE_OWNERS"), new OwnerEvents.ActivateOwnersEvent());
		activateOwnersButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(activateOwnersButton, getProxy().getStyleGenerator());
		addToCustomerContactsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TO_CUSTOMER_CONTACTS"), new OwnerContactPersonEvents.AddToCustomerContactsEvent());
		addToCustomerContactsButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(addToCustomerContactsButton, getProxy().getStyleGenerator());
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new OwnerEmailEvents.InsertOwnerEmailEvent());
		sendEmailButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendEmailButton, getProxy().getStyleGenerator());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.ShowSmsFormViewEvent());
		sendSmsButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendSmsButton, getProxy().getStyleGenerator());

		// The order of this call sets the order of the buttons; their visibility is set afterwards
		// by the presenter.
		getLayout().addComponents(manageDuplicatesButton, activateOwnersButton, addToCustomerContactsButton, sendEmailButton, sendSmsButton);
	}
	@Override
	public void closeView() {
		// The presenter calls this before it opens any follow-up view, so the options window never
		// stays open behind one.
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// Passing the presenter bus lets the answer, tagged with senderId, reach the presenter's
		// DialogButtonClickedEvent handler.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void setManageDuplicatesButtonVisible(boolean isVisible) {
		manageDuplicatesButton.setVisible(isVisible);
	}

	@Override
	public void setActivateOwnersButtonVisible(boolean isVisible) {
		activateOwnersButton.setVisible(isVisible);
	}

	@Override
	public void setAddToCustomerContactsButtonVisible(boolean isVisible) {
		addToCustomerContactsButton.setVisible(isVisible);
	}

	@Override
	public void setSendEmailButtonVisible(boolean isVisible) {
		sendEmailButton.setVisible(isVisible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean isVisible) {
		sendSmsButton.setVisible(isVisible);
	}

	@Override
	public void showOwnerDuplicatesView(List<Long> idKupciList) {
		getProxy().getViewShower().showOwnerDuplicatesView(getPresenterEventBus(), idKupciList);
	}

	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		// The returned window is kept so that closeOwnerSearchView can close it later.
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}

	@Override
	public void closeOwnerSearchView() {
		// The null check covers a close request made before any search window was opened.
		if(Objects.nonNull(ownerSearchView)) {
			ownerSearchView.close();
		}
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// The presenter's arguments are forwarded unchanged, with an extra fixed true placed
		// before the id list.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
}
