/*
 * Reads and saves owner bank accounts, using both the RacuniKupcev table and its VRacuniKupcev
 * view. Paged lists and counts go through the inherited filterResultList and countFilterResults.
 * Every single-row lookup uses setMaxResults(1) and returns null when nothing matches. Accounts
 * whose idLastnika is null are the ones the company queries treat as its own. Where preference
 * matters, rows are ordered by the preferred flag descending and then by id.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.RacuniKupcev;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VRacuniKupcev;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerAccountEJB extends BaseEJB {

	public List<VRacuniKupcev> getRacuniKupcevFilterResultList(MarinaProxy marinaProxy, int start, int count, VRacuniKupcev filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRacuniKupcev.class, filter, start, count, sortStates);
	}

	public Long getRacuniKupcevFilterResultsCount(MarinaProxy marinaProxy, VRacuniKupcev filter) {
		return countFilterResults(VRacuniKupcev.class, filter);
	}

	public void checkAndInsertOrUpdateRacuniKupcev(MarinaProxy marinaProxy, RacuniKupcev racuniKupcev) throws CheckException {
		// Invoice number and description are always required, while the bank is required only when
		// direct debit is set up. All checks run before the save, so a failing check throws
		// CheckException and nothing is written.
		EjbChecks.required(marinaProxy, racuniKupcev.getStRacuna(), "NUMBER_INVOICE_NS");
		EjbChecks.required(marinaProxy, racuniKupcev.getOpis(), "DESCRIPTION_NS");
		if (racuniKupcev.isDirectDebitSetup()) {
			EjbChecks.required(marinaProxy, racuniKupcev.getBanka(), "BANK_NS");
		}
		EntitySupport.save(em, racuniKupcev);
	}

	public void deleteRacuniKupcev(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, RacuniKupcev.class, id);
	}

	public List<RacuniKupcev> getCompanyBankAccounts(MarinaProxy marinaProxy) {
		// Descending order on the text flag puts "Y" before "N", so preferred company accounts
		// come first.
		return em.createQuery("SELECT r FROM RacuniKupcev r WHERE r.idLastnika IS NULL ORDER BY r.preferred DESC, r.idRacuna", RacuniKupcev.class)
				.getResultList();
	}

	public RacuniKupcev getAccountByAccountNumber(Integer stRacuna) {
		// If several rows share the number, the one with the lowest idRacuna is returned.
		List<RacuniKupcev> list = em.createQuery("SELECT r FROM RacuniKupcev r WHERE r.stRacuna = :st ORDER BY r.idRacuna", RacuniKupcev.class)
				.setParameter("st", stRacuna).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public List<VRacuniKupcev> getAccountsForOwner(MarinaProxy marinaProxy, Long idLastnika, String directDebit, String directDebitAuth) {
		// A null directDebit or directDebitAuth switches that condition off. For example, passing
		// ("Y", null) returns every direct-debit account of the owner, authorized or not.
		return em.createQuery("SELECT r FROM VRacuniKupcev r WHERE r.idLastnika = :id AND (:dd IS NULL OR r.directDebit = :dd)"
				+ " AND (:auth IS NULL OR r.directDebitAuth = :auth) ORDER BY r.idRacuna", VRacuniKupcev.class).setParameter("id", idLastnika)
				.setParameter("dd", directDebit).setParameter("auth", directDebitAuth).getResultList();
	}

	public List<RacuniKupcev> getAllAccountsForOwner(Long idLastnika) {
		return em.createQuery("SELECT r FROM RacuniKupcev r WHERE r.idLastnika = :id ORDER BY r.idRacuna", RacuniKupcev.class)
				.setParameter("id", idLastnika).getResultList();
	}

	public List<RacuniKupcev> getAuthorizedDirectDebitAccountsForOwner(Long idLastnika) {
		return em.createQuery("SELECT r FROM RacuniKupcev r WHERE r.idLastnika = :id AND r.directDebit = 'Y' AND r.directDebitAuth = 'Y' ORDER BY r.idRacuna",
				RacuniKupcev.class).setParameter("id", idLastnika).getResultList();
	}

	public VRacuniKupcev getCompanyDefaultBankAccount(MarinaProxy marinaProxy) {
		// Joins the view to the table so the result can be ordered by the table's preferred flag.
		// The preferred company account comes back first; otherwise the one with the lowest id.
		List<VRacuniKupcev> list = em.createQuery("SELECT r FROM VRacuniKupcev r, RacuniKupcev a WHERE a.idRacuna = r.idRacuna AND a.idLastnika IS NULL"
				+ " ORDER BY a.preferred DESC, r.idRacuna", VRacuniKupcev.class).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public VRacuniKupcev getFirstPreferredAccountForOwner(MarinaProxy marinaProxy, Long idLastnika) {
		// Only rows flagged preferred qualify, and there is no fallback to a non-preferred
		// account.
		List<VRacuniKupcev> list = em.createQuery("SELECT r FROM VRacuniKupcev r, RacuniKupcev a WHERE a.idRacuna = r.idRacuna AND a.idLastnika = :id"
				+ " AND a.preferred = 'Y' ORDER BY r.idRacuna", VRacuniKupcev.class).setParameter("id", idLastnika).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void performChecksBeforeDirectDebitSetupForOwner(MarinaProxy marinaProxy, Kupci owner) throws CheckException {
		// The owner must exist with an id and must not already have an account with both
		// direct-debit flags set to "Y". Both error texts come from the proxy's translations.
		if (owner == null || owner.getId() == null) {
			throw new CheckException(marinaProxy.getTranslation("OWNER_NOT_FOUND"));
		}
		if (!getAuthorizedDirectDebitAccountsForOwner(owner.getId()).isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("DIRECT_DEBIT_ALREADY_SET_UP"));
		}
	}

	public void setDefaultRacuniKupcevValues(MarinaProxy marinaProxy, RacuniKupcev racuniKupcev) {
		// Only null fields are filled in. A new account is made preferred only when its owner has
		// no accounts yet. For owner 5, the first account gets "Y" and a later one gets "N"; an
		// account with no owner always gets "N".
		if (racuniKupcev.getPreferred() == null) {
			racuniKupcev.setPreferred(racuniKupcev.getIdLastnika() != null && getAllAccountsForOwner(racuniKupcev.getIdLastnika()).isEmpty() ? "Y" : "N");
		}
		if (racuniKupcev.getDirectDebit() == null) {
			racuniKupcev.setDirectDebit("N");
		}
		if (racuniKupcev.getDirectDebitAuth() == null) {
			racuniKupcev.setDirectDebitAuth("N");
		}
	}
}
