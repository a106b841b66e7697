/*
 * Declares contact-email events. The success event carries the inserted or edited ContactEmail,
 * stored as given in the constructor, and extends no MainEvents base class.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.ContactEmail;

public abstract class ContactEmailEvents {

	public static class InsertContactEmailEvent {}

	public static class EditContactEmailEvent {}

	public static class ContactEmailInsertOrEditSuccessEvent {
		private ContactEmail contactEmail;

		public ContactEmailInsertOrEditSuccessEvent(ContactEmail contactEmail) {
			this.contactEmail = contactEmail;
		}

		public ContactEmail getContactEmail() {
			return contactEmail;
		}
	}

}
