/*
 * Reads berth assignments from the VPrivez view, either those of a contract or the temporary ('Y')
 * berths of a vessel. Each selection is offered as a count, as view rows ordered by row id, or as
 * the berth ids of those rows.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;
import si.galsavo.mm.entities.VPrivez;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PriveziEJB extends BaseEJB {

	public Long countContractBerthsForContract(Long idPogodbe) {
		// COUNT always yields one row, so getSingleResult returns 0 instead of failing when
		// nothing matches.
		return em.createQuery("SELECT COUNT(p) FROM VPrivez p WHERE p.idPogodbe = :id", Long.class).setParameter("id", idPogodbe).getSingleResult();
	}

	public Long countTemporaryBerthsForVessel(Long idPlovila) {
		return em.createQuery("SELECT COUNT(p) FROM VPrivez p WHERE p.idPlovila = :id AND p.temporary = 'Y'", Long.class).setParameter("id", idPlovila)
				.getSingleResult();
	}

	public List<VPrivez> getAllViewPriveziByIdPogodbe(Long idPogodbe) {
		return em.createQuery("SELECT p FROM VPrivez p WHERE p.idPogodbe = :id ORDER BY p.id", VPrivez.class).setParameter("id", idPogodbe)
				.getResultList();
	}

	public List<VPrivez> getAllTemporaryViewBerthsByIdPlovila(Long idPlovila) {
		return em.createQuery("SELECT p FROM VPrivez p WHERE p.idPlovila = :id AND p.temporary = 'Y' ORDER BY p.id", VPrivez.class)
				.setParameter("id", idPlovila).getResultList();
	}

	/**
	 * Keeps the view's row order. A berth that appears in several rows appears several times in
	 * the result.
	 */
	public List<Long> getAllBerthIdsByIdPogodbe(Long idPogodbe) {
		List<Long> ids = new ArrayList<>();
		for (VPrivez privez : getAllViewPriveziByIdPogodbe(idPogodbe)) {
			ids.add(privez.getIdPrivez());
		}
		return ids;
	}

	public List<Long> getAllTemporaryBerthIdsByIdPlovila(Long idPlovila) {
		List<Long> ids = new ArrayList<>();
		for (VPrivez privez : getAllTemporaryViewBerthsByIdPlovila(idPlovila)) {
			ids.add(privez.getIdPrivez());
		}
		return ids;
	}
}
