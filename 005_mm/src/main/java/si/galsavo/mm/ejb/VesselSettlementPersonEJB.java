package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.Kupci;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselSettlementPersonEJB extends BaseEJB {

	public List<Kupci> getKupciSettlementPersonsById(Long id) {
		return em.createQuery("SELECT e FROM Kupci e WHERE e.id = :p0 ORDER BY e.id", Kupci.class).setParameter("p0", id).getResultList();
	}
}
