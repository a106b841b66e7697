/*
 * Refunds a deposit by creating a credit note and then a repayment that closes it. The deposit is
 * loaded and validated. A credit note is built from a copy of the caller's payment data and
 * inserted through SaldkontEJB. A second record, of type repayment, is then inserted against the
 * new note's id and carries the caller's payment details.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.common.utils.NumberUtils;
import javax.ejb.EJB;
import java.util.Arrays;
import java.util.ArrayList;
import java.math.BigDecimal;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DepositEJB extends BaseEJB {

	@EJB
	SaldkontEJB saldkontEJB;

	public void createCreditNoteWithRefundForDeposit(MarinaProxy marinaProxy, Long idSaldkontDeposit, PaymentData creditNoteData) throws CheckException {
		Saldkont deposit = saldkontEJB.getSaldkont(idSaldkontDeposit);
		EjbChecks.required(marinaProxy, deposit, "DEPOSIT");
		EjbChecks.required(marinaProxy, creditNoteData, "CREDIT_NOTE");
		if (deposit.isReversed()) {
			throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
		}
		// The explicit amount wins over the whole amount. A zero amount is mapped to null so the
		// required check treats it the same as a missing one.
		BigDecimal amount = creditNoteData.getAmount() != null ? creditNoteData.getAmount() : creditNoteData.getWholeAmount();
		EjbChecks.required(marinaProxy, NumberUtils.isEmptyOrZero(amount) ? null : amount, "AMOUNT");
		// The comparison uses absolute values: with a deposit to pay of -500, a refund of 300
		// passes and 600 is rejected.
		if (amount.abs().compareTo(NumberUtils.zeroIfNull(deposit.getZaPlacilo()).abs()) > 0) {
			throw new CheckException(marinaProxy.getTranslation("REFUND_AMOUNT_EXCEEDS_DEPOSIT"));
		}
		PaymentData creditNote = new PaymentData(creditNoteData);
		creditNote.setRecordType(Nknjizba.NknjizbaType.RECORD_CREDIT.getCode());
		creditNote.setIdLastnika(deposit.getIdKupca());
		creditNote.setIdPlovila(deposit.getIdPlovila());
		creditNote.setInvoiceCurrency(creditNote.getInvoiceCurrency() == null ? deposit.getValutaRn() : creditNote.getInvoiceCurrency());
		// Payment details are cleared on the note because they belong to the repayment created
		// below.
		creditNote.setPaymentDataDetails(null);
		// When the caller supplied no invoice lines, one line is built: quantity 1, with unit,
		// whole and net amount all equal to the absolute amount.
		if (creditNote.getToBeInvoicedDataDetails() == null || creditNote.getToBeInvoicedDataDetails().isEmpty()) {
			PaymentData detail = saldkontEJB.createCommonPaymentDataFromMainPaymentData(creditNote);
			detail.setId(1L);
			detail.setSelected(true);
			detail.setQuantity(BigDecimal.ONE);
			detail.setUnitAmount(amount.abs());
			detail.setWholeAmount(amount.abs());
			detail.setNetAmount(amount.abs());
			detail.setDescription(marinaProxy.getTranslation("DEPOSIT_REFUND"));
			creditNote.setToBeInvoicedDataDetails(new ArrayList<>(Arrays.asList(detail)));
		}
		Saldkont note = saldkontEJB.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(marinaProxy, creditNote);
		note.setCreditNote(true);
		PaymentData refund = saldkontEJB.createCommonPaymentDataFromMainPaymentData(creditNote);
		refund.setRecordType(Nknjizba.NknjizbaType.REPAYMENT.getCode());
		refund.setAmount(amount.abs());
		refund.setPaymentDataDetails(creditNoteData.getPaymentDataDetails());
		// Links the repayment to the credit note just inserted, so the note must be created first.
		refund.setIdSaldkontToClose(note.getIdSaldkont());
		saldkontEJB.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(marinaProxy, refund);
	}
}
