/*
 * Returns the owner's newest enquiry, the one with the highest id, or a new unsaved Enquiry
 * already linked to the owner when none exists, so the result is never null.
 */
package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerEnquiryEJB extends BaseEJB {

	public Enquiry getEnquiryForOwner(MarinaProxy marinaProxy, Long idKupca) {
		List<Enquiry> list = em.createQuery("SELECT e FROM Enquiry e WHERE e.idLastnika = :id ORDER BY e.idEnquiry DESC", Enquiry.class)
				.setParameter("id", idKupca).setMaxResults(1).getResultList();
		if (!list.isEmpty()) {
			return list.get(0);
		}
		Enquiry enquiry = new Enquiry();
		enquiry.setIdLastnika(idKupca);
		return enquiry;
	}
}
