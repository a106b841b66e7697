/*
 * Mobile screen for testing an email template. It lists Email rows in a table and shows two count
 * labels whose text the presenter sets as ready strings. It also puts a send-all button in the
 * right slot of the navigation bar. The whole layout is built in the constructor, so every setter
 * and updateEmailTable can be called right after construction. The button is built with the
 * presenter bus and a SendAllEmailsEvent, and dialogs and back navigation go through services of
 * the proxy.
 */
package si.galsavo.mmwebmobile.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.views.email.EmailTemplateTesterView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.EmailButton;

public class EmailTemplateTesterViewImplMobile extends BaseViewNavigationImplMobile implements EmailTemplateTesterView {

	private CustomTable<Email> emailTable;
	private EmailButton sendAllEmailsButton;
	private Label numberOfAllEmailsLabel;
	private Label numberOfEmailsInPreviewLabel;

	public EmailTemplateTesterViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Built here rather than in an init method, so all four fields are non-null from
		// construction on.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// Rows are keyed by the idEmail property; the last argument names the property set the
		// table uses.
		emailTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Email.class, "idEmail", "OWNER_EMAIL_PROPERTY_SET_ID");
		getLayout().addComponent(emailTable);
		numberOfAllEmailsLabel = new Label();
		numberOfEmailsInPreviewLabel = new Label();
		getLayout().addComponents(numberOfAllEmailsLabel, numberOfEmailsInPreviewLabel);
		// The caption comes from the SEND_ALL_EMAILS translation key, and the single event
		// instance made here is handed to the button together with the presenter bus.
		sendAllEmailsButton = new EmailButton(getPresenterEventBus(),
				getProxy().getTranslation("SEND_ALL_EMAILS"), new EmailEvents.SendAllEmailsEvent());
		// The button goes into a spaced horizontal layout set as the right component, apart from
		// the main layout that holds the table and labels.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponent(sendAllEmailsButton);
		setRightComponent(buttonsLayout);
	}

	@Override
	public void updateEmailTable(List<Email> emailList) {
		emailTable.getTcHelper().updateData(emailList);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	/**
	 * Left empty in this mobile view, so a URL passed here opens nothing.
	 */
	@Override
	public void showPageInNewTab(String url) {
	}

	@Override
	public void setNumberOfAllEmailsLabelValue(String value) {
		// The text is shown exactly as given, so any count formatting is done by the caller.
		numberOfAllEmailsLabel.setValue(value);
	}

	@Override
	public void setNumberOfEmailsInPreviewLabelValue(String value) {
		numberOfEmailsInPreviewLabel.setValue(value);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate,
			List<Long> idKupciList) {
		// Passes a fixed true for the extra flag the shower call takes beyond this interface's
		// parameters.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true,
				idKupciList);
	}
}
