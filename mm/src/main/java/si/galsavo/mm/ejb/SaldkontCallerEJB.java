package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.common.utils.NumberUtils;
import javax.ejb.Asynchronous;
import java.util.Date;
import java.math.BigDecimal;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Saldkont;
import javax.ejb.EJB;
import java.util.List;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SaldkontCallerEJB extends BaseEJB {

	@EJB
	SaldkontEJB saldkontEJB;

	/**
	 * Adjusts each listed record whose small remainder qualifies, and a null list does nothing. A
	 * record that fails its check is skipped, so the rest are still adjusted.
	 */
	public void createMinorAdjustments(MarinaProxy marinaProxy, List<Long> idSaldkontList) {
		if (idSaldkontList == null) {
			return;
		}
		for (Long idSaldkont : idSaldkontList) {
			Saldkont saldkont = saldkontEJB.getSaldkont(idSaldkont);
			if (saldkontEJB.canMinorAdjustmentBeCreatedForSaldkont(marinaProxy, saldkont)) {
				try {
					saldkontEJB.createMinorAdjustment(marinaProxy, idSaldkont);
				} catch (CheckException e) {
					continue;
				}
			}
		}
	}

	/**
	 * Pays by direct debit each listed invoice that is unreversed, still open (outstanding above
	 * zero) and whose owner's payment type is direct debit. The payment is for the whole
	 * outstanding amount and closes the invoice. A record that fails its checks is skipped and the
	 * rest go on.
	 */
	@Asynchronous
	public void createDirectDebitOrCreditCardPaymentsForInvoicesFromIdList(MarinaProxy marinaProxy, Long idBatch, List<Long> idSaldkontList) {
		if (idSaldkontList == null) {
			return;
		}
		for (Long idSaldkont : idSaldkontList) {
			Saldkont invoice = saldkontEJB.getSaldkont(idSaldkont);
			Kupci owner = invoice == null || invoice.getIdKupca() == null ? null : em.find(Kupci.class, invoice.getIdKupca());
			// A missing invoice counts as nothing open, and its owner is null too. The owner test
			// therefore comes first in the condition below, so a null invoice is never
			// dereferenced.
			BigDecimal open = invoice == null ? BigDecimal.ZERO : NumberUtils.zeroIfNull(invoice.getOutstandingAmount());
			if (owner == null || invoice.isReversed() || !invoice.isInvoice() || open.signum() <= 0
					|| !NnpaymentSystem.PaymentSystem.DIRECT_DEBIT.getCode().equals(owner.getPaymentType())) {
				continue;
			}
			PaymentData payment = new PaymentData();
			payment.setRecordType(Nknjizba.NknjizbaType.DIRECT_DEBIT.getCode());
			payment.setIdLastnika(invoice.getIdKupca());
			payment.setIdPlovila(invoice.getIdPlovila());
			payment.setDate(new Date());
			payment.setInvoiceCurrency(invoice.getValutaRn());
			payment.setAmount(open);
			payment.setIdSaldkontToClose(invoice.getIdSaldkont());
			try {
				Saldkont created = saldkontEJB.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(marinaProxy, payment);
				// The created record is tagged with the batch after its insert.
				created.setIdBatch(idBatch);
			} catch (CheckException e) {
				continue;
			}
		}
	}
}
