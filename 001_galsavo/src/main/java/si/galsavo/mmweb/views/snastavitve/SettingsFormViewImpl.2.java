package si.galsavo.mmweb.views.snastavitve;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	private FieldCreator<SettingsData> settingsFieldCreator;

	// Builds the layout of the email settings section and places its fields in a grid.
	private VerticalLayout createContentForEmailSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// The grid is fixed at 5 columns and 15 rows; the highest column used is 4 and the last
		// row filled is 16, so a 17th row would exceed it. In Vaadin 7 addComponent with
		// coordinates outside the grid throws OutOfBoundsException, so adding fields or rows here
		// may require enlarging these bounds.
		GridLayout gridLayout = new GridLayout(5,15);
		gridLayout.setSpacing(true);
		
		Label emailSendingLabel = new Label(getProxy().getTranslation("EMAIL_SENDING"));
		getProxy().getStyleGenerator().addStyle(emailSendingLabel, CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		
		// The cast to ComboBox assumes the field creator maps this property to a combo box; if the
		// property type or mapping changes, this throws ClassCastException at layout time.
		ComboBox emailOutgoingLocaleCB = (ComboBox) settingsFieldCreator.createComponentByPropertyID("emailOutgoingLocale");
		// Disallowing null selection keeps the user from clearing the locale, so the saved
		// settings always carry one.
		emailOutgoingLocaleCB.setNullSelectionAllowed(false);
		
		Component maxRecipientsInOneEmailTF = settingsFieldCreator.createComponentByPropertyID("maxRecipientsInOneEmail");
		Component emailCopyToMarinaEmailCB = settingsFieldCreator.createComponentByPropertyID("emailCopyToMarinaEmail");
		Component emailCopyToUserEmailCB = settingsFieldCreator.createComponentByPropertyID("emailCopyToUserEmail");
		Component emailAddressToTF = settingsFieldCreator.createComponentByPropertyID("emailAddressTo");
		
		Component delayAfterEachEmailSentTF = settingsFieldCreator.createComponentByPropertyID("delayAfterEachEmailSent");
		Component delayAfterEmailGroupSentTF = settingsFieldCreator.createComponentByPropertyID("delayAfterEmailGroupSent");
		Component numOfEmailsSentBeforeGroupDelayTF = settingsFieldCreator.createComponentByPropertyID("numOfEmailsSentBeforeGroupDelay");
		
		Component emailSmtpHostTF = settingsFieldCreator.createComponentByPropertyID("emailSmtpHost");
		Component emailSmtpPortTF = settingsFieldCreator.createComponentByPropertyID("emailSmtpPort");
		Component emailSmtpUserTF = settingsFieldCreator.createComponentByPropertyID("emailSmtpUser");
		Component emailSmtpPassPF = settingsFieldCreator.createComponentByPropertyID("emailSmtpPass");
		// Same cast assumption as for the outgoing locale: a non-ComboBox component here fails
		// with ClassCastException.
		ComboBox emailSmtpTypeCB = (ComboBox) settingsFieldCreator.createComponentByPropertyID("emailSmtpType");
		emailSmtpTypeCB.setNullSelectionAllowed(false);
		
		Component emailSmtpAuthMethodField = settingsFieldCreator.createComponentByPropertyID("emailSmtpAuthMethod");
		Component emailSmtpApplicationIdField = settingsFieldCreator.createComponentByPropertyID("emailSmtpApplicationId");
		
		Component emailSmtpConnectionTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailSmtpConnectionTimeout");
		Component emailSmtpReadTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailSmtpReadTimeout");
		Component emailSmtpWriteTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailSmtpWriteTimeout");
		
		// The SMTP auth checkbox is placed alone on its own row below the SMTP connection fields.
		Component emailSmtpAuthCB = settingsFieldCreator.createComponentByPropertyID("emailSmtpAuth");
		
		Label emailReadingLabel = new Label(getProxy().getTranslation("EMAIL_READING"));
		getProxy().getStyleGenerator().addStyle(emailReadingLabel, CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		
		// Same cast assumption and null rule as for the outgoing locale combo box.
		ComboBox emailIngoingLocaleCB = (ComboBox) settingsFieldCreator.createComponentByPropertyID("emailIngoingLocale");
		emailIngoingLocaleCB.setNullSelectionAllowed(false);
		
		Component automaticEmailReadCB = settingsFieldCreator.createComponentByPropertyID("automaticEmailRead");
		Component automaticEmailReadIntervalTF = settingsFieldCreator.createComponentByPropertyID("automaticEmailReadInterval");
		Component deleteEmailsOnServerOnRead = settingsFieldCreator.createComponentByPropertyID("deleteEmailsOnServerOnRead");
		
		Component useImapForEmailReadField = settingsFieldCreator.createComponentByPropertyID("useImapForEmailRead");
		Component emailImapHostField = settingsFieldCreator.createComponentByPropertyID("emailImapHost");
		Component emailImapPortField = settingsFieldCreator.createComponentByPropertyID("emailImapPort");
		Component emailImapUsernameField = settingsFieldCreator.createComponentByPropertyID("emailImapUsername");
		Component emailImapPasswordField = settingsFieldCreator.createComponentByPropertyID("emailImapPassword");
		Component emailImapSecurityField = settingsFieldCreator.createComponentByPropertyID("emailImapSecurity");
		Component emailImapAuthMethodField = settingsFieldCreator.createComponentByPropertyID("emailImapAuthMethod");
		Component emailImapApplicationIdField = settingsFieldCreator.createComponentByPropertyID("emailImapApplicationId");
		
		Component emailImapConnectionTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailImapConnectionTimeout");
		Component emailImapReadTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailImapReadTimeout");
		Component emailImapWriteTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailImapWriteTimeout");
		
		Component usePopForEmailReadField = settingsFieldCreator.createComponentByPropertyID("usePopForEmailRead");
		Component emailPopHostField = settingsFieldCreator.createComponentByPropertyID("emailPopHost");
		Component emailPopPortField = settingsFieldCreator.createComponentByPropertyID("emailPopPort");
		Component emailPopUsernameField = settingsFieldCreator.createComponentByPropertyID("emailPopUsername");
		Component emailPopPasswordField = settingsFieldCreator.createComponentByPropertyID("emailPopPassword");
		Component emailPopSecurityField = settingsFieldCreator.createComponentByPropertyID("emailPopSecurity");
		Component emailPopConnectionTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailPopConnectionTimeout");
		Component emailPopReadTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailPopReadTimeout");
		Component emailPopWriteTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailPopWriteTimeout");
		Component emailPopNumberEmailToReadField = settingsFieldCreator.createComponentByPropertyID("emailPopNumberOfEmailsToRead");
		
		// Rows are counted with a running index so a row can be inserted without renumbering the
		// ones below it; each block ends with row++ before the next starts.
		int row = 0;
		gridLayout.addComponent(emailSendingLabel, 0, row);
		row++;
		
		gridLayout.addComponent(emailOutgoingLocaleCB, 0, row);
		gridLayout.addComponent(maxRecipientsInOneEmailTF, 1, row);
		gridLayout.addComponent(emailCopyToMarinaEmailCB, 2, row);
		gridLayout.addComponent(emailCopyToUserEmailCB, 3, row);
		row++;
		
		gridLayout.addComponent(emailAddressToTF, 0, row);
		gridLayout.addComponent(delayAfterEachEmailSentTF, 1, row);
		gridLayout.addComponent(delayAfterEmailGroupSentTF, 2, row);
		gridLayout.addComponent(numOfEmailsSentBeforeGroupDelayTF, 3, row);
		row++;
		
		gridLayout.addComponent(emailSmtpHostTF, 0, row);
		gridLayout.addComponent(emailSmtpPortTF, 1, row);
		gridLayout.addComponent(emailSmtpUserTF, 2, row);
		gridLayout.addComponent(emailSmtpPassPF, 3, row);
		gridLayout.addComponent(emailSmtpTypeCB, 4, row);
		row++;
		
		gridLayout.addComponent(emailSmtpAuthMethodField, 0, row);
		gridLayout.addComponent(emailSmtpApplicationIdField, 1, row);
		gridLayout.addComponent(emailSmtpConnectionTimeoutField, 2, row);
		gridLayout.addComponent(emailSmtpReadTimeoutField, 3, row);
		gridLayout.addComponent(emailSmtpWriteTimeoutField, 4, row);
		row++;
		
		gridLayout.addComponent(emailSmtpAuthCB, 0, row);
		row++;
		
		// The spacer occupies its own row and separates the sending section from the reading
		// section.
		gridLayout.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(10), 0, row);
		row++;
		
		gridLayout.addComponent(emailReadingLabel, 0, row);
		row++;
		
		gridLayout.addComponent(emailIngoingLocaleCB, 0, row);
		gridLayout.addComponent(automaticEmailReadCB, 1, row);
		gridLayout.addComponent(automaticEmailReadIntervalTF, 2, row);
		gridLayout.addComponent(deleteEmailsOnServerOnRead, 3, row);
		row++;
		
		// The IMAP toggle sits on its own row, directly above the IMAP fields it governs; the POP
		// toggle follows the same pattern below.
		gridLayout.addComponent(useImapForEmailReadField, 0, row);
		row++;
		
		gridLayout.addComponent(emailImapHostField, 0, row);
		gridLayout.addComponent(emailImapPortField, 1, row);
		gridLayout.addComponent(emailImapUsernameField, 2, row);
		gridLayout.addComponent(emailImapPasswordField, 3, row);
		gridLayout.addComponent(emailImapSecurityField, 4, row);
		row++;
		
		gridLayout.addComponent(emailImapAuthMethodField, 0, row);
		gridLayout.addComponent(emailImapApplicationIdField, 1, row);
		gridLayout.addComponent(emailImapConnectionTimeoutField, 2, row);
		gridLayout.addComponent(emailImapReadTimeoutField, 3, row);
		gridLayout.addComponent(emailImapWriteTimeoutField, 4, row);
		row++;
		
		gridLayout.addComponent(usePopForEmailReadField, 0, row);
		row++;
		
		// The POP fields use only four columns in this row, while the next row holds five.
		gridLayout.addComponent(emailPopHostField, 0, row);
		gridLayout.addComponent(emailPopPortField, 1, row);
		gridLayout.addComponent(emailPopUsernameField, 2, row);
		gridLayout.addComponent(emailPopPasswordField, 3, row);
		row++;
		
		gridLayout.addComponent(emailPopSecurityField, 0, row);
		gridLayout.addComponent(emailPopConnectionTimeoutField, 1, row);
		gridLayout.addComponent(emailPopReadTimeoutField, 2, row);
		gridLayout.addComponent(emailPopWriteTimeoutField, 3, row);
		// No row++ follows the last row, so the final value of row is the index of the last filled
		// row rather than the row count.
		gridLayout.addComponent(emailPopNumberEmailToReadField, 4, row);
		
		// Checkbox-like fields have no caption above the input the way text fields do, so aligning
		// them bottom-left lines them up with the inputs beside them. The IMAP toggle has no such
		// alignment. setComponentAlignment requires the component to already be in the grid, so
		// these calls must stay after the addComponent calls.
		gridLayout.setComponentAlignment(emailCopyToMarinaEmailCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(emailCopyToUserEmailCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(emailSmtpAuthCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(automaticEmailReadCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(usePopForEmailReadField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(deleteEmailsOnServerOnRead, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		// MIDDLE_CENTER centres the grid inside the full-size content layout, which has margins
		// enabled.
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
}
