/*
 * Drives the form for inserting or editing an email template and its attachment templates,
 * reacting to view events delivered through Guava EventBus subscriptions. The constructor loads
 * the template's active attachments when it already has an id, then init pushes the caption,
 * default values, lookup lists and field states to the view. Tag buttons and attachment actions
 * store the event that opened a child dialog, so the later success event knows which field or list
 * to update. Confirm saves the template and its attachments in one service call, closes the view
 * and posts a success event on the global bus.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.NnemailTemplateType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.TextShowType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailAttachmentTemplateEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EmailTemplateFormPresenter extends BasePresenter {

	private EmailTemplateFormView view;
	private EmailTemplate emailTemplate;
	private List<EmailAttachmentTemplate> emailAttachmentTemplates;
	private EmailAttachmentTemplate selectedEmailAttachmentTemplate;
	/**
	 * Set once in the constructor from whether the template had no id; it selects the caption and
	 * which defaults apply, and it decides whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Decremented before use, so new attachments get temporary ids -1, -2, -3 and so on, distinct
	 * from each other while unsaved.
	 */
	private long newEmailAttachmentsCounter = 0L;
	/**
	 * Holds the tag-button event that opened the query manager; QuerySelectionSuccessEvent uses
	 * its class to pick the field that receives the tag, and ignores selections while it is still
	 * null.
	 */
	private Object queryCallerEvent;
	/**
	 * Records whether the attachment form was opened for insert or for edit; only an insert adds
	 * the returned attachment to the list.
	 */
	private Object emailAttachmentTemplateCallerEvent;
	/**
	 * Stays false while init runs, so FormFieldValueChangedEvent fired during view setup does not
	 * swap text areas.
	 */
	private boolean viewInitialized;
	
	public EmailTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData,
			EmailTemplateFormView view, EmailTemplate emailTemplate) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.view = view;
		// A null argument becomes a fresh template with no id, which the next lines treat as an
		// insert with an empty attachment list.
		this.emailTemplate = emailTemplate != null ? emailTemplate : new EmailTemplate();
		if(this.emailTemplate.getIdEmailTemplate() == null) {
			this.emailAttachmentTemplates = new ArrayList<>();
		} else {
			emailAttachmentTemplates = getProxy().getEjbProxy().getEmailAttachmentTemplate()
					.getAllActiveEmailAttachmentTemplatesByIdEmailTemplate(this.emailTemplate.getIdEmailTemplate());
		}
		insertOperation = this.emailTemplate.getIdEmailTemplate() == null;
		// The flag must be false before init and true only after it returns, so only user edits
		// reach the field-change handler.
		viewInitialized = false;
		init();
		viewInitialized = true;
	}

	private void init() {
		setViewCaption();
		setDefaultValues();		
		// The view receives the template, the lookup lists from getDataSourceMap and the upload
		// size limit taken from the settings.
		view.init(emailTemplate, getDataSourceMap(), getProxy().getEjbProxy().getSettings().getFileSizeUploadLimitInBytes(false));
		view.updateEmailAttachmentTemplateTable(emailAttachmentTemplates);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setViewCaption() {
		if(insertOperation) {
			view.setViewCaption(getProxy().getTranslation("TEMPLATE_NS") +
					"/" + getProxy().getTranslation("EMAIL_NS") + " - " + getProxy().getTranslation("INSERT_V"));
		} else {
			view.setViewCaption(getProxy().getTranslation("TEMPLATE_NS") + "/" +
					getProxy().getTranslation("EMAIL_NS") + " - " + getProxy().getTranslation("EDIT_V"));
		}
	}	
	
	/**
	 * The text show type is defaulted for both insert and edit. Sender, BCC receiver and the
	 * active flag are defaulted only on insert, and only when blank or null, so values already on
	 * a passed template are kept.
	 */
	private void setDefaultValues() {
		if(StringUtils.isBlank(emailTemplate.getTextShowType())) {
			emailTemplate.setTextShowType(TextShowType.FORMATTED.getCode());
		}
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(emailTemplate.getSender())) {
			emailTemplate.setSender(getProxy().getEjbProxy().getEmails().getDefaultFromEmailAddress(getProxy().getUser()));
		}
		if(StringUtils.isBlank(emailTemplate.getReceiverBcc())) {
			emailTemplate.setReceiverBcc(getProxy().getEjbProxy().getEmails().getDefaultBCCEmailAddress(getProxy().getUser()));
		}
		if(emailTemplate.getAct() == null) {
			emailTemplate.setAct(YesNoKey.YES.engVal());
		}
	}	

	/**
	 * The keys name the form properties the lists feed; "textShowType" is also the property id the
	 * field-change handler reacts to. The location list contains only locations active for the
	 * current user.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type",
				new ListDataSource<NnemailTemplateType>(
						getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnemailTemplateType.class,
								"akt", YesNoKey.YES.engVal(), false, "opis", true), NnemailTemplateType.class));
		dataSourceMap.put("nnlocationId",
				new ListDataSource<Nnlocation>(
						getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("textShowType",
				new ListDataSource<NameValueData>(TextShowType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setSenderFieldInputRequired();
	}

	/**
	 * The location field is editable only with the SWITCH_LOCATION right. The edit-attachment
	 * button starts disabled until a table row is selected.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setEditEmailAttachmentTemplateButtonEnabled(false);
	}

	/**
	 * The location field shows only when the marina locations module is on. Every tag button needs
	 * the QUERIES right, because each one opens the query manager.
	 */
	private void setFieldsVisibility() {
		boolean hasUserQueryManagementRight = getProxy().doesUserHaveRight(RightsPravica.QUERIES);
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setAddValueTagButtonVisible(hasUserQueryManagementRight);
		view.setAddSenderTagButtonVisible(hasUserQueryManagementRight);
		view.setAddReceiverTagButtonVisible(hasUserQueryManagementRight);
		view.setAddReceiverCcTagButtonVisible(hasUserQueryManagementRight);
		view.setAddReceiverBccTagButtonVisible(hasUserQueryManagementRight);
		view.setAddSubjectTagButtonVisible(hasUserQueryManagementRight);
		view.setAddContentTagButtonVisible(hasUserQueryManagementRight);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * On insert the id is forced back to null so the service receives the template as new. A
	 * CheckException leaves the view open and shows its message as a warning. The success event is
	 * posted only after a successful save.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				emailTemplate.setIdEmailTemplate(null);
			}
			getProxy().getEjbProxy().getEmailTemplate().insertOrUpdateEmailTemplateAndAttachments(
					getProxy().getMarinaProxy(), emailTemplate, emailAttachmentTemplates);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new EmailTemplateEvents.EmailTemplateWriteToDBSuccessEvent().setEntity(emailTemplate));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());	
		}	
	}

	/**
	 * Each of the seven tag handlers stores its own event and opens the query manager in selection
	 * mode with an empty filter; the chosen query comes back as QuerySelectionSuccessEvent.
	 */
	@Subscribe
	public void handleEvent(EmailTemplateEvents.AddValueTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.AddSenderTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.AddReceiverTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.AddReceiverCcTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.AddReceiverBccTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.AddSubjectTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.AddContentTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}

	/**
	 * Opens the web resource manager in selection mode; the chosen resource arrives as
	 * WebResourceSelectionSuccessEvent.
	 */
	@Subscribe
	public void handleEvent(EmailTemplateEvents.AddContentImageEvent event) {
		VWebResource webResourceFilterData = new VWebResource();
		webResourceFilterData.setConfirmSelection(true);
		view.showWebResourceManagerView(webResourceFilterData);
	}

	@Subscribe
	public void handleEvent(WebResourceEvents.WebResourceSelectionSuccessEvent event) {
		// A null entity means nothing was chosen, so the content is left unchanged.
		if (event.getEntity() == null) {
			return;
		}
		String imgTag = Utils.getHtmlImageTagFromAttributes(
				event.getEntity().getId(), event.getEntity().getName(),
				event.getEntity().getUrl());
		// The image tag is appended to the end of the content, and the view is rebound so the form
		// shows the new value.
		emailTemplate.setContent(StringUtils.concat(emailTemplate.getContent(),imgTag));
		view.setEmailTemplateDatasource(emailTemplate);
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.ShowContentPreviewEvent event) {
		// Null content is previewed as empty; template tags are replaced by the service and the
		// result is handed to the view as preview.html.
		String content = getEjbProxy().getEmailTemplate().
				replaceHtmlTemplateTagsOnEmailTemplateContent(StringUtils.emptyIfNull(emailTemplate.getContent()));
		view.setContentResource(content.getBytes(), "preview.html");
	}

	@Subscribe
	public void handleEvent(QueryEvents.QuerySelectionSuccessEvent event) {
		if (queryCallerEvent == null) {
			return;
		}
		// A query named "Owner" yields the tag "##Owner###".
		String tagName = StringUtils.concat("##", StringUtils.emptyIfNull(event.getEntity().getName()), "###");
		// queryCallerEvent is never cleared, so a later query selection again appends to the field
		// of the last tag button clicked.
		if (queryCallerEvent.getClass().isAssignableFrom(EmailTemplateEvents.AddValueTagEvent.class)) {
			emailTemplate.setValue(StringUtils.concat(emailTemplate.getValue(),tagName));
		} else if (queryCallerEvent.getClass().isAssignableFrom(EmailTemplateEvents.AddSenderTagEvent.class)) {
			emailTemplate.setSender(StringUtils.concat(emailTemplate.getSender(),tagName));
		} else if (queryCallerEvent.getClass().isAssignableFrom(EmailTemplateEvents.AddReceiverTagEvent.class)) {
			emailTemplate.setReceiver(StringUtils.concat(emailTemplate.getReceiver(),tagName));
		} else if (queryCallerEvent.getClass().isAssignableFrom(EmailTemplateEvents.AddReceiverCcTagEvent.class)) {
			emailTemplate.setReceiverCc(StringUtils.concat(emailTemplate.getReceiverCc(),tagName));
		} else if (queryCallerEvent.getClass().isAssignableFrom(EmailTemplateEvents.AddReceiverBccTagEvent.class)) {
			emailTemplate.setReceiverBcc(StringUtils.concat(emailTemplate.getReceiverBcc(),tagName));
		} else if (queryCallerEvent.getClass().isAssignableFrom(EmailTemplateEvents.AddSubjectTagEvent.class)) {
			emailTemplate.setSubject(StringUtils.concat(emailTemplate.getSubject(),tagName));
		} else if (queryCallerEvent.getClass().isAssignableFrom(EmailTemplateEvents.AddContentTagEvent.class)) {
			emailTemplate.setContent(StringUtils.concat(emailTemplate.getContent(),tagName));
		}
		view.setEmailTemplateDatasource(emailTemplate);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Selecting an attachment row enables the edit button and also opens the attachment form
		// in edit mode. A null selection, or a selection whose target class is not assignable from
		// EmailAttachmentTemplate, clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(EmailAttachmentTemplate.class)) {
			selectedEmailAttachmentTemplate = (EmailAttachmentTemplate) event.getSelectedBean();			
		} else {
			selectedEmailAttachmentTemplate = null;
		}
		view.setEditEmailAttachmentTemplateButtonEnabled(selectedEmailAttachmentTemplate != null);
		if(selectedEmailAttachmentTemplate != null) {
			emailAttachmentTemplateCallerEvent = new EmailAttachmentTemplateEvents.EditEmailAttachmentTemplateEvent();
			view.showEmailAttachmentTemplateFormView(selectedEmailAttachmentTemplate);
		}
	}

	@Subscribe
	public void handleEvent(EmailAttachmentTemplateEvents.InsertEmailAttachmentTemplateEvent event) {
		emailAttachmentTemplateCallerEvent = event;
		EmailAttachmentTemplate emailAttachmentTemplate = new EmailAttachmentTemplate();
		// The new attachment is only shown in the form here; it joins the list when the insert
		// success event arrives.
		emailAttachmentTemplate.setIdEmailAttachmentTemplate(--newEmailAttachmentsCounter);
		emailAttachmentTemplate.setAct(YesNoKey.YES.engVal());
		view.showEmailAttachmentTemplateFormView(emailAttachmentTemplate);
	}

	@Subscribe
	public void handleEvent(EmailAttachmentTemplateEvents.EditEmailAttachmentTemplateEvent event) {
		emailAttachmentTemplateCallerEvent = event;
		view.showEmailAttachmentTemplateFormView(selectedEmailAttachmentTemplate);
	}

	@Subscribe
	public void handleEvent(EmailAttachmentTemplateEvents.EmailAttachmentTemplateInsertOrEditSuccessEvent event) {
		// For an edit, nothing is added and the table is only refreshed from the current list.
		if(emailAttachmentTemplateCallerEvent.getClass().
				isAssignableFrom(EmailAttachmentTemplateEvents.InsertEmailAttachmentTemplateEvent.class)){
			emailAttachmentTemplates.add(event.getEmailAttachmentTemplate());
		}
		view.updateEmailAttachmentTemplateTable(emailAttachmentTemplates);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Only a change to the textShowType property triggers any action.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "textShowType")) {
			doActionOnTextShowTypeFieldValueChange();
		}
	}
	
	private void doActionOnTextShowTypeFieldValueChange() {
		TextShowType textShowType = TextShowType.fromCode(emailTemplate.getTextShowType());
		// The PLAIN code switches to the plain area; any other code, including FORMATTED, switches
		// to the rich area.
		if(textShowType == TextShowType.PLAIN) {
			view.replaceRichTextAreaWithPlainArea();
		} else {
			view.replacePlainTextAreaWithRichArea();
		}
	}
	
}
