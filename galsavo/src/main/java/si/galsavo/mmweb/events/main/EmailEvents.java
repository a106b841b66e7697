/*
 * Declares email event types as nested static classes, most of them empty, so the class itself is
 * the whole message. Three types hold data. One extends the generic write-to-database success
 * event with Email as its type argument, one keeps an email status group, and one keeps a web call
 * id. Each value is set once by a constructor and only read through a getter afterwards.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class EmailEvents {
	
	public static class InsertEmailEvent {}
	
	public static class DeleteEmailEvent {} 

	/**
	 * Fixes the base type's type parameter to Email and adds no members of its own.
	 */
	public static class EmailWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Email> {}
	
	public static class AddContentImageEvent {}
	
	public static class AddUserEmailsToCcEvent {}
	
	public static class AddUserEmailsToBccEvent {}

	public static class SendEmailEvent {}
	
	public static class SendAllEmailsEvent {}
	
	public static class ReadEmailsEvent {}
	
	public static class SaveEmailAsDraftEvent {}
	
	public static class MarkEmailAsPrintedEvent {}
	
	public static class ReplyEvent {}
	
	public static class ForwardEvent {}
	
	public static class ResendEmailsEvent {} 

	public static class ResendEmailEvent {}
	
	public static class DeleteEmailsEvent {}
	
	public static class CreateEmailCopyEvent {} 
	
	public static class ShowContentPreviewEvent {}
	
	public static class ShowStatusMessageEvent {}

	public static class ShowEmailTemplateTesterView {}

	public static class ShowEmailManagerViewEvent {
		private NnemailStatus.EmailStatusGroup emailStatusGroup;
		
		/**
		 * The no-argument constructor leaves the status group null, so getEmailStatusGroup then
		 * returns null.
		 */
		public ShowEmailManagerViewEvent() {}
		
		public ShowEmailManagerViewEvent(NnemailStatus.EmailStatusGroup emailStatusGroup) {
			this.emailStatusGroup = emailStatusGroup;
		}
		
		public NnemailStatus.EmailStatusGroup getEmailStatusGroup() {
			return emailStatusGroup;
		}
		
	}
	
	public static class EmailFormViewCloseEvent {}
	
	public static class ShowEmailFormViewEvent {
		
		private Long idWebCall;

		/**
		 * Without an argument idWebCall stays null. Being a Long rather than a long, it can also
		 * be passed null explicitly.
		 */
		public ShowEmailFormViewEvent() {}
		
		public ShowEmailFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class DeleteAttachmentEvent {}
	
	public static class DownloadAttachmentEvent {}

	public static class CopyAttachmentToCustomerFilesEvent {}
	
	public static class CopyAttachmentToBoatFilesEvent {}
	
	public static class ShowAttachmentsEvent {}

}
