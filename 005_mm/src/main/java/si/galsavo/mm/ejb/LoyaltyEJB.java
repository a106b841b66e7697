package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.Nnvrskup;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class LoyaltyEJB extends BaseEJB {

	public List<Nnvrskup> getAllActiveOwnerLoyaltyTypes(Long nnlocationId) {
		return em.createQuery("SELECT n FROM Nnvrskup n WHERE n.levelLoyalty IS NOT NULL AND (n.active IS NULL OR n.active = 'Y')"
				+ " AND (n.nnlocationId IS NULL OR :location IS NULL OR n.nnlocationId = :location) ORDER BY n.levelLoyalty, n.opis", Nnvrskup.class)
				.setParameter("location", nnlocationId).getResultList();
	}
}
