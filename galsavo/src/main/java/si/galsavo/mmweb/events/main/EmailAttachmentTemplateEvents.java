/*
 * Event classes for e-mail attachment templates: payload-less markers for edit, insert, file
 * selection and adding three kinds of tags, and one success event that carries the saved template.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.EmailAttachmentTemplate;

public abstract class EmailAttachmentTemplateEvents {

	public static class EditEmailAttachmentTemplateEvent {}

	public static class InsertEmailAttachmentTemplateEvent {}

	/**
	 * One event class serves both insert and edit, so a listener cannot tell the two apart by
	 * type; it gets the template as it was passed in.
	 */
	public static class EmailAttachmentTemplateInsertOrEditSuccessEvent {
		private EmailAttachmentTemplate emailAttachmentTemplate;

		public EmailAttachmentTemplateInsertOrEditSuccessEvent(EmailAttachmentTemplate emailAttachmentTemplate) {
			this.emailAttachmentTemplate = emailAttachmentTemplate;
		}

		public EmailAttachmentTemplate getEmailAttachmentTemplate() {
			return emailAttachmentTemplate;
		}
	}

	public static class SelectFileEvent {}

	public static class AddNameTagEvent {}

	public static class AddContentTagEvent {}

	public static class AddFileReferenceTagEvent {}
}
