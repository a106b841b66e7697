/*
 * Stateless bean for Ncard and NcardType. Paged lists and counts read VNcard and NcardType through
 * the inherited filter helpers, and saves check required fields first. Card types go through
 * markDeleted by id rather than a remove. setDefaultNcardValues fills blanks on a card from the
 * session's MarinaProxy and today's date, and saving a card may also switch off its AccessData
 * rows.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;

import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.NcardType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CardEJB extends BaseEJB {

	public List<VNcard> getNcardFilterResultList(MarinaProxy marinaProxy, int start, int count, VNcard filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNcard.class, filter, start, count, sortStates);
	}

	public Long getNcardFilterResultsCount(MarinaProxy marinaProxy, VNcard filter) {
		return countFilterResults(VNcard.class, filter);
	}

	public List<NcardType> getNcardTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NcardType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NcardType.class, filter, start, count, sortStates);
	}

	public Long getNcardTypeFilterResultsCount(MarinaProxy marinaProxy, NcardType filter) {
		return countFilterResults(NcardType.class, filter);
	}

	public void checkAndInsertOrUpdateNcardType(MarinaProxy marinaProxy, NcardType ncardType) throws CheckException {
		EjbChecks.required(marinaProxy, ncardType.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, ncardType);
	}

	/**
	 * Only the id is needed, so the caller does not have to load the NcardType first.
	 */
	public void markNcardTypeAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, NcardType.class, id);
	}

	// the form marks the card type required
	public void checkAndInsertOrUpdateNcard(MarinaProxy marinaProxy, Ncard ncard) throws CheckException {
		EjbChecks.required(marinaProxy, ncard.getNcardType(), "CARD_TYPE_NS");
		// Passes null here, where CardIssuerEJB and ConstructionMaterialEJB pass the form's
		// insertOperation flag.
		EntitySupport.checkAndSave(em, marinaProxy, ncard, null);
		// This runs only after the card is saved, and only when the deactivate flag is exactly
		// TRUE; null counts as no. A bulk JPQL update then sets active to 'N' on every AccessData
		// row for this card's number. The bulk update bypasses the persistence context, so
		// AccessData entities already loaded in this transaction keep their old active value.
		if (Boolean.TRUE.equals(ncard.getDeactivateAccesses())) {
			em.createQuery("UPDATE AccessData a SET a.active = 'N' WHERE a.ncard = :card").setParameter("card", ncard.getNcard()).executeUpdate();
		}
	}

	/**
	 * Each field is set only when null, so values the caller already chose survive. A blank card
	 * gets the session location, today as VeljaOd, returned 'N' and the ACTIVE status code as an
	 * int.
	 */
	public void setDefaultNcardValues(MarinaProxy marinaProxy, Ncard ncard) {
		if (ncard.getNnlocationId() == null) {
			ncard.setNnlocationId(marinaProxy.getLocationId());
		}
		if (ncard.getVeljaOd() == null) {
			ncard.setVeljaOd(LocalDate.now());
		}
		if (ncard.getReturned() == null) {
			ncard.setReturned("N");
		}
		if (ncard.getStatus() == null) {
			ncard.setStatus(Ncard.Status.ACTIVE.getCode().intValue());
		}
	}
}
