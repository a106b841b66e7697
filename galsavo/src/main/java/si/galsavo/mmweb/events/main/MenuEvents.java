/*
 * Event types for menu management: empty signals for confirm, insert and edit, and success events
 * typed to VMenu for selection, Menu for database writes and MenuOrderDetail for object writes.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.MenuOrderDetail;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class MenuEvents {

	public static class ConfirmMenusEvent {}
	public static class InsertMenuEvent {}
	public static class EditMenuEvent {}

	public static class MenuSelectionSucessEvent extends MainEvents.SelectionSucessEvent<VMenu> {}
	public static class MenuWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Menu> {}

	/**
	 * The manager view event may carry a web call id; without it the getter returns null.
	 */
	public static class ShowMenuManagerViewEvent {

		private Long idWebCall;

		public ShowMenuManagerViewEvent() {
			super();
		}

		public ShowMenuManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class MenuEventObjectWriteSucessEvent extends MainEvents.ObjectWriteSucessEvent<MenuOrderDetail> {}
}
