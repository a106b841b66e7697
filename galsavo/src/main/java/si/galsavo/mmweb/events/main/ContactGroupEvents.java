/*
 * Declares contact-group events. The success event carries the inserted or edited NncontactGroup
 * as passed to its constructor, with no setter and no MainEvents base class.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NncontactGroup;

public abstract class ContactGroupEvents {

	public static class InsertContactGroupEvent {}

	public static class RemoveContactGroupEvent {}

	public static class ContactGroupInsertOrEditSuccessEvent {
		private NncontactGroup contactGroup;

		public ContactGroupInsertOrEditSuccessEvent(NncontactGroup contactGroup) {
			this.contactGroup = contactGroup;
		}

		public NncontactGroup getContactGroup() {
			return contactGroup;
		}
	}

}
