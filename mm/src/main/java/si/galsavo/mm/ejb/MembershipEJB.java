/*
 * Reads membership links stored in MembSponsorship rows. Each row ties an applicant Kupci to
 * another Kupci under a sifraSponzorstva code, and a row counts as active when akt is null or 'Y'.
 * Proposers, seconders, partners and children are all looked up by applicant id plus type code and
 * returned as Kupci ordered by priimek, then ime. Corporate members come from Kupci.idCompany
 * instead.
 */
package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MembSponsorship;
import si.galsavo.mm.enums.NnsponsorType;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MembershipEJB extends BaseEJB {

	/**
	 * Returns the raw sponsorship rows, not the linked customers, in s.id order.
	 */
	public List<MembSponsorship> getActiveMembSponsorshipByIdKupcaApplicantAndSifraSponzorstva(Long idKupcaApplicant, String sifraSponzorstva) {
		return em.createQuery("SELECT s FROM MembSponsorship s WHERE s.idKupcaApplicant = :id AND s.sifraSponzorstva = :type"
				+ " AND (s.akt IS NULL OR s.akt = 'Y') ORDER BY s.id", MembSponsorship.class).setParameter("id", idKupcaApplicant)
				.setParameter("type", sifraSponzorstva).getResultList();
	}

	private List<Kupci> sponsors(Long idKupca, NnsponsorType type) {
		// The subquery collects idKupcaSponsor from every active matching row. Because of IN, a
		// customer linked by several rows appears once.
		return em.createQuery("SELECT k FROM Kupci k WHERE k.id IN (SELECT s.idKupcaSponsor FROM MembSponsorship s WHERE s.idKupcaApplicant = :id"
				+ " AND s.sifraSponzorstva = :type AND (s.akt IS NULL OR s.akt = 'Y')) ORDER BY k.priimek, k.ime", Kupci.class).setParameter("id", idKupca)
				.setParameter("type", type.getCode()).getResultList();
	}

	public List<Kupci> getMemberProposers(Long idKupca) {
		return sponsors(idKupca, NnsponsorType.PROPOSER);
	}

	public List<Kupci> getMemberSeconders(Long idKupca) {
		return sponsors(idKupca, NnsponsorType.SECONDER);
	}

	public List<Kupci> getCorporateMembers(Long idKupca) {
		// The company itself is left out even when its own idCompany points to itself.
		return em.createQuery("SELECT k FROM Kupci k WHERE k.idCompany = :id AND k.id <> :id ORDER BY k.priimek, k.ime", Kupci.class)
				.setParameter("id", idKupca).getResultList();
	}

	/**
	 * Same lookup as sponsors, but the type is taken as a plain code string instead of an
	 * NnsponsorType.
	 */
	private List<Kupci> relatives(Long idKupca, String type) {
		return em.createQuery("SELECT k FROM Kupci k WHERE k.id IN (SELECT s.idKupcaSponsor FROM MembSponsorship s WHERE s.idKupcaApplicant = :id"
				+ " AND s.sifraSponzorstva = :type AND (s.akt IS NULL OR s.akt = 'Y')) ORDER BY k.priimek, k.ime", Kupci.class).setParameter("id", idKupca)
				.setParameter("type", type).getResultList();
	}

	public List<Kupci> getMemberPartners(Long idKupca) {
		return relatives(idKupca, "PARTNER");
	}

	public List<Kupci> getMemberChildren(Long idKupca) {
		return relatives(idKupca, "CHILD");
	}
}
