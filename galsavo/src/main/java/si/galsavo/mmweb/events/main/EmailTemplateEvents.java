/*
 * Event classes for the e-mail template editor: payload-less markers for adding tags and images,
 * for previews, insert, edit, export and opening views. There is also a typed write-success event,
 * a typed selection-success event, and one event that carries a web call id.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class EmailTemplateEvents {

	public static class EmailTemplateTesterViewCloseEvent {}

	public static class EmailTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<EmailTemplate> {}

	public static class AddValueTagEvent {}

	public static class AddSenderTagEvent {}

	public static class AddReceiverTagEvent {}

	public static class AddReceiverCcTagEvent {}

	public static class AddReceiverBccTagEvent {}

	public static class AddSubjectTagEvent {}

	public static class AddContentTagEvent {}

	public static class AddContentImageEvent {}

	public static class ShowContentPreviewEvent {}

	public static class InsertEmailTemplateEvent {}

	public static class EditEmailTemplateEvent {}

	public static class ShowEmailTemplateTimerViewEvent {}

	public static class ShowEmailAttachmentsDataShowerViewEvent {}

	public static class ExportEmailTemplatesEvent {}

	/**
	 * Selection success is typed to EmailTemplate through the shared base, separately from the
	 * write-success event.
	 */
	public static class EmailTemplateSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<EmailTemplate> {}

	/**
	 * This is the only event in this file with a field; the id is required by its sole constructor
	 * but is not checked.
	 */
	public static class ShowEmailTemplateTesterProxyViewEvent {
		private Long idWebCall;

		public ShowEmailTemplateTesterProxyViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class ShowEmailTemplateManagerViewEvent {}
}
