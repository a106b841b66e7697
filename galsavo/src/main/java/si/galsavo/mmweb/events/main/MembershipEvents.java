/*
 * Event types for membership status handling: plain signals for confirm, insert, edit and opening
 * managers, plus write and selection success events typed to Nnmembstatus through the shared
 * generic bases, so listeners can tell them apart by class.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class MembershipEvents {
	
	public static class ConfirmMembStatusSelectionEvent {}
	public static class InsertMembStatusEvent {}
	public static class EditMembStatusEvent {}

	public static class MembStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnmembstatus> {}
	public static class MembStatusSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nnmembstatus> {}

	public static class ShowMembStatusManagerViewEvent {}

	public static class ShowOwnerLoyaltyManagerViewEvent {}

}
