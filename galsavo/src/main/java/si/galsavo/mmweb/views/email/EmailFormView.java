/*
 * Declares what an email form presenter may call on its view: binding an Email with a map of list
 * data sources, filling the attachments table, marking the posiljatelj, prejemnik, zadeva and
 * tekst fields required, and enabling or showing many fields and buttons. It also sets recipient
 * values and byte resources, and opens related views such as owner selection, user manager,
 * template tester, file show and upload, owner and vessel file forms, and vessel overview.
 */
package si.galsavo.mmweb.views.email;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;

public interface EmailFormView extends BaseView {
	
	/**
	 * Receives the Email to bind and lovsMap, a map from string keys to ListDataSource instances.
	 */
	public void init(Email viewEmail, Map<String, ListDataSource<?>> lovsMap);

	/**
	 * Takes the attachments to show as a list of EmailsAttach entries.
	 */
	public void updateEmailAttachmentsTable(List<EmailsAttach> emailAttachments);

	void showError(String message);

	void showWarning(String warningMessage);

	void showNotification(String notificationMessage);

	void closeView();

	void setUriFragment(String uriFragment);
	
	void setEmailDatasource(Email viewEmail);

	void setShowAttachmentsButtonCaption(String caption);

	void setPosiljateljFieldInputRequired();

	void setPrejemnikFieldInputRequired();

	void setZadevaFieldInputRequired();
	
	void setTekstFieldInputRequired();

	void setPosiljateljFieldEnabled(boolean enabled);

	void setPrejemnikFieldEnabled(boolean enabled);
	
	void setPrejemnikCcFieldEnabled(boolean enabled);
	
	void setPrejemnikBccFieldEnabled(boolean enabled);

	void setZadevaFieldEnabled(boolean enabled);

	void setTekstFieldEnabled(boolean enabled);

	void setIdEmailTemplateFieldEnabled(boolean enabled);

	void setShowRecipientsButtonEnabled(boolean enabled);

	void setAddUserEmailsToCcButtonEnabled(boolean enabled);

	void setAddUserEmailsToBccButtonEnabled(boolean enabled);

	void setDeleteAttachmentButtonEnabled(boolean enabled);

	void setDownloadAttachmentButtonEnabled(boolean enabled);

	void setCopyAttachmentToCustomerFilesButtonEnabled(boolean enabled);

	void setCopyAttachmentToBoatFilesButtonEnabled(boolean enabled);

	void setContentPreviewButtonEnabled(boolean enabled);

	void setSeparateEmailForEachRecipientFieldVisible(boolean visible);

	void setReturnReceiptFieldVisible(boolean visible);

	void setShowRecipientsButtonVisible(boolean visible);

	void setAddUserEmailsToCcButtonVisible(boolean visible);

	void setAddUserEmailsToBccButtonVisible(boolean visible);

	void setSendEmailButtonVisible(boolean visible);

	void setAddContentImageButtonVisible(boolean visible);

	void setUploadAttachmentComponentVisible(boolean visible);

	void setDeleteAttachmentButtonVisible(boolean visible);

	void setCopyAttachmentToCustomerFilesButtonVisible(boolean visible);

	void setCopyAttachmentToBoatFilesButtonVisible(boolean visible);

	void setDownloadAttachmentButtonVisible(boolean visible);

	void setIdEmailTemplateFieldVisible(boolean visible);

	void setReplyButtonVisible(boolean visible);

	void setForwardButtonVisible(boolean visible);

	void setDeleteEmailButtonVisible(boolean visible);

	void setShowAttachmentsButtonVisible(boolean visible);

	void setAttachmentsLayoutVisible(boolean visible);

	void setTakePhotoButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setSaveDraftButtonVisible(boolean visible);
	
	void setMarkEmailAsPrintedButtonVisible(boolean visible);

	/**
	 * The three recipient setters each take a single string rather than a list of addresses.
	 */
	void setPrejemnikFieldValue(String recipients);
	
	void setPrejemnikCcFieldValue(String recipientsCc);
	
	void setPrejemnikBccFieldValue(String recipientsBcc);

	/**
	 * Both resource setters take raw bytes together with a name, not a stream or a path.
	 */
	void setAttachmentDownloadResource(byte[] attachmentBytes, String name);

	void setContentResource(byte[] contentBytes, String name);
	
	void showWebResourceManagerView(VWebResource viewWebResource);

	/**
	 * Takes a filter owner together with the list of owners already selected.
	 */
	void showOwnerSelectionView(VKupci viewOwner, List<VKupci> selectedOwnerList);

	/**
	 * Opens a further email form, for example for reply or forward, with the given attachments
	 * preset; the flags say whether it is created from a template and whether default values are set.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachmentsToAdd, boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList);
	
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateTestData);

	void showFileShowView(FileByteData fileByteData);
	
	/**
	 * The upload is described by source type, file extension and id.
	 */
	void showFileUploadView(FileSourceType fileSourceType, String fileExtension, String id);
	
	/**
	 * Opens a file form for the given DatotekeKupcev entry; showVesselFileFormView does the same
	 * for a DatotekePlovil entry.
	 */
	void showOwnerFileFormView(DatotekeKupcev fileKupec);
	
	void showUserManagerView(VNuser user);
	
	/**
	 * The only show method with a result: it returns the presenter of the opened vessel overview.
	 */
	VesselOverviewPresenter showVesselOverviewView(VPlovila plovila);
	
	void showVesselFileFormView(DatotekePlovil filePlovilo);

}
