/*
 * Handles vessel events. It covers filtered listing of the event view with extra criteria,
 * event-situation maintenance, daily exit and return events that alternate per boat, recording
 * vessel events from a reservation, and bulk deactivation. New events are built by one helper that
 * marks them active and of vessel category, dates them today and records the creation time.
 */
package si.galsavo.mm.ejb;

import java.util.Date;
import javax.persistence.criteria.*;
import si.galsavo.mm.entities.Dogodki;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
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
		return filterResultList(VDogodki.class, filter, start, count, sortStates, "datumZacetka", "id");
	}

	public Long getDogodkiFilterResultsCount(MarinaProxy marinaProxy, VDogodki filter) {
		return countFilterResults(VDogodki.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Overrides the base hook with a spec string for the event view only; every other class
		// gets null.
		return entityClass == VDogodki.class ? "idPlovila =kategorijaDogodka =daily =active NPogodbe" : null;
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		if (!(filter instanceof VDogodki)) {
			return super.extraPredicates(cb, root, filter);
		}
		VDogodki f = (VDogodki) filter;
		// Date ranges on the start date and the creation date come from the inherited days helper.
		// Location and berth conditions follow, then the category list.
		List<Predicate> list = days(cb, root, "datumZacetka", f.getDatumZacetkaOd(), f.getDatumZacetkaDo(), "datumKreiranja", f.getDateCreateFromFilter(), f.getDateCreateToFilter());
		either(list, cb, root, "nnlocationId", "nnlocationIdFrom", f.getNnlocationId(), f.isOrFilterOnSrcAndDstLocation(), f.getLocationCanBeEmpty());
		// Berth matching never includes rows with an empty berth, unlike the location condition.
		either(list, cb, root, "idPrivez", "idPrivezFrom", f.getIdPrivez(), f.isOrFilterOnSrcAndDstBerth(), false);
		list.addAll(narrowing(cb, root, "kategorijaDogodka", f.getKategorijaDogodkaList()));
		return list;
	}

	/**
	 * Adds nothing for a null value. With value 5 and both sourceToo and emptyToo set, the
	 * predicate is (destination = 5 OR source = 5) OR destination IS NULL. A null emptyToo counts
	 * as false.
	 */
	private static void either(List<Predicate> list, CriteriaBuilder cb, Root<?> root, String destination, String source, Long value, boolean sourceToo, Boolean emptyToo) {
		if (value != null) {
			Predicate match = cb.equal(root.get(destination), value);
			match = sourceToo ? cb.or(match, cb.equal(root.get(source), value)) : match;
			list.add(Boolean.TRUE.equals(emptyToo) ? cb.or(match, cb.isNull(root.get(destination))) : match);
		}
	}

	public List<VEventSituation> getEventSituationFilterResultList(MarinaProxy marinaProxy, int start, int count, VEventSituation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VEventSituation.class, filter, start, count, sortStates);
	}

	public Long getEventSituationFilterResultsCount(MarinaProxy marinaProxy, VEventSituation filter) {
		return countFilterResults(VEventSituation.class, filter);
	}

	public void checkAndInsertOrUpdateEventSituation(MarinaProxy marinaProxy, EventSituation eventSituation) throws CheckException {
		EjbChecks.required(marinaProxy, eventSituation.getEvent(), "EVENT");
		EjbChecks.required(marinaProxy, eventSituation.getSituation(), "SITUATION");
		EntitySupport.save(em, eventSituation);
	}

	public List<VDogodki> getAllExitReturnDailyEvents(MarinaProxy marinaProxy) {
		// When the proxy has no location, every active daily event matches. Otherwise only events
		// at that location or with no location match.
		return em.createQuery("SELECT d FROM VDogodki d WHERE d.daily = 'Y' AND (d.active IS NULL OR d.active = 'Y') AND (:location IS NULL"
				+ " OR d.nnlocationId IS NULL OR d.nnlocationId = :location) ORDER BY d.id", VDogodki.class).setParameter("location", marinaProxy.getLocationId())
				.getResultList();
	}

	public List<VDogodki> getAllExitReturnDailyEventsForBoat(MarinaProxy marinaProxy, Long idPlovila) {
		return em.createQuery("SELECT d FROM VDogodki d WHERE d.daily = 'Y' AND (d.active IS NULL OR d.active = 'Y') AND d.idPlovila = :boat ORDER BY d.id",
				VDogodki.class).setParameter("boat", idPlovila).getResultList();
	}

	public List<EventSituation> getAllEventSituationsByEventType(NdogodekType eventType) {
		// Situations are matched through the event code table: the event's interniOpis must equal
		// the type code. A null act counts as active.
		return em.createQuery("SELECT s FROM EventSituation s WHERE (s.act IS NULL OR s.act = 'Y') AND s.event IN"
				+ " (SELECT n.id FROM Ndogodek n WHERE n.interniOpis = :code) ORDER BY s.id", EventSituation.class)
				.setParameter("code", eventType.getCode()).getResultList();
	}

	private void deactivate(String condition, String name, Object value) {
		// Bulk JPQL update built from a condition each caller passes as a fixed string. It does
		// not refresh Dogodki entities already loaded in the persistence context.
		em.createQuery("UPDATE Dogodki d SET d.active = 'N' WHERE " + condition).setParameter(name, value).executeUpdate();
	}

	public void deactivateDogodki(MarinaProxy marinaProxy, Long idDogodka) {
		deactivate("d.id = :id", "id", idDogodka);
	}

	public void deactivateAllExitReturnDailyEvents(MarinaProxy marinaProxy, Long idPlovila) {
		deactivate("d.daily = 'Y' AND (d.active IS NULL OR d.active = 'Y') AND d.idPlovila = :boat", "boat", idPlovila);
	}

	public void insertDailyExitReturnEvent(MarinaProxy marinaProxy, Long idPlovila) {
		List<VDogodki> active = getAllExitReturnDailyEventsForBoat(marinaProxy, idPlovila);
		// Alternates based on the newest active daily event by id: none gives DAILY_EXIT, a last
		// DAILY_EXIT gives DAILY_RETURN, and a last DAILY_RETURN gives DAILY_EXIT again.
		NdogodekType type = !active.isEmpty() && NdogodekType.DAILY_EXIT.getCode().equals(active.get(active.size() - 1).getKategorijaDogodka())
				? NdogodekType.DAILY_RETURN : NdogodekType.DAILY_EXIT;
		// If the boat is not found, the owner stays null.
		Plovila boat = em.find(Plovila.class, idPlovila);
		Dogodki event = newEvent(idPlovila, boat == null ? null : boat.getIdLastnika(), type, "Y");
		event.setNnlocationId(marinaProxy.getLocationId());
		em.persist(event);
	}

	public void insertVesselEvent(MarinaProxy marinaProxy, NdogodekType type, Rezervac rezervac) {
		Dogodki event = newEvent(rezervac.getIdPlovila(), rezervac.getIdLastnika(), type, "N");
		event.setIdPogodbe(rezervac.getIdPogodbe());
		event.setIdPrivez(rezervac.getIdPrivez());
		// The location comes from the berth, falling back to the session location. For shifting,
		// the source location has no fallback and may be null.
		event.setNnlocationId(berthLocation(rezervac.getIdPrivez(), marinaProxy.getLocationId()));
		if (type == NdogodekType.SHIFTING) {
			event.setIdPrivezFrom(rezervac.getIdPrivezFrom());
			event.setNnlocationIdFrom(berthLocation(rezervac.getIdPrivezFrom(), null));
		}
		em.persist(event);
	}

	private Long berthLocation(Long idPrivez, Long otherwise) {
		Nnprivez berth = idPrivez == null ? null : em.find(Nnprivez.class, idPrivez);
		return berth == null || berth.getIdLocation() == null ? otherwise : berth.getIdLocation();
	}

	private static Dogodki newEvent(Long idPlovila, Long idLastnika, NdogodekType type, String daily) {
		Dogodki event = new Dogodki();
		event.setIdPlovila(idPlovila);
		event.setIdLastnika(idLastnika);
		event.setDaily(daily);
		event.setActive("Y");
		event.setKategorijaDogodka(type.getCode());
		event.setCategoryType(VDogodki.CategoryType.VESSEL.name());
		event.setDatumZacetka(LocalDate.now());
		event.setDatumKreiranja(new Date());
		return event;
	}
}
