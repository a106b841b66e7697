/*
 * Groups invoice, payment, saldkont and related view events as static nested classes of an
 * abstract holder class. Most nested classes have no members, so only their type tells one event
 * from another. A few carry data, such as ids, flags, entity lists or a PaymentData; each value is
 * set through a constructor or a setter and read back through a getter. Several subclass the
 * generic write-to-DB, delete-from-DB and selection success events of MainEvents, fixing the type
 * argument to one entity such as Saldkont, RacunSkripte or PaymentTransaction.
 */
package si.galsavo.mmweb.events.main;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class InvoiceEvents {

	public static class EditSaldkontEvent {}
	
	public static class EditInvoiceEvent {}
	
	public static class EditPaymentEvent {}
	
	public static class ClearInvoiceEvent {}
	
	public static class CopySaldkontEvent {}
	
	/**
	 * The only constructor requires the Saldkont id and there is no setter, so the value is fixed
	 * once the event exists. A null argument is stored as is and returned by getIdSaldkont.
	 */
	public static class InvoiceServicesSuccessEvent {
		private Long idSaldkont;
		
		public InvoiceServicesSuccessEvent(Long idSaldkont) {
			this.idSaldkont = idSaldkont;
		}
		
		public Long getIdSaldkont() {
			return idSaldkont;
		}
	}
	
	/**
	 * Same shape as InvoiceServicesSuccessEvent, but it holds a batch id: the constructor sets it
	 * once, getIdBatch reads it, and a null argument is kept.
	 */
	public static class InvoiceGenerationSuccessEvent {
		private Long idBatch;
		
		public InvoiceGenerationSuccessEvent(Long idBatch) {
			this.idBatch = idBatch;
		}
		
		public Long getIdBatch() {
			return idBatch;
		}
	}
	
	/**
	 * Adds no members of its own. It binds MainEvents.WriteToDbSucessEvent to Saldkont, and its
	 * class is what separates it from the other write-success subclasses here.
	 */
	public static class SaldkontWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Saldkont> {}

	/**
	 * The type argument is VSaldkont, not Saldkont as in the write-success event above, so code
	 * handling both events deals with two different entity types.
	 */
	public static class SaldkontSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VSaldkont> {}




	public static class ChangeDateEvent {}

	public static class ChangeMaturityDateEvent {}

	public static class ChangeTaxEvent {}
	
	public static class AddServiceFeeEvent {}

	public static class PrintEvent {}
	
	public static class SendToFiscalServerEvent {}
	
	public static class SendToSapEvent {} 
	
	public static class SendToNavEvent {}

	public static class SendToBookeepingEvent {}

	public static class SendToFobKeyEvent {}
	
	public static class FiscalizationSuccessEvent {}

	public static class TransferRecordToNewOwnerEvent {}

	public static class ClosePaymentTransactionsEvent {}


	
	public static class CheckNavDataOutboxEvent {}

	public static class CheckOnlinePaymentsEvent {}



	public static class AutoCloseByFifoEvent {}

	public static class InvoiceByPostEvent {}

	public static class RegisterInvoiceEvent {}

	/**
	 * The no-arg constructor leaves idWebCall null, and the other constructor stores the given
	 * Long. With no setter, getIdWebCall returns whatever was chosen at construction.
	 */
	public static class StoreInvoiceByPostEvent {
		private Long idWebCall;

		public StoreInvoiceByPostEvent() {
			super();
		}

		public StoreInvoiceByPostEvent(Long idWebCall) {
			super();
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	/**
	 * Each constructor sets at most one field. The boolean constructor leaves idWebCall null, the
	 * Long constructor leaves customerSelection false, and the no-arg constructor leaves both at
	 * those defaults. For example, new StoreRegisterInvoiceEvent(42L) gives getIdWebCall() == 42
	 * and isCustomerSelection() == false. A literal null argument selects the Long constructor,
	 * because a boolean cannot hold null.
	 */
	public static class StoreRegisterInvoiceEvent {
		private Long idWebCall;
		private boolean customerSelection;
		
		public StoreRegisterInvoiceEvent() {
			super();
		}

		public StoreRegisterInvoiceEvent(boolean customerSelection) {
			super();
			this.customerSelection = customerSelection;
		}

		public StoreRegisterInvoiceEvent(Long idWebCall) {
			super();
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}

		public boolean isCustomerSelection() {
			return customerSelection;
		}

	}

	public static class NewStatementOfAccountsEvent {}



	public static class AddInvoiceDataDetailEvent {}

	public static class AddTransactionBookkeepingDetailEvent {}

	public static class AddPaymentEvent {}

	public static class PaymentEvent {}

	public static class StandalonePaymentEvent {}

	public static class PaymentRefundEvent {}
	
	public static class MinorAdjustmentEvent {}
	
	public static class RecalculateSubleaseEvent {}
	
	public static class ShowLogEvent {}
	
	public static class BankTransferPaymentEvent {}

	public static class RepaymentEvent {}

	public static class ReversalEvent {}

	public static class ReversalSuccessEvent {}

	public static class DepositRefundEvent {}

	public static class DepositRefundSuccessEvent {}

	public static class DeleteSaldkontEvent {}

	public static class DeleteSaldkontSuccessEvent {}

	public static class CreditNoteEvent {}

	public static class PartialCreditNoteEvent {}

	public static class CreditNoteRefundEvent {}

	public static class CreditNoteRefundSuccessEvent {}

	public static class CreditNoteWriteOffEvent {}

	/**
	 * Mirrors InvoiceServicesSuccessEvent: one constructor, and a Saldkont id that cannot change
	 * afterwards.
	 */
	public static class CreditNoteSuccessEvent {
		private Long idSaldkont;
		
		
		public CreditNoteSuccessEvent(Long idSaldkont) {
			this.idSaldkont = idSaldkont;
		}

		public Long getIdSaldkont() {
			return idSaldkont;
		}

	}

	public static class AdvancePaymentEvent {}

	public static class AdvancePaymentFullRefundEvent {}

	public static class AdvancePaymentFullRefundSuccessEvent {}

	public static class AdvancePaymentRefundEvent {}



	public static class PreauthorizationEvent {}

	public static class DirectDebitPaymentEvent {}

	public static class UsedPrepaymentsChangedEvent {}

	public static class GenerateXmlFilesEvent {}

	public static class GenerateXmlFileEvent {}

	public static class ExportPaymentsEvent {}

	
	public static class SavePaymentTypesEvent {}

	
	public static class SendPrintedDocumentEvent {}

	/**
	 * Only the implicit no-arg constructor exists, so fileData is null until setFileData is
	 * called. Because the setter can replace the value at any time, a reader sees whatever was
	 * last set.
	 */
	public static class ShowPrintedDocumentEvent {
		private FileByteData fileData;
		
		

		public FileByteData getFileData() {
			return fileData;
		}

		public void setFileData(FileByteData fileData) {
			this.fileData = fileData;
		}
		
	}
	

	/**
	 * Same pattern as StoreInvoiceByPostEvent: new DebtorRefundPaymentsEvent() gives a null
	 * idWebCall, and new DebtorRefundPaymentsEvent(5L) gives 5.
	 */
	public static class DebtorRefundPaymentsEvent {
		private Long idWebCall;

		public DebtorRefundPaymentsEvent() {
			super();
		}

		public DebtorRefundPaymentsEvent(Long idWebCall) {
			super();
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	/**
	 * The no-arg constructor leaves paymentData null. The other constructor stores the reference
	 * it is given without copying it, so later changes to that PaymentData object show through
	 * getPaymentData.
	 */
	public static class PaymentSuccessEvent {
		private PaymentData paymentData;

		public PaymentSuccessEvent() {
			super();
		}

		public PaymentSuccessEvent(PaymentData paymentData) {
			super();
			this.paymentData = paymentData;
		}

		public PaymentData getPaymentData() {
			return paymentData;
		}
		
	}

	
	/**
	 * The only constructor requires both flags and neither has a default. The two booleans are
	 * independent, so all four combinations can be built, for example (true, false).
	 */
	public static class ShowInvoiceManagerViewEvent {
		private boolean boat;
		private boolean owner;
		
		public ShowInvoiceManagerViewEvent(boolean boat, boolean owner) {
			this.boat = boat;
			this.owner = owner;
		}

		public boolean isBoat() {
			return boat;
		}

		public boolean isOwner() {
			return owner;
		}
		
	}
	
	public static class ShowBatchPrintFormViewEvent {}

	public static class ShowPaymentSystemResponseEvent {}

	public static class ShowPaymentFormViewEvent {}
	
	public static class PaymentFormViewCloseEvent {}

	public static class ShowSaldkontCloseViewEvent {}
	
	public static class SaldkontCloseViewCloseEvent {}

	public static class ShowSaldkontCompensationViewEvent {}
	
	public static class SaldkontCompensationViewCloseEvent {}

	public static class InvoiceManagerViewCloseEvent {}
	
	public static class ShowInvoiceSearchViewEvent {}

	public static class ShowInvoiceServiceViewEvent {}
	
	public static class ShowInvoiceServiceProxyViewEvent {}
	
	public static class TransactionRecordExportFormViewCloseEvent {}

	public static class SaldkontManagerViewCloseEvent {}
	
	public static class ShowSaldkontManagerViewEvent {}

	public static class ShowProformaReportEvent {}

	public static class ShowOutstandingInvoicesEvent {}

	public static class ShowDepositsEvent {}

	/**
	 * Each constructor sets at most one field and leaves the other null. A bare null argument does
	 * not compile, because both the Long and the String constructor accept it; the caller must
	 * cast, for example (String) null, to choose one.
	 */
	public static class ShowTransactionRecordExportFormViewEvent {
		private Long idWebCall;
		private String exportCustomerTypeCode;

		public ShowTransactionRecordExportFormViewEvent() {
			super();
		}

		public ShowTransactionRecordExportFormViewEvent(Long idWebCall) {
			super();
			this.idWebCall = idWebCall;
		}
		
		public ShowTransactionRecordExportFormViewEvent(String exportCustomerTypeCode) {
			super();
			this.exportCustomerTypeCode = exportCustomerTypeCode;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
		
		public String getExportCustomerTypeCode() {
			return exportCustomerTypeCode;
		}
	}

	public static class ShowInvoicesExportFormViewEvent {}




	public static class ShowInvoiceDataManagerViewEvent {}

	public static class ShowInvoicePaymentDataManagerViewEvent {}


	public static class InsertInvoiceScriptEvent {}
	
	public static class EditInvoiceScriptEvent {}
	
	/**
	 * Binds the write-success base to RacunSkripte.
	 */
	public static class InvoiceScriptWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<RacunSkripte> {}
	
	public static class InvoiceScriptPreviewEvent {}
	
	public static class ShowInvoiceScriptManagerViewEvent {}


	/**
	 * The write and delete success events both use PaymentTransaction as type argument, while
	 * ApplyPaymentTransactionEvent and EditPaymentTransactionEvent below use VPaymentTransaction.
	 */
	public static class PaymentTransactionWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PaymentTransaction> {}
	public static class PaymentTransactionDeleteFromBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<PaymentTransaction> {}
	public static class ShowPaymentTransactionManagerViewEvent {}

	public static class ShowPaymentTransactionMainViewEvent {}
	public static class PaymentTransactionMainViewCloseEvent {}

	/**
	 * The transaction can be given to the constructor or set later through setPaymentTransaction.
	 * An event created with the no-arg constructor therefore holds null until it is filled in.
	 */
	public static class ApplyPaymentTransactionEvent {
		private VPaymentTransaction paymentTransaction;

		public ApplyPaymentTransactionEvent() {
		}

		public ApplyPaymentTransactionEvent(VPaymentTransaction paymentTransaction) {
			this.paymentTransaction = paymentTransaction;
		}

		public void setPaymentTransaction(VPaymentTransaction paymentTransaction) {
			this.paymentTransaction = paymentTransaction;
		}

		public VPaymentTransaction getPaymentTransaction() {
			return paymentTransaction;
		}
	}

	public static class ConfirmApplyPaymentTransactionEvent {}
	public static class MarkPaymentTransactionAsUnappliedEvent {}
	public static class ReopenPaymentTransactionEvent {}
	public static class IgnorePaymentTransactionEvent {}
	public static class IgnoreAllFromFilePaymentTransactionEvent {}
	public static class ImportFtpFilesFromCba {}
	
	
	public static class ShowClauseSelectionViewEvent {}
	/**
	 * The list is stored by reference, not copied, and getClauses returns that same list, so the
	 * caller and every reader share it. A null or empty list is kept unchanged.
	 */
	public static class ClauseSelectionSuccessEvent {
		private List<Nnklavzula> clauses;

		public ClauseSelectionSuccessEvent(List<Nnklavzula> clauses) {
			this.clauses = clauses;
		}
		
		public List<Nnklavzula> getClauses() {
			return clauses;
		}
		
	}


	public static class EditClosingDateEvent {}
	public static class EditClosingDateSuccessEvent {}

	public static class CancelClosingEvent {}
	public static class CancelClosingSuccessEvent {}
	
	public static class ShowInvoiceGeneratorViewEvent {}
	
	/**
	 * Only the implicit no-arg constructor exists, so selectedSamples stays null until
	 * setSelectedSamples is called. The list reference is kept as given.
	 */
	public static class InvoiceGeneratorSampleSelectionEvent {
		private List<VMVzorciPs> selectedSamples;
		
		public List<VMVzorciPs> getSelectedSamples() {
			return selectedSamples;
		}
		public void setSelectedSamples(List<VMVzorciPs> selectedSamples) {
			this.selectedSamples = selectedSamples;
		}
	}
	
	/**
	 * Same shape as InvoiceGeneratorServiceSelectionEvent below: a VStoritve list that stays null
	 * until it is set. The two differ only by class.
	 */
	public static class InvoiceGeneratorWorkOrderServiceSelectionEvent {
		private List<VStoritve> selectedServices;
		
		public List<VStoritve> getSelectedServices() {
			return selectedServices;
		}
		
		public void setSelectedServices(List<VStoritve> selectedServices) {
			this.selectedServices = selectedServices;
		}
	}
	
	public static class InvoiceGeneratorServiceSelectionEvent {
		private List<VStoritve> selectedServices;
		
		public List<VStoritve> getSelectedServices() {
			return selectedServices;
		}
		
		public void setSelectedServices(List<VStoritve> selectedServices) {
			this.selectedServices = selectedServices;
		}
	}
	
	public static class InvoiceGeneratorCreateInvoicesConfirmationEvent {}	
	public static class InvoiceGeneratorCreateInvoicesEvent {}
	public static class InvoiceGeneratorExportPreviewEvent {}
	public static class InvoiceGeneratorPrecheckReportEvent {}
	
	public static class CreateInvoiceDocumentsEvent {}
	public static class DownloadInvoiceDocumentsEvent {}
	public static class ProcessDDAndCCPaymentsEvent {}
	public static class SendInvoicesByEmail {}

	public static class InsertSaldkontSubtypeEvent {}
	public static class EditSaldkontSubtypeEvent {}
	/**
	 * Binds the write-success base to NsaldkontSubtype.
	 */
	public static class SaldkontSubtypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NsaldkontSubtype> {}
	public static class ShowSaldkontSubtypeManagerViewEvent {}

	/**
	 * The no-arg constructor leaves numberOfCovers null rather than zero, so a reader must tell a
	 * missing value apart from BigDecimal.ZERO.
	 */
	public static class InvoiceDetailSelectionSuccessEvent {
		private BigDecimal numberOfCovers;

		public InvoiceDetailSelectionSuccessEvent() {
		}

		public InvoiceDetailSelectionSuccessEvent(BigDecimal numberOfCovers) {
			this.numberOfCovers = numberOfCovers;
		}

		public BigDecimal getNumberOfCovers() {
			return numberOfCovers;
		}
	}

	/**
	 * Despite the edit name, it extends the write-success base with VPaymentTransaction as type
	 * argument, so it has exactly the members of that base.
	 */
	public static class EditPaymentTransactionEvent extends MainEvents.WriteToDbSucessEvent<VPaymentTransaction> {}

	public static class ShowAdvancePaymentTypesEvent {}
}
