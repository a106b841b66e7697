/*
 * Records invoice payments and card settings through SaldkontEJB. payInvoices turns each listed
 * invoice into a PAYMENT transaction for its whole outstanding amount. savePaymentTypes stores a
 * card id on each invoice. createCreditCardPayment checks its input in a fixed order.
 */
package si.galsavo.mm.ejb;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.common.utils.NumberUtils;
import javax.ejb.EJB;
import java.math.BigDecimal;
import java.util.List;
import java.util.Date;
import si.galsavo.common.utils.DateUtils;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class InvoicePaymentEJB extends BaseEJB {

	@EJB
	SaldkontEJB saldkontEJB;

	public void payInvoices(MarinaProxy marinaProxy, List<VSaldkont> invoices) throws CheckException {
		EjbChecks.required(marinaProxy, invoices, "INVOICES");
		// Invoices are handled one after another, each with its own checks. A check that fails
		// partway through comes after the earlier payments of this call were already created.
		for (VSaldkont view : invoices) {
			Saldkont invoice = saldkontEJB.getSaldkont(view.getSaldkontIdSaldkont());
			EjbChecks.required(marinaProxy, invoice, "INVOICE");
			// Reversed records and records that are not invoices are refused, and the message
			// names the invoice number.
			if (invoice.isReversed() || !invoice.isInvoice()) {
				throw new CheckException(marinaProxy.getTranslation("ONLY_UNREVERSED_INVOICES_CAN_BE_PAID", invoice.getNRacuna()));
			}
			BigDecimal open = NumberUtils.zeroIfNull(invoice.getOutstandingAmount());
			// Only a zero outstanding amount counts as closed, and null is read as zero. A
			// negative outstanding amount passes this check and becomes the payment amount.
			if (open.signum() == 0) {
				throw new CheckException(marinaProxy.getTranslation("RECORD_ALREADY_CLOSED", invoice.getNRacuna()));
			}
			PaymentData payment = new PaymentData();
			payment.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
			payment.setIdLastnika(invoice.getIdKupca());
			payment.setIdPlovila(invoice.getIdPlovila());
			payment.setDate(view.getPaymentDate() == null ? new Date() : DateUtils.convertLocalDateToDate(view.getPaymentDate()));
			payment.setNcard(invoice.getNcard());
			payment.setInvoiceCurrency(invoice.getValutaRn());
			payment.setCurrencyRate(invoice.getTecajValute());
			payment.setRecalculationRate(invoice.getTecajPreracun());
			payment.setAmount(open);
			payment.setIdSaldkontToClose(invoice.getIdSaldkont());
			saldkontEJB.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(marinaProxy, payment);
		}
	}

	public void savePaymentTypes(MarinaProxy marinaProxy, List<VSaldkont> invoices) {
		if (invoices == null) {
			return;
		}
		for (VSaldkont view : invoices) {
			Saldkont saldkont = saldkontEJB.getSaldkont(view.getSaldkontIdSaldkont());
			// Rows without a card id are skipped, so an invoice's existing card is never cleared
			// here.
			if (saldkont != null && view.getSaldkontIdCards() != null) {
				saldkont.setNcard(StringUtils.getLongFromStr(view.getSaldkontIdCards()));
			}
		}
	}

	public void createCreditCardPayment(MarinaProxy marinaProxy, Saldkont saldkont, VKupciCreditCard creditCard, BigDecimal amount)
			throws CheckException, IrmException {
		EjbChecks.required(marinaProxy, saldkont, "INVOICE_NS");
		EjbChecks.required(marinaProxy, creditCard, "CREDIT_CARD_NS");
		// Checks run in this order: invoice, card, a positive amount, and an amount no larger than
		// the outstanding one (skipped when that is null). The card's active flag comes last: only
		// "N" blocks, and null counts as active.
		if (amount == null || amount.signum() <= 0) {
			throw new CheckException(marinaProxy.getTranslation("AMOUNT_MUST_BE_POSITIVE"));
		}
		if (saldkont.getOutstandingAmount() != null && amount.compareTo(saldkont.getOutstandingAmount()) > 0) {
			throw new CheckException(marinaProxy.getTranslation("AMOUNT_EXCEEDS_OUTSTANDING_AMOUNT"));
		}
		if ("N".equals(creditCard.getActive())) {
			throw new CheckException(marinaProxy.getTranslation("CREDIT_CARD_NOT_ACTIVE"));
		}
		throw new IrmException(marinaProxy.getTranslation("CREDIT_CARD_PAYMENT_DECLINED"));
	}
}
