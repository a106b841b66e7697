/*
 * Keeps payment link records and answers payment provider callbacks for them. Each create method
 * persists a new link with a random unique code, then sets its status to PAYMENT_DECLINED and
 * throws a translated IrmException instead of returning. Each provider callback finds its link by
 * transaction id or unique code and ends the same way. Lookups return the newest matching link and
 * treat a null or empty key as no match. Success and failure pages come from active web page
 * templates.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.first;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;
import static si.galsavo.mm.ejb.BeanSupport.tr;

import java.math.BigDecimal;
import java.util.UUID;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.apcopay.data.APTransactionResponse;
import si.galsavo.merchantwarrior.data.response.MWResponseData;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.rcb.data.RcbPostResponseData;
import si.galsavo.vistamoney.data.VMResponseData;

@Stateless
@LocalBean
public class PaymentLinkEJB extends BaseEJB {

	/**
	 * Serves both as the status written to declined links and as the translation key of the thrown
	 * message.
	 */
	private static final String DECLINED = "PAYMENT_DECLINED";

	private PaymentLink findBy(String property, Object value) {
		// A null or empty value returns null without running a query. The property name is
		// concatenated into the query, so it must be a PaymentLink attribute; the three callers
		// pass fixed names. When several links match, the highest id wins.
		if (value == null || (value instanceof String && isEmpty((String) value))) {
			return null;
		}
		return first(em.createQuery("SELECT p FROM PaymentLink p WHERE p." + property + " = :value ORDER BY p.id DESC",
				PaymentLink.class).setParameter("value", value).setMaxResults(1).getResultList());
	}

	public PaymentLink getPaymentLinkByTransactionId(String transactionId) {
		return findBy("transactionId", transactionId);
	}

	public PaymentLink getPaymentLinkByUniqueCode(String uniqueCode) {
		return findBy("uniqueCode", uniqueCode);
	}

	public PaymentLink getPaymentLinkForWorkOrder(Long idDn) {
		return findBy("idDn", idDn);
	}

	private PaymentLink newLink(String requestType, Long idPogodbe, boolean capture) {
		PaymentLink link = new PaymentLink();
		link.setRequestType(requestType);
		link.setIdPogodbe(idPogodbe);
		link.setCapture(capture ? "Y" : "N");
		link.setInternal("N");
		em.persist(link);
		// The flush assigns the id, and a bulk update on that id then sets the unique code. A bulk
		// update does not change managed entities, so the returned link does not show the new code
		// within this persistence context.
		em.flush();
		em.createQuery("UPDATE PaymentLink p SET p.uniqueCode = :code WHERE p.id = :id")
				.setParameter("code", UUID.randomUUID().toString()).setParameter("id", link.getId()).executeUpdate();
		return link;
	}

	/**
	 * The exception is returned rather than thrown, so callers write "throw declined(...)". The
	 * status update is skipped for a null link or one without an id, for example when a callback's
	 * reference matches nothing; the exception is built either way.
	 */
	private IrmException declined(MarinaProxy marinaProxy, PaymentLink link) {
		if (link != null && link.getId() != null) {
			em.createQuery("UPDATE PaymentLink p SET p.status = :status WHERE p.id = :id").setParameter("status", DECLINED)
					.setParameter("id", link.getId()).executeUpdate();
		}
		return new IrmException(tr(marinaProxy, DECLINED));
	}

	public PaymentLink createPaymentLinkForCreditCardToken(MarinaProxy marinaProxy, PaymentData paymentData) throws IrmException {
		// The new link records the contract id and no capture before it is declined.
		throw declined(marinaProxy, newLink("CREDIT_CARD_TOKEN", paymentData.getIdPogodbe(), false));
	}

	public PaymentLink createPaymentlinkAndFillFormTemplateAndReturnStringContent(MarinaProxy marinaProxy, PaymentData paymentData)
			throws CheckException, IrmException {
		throw declined(marinaProxy, newLink("CREDIT_CARD_FORM", paymentData.getIdPogodbe(), false));
	}

	public PaymentLink createPaymentLinkFromActionAndHash(MarinaProxy marinaProxy, String action, String type, String hash,
			BigDecimal amount, Boolean capture) throws CheckException, IrmException {
		// An empty action or hash fails with PAYMENT_LINK_NOT_VALID before any link is created. A
		// null capture is treated as no capture.
		if (isEmpty(action) || isEmpty(hash)) {
			throw new CheckException(tr(marinaProxy, "PAYMENT_LINK_NOT_VALID"));
		}
		PaymentLink link = newLink(type, null, Boolean.TRUE.equals(capture));
		link.setCallerUrlAction(action);
		throw declined(marinaProxy, link);
	}

	public PaymentLink createPaymentlinkFromActionAndHashAndFillFormTemplateAndReturnStringContent(MarinaProxy marinaProxy,
			String action, String type, String hash) throws CheckException, IrmException {
		// Delegates with no amount and capture off, so it ends with the same declined exception.
		return createPaymentLinkFromActionAndHash(marinaProxy, action, type, hash, null, false);
	}

	private String pageTemplate(String name) {
		// Returns the content of the first active template with that name, lowest id first, or
		// null when none exists.
		return first(em.createQuery("SELECT t.content FROM WebPageTemplate t WHERE t.name = :name AND t.active = :active"
				+ " ORDER BY t.idWebPageTemplate", String.class).setParameter("name", name).setParameter("active", "Y")
				.setMaxResults(1).getResultList());
	}

	public String getWebPageTemplateContentForPaymentLinkOnSuccess(MarinaProxy marinaProxy, PaymentLink paymentLink) {
		// A null link gives null without reading the template.
		return paymentLink == null ? null : pageTemplate("PAYMENT_LINK_SUCCESS");
	}

	public String getWebPageTemplateContentForPaymentLinkOnFailure(MarinaProxy marinaProxy, PaymentLink paymentLink) {
		return paymentLink == null ? null : pageTemplate("PAYMENT_LINK_FAILURE");
	}

	public PaymentLink performActionOnApcopayPaymentLinkResponse(MarinaProxy marinaProxy, APTransactionResponse response) throws IrmException {
		// The provider's order reference is used as the link's unique code; a null response finds
		// no link.
		throw declined(marinaProxy, getPaymentLinkByUniqueCode(response == null ? null : response.getOrderReference()));
	}

	public void performActionOnApcopayPaymentLinkResponseWithKnownPaylinkAsync(MarinaProxy marinaProxy, PaymentLink paymentLink)
			throws IrmException {
		throw declined(marinaProxy, paymentLink);
	}

	public PaymentLink performActionOnFreewayPaymentLinkResponse(MarinaProxy marinaProxy, String transactionId, String status)
			throws IrmException {
		// Matches the link by its transaction id.
		throw declined(marinaProxy, getPaymentLinkByTransactionId(transactionId));
	}

	public PaymentLink performActionOnMerchantWarriorPaymentLinkResponse(MarinaProxy marinaProxy, MWResponseData response)
			throws IrmException {
		// MerchantWarrior carries the unique code in its custom1 field.
		throw declined(marinaProxy, getPaymentLinkByUniqueCode(response == null ? null : response.getCustom1()));
	}

	public void performActionOnMerchantWarriorPaylinkResponseWithKnownPaylinkAsync(MarinaProxy marinaProxy, MWResponseData response,
			PaymentLink paymentLink) throws IrmException {
		throw declined(marinaProxy, paymentLink);
	}

	public PaymentLink performActionOnRcbPaymentLinkResponse(MarinaProxy marinaProxy, RcbPostResponseData response) throws IrmException {
		// The RCB response carries the unique code directly.
		throw declined(marinaProxy, getPaymentLinkByUniqueCode(response == null ? null : response.getUniqueCode()));
	}

	public PaymentLink performActionOnVistaMoneyPaymentLinkResponse(MarinaProxy marinaProxy, VMResponseData response) throws IrmException {
		// VistaMoney carries the unique code as the track id.
		throw declined(marinaProxy, getPaymentLinkByUniqueCode(response == null ? null : response.getTrackId()));
	}

	public PaymentLink performActionOnVivaWalletPaymentLinkResponse(MarinaProxy marinaProxy, String transactionId, String orderId,
			String eventId) throws IrmException {
		// Viva Wallet callbacks are matched by transaction id alone.
		throw declined(marinaProxy, getPaymentLinkByTransactionId(transactionId));
	}
}
