/*
 * Defines the user event types as static nested classes of an abstract holder. Most carry no data,
 * so a listener can tell them apart only by their class. Three carry a payload: the users picked
 * in a selection, the user to switch to, and, through inheritance, the Nuser written or selected.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class UserEvents {

	public static class InsertUserEvent {}

	public static class EditUserEvent {}
	
	/**
	 * This class and UserSelectSuccessEvent both extend WriteToDbSucessEvent<Nuser> and add
	 * nothing, so only their class separates them.
	 */
	public static class UserWriteToDBSuccessEvent extends WriteToDbSucessEvent<Nuser> {}
	
	public static class UserSelectSuccessEvent extends WriteToDbSucessEvent<Nuser> {}
	
	public static class AddUserSignatureEvent {}
	
	public static class AddEmailSignatureEvent {}
	
	public static class AddCurrentUserToSelectionEvent {}
	
	public static class ConfirmUserSelectionEvent {}
	
	/**
	 * Stores the list reference as given, without copying it, and setUsers can replace it after
	 * construction.
	 */
	public static class UserSelectionSuccessEvent {
		private List<VNuser> users;

		public UserSelectionSuccessEvent(List<VNuser> users) {
			this.users = users;
		}

		public List<VNuser> getUsers() {
			return users;
		}

		public void setUsers(List<VNuser> users) {
			this.users = users;
		}
	}
	
	public static class ResetPasswordEvent {}
	
	public static class SwitchUserEvent {
		private Nuser user;

		/**
		 * Leaves user null, so a listener reading getUser() must handle a switch event with no
		 * target user.
		 */
		public SwitchUserEvent() {}
		
		public SwitchUserEvent(Nuser user) {
			this.user = user;
		}

		public Nuser getUser() {
			return user;
		}
	}
	
	public static class ShowUserManagerViewEvent {}
	
	public static class ShowUserFormViewEvent {}
	
	public static class ShowUserDepartmentViewEvent {}
	
	public static class ShowSubuserManagerViewEvent {}
	
	public static class UpdateUserLogEvent {}
	
	public static class ShowUserLogManagerViewEvent {}
}
