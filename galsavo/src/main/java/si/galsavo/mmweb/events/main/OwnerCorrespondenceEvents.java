/*
 * Event types for KupciCorrespondence records: insert, edit and show-manager signals, a
 * write-success event typed to KupciCorrespondence, and signals to set or clear the main
 * correspondence address.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerCorrespondenceEvents {

	public static class InsertOwnerCorrespondenceEvent {}
	public static class EditOwnerCorrespondenceEvent {}

	public static class OwnerCorrespondenceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<KupciCorrespondence> {}

	public static class ShowOwnerCorrespondenceManagerViewEvent {}

	public static class ClearMainCorrespondenceAddressEvent {}
	public static class SetMainCorrespondenceAddressEvent {}
}
