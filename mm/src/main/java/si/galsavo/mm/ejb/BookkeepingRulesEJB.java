/*
 * Saves bookkeeping rules and finds the single rule that matches given conditions, preferring a
 * rule for the given location.
 */
package si.galsavo.mm.ejb;

import java.util.List;

import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BookkeepingRulesEJB extends BaseEJB {

	public void insertOrUpdatePravilaKnjizenja(MarinaProxy marinaProxy, PravilaKnjizenja pravilaKnjizenja) throws CheckException {
		// The rule is saved as given, with no field checks.
		EntitySupport.save(em, pravilaKnjizenja);
	}

	public PravilaKnjizenja getPravilaKnjizenja(MarinaProxy marinaProxy, String pogoj, String pogoj1, String pogoj2, Long nnlocationId) {
		// pogoj and pogoj1 must match exactly, and a null pogoj2 matches any value. A rule for the
		// location sorts before a rule without one, then the lowest id wins, and null means no
		// match. With a null location, only rules without a location match, because comparing to
		// null is never true.
		List<PravilaKnjizenja> list = em.createQuery("SELECT p FROM PravilaKnjizenja p WHERE p.pogoj = :pogoj AND p.pogoj1 = :pogoj1"
				+ " AND (:pogoj2 IS NULL OR p.pogoj2 = :pogoj2) AND (p.nnlocationId IS NULL OR p.nnlocationId = :location)"
				+ " ORDER BY CASE WHEN p.nnlocationId IS NULL THEN 1 ELSE 0 END, p.id", PravilaKnjizenja.class).setParameter("pogoj", pogoj).setParameter("pogoj1", pogoj1)
				.setParameter("pogoj2", pogoj2).setParameter("location", nnlocationId).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public PravilaKnjizenja getPravilaKnjizenja(MarinaProxy marinaProxy, String pogoj, String pogoj1, Long nnlocationId) {
		// Passes null as pogoj2, so a rule matches whatever its pogoj2 holds.
		return getPravilaKnjizenja(marinaProxy, pogoj, pogoj1, null, nnlocationId);
	}
}
