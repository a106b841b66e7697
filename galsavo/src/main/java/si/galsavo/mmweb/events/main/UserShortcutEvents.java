/*
 * Groups the user shortcut event types. Payload-free markers cover insert, edit and showing the
 * manager view, two success events inherit from the shared write and delete bases, and a click
 * event carries the clicked shortcut.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class UserShortcutEvents {

	public static class InsertUserShortcutEvent {}

	public static class EditUserShortcutEvent {}
	
	public static class UserShortcutEventWriteToDBSuccessEvent extends WriteToDbSucessEvent<UserShortcut> {}
	
	public static class UserShortcutEventDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<UserShortcut> {}
	
	public static class ShowUserShortcutManagerViewEvent {}
	
	/**
	 * The shortcut is set only by the single constructor and has no setter, so every listener
	 * reads the same reference.
	 */
	public static class UserShortcutClickEvent {
		
		private UserShortcut userShortcut;

		public UserShortcutClickEvent(UserShortcut userShortcut) {
			this.userShortcut = userShortcut;
		}

		public UserShortcut getUserShortcut() {
			return userShortcut;
		}
	}
}
