/*
 * Defines dock-related event types as nested static classes, most of them empty. Two reuse generic
 * MainEvents base types bound to Nnpomol, so they inherit whatever those bases hold.
 * DocksSelectedEvent carries the list of chosen Nnpomol entities.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class DockEvents {

	public static class ConfirmDockSelectionEvent {}
	
	public static class InsertDockEvent {}
	
	public static class EditDockEvent {}
	
	public static class DeleteDockEvent {}
	
	/**
	 * The empty body means everything this event holds comes from the generic base, fixed here to
	 * Nnpomol.
	 */
	public static class DockWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnpomol> {}	
	
	public static class DockSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nnpomol> {}

	public static class DockSearchViewClosedEvent {}
	
	public static class ShowDockManagerViewEvent {}

	public static class ShowDockWalkViewEvent { }

	public static class ShowQuickDockWalkViewEvent { }
	
	public static class ShowFastBoatCheckinCheckoutViewEvent {}

	public static class StartQuickDockwalkOnNewDockEvent { }

	public static class DockWalkStartEvent { }

	public static class DockWalkEndEvent { }

	public static class DockPositionTuneStartEvent { }

	public static class NewDockEvent { }

	public static class DocksSelectedEvent { 
		/**
		 * The field is not final, but with no setter it is only assigned in the constructor, which
		 * keeps the caller's list reference.
		 */
		private List<Nnpomol> selectedDocks;

		public DocksSelectedEvent(List<Nnpomol> selectedDocks) {
			this.selectedDocks = selectedDocks;
		}

		public List<Nnpomol> getSelectedDocks() {
			return selectedDocks;
		}
	}
}
