/*
 * Manages berth reservations (Rezervac) and their parts (RezervacDetail), each part being one
 * berth for a span of time. It covers saving with overlap checks, filtered lists over the
 * VRezervac view, and the status path of a stay: unconfirmed or confirmed, checked in, temporary
 * exit, checked out, cancelled. Boat movements (receiving, shifting, swapping, temporary exit,
 * return, final departure) change the status and the berth. They keep the parts in line through
 * syncParts, moveTo and cutParts, and record an event through DogodkiEJB. Free-berth and time-slot
 * searches use the same overlapping query as the save checks. Status codes are Long constants, but
 * the view holds them as strings, hence the String.valueOf conversions.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.UserInputRequiredException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.*;

import si.galsavo.common.data.RangeData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FinalDeparture;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NnfinalDepartureStatus;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.NdogodekType;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.BerthWithVesselsSearchResultData;
import si.galsavo.mm.utils.data.FreeRezervacTimeData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.NnprivezPlovilaMovementData;
import si.galsavo.mm.utils.data.PlovilaMovementData;

@Stateless
@LocalBean
public class RezervacEJB extends BaseEJB {

	/**
	 * Supplies the settings for the overlap checks, the check-in and free-berth times, the
	 * planning hours and the mandatory departure reason.
	 */
	@EJB
	SettingsEJB settings;

	@EJB
	NnprivezEJB nnprivezEJB;

	@EJB
	RightsEJB rights;

	@EJB
	DogodkiEJB dogodkiEJB;

	/**
	 * Together with workOrderTemplateEJB, builds the offer work order that a new reservation gets
	 * from its template.
	 */
	@EJB
	WorkOrderEJB workOrderEJB;

	@EJB
	WorkOrderTemplateEJB workOrderTemplateEJB;

	/**
	 * Delegates to the generic filter in BaseEJB, which uses filterAttributes and extraPredicates
	 * below. marinaProxy is not read. Callers in this class pass count -1 when they want every
	 * row.
	 */
	public List<VRezervac> getVRezervacFilterResultList(MarinaProxy marinaProxy, int start, int count, VRezervac filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRezervac.class, filter, start, count, sortStates);
	}

	public Long getVRezervacFilterResultsCount(MarinaProxy marinaProxy, VRezervac filter) {
		return countFilterResults(VRezervac.class, filter);
	}

	/**
	 * Reservation parts lying in rdDateFrom..rdDateTo with one of the statuses asked for (any but cancelled when only the period
	 * is given). The boat's dimensions and the timeline's time unit on the filter choose berths and columns, not reservations.
	 */
	@Override
	protected String filterAttributes(Class<?> entityClass) {
		return entityClass == VRezervac.class ? "idRezervacDetail idLastnika idRezervac idPlovila rdIdPrivez rdIdLocation idDn idRezervacPeriod =vrsta"
				+ " =ownerNotified plovilo naziv kupciIntCode kupciIdMember rdNPriveza" : null;
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A null or foreign filter is replaced by an empty VRezervac, so the getters below can be
		// read without null checks.
		VRezervac f = filter instanceof VRezervac ? (VRezervac) filter : new VRezervac();
		boolean statuses = f.getStatusRezervacList() != null && !f.getStatusRezervacList().isEmpty();
		// Status codes are turned into strings because the view's rdStatusRezervac holds them as
		// text.
		List<Predicate> list = narrowing(cb, root, "rdStatusRezervac", statuses ? f.getStatusRezervacList().stream().map(String::valueOf).collect(Collectors.toList()) : null);
		// Together with the next line: a part is kept if it starts before the period ends and ends
		// after it begins, and an open end counts as overlapping. With a filter of days 1–10, a
		// part from 9 to 12 is kept (9<10, 12>1). A part from 10 to 15 is dropped, because 10<10
		// is false, so parts that only touch the period do not count.
		when(list, f.getRdDateTo() != null, () -> cb.or(cb.isNull(root.get("rdDateFrom")), cb.lessThan(root.<Date>get("rdDateFrom"), f.getRdDateTo())));
		when(list, f.getRdDateFrom() != null, () -> cb.or(cb.isNull(root.get("rdDateTo")), cb.greaterThan(root.<Date>get("rdDateTo"), f.getRdDateFrom())));
		when(list, !statuses && (f.getRdDateFrom() != null || f.getRdDateTo() != null), () -> cb.notEqual(root.get("rdStatusRezervac"), String.valueOf(CANCELLED)));
		return list;
	}

	/**
	 * HASH_KIND is passed to both EjbChecks.idHash and idFromHash, so a reservation hash is read
	 * back with the same kind. CHECKIN and CHECKOUT are the checkinStatus values set by checkin
	 * and checkout.
	 */
	static final String HASH_KIND = "REZERVAC";
	static final String CHECKIN = "CHECKIN";
	static final String CHECKOUT = "CHECKOUT";
	/**
	 * Status codes of Rezervac.statusRezervac. Reservation rows compare them as Long, while the
	 * VRezervac view compares them as strings.
	 */
	private static final Long CONFIRMED = RezervacStatusRezervac.REZERVACIJA_POTRJENA.getCode();
	private static final Long UNCONFIRMED = RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode();
	private static final Long CHECKED_IN = RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode();
	private static final Long CHECKED_OUT = RezervacStatusRezervac.REZERVACIJA_ODJAVLJENA.getCode();
	private static final Long TEMPORARY_EXIT = RezervacStatusRezervac.REZERVACIJA_TRENUTNI_IZHOD.getCode();
	private static final Long CANCELLED = RezervacStatusRezervac.REZERVACIJA_STORNO.getCode();

	public Rezervac getRezervac(MarinaProxy marinaProxy, Long id) {
		return id == null ? null : em.find(Rezervac.class, id);
	}

	public String getIdHash(Long idRezervac) {
		return EjbChecks.idHash(HASH_KIND, idRezervac);
	}

	/**
	 * Ordered by start and then id, so EjbChecks.first gets the earliest reservation of the boat
	 * in these statuses.
	 */
	private List<Rezervac> byBoatAndStatuses(Long idPlovila, List<Long> statuses) {
		return em.createQuery("SELECT r FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac IN :statuses ORDER BY r.datumRezervacije, r.id",
				Rezervac.class).setParameter("idPlovila", idPlovila).setParameter("statuses", statuses).getResultList();
	}

	/**
	 * Copies the owner and the boat onto the linked offer. A boat id of 0 is stored as null. The
	 * offer is managed, so the change is saved at commit.
	 */
	public void assignOwnerAndBoatToReservationOffer(MarinaProxy marinaProxy, Rezervac rezervac) {
		MDeNa offer = rezervac.getIdDn() == null ? null : em.find(MDeNa.class, rezervac.getIdDn());
		if (offer != null) {
			offer.setIdLastnika(rezervac.getIdLastnika());
			offer.setIdPlovila(NumberUtils.nullIfZero(rezervac.getIdPlovila()));
		}
	}

	/**
	 * An unsaved reservation (null id) is changed in place. Otherwise the managed row gets the
	 * status and comment, and the passed object gets the status too, so the caller's copy matches.
	 * cancellationType is not read.
	 */
	public void cancelRezervac(MarinaProxy marinaProxy, Rezervac rezervac, String cancellationType, String komentar) {
		Rezervac stored = rezervac.getId() == null ? rezervac : em.find(Rezervac.class, rezervac.getId());
		stored.setStatusRezervac(CANCELLED);
		stored.setKomentar(komentar);
		rezervac.setStatusRezervac(CANCELLED);
	}

	/**
	 * The boat changes owner only when PlovilaEJB confirms it, which may need a user decision. The
	 * reservation's owner fields are updated either way.
	 */
	public void changeOwnershipAndUpdateRezervacWithOwnerData(MarinaProxy marinaProxy, UserDecisions userDecisions, Long idRezervac, Kupci kupci,
			Long idPlovila) throws UserInputRequiredException {
		Plovila plovila = idPlovila == null ? null : em.find(Plovila.class, idPlovila);
		if (plovila != null && PlovilaEJB.isOwnerChangeConfirmed(marinaProxy, userDecisions, plovila, kupci.getId())) {
			plovila.setIdLastnika(kupci.getId());
		}
		updateRezervacWithOwnerData(idRezervac, kupci);
	}

	/**
	 * Steps in order: required fields and date order (equal dates pass, since before is strict),
	 * then the main berth from the list, the optional overlap checks, default status and type,
	 * insert or merge, removal of a split-off part, and finally the parts. Each overlap check runs
	 * only when its setting is on.
	 */
	public void checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback(MarinaProxy marinaProxy, Rezervac rezervac, List<Long> idPrivezList,
			UserDecisions userDecisions) throws CheckException {
		EjbChecks.required(marinaProxy, rezervac.getDatumRezervacije(), "DATE_FROM");
		EjbChecks.required(marinaProxy, rezervac.getDatumDo(), "DATE_TO");
		EjbChecks.required(marinaProxy, rezervac.getDolzina(), "LENGTH_NS");
		EjbChecks.required(marinaProxy, rezervac.getTipRezervac(), "TYPE_RESERVATION_NS");
		if (rezervac.getDatumDo().before(rezervac.getDatumRezervacije())) {
			throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
		}
		// The first non-null berth becomes the main berth. A null or all-null list keeps the berth
		// the reservation already has.
		Long idPrivez = idPrivezList == null ? null : idPrivezList.stream().filter(Objects::nonNull).findFirst().orElse(null);
		if (idPrivez != null) {
			rezervac.setIdPrivez(idPrivez);
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.ONE_RESERVATION_PER_BERTH_IN_DATE_RANGE_CHECK)) {
			// If no list is given, only the main berth is checked. A berth counts as taken if
			// another reservation has it as its main berth or has a part on it.
			for (Long berth : idPrivezList == null || idPrivezList.isEmpty() ? Arrays.asList(rezervac.getIdPrivez()) : idPrivezList) {
				if (berth != null && !overlapping("(r.idPrivez = :value OR EXISTS (SELECT d FROM RezervacDetail d WHERE d.idRezervac = r.id AND d.idPrivez = :value))",
						berth, rezervac).isEmpty()) {
					throw new CheckException(marinaProxy.getTranslation("BERTH_ALREADY_RESERVED_IN_PERIOD"));
				}
			}
		}
		if (rezervac.getIdPlovila() != null && settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.ONE_RESERVATION_PER_BOAT_IN_DATE_RANGE_CHECK)
				&& !overlapping("r.idPlovila = :value", rezervac.getIdPlovila(), rezervac).isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("BOAT_ALREADY_RESERVED_IN_PERIOD"));
		}
		if (rezervac.getStatusRezervac() == null) {
			rezervac.setStatusRezervac(UNCONFIRMED);
		}
		if (rezervac.getVrsta() == null) {
			rezervac.setVrsta(RezervacVrsta.REZERVACIJA.getCode());
		}
		// A new reservation is flushed so it has an id for the offer and the parts. For an
		// existing one, merge returns the managed copy, and the remaining steps must change that
		// copy. The caller's object is not that copy.
		if (rezervac.getId() == null) {
			em.persist(rezervac);
			em.flush();
			createOffer(marinaProxy, rezervac);
		} else {
			rezervac = em.merge(rezervac);
		}
		// Set by createNewStandaloneReservationFromReservationDetail. The part that was split off
		// is removed only now, once the new reservation is saved.
		RezervacDetail split = rezervac.getIdRezervacDetailToDelete() == null ? null : em.find(RezervacDetail.class, rezervac.getIdRezervacDetailToDelete());
		if (split != null) {
			em.remove(split);
			rezervac.setIdRezervacDetailToDelete(null);
		}
		syncParts(rezervac, idPrivezList);
	}

	// a new reservation with an offer template gets its offer from the template (the form then reopens it to edit the offer)
	private void createOffer(MarinaProxy marinaProxy, Rezervac rezervac) throws CheckException {
		// Nothing is done if there is no template or if an offer is already linked.
		if (rezervac.getIdOfferTemplate() == null || rezervac.getIdDn() != null) {
			return;
		}
		MDeNa offer = workOrderTemplateEJB.getOfferParamForTemplateFromRezervac(rezervac);
		offer.setWorkOrderType(MDeNa.WorkOrderType.OFFER);
		offer.setIdRezervacije(rezervac.getId());
		// The template builds the work order, typed as an offer and pointing back to the
		// reservation. Its idDn then links the reservation to it.
		rezervac.setIdDn(workOrderEJB.createWorkOrderWithServicesAndIssuesFromTemplate(marinaProxy, rezervac.getIdOfferTemplate(), offer).getIdDn());
	}

	/**
	 * Parts are ordered by start and then id, so moveTo's findFirst picks the earliest part that
	 * covers now.
	 */
	private List<RezervacDetail> parts(Long idRezervac) {
		return em.createQuery("SELECT d FROM RezervacDetail d WHERE d.idRezervac = :id ORDER BY d.datumOd, d.idRezervacDetail", RezervacDetail.class)
				.setParameter("id", idRezervac).getResultList();
	}

	/**
	 * Counts distinct start times. Parts starting on day 1 and day 1 give one start, so no
	 * movement. Day 1 and day 5 give two starts, so there is a movement. An empty list gives
	 * false.
	 */
	private static boolean hasMovements(List<RezervacDetail> parts) {
		return parts.stream().map(RezervacDetail::getDatumOd).distinct().count() > 1;
	}

	/**
	 * A reservation has one part per berth over its whole period (the timeline moves a reservation by its part).
	 * Planned movements (parts starting at different times) are left as they are.
	 */
	public void syncParts(Rezervac rezervac, List<Long> idPrivezList) {
		List<RezervacDetail> parts = parts(rezervac.getId());
		// Nulls and duplicates are dropped. If that leaves nothing, the main berth is used. If
		// there is no main berth either, every part becomes spare and is removed.
		List<Long> berths = idPrivezList == null ? new ArrayList<>() : idPrivezList.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
		if (berths.isEmpty() && rezervac.getIdPrivez() != null) {
			berths.add(rezervac.getIdPrivez());
		}
		// The check runs before any change, so a reservation with planned movements keeps all of
		// its parts untouched.
		if (hasMovements(parts)) {
			return;
		}
		// A part already on a listed berth is kept. Otherwise a spare part (one on a berth no
		// longer listed) is reused before a new one is made. Parts on A and B with the list [A, C]
		// keep A, move B's part to C and remove nothing. Every part is then given the whole period
		// of the reservation.
		List<RezervacDetail> spare = parts.stream().filter(p -> !berths.contains(p.getIdPrivez())).collect(Collectors.toList());
		for (Long berth : berths) {
			RezervacDetail part = parts.stream().filter(p -> berth.equals(p.getIdPrivez())).findFirst()
					.orElseGet(() -> spare.isEmpty() ? new RezervacDetail() : spare.remove(0));
			setPartBerth(part, berth);
			part.setIdRezervac(rezervac.getId());
			part.setDatumOd(rezervac.getDatumRezervacije());
			part.setDatumDo(rezervac.getDatumDo());
			// Only new parts need persisting. Reused ones are managed and saved at commit.
			if (part.getIdRezervacDetail() == null) {
				em.persist(part);
			}
		}
		spare.forEach(em::remove);
	}

	/**
	 * The timeline drawing (offset and rotation) is reset only when the berth really changes, so
	 * saving onto the same berth keeps the drawn position.
	 */
	private static void setPartBerth(RezervacDetail part, Long idPrivez) {
		if (!Objects.equals(part.getIdPrivez(), idPrivez)) {
			part.setIdPrivez(idPrivez);
			part.setSvgTransX(null);
			part.setSvgTransY(null);
			part.setSvgRotDegrees(null);
		}
	}

	// a move takes the part the boat lies in now (or all simultaneous parts) to the new berth
	private void moveTo(Rezervac rezervac, Long idPrivez) {
		// The previous main berth is kept in idPrivezFrom before the new one is set.
		rezervac.setIdPrivezFrom(rezervac.getIdPrivez());
		rezervac.setIdPrivez(idPrivez);
		List<RezervacDetail> parts = parts(rezervac.getId());
		// Without movements, the whole reservation moves as a single part. syncParts with one
		// berth removes any other parts.
		if (!hasMovements(parts)) {
			syncParts(rezervac, Arrays.asList(idPrivez));
			return;
		}
		Date now = new Date();
		// With movements, only the part covering now changes: its start is open or not after now,
		// and its end is open or after now. If no part covers now, the parts stay as they are,
		// although the main berth has already changed.
		parts.stream().filter(p -> p.getIdPrivez() != null && (p.getDatumOd() == null || !p.getDatumOd().after(now))
				&& (p.getDatumDo() == null || p.getDatumDo().after(now))).findFirst().ifPresent(p -> setPartBerth(p, idPrivez));
	}

	/**
	 * The condition is a JPQL fragment that uses :value. The reservation itself is left out by id
	 * (with a null id nothing is left out), and so are cancelled and checked-out reservations. The
	 * comparisons are strict, so back-to-back stays do not clash: an existing 1–5 and a new 5–8
	 * give 5>5 false, so there is no overlap.
	 */
	private List<Rezervac> overlapping(String condition, Long value, Rezervac rezervac) {
		return em.createQuery("SELECT r FROM Rezervac r WHERE " + condition + " AND (:id IS NULL OR r.id <> :id) AND r.statusRezervac NOT IN :ended"
				+ " AND r.datumRezervacije < :dateTo AND r.datumDo > :dateFrom", Rezervac.class).setParameter("value", value)
				.setParameter("id", rezervac.getId()).setParameter("ended", Arrays.asList(CANCELLED, CHECKED_OUT))
				.setParameter("dateFrom", rezervac.getDatumRezervacije()).setParameter("dateTo", rezervac.getDatumDo()).getResultList();
	}

	/**
	 * The earliest temporary-exit reservation of the boat is checked in again. It is moved only if
	 * a berth is given, and an ARRIVAL event is recorded.
	 */
	public void contractReturnFromPlovilaMovementData(MarinaProxy marinaProxy, PlovilaMovementData data) throws CheckException {
		Rezervac rezervac = EjbChecks.first(byBoatAndStatuses(data.getIdPlovila(), Arrays.asList(TEMPORARY_EXIT)));
		if (rezervac == null) {
			throw new CheckException(marinaProxy.getTranslation("VESSEL_NOT_ON_TEMPORARY_EXIT"));
		}
		rezervac.setStatusRezervac(CHECKED_IN);
		Long idPrivez = firstBerth(data);
		if (idPrivez != null) {
			moveTo(rezervac, idPrivez);
		}
		dogodkiEJB.insertVesselEvent(marinaProxy, NdogodekType.ARRIVAL, rezervac);
	}

	/**
	 * Returns the first non-null berth id in the movement data, or null if the list is null or
	 * holds no berth.
	 */
	private static Long firstBerth(PlovilaMovementData data) {
		return data.getPrivezi() == null ? null
				: data.getPrivezi().stream().map(NnprivezPlovilaMovementData::getIdPrivez).filter(Objects::nonNull).findFirst().orElse(null);
	}

	public Long countReservationsForOwner(Long idLastnika) {
		return em.createQuery("SELECT COUNT(r) FROM Rezervac r WHERE r.idLastnika = :idLastnika", Long.class).setParameter("idLastnika", idLastnika)
				.getSingleResult();
	}

	/**
	 * Builds an unsaved, unconfirmed reservation covering the part's berth and dates. The part
	 * itself stays until checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback saves the
	 * new reservation and removes it.
	 */
	public Rezervac createNewStandaloneReservationFromReservationDetail(MarinaProxy marinaProxy, Long idRezervacDetail) {
		RezervacDetail detail = em.find(RezervacDetail.class, idRezervacDetail);
		Rezervac rezervac = new Rezervac();
		rezervac.setDatumRezervacije(detail.getDatumOd());
		rezervac.setDatumDo(detail.getDatumDo());
		rezervac.setIdPrivez(detail.getIdPrivez());
		rezervac.setVrsta(RezervacVrsta.REZERVACIJA.getCode());
		rezervac.setStatusRezervac(UNCONFIRMED);
		rezervac.setIdRezervacDetailToDelete(idRezervacDetail);
		return rezervac;
	}

	/**
	 * A missing reservation is ignored. One whose boat is in the marina (checked in or on
	 * temporary exit) cannot be deleted.
	 */
	public void deleteRezervac(MarinaProxy marinaProxy, Long id) throws CheckException {
		Rezervac rezervac = getRezervac(marinaProxy, id);
		if (rezervac == null) {
			return;
		}
		if (CHECKED_IN.equals(rezervac.getStatusRezervac()) || TEMPORARY_EXIT.equals(rezervac.getStatusRezervac())) {
			throw new CheckException(marinaProxy.getTranslation("RESERVATION_WITH_BOAT_IN_MARINA_CANNOT_BE_DELETED"));
		}
		em.remove(rezervac);
	}

	/**
	 * Follows the same rule as deleteRezervac, but marks the reservation cancelled with the
	 * comment instead of removing it. A missing reservation fails the required check.
	 */
	public void doRegularReversalOnRezervacWithOfferCheck(MarinaProxy marinaProxy, Long id, String komentar) throws CheckException {
		Rezervac rezervac = getRezervac(marinaProxy, id);
		EjbChecks.required(marinaProxy, rezervac, "RESERVATION");
		if (CHECKED_IN.equals(rezervac.getStatusRezervac()) || TEMPORARY_EXIT.equals(rezervac.getStatusRezervac())) {
			throw new CheckException(marinaProxy.getTranslation("RESERVATION_WITH_BOAT_IN_MARINA_CANNOT_BE_DELETED"));
		}
		rezervac.setStatusRezervac(CANCELLED);
		rezervac.setKomentar(komentar);
	}

	/**
	 * Copies the berth's ids, labels and location. The dimensions are stored as the text built by
	 * NnprivezEJB.
	 */
	public void fillRezervacWithBerthData(Rezervac rezervac, Nnprivez nnprivez) {
		rezervac.setIdPrivez(nnprivez.getIdPrivez());
		rezervac.setNobjekt(nnprivez.getObjekt());
		rezervac.setPrivez(nnprivez.getNPriveza());
		rezervac.setIdLocation(nnprivez.getIdLocation());
		rezervac.setBerthDimensions(nnprivezEJB.getBerthDimensionsInString(null, nnprivez));
	}

	/**
	 * Kupci's telex field fills the reservation's mobile phone, and telefon1 fills the phone.
	 */
	public void fillRezervacWithOwnerData(Rezervac rezervac, Kupci kupci) {
		rezervac.setIdLastnika(kupci.getId());
		rezervac.setPriimek(kupci.getPriimek());
		rezervac.setIme(kupci.getIme());
		rezervac.setOwnerName(kupci.getName());
		rezervac.setEmail(kupci.getEmail());
		rezervac.setMobilePhone(kupci.getTelex());
		rezervac.setTelefon(kupci.getTelefon1());
		rezervac.setNaslov(kupci.getNaslov());
		rezervac.setMesto(kupci.getMesto());
		rezervac.setPosta(kupci.getPosta());
		rezervac.setState(kupci.getState());
		rezervac.setIdState(kupci.getIdState());
		rezervac.setNdrzava(kupci.getNdrzava());
		rezervac.setYachtClubId(kupci.getYachtClubId());
		rezervac.setKodaJezika(kupci.getKodaJezika());
		rezervac.setPet(kupci.getPet());
	}

	/**
	 * The reverse of fillRezervacWithOwnerData, except that the owner id and ownerName are not
	 * copied back.
	 */
	public void setOwnerDataFromRezervac(Kupci kupci, Rezervac rezervac) {
		kupci.setPriimek(rezervac.getPriimek());
		kupci.setIme(rezervac.getIme());
		kupci.setEmail(rezervac.getEmail());
		kupci.setTelex(rezervac.getMobilePhone());
		kupci.setTelefon1(rezervac.getTelefon());
		kupci.setNaslov(rezervac.getNaslov());
		kupci.setMesto(rezervac.getMesto());
		kupci.setPosta(rezervac.getPosta());
		kupci.setState(rezervac.getState());
		kupci.setIdState(rezervac.getIdState());
		kupci.setNdrzava(rezervac.getNdrzava());
		kupci.setYachtClubId(rezervac.getYachtClubId());
		kupci.setKodaJezika(rezervac.getKodaJezika());
		kupci.setPet(rezervac.getPet());
	}

	public void fillRezervacWithVesselData(Rezervac rezervac, Plovila plovila) {
		rezervac.setIdPlovila(plovila.getId());
		rezervac.setPlovilo(plovila.getIme());
		rezervac.setDolzina(plovila.getDolzina());
		rezervac.setSirina(plovila.getSirina());
		rezervac.setVisina(plovila.getVisina());
		rezervac.setGrez(plovila.getGrez());
		rezervac.setNtip(plovila.getNtip());
		rezervac.setRegNum(plovila.getRegistrskaN());
		rezervac.setIdTipa(plovila.getIdTipa());
		rezervac.setIdProizvajalca(plovila.getIdProizvajalca());
		rezervac.setFuelType(plovila.getFuelType());
		rezervac.setIdAmperageType(plovila.getIdAmperageType());
		rezervac.setDatumZavarovanje(plovila.getZavarovanoDo());
		rezervac.setInsuranceCompany(plovila.getZavarovalnica());
		rezervac.setNZavarovalnePolice(plovila.getNZavarovalnePolice());
	}

	/**
	 * The boat's owner is taken from the reservation only when the boat has none, so an existing
	 * owner is never replaced here.
	 */
	public void setVesselDataFromRezervac(MarinaProxy marinaProxy, Plovila plovila, Rezervac rezervac) {
		plovila.setIme(rezervac.getPlovilo());
		plovila.setDolzina(rezervac.getDolzina());
		plovila.setSirina(rezervac.getSirina());
		plovila.setVisina(rezervac.getVisina());
		plovila.setGrez(rezervac.getGrez());
		plovila.setNtip(rezervac.getNtip());
		plovila.setRegistrskaN(rezervac.getRegNum());
		plovila.setIdTipa(rezervac.getIdTipa());
		plovila.setIdProizvajalca(rezervac.getIdProizvajalca());
		plovila.setFuelType(rezervac.getFuelType());
		plovila.setIdAmperageType(rezervac.getIdAmperageType());
		plovila.setZavarovanoDo(rezervac.getDatumZavarovanje());
		plovila.setZavarovalnica(rezervac.getInsuranceCompany());
		plovila.setNZavarovalnePolice(rezervac.getNZavarovalnePolice());
		if (plovila.getIdLastnika() == null) {
			plovila.setIdLastnika(rezervac.getIdLastnika());
		}
	}

	/**
	 * Does nothing if the reservation does not exist. The row is managed, so the copied fields are
	 * saved at commit.
	 */
	public void updateRezervacWithOwnerData(Long idRezervac, Kupci kupci) {
		Rezervac rezervac = getRezervac(null, idRezervac);
		if (rezervac != null) {
			fillRezervacWithOwnerData(rezervac, kupci);
		}
	}

	public void updateRezervacWithVesselData(Long idRezervac, Plovila plovila) {
		Rezervac rezervac = getRezervac(null, idRezervac);
		if (rezervac != null) {
			fillRezervacWithVesselData(rezervac, plovila);
		}
	}

	/**
	 * A blank instruction or a missing reservation gives the boat's name from the view. Otherwise
	 * the tags are replaced by the id, the dates as dd.MM.yyyy (empty when null) and "objekt
	 * nPriveza" of the main berth. EjbChecks.buildName builds the final name.
	 */
	public String generateReservationNameFromInstruction(MarinaProxy marinaProxy, VRezervac vRezervac, String instruction,
			List<VPlovilabelezke> boatNotes, List<VPlovilaOrder> boatOrders) {
		Rezervac rezervac = getRezervac(marinaProxy, vRezervac.getIdRezervac());
		if (StringUtils.isBlank(instruction) || rezervac == null) {
			return vRezervac.getPlovilo();
		}
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		Nnprivez berth = rezervac.getIdPrivez() == null ? null : em.find(Nnprivez.class, rezervac.getIdPrivez());
		String name = instruction.replace(Rezervac.RezervacInstructionTag.RESERVATION_ID.getCode(), String.valueOf(rezervac.getId()))
				.replace(Rezervac.RezervacInstructionTag.DATE_FROM.getCode(), rezervac.getDatumRezervacije() == null ? "" : format.format(rezervac.getDatumRezervacije()))
				.replace(Rezervac.RezervacInstructionTag.DATE_TO.getCode(), rezervac.getDatumDo() == null ? "" : format.format(rezervac.getDatumDo()))
				.replace(Rezervac.RezervacInstructionTag.BERTH_NAME.getCode(),
						berth == null ? "" : (StringUtils.emptyIfNull(berth.getObjekt()) + " " + StringUtils.emptyIfNull(berth.getNPriveza())).trim());
		return EjbChecks.buildName(rezervac, name);
	}

	/**
	 * Returns the checked-in parts on these berths that have started and not yet ended. A part
	 * whose end is at or after the reservation's end counts even after that end has passed, so a
	 * boat still checked in after its last part ends stays listed.
	 */
	public List<VRezervac> getAllCurrentlyPresentByBerths(List<Nnprivez> berths) {
		List<Long> ids = berths.stream().map(Nnprivez::getIdPrivez).filter(Objects::nonNull).collect(Collectors.toList());
		if (ids.isEmpty()) {
			return new ArrayList<>();
		}
		Date now = new Date();
		return em.createQuery("SELECT v FROM VRezervac v WHERE v.rdIdPrivez IN :ids AND v.rdStatusRezervac = :status AND (v.rdDateFrom IS NULL OR v.rdDateFrom <= :now)"
				+ " AND (v.rdDateTo IS NULL OR v.rdDateTo > :now OR v.rdDateTo >= v.rDateTo)", VRezervac.class).setParameter("ids", ids)
				.setParameter("status", String.valueOf(CHECKED_IN)).setParameter("now", now).getResultList();
	}

	public List<Rezervac> getAllRezervacCheckinByIdPlovila(Long idPlovila) {
		return byBoatAndStatuses(idPlovila, Arrays.asList(CHECKED_IN, TEMPORARY_EXIT));
	}

	public List<Rezervac> getAllRezervacCheckinPresentByIdPlovila(Long idPlovila) {
		return byBoatAndStatuses(idPlovila, Arrays.asList(CHECKED_IN));
	}

	/**
	 * The period goes through the generic filter. The berth, cancelled and null-status rows are
	 * then filtered in memory. The free parameter is not read.
	 */
	public List<VRezervac> getAllVRezervacByBerthIdsAndDateRange(List<Long> idPrivezList, Boolean free, Date dateFrom, Date dateTo) {
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		VRezervac filter = new VRezervac();
		filter.setRdDateFrom(dateFrom);
		filter.setRdDateTo(dateTo);
		return getVRezervacFilterResultList(null, 0, -1, filter, null).stream().filter(r -> idPrivezList.contains(r.getRdIdPrivez())
				&& r.getRdStatusRezervac() != null && !r.getRdStatusRezervac().equals(String.valueOf(CANCELLED))).collect(Collectors.toList());
	}

	public List<VRezervac> getAllVRezervacByFilter(MarinaProxy marinaProxy, VRezervac filter) {
		return getVRezervacFilterResultList(marinaProxy, 0, -1, filter, null);
	}

	/**
	 * idRezervac is not read. When the setting is on, the dates are moved to the check-in and
	 * free-berth times.
	 */
	public RangeData getDateRangeDataForReservation(Long idRezervac, Date dateFrom, Date dateTo) {
		if (Boolean.TRUE.equals(settings.isRezervacDatesFromCheckinCheckoutTimes(false))) {
			return getRangeDataFromCheckinCheckoutTimes(dateFrom, dateTo);
		}
		return new RangeData(dateFrom, dateTo);
	}

	/**
	 * The start day gets the check-in time and the end day gets the free-berth time. For example,
	 * "14:00" and "10:00" turn days 1–5 into day 1 at 14:00 through day 5 at 10:00.
	 */
	public RangeData getRangeDataFromCheckinCheckoutTimes(Date dateFrom, Date dateTo) {
		LocalTime checkinTime = parseTime(settings.getCheckinTime(false));
		LocalTime checkoutTime = parseTime(settings.getFreeBerthTime(false));
		return new RangeData(atTime(dateFrom, checkinTime), atTime(dateTo, checkoutTime));
	}

	/**
	 * A four-character time such as "9:30" gets a leading zero ("09:30") because LocalTime.parse
	 * needs two-digit hours. A blank or unparsable value gives midnight.
	 */
	private static LocalTime parseTime(String time) {
		try {
			return StringUtils.isBlank(time) ? LocalTime.MIDNIGHT : LocalTime.parse(time.trim().length() == 4 ? "0" + time.trim() : time.trim());
		} catch (DateTimeParseException e) {
			return LocalTime.MIDNIGHT;
		}
	}

	/**
	 * Keeps the calendar day and sets the given time. A null date stays null.
	 */
	private static Date atTime(Date date, LocalTime time) {
		return date == null ? null : DateUtils.convertLocalDateTimeToDate(DateUtils.convertDateToLocalDate(date).atTime(time));
	}

	/**
	 * Returns the earliest non-cancelled reservation starting now or later. Failing that, it
	 * returns the one that started most recently before now, and checked-out reservations count.
	 */
	public Rezervac getFirstActiveFutureOrLastActivePastRezervacForBoat(Long idPlovila) {
		Date now = new Date();
		Rezervac future = EjbChecks.first(em.createQuery("SELECT r FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac <> :cancelled"
				+ " AND r.datumRezervacije >= :now ORDER BY r.datumRezervacije", Rezervac.class).setParameter("idPlovila", idPlovila)
				.setParameter("cancelled", CANCELLED).setParameter("now", now).setMaxResults(1).getResultList());
		if (future != null) {
			return future;
		}
		return EjbChecks.first(em.createQuery("SELECT r FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac <> :cancelled"
				+ " AND r.datumRezervacije < :now ORDER BY r.datumRezervacije DESC", Rezervac.class).setParameter("idPlovila", idPlovila)
				.setParameter("cancelled", CANCELLED).setParameter("now", now).setMaxResults(1).getResultList());
	}

	public Rezervac getFirstConfirmedOrUnconfirmedRezervacForBoat(Long idPlovila) {
		return EjbChecks.first(byBoatAndStatuses(idPlovila, Arrays.asList(CONFIRMED, UNCONFIRMED)));
	}

	// the area chosen on the form (objectFilter) limits the berths
	public Nnprivez getFirstFreeBerthForReservation(MarinaProxy marinaProxy, Rezervac rezervac) {
		// Berths are tried in the order NnprivezEJB returns them. The first one in the chosen area
		// that fits the boat and is free wins, and null means none did.
		for (Nnprivez berth : nnprivezEJB.getAllBerthsForMarinaLocation(rezervac.getIdLocation())) {
			if ((StringUtils.isBlank(rezervac.getObjectFilter()) || rezervac.getObjectFilter().equals(berth.getObjekt()))
					&& fits(rezervac.getDolzina(), berth.getDolzina()) && fits(rezervac.getSirina(), berth.getSirina()) && isBerthFree(berth.getIdPrivez(), rezervac)) {
				return berth;
			}
		}
		return null;
	}

	/**
	 * A missing boat or berth dimension always fits. A boat of 12.5 does not fit a berth of 12,
	 * because the comparison gives more than 0.
	 */
	private static boolean fits(BigDecimal boatValue, BigDecimal berthValue) {
		return boatValue == null || berthValue == null || boatValue.compareTo(berthValue) <= 0;
	}

	/**
	 * Without both dates, a berth is free when no checked-in or temporary-exit reservation has it
	 * as its main berth. With dates, it is free when no reservation overlaps. Only main berths are
	 * checked, not parts.
	 */
	private boolean isBerthFree(Long idPrivez, Rezervac rezervac) {
		if (rezervac.getDatumRezervacije() == null || rezervac.getDatumDo() == null) {
			return em.createQuery("SELECT COUNT(r) FROM Rezervac r WHERE r.idPrivez = :idPrivez AND r.statusRezervac IN :present", Long.class)
					.setParameter("idPrivez", idPrivez).setParameter("present", Arrays.asList(CHECKED_IN, TEMPORARY_EXIT)).getSingleResult() == 0;
		}
		return overlapping("r.idPrivez = :value", idPrivez, rezervac).isEmpty();
	}

	/**
	 * A null date leaves that side of the period open. The view has a row for each part, so the
	 * first view row of the matching reservation is returned.
	 */
	public VRezervac getFirstVRezervacForBoatInPeriod(Long idPlovila, Date dateFrom, Date dateTo) {
		Long id = EjbChecks.first(em.createQuery("SELECT r.id FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac <> :cancelled"
				+ " AND (:dateTo IS NULL OR r.datumRezervacije < :dateTo) AND (:dateFrom IS NULL OR r.datumDo > :dateFrom) ORDER BY r.datumRezervacije", Long.class)
				.setParameter("idPlovila", idPlovila).setParameter("cancelled", CANCELLED).setParameter("dateFrom", dateFrom).setParameter("dateTo", dateTo)
				.setMaxResults(1).getResultList());
		return id == null ? null
				: EjbChecks.first(em.createQuery("SELECT v FROM VRezervac v WHERE v.idRezervac = :id", VRezervac.class).setParameter("id", id).getResultList());
	}

	/**
	 * Returns the latest checked-out contract (POGODBA) that ended by the given date or has no
	 * end.
	 */
	public Rezervac getLastCheckoutContractReservationForBoat(Long idPlovila, Date date) {
		return EjbChecks.first(em.createQuery("SELECT r FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.vrsta = :vrsta AND r.statusRezervac = :status"
				+ " AND (r.datumDo IS NULL OR r.datumDo <= :date) ORDER BY r.datumDo DESC", Rezervac.class).setParameter("idPlovila", idPlovila)
				.setParameter("vrsta", RezervacVrsta.POGODBA.getCode()).setParameter("status", CHECKED_OUT).setParameter("date", date).setMaxResults(1)
				.getResultList());
	}

	/**
	 * Collects the distinct main berths of the boat's checked-in reservations. Temporary exits are
	 * not included.
	 */
	public List<Long> getMovementBerthsForBoat(MarinaProxy marinaProxy, Long idPlovila) {
		return getAllRezervacCheckinPresentByIdPlovila(idPlovila).stream().map(Rezervac::getIdPrivez).filter(Objects::nonNull).distinct()
				.collect(Collectors.toList());
	}

	/**
	 * The period goes into an unsaved Rezervac (null id), so the overlap check leaves nothing out.
	 * Paging is done in memory after filtering. With 25 berths, start 20 and count 10 give rows
	 * 20–24. A negative start means 0, and a null or negative count means all the rest.
	 */
	public List<Nnprivez> getNnprivezRezervacFilterResultList(MarinaProxy marinaProxy, Integer start, Integer count, Nnprivez berthFilter,
			VRezervac rezervacFilter, Boolean checkDimensions) {
		Rezervac period = new Rezervac();
		period.setDatumRezervacije(rezervacFilter == null ? null : rezervacFilter.getRdDateFrom());
		period.setDatumDo(rezervacFilter == null ? null : rezervacFilter.getRdDateTo());
		List<Nnprivez> berths = new ArrayList<>();
		for (Nnprivez berth : nnprivezEJB.getFilterResultList(marinaProxy, -1, -1, berthFilter, null, null)) {
			boolean dimensionsOk = !Boolean.TRUE.equals(checkDimensions) || rezervacFilter == null
					|| (fits(rezervacFilter.getDolzina(), berth.getDolzina()) && fits(rezervacFilter.getSirina(), berth.getSirina()));
			if (dimensionsOk && (berthFilter == null || !Boolean.TRUE.equals(berthFilter.getFree()) || isBerthFree(berth.getIdPrivez(), period))) {
				berths.add(berth);
			}
		}
		int from = start == null || start < 0 ? 0 : Math.min(start, berths.size());
		int to = count == null || count < 0 ? berths.size() : Math.min(berths.size(), from + count);
		return new ArrayList<>(berths.subList(from, to));
	}

	/**
	 * Returns the linked offer if there is one. Otherwise it returns the offer that points back to
	 * this reservation with the highest idDn, or null when the reservation is unsaved.
	 */
	public MDeNa getOfferForReservation(Rezervac rezervac) {
		if (rezervac.getIdDn() != null) {
			return em.find(MDeNa.class, rezervac.getIdDn());
		}
		return rezervac.getId() == null ? null : EjbChecks.first(em.createQuery("SELECT m FROM MDeNa m WHERE m.idRezervacije = :id ORDER BY m.idDn DESC",
				MDeNa.class).setParameter("id", rezervac.getId()).setMaxResults(1).getResultList());
	}

	/**
	 * Returns null both when there is no check-in and when there are several. Temporary exits
	 * count as check-ins.
	 */
	public Rezervac getUniqueCheckinRezervacFromBoat(MarinaProxy marinaProxy, Long idPlovila) {
		List<Rezervac> checkins = getAllRezervacCheckinByIdPlovila(idPlovila);
		return checkins.size() == 1 ? checkins.get(0) : null;
	}

	/**
	 * Several check-ins raise an exception, and none gives null. Temporary exits count only when
	 * asked for.
	 */
	public Rezervac getUniqueCheckinRezervacFromBoat(MarinaProxy marinaProxy, Long idPlovila, Boolean includeTemporaryExit) throws CheckException {
		List<Rezervac> checkins = Boolean.TRUE.equals(includeTemporaryExit) ? getAllRezervacCheckinByIdPlovila(idPlovila)
				: getAllRezervacCheckinPresentByIdPlovila(idPlovila);
		if (checkins.size() > 1) {
			throw new CheckException(marinaProxy.getTranslation("VESSEL_HAS_MORE_THAN_ONE_CHECKIN"));
		}
		return EjbChecks.first(checkins);
	}

	/**
	 * The view is keyed by the part id, so this finds a single part row.
	 */
	public VRezervac getVRezervacByIdRezervacDetail(Long idRezervacDetail) {
		return idRezervacDetail == null ? null : em.find(VRezervac.class, idRezervacDetail);
	}

	/**
	 * The boat must have exactly one present check-in, and a berth is required. The SHIFTING event
	 * is recorded after the move. The comment is replaced only by a non-blank one.
	 */
	public void moveBoatFromPlovilaMovementData(MarinaProxy marinaProxy, PlovilaMovementData data) throws CheckException {
		Rezervac rezervac = getUniqueCheckinRezervacFromBoat(marinaProxy, data.getIdPlovila(), false);
		if (rezervac == null) {
			throw new CheckException(marinaProxy.getTranslation("VESSEL_NOT_IN_MARINA"));
		}
		Long idPrivez = firstBerth(data);
		EjbChecks.required(marinaProxy, idPrivez, "BERTH_NS");
		moveTo(rezervac, idPrivez);
		dogodkiEJB.insertVesselEvent(marinaProxy, NdogodekType.SHIFTING, rezervac);
		if (StringUtils.isNotBlank(data.getComment())) {
			rezervac.setKomentar(data.getComment());
		}
	}

	/**
	 * With planned movements, only the part covering now moves to the first berth. Otherwise the
	 * first berth becomes the main berth and the parts follow the whole list. A missing
	 * reservation or berth changes nothing.
	 */
	public void moveReservation(MarinaProxy marinaProxy, Long idRezervac, List<Long> idPrivezList) {
		Rezervac rezervac = getRezervac(marinaProxy, idRezervac);
		Long idPrivez = idPrivezList == null ? null : idPrivezList.stream().filter(Objects::nonNull).findFirst().orElse(null);
		if (rezervac != null && idPrivez != null && hasMovements(parts(idRezervac))) {
			moveTo(rezervac, idPrivez);
		} else if (rezervac != null && idPrivez != null) {
			rezervac.setIdPrivezFrom(rezervac.getIdPrivez());
			rezervac.setIdPrivez(idPrivez);
			syncParts(rezervac, idPrivezList);
		}
	}

	/**
	 * Unlike the hash-based methods, no status is checked before checking in or out.
	 */
	public void performManualReservationCheckin(MarinaProxy marinaProxy, Long idRezervac) {
		checkin(getRezervac(marinaProxy, idRezervac));
	}

	public void performManualReservationCheckout(MarinaProxy marinaProxy, Long idRezervac) {
		checkout(getRezervac(marinaProxy, idRezervac));
	}

	private void checkin(Rezervac rezervac) {
		rezervac.setCheckinStatus(CHECKIN);
		rezervac.setStatusRezervac(CHECKED_IN);
	}

	/**
	 * Checking out during the stay ends it now. For a stay planned for days 1–10 and checked out
	 * on day 6, datumDoOrg keeps day 10, datumDo becomes day 6 and the parts are cut to day 6.
	 */
	private void checkout(Rezervac rezervac) {
		rezervac.setCheckinStatus(CHECKOUT);
		rezervac.setStatusRezervac(CHECKED_OUT);
		Date now = new Date();
		// a checkout before the stay began keeps its planned end
		if ((rezervac.getDatumDo() == null || rezervac.getDatumDo().after(now))
				&& (rezervac.getDatumRezervacije() == null || rezervac.getDatumRezervacije().before(now))) {
			rezervac.setDatumDoOrg(rezervac.getDatumDo());
			rezervac.setDatumDo(now);
		}
		cutParts(rezervac);
	}

	// the parts end with the reservation
	public void cutParts(Rezervac rezervac) {
		// Parts with an open end or ending after the reservation's end are cut to that end. Parts
		// that end earlier are left as they are.
		parts(rezervac.getId()).stream().filter(p -> p.getDatumDo() == null || p.getDatumDo().after(rezervac.getDatumDo()))
				.forEach(p -> p.setDatumDo(rezervac.getDatumDo()));
	}

	/**
	 * The hash is decoded with the same kind it was made with. Only confirmed or unconfirmed
	 * reservations can check in, and an unknown hash is rejected the same way.
	 */
	public Rezervac performReservationCheckinFromIdHash(MarinaProxy marinaProxy, String idHash) throws CheckException {
		Rezervac rezervac = getRezervac(marinaProxy, EjbChecks.idFromHash(HASH_KIND, idHash));
		if (rezervac == null || !(CONFIRMED.equals(rezervac.getStatusRezervac()) || UNCONFIRMED.equals(rezervac.getStatusRezervac()))) {
			throw new CheckException(marinaProxy.getTranslation("RESERVATION_CHECKIN_NOT_POSSIBLE"));
		}
		checkin(rezervac);
		return rezervac;
	}

	/**
	 * Only a checked-in reservation can check out. A temporary exit is rejected here.
	 */
	public Rezervac performReservationCheckoutFromIdHash(MarinaProxy marinaProxy, String idHash) throws CheckException {
		Rezervac rezervac = getRezervac(marinaProxy, EjbChecks.idFromHash(HASH_KIND, idHash));
		if (rezervac == null || !CHECKED_IN.equals(rezervac.getStatusRezervac())) {
			throw new CheckException(marinaProxy.getTranslation("RESERVATION_CHECKOUT_NOT_POSSIBLE"));
		}
		checkout(rezervac);
		return rezervac;
	}

	/**
	 * The owner must have exactly one checked-in reservation. None or several are rejected.
	 */
	public Rezervac performReservationCheckoutFromOwner(MarinaProxy marinaProxy, Long idLastnika) throws CheckException {
		List<Rezervac> checkins = em.createQuery("SELECT r FROM Rezervac r WHERE r.idLastnika = :idLastnika AND r.statusRezervac = :status", Rezervac.class)
				.setParameter("idLastnika", idLastnika).setParameter("status", CHECKED_IN).getResultList();
		if (checkins.size() != 1) {
			throw new CheckException(marinaProxy.getTranslation("RESERVATION_CHECKOUT_NOT_POSSIBLE"));
		}
		checkout(checkins.get(0));
		return checkins.get(0);
	}

	/**
	 * The boat must not be checked in or on temporary exit, and a berth is required. A given
	 * reservation is used if it exists. Otherwise a transit reservation is created from the boat
	 * and its owner. The start is the given date or now, and the end changes only if a date is
	 * given.
	 */
	public Rezervac recieveBoat(MarinaProxy marinaProxy, PlovilaMovementData data) throws CheckException {
		EjbChecks.required(marinaProxy, data.getIdPlovila(), "BOAT");
		if (!getAllRezervacCheckinByIdPlovila(data.getIdPlovila()).isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("VESSEL_ALREADY_IN_MARINA"));
		}
		Long idPrivez = firstBerth(data);
		EjbChecks.required(marinaProxy, idPrivez, "BERTH_NS");
		Rezervac rezervac = data.getIdRezervacije() == null ? null : getRezervac(marinaProxy, data.getIdRezervacije());
		if (rezervac == null) {
			Plovila plovila = em.find(Plovila.class, data.getIdPlovila());
			rezervac = new Rezervac();
			rezervac.setVrsta(RezervacVrsta.TRANZIT.getCode());
			if (plovila != null) {
				fillRezervacWithVesselData(rezervac, plovila);
			}
			// The owner from the movement data comes first. Otherwise the boat's own owner is
			// used.
			Kupci kupci = em.find(Kupci.class, data.getIdLastnika() != null ? data.getIdLastnika() : plovila == null ? -1L : plovila.getIdLastnika());
			if (kupci != null) {
				fillRezervacWithOwnerData(rezervac, kupci);
			}
			em.persist(rezervac);
		} else if (RezervacVrsta.REZERVACIJA.getCode().equals(rezervac.getVrsta())) {
			// a received booking is a stay: the screens offer the vessel's options (move, departure) only on transit rows
			rezervac.setVrsta(RezervacVrsta.TRANZIT.getCode());
		}
		rezervac.setIdPrivez(idPrivez);
		rezervac.setDatumRezervacije(data.getDateFrom() != null ? data.getDateFrom() : new Date());
		if (data.getDateTo() != null) {
			rezervac.setDatumDo(data.getDateTo());
		}
		rezervac.setLastPort(data.getLastPort());
		rezervac.setNextPort(data.getNextPort());
		if (StringUtils.isNotBlank(data.getComment())) {
			rezervac.setKomentar(data.getComment());
		}
		// The flush gives a new reservation its id before syncParts links parts to it. privezi is
		// not null here, because firstBerth found a berth, and syncParts drops null entries.
		checkin(rezervac);
		em.flush();
		syncParts(rezervac, data.getPrivezi().stream().map(NnprivezPlovilaMovementData::getIdPrivez).collect(Collectors.toList()));
		dogodkiEJB.insertVesselEvent(marinaProxy, NdogodekType.RECEIVING, rezervac);
		return rezervac;
	}

	public void swapBoatsFromPlovilaMovementData(MarinaProxy marinaProxy, PlovilaMovementData data) throws CheckException {
		Rezervac first = getUniqueCheckinRezervacFromBoat(marinaProxy, data.getIdPlovila(), false);
		Rezervac second = getUniqueCheckinRezervacFromBoat(marinaProxy, data.getIdPlovila2(), false);
		if (first == null || second == null) {
			throw new CheckException(marinaProxy.getTranslation("VESSEL_NOT_IN_MARINA"));
		}
		// The first boat's berth is saved before it moves. Otherwise the second boat would be sent
		// to the berth it already holds.
		Long idPrivez = first.getIdPrivez();
		moveTo(first, second.getIdPrivez());
		moveTo(second, idPrivez);
		dogodkiEJB.insertVesselEvent(marinaProxy, NdogodekType.SHIFTING, first);
		dogodkiEJB.insertVesselEvent(marinaProxy, NdogodekType.SHIFTING, second);
	}

	/**
	 * Only the status changes. The berth and parts stay, so the boat returns to them through
	 * contractReturnFromPlovilaMovementData.
	 */
	public void temporaryExitFromPlovilaMovementData(MarinaProxy marinaProxy, PlovilaMovementData data) throws CheckException {
		Rezervac rezervac = getUniqueCheckinRezervacFromBoat(marinaProxy, data.getIdPlovila(), false);
		if (rezervac == null) {
			throw new CheckException(marinaProxy.getTranslation("VESSEL_NOT_IN_MARINA"));
		}
		rezervac.setStatusRezervac(TEMPORARY_EXIT);
		dogodkiEJB.insertVesselEvent(marinaProxy, NdogodekType.TEMPORARY_EXIT, rezervac);
		if (StringUtils.isNotBlank(data.getComment())) {
			rezervac.setKomentar(data.getComment());
		}
	}

	/**
	 * Temporary exits count as present here. checkout first ends an ongoing stay at now. The
	 * required departure date then replaces that end, and the parts are cut again to it. A
	 * completed FinalDeparture row and a FINAL_DEPARTURE event are recorded.
	 */
	public void finalDepartureFromPlovilaMovementData(MarinaProxy marinaProxy, PlovilaMovementData data) throws CheckException {
		Rezervac rezervac = getUniqueCheckinRezervacFromBoat(marinaProxy, data.getIdPlovila(), true);
		if (rezervac == null) {
			throw new CheckException(marinaProxy.getTranslation("VESSEL_NOT_IN_MARINA"));
		}
		// the form's comment holds the reason, which the settings can make mandatory
		if (Boolean.TRUE.equals(settings.isMandatoryFinalDepartureReason(false))) {
			EjbChecks.required(marinaProxy, data.getComment(), "REASON_FOR_DEPARTURE");
		}
		EjbChecks.required(marinaProxy, data.getDateTo(), "DEPARTURE_DATE");
		checkout(rezervac);
		if (data.getDateTo() != null) {
			rezervac.setDatumDo(data.getDateTo());
			cutParts(rezervac);
		}
		rezervac.setNextPort(data.getNextPort());
		FinalDeparture departure = new FinalDeparture();
		departure.setIdPlovila(data.getIdPlovila());
		departure.setDepartureDate(rezervac.getDatumDo());
		departure.setStatus(String.valueOf(NnfinalDepartureStatus.FinalDepartureStatus.COMPLETED.getCode()));
		em.persist(departure);
		dogodkiEJB.insertVesselEvent(marinaProxy, NdogodekType.FINAL_DEPARTURE, rezervac);
	}

	/**
	 * For each berth that fits, slots of the requested hours start every full hour from the
	 * opening time and must end by closing on the same day. With 08:00–12:00 and 2 hours, the
	 * slots are 08–10, 09–11 and 10–12. If closing is not after opening, the day runs to its end.
	 * A slot carries the reservation's id so that its own booking does not block it. Null or
	 * non-positive hours mean 1.
	 */
	public List<FreeRezervacTimeData> getFreeReservationTimesForReservation(MarinaProxy marinaProxy, Rezervac rezervac) {
		List<FreeRezervacTimeData> freeTimes = new ArrayList<>();
		if (rezervac.getDate() == null) {
			return freeTimes;
		}
		LocalTime open = parseTime(settings.getBerthReservationPlanningTimeFrom(false));
		LocalTime close = parseTime(settings.getBerthReservationPlanningTimeTo(false));
		if (!close.isAfter(open)) {
			close = LocalTime.MAX;
		}
		long hours = rezervac.getNumberOfHours() == null || rezervac.getNumberOfHours() <= 0 ? 1 : rezervac.getNumberOfHours();
		for (Nnprivez berth : nnprivezEJB.getAllBerthsForMarinaLocation(rezervac.getIdLocation())) {
			if (!fits(rezervac.getDolzina(), berth.getDolzina()) || !fits(rezervac.getSirina(), berth.getSirina())) {
				continue;
			}
			for (LocalDateTime from = rezervac.getDate().atTime(open); !from.plusHours(hours).isAfter(rezervac.getDate().atTime(close))
					&& from.plusHours(hours).toLocalDate().equals(rezervac.getDate()); from = from.plusHours(1)) {
				Rezervac slot = new Rezervac();
				slot.setId(rezervac.getId());
				slot.setDatumRezervacije(DateUtils.convertLocalDateTimeToDate(from));
				slot.setDatumDo(DateUtils.convertLocalDateTimeToDate(from.plusHours(hours)));
				if (overlapping("r.idPrivez = :value", berth.getIdPrivez(), slot).isEmpty()) {
					freeTimes.add(new FreeRezervacTimeData(berth, slot.getDatumRezervacije(), slot.getDatumDo()));
				}
			}
		}
		return freeTimes;
	}

	/**
	 * Returns each berth once, in order of first appearance. The "HH:mm - HH:mm" range is compared
	 * with spaces removed, so "09:00-11:00" matches "09:00 - 11:00". A blank range lets every
	 * berth through.
	 */
	public List<Nnprivez> getFreeReservationBerthsFromFreeTimesByTimeRange(List<FreeRezervacTimeData> freeTimes, String timeRange) {
		List<Nnprivez> berths = new ArrayList<>();
		if (freeTimes == null) {
			return berths;
		}
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		for (FreeRezervacTimeData freeTime : freeTimes) {
			String range = format.format(freeTime.getTimeFrom()) + " - " + format.format(freeTime.getTimeTo());
			boolean matches = StringUtils.isBlank(timeRange) || range.replace(" ", "").equals(timeRange.replace(" ", ""));
			if (matches && berths.stream().noneMatch(b -> b.getIdPrivez().equals(freeTime.getBerth().getIdPrivez()))) {
				berths.add(freeTime.getBerth());
			}
		}
		return berths;
	}

	/**
	 * Builds every row and then pages in memory. The count method builds the full list too.
	 */
	public List<BerthWithVesselsSearchResultData> getBerthWithVesselsSearchResultList(MarinaProxy marinaProxy, Integer start, Integer count,
			Nnprivez berthFilter, VRezervac rezervacFilter, Boolean checkDimensions) {
		List<BerthWithVesselsSearchResultData> rows = getBerthWithVesselsRows(marinaProxy, berthFilter, rezervacFilter, checkDimensions);
		int from = start == null || start < 0 ? 0 : Math.min(start, rows.size());
		int to = count == null || count < 0 ? rows.size() : Math.min(rows.size(), from + count);
		return new ArrayList<>(rows.subList(from, to));
	}

	public Long getBerthWithVesselsSearchResultCount(MarinaProxy marinaProxy, Nnprivez berthFilter, VRezervac rezervacFilter, Boolean checkDimensions) {
		return (long) getBerthWithVesselsRows(marinaProxy, berthFilter, rezervacFilter, checkDimensions).size();
	}

	/**
	 * Each reservation on a berth's main berth within the period becomes one row, and a berth with
	 * none gets one empty row. Rows are numbered 1, 2, … in order. Null dates leave the period
	 * open, and cancelled reservations are skipped.
	 */
	private List<BerthWithVesselsSearchResultData> getBerthWithVesselsRows(MarinaProxy marinaProxy, Nnprivez berthFilter, VRezervac rezervacFilter,
			Boolean checkDimensions) {
		Date dateFrom = rezervacFilter == null ? null : rezervacFilter.getRdDateFrom();
		Date dateTo = rezervacFilter == null ? null : rezervacFilter.getRdDateTo();
		List<BerthWithVesselsSearchResultData> rows = new ArrayList<>();
		for (Nnprivez berth : nnprivezEJB.getFilterResultList(marinaProxy, -1, -1, berthFilter, null, null)) {
			if (Boolean.TRUE.equals(checkDimensions) && rezervacFilter != null
					&& !(fits(rezervacFilter.getDolzina(), berth.getDolzina()) && fits(rezervacFilter.getSirina(), berth.getSirina()))) {
				continue;
			}
			List<Rezervac> reservations = em.createQuery("SELECT r FROM Rezervac r WHERE r.idPrivez = :idPrivez AND r.statusRezervac <> :cancelled"
					+ " AND (:dateTo IS NULL OR r.datumRezervacije < :dateTo) AND (:dateFrom IS NULL OR r.datumDo IS NULL OR r.datumDo > :dateFrom)"
					+ " ORDER BY r.datumRezervacije", Rezervac.class).setParameter("idPrivez", berth.getIdPrivez()).setParameter("cancelled", CANCELLED)
					.setParameter("dateFrom", dateFrom).setParameter("dateTo", dateTo).getResultList();
			if (reservations.isEmpty()) {
				rows.add(berthRow(berth, null, rows.size() + 1));
			}
			for (Rezervac rezervac : reservations) {
				rows.add(berthRow(berth, rezervac, rows.size() + 1));
			}
		}
		return rows;
	}

	// the row's own id is its number; the berth selection reads the berth from secondaryId
	private static BerthWithVesselsSearchResultData berthRow(Nnprivez berth, Rezervac rezervac, long number) {
		BerthWithVesselsSearchResultData row = new BerthWithVesselsSearchResultData();
		row.setPrimaryId(number);
		row.setSecondaryId(berth.getIdPrivez());
		row.setNnprivezSifra((StringUtils.emptyIfNull(berth.getObjekt()) + " " + StringUtils.emptyIfNull(berth.getNPriveza())).trim());
		row.setNnprivezDolzina(berth.getDolzina());
		row.setNnprivezSirina(berth.getSirina());
		if (rezervac != null) {
			row.setPlovilaIme(rezervac.getPlovilo());
			// Uses ownerName when it is set, otherwise "priimek ime".
			row.setLastnik(StringUtils.isNotBlank(rezervac.getOwnerName()) ? rezervac.getOwnerName()
					: (StringUtils.emptyIfNull(rezervac.getPriimek()) + " " + StringUtils.emptyIfNull(rezervac.getIme())).trim());
			row.setDatumOd(rezervac.getDatumRezervacije());
			row.setDatumDo(rezervac.getDatumDo());
		}
		return row;
	}

	/**
	 * The user needs the berth-reservation right. If either location is unknown, the location
	 * check passes.
	 */
	public boolean doesUserHaveRightToEditReservation(Nuser nuser, Rezervac rezervac) {
		if (nuser == null || rezervac == null || !rights.getAllRightsForUserInSet(nuser).contains(RightsPravica.REZERVACIJEPRIVEZOV.getCode())) {
			return false;
		}
		return nuser.getCurrentNnlocationId() == null || rezervac.getIdLocation() == null || nuser.getCurrentNnlocationId().equals(rezervac.getIdLocation());
	}

	/**
	 * today is the start of the current day. Each vessel with a checked-in reservation is handed
	 * to its next reservation. Then open contracts that ended before today are marked expired.
	 */
	public void recheckinAllReservations(MarinaProxy marinaProxy) {
		Date today = DateUtils.convertLocalDateToDate(LocalDate.now());
		for (Long idPlovila : em.createQuery("SELECT DISTINCT r.idPlovila FROM Rezervac r WHERE r.statusRezervac = :status AND r.idPlovila IS NOT NULL",
				Long.class).setParameter("status", CHECKED_IN).getResultList()) {
			recheckinReservationsForVessel(marinaProxy, idPlovila, today, null);
		}
		// Open contracts that ended before today are expired
		for (MPogodbe ended : em.createQuery("SELECT m FROM MPogodbe m WHERE m.status = :open AND m.datumKonca < :today", MPogodbe.class)
				.setParameter("open", NnstatpogType.OPEN.getCode()).setParameter("today", LocalDate.now()).getResultList()) {
			ended.setStatus(NnstatpogType.EXPIRED.getCode());
		}
	}

	/**
	 * The last parameter is not read. A checked-in reservation that ended before the date is set
	 * to checked out directly, without checkout(), so its dates and parts stay as planned. This
	 * happens only when a confirmed or unconfirmed reservation covers the date. That next one
	 * takes over the berth if it has none and is checked in. Without one, the ended reservation
	 * stays checked in.
	 */
	public void recheckinReservationsForVessel(MarinaProxy marinaProxy, Long idPlovila, Date date, Object unused) {
		for (Rezervac ended : getAllRezervacCheckinPresentByIdPlovila(idPlovila)) {
			if (ended.getDatumDo() == null || !ended.getDatumDo().before(date)) {
				continue;
			}
			Rezervac next = EjbChecks.first(em.createQuery("SELECT r FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac IN :statuses"
					+ " AND r.datumRezervacije <= :date AND (r.datumDo IS NULL OR r.datumDo >= :date) ORDER BY r.datumRezervacije", Rezervac.class)
					.setParameter("idPlovila", idPlovila).setParameter("statuses", Arrays.asList(CONFIRMED, UNCONFIRMED)).setParameter("date", date)
					.getResultList());
			if (next != null) {
				ended.setCheckinStatus(CHECKOUT);
				ended.setStatusRezervac(CHECKED_OUT);
				if (next.getIdPrivez() == null) {
					next.setIdPrivez(ended.getIdPrivez());
				}
				checkin(next);
			}
		}
	}

	/**
	 * Past movements cannot be removed. The part must start at exactly dateFrom, to the
	 * millisecond, and the first part cannot be removed. With parts on days 1–5 and 5–9, removing
	 * day 5 with extendPreviousPart leaves one part from day 1 to day 9.
	 */
	public void deletePlannedMovement(MarinaProxy marinaProxy, Long idRezervac, Date dateFrom, Boolean extendPreviousPart) throws CheckException {
		EjbChecks.required(marinaProxy, dateFrom, "DATE_FROM");
		if (dateFrom.before(new Date())) {
			throw new CheckException(marinaProxy.getTranslation("PAST_MOVEMENT_CANNOT_BE_DELETED"));
		}
		List<RezervacDetail> details = em.createQuery("SELECT d FROM RezervacDetail d WHERE d.idRezervac = :idRezervac ORDER BY d.datumOd", RezervacDetail.class)
				.setParameter("idRezervac", idRezervac).getResultList();
		RezervacDetail previous = null;
		for (RezervacDetail detail : details) {
			if (detail.getDatumOd() != null && detail.getDatumOd().getTime() == dateFrom.getTime()) {
				if (previous == null) {
					throw new CheckException(marinaProxy.getTranslation("FIRST_RESERVATION_PART_CANNOT_BE_DELETED"));
				}
				if (Boolean.TRUE.equals(extendPreviousPart)) {
					previous.setDatumDo(detail.getDatumDo());
				}
				em.remove(detail);
				return;
			}
			previous = detail;
		}
		throw new CheckException(marinaProxy.getTranslation("PLANNED_MOVEMENT_NOT_FOUND"));
	}

	/**
	 * Sets the read-by-owner flag to "Y". A null or unknown id is ignored.
	 */
	public void markReservationAsReadByOwner(Long idRezervac) {
		Rezervac rezervac = idRezervac == null ? null : em.find(Rezervac.class, idRezervac);
		if (rezervac != null) {
			rezervac.setReadByOwner("Y");
		}
	}
}
