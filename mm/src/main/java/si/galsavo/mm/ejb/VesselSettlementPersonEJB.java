/*
 * Stateless bean for the customer a vessel is settled to, stored as a Kupci id in the vessel's
 * plovilaObracun field. It reads that customer as a name-value entry, sets it, and clears it only
 * when it matches a given id.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Kupci;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselSettlementPersonEJB extends BaseEJB {

	public List<Kupci> getKupciSettlementPersonsById(Long id) {
		// Returns the customer with this id as a list, which is empty when there is none.
		return em.createQuery("SELECT e FROM Kupci e WHERE e.id = :id ORDER BY e.id", Kupci.class).setParameter("id", id).getResultList();
	}

	public List<NameValueData<Long>> getSettlementPersonsForVessel(Long idPlovila) {
		List<NameValueData<Long>> list = new ArrayList<>();
		Plovila plovila = idPlovila == null ? null : em.find(Plovila.class, idPlovila);
		Kupci kupec = plovila == null || plovila.getPlovilaObracun() == null ? null : em.find(Kupci.class, plovila.getPlovilaObracun());
		if (kupec != null) {
			// The name is surname then first name, with nulls taken as empty text, and the result
			// is trimmed. A null surname with first name Ana gives "Ana".
			String name = ((kupec.getPriimek() == null ? "" : kupec.getPriimek()) + " " + (kupec.getIme() == null ? "" : kupec.getIme())).trim();
			list.add(new NameValueData<>(kupec.getId(), name, kupec.getId()));
		}
		return list;
	}

	public void insertPlovilaObracunByIdAndIdLastnika(Long idPlovila, Long idLastnika) {
		Plovila plovila = em.find(Plovila.class, idPlovila);
		if (plovila != null) {
			plovila.setPlovilaObracun(idLastnika);
		}
	}

	public void deletePlovilaObracunByIdPAndIdLastnika(Long idPlovila, Long idLastnika) {
		Plovila plovila = em.find(Plovila.class, idPlovila);
		// The link is cleared only when the stored customer equals idLastnika, so a call with a
		// different customer id leaves the current one in place.
		if (plovila != null && idLastnika != null && idLastnika.equals(plovila.getPlovilaObracun())) {
			plovila.setPlovilaObracun(null);
		}
	}
}
