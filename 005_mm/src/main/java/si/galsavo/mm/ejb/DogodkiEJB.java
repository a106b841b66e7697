package si.galsavo.mm.ejb;

import java.util.Date;
import javax.persistence.criteria.Predicate;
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

	private static void either(ViewQuery<VDogodki> q, String destination, String source, Long value, boolean sourceToo, Boolean emptyToo) {
		if (value != null) {
			Predicate match = q.cb.equal(q.root.get(destination), value);
			match = sourceToo ? q.cb.or(match, q.cb.equal(q.root.get(source), value)) : match;
			q.predicates.add(Boolean.TRUE.equals(emptyToo) ? q.cb.or(match, q.cb.isNull(q.root.get(destination))) : match);
		}
	}

	private static void where(ViewQuery<VDogodki> q, VDogodki f) {
		either(q, "nnlocationId", "nnlocationIdFrom", f.getNnlocationId(), f.isOrFilterOnSrcAndDstLocation(), f.getLocationCanBeEmpty());
		either(q, "idPrivez", "idPrivezFrom", f.getIdPrivez(), f.isOrFilterOnSrcAndDstBerth(), false);
		q.equal("idPlovila", f.getIdPlovila()).equal("kategorijaDogodka", f.getKategorijaDogodka()).equal("daily", f.getDaily()).equal("active", f.getActive()).like("NPogodbe", f.getNPogodbe())
				.range("datumZacetka", f.getDatumZacetkaOd(), f.getDatumZacetkaDo() == null ? null : f.getDatumZacetkaDo().plusDays(1))
				.range("datumKreiranja", ViewQuery.dayDate(f.getDateCreateFromFilter(), 0), ViewQuery.dayDate(f.getDateCreateToFilter(), 1));
		if (f.getKategorijaDogodkaList() != null && !f.getKategorijaDogodkaList().isEmpty()) {
			q.predicates.add(q.root.get("kategorijaDogodka").in(f.getKategorijaDogodkaList()));
		}
	}

	public List<VDogodki> getDogodkiFilterResultList(MarinaProxy marinaProxy, int start, int count, VDogodki filter, LinkedHashMap<String, Boolean> sortStates) {
		return ViewQuery.list(em, VDogodki.class, filter, DogodkiEJB::where, start, count, sortStates, "datumZacetka", "id");
	}

	public Long getDogodkiFilterResultsCount(MarinaProxy marinaProxy, VDogodki filter) {
		return ViewQuery.count(em, VDogodki.class, filter, DogodkiEJB::where);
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

	private void deactivate(String condition, String name, Object value) {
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
		NdogodekType type = !active.isEmpty() && NdogodekType.DAILY_EXIT.getCode().equals(active.get(active.size() - 1).getKategorijaDogodka())
				? NdogodekType.DAILY_RETURN : NdogodekType.DAILY_EXIT;
		Plovila boat = em.find(Plovila.class, idPlovila);
		Dogodki event = newEvent(idPlovila, boat == null ? null : boat.getIdLastnika(), type, "Y");
		event.setNnlocationId(marinaProxy.getLocationId());
		em.persist(event);
	}

	public void insertVesselEvent(MarinaProxy marinaProxy, NdogodekType type, Rezervac rezervac) {
		Dogodki event = newEvent(rezervac.getIdPlovila(), rezervac.getIdLastnika(), type, "N");
		event.setIdPogodbe(rezervac.getIdPogodbe());
		event.setIdPrivez(rezervac.getIdPrivez());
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
