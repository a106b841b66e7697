/*
 * Defines the contract, contract location, quote, extension rule and contract contact events as
 * static nested classes that act as messages. Most are empty, so only their class names the
 * action. Write successes extend MainEvents.WriteToDbSucessEvent with the written entity, while
 * selection successes extend SelectionSucessEvent with a list of view rows. A few view-opening
 * events carry an optional idWebCall, and the quote acceptance view event carries a template id
 * and hash strings.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.ContractContact;
import java.util.List;

import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.webcommon.events.base.MainEvents;

/**
 * Event types for contracts, contract locations, quotes and extension rules.
 */
public abstract class ContractEvents {
	
	public static class InsertContractEvent {}
	
	public static class EditContractEvent {}
	
	/**
	 * The write carries the MPogodbe entity, while ContractsSelectionSuccessEvent below carries a
	 * list of VPogodbe, so each listener must expect the type that matches its event.
	 */
	public static class ContractWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MPogodbe> {}	
	
	public static class MoveContractToAnotherBoatEvent {}
	
	public static class CancelContractEvent {}
	
	/**
	 * Unlike the write success events, this extends no base class and holds no data, so a listener
	 * gets no contract from it.
	 */
	public static class CancelContractSuccessEvent {}
	
	public static class ShowContractReportsEvent {}
	
	public static class CreateContractReportEvent {}
	
	public static class AddContractSignatureEvent {}
	
	public static class AddContractRemoteSignatureEvent {}
	
	public static class CreateContractServicesEvent {}
	
	public static class AddAdditionalContractLocationEvent {}
	
	public static class EditContractLocationEvent {}
	
	public static class DeleteContractLocationEvent {}
	
	public static class ContractBerthUpgradeDowngradeEvent {}
	
	public static class ContractBoatUpgradeDowngradeEvent {}
	
	public static class AddBlockOutBookingEvent {}
	
	public static class RemoveBlockOutBookingEvent {}

	public static class SendEmailsForContractsEvent {}

	public static class CreateSeasonalContractLocationsEvent{}

	public static class ChangeQuoteToContractEvent {}

	/**
	 * There is no no-argument constructor, so every sender must decide whether a card token is
	 * requested.
	 */
	public static class ContractQuoteAcceptEvent {
		
		/**
		 * The field is not final, but there is no setter, so it keeps the constructor value for
		 * the event's whole life.
		 */
		private boolean requestCcToken;
		
		public ContractQuoteAcceptEvent(boolean requestCcToken) {
			this.requestCcToken = requestCcToken;
		}
		
		public boolean isRequestCcToken() {
			return requestCcToken;
		}
	}

	public static class ConfirmContractSelectionEvent {}

	public static class SelectContractBerthsEvent {}

	public static class ShowLegendEvent {}

	/**
	 * Carries a list of VPogodbe, since a selection may hold many contracts.
	 */
	public static class ContractsSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<List<VPogodbe>> {}

	public static class CreateContractEvent {}

	public static class AddNewContractEvent {}

	public static class RemoveCurrentContractEvent {}

	public static class RemoveAllContractsEvent {}
	
	public static class ContractExtensionSuccessEvent {}	
	
	public static class ContractExtensionViewCloseEvent {}

	/**
	 * All three values are required by the only constructor and cannot change after it.
	 */
	public static class ShowContractQuoteAcceptanceViewEvent {
		/**
		 * None of the three fields is final, but there are no setters, so they keep the values
		 * passed at construction.
		 */
		private String templateId;
		private String ownerHash;
		private String idHash;
		
		/**
		 * Delegates with ownerHash set to null, so getOwnerHash returns null for events built this
		 * way and listeners must allow for that.
		 */
		public ShowContractQuoteAcceptanceViewEvent(String templateId, String idHash) {
			this(templateId, null, idHash);
		}

		public ShowContractQuoteAcceptanceViewEvent(String templateId, String ownerHash, String idHash) {
			this.templateId = templateId;
			this.ownerHash = ownerHash;
			this.idHash = idHash;
		}
		
		public String getTemplateId() {
			return templateId;
		}

		public String getOwnerHash() {
			return ownerHash;
		}

		public String getIdHash() {
			return idHash;
		}
	}
	
	/**
	 * idWebCall stays null when the no-argument constructor is used.
	 */
	public static class ShowContractExtensionViewEvent {
		
		private Long idWebCall;

		public ShowContractExtensionViewEvent(){}
		
		/**
		 * Passing null here gives the same state as the no-argument constructor.
		 */
		public ShowContractExtensionViewEvent(Long idWebCall){
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}		
	}
	
	public static class ShowContractManagerExtendedViewEvent {}	
	
	public static class ContractManagerExtendedViewCloseEvent {
		
	}

	/**
	 * Unlike ShowContractManagerViewEvent, this carries no idWebCall, so a listener has no web
	 * call id from it.
	 */
	public static class ShowOpenAndHistoryContractManagerView {}

	public static class ContractManagerViewCloseEvent {
		
	}
	
	/**
	 * idWebCall stays null when the no-argument constructor is used.
	 */
	public static class ShowContractManagerViewEvent { 
		
		private Long idWebCall;

		public ShowContractManagerViewEvent(){}
		
		public ShowContractManagerViewEvent(Long idWebCall){
			this.idWebCall = idWebCall;
		}		
		
		public Long getIdWebCall() {
			return idWebCall;
		}		
	}
	
	public static class ContractFormViewCloseEvent {
		
	}
	
	/**
	 * idWebCall stays null when the no-argument constructor is used.
	 */
	public static class ShowContractFormViewEvent {
		
		private Long idWebCall;
		
		public ShowContractFormViewEvent() {}
		
		public ShowContractFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
		
	}
	
	public static class InsertContractExtensionRuleEvent {}
	
	public static class EditContractExtensionRuleEvent {}
	
	/**
	 * The write carries ContractExtensionRule, while the selection event below carries a list of
	 * VContractExtensionRule.
	 */
	public static class ContractExtensionRuleWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ContractExtensionRule> {}	
	
	public static class ConfirmContractExtensionRulesSelectionEvent {}
	
	/**
	 * Carries a list of VContractExtensionRule, since a selection may hold many rules.
	 */
	public static class ContractExtensionRulesSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<List<VContractExtensionRule>> {}

	public static class ShowContractExtensionRuleManagerViewEvent { }

	public static class AddNewContractExtensionRuleEvent {}

	public static class RemoveCurrentContractExtensionRuleEvent {}

	public static class RemoveAllContractExtensionRulesEvent {}

	/**
	 * Contract contacts get only a write-success event here, with no selection or delete
	 * counterpart.
	 */
	public static class ContractContactWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ContractContact> {}

	public static class InsertContractContactEvent {}

	public static class EditContractContactEvent {}
}
