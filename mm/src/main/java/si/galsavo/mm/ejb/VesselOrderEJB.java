/*
 * Stateless bean for vessel orders. It lists and counts the VPlovilaOrder view, saves an order
 * once its complimentary code is checked, removes orders by id, and reads active orders for one or
 * many vessels plus the first preferred one. Throughout, "active" means akt is null or 'Y'.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;

import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPlovilaOrder;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselOrderEJB extends BaseEJB {

	public List<VPlovilaOrder> getPlovilaOrderFilterResultList(MarinaProxy marinaProxy, int start, int count, VPlovilaOrder filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPlovilaOrder.class, filter, start, count, sortStates);
	}

	public Long getPlovilaOrderResultsCount(MarinaProxy marinaProxy, VPlovilaOrder filter) {
		return countFilterResults(VPlovilaOrder.class, filter);
	}

	public void checkAndInsertOrUpdatePlovilaOrder(MarinaProxy marinaProxy, PlovilaOrder plovilaOrder) throws CheckException {
		EjbChecks.required(marinaProxy, plovilaOrder.getNncomplimentary(), "NNCOMPLIMENTARY_NS");
		EntitySupport.save(em, plovilaOrder);
	}

	public void deletePlovilaOrder(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, PlovilaOrder.class, id);
	}

	public List<VPlovilaOrder> getActiveVesselOrdersForVessel(MarinaProxy marinaProxy, Long idPlovila, String nncomplimentary, Long idPlovilaOrder) {
		// Returns one vessel's active orders, lowest order id first.
		return em.createQuery("SELECT o FROM VPlovilaOrder o WHERE o.idPlovila = :boat AND (o.akt IS NULL OR o.akt = 'Y') ORDER BY o.idPlovilaOrder",
				VPlovilaOrder.class).setParameter("boat", idPlovila).getResultList();
	}

	public List<VPlovilaOrder> getActiveVesselOrdersForVessels(MarinaProxy marinaProxy, List<Long> idPlovilaList) {
		// A null or empty vessel list returns a new empty list without querying.
		if (idPlovilaList == null || idPlovilaList.isEmpty()) {
			return new ArrayList<>();
		}
		// Sorted by vessel and then order id, so each vessel's orders come together.
		return em.createQuery("SELECT o FROM VPlovilaOrder o WHERE o.idPlovila IN :boats AND (o.akt IS NULL OR o.akt = 'Y') ORDER BY o.idPlovila,"
				+ " o.idPlovilaOrder", VPlovilaOrder.class).setParameter("boats", idPlovilaList).getResultList();
	}

	public VPlovilaOrder getFirstPreferredVesselOrderForVessel(MarinaProxy marinaProxy, Long idPlovila) {
		// The preferred order is looked up on the PlovilaOrder entity, where setMaxResults(1)
		// takes the lowest id, and is then loaded from the VPlovilaOrder view by that id. The
		// result is null when no active order is preferred, or when the view has no row for that
		// id.
		List<PlovilaOrder> list = em.createQuery("SELECT o FROM PlovilaOrder o WHERE o.idPlovila = :boat AND o.preferred = 'Y' AND (o.akt IS NULL"
				+ " OR o.akt = 'Y') ORDER BY o.id", PlovilaOrder.class).setParameter("boat", idPlovila).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : em.find(VPlovilaOrder.class, list.get(0).getId());
	}
}
