/*
 * Links owners to contact persons through KontOsbLastnik, where both idLastnika and idOsebe hold
 * owner ids. Paged lists and counts use the VKontOsbLastnik view through the inherited methods.
 * The preferred lookup finds the link in the table and then loads the matching view row by its id.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Kupci;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKontOsbLastnik;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerContactPersonEJB extends BaseEJB {

	public List<VKontOsbLastnik> getKontOsbLastnikFilterResultList(MarinaProxy marinaProxy, int start, int count, VKontOsbLastnik filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKontOsbLastnik.class, filter, start, count, sortStates);
	}

	public Long getKontOsbLastnikFilterResultsCount(MarinaProxy marinaProxy, VKontOsbLastnik filter) {
		return countFilterResults(VKontOsbLastnik.class, filter);
	}

	public void checkAndInsertOrUpdateKontOsbLastnik(MarinaProxy marinaProxy, KontOsbLastnik kontOsbLastnik) throws CheckException {
		// The linked person's id must be present before saving.
		EjbChecks.required(marinaProxy, kontOsbLastnik.getIdOsebe(), "OWNER");
		EntitySupport.save(em, kontOsbLastnik);
	}

	public void deleteKontOsbLastnik(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, KontOsbLastnik.class, id);
	}

	/**
	 * Throws on the first list entry with the same id. Entries without an id never match, and a
	 * person whose id is null never triggers the error.
	 */
	public void checkIfContactPersonAlreadyExistsInList(MarinaProxy marinaProxy, List<Kupci> list, Kupci kupci) throws CheckException {
		for (Kupci existing : list) {
			if (existing.getId() != null && existing.getId().equals(kupci.getId())) {
				throw new CheckException(marinaProxy.getTranslation("CONTACT_PERSON_ALREADY_IN_LIST"));
			}
		}
	}

	public List<VKontOsbLastnik> getContactPersonsForOwner(MarinaProxy marinaProxy, Long idLastnika, String active, Long idOsebe) {
		// A null active or idOsebe switches that condition off. Results are ordered by the
		// person's name.
		return em.createQuery("SELECT k FROM VKontOsbLastnik k WHERE k.idLastnika = :owner AND (:active IS NULL OR k.active = :active)"
				+ " AND (:person IS NULL OR k.idOsebe = :person) ORDER BY k.osebaIme", VKontOsbLastnik.class).setParameter("owner", idLastnika)
				.setParameter("active", active).setParameter("person", idOsebe).getResultList();
	}

	public VKontOsbLastnik getFirstPreferredContactPersonForOwner(MarinaProxy marinaProxy, Long idLastnika) {
		// A null active flag counts as active. The lowest-id preferred link wins, and null is
		// returned if there is none.
		List<KontOsbLastnik> list = em.createQuery("SELECT k FROM KontOsbLastnik k WHERE k.idLastnika = :owner AND k.preferred = 'Y'"
				+ " AND (k.active IS NULL OR k.active = 'Y') ORDER BY k.idKontOsbLastnik", KontOsbLastnik.class).setParameter("owner", idLastnika)
				.setMaxResults(1).getResultList();
		return list.isEmpty() ? null : em.find(VKontOsbLastnik.class, list.get(0).getIdKontOsbLastnik());
	}

	public void insertOwnerContactPersons(MarinaProxy marinaProxy, Long idLastnika, List<Long> idOsebeList) {
		for (Long idOsebe : idOsebeList) {
			// Skips null ids, the owner's own id, and persons the database already shows as linked
			// to this owner.
			if (idOsebe == null || idOsebe.equals(idLastnika) || em.createQuery("SELECT COUNT(k) FROM KontOsbLastnik k WHERE k.idLastnika = :owner"
					+ " AND k.idOsebe = :person", Long.class).setParameter("owner", idLastnika).setParameter("person", idOsebe).getSingleResult() > 0) {
				continue;
			}
			// New links start active and not preferred.
			KontOsbLastnik contact = new KontOsbLastnik();
			contact.setIdLastnika(idLastnika);
			contact.setIdOsebe(idOsebe);
			contact.setActive("Y");
			contact.setPreferred("N");
			em.persist(contact);
		}
	}
}
