/*
 * Manages events and their catalogue of types and sub types, along with resource bookings,
 * certificates, owner-type visibility and participants. Checks guard saves and deletes, and
 * deletes first confirm that nothing still refers to the row. Back-office searches go through
 * BaseEJB's generic filter, tuned by the three overridden hooks. When a customer id is given, a
 * hand-written JPQL query is used instead, limited to published events visible to that customer's
 * types. Event state is derived from status and end date and feeds availability, which the result
 * list sets on each returned event together with its participant count.
 */
package si.galsavo.mm.ejb.stc;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.first;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;
import static si.galsavo.mm.ejb.BeanSupport.remove;
import static si.galsavo.mm.ejb.BeanSupport.save;
import static si.galsavo.mm.ejb.BeanSupport.tr;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import si.galsavo.mm.ejb.BaseEJB;
import si.galsavo.mm.ejb.BeanSupport;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.ScEvRes;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.entities.ScEventOwnerTypeVisibility;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScVisibilityType;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
public class STCEventEJB extends BaseEJB implements STCEventEJBLocal {

	/**
	 * saveEvent uses this to copy an application form to a new event.
	 */
	@EJB
	STCEnrollEJB enroll;

	/**
	 * Coarse state derived by getEventState; isFinished decides availability in isEventAvailable.
	 */
	public enum EventState {
		NEW, ACTIVE, FINISHED;

		public boolean isFinished() {
			return this == FINISHED;
		}
	}

