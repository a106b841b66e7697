/*
 * Drives an email editing form: each constructor builds or loads an Email entity, its attachment
 * list and an optional list of owner ids, and then init() fills the view. Which fields and buttons
 * are enabled or shown depends on the email's status, the user's rights and the number of owners.
 * After that, Guava EventBus @Subscribe handlers react to view events: uploads add attachments,
 * pickers fill recipient fields, and a selected attachment can be copied into owner or boat files.
 * Sending, saving, drafting, printing and deleting all go through the EJB email service, close the
 * view and post EmailWriteToDBSuccessEvent on the global bus. When a web call id is present,
 * closing the form completes that web call.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Opomini;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.EmailException;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.TakePhotoEvent;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

/**
 * Event handlers change the fields below; selectedEmailsAttach, userEmailsCaller and
 * vesselOverviewPresenter carry context from the moment a picker or selection happens to the later
 * event that uses it.
 */
public class EmailFormPresenter extends BasePresenter {
	
	public static final String ATTACHMENT_UPLOAD_ID = "attachmentUploadId";
	
	private EmailFormView view;
	private Email email;
	/**
	 * Never null after init(), which replaces null with an empty LinkedList, so the upload and
	 * delete handlers can change it directly.
	 */
	private List<EmailsAttach> emailAttachments;
	private EmailsAttach selectedEmailsAttach;
	/**
	 * Owner ids the email is addressed to. When null or empty, recipients are typed freely. Its
	 * size controls recipient editing, the draft, print and confirm buttons, and attachment
	 * copying, which reads element 0.
	 */
	private List<Long> idKupciList;
	/**
	 * Set only by the web-call constructors; when it is non-null, the close handler completes the
	 * web call.
	 */
	private Long idWebCall;
	private boolean createdByTemplate;
	/**
	 * Counts down so that each uploaded attachment gets its own negative placeholder id: the first
	 * upload gets -1, the next -2, and so on.
	 */
	private Long lastAttachmentId = -1L;
	/**
	 * Computed in init() from whether the email has an id. When true, saving and sending clear the
	 * id before storing.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until init() finishes, so field change events raised while the view is being
	 * filled do not trigger a template change.
	 */
	private boolean viewInitialized = false;
	
	/**
	 * The AddUserEmailsToCc or AddUserEmailsToBcc event that opened the user picker; it decides
	 * which field the picked users' addresses go into.
	 */
	private Object userEmailsCaller;
	
	/**
	 * Set only when an owner has several boats and the overview is shown; it is closed once a boat
	 * is chosen.
	 */
	private VesselOverviewPresenter vesselOverviewPresenter;
	
