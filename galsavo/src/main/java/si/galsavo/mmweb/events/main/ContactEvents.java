/*
 * Declares contact event types, with write- and selection-success events fixed to Contact and a
 * show-form event carrying a callFromUrl flag.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Contact;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ContactEvents {

	public static class InsertContactEvent {}

	public static class EditContactEvent {}

	public static class ContactWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Contact> {}

	public static class ContactSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Contact> {}

	public static class ShowContactManagerViewEvent {}

	public static class ShowContactFormViewEvent {
		private boolean callFromUrl;

		/**
		 * Leaves callFromUrl false, the Java default for a boolean field. Unlike the other payload
		 * events in these files, this one also has a setter, so the flag can change after
		 * construction.
		 */
		public ShowContactFormViewEvent() {
		}

		public ShowContactFormViewEvent(boolean callFromUrl) {
			this.callFromUrl = callFromUrl;
		}

		public boolean isCallFromUrl() {
			return callFromUrl;
		}

		public void setCallFromUrl(boolean callFromUrl) {
			this.callFromUrl = callFromUrl;
		}
	}

}
