/*
 * Keeps owner loyalty data through the entity manager `em` that it inherits from BaseEJB. It lists
 * the loyalty types on offer, copies new loyalty codes from view rows onto the stored owners, and
 * checks whether an owner has cancelled as many reservations as their loyalty type allows. A null
 * location id widens every location filter to all locations. A type with no location applies
 * everywhere.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.Kupci;
import java.util.List;
import si.galsavo.mm.entities.Nnvrskup;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class LoyaltyEJB extends BaseEJB {

	public List<Nnvrskup> getAllActiveOwnerLoyaltyTypes(Long nnlocationId) {
		// Only types that carry a loyalty level count. A null active flag is treated as active.
		// Results are ordered by level, then by description.
		return em.createQuery("SELECT n FROM Nnvrskup n WHERE n.levelLoyalty IS NOT NULL AND (n.active IS NULL OR n.active = 'Y')"
				+ " AND (n.nnlocationId IS NULL OR :location IS NULL OR n.nnlocationId = :location) ORDER BY n.levelLoyalty, n.opis", Nnvrskup.class)
				.setParameter("location", nnlocationId).getResultList();
	}

	/**
	 * Edits managed Kupci entities in place, so the new codes are written when the surrounding
	 * transaction commits. Owners with no id, no stored row, a null new code or an unchanged code
	 * are skipped.
	 */
	public void updateOwnersLoyaltyTypes(MarinaProxy marinaProxy, List<VKupci> owners) {
		if (owners == null) {
			return;
		}
		for (VKupci owner : owners) {
			Kupci kupci = owner.getId() == null ? null : em.find(Kupci.class, owner.getId());
			String code = owner.getNewLoyaltyCode();
			if (kupci != null && code != null && !code.equals(kupci.getLoyaltyCode())) {
				kupci.setLoyaltyCode(code);
			}
		}
	}

	public boolean isReservationCancellationsFeeConditionCompleted(Long idLastnika, Long nnlocationId) {
		Kupci kupci = idLastnika == null ? null : em.find(Kupci.class, idLastnika);
		if (kupci == null || kupci.getLoyaltyCode() == null) {
			return false;
		}
		// Only the first row's free-cancellation limit is used. An unknown code or a null limit
		// returns false below.
		List<Integer> limits = em.createQuery("SELECT n.freeCancellations FROM Nnvrskup n WHERE n.sifra = :code AND n.levelLoyalty IS NOT NULL"
				+ " AND (n.nnlocationId IS NULL OR :location IS NULL OR n.nnlocationId = :location) ORDER BY n.nnlocationId DESC", Integer.class)
				.setParameter("code", kupci.getLoyaltyCode()).setParameter("location", nnlocationId).getResultList();
		if (limits.isEmpty() || limits.get(0) == null) {
			return false;
		}
		Long cancellations = em.createQuery("SELECT COUNT(r) FROM Rezervac r WHERE r.idLastnika = :owner AND r.statusRezervac = :storno"
				+ " AND (:location IS NULL OR r.idLocation IS NULL OR r.idLocation = :location)", Long.class).setParameter("owner", idLastnika)
				.setParameter("storno", RezervacStatusRezervac.REZERVACIJA_STORNO.getCode()).setParameter("location", nnlocationId).getSingleResult();
		// For example, with a limit of 2, two cancelled reservations give true and one gives
		// false.
		return cancellations >= limits.get(0);
	}
}
