/*
 * Event classes for departure reasons: payload-less confirm, insert, edit and show-manager
 * markers, a write-success event typed to NndepartureReason, and one event that carries the
 * reasons that were selected.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class DepartureEvents {

	public static class ConfirmDepartureReasonSelectionEvent {}

	public static class InsertDepartureReasonEvent {}

	public static class EditDepartureReasonEvent {}

	public static class ShowDepartureReasonManagerViewEvent {}

	public static class DepartureReasonWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NndepartureReason> {}

	/**
	 * The list reference is stored as given, without a copy, so later changes to that list by its
	 * owner are visible through the getter.
	 */
	public static class DepartureReasonSelectionSuccessEvent {
		private List<NndepartureReason> departureReasonList;

		public DepartureReasonSelectionSuccessEvent(List<NndepartureReason> departureReasonList) {
			this.departureReasonList = departureReasonList;
		}

		public List<NndepartureReason> getDepartureReasonList() {
			return departureReasonList;
		}
	}
}
