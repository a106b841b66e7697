/*
 * Previews a batch of generated emails before sending: it lists each email, opens the full email
 * with attachments for the selected row, opens a preview link on right click, and queues the whole
 * batch for sending on request. The constructor stores the template data, preview list and counts,
 * then init sets two count labels and fills the table. Table, send and close events arrive as
 * subscribed events; the send request goes to the backend and is then reposted on the global bus.
 * Closing completes the web call when an id was given.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EmailTemplateTesterPresenter extends BasePresenter {

	private EmailTemplateTesterView view;
	/**
	 * Entry for the current table selection, or null when nothing relevant is selected.
	 */
	private EmailAttachmentsData selectedEmailAttachmentsData;
	private List<EmailAttachmentsData> emailAttachmentsDataList;
	private EmailTemplateData emailTemplateData;
	/**
	 * Total count shown in one label, separate from the preview list size shown in the other.
	 */
	private int numberOfAllEmails;
	/**
	 * Web call to complete when the window closes; null means there is none.
	 */
	private Long idWebCall;

	public EmailTemplateTesterPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EmailTemplateTesterView view,
			EmailTemplateData emailTemplateData, List<EmailAttachmentsData> emailAttachmentsDataList, int numberOfAllEmails, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.emailTemplateData = emailTemplateData;
		this.emailAttachmentsDataList = emailAttachmentsDataList;
		this.numberOfAllEmails = numberOfAllEmails;
		this.idWebCall = idWebCall;
		// init runs last because it reads the list and count assigned above.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("EMAIL_NP"));
		// The label is the translation, ": " and the count; a count of 120 gives "<translation>:
		// 120".
		view.setNumberOfAllEmailsLabelValue(new StringBuilder(String.valueOf(getProxy().getTranslation("NUMBER_OF_ALL_EMAILS"))).append(": ").append(numberOfAllEmails).toString());
		view.setNumberOfEmailsInPreviewLabelValue(
				new StringBuilder(String.valueOf(getProxy().getTranslation("NUMBER_OF_EMAILS_IN_PREVIEW"))).append(": ").append(emailAttachmentsDataList.size()).toString());
		view.updateEmailTable(getEmailListFromEmailAttachmentsDataList());
	}

	private List<Email> getEmailListFromEmailAttachmentsDataList() {
		List<Email> emailList = new ArrayList<>();
		// Keeps the order of emailAttachmentsDataList.
		for(EmailAttachmentsData emailAttachmentsData : emailAttachmentsDataList) {
			emailList.add(emailAttachmentsData.getEmail());
		}
		return emailList;
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Email.class)) {
			Email selectedEmail = (Email) event.getSelectedBean();
			// The email's index field, not its table row, picks the entry, so each email's index
			// must equal its position in emailAttachmentsDataList; index 3 selects the fourth
			// entry.
			this.selectedEmailAttachmentsData = emailAttachmentsDataList.get(selectedEmail.getIndex().intValue());
		} else {
			// Deselection or a bean of another class clears the current entry, and no form is
			// opened.
			this.selectedEmailAttachmentsData = null;
		}
		if(selectedEmailAttachmentsData != null) {
			// The last argument is a one-element list holding the email's getKupciId value, or
			// null when that value is null.
			view.showEmailFormView(selectedEmailAttachmentsData.getEmail(), selectedEmailAttachmentsData.getAttachments(), true,
					selectedEmailAttachmentsData.getEmail().getKupciId() == null ? null : Arrays.asList(new Long[]{selectedEmailAttachmentsData.getEmail().getKupciId()}));
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Right click acts on the clicked bean and needs no prior selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Email.class)) {
			doActionOnEmailRightClick((Email) event.getSelectedBean());
		}
	}

	private void doActionOnEmailRightClick(Email email) {
		String previewUrl = getPreviewUrlFromEmailContent(email.getTekst());
		if(StringUtils.isNotBlank(previewUrl)) {
			view.showPageInNewTab(previewUrl);
		}
	}

	private String getPreviewUrlFromEmailContent(String content) {
		// Null or blank content yields no URL.
		if(StringUtils.isBlank(content)) {
			return null;
		}
		Document document = Jsoup.parse(content);
		// Only anchors with data-preview set to "true" match, and the first one's href is used; an
		// anchor without href gives an empty string, which the caller's blank check rejects.
		Elements links = document.select("a[data-preview=true]");
		if(Utils.isNotNullOrEmpty(links)) {
			return links.get(0).attr("href");
		}
		return null;
	}

	@Subscribe
	public void handleEvent(EmailEvents.SendAllEmailsEvent event) {
		// The batch is queued through the backend before the notice is shown and the window
		// closes; the same event is then reposted on the global bus.
		getProxy().getEjbProxy().getEmailTemplateCaller().insertEmailsToSendOnUserExecution(getMarinaProxy(), emailTemplateData, true);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.EmailTemplateTesterViewCloseEvent event) {
		// Without a web call id the close event does nothing.
		if(idWebCall != null) {
			getEjbProxy().getWebcall().completeWebcall(idWebCall);
		}
	}

}
