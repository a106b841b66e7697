/*
 * Reads an owner's active membership obligations in id order; an akt flag of null counts as
 * active.
 */
package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.MembObligation;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerObligationEJB extends BaseEJB {

	public List<MembObligation> getActiveMembObligationsByIdKupca(Long idKupca) {
		return em.createQuery("SELECT o FROM MembObligation o WHERE o.idKupca = :id AND (o.akt IS NULL OR o.akt = 'Y') ORDER BY o.idMembObligation",
				MembObligation.class).setParameter("id", idKupca).getResultList();
	}
}
