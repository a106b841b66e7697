package si.galsavo.mm.ejb;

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
		return em.createQuery("SELECT n FROM Nnvrskup n WHERE n.levelLoyalty IS NOT NULL AND (n.active IS NULL OR n.active = 'Y')"
				+ " AND (n.nnlocationId IS NULL OR :location IS NULL OR n.nnlocationId = :location) ORDER BY n.levelLoyalty, n.opis", Nnvrskup.class)
				.setParameter("location", nnlocationId).getResultList();
	}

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
}
