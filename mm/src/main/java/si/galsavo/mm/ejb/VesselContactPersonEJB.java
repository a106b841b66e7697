/*
 * Lists, saves and deletes the contact persons of a vessel, reading through the view
 * VKontOsbPlovila and writing KontOsbPlovila rows. Further queries return a vessel's contacts, its
 * first preferred contact and the matching Kupci rows.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Kupci;

import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKontOsbPlovila;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselContactPersonEJB extends BaseEJB {

	public List<VKontOsbPlovila> getKontOsbPlovilaFilterResultList(MarinaProxy marinaProxy, int start, int count, VKontOsbPlovila filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKontOsbPlovila.class, filter, start, count, sortStates);
	}

	public Long getKontOsbPlovilaFilterResultsCount(MarinaProxy marinaProxy, VKontOsbPlovila filter) {
		return countFilterResults(VKontOsbPlovila.class, filter);
	}

	public void checkAndInsertOrUpdateKontOsbPlovila(MarinaProxy marinaProxy, KontOsbPlovila kontOsbPlovila) throws CheckException {
		// The contact is checked before the save, with message key CONTACT.
		EjbChecks.required(marinaProxy, kontOsbPlovila.getContact(), "CONTACT");
		EntitySupport.save(em, kontOsbPlovila);
	}

	public void deleteKontOsbPlovila(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, KontOsbPlovila.class, id);
	}

	public List<VKontOsbPlovila> getContactPersonsForVessel(MarinaProxy marinaProxy, Long idPlovila, String coOwner, Long idOsebe) {
		// A null coOwner or idOsebe turns its condition off, so then only the vessel narrows the
		// list.
		return em.createQuery("SELECT k FROM VKontOsbPlovila k WHERE k.idPlovila = :boat AND (:coOwner IS NULL OR k.coOwner = :coOwner)"
				+ " AND (:person IS NULL OR k.idOsebe = :person) ORDER BY k.osebaName", VKontOsbPlovila.class).setParameter("boat", idPlovila)
				.setParameter("coOwner", coOwner).setParameter("person", idOsebe).getResultList();
	}

	public VKontOsbPlovila getFirstPreferredContactPersonForVessel(MarinaProxy marinaProxy, Long idPlovila) {
		// The lowest id among rows flagged preferred = 'Y' wins, and the view row is then loaded
		// by that same id; the result is null when the vessel has no such row.
		List<KontOsbPlovila> list = em.createQuery("SELECT k FROM KontOsbPlovila k WHERE k.idPlovila = :boat AND k.preferred = 'Y' ORDER BY k.idKontOsbPlovila",
				KontOsbPlovila.class).setParameter("boat", idPlovila).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : em.find(VKontOsbPlovila.class, list.get(0).getIdKontOsbPlovila());
	}

	public List<Kupci> getKupciContactPersonsByIdPlovila(Long idPlovila) {
		// The IN subquery lists each person once even when the vessel has several contact rows for
		// them; results are sorted by priimek, then ime.
		return em.createQuery("SELECT k FROM Kupci k WHERE k.id IN (SELECT c.idOsebe FROM KontOsbPlovila c WHERE c.idPlovila = :boat)"
				+ " ORDER BY k.priimek, k.ime", Kupci.class).setParameter("boat", idPlovila).getResultList();
	}
}
