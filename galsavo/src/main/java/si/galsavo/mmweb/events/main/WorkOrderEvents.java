/*
 * Declares the work order event types as nested classes of an abstract holder, most of them empty
 * markers identified by class. Write, delete and selection success types bind MainEvents bases to
 * MDeNa, WorkOrderTemplate and VWorkOrderTemplate. Several insert and show events carry an
 * optional NnstatdnType or web call id that stays null under their no-argument constructors, so
 * receivers must handle null. WorkOrderTemplateBoatsConfirmEvent carries a list of Plovila.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class WorkOrderEvents {
	
	public static class CreateWorkOrderEvent {}
	
	public static class EditWorkOrderEvent {}
	
	/**
	 * The write and selection success types both bind to MDeNa, so a work order write and a work
	 * order selection concern one entity type.
	 */
	public static class WorkOrderWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MDeNa>{}
	
	public static class WorkOrderSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<MDeNa> {}
	
	public static class TransferOfferToWorkOrderEvent {}
	
	public static class CreateOfferFromOpenServicesEvent {}
	
	public static class FinishWorkOrderEvent {}
	
	public static class InProgressWorkOrderEvent {}
	
	public static class ReopenWorkOrderEvent {}
	
	public static class InvoiceWorkOrderEvent {}
	
	public static class AdvancePaymentEvent {}
	
	public static class RegisterWorkOrderEvent {}
	
	public static class AddWorkOrderSignatureEvent {}
	
	public static class ReverseWorkOrderEvent {}
	
	public static class DraftWorkOrderEvent {}
	
	public static class ReverseDraftWorkOrderEvent {}
	
	public static class ShowWorkOrderReportsEvent {}
	
	public static class CreateReportEvent {}
	
	public static class InsertWorkOrderEvent {
		
		/**
		 * Null when built with the no-argument constructor; receivers must handle that case before
		 * using getWorkOrderType.
		 */
		private NnstatdnType workOrderType;
		
		public InsertWorkOrderEvent() {
			
		}
		
		public InsertWorkOrderEvent(NnstatdnType workOrderType) {
			this.workOrderType = workOrderType;
		}
		
		public NnstatdnType getWorkOrderType() {
			return workOrderType;
		}
	}
	
	public static class InsertWorkOrderFromTemplateEvent {
		
		/**
		 * Same optional type field as InsertWorkOrderEvent, kept in a separate class so listeners
		 * can react to the two inserts differently.
		 */
		private NnstatdnType workOrderType;
		
		public InsertWorkOrderFromTemplateEvent() {
			
		}
		
		public InsertWorkOrderFromTemplateEvent(NnstatdnType workOrderType) {
			this.workOrderType = workOrderType;
		}
		
		public NnstatdnType getWorkOrderType() {
			return workOrderType;
		}
	}
	
	public static class ShowWorkOrderPhotosEvent {}
	
	public static class ShowWorkOrderManagerWithoutTabsViewEvent {}
	
	public static class ShowWorkOrderSearchWithoutTabsViewEvent {}
	
	public static class ShowWorkOrderSearchViewEvent {}
	
	public static class InsertOfferFromTemplateEvent {}
	
	public static class ShowOfferFormViewEvent {}
	
	public static class OfferManagerViewCloseEvent {}
	
	public static class ShowOfferSearchViewEvent {}
	
	public static class ShowOfferManagerViewEvent {
		
		private final Long idWebCall;
		
		/**
		 * The field is final, so even the no-argument constructor must assign it; it sets null
		 * explicitly to mean no web call id.
		 */
		public ShowOfferManagerViewEvent() {
			this.idWebCall = null;
		}
		
		public ShowOfferManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
		
		
	}
	
	public static class CloneOfferEvent {}
	
	public static class WorkOrderManagerViewCloseEvent {}
	
	public static class ShowWorkOrderManagerViewEvent {
		
		/**
		 * At most one of these two fields is set: each one-argument constructor fills one and
		 * leaves the other null, and the no-argument constructor leaves both null.
		 */
		private Long idWebCall;
		private NnstatdnType workOrderType;
		
		public ShowWorkOrderManagerViewEvent() {
			
		}
		
		/**
		 * A bare null literal, as in new ShowWorkOrderManagerViewEvent(null), does not compile
		 * because it fits both one-argument constructors; cast it to Long or NnstatdnType, or use
		 * the no-argument form.
		 */
		public ShowWorkOrderManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public ShowWorkOrderManagerViewEvent(NnstatdnType workOrderType) {
			this.workOrderType = workOrderType;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
		
		public NnstatdnType getWorkOrderType() {
			return workOrderType;
		}

	}
	
	public static class ShowAssetWorkOrderManagerViewEvent {}
	
	public static class WorkOrderFormViewCloseEvent {}

	public static class ShowWorkOrderFormViewEvent {
		
		private NnstatdnType workOrderType;
		
		public ShowWorkOrderFormViewEvent() {
			
		}
		
		public ShowWorkOrderFormViewEvent(NnstatdnType workOrderType) {
			this.workOrderType = workOrderType;
		}
		
		public NnstatdnType getWorkOrderType() {
			return workOrderType;
		}
	}
	
	public static class CreateWorkOrderTemplateEvent {}
	
	public static class EditWorkOrderTemplateEvent {}
	
	public static class DeleteWorkOrderTemplateEvent {}
	
	public static class ConfirmWorkOrderTemplateEvent {}
	
	public static class WorkOrderTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<WorkOrderTemplate>{}
	
	public static class WorkOrderTemplateDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<WorkOrderTemplate>{}
	
	public static class WorkOrderTemplateSelectionSucessEvent extends MainEvents.SelectionSucessEvent<VWorkOrderTemplate>{}
	
	public static class InsertWorkOrderTemplateEvent {
		
		private NnstatdnType workOrderType;
		
		public InsertWorkOrderTemplateEvent() {
			
		}
		
		public InsertWorkOrderTemplateEvent(NnstatdnType workOrderType) {
			this.workOrderType = workOrderType;
		}
		
		public NnstatdnType getWorkOrderType() {
			return workOrderType;
		}
	}
	
	public static class ShowWorkOrderTemplateManagerViewEvent {}
	
	public static class ShowWorkOrderTemplateBoatsViewEvent {}
	
	public static class WorkOrderTemplateBoatsConfirmEvent {
		
		/**
		 * Holds the caller's list reference as passed, so later changes the sender makes to that
		 * list show through getBoats; a null list is stored as is.
		 */
		private List<Plovila> boats;
		
		public WorkOrderTemplateBoatsConfirmEvent(List<Plovila> boats) {
			this.boats = boats;
		}
		
		public List<Plovila> getBoats() {
			return boats;
		}
	
	}	
}
