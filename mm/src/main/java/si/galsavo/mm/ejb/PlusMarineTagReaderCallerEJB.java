/*
 * Writes an invoice's credit onto a fob key through PlusMarineTagReaderEJB. It then polls every
 * half second, for up to 30 seconds, until the invoice is marked sent. The result is false on
 * timeout and true once confirmed, and exceptions from either call pass through.
 */
package si.galsavo.mm.ejb;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class PlusMarineTagReaderCallerEJB extends BaseEJB {

	private static final long CONFIRMATION_WAIT_MILLIS = 30000;

	@EJB
	private PlusMarineTagReaderEJB tagReader;

	public boolean sendInvoiceCreditToTagReader(MarinaProxy marinaProxy, Saldkont saldkont) throws Exception {
		tagReader.tryToSendInvoiceToFobKeyCredit(marinaProxy, saldkont.getIdSaldkont());
		long end = System.currentTimeMillis() + CONFIRMATION_WAIT_MILLIS;
		while (!tagReader.isInvoiceCreditToFobKeyConfirmed(marinaProxy, saldkont.getIdSaldkont())) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(500);
		}
		return true;
	}
}
