/*
 * Groups event classes for attachment codes, attachments, attachment details, meter states and
 * attachment views. Most are empty markers. A few carry a value: a refresh flag, a selected
 * VNnpriklj entry, or an optional web call id for the views that show counter inventory state
 * forms and work attachment managers. Write- and delete-success events name their entity through
 * the generic argument.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.Priklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class AttachmentEvents {
	
	public static class InsertAttachmentCodeEvent {  }
	
	public static class EditAttachmentCodeEvent {  }
	
	public static class AttachmentCodeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Npriklj> {  }
	
	public static class InsertDailyMeterStateEvent {  }
	
	public static class InsertMeterStateEvent {  }
	
	public static class InsertAttachmentEvent {  }
	
	public static class EditAttachmentEvent {  }
	
	public static class RefreshAttachmentsStateOnlineEvent {  }
	
	/**
	 * The no-argument constructor leaves the flag false. Only the boolean constructor can ask for
	 * online states, and there is no setter to change it later.
	 */
	public static class RefreshAttachmentsStateEvent {
		private boolean refreshOnlineStates;
		
		public RefreshAttachmentsStateEvent() {}
		
		public RefreshAttachmentsStateEvent(boolean refreshOnlineStates) {
			this.refreshOnlineStates = refreshOnlineStates;
		}

		public boolean isRefreshOnlineStates() {
			return refreshOnlineStates;
		}
	}
	
	public static class AttachmentsStateViewFocusEvent {  }
	
	/**
	 * Unlike the other payload events, this one is mutable, so the attachment can be set after
	 * construction. It stays null if neither the constructor argument nor the setter gives one.
	 */
	public static class ConfirmAttachmentSelectionEvent {
		private VNnpriklj attachment;
		
		public ConfirmAttachmentSelectionEvent() {}
		
		public ConfirmAttachmentSelectionEvent(VNnpriklj attachment) {
			this.attachment = attachment;
		}

		public VNnpriklj getAttachment() {
			return attachment;
		}

		public void setAttachment(VNnpriklj attachment) {
			this.attachment = attachment;
		}
		
	}
	
	/**
	 * Typed on Nnpriklj, while the confirm event above carries a VNnpriklj, so code moving from
	 * one to the other handles two different types.
	 */
	public static class AttachmentSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nnpriklj> {  }
	
	public static class AttachmentWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnpriklj> {  }
	
	/**
	 * Uses the same base and type argument as AttachmentWriteToDBSuccessEvent, so only the class
	 * tells a counter-state save from an attachment save.
	 */
	public static class CounterStateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnpriklj> {  }
	
	public static class ShowAttachmentStatesViewEvent {  }
	
	public static class AttachmentStatesViewCloseEvent {  }
	
	public static class ShowCounterInventoryViewEvent {  }
	
	/**
	 * The web call id is fixed by the constructor and stays null with the no-argument form.
	 */
	public static class ShowCounterInventoryStateFormViewEvent {
		private Long idWebCall;
		
		public ShowCounterInventoryStateFormViewEvent() { }
		
		public ShowCounterInventoryStateFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class ShowAttachmentOnlineSelectionViewEvent {  }
	
	public static class ShowAttachmentCodeManagerViewEvent { }
	
	public static class ShowAttachmentManagerViewEvent {  }
	
	public static class AttachmentManagerViewCloseEvent { }
	
	public static class UpdateAttachmentDetailInitialStateEvent { }
	
	/**
	 * The attachment detail events are typed on Priklj, not Nnpriklj, unlike the attachment-level
	 * success events above.
	 */
	public static class AttachmentDetailWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Priklj> {  }
	
	public static class DeleteAttachmentDetailEvent { }
	
	public static class AttachmentDetailDeleteFromDbSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Priklj> { }
	
	public static class ShowAttachmentDetailManagerViewEvent {  }
	
	public static class AttachmentDetailManagerViewCloseEvent { }
	
	/**
	 * Works like the counter inventory form event: an optional web call id with no setter.
	 */
	public static class ShowWorkAttachmentManagerViewEvent { 
		private Long idWebCall;
		
		public ShowWorkAttachmentManagerViewEvent() { }
		
		public ShowWorkAttachmentManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	

	public static class ShowMeterPhotosEvent {}

	public static class TurnOnAttachmentEvent {}

	public static class TurnOffAttachmentEvent {}

	public static class DetachBoatEvent {}

	public static class ShowPedestalCodebookViewEvent {}

	public static class ShowAttachmentBerthCodebookViewEvent {}
}