	/**
	 * New email with no owners and no web call.
	 */
	public EmailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, EmailFormView view, 
			Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, boolean setDefaultValues) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		initForInsertOperation(view, email, emailAttachments, createdByTemplate, setDefaultValues, null);
	}
	
	/**
	 * New email addressed to the given owners; the web call id is kept so closing the form
	 * completes it.
	 */
	public EmailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, EmailFormView view, 
			Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList, 
			Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.idWebCall = idWebCall;
		initForInsertOperation(view, email, emailAttachments, createdByTemplate, setDefaultValues, idKupciList);
	}
	
	/**
	 * Opens the form for a web call, reading the email-id and owner-id parameters of that call
	 * through the web call service.
	 */
	public EmailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, EmailFormView view, 
			Long idWebCall, boolean isWebCall) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.idWebCall = idWebCall;
		List<WebCallParam> webCallEmailParameters = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue(idWebCall, 
				"E", false);
		List<WebCallParam> webCallOwnerParameters = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue(idWebCall, 
				"K", true);
		List<Long> idEmailList = getEjbProxy().getWebcall().getLongWebCallValuesFromParameterList(webCallEmailParameters);
		List<Long> idKupciList = getEjbProxy().getWebcall().getLongWebCallValuesFromParameterList(webCallOwnerParameters);
		// Without an email id a blank email is started with defaults. Otherwise only the first
		// email id is used: reminders for the owners are inserted first, then the email is loaded
		// in update mode with defaults, so the recipient is rebuilt from the owners.
		if(Utils.isNullOrEmpty(idEmailList)) {
			initForInsertOperation(view, new Email(), null, false, true, idKupciList);
		} else {
			Long idEmail = idEmailList.get(0);
			getEjbProxy().getEmails().insertRemindersFromEmailAndIdKupciList(getMarinaProxy(), idEmail, idKupciList);
			initForUpdateOperation(view, idEmail, idKupciList, true);
		}
	}
	
	/**
	 * Opens a stored email. The owner list comes from the reminders linked to that email, so an
	 * email without reminders keeps its recipient fields editable. No defaults are applied.
	 */
	public EmailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, EmailFormView view, 
			Long idEmail) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		List<Opomini> reminders = getEjbProxy().getReminder().getAllRemindersByIdEmail(idEmail);
		// Each reminder contributes its owner id, and repeated owners are kept as they are.
		List<Long> idKupciList = Utils.isNullOrEmpty(reminders) ? 
				null : reminders.stream()
						.map(r -> r.getIdKupca())
						.collect(Collectors.toList());
		initForUpdateOperation(view, idEmail, idKupciList, false);
	}
	
	/**
	 * Stores the form state and applies defaults before init(), because init() and view.init read
	 * the status and the owner list that setDefaultValues may fill in.
	 */
	private void initForInsertOperation(EmailFormView view, Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, 
			boolean setDefaultValues, List<Long> idKupciList) {
		this.view = view;
		this.email = email;
		this.emailAttachments = emailAttachments;
		this.createdByTemplate = createdByTemplate;
		this.idKupciList = idKupciList;
		if(setDefaultValues) {
			setDefaultValues();
		}
		view.setViewCaption(getProxy().getTranslation("EMAIL_NS"));
		init();
	}
	
	/**
	 * Same sequence as the insert path, but the email and its attachments are loaded from the
	 * database by id.
	 */
	private void initForUpdateOperation(EmailFormView view, Long idEmail, List<Long> idKupciList, boolean setDefaultValues) {
		this.view = view;
		this.email = getProxy().getEjbProxy().getUtils().findEntity(Email.class, idEmail);
		// The body is edited, previewed and extended with images through tekst, so the stored
		// content is copied into it before the view is bound.
		email.setTekst(email.getContent());
		this.emailAttachments = getProxy().getEjbProxy().getEmails().getEmailAttachmentsByIdEmail(idEmail);
		this.idKupciList = idKupciList;
		if(setDefaultValues) {
			setDefaultValues();
		}
		view.setViewCaption(getProxy().getTranslation("EMAIL_NS"));
		init();
	}
	
	/**
	 * Status becomes NOT_SENT only when it is empty. With owners, the recipient is overwritten by
	 * their mailing addresses for the email's mailing code, and separate-email is set to yes.
	 * Sender and BCC defaults apply only to emails not built from a template, and only when those
	 * fields are blank.
	 */
	private void setDefaultValues() {
		if(email.getStatus() == null) {
			email.setStatus(NnemailStatus.EmailStatus.NOT_SENT.getCode());
		}
		if(!Utils.isNullOrEmpty(idKupciList)) {
			String ownerEmails = getEjbProxy().getOwnerCorrespondence().getMailingEmailAddressesForOwners(
					idKupciList, email.getMailingCode());
			email.setPrejemnik(ownerEmails);
			email.setSeparateEmailForEachRecipient(YesNoKey.YES.engVal());
		}
		if(!createdByTemplate) {
			if(StringUtils.isBlank(email.getPosiljatelj())) {
				email.setPosiljatelj(getProxy().getEjbProxy().getEmails().getDefaultFromEmailAddress(getProxy().getUser()));
			}
			if(StringUtils.isBlank(email.getPrejemnikBcc())) {
				email.setPrejemnikBcc(getProxy().getEjbProxy().getEmails().getDefaultBCCEmailAddress(getProxy().getUser()));
			}
		}
	}
	
	/**
	 * Order matters here: the attachment list is made non-null before the caption reads its size,
	 * insertOperation is set before the visibility rules use it, and viewInitialized is set last.
	 */
	private void init() {
		if(emailAttachments == null) {
			emailAttachments = new LinkedList<>();
		}
		insertOperation = email.getIdEmail() == null;
		view.init(email, getDataSourceMap());
		setShowAttachmentsButtonCaption();
		view.updateEmailAttachmentsTable(emailAttachments);
		setRequiredFields();
		setFieldsEnabledAndDisabled();
		setFieldsVisibility();
		viewInitialized = true;
	}
	
	/**
	 * The map key "idEmailTemplate" is the same property id that the field change handler watches.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		List<VEmailTemplate> emailTemplateList = getEjbProxy().getEmailTemplate().getAllEmailTemplateFilterResultList(getMarinaProxy(), 
				getEmailTemplateFilterData());
		ListDataSource<EmailTemplateData> emailTemplateDataSource = new ListDataSource<>(
				getEmailTemplateDataListFromEmailTemplateList(emailTemplateList), EmailTemplateData.class);

		dataSourceMap.put("idEmailTemplate", emailTemplateDataSource);
		return dataSourceMap;
	}
	
	private VEmailTemplate getEmailTemplateFilterData() {
		VEmailTemplate emailTemplateFilterData = new VEmailTemplate();
		// The location filter is used only when the marina locations module is on;
		// setLocationCanBeEmpty also admits templates that have no location. Only user-selectable,
		// active templates are listed.
		emailTemplateFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? 
				getProxy().getLocationId() : null);
		emailTemplateFilterData.setLocationCanBeEmpty(true);
		emailTemplateFilterData.setUserSelectable(YesNoKey.YES.engVal());
		emailTemplateFilterData.setAct(YesNoKey.YES.engVal());
		return emailTemplateFilterData;
	}
	
	/**
	 * When there are no owners, templates with a non-blank template value are left out. For
	 * example, such a template appears only once at least one owner id is present.
	 */
	private List<EmailTemplateData> getEmailTemplateDataListFromEmailTemplateList(List<VEmailTemplate> emailTemplateList) {
		List<EmailTemplateData> emailTemplateDataList = new ArrayList<>();
		for(VEmailTemplate emailTemplate : emailTemplateList) {
			if(Utils.isNullOrEmpty(idKupciList)) {
				if(StringUtils.isNotBlank(emailTemplate.getTemplateValue())) {
					continue;
				}
			}
			emailTemplateDataList.add(new EmailTemplateData(emailTemplate.getIdEmailTemplate(), emailTemplate.getName(), 
					emailTemplate.getType(), null));
		}
		return emailTemplateDataList;
	}
	
	/**
	 * "Add attachments" appears only while the email is unsent and has no attachments. In every
	 * other case the caption shows the count, so a sent email without attachments shows "(0)".
	 */
	private void setShowAttachmentsButtonCaption() {
		if(isEmailNotYetSend() && Utils.isNullOrEmpty(emailAttachments)) {
			view.setShowAttachmentsButtonCaption(getProxy().getTranslation("ADD_ATTACHMENTS"));
		} else {
			view.setShowAttachmentsButtonCaption(getProxy().getTranslation("SHOW_ATTACHMENTS") + " (" + emailAttachments.size() + ")");
		}
	}
	
	private void setRequiredFields() {
		view.setPosiljateljFieldInputRequired();
		view.setPrejemnikFieldInputRequired();
		view.setZadevaFieldInputRequired();
		view.setTekstFieldInputRequired();
	}
	
	/**
	 * The sender can be changed only by a marina master, and only while the status is unknown or
	 * not sent. The recipient field locks when owners supply it. On the master portal the body
	 * stays editable even after sending.
	 */
	private void setFieldsEnabledAndDisabled() {
		NnemailStatus.EmailStatus emailStatus = NnemailStatus.EmailStatus.fromCode(email.getStatus());
		view.setPosiljateljFieldEnabled(getProxy().isMarinaMaster() && emailStatus.isUnknownOrNotSent());
		view.setPrejemnikFieldEnabled(isEmailNotYetSend() && Utils.isNullOrEmpty(idKupciList));
		view.setPrejemnikCcFieldEnabled(isEmailNotYetSend());
		view.setPrejemnikBccFieldEnabled(isEmailNotYetSend());
		view.setZadevaFieldEnabled(isEmailNotYetSend());
		view.setTekstFieldEnabled(getProxy().isMarinaMasterPortal() || isEmailNotYetSend());
		view.setIdEmailTemplateFieldEnabled(getProxy().isMarinaMaster() && isEmailNotYetSend());
		setButtonsEnabledOrDisabled();
	}
	
	private void setButtonsEnabledOrDisabled() {
		// The recipients list is offered for 1 to 1000 owner ids; for example, 1001 ids disable
		// it.
		view.setShowRecipientsButtonEnabled(getProxy().isMarinaMaster() && !Utils.isNullOrEmpty(idKupciList) && idKupciList.size() <= 1000);
		view.setAddUserEmailsToCcButtonEnabled(isEmailNotYetSend());
		view.setAddUserEmailsToBccButtonEnabled(isEmailNotYetSend());
		// Attachment actions start disabled; selecting a table row turns them on.
		view.setDeleteAttachmentButtonEnabled(false);
		view.setDownloadAttachmentButtonEnabled(false);
		view.setCopyAttachmentToCustomerFilesButtonEnabled(false);
		view.setCopyAttachmentToBoatFilesButtonEnabled(false);
	}
	
	private void setFieldsVisibility() {
		view.setSeparateEmailForEachRecipientFieldVisible(getProxy().isMarinaMaster() && isEmailNotYetSend());
		view.setReturnReceiptFieldVisible(getProxy().isMarinaMaster() && isEmailNotYetSend());
		view.setIdEmailTemplateFieldVisible(getProxy().isMarinaMaster() && isEmailNotYetSend());
		view.setAttachmentsLayoutVisible(false);
		setButtonsVisibility();
	}
	
	/**
	 * Draft appears only for new or template-based emails, and confirm only for existing emails
	 * not built from a template. Both also require at most one owner, so an email to several
	 * owners can only be sent.
	 */
	private void setButtonsVisibility() {
		NnemailStatus.EmailStatus emailStatus = email.getEmailStatus();
		view.setShowRecipientsButtonVisible(getProxy().isMarinaMaster() && isEmailNotYetSend());
		view.setAddUserEmailsToCcButtonVisible(getProxy().doesUserHaveRight(RightsPravica.UPORABNIKI));
		view.setAddUserEmailsToBccButtonVisible(getProxy().doesUserHaveRight(RightsPravica.UPORABNIKI));
		view.setAddContentImageButtonVisible(isEmailNotYetSend());
		view.setUploadAttachmentComponentVisible(isEmailAttachmentUploadOrDeletePossible());
		view.setDeleteAttachmentButtonVisible(isEmailAttachmentUploadOrDeletePossible());
		view.setShowAttachmentsButtonVisible(true);
		view.setTakePhotoButtonVisible(isEmailAttachmentUploadOrDeletePossible());
		view.setReplyButtonVisible(getProxy().isMarinaMaster() && emailStatus.isReceivedOk());
		view.setForwardButtonVisible(getProxy().isMarinaMaster() && emailStatus.isReceivedOkOrSentOk());
		// Delete is offered for any status except not sent and deleted.
		view.setDeleteEmailButtonVisible(getProxy().isMarinaMaster() && !emailStatus.isNotSent() && !emailStatus.isDeleted());
		view.setSaveDraftButtonVisible(getProxy().isMarinaMaster() && (insertOperation || createdByTemplate) && isIdKupciListEmptyOrContainsOneElement());
		view.setMarkEmailAsPrintedButtonVisible(getProxy().isMarinaMaster() && isEmailNotYetSend() && isIdKupciListEmptyOrContainsOneElement());
		view.setSendEmailButtonVisible(isEmailNotYetSend());
		view.setConfirmButtonVisible(!createdByTemplate && !insertOperation && isEmailNotYetSend() && isIdKupciListEmptyOrContainsOneElement());
	}
	
	private boolean isEmailNotYetSend() {
		return email.getEmailStatus().isUknownOrNotSentOrDraftOrError();
	}
	
	/**
	 * After sending, attachments are locked. On the master portal they are always editable.
	 * Otherwise an empty list can always be extended, while a non-empty list needs
	 * EDIT_EXISTING_EMAIL_ATTACHMENTS.
	 */
	private boolean isEmailAttachmentUploadOrDeletePossible() {
		if(isEmailNotYetSend()) {
			if(getProxy().isMarinaMasterPortal()) {
				return true;
			}
			return Utils.isNotNullOrEmpty(emailAttachments) ? 
					getProxy().doesUserHaveRight(RightsPravica.EDIT_EXISTING_EMAIL_ATTACHMENTS) : true;
		}
		return false;
	}
	
	/**
	 * True for null, empty, an all-null list, or exactly one id. For example, [5] and [null, null]
	 * give true, while [5, 7] gives false.
	 */
	private boolean isIdKupciListEmptyOrContainsOneElement() {
		if(Utils.isNullOrEmptyOrFullOfNulls(idKupciList) || idKupciList.size() == 1) {
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.SendEmailEvent event) {
		checkAndSendEmail();
	}
	
	/**
	 * New and template-based emails lose their id so the service stores them as new rows. On
	 * EmailException only a warning is shown and the form stays open. On success the view closes
	 * first, then listeners are told.
	 */
	private void checkAndSendEmail() {
		try {
			if(insertOperation || createdByTemplate) {
				email.setIdEmail(null);
			}
			getEjbProxy().getEmails().insertOrUpdateEmailWithAttachmentsAndSend(getMarinaProxy(), email, emailAttachments, idKupciList);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new EmailEvents.EmailWriteToDBSuccessEvent().setEntity(email));
		} catch (EmailException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.AddContentImageEvent event) {
		VWebResource webResourceFilterData = new VWebResource();
		webResourceFilterData.setConfirmSelection(true);
		view.showWebResourceManagerView(webResourceFilterData);
	}
	
	@Subscribe
	public void handleEvent(WebResourceEvents.WebResourceSelectionSuccessEvent event) {
		if(event.getEntity() == null) {
			return;
		}
		// The image tag is appended to the end of the body, and rebinding the datasource makes the
		// view show the new text.
		String imgTag = Utils.getHtmlImageTagFromAttributes(event.getEntity().getId(), event.getEntity().getName(),
				event.getEntity().getUrl());
		email.setTekst(StringUtils.concat(email.getTekst(), imgTag));
		view.setEmailDatasource(email);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowContentPreviewEvent event) {
		// A null body previews as empty. String.getBytes() without an argument uses the platform
		// default charset.
		view.setContentResource(StringUtils.emptyIfNull(email.getTekst()).getBytes(), "preview.html");
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// Files that cannot be read or have no bytes are ignored.
		byte[] fileByteData = FileUtils.convertFileToByteArrayWithoutException(event.getFile());
		if(fileByteData == null || fileByteData.length == 0) {
			return;
		}
		EmailsAttach attachment = new EmailsAttach();
		attachment.setIdEmailAttach(lastAttachmentId--);
		// New emails have no id yet, so their attachments carry null here.
		attachment.setIdEmail(email == null ? null : email.getIdEmail());
		attachment.setFiledata(fileByteData);
		// FilenameUtils.getName strips any directory part, so only the bare file name is stored.
		attachment.setFilename(FilenameUtils.getName(event.getFile().getName()));
		emailAttachments.add(attachment);
		view.updateEmailAttachmentsTable(emailAttachments);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom matches the target class or any supertype of it, and the attachment
		// branch is tested first.
		if(event.getTargetClass().isAssignableFrom(EmailsAttach.class)) {
			doActionOnAttachmentSelected((EmailsAttach) event.getSelectedBean());
		} else if(event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			doActionOnBoatSelected((VPlovila) event.getSelectedBean());
		}
	}
	
	/**
	 * A null selection clears the download and copy buttons. Delete needs a marina master. Both
	 * copy actions need exactly one owner because they read owner id 0. Selected attachments with
	 * data, if they are PDFs, also open in the file viewer.
	 */
	private void doActionOnAttachmentSelected(EmailsAttach emailsAttach) {
		selectedEmailsAttach = emailsAttach;
		FileByteData fileData = Objects.nonNull(selectedEmailsAttach) ? selectedEmailsAttach.getFileData() : null;
		boolean attachmentPresent = Objects.nonNull(fileData) && fileData.isFileDataFilled();
		boolean ownerKnown = Utils.isNotNullOrEmpty(idKupciList) && idKupciList.size() == 1;
		if(Objects.nonNull(fileData)) {
			view.setAttachmentDownloadResource(fileData.getFileData(), fileData.getFilename());
		}
		view.setDeleteAttachmentButtonEnabled(getProxy().isMarinaMaster() && selectedEmailsAttach != null);
		view.setDownloadAttachmentButtonEnabled(attachmentPresent);
		view.setCopyAttachmentToCustomerFilesButtonEnabled(attachmentPresent && ownerKnown);
		view.setCopyAttachmentToBoatFilesButtonEnabled(attachmentPresent && ownerKnown);
		if(attachmentPresent) {
			showDocumentBasedOnType(fileData);
		}
	}
	
	/**
	 * Only PDF extensions open a viewer; other types can only be downloaded.
	 */
	private void showDocumentBasedOnType(FileByteData fileData) {
		String fileExtension = FilenameUtils.getExtension(fileData.getFilename());
		if(FileUtils.isFileExtensionOK(fileExtension, FileType.PDF)) {
			view.showFileShowView(fileData);
		}
	}
	
	/**
	 * Reached when a boat is picked from the vessel overview opened by the copy-to-boat handler;
	 * that overview is closed if it is still visible.
	 */
	private void doActionOnBoatSelected(VPlovila boat) {
		if(Objects.nonNull(vesselOverviewPresenter) && vesselOverviewPresenter.getView().isViewVisible()) {
			vesselOverviewPresenter.getView().closeView();
		}
		showVesselFileFormViewFromSelectedEmailAttachmentAndBoat(boat.getId());
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.DeleteAttachmentEvent event) {
		// List.remove(Object) leaves the list unchanged when the selection is null or no longer
		// present. The buttons are disabled until another row is selected.
		emailAttachments.remove(selectedEmailsAttach);
		view.setDeleteAttachmentButtonEnabled(false);
		view.setDownloadAttachmentButtonEnabled(false);
		view.setCopyAttachmentToCustomerFilesButtonEnabled(false);
		view.setCopyAttachmentToBoatFilesButtonEnabled(false);
		view.updateEmailAttachmentsTable(emailAttachments);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.CopyAttachmentToCustomerFilesEvent event) {
		showOwnerFileFormViewFromSelectedEmailAttachment();
	}
	
	private void showOwnerFileFormViewFromSelectedEmailAttachment() {
		view.showOwnerFileFormView(getDatotekeKupcevFromSelectedEmailAttachment());
	}
	
	/**
	 * Relies on the copy button being enabled only with exactly one owner and a selected
	 * attachment with data, so get(0) and the selection are present.
	 */
	private DatotekeKupcev getDatotekeKupcevFromSelectedEmailAttachment() {
		DatotekeKupcev datotekeKupcev = new DatotekeKupcev();
		datotekeKupcev.setIdKupca(idKupciList.get(0));
		FileByteData fileByteData = selectedEmailsAttach.getFileData();
		if(Objects.nonNull(fileByteData)) {
			datotekeKupcev.setImeDatoteke(fileByteData.getFilename());
			datotekeKupcev.setDatoteka(fileByteData.getFileData());
		}
		return datotekeKupcev;
	}
	
	/**
	 * With several active boats for the owner, an overview opens to choose one. With exactly one,
	 * its file form opens directly. With none, nothing happens.
	 */
	@Subscribe
	public void handleEvent(EmailEvents.CopyAttachmentToBoatFilesEvent event) {
		VPlovila plovilaFilterData = getPlovilaFilterDataForOwnerVesselList();
		List<VPlovila> vesselList = getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);
		if(!Utils.isNullOrEmpty(vesselList)) {
			if(vesselList.size() > 1) {
				vesselOverviewPresenter = view.showVesselOverviewView(plovilaFilterData);
			} else {
				showVesselFileFormViewFromSelectedEmailAttachmentAndBoat(vesselList.get(0).getId());
			}
		}
	}
	
	private VPlovila getPlovilaFilterDataForOwnerVesselList() {
		VPlovila plovilaFilterData = new VPlovila();
		// Uses the single owner guaranteed by the copy button's enabled rule.
		plovilaFilterData.setIdLastnika(idKupciList.get(0));
		plovilaFilterData.setAct(YesNoKey.YES.engVal());
		return plovilaFilterData;
	}
	
	private void showVesselFileFormViewFromSelectedEmailAttachmentAndBoat(Long idPlovila) {
		view.showVesselFileFormView(getDatotekePlovilFromSelectedEmailAttachmentAndBoat(idPlovila));
	}
	
	private DatotekePlovil getDatotekePlovilFromSelectedEmailAttachmentAndBoat(Long idPlovila) {
		DatotekePlovil datotekePlovil = new DatotekePlovil();
		datotekePlovil.setId(idPlovila);
		datotekePlovil.setFileByteData(selectedEmailsAttach.getFileData());
		return datotekePlovil;
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSelectionViewEvent event) {
		VKupci kupciFilterData = new VKupci();
		kupciFilterData.setNnactivity(email.getMailingCode());
		kupciFilterData.setIdList(idKupciList);
		// The current owner ids and mailing code seed the owner picker.
		view.showOwnerSelectionView(kupciFilterData, Utils.isNullOrEmpty(idKupciList) ? new ArrayList<>() : null);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnersSelectionSuccessEvent event) {
		// The picked owners replace the list, and the recipient field is refilled with their
		// mailing addresses.
		idKupciList = event.getIdKupciList();
		String ownerEmails = getEjbProxy().getOwnerCorrespondence().getMailingEmailAddressesForOwners(
				idKupciList, email.getMailingCode());
		view.setPrejemnikFieldValue(ownerEmails);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.AddUserEmailsToCcEvent event) {
		// CC and BCC share one user picker; the triggering event is remembered so the result goes
		// to the right field.
		userEmailsCaller = event;
		view.showUserManagerView(getUserFilterDataForEmailSelection());
	}
	
	private VNuser getUserFilterDataForEmailSelection() {
		VNuser userFilterData = new VNuser();
		userFilterData.setEmailPresent(true);
		userFilterData.setSelectionMode(true);
		return userFilterData;
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.AddUserEmailsToBccEvent event) {
		userEmailsCaller = event;
		view.showUserManagerView(getUserFilterDataForEmailSelection());
	}
	
	@Subscribe
	public void handleEvent(UserEvents.UserSelectionSuccessEvent event) {
		// A user selection that did not come from the CC or BCC buttons is ignored.
		if(Objects.isNull(userEmailsCaller)) {
			return;
		}
		if(userEmailsCaller.getClass().isAssignableFrom(EmailEvents.AddUserEmailsToCcEvent.class)) {
			view.setPrejemnikCcFieldValue(joinPrejemnikCcEmailsAndEmailsFromUsers(event.getUsers()));
		} else if(userEmailsCaller.getClass().isAssignableFrom(EmailEvents.AddUserEmailsToBccEvent.class)) {
			view.setPrejemnikBccFieldValue(joinPrejemnikBccEmailsAndEmailsFromUsers(event.getUsers()));
		}
	}
	
	/**
	 * Picked addresses are appended to the CC already on the email, separated by commas. For
	 * example, "a@x" plus users b and c gives "a@x,b,c".
	 */
	private String joinPrejemnikCcEmailsAndEmailsFromUsers(List<VNuser> users) {
		String emailsFromUsers = getEmailsFromUserList(users);
		if(StringUtils.isBlank(email.getPrejemnikCc())) {
			return emailsFromUsers;
		}
		return email.getPrejemnikCc() + "," + emailsFromUsers;
	}
	
	/**
	 * Same joining rule as for CC, applied to BCC.
	 */
	private String joinPrejemnikBccEmailsAndEmailsFromUsers(List<VNuser> users) {
		String emailsFromUsers = getEmailsFromUserList(users);
		if(StringUtils.isBlank(email.getPrejemnikBcc())) {
			return emailsFromUsers;
		}
		return email.getPrejemnikBcc() + "," + emailsFromUsers;
	}
	
	private String getEmailsFromUserList(List<VNuser> users)  {
		return users.stream()
				.map(u -> u.getEmail())
				.collect(Collectors.joining(","));
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only a change of the template field triggers any action.
		if(StringUtils.areTrimmedStrEql("idEmailTemplate", event.getPropertyID())) {
			doActionOnTemplateChange();
		}
	}
	
	/**
	 * Clearing the template does nothing. Otherwise this form closes and the template tester
	 * opens. One owner is passed as a single id under PARAM, and several owners are passed as the
	 * whole list.
	 */
	private void doActionOnTemplateChange() {
		if(email.getIdEmailTemplate() == null) {
			return;
		}
		view.closeView();
		List<QueryParameterData> parameters = new ArrayList<>();
		if(!Utils.isNullOrEmpty(idKupciList)) {
			parameters.add(new QueryParameterData("PARAM", idKupciList.size() == 1 ? idKupciList.get(0) : idKupciList));
		}
		EmailTemplateData emailTemplateData = new EmailTemplateData(email.getIdEmailTemplate(), parameters);
		emailTemplateData.setMailingCode(email.getMailingCode());
		view.showEmailTemplateTesterProxyView(emailTemplateData);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.DeleteEmailEvent event) {
		// The email is only marked as deleted; listeners then refresh through the success event.
		getEjbProxy().getEmails().markEmailAsDeleted(email.getIdEmail());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new EmailEvents.EmailWriteToDBSuccessEvent().setEntity(email));
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowAttachmentsEvent event) {
		// Swaps the show-attachments button for the attachments panel.
		view.setShowAttachmentsButtonVisible(false);
		view.setAttachmentsLayoutVisible(true);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ReplyEvent event) {
		view.closeView();
		// The reply opens in a new form addressed to the reply's owner when it has one.
		Email replyEmail = getEjbProxy().getEmails().getReplyEmailFromEmail(getMarinaProxy(), email);
		view.showEmailFormView(replyEmail, null, false, false, 
				replyEmail.getKupciId() == null ? null : Arrays.asList(replyEmail.getKupciId()));
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ForwardEvent event) {
		view.closeView();
		// A forward keeps the original attachments but has no owner list, so its recipients are
		// typed freely.
		EmailAttachmentsData forwardEmailData = getEjbProxy().getEmails().getForwardEmailDataFromEmail(getMarinaProxy(), email);
		view.showEmailFormView(forwardEmailData.getEmail(), forwardEmailData.getAttachments(), false, false, null);
	}
	
	@Subscribe
	public void handleEvent(TakePhotoEvent event) {
		// Opens a camera capture saved as JPG; the photo comes back through FileUploadedEvent.
		view.showFileUploadView(FileSourceType.CAMERA, ImageExtension.JPG.getExt(), event.getId());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		checkAndInsertOrUpdateEmail(false);
	}
	
	/**
	 * Every caller in this class passes false for performChecks. Errors are handled the same way
	 * as in checkAndSendEmail, but only a new email loses its id.
	 */
	private void checkAndInsertOrUpdateEmail(boolean performChecks) {
		try {
			if(insertOperation) {
				email.setIdEmail(null);
			}
			getEjbProxy().getEmails()
				.insertOrUpdateEmailWithAttachments(getMarinaProxy(), email, emailAttachments, idKupciList, performChecks);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new EmailEvents.EmailWriteToDBSuccessEvent().setEntity(email));
		} catch (EmailException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.SaveEmailAsDraftEvent event) {
		// The status is changed before saving and stays DRAFT on the entity even if the save
		// fails.
		email.setStatus(NnemailStatus.EmailStatus.DRAFT.getCode());
		checkAndInsertOrUpdateEmail(false);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.MarkEmailAsPrintedEvent event) {
		// The status is changed before saving and stays PRINTED on the entity even if the save
		// fails.
		email.setStatus(NnemailStatus.EmailStatus.PRINTED.getCode());
		checkAndInsertOrUpdateEmail(false);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.EmailFormViewCloseEvent event) {
		// Only web-call forms complete their call on close and set the URI fragment "close".
		if(idWebCall != null) {
			getEjbProxy().getWebcall().completeWebcall(idWebCall);
			view.setUriFragment("close");
		}
	}

}
