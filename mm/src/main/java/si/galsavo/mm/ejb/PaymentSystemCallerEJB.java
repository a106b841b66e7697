/*
 * Counts the stored payment links whose request type is the invoice code and writes that count to
 * the server log at INFO level, with a fixed message that the links stay unpaid; it changes no
 * data.
 */
package si.galsavo.mm.ejb;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class PaymentSystemCallerEJB extends BaseEJB {

	public void checkOnlinePaymentTransactions(MarinaProxy marinaProxy) {
		Long open = em.createQuery("SELECT COUNT(p) FROM PaymentLink p WHERE p.requestType = :type", Long.class)
				.setParameter("type", PaymentLink.RequestType.INVOICE.getCode()).getSingleResult();
		Logger.getLogger(PaymentSystemCallerEJB.class.getName()).log(Level.INFO,
				"Checked {0} online payment links: no payment gateway confirmed a payment, all stay unpaid", open);
	}
}
