/*
 * Declares events for persons (Osebe) and registrations (Prijave): view, insert, edit, confirm and
 * checkout requests; write and selection results typed by those entities; and requests to show and
 * run the Ajpes export.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class GuestBookEvents {

	public static class ShowPersonViewEvent {}
	
	public static class ShowExportToAjpesEvent {}
	
	public static class InsertPersonEvent {}
	
	public static class EditPersonEvent {}
	
	public static class PersonWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Osebe> {}
	
	public static class PersonSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Osebe> {}
	
	/**
	 * Both this event and ClearPersonEvent extend ObjectIdentifiableEvent without adding fields,
	 * so any identifying data comes only from that base.
	 */
	public static class ShowPersonManagerViewEvent extends MainEvents.ObjectIdentifiableEvent {}
	
	public static class ClearPersonEvent extends MainEvents.ObjectIdentifiableEvent {}
	
	public static class ConfirmPersonSelectionEvent {}
	
	public static class InsertRegistrationEvent {}
	
	public static class EditRegistrationEvent {}
	
	public static class CheckoutRegistrationEvent {}
	
	public static class RegistrationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Prijave> {}
	
	public static class ExportToAjpesEvent {}
}
