/*
 * Runs a contact-us form. It fills the view with a contact-data bean and a list of contacts from
 * the contact-us group. It marks the four text fields required and locks name and email when they
 * are already filled. It then selects the first contact and focuses the first blank field. On
 * confirm it validates the bean, turns the text into escaped HTML with line breaks, asks the
 * application service to send the email to the selected contact's addresses, and closes the
 * window. Validation problems show as warnings and service failures as a generic error, both
 * leaving the window open.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.enums.NncontactGroupType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ContactFormPresenter extends BasePresenter {
	
	private ContactFormView view;
	private ContactData contactData;
	
	/**
	 * Starts from an empty ContactData, so name and email stay editable and the name field gets
	 * focus.
	 */
	public ContactFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContactFormView view) {
		this(globalEventBus, presenterEventBus, proxy, view, new ContactData());
	}
	
	public ContactFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ContactFormView view, ContactData contactData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contactData = contactData;
		// The view must be initialised before doAfterViewShow, which configures and focuses the
		// fields it creates.
		view.setViewCaption(proxy.getTranslation("CONTACT_US"));
		view.init(contactData, getDataSourceMap());
		doAfterViewShow();
	}
	
	/**
	 * The idContact key names the form property whose choices are the contacts in the contact-us
	 * group.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idContact", 
				new ListDataSource<>(getProxy().getEjbProxy().getContact().getAllContactsInGroup(getMarinaProxy(), NncontactGroupType.CONTACT_US.getCode()), Contact.class));
		return dataSourceMap;
	}
	
	private void doAfterViewShow() {
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		view.selectFirstContact();
		focusFields();
	}

	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setEmailFieldInputRequired();
		view.setSubjectFieldInputRequired();
		view.setTextFieldInputRequired();
	}
	
	/**
	 * A prefilled name or email is locked; a blank value leaves the field editable.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setNameFieldEnabled(StringUtils.isBlank(contactData.getName()));
		view.setEmailFieldEnabled(StringUtils.isBlank(contactData.getEmail()));
	}
	
	/**
	 * Focuses the first blank of name, email and subject; if all three are filled nothing is
	 * focused, and the text field is never chosen.
	 */
	private void focusFields() {
		if(StringUtils.isBlank(contactData.getName())) {
			view.focusNameField();
		} else if(StringUtils.isBlank(contactData.getEmail())) {
			view.focusEmailField();
		} else if(StringUtils.isBlank(contactData.getSubject())) {
			view.focusSubjectField();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			checkInput();
			// Text is escaped before newlines become <br />, otherwise the inserted tags would be
			// escaped too. Example: "a<b\nc" becomes "a&lt;b<br />c". The escaped text stays in
			// contactData, so a later retry would escape it again.
			contactData.setText(escapeHtml(StringUtils.emptyIfNull(contactData.getText())).replace("\n", "<br />"));
			// The customer ID is sent when a customer is present, otherwise null; the recipient
			// string is built from the emails of the selected contact.
			getProxy().getEjbProxy().getApplication().createAndSentContactUsEmail(getProxy().getMarinaProxy(), 
					getProxy().getKupci() == null ? null : getProxy().getKupci().getId(), 
					contactData.getName(), contactData.getEmail(), contactData.getSubject(), contactData.getText(), 
					getProxy().getEjbProxy().getContactEmail().getAllEmailsInStringForContact(contactData.getIdContact()));
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeWindow();
		} catch(CheckException ch) {
			view.showWarning(ch.getMessage());
		} catch(IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
	
	/**
	 * Replaces the five HTML-special characters with entities and copies all others unchanged; for
	 * example, Tom's "x" becomes Tom&#39;s &quot;x&quot;. The input must be non-null, which the
	 * caller ensures with emptyIfNull.
	 */
	private static String escapeHtml(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, so only one message shows at a
	 * time; with name and email both blank, only the name warning appears. The text check sees the
	 * raw text, before escaping.
	 */
	private void checkInput() throws CheckException {
		if(StringUtils.isBlank(contactData.getName())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("CONTACT_NAME")));
		}
		if(StringUtils.isBlank(contactData.getEmail())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("EMAIL_NS")));
		}
		// The format is tested only after the email is known to be non-blank.
		if(!CommonUtils.isEmailValid(contactData.getEmail())) {
			throw new CheckException(getProxy().getTranslation("VALUE_IS_EMPTY_OR_IN_WRONG_FORMAT", getProxy().getTranslation("EMAIL_NS")));
		}
		if(StringUtils.isBlank(contactData.getSubject())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("SUBJECT_NS")));
		}
		if(StringUtils.isBlank(contactData.getText())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TEXT_NS")));
		}
	}

	/**
	 * Closes the window without validating or sending.
	 */
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeWindow();
	}

}
