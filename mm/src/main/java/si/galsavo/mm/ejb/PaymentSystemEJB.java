/*
 * Serves payment systems: it lists the active ones, and its card-token method always refuses.
 */
package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.NnpaymentSystem;

import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PaymentSystemEJB extends BaseEJB {

	public List<NnpaymentSystem> getAvailablePaymentSystems() {
		// A system counts as active when akt is null or 'Y', so rows that never had the flag set
		// are listed too; the list is ordered by opis.
		return em.createQuery("SELECT p FROM NnpaymentSystem p WHERE p.akt IS NULL OR p.akt = 'Y' ORDER BY p.opis", NnpaymentSystem.class).getResultList();
	}

	/**
	 * Always throws an IrmException with the translated CREDIT_CARD_TOKEN_DECLINED message and
	 * stores nothing, whatever the owner and vessel ids are.
	 */
	public void createAndInsertCreditCardWithToken(MarinaProxy marinaProxy, Long idKupca, Long idPlovila) throws IrmException {
		throw new IrmException(marinaProxy.getTranslation("CREDIT_CARD_TOKEN_DECLINED"));
	}
}
