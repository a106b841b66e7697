/*
 * Finds the situations tied to an event that a vessel must resolve. One overload reads the
 * alarm-flagged EventSituation rows for an event type; the other turns such rows into the active
 * Nnsituation entries they name.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mm.utils.data.MarinaProxy;

import si.galsavo.mm.enums.NdogodekType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselSituationEJB extends BaseEJB {

	public List<Nnsituation> getVesselSituationsToBeResolved(MarinaProxy marinaProxy, List<EventSituation> situations, Long idPlovila, Date date) {
		List<Long> ids = new ArrayList<>();
		for (EventSituation situation : situations) {
			// A row counts when it names a situation and any of alarm, block execution or prevent
			// execution is 'Y'. Duplicate ids have no effect inside the IN.
			if (situation.getSituation() != null && ("Y".equals(situation.getAlarm()) || "Y".equals(situation.getBlockExecution())
					|| "Y".equals(situation.getPreventExecution()))) {
				ids.add(situation.getSituation());
			}
		}
		// When no row counts, a new empty list is returned without querying.
		if (ids.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT n FROM Nnsituation n WHERE n.id IN :ids AND (n.akt IS NULL OR n.akt = 'Y') ORDER BY n.opis", Nnsituation.class)
				.setParameter("ids", ids).getResultList();
	}

	public List<EventSituation> getVesselSituationsToBeResolved(MarinaProxy marinaProxy, NdogodekType eventType, Long idPlovila, Date date) {
		// The event type's code is matched against Ndogodek.interniOpis, and only situations still
		// active in Nnsituation are kept.
		return em.createQuery("SELECT s FROM EventSituation s WHERE (s.act IS NULL OR s.act = 'Y') AND s.alarm = 'Y' AND s.situation IS NOT NULL"
				+ " AND s.event IN (SELECT n.id FROM Ndogodek n WHERE n.interniOpis = :code)"
				+ " AND s.situation IN (SELECT n.id FROM Nnsituation n WHERE n.akt IS NULL OR n.akt = 'Y') ORDER BY s.id", EventSituation.class)
				.setParameter("code", eventType.getCode()).getResultList();
	}
}