	/**
	 * Timeline colours, handed out through getAvailableEventColor and getBusyEventColor to the
	 * event detail bean.
	 */
	private static final String AVAILABLE_COLOR = "#4caf50";
	private static final String BUSY_COLOR = "#e53935";

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// the events search: its dates are a period (extraPredicates), the others narrow as usual
		return entityClass == ScEvent.class ? "nnlocationId =eventStatusCode scEvSub scVisibilityType name" : null;
	}

	@Override
	protected boolean notNarrowing(String attribute, Object value) {
		// the resource timeline's "Date res" picks its shown days (getEventResources' startDate and numDays), not one booking day
		return "dateRes".equals(attribute);
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof ScEvent) {
			// the events that reach into the searched period
			ScEvent f = (ScEvent) filter;
			// An event without an end date reaches into any period after the filter's start. E.g.
			// a 1–31 March filter keeps an event running 25 Feb–2 Mar, because it ends on or after
			// 1 March and starts on or before 31 March.
			when(list, f.getDateStart() != null, () -> cb.or(cb.isNull(root.get("dateEnd")), cb.greaterThanOrEqualTo(root.<LocalDate>get("dateEnd"), f.getDateStart())));
			when(list, f.getDateEnd() != null, () -> cb.or(cb.isNull(root.get("dateStart")), cb.lessThanOrEqualTo(root.<LocalDate>get("dateStart"), f.getDateEnd())));
		}
		return list;
	}

	/**
	 * Counts participants of every status, unlike countNotDeniedParticipants, so deleteEvent
	 * refuses while any participant row remains.
	 */
	public Long getEventParticipantsResultCount(ScEvent filter) {
		return em.createQuery("SELECT COUNT(p) FROM ScEventParticipant p WHERE p.scEvent = :event", Long.class)
				.setParameter("event", filter).getSingleResult();
	}

	public List<ScEventParticipant> getEventParticipantsResultList(ScEvent event, Integer start, Integer count,
			LinkedHashMap<String, Boolean> sortStates) {
		ScEventParticipant filter = new ScEventParticipant();
		filter.setScEvent(event);
		return filterResultList(ScEventParticipant.class, filter, start, count, sortStates);
	}

	/**
	 * A sub type still referenced by an event can't be deleted.
	 */
	public void deleteEvSub(MarinaProxy marinaProxy, ScEvSub evSub) throws CheckException {
		Long used = em.createQuery("SELECT COUNT(e) FROM ScEvent e WHERE e.scEvSub = :sub", Long.class)
				.setParameter("sub", evSub).getSingleResult();
		check(used == 0, marinaProxy, "SC_EV_SUB_IN_USE");
		remove(em, evSub);
	}

	/**
	 * Predefined types can't be deleted, nor types that still have sub types.
	 */
	public void deleteEvType(MarinaProxy marinaProxy, ScEvType evType) throws CheckException {
		check(!evType.isPredefined(), marinaProxy, "SC_EV_TYPE_PREDEFINED");
		Long used = em.createQuery("SELECT COUNT(s) FROM ScEvSub s WHERE s.scEvType = :type", Long.class)
				.setParameter("type", evType).getSingleResult();
		check(used == 0, marinaProxy, "SC_EV_TYPE_IN_USE");
		remove(em, evType);
	}

	public void deleteEvent(MarinaProxy marinaProxy, ScEvent event) throws CheckException {
		check(getEventParticipantsResultCount(event) == 0, marinaProxy, "SC_EVENT_HAS_PARTICIPANTS");
		// Children go first. Bulk JPQL deletes remove the event's resources, certificates and
		// visibilities, each string completing to "... = :event"; then come the details, which
		// refer to the event by id only, and the event goes last. Bulk deletes bypass the
		// persistence context, so managed copies of those rows are not updated.
		for (String entity : new String[] { "ScEventRes r WHERE r.scEvent", "ScEventCertificate r WHERE r.event",
				"ScEventOwnerTypeVisibility r WHERE r.scEvent" }) {
			em.createQuery("DELETE FROM " + entity + " = :event").setParameter("event", event).executeUpdate();
		}
		em.createQuery("DELETE FROM ScEventDetail d WHERE d.idScEvent = :id").setParameter("id", event.getId())
				.executeUpdate();
		remove(em, event);
	}

	public void deleteEventCertificate(MarinaProxy marinaProxy, ScEventCertificate eventCertificate) {
		remove(em, eventCertificate);
	}

	public void deleteEventOwnerTypeVisibility(MarinaProxy marinaProxy, ScEventOwnerTypeVisibility visibility) {
		remove(em, visibility);
	}

	public void deleteEventRes(MarinaProxy marinaProxy, ScEventRes eventRes) {
		remove(em, eventRes);
	}

	public void doCheckEvSub(MarinaProxy marinaProxy, ScEvSub evSub) throws CheckException {
		check(!isEmpty(evSub.getName()), marinaProxy, "SC_NAME_REQUIRED");
		check(evSub.getScEvType() != null, marinaProxy, "SC_EV_TYPE_REQUIRED");
		checkParticipants(marinaProxy, evSub.getMinParticipants(), evSub.getMaxParticipants());
	}

	/**
	 * Either bound may be empty and equal bounds pass: min 5 with max 5 is fine, while min 6 with
	 * max 5 fails.
	 */
	private static void checkParticipants(MarinaProxy marinaProxy, Integer min, Integer max) throws CheckException {
		check(min == null || max == null || min <= max, marinaProxy, "SC_MIN_PARTICIPANTS_ABOVE_MAX");
	}

	public void doCheckEvType(MarinaProxy marinaProxy, ScEvType evType) throws CheckException {
		check(!isEmpty(evType.getName()), marinaProxy, "SC_NAME_REQUIRED");
		// Case-insensitive uniqueness of the trimmed name, excluding the type itself on update;
		// e.g. saving "Regatta " when "REGATTA" exists counts 1.
		Long same = em.createQuery("SELECT COUNT(t) FROM ScEvType t WHERE UPPER(t.name) = UPPER(:name)"
				+ " AND (:id IS NULL OR t.id <> :id)", Long.class).setParameter("name", evType.getName().trim())
				.setParameter("id", evType.getId()).getSingleResult();
		check(same == 0, marinaProxy, "SC_NAME_ALREADY_EXISTS");
	}

	public void doCheckEvent(MarinaProxy marinaProxy, ScEvent event) throws CheckException {
		check(!isEmpty(event.getName()), marinaProxy, "SC_NAME_REQUIRED");
		check(event.getScEvSub() != null, marinaProxy, "SC_EV_SUB_REQUIRED");
		check(event.getDateStart() != null && event.getDateEnd() != null, marinaProxy, "SC_EVENT_DATES_REQUIRED");
		// Equal dates are allowed, giving a one-day event.
		check(!event.getDateEnd().isBefore(event.getDateStart()), marinaProxy, "SC_DATE_END_BEFORE_DATE_START");
		checkParticipants(marinaProxy, event.getMinParticipants(), event.getMaxParticipants());
	}

	public void doCheckEventCertificate(MarinaProxy marinaProxy, ScEventCertificate certificate) throws CheckException {
		check(certificate.getEvent() != null, marinaProxy, "SC_EVENT_REQUIRED");
		check(certificate.getCertificateType() != null && !isEmpty(certificate.getCertificate()), marinaProxy,
				"SC_CERTIFICATE_REQUIRED");
	}

	public void doCheckEventRes(MarinaProxy marinaProxy, ScEventRes eventRes) throws CheckException {
		check(eventRes.getScEvent() != null, marinaProxy, "SC_EVENT_REQUIRED");
		check(eventRes.getScResource() != null, marinaProxy, "SC_RESOURCE_REQUIRED");
		// Checked only when both times are set; the end must be strictly later, so equal times
		// fail.
		check(eventRes.getTimeStart() == null || eventRes.getTimeEnd() == null
				|| eventRes.getTimeEnd().isAfter(eventRes.getTimeStart()), marinaProxy, "SC_TIME_END_BEFORE_TIME_START");
	}

	public void saveEvSub(MarinaProxy marinaProxy, ScEvSub evSub) {
		save(em, evSub, evSub.getId() == null);
	}

	public void saveEvType(MarinaProxy marinaProxy, ScEvType evType) {
		// Copy of the wanted resource type ids, made before saving so the removals below leave the
		// type's own list untouched.
		List<Long> resTypes = new ArrayList<>(evType.getResTypes() == null ? new ArrayList<>() : evType.getResTypes());
		ScEvType saved = save(em, evType, evType.getId() == null);
		// Syncs the link rows with the wanted ids. Each existing row whose type id is in the copy
		// is kept and crossed off, the others are removed, and the ids left over get new rows.
		// E.g. wanted [1,2] and existing [2,3]: 3 is removed, 2 kept, 1 created.
		for (ScEvRes res : getResTypesForEvType(saved.getId())) {
			if (!resTypes.remove(res.getScResType().getId())) {
				em.remove(res);
			}
		}
		for (Long resTypeId : resTypes) {
			ScEvRes res = new ScEvRes();
			res.setScEvType(saved);
			res.setScResType(em.find(ScResType.class, resTypeId));
			em.persist(res);
		}
	}

	public void saveEvent(MarinaProxy marinaProxy, ScEvent event) {
		// A missing status defaults to New, which getEventState maps to EventState.NEW.
		if (event.getEventStatus() == null) {
			event.setEventStatus(ScEvent.EventStatus.New);
		}
		// Taken before save, since the flag decides both insert versus update and whether the form
		// copy below runs.
		boolean isNew = event.getId() == null;
		save(em, event, isNew);
		// a new event gets its own copy of the application form chosen for it
		if (isNew && event.getScAppForm() != null) {
			event.setScAppForm(enroll.copyAppFormToEvent(marinaProxy, event, event.getScAppForm()));
		}
	}

	public void saveEventCertificate(MarinaProxy marinaProxy, ScEventCertificate certificate) {
		save(em, certificate, certificate.getId() == null);
	}

	public void saveEventRes(MarinaProxy marinaProxy, ScEventRes eventRes) {
		save(em, eventRes, eventRes.getId() == null);
	}

	public List<ScEvSub> getAllEvSubTypes() {
		return em.createQuery("SELECT s FROM ScEvSub s ORDER BY s.name", ScEvSub.class).getResultList();
	}

	public List<ScEvType> getAllEvTypes() {
		return em.createQuery("SELECT t FROM ScEvType t ORDER BY t.name", ScEvType.class).getResultList();
	}

	public String getAvailableEventColor() {
		return AVAILABLE_COLOR;
	}

	public String getBusyEventColor() {
		return BUSY_COLOR;
	}

	public List<ScEvRes> getEvResTypesForEvent(ScEvent event) {
		// Resource types come from the type of the event's sub type; any missing link gives an
		// empty list.
		if (event == null || event.getScEvSub() == null || event.getScEvSub().getScEvType() == null) {
			return new ArrayList<>();
		}
		return getResTypesForEvType(event.getScEvSub().getScEvType().getId());
	}

	public List<ScEvRes> getResTypesForEvType(Long idEvType) {
		return em.createQuery("SELECT r FROM ScEvRes r WHERE r.scEvType.id = :id ORDER BY r.id", ScEvRes.class)
				.setParameter("id", idEvType).getResultList();
	}

	public List<ScEvSub> getEvSubsResultList(Integer start, Integer count, Long evTypeId,
			LinkedHashMap<String, Boolean> sortStates, Boolean all) {
		return filterResultList(ScEvSub.class, evSubFilter(evTypeId), start, count, sortStates);
	}

	public Long getEvSubsResultsCount(Long evTypeId, Boolean all) {
		return countFilterResults(ScEvSub.class, evSubFilter(evTypeId));
	}

	/**
	 * A null type id leaves the type unset in the filter, so all sub types are listed.
	 */
	private ScEvSub evSubFilter(Long evTypeId) {
		ScEvSub filter = new ScEvSub();
		filter.setScEvType(evTypeId == null ? null : em.find(ScEvType.class, evTypeId));
		return filter;
	}

	public List<ScEvType> getEvTypesResultList(Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ScEvType.class, null, start, count, sortStates);
	}

	public Long getEvTypesResultsCount() {
		return countFilterResults(ScEvType.class, null);
	}

	private static ScEventCertificate certificateFilter(ScEvent event, ScEventCertificate.CertificateType type) {
		ScEventCertificate filter = new ScEventCertificate();
		filter.setEvent(event);
		filter.setCertificateType(type);
		return filter;
	}

	public Long getEventCertificatesResultCount(ScEvent event, ScEventCertificate.CertificateType type) {
		return countFilterResults(ScEventCertificate.class, certificateFilter(event, type));
	}

	public List<ScEventCertificate> getEventCertificatesResultList(ScEvent event, ScEventCertificate.CertificateType type,
			Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ScEventCertificate.class, certificateFilter(event, type), start, count, sortStates);
	}

	public String getEventDurationDescription(MarinaProxy marinaProxy, ScEvent event) {
		if (event == null || event.getDateStart() == null || event.getDateEnd() == null) {
			return "";
		}
		// Inclusive count: 1 to 3 March is 3 days, and only a one-day event uses the singular key.
		long days = ChronoUnit.DAYS.between(event.getDateStart(), event.getDateEnd()) + 1;
		return days + " " + tr(marinaProxy, days == 1 ? "DAY" : "DAYS");
	}

	public List<ScEventOwnerTypeVisibility> getEventOwnerTypeVisibilitiesForEvent(ScEvent event) {
		return em.createQuery("SELECT v FROM ScEventOwnerTypeVisibility v WHERE v.scEvent = :event ORDER BY v.id",
				ScEventOwnerTypeVisibility.class).setParameter("event", event).getResultList();
	}

	public void insertEventOwnerTypeVisibilities(MarinaProxy marinaProxy, List<ScEventOwnerTypeVisibility> visibilities) {
		for (ScEventOwnerTypeVisibility visibility : visibilities) {
			insertEventOwnerTypeVisibility(marinaProxy, visibility);
		}
	}

	public void insertEventOwnerTypeVisibility(MarinaProxy marinaProxy, ScEventOwnerTypeVisibility visibility) {
		// Skips an event and owner type pair that is already stored, so inserting the same list
		// twice adds no duplicates.
		Long present = em.createQuery("SELECT COUNT(v) FROM ScEventOwnerTypeVisibility v WHERE v.scEvent = :event"
				+ " AND v.ownerType = :type", Long.class).setParameter("event", visibility.getScEvent())
				.setParameter("type", visibility.getOwnerType()).getSingleResult();
		if (present == 0) {
			em.persist(visibility);
		}
	}

	/**
	 * Null becomes -1, which the queries read as "no condition" through their ":x = -1 OR"
	 * clauses.
	 */
	private static Long filterValue(Long value) {
		return value == null ? -1L : value;
	}

	/**
	 * Counts through a JPQL query, while getEventResResultList filters through BaseEJB with the
	 * same two ids.
	 */
	public Long getEventResResultCount(Long eventId, Long evResId, Boolean all) {
		return em.createQuery("SELECT COUNT(v) FROM VScEventRes v WHERE (:eventId = -1 OR v.scEventId = :eventId)"
				+ " AND (:evResId = -1 OR v.scEvResId = :evResId)", Long.class).setParameter("eventId", filterValue(eventId))
				.setParameter("evResId", filterValue(evResId)).getSingleResult();
	}

	public List<VScEventRes> getEventResResultList(Integer start, Integer count, Long eventId, Long evResId,
			LinkedHashMap<String, Boolean> sortStates, Boolean all) {
		VScEventRes filter = new VScEventRes();
		filter.setScEventId(eventId);
		filter.setScEvResId(evResId);
		return filterResultList(VScEventRes.class, filter, start, count, sortStates);
	}

	/**
	 * Filters in memory after loading every row that matches the filter. The window runs from
	 * startDate up to startDate plus numDays, exclusive, and is one day when numDays is null. E.g.
	 * 10 May with 7 days gives endDate 17 May, keeping bookings that start before 17 May and end
	 * on or after 10 May. Bookings without a start time always pass. A row is shown if any of its
	 * resource kinds is set and that kind's flag is true, with null flags counting as off.
	 */
	public List<VScEventRes> getEventResources(LocalDate startDate, Integer numDays, Boolean boats, Boolean rooms,
			Boolean instructors, Boolean custom, VScEventRes filter) {
		List<VScEventRes> result = new ArrayList<>();
		LocalDate endDate = startDate.plusDays(numDays == null ? 1 : numDays);
		for (VScEventRes res : filterResultList(VScEventRes.class, filter, 0, -1, null)) {
			boolean inRange = res.getTimeStart() == null || (res.getTimeStart().toLocalDate().isBefore(endDate)
					&& (res.getTimeEnd() == null || !res.getTimeEnd().toLocalDate().isBefore(startDate)));
			boolean shown = (res.getBoatRes() != null && Boolean.TRUE.equals(boats))
					|| (res.getRoomRes() != null && Boolean.TRUE.equals(rooms))
					|| (res.getInstructorRes() != null && Boolean.TRUE.equals(instructors))
					|| (res.getCustomRes() != null && Boolean.TRUE.equals(custom));
			if (inRange && shown) {
				result.add(res);
			}
		}
		return result;
	}

	/**
	 * No id means not saved yet, so NEW. Completed, Cancelled, or an end date before today give
	 * FINISHED whatever the status; otherwise New maps to NEW and any other status to ACTIVE. E.g.
	 * a Published event that ended yesterday is FINISHED.
	 */
	public EventState getEventState(MarinaProxy marinaProxy, ScEvent event) {
		if (event == null || event.getId() == null) {
			return EventState.NEW;
		}
		ScEvent.EventStatus status = event.getEventStatus();
		if (status == ScEvent.EventStatus.Completed || status == ScEvent.EventStatus.Cancelled
				|| (event.getDateEnd() != null && event.getDateEnd().isBefore(LocalDate.now()))) {
			return EventState.FINISHED;
		}
		return status == ScEvent.EventStatus.New ? EventState.NEW : EventState.ACTIVE;
	}

	public List<ScEvent> getEvents(MarinaProxy marinaProxy, LocalDate startDate, Integer numDays, Long eventId,
			Long eventTypeId) {
		// Same exclusive window as getEventResources: events starting before endDate and ending on
		// or after startDate. Events with a null start or end date never match, since SQL
		// comparisons with null are not true.
		LocalDate endDate = startDate.plusDays(numDays == null ? 1 : numDays);
		return em.createQuery("SELECT e FROM ScEvent e WHERE e.dateStart < :end AND e.dateEnd >= :start"
				+ " AND (:eventId = -1 OR e.id = :eventId) AND (:typeId = -1 OR e.scEvSub.scEvType.id = :typeId)"
				+ " ORDER BY e.dateStart, e.id", ScEvent.class).setParameter("start", startDate).setParameter("end", endDate)
				.setParameter("eventId", filterValue(eventId)).setParameter("typeId", filterValue(eventTypeId))
				.getResultList();
	}

	/**
	 * Published events visible to the owner: no visibility type, the public type, or a visibility
	 * row for one of the owner's types. The LEFT JOIN keeps events without a visibility type, and
	 * the name match is a case-insensitive contains.
	 */
	private static final String PORTAL_EVENTS = " FROM ScEvent e LEFT JOIN e.scVisibilityType t WHERE e.eventStatusCode = :published"
			+ " AND (t IS NULL OR t.id = :public OR EXISTS (SELECT v FROM ScEventOwnerTypeVisibility v WHERE v.scEvent = e"
			+ " AND v.ownerType.sifra IN :types)) AND LOWER(e.name) LIKE :name";

	private <T> TypedQuery<T> portalQuery(String select, String orderBy, Class<T> type, ScEvent filter, Long idKupcaPortal) {
		Kupci owner = em.find(Kupci.class, idKupcaPortal);
		List<String> types = new ArrayList<>();
		// Both entries are always added, so the IN list holds two values even for an unknown
		// owner.
		types.add(owner == null || owner.getVrsta() == null ? "" : owner.getVrsta());
		types.add(owner == null || owner.getSubtype() == null ? "" : owner.getSubtype());
		// A blank filter name leaves only the two wildcards, which match any non-null name.
		String name = filter == null || isEmpty(filter.getName()) ? "" : filter.getName().trim().toLowerCase();
		return em.createQuery(select + PORTAL_EVENTS + orderBy, type).setParameter("published", ScEvent.EventStatus.Published.getCode())
				.setParameter("public", ScVisibilityType.ScVisibilitytype.PUBLIC.getCode()).setParameter("types", types)
				.setParameter("name", "%" + name + "%");
	}

	/**
	 * A null customer id means the back-office search through the generic filter; otherwise the
	 * portal query is used.
	 */
	public Long getEventsResultCount(ScEvent filter, Long idKupcaPortal) {
		if (idKupcaPortal == null) {
			return countFilterResults(ScEvent.class, filter);
		}
		return portalQuery("SELECT COUNT(e)", "", Long.class, filter, idKupcaPortal).getSingleResult();
	}

	public List<ScEvent> getEventsResultList(ScEvent filter, Integer start, Integer count,
			LinkedHashMap<String, Boolean> sortStates, Long idKupcaPortal) {
		List<ScEvent> events = idKupcaPortal == null ? filterResultList(ScEvent.class, filter, start, count, sortStates)
				: BeanSupport.page(portalQuery("SELECT e", " ORDER BY e.dateStart, e.id", ScEvent.class, filter, idKupcaPortal), start, count);
		LocalDate today = LocalDate.now();
		// Each returned event costs up to two count queries: one here, and one inside
		// isEventAvailable when a maximum is set.
		for (ScEvent event : events) {
			// As the timelines fill them: participants not denied, and whether one can still enrol today.
			event.setNumParticipants((int) countNotDeniedParticipants(event));
			// A null marinaProxy does no harm here, since getEventState does not read it.
			event.setAvailable(isEventAvailable(event, today, null));
		}
		return events;
	}

	public List<Long> getIdsFromEventList(List<ScEvent> events) {
		List<Long> ids = new ArrayList<>();
		for (ScEvent event : events) {
			ids.add(event.getId());
		}
		return ids;
	}

	private BigDecimal getPriceFromPriceList(MNnstomar service) {
		if (service == null) {
			return null;
		}
		LocalDate today = LocalDate.now();
		// Takes the price list valid today with the latest start; lists open-ended on either side
		// count as valid. setMaxResults(1) keeps only the first row, and a null service or no
		// match gives null.
		return first(em.createQuery("SELECT c.brutoDomacaValuta FROM MNncenmar c, MPriceList p WHERE c.idPricelist = p.idPricelist"
				+ " AND c.storitev = :service AND (p.fromDate IS NULL OR p.fromDate <= :today)"
				+ " AND (p.toDate IS NULL OR p.toDate >= :today) ORDER BY p.fromDate DESC", BigDecimal.class)
				.setParameter("service", service.getSifra()).setParameter("today", today).setMaxResults(1).getResultList());
	}

	public BigDecimal getMemberPriceFromPriceList(MarinaProxy marinaProxy, MNnstomar service) {
		return getPriceFromPriceList(service);
	}

	public BigDecimal getNonMemberPriceFromPriceList(MarinaProxy marinaProxy, MNnstomar service) {
		return getPriceFromPriceList(service);
	}

	/**
	 * An event is open on the given date while that date is not past its end, the event is not
	 * finished, and there is room. Room means no maximum, or fewer not-denied participants than
	 * the maximum; e.g. max 10 with 10 not denied is full. Missing dates make the event
	 * unavailable.
	 */
	public boolean isEventAvailable(ScEvent event, LocalDate date, MarinaProxy marinaProxy) {
		if (event == null || event.getDateStart() == null || event.getDateEnd() == null
				|| date.isAfter(event.getDateEnd()) || getEventState(marinaProxy, event).isFinished()) {
			return false;
		}
		return event.getMaxParticipants() == null || countNotDeniedParticipants(event) < event.getMaxParticipants();
	}

	private long countNotDeniedParticipants(ScEvent event) {
		// "status IS NULL" is needed because "<>" against a null status is not true, so
		// participants without a status would otherwise be left out.
		return em.createQuery("SELECT COUNT(p) FROM ScEventParticipant p WHERE p.scEvent = :event"
				+ " AND (p.status IS NULL OR p.status <> :status)", Long.class).setParameter("event", event)
				.setParameter("status", ScEventParticipant.ParticipationStatus.Denied).getSingleResult();
	}
}
