/*
 * Defines the events for service records, service codes, filters, templates and their builds and
 * discounts. Most of them are empty, so a receiver can tell them apart only by their type. A few
 * carry data: a service, selected ids, an import batch id, a web call id, an open flag or indexed
 * text. The generic success events reuse the write, edit and delete success bases from MainEvents
 * and name the entity type they carry. Because ServiceEvents is abstract and every member is a
 * static nested class, it acts as a namespace and is never instantiated itself.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.VRacunData;
import java.util.List;

import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.entities.ServiceTemplateDiscount;
import si.galsavo.webcommon.events.base.MainEvents;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public abstract class ServiceEvents {

	public static class InsertServiceEvent { }

	public static class EditServiceEvent { }

	/**
	 * This event's payload is a list of MStoritve. The event below it carries one MStoritve, so a
	 * receiver can tell a batch write from a single write by type alone.
	 */
	public static class ServicesWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<List<MStoritve>> { }

	public static class ServiceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MStoritve> { }

	public static class ServiceObjectWriteSuccessEvent extends MainEvents.ObjectWriteSucessEvent<MStoritve> { }

	public static class ServiceObjectEditSuccessEvent extends MainEvents.ObjectEditSucessEvent<MStoritve> { }

	/**
	 * The no-argument constructor leaves service null, so getService can return null and receivers
	 * must allow for that.
	 */
	public static class AddNewServiceEvent {
		private MStoritve service;
		
		public AddNewServiceEvent() {
		}

		public AddNewServiceEvent(MStoritve service) {
			this.service = service;
		}

		public MStoritve getService() {
			return service;
		}	
	}

	public static class DeleteLastServiceEvent { }

	public static class DivideServiceByAmountEvent { }

	public static class DivideServiceByAmountSuccessEvent { }

	public static class SendSurveyEvent { }

	public static class AddSurveyServiceEvent { }

	public static class RefundServiceEvent { }

	public static class ReverseServiceEvent { }

	public static class AddServiceSignatureEvent { }

	public static class ShowServiceReportsEvent { }

	public static class CreateServiceReportEvent { }

	public static class AdditionalChargeEvent { }

	public static class AdditionalChargeParametersInsertedEvent { }

	public static class CreditEvent { }

	public static class CreditParametersInsertedEvent { }

	public static class CalculatePriceFromWorkersEvent { }

	public static class FocusBrutoCenaFieldEvent { }

	public static class ChangeServicesDateToEvent { }

	public static class QuickServicesInputEvent { }

	public static class ConfirmServiceSelectionEvent { }

	/**
	 * Both lists are stored as passed without a copy. Later changes the caller makes to those
	 * lists will therefore show through the getters. The fields are final, but that only fixes
	 * which lists they refer to.
	 */
	public static class ServiceSelectionSuccessEvent {
		private final List<Long> selectedServiceIdList;
		private final List<Long> selectedWorkOrderIdList;
		public ServiceSelectionSuccessEvent(List<Long> selectedServiceIdList, List<Long> selectedWorkOrderIdList) {
			super();
			this.selectedServiceIdList = selectedServiceIdList;
			this.selectedWorkOrderIdList = selectedWorkOrderIdList;
		}
		public List<Long> getSelectedServiceIdList() {
			return selectedServiceIdList;
		}
		public List<Long> getSelectedWorkOrderIdList() {
			return selectedWorkOrderIdList;
		}
		
	}

	/**
	 * The id is a boxed Long and is stored unchecked, so a null batch id can reach receivers.
	 */
	public static class ImportServicesSuccessEvent {
		private Long idImportBatch;

		public ImportServicesSuccessEvent(Long idImportBatch) {
			super();
			this.idImportBatch = idImportBatch;
		}

		public Long getIdImportBatch() {
			return idImportBatch;
		}
	}

	public static class AdvancePaymentEvent { }

	public static class InvoiceServicesEvent { }	

	public static class RegisterServicesEvent { }

	public static class TransferServicesEvent { }
	
	/**
	 * Unlike most events here, this one is mutable through setOpen. Any holder of the same
	 * instance sees the changed flag.
	 */
	public static class ShowServiceManagerViewEvent {
		private boolean open;

		public ShowServiceManagerViewEvent(boolean open){
			this.open = open;
		}

		public boolean isOpen() {
			return open;
		}

		public void setOpen(boolean open) {
			this.open = open;
		}
	}

	public static class ServiceManagerViewCloseEvent {
		
	}
	
	public static class ServiceFormViewCloseEvent {
		
	}

	/**
	 * The no-argument constructor leaves idWebCall null. The one-argument form ties the form view
	 * to a given web call.
	 */
	public static class ShowServiceFormViewEvent {	
		private Long idWebCall;

		public ShowServiceFormViewEvent() {
			
		}
		
		public ShowServiceFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class ShowMassServiceInputViewEvent {	
		private Long idWebCall;

		public ShowMassServiceInputViewEvent() {
			
		}
		
		public ShowMassServiceInputViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	/**
	 * This and ServiceTextChangeEvent pass index and text unchanged to TextValueChangeEvent. Only
	 * their types tell owner text changes from service text changes.
	 */
	public static class OwnerTextChangeEvent extends TextValueChangeEvent {
		public OwnerTextChangeEvent(int index, String text) {
			super(index, text);
		}
	}
	
	public static class ServiceTextChangeEvent extends TextValueChangeEvent {
		public ServiceTextChangeEvent(int index, String text) {
			super(index, text);
		}
	}
	
	public static class ShowServiceIncomeManagerViewEvent {
		
	}
	
	public static class InsertServiceCodeEvent { }
	
	public static class EditServiceCodeEvent { }
	
	public static class ServiceCodeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MNnstomar> { }
	
	public static class ShowServiceCodeManagerViewEvent { }

	public static class ShowServiceCodeSelectionViewEvent { }

	public static class ConfirmServiceCodeSelectionEvent { }

	/**
	 * The selected codes list is kept as given, as in ServiceSelectionSuccessEvent.
	 */
	public static class ServiceCodeSelectionSuccessEvent {
		private final List<MNnstomar> selectedServiceCodes;
		public ServiceCodeSelectionSuccessEvent(List<MNnstomar> selectedServiceCodes) {
			super();
			this.selectedServiceCodes = selectedServiceCodes;
		}
		public List<MNnstomar> getSelectedServiceCodes() {
			return selectedServiceCodes;
		}		
	}
	
	public static class InsertServiceFilterEvent {}
	
	public static class EditServiceFilterEvent {}
	
	public static class ServiceFilterWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnstofilter> {}
	
	public static class SaveServiceFilterEvent {}
	
	public static class ShowServiceFilterManagerViewEvent {}
	
	public static class InsertServiceTemplateEvent {}
	
	public static class EditServiceTemplateEvent {}
	
	public static class ServiceTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ServiceTemplate> {}
	
	/**
	 * This type pairs with ServiceTemplateWriteToDBSuccessEvent above, so a receiver can separate
	 * deletes from writes of the same entity.
	 */
	public static class ServiceTemplateDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<ServiceTemplate> {}
	
	public static class InsertServiceFromTemplateEvent {}
	
	public static class CreateServiceGroupTemplateEvent {}
	
	public static class InsertServiceGroupTemplateEvent {}
	
	public static class EditServiceGroupTemplateEvent {}
	
	public static class DeleteServiceGroupTemplateEvent {}
	
	public static class ServiceGroupTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ServiceGroupTemplate> {}
	
	public static class ServiceGroupTemplateDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<ServiceGroupTemplate> {}
	
	public static class ShowServiceGroupTemplateManagerViewEvent {}
	
	public static class InsertServiceTemplateBuildEvent {}
	
	public static class EditServiceTemplateBuildEvent {}
	
	public static class ServiceTemplateBuildWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ServiceTemplateBuild> {}
	
	public static class ServiceTemplateBuildDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<ServiceTemplateBuild> {}
	
	public static class ShowServiceTemplateBuildManagerViewEvent {}
	
	public static class InsertServiceTemplateDiscountEvent {}
	
	public static class EditServiceTemplateDiscountEvent {}
	
	public static class ServiceTemplateDiscountWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ServiceTemplateDiscount> {}
	
	public static class ServiceTemplateDiscountDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<ServiceTemplateDiscount> {}
	
	public static class ShowServiceTemplateDiscountManagerViewEvent {}

	public static class SubleaseServiceSelectInTableEvent extends MainEvents.WriteToDbSucessEvent<VRacunData> {}
}
