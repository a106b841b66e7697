/*
 * Builds the template tester window: a table of Email rows above a full-width bar with two bold
 * count labels at bottom left and a send-all button at bottom right. The presenter fills the table
 * and labels through the interface methods. The button posts a SendAllEmailsEvent on the presenter
 * event bus for the presenter to handle. Warnings and errors go through the window manager, plain
 * notices through a tray notification.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.EmailButton;

public class EmailTemplateTesterViewImpl extends BaseViewWindowImpl implements EmailTemplateTesterView{
	
	private CustomTable<Email> emailTable;
	private EmailButton sendAllEmailsButton;
	private Label numberOfAllEmailsLabel;
	private Label numberOfEmailsInPreviewLabel;
	
	public EmailTemplateTesterViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 750);
		// initLayout must run here, because the table and label fields stay null until it has
		// built them and every setter below uses them.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Rows are keyed by the idEmail property; the last argument is passed through to the table
		// as given.
		emailTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Email.class, "idEmail", "OWNER_EMAIL_PROPERTY_SET_ID");
		getLayout().addComponents(new Component[]{emailTable, getNavigationLayout()});
	}

	private HorizontalLayout getNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		HorizontalLayout labelsLayout = new HorizontalLayout();
		labelsLayout.setSpacing(true);
		numberOfAllEmailsLabel = new Label();
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, numberOfAllEmailsLabel);
		// The spacer separates the total-count label from the preview-count label.
		labelsLayout.addComponents(numberOfAllEmailsLabel, getProxy().getWebUtilityManager().createHorizontalSpacer(10));
		numberOfEmailsInPreviewLabel = new Label();
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, numberOfEmailsInPreviewLabel);
		labelsLayout.addComponent(numberOfEmailsInPreviewLabel);
		navigationLayout.addComponent(labelsLayout);
		navigationLayout.setComponentAlignment(labelsLayout, Alignment.BOTTOM_LEFT);
		
		// The button carries a fresh SendAllEmailsEvent and posts it to the presenter event bus
		// rather than handling the click here.
		sendAllEmailsButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_ALL_EMAILS"), new EmailEvents.SendAllEmailsEvent());
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponent(sendAllEmailsButton);
		
		navigationLayout.addComponent(buttonsLayout);
		navigationLayout.setComponentAlignment(buttonsLayout, Alignment.BOTTOM_RIGHT);
		
		return navigationLayout;
	}
	
	@Override
	public void updateEmailTable(List<Email> emailList) {
		emailTable.getTcHelper().updateData(emailList);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String notificationDesc) {
		Notification.show(notificationDesc, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showPageInNewTab(String absolutePath) {
		getProxy().getWebUtilityManager().showPage(absolutePath);
	}
	
	@Override
	public void setNumberOfAllEmailsLabelValue(String value) {
		// Values arrive as finished strings, so any number formatting is done by the caller.
		numberOfAllEmailsLabel.setValue(value);		
	}

	@Override
	public void setNumberOfEmailsInPreviewLabelValue(String value) {
		numberOfEmailsInPreviewLabel.setValue(value);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate,
			List<Long> idKupciList) {
		// Unlike the proxy view's form call, this one passes no web call ID.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments,
				createdByTemplate, true, idKupciList);
	}

}
