/*
 * Declares berth-note event types. The write-success event is fixed to Privezibelezke, and the two
 * show-view events can carry an idWebCall.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class BerthNoteEvents {

	public static class InsertBerthNoteEvent {}

	public static class EditBerthNoteEvent {}

	public static class CreateActivityFromNoteEvent {}

	public static class BerthNoteWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Privezibelezke> {}

	public static class BerthNoteFormViewCloseEvent {}

	public static class ShowBerthNoteFormViewEvent {
		private Long idWebCall;

		/**
		 * Leaves idWebCall null; the manager-view event below has the same two-constructor shape
		 * with its own field.
		 */
		public ShowBerthNoteFormViewEvent() {

		}

		public ShowBerthNoteFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class BerthNoteManagerViewCloseEvent {}

	public static class ShowBerthNoteManagerViewEvent {
		private Long idWebCall;

		public ShowBerthNoteManagerViewEvent() {

		}

		public ShowBerthNoteManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

}
