/*
 * Serves owners' stored payment cards: paged and counted listings of a card view, validated
 * saving, lookups of an owner's active and preferred cards, end-of-payment handling of temporary
 * cards, and defaults for new cards. Every card query appends ACTIVE_CARD. In the boat and
 * location filters, a null argument or a card tied to no boat or location counts as a match.
 * setDefaultKupciCreditCardValues relies on the preferred-card count so that an owner's first card
 * becomes preferred.
 */
package si.galsavo.mm.ejb;

import javax.ejb.EJB;
import si.galsavo.mm.utils.data.PaymentData;

import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.logging.Logger;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciCreditCard;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerCreditCardEJB extends BaseEJB {

	public List<VKupciCreditCard> getKupciCreditCardFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciCreditCard filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciCreditCard.class, filter, start, count, sortStates);
	}

	public Long getKupciCreditCardFilterResultsCount(MarinaProxy marinaProxy, VKupciCreditCard filter) {
		return countFilterResults(VKupciCreditCard.class, filter);
	}

	/**
	 * Both ID_CARDS and CARD_NUMBER must be present before saving. The flush assigns the generated
	 * id, which is then copied into idKupciCc on the stored row and back onto the caller's object,
	 * so both carry the same ids.
	 */
	public void checkAndInsertOrUpdateKupciCreditCard(MarinaProxy marinaProxy, KupciCreditCard kupciCreditCard) throws CheckException {
		EjbChecks.required(marinaProxy, kupciCreditCard.getIdCards(), "ID_CARDS");
		EjbChecks.required(marinaProxy, kupciCreditCard.getCardNumber(), "CARD_NUMBER");
		KupciCreditCard stored = EntitySupport.save(em, kupciCreditCard);
		em.flush();
		// idKupciCc is the card's id as the screens and the other records (reservations, vessels) know it
		stored.setIdKupciCc(stored.getIdKupciCreditCard());
		kupciCreditCard.setIdKupciCreditCard(stored.getIdKupciCreditCard());
		kupciCreditCard.setIdKupciCc(stored.getIdKupciCreditCard());
	}

	@EJB
	private SettingsEJB settings;

	/**
	 * A card whose active flag is null counts as active; any value other than null or 'Y' keeps
	 * the card out of every query that appends this clause.
	 */
	private static final String ACTIVE_CARD = " AND (c.active IS NULL OR c.active = 'Y')";

	/**
	 * A null boat counts preferred cards across all of the owner's boats; a given boat also counts
	 * cards tied to no boat. setDefaultKupciCreditCardValues calls it with a null boat.
	 */
	public Long countPreferredCreditCardsForOwnerAndBoat(MarinaProxy marinaProxy, Long idKupca, Long idPlovila) {
		return em.createQuery("SELECT COUNT(c) FROM KupciCreditCard c WHERE c.idKupca = :owner AND c.preferred = 'Y'" + ACTIVE_CARD
				+ " AND (:boat IS NULL OR c.idPlovila IS NULL OR c.idPlovila = :boat)", Long.class).setParameter("owner", idKupca)
				.setParameter("boat", idPlovila).getSingleResult();
	}

	/**
	 * Only cards with a token are returned. 'Y' sorts above 'N' in descending order, so preferred
	 * cards come first, then by id. A null location skips that filter; otherwise cards of that
	 * location or of none match.
	 */
	public List<KupciCreditCard> getActiveCreditCardsWithTokenForOwnerAndBoatByDefaultPaymentSystem(MarinaProxy marinaProxy, Long nnlocationId,
			Long idKupca, Long idPlovila) {
		return em.createQuery("SELECT c FROM KupciCreditCard c WHERE c.idKupca = :owner AND c.idCreditCardToken IS NOT NULL" + ACTIVE_CARD
				+ " AND (:boat IS NULL OR c.idPlovila IS NULL OR c.idPlovila = :boat) AND (:location IS NULL OR c.nnlocationId IS NULL"
				+ " OR c.nnlocationId = :location) ORDER BY c.preferred DESC, c.idKupciCreditCard", KupciCreditCard.class).setParameter("owner", idKupca)
				.setParameter("boat", idPlovila).setParameter("location", nnlocationId).getResultList();
	}

	/**
	 * Takes the lowest-id preferred active card and returns its view row, looked up by the same
	 * id, or null when none matches. A withToken of null or false does not require a token.
	 */
	public VKupciCreditCard getFirstPreferredCreditCardForOwnerAndBoat(MarinaProxy marinaProxy, Long idKupca, Long idPlovila, Boolean withToken) {
		List<KupciCreditCard> cards = em.createQuery("SELECT c FROM KupciCreditCard c WHERE c.idKupca = :owner AND c.preferred = 'Y'" + ACTIVE_CARD
				+ (Boolean.TRUE.equals(withToken) ? " AND c.idCreditCardToken IS NOT NULL" : "")
				+ " AND (:boat IS NULL OR c.idPlovila IS NULL OR c.idPlovila = :boat) ORDER BY c.idKupciCreditCard", KupciCreditCard.class)
				.setParameter("owner", idKupca).setParameter("boat", idPlovila).setMaxResults(1).getResultList();
		return cards.isEmpty() ? null : em.find(VKupciCreditCard.class, cards.get(0).getIdKupciCreditCard());
	}

	/**
	 * A null card id means no stored card was used, so nothing changes. Only a card still marked
	 * temporary is touched: with saveCreditCard true it becomes a regular card, otherwise it is
	 * set inactive so the card queries above stop returning it. The changes go through managed
	 * entities, with no explicit update.
	 */
	public void deactivateTemporaryOwnerCreditCardOrSetItAsPersistent(MarinaProxy marinaProxy, PaymentData paymentData) {
		if (paymentData.getIdKupciCc() == null) {
			return;
		}
		for (KupciCreditCard card : em.createQuery("SELECT c FROM KupciCreditCard c WHERE c.idKupciCreditCard = :id AND c.temporary = 'Y'", KupciCreditCard.class)
				.setParameter("id", paymentData.getIdKupciCc()).getResultList()) {
			if (Boolean.TRUE.equals(paymentData.getSaveCreditCard())) {
				card.setTemporary("N");
			} else {
				card.setActive("N");
			}
		}
	}

	public void logOwnerCreditCardDataLookup(MarinaProxy marinaProxy, Long idKupca, String comment) {
		Logger.getLogger(OwnerCreditCardEJB.class.getName()).info("Credit card data of owner " + idKupca + " shown to user " + marinaProxy.getUser()
				+ (comment == null ? "" : ": " + comment));
	}

	public void setDefaultKupciCreditCardValues(MarinaProxy marinaProxy, KupciCreditCard card) {
		if (card.getActive() == null) {
			card.setActive("Y");
		}
		if (card.getTemporary() == null) {
			card.setTemporary("N");
		}
		if (card.getNnlocationId() == null) {
			card.setNnlocationId(marinaProxy.getLocationId());
		}
		if (card.getPreferred() == null) {
			// Only null fields are filled. An owner with no active preferred card yet gets 'Y' on
			// this card; once one exists, later cards default to 'N'. A card with no owner always
			// gets 'N'.
			card.setPreferred(card.getIdKupca() != null && countPreferredCreditCardsForOwnerAndBoat(marinaProxy, card.getIdKupca(), null) == 0 ? "Y" : "N");
		}
	}
}
