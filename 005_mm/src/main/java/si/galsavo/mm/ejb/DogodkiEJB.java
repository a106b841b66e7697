package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mm.entities.VDogodki;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DogodkiEJB extends BaseEJB {

	public List<VDogodki> getDogodkiFilterResultList(MarinaProxy marinaProxy, int start, int count, VDogodki filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VDogodki.class, filter, start, count, sortStates);
	}

	public Long getDogodkiFilterResultsCount(MarinaProxy marinaProxy, VDogodki filter) {
		return countFilterResults(VDogodki.class, filter);
	}

	public List<VEventSituation> getEventSituationFilterResultList(MarinaProxy marinaProxy, int start, int count, VEventSituation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VEventSituation.class, filter, start, count, sortStates);
	}

	public Long getEventSituationFilterResultsCount(MarinaProxy marinaProxy, VEventSituation filter) {
		return countFilterResults(VEventSituation.class, filter);
	}

	public void checkAndInsertOrUpdateEventSituation(MarinaProxy marinaProxy, EventSituation eventSituation) throws CheckException {
		TailSupport.save(em, eventSituation);
	}

	public List<VDogodki> getAllExitReturnDailyEvents(MarinaProxy marinaProxy) {
		return em.createQuery("SELECT d FROM VDogodki d WHERE d.daily = 'Y' AND (d.active IS NULL OR d.active = 'Y') AND (:location IS NULL"
				+ " OR d.nnlocationId IS NULL OR d.nnlocationId = :location) ORDER BY d.id", VDogodki.class).setParameter("location", marinaProxy.getLocationId())
				.getResultList();
	}

	public List<VDogodki> getAllExitReturnDailyEventsForBoat(MarinaProxy marinaProxy, Long idPlovila) {
		return em.createQuery("SELECT d FROM VDogodki d WHERE d.daily = 'Y' AND (d.active IS NULL OR d.active = 'Y') AND d.idPlovila = :boat ORDER BY d.id",
				VDogodki.class).setParameter("boat", idPlovila).getResultList();
	}
}
