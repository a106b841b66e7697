package si.galsavo.mm.ejb;

import javax.persistence.metamodel.EntityType;
import javax.persistence.Table;
import java.time.LocalDate;
import si.galsavo.mm.enums.NdogodekType;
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

	public List<EventSituation> getAllEventSituationsByEventType(NdogodekType eventType) {
		return em.createQuery("SELECT s FROM EventSituation s WHERE (s.act IS NULL OR s.act = 'Y') AND s.event IN"
				+ " (SELECT n.id FROM Ndogodek n WHERE n.interniOpis = :code) ORDER BY s.id", EventSituation.class)
				.setParameter("code", eventType.getCode()).getResultList();
	}

	private Class<?> eventClass() {
		for (EntityType<?> type : em.getMetamodel().getEntities()) {
			Table table = type.getJavaType().getAnnotation(Table.class);
			if (table != null && "DOGODKI".equalsIgnoreCase(table.name())) {
				return type.getJavaType();
			}
		}
		throw new IllegalStateException("No entity is mapped to the DOGODKI table");
	}

	private void deactivate(String condition, String name, Object value) {
		Class<?> eventClass = eventClass();
		em.createQuery("UPDATE " + em.getMetamodel().entity(eventClass).getName() + " d SET d.active = 'N' WHERE " + condition).setParameter(name, value)
				.executeUpdate();
	}

	public void deactivateDogodki(MarinaProxy marinaProxy, Long idDogodka) {
		deactivate("d.id = :id", "id", idDogodka);
	}

	public void deactivateAllExitReturnDailyEvents(MarinaProxy marinaProxy, Long idPlovila) {
		deactivate("d.daily = 'Y' AND (d.active IS NULL OR d.active = 'Y') AND d.idPlovila = :boat", "boat", idPlovila);
	}

	public void insertDailyExitReturnEvent(MarinaProxy marinaProxy, Long idPlovila) {
		Class<?> eventClass = eventClass();
		List<VDogodki> active = getAllExitReturnDailyEventsForBoat(marinaProxy, idPlovila);
		NdogodekType type = !active.isEmpty() && NdogodekType.DAILY_EXIT.getCode().equals(active.get(active.size() - 1).getKategorijaDogodka())
				? NdogodekType.DAILY_RETURN : NdogodekType.DAILY_EXIT;
		try {
			Object event = eventClass.newInstance();
			TailSupport.set(em, event, "idPlovila", idPlovila);
			TailSupport.set(em, event, "daily", "Y");
			TailSupport.set(em, event, "active", "Y");
			TailSupport.set(em, event, "kategorijaDogodka", type.getCode());
			TailSupport.set(em, event, "nnlocationId", marinaProxy.getLocationId());
			TailSupport.set(em, event, "datumZacetka", LocalDate.now());
			em.persist(event);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
