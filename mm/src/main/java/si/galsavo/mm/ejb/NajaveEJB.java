/*
 * Manages crane plans (Najave): filtered planner lists, validation and saving, status and link
 * updates, and a search for free crane slots. Time settings resolve in layers through own(): a
 * crane service's own time unit, then the planner type (VrstaNajave), then the crane settings from
 * SettingsEJB. Saving runs setCalculatedValuesAndCheckNajave first, which fills the day and end
 * time and checks required fields, boat presence and crane overlaps. Only then is the plan
 * persisted or merged, after which the picked services replace its stored NajaveService rows. The
 * free-slot search walks the operating day in time-unit steps and counts the plans overlapping
 * each step.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.*;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.NajaveService;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mm.utils.data.FreeCraneTimeData;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class NajaveEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public List<VNajave> getVNajaveFilterResultList(MarinaProxy marinaProxy, int start, int count, VNajave filter, LinkedHashMap<String, Boolean> sortStates) {
		List<VNajave> rows = filterResultList(VNajave.class, filter, start, count, sortStates);
		// Custom names apply only when the filter asks for them and the setting gives a build
		// instruction. Each row is detached first, so setting customName changes only the returned
		// object and is never written back.
		String instruction = filter != null && filter.isAssignCustomName() ? settings.getCraneNameBuildInstruction(false) : null;
		if (StringUtils.isNotBlank(instruction)) {
			for (VNajave row : rows) {
				em.detach(row);
				row.setCustomName(EjbChecks.buildName(row, instruction));
			}
		}
		return rows;
	}

	public Long getVNajaveFilterResultsCount(MarinaProxy marinaProxy, VNajave filter) {
		return countFilterResults(VNajave.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Only VNajave has an attribute list here; every other class gets null.
		return entityClass == VNajave.class ? "idNajave idLastnika idPlovila idDn ponudba idDvigala =sifraDvigala =liftOperator =sifraStoritve idStoritve"
				+ " =vrstaNajave =lastnikObvescen datum imePlovila lastnik kupciPriimek" : null;
	}

	// the planner shows the days of its timeline (a day, a week, or the six weeks of a month) from dateFromFilter
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A filter that is not a VNajave is replaced by an empty one, so only conditions that hold
		// for unset fields are added.
		VNajave f = filter instanceof VNajave ? (VNajave) filter : new VNajave();
		Path<String> status = root.get("najaveStatus");
		Path<LocalDateTime> datumOd = root.get("datumOd");
		// Starts from the planner-type narrowing and the created-date days. Each when(...) adds
		// its predicate only if its condition holds, and builds it lazily, so
		// f.getNajaveStatus().getCode() is never reached with a null status.
		List<Predicate> list = narrowing(cb, root, "vrstaNajave", f.getPlannerTypes());
		list.addAll(days(cb, root, "datum", f.getDateCreateFromFilter(), f.getDateCreateToFilter()));
		when(list, f.getNajaveStatus() != null, () -> cb.equal(status, f.getNajaveStatus().getCode()));
		// With a location set, plans at that location match. Plans with no location match too only
		// when isLocationCanBeEmpty; otherwise the always-false disjunction adds nothing.
		when(list, f.getNnlocationId() != null, () -> cb.or(cb.equal(root.get("nnlocationId"), f.getNnlocationId()),
				f.isLocationCanBeEmpty() ? cb.isNull(root.get("nnlocationId")) : cb.disjunction()));
		// Plans with no status stay visible under both "hide completed" and "only active".
		when(list, Boolean.FALSE.equals(f.getShowCompleted()), () -> cb.or(cb.isNull(status), cb.notEqual(status, NnajaveStatus.NajaveStatus.COMPLETED.getCode())));
		when(list, Boolean.TRUE.equals(f.getShowOnlyActive()), () -> cb.or(cb.isNull(status), cb.notEqual(status, NnajaveStatus.NajaveStatus.CANCELLED.getCode())));
		// "Only present" keeps plans with no start, or with a start today or later.
		when(list, f.isShowOnlyPresent(), () -> cb.or(cb.isNull(datumOd), cb.greaterThanOrEqualTo(datumOd, LocalDate.now().atStartOfDay())));
		// the list's "empty date time" box also keeps the plans that have no time yet
		List<Predicate> range = new ArrayList<>();
		LocalDate from = f.getDateFromFilter();
		// Exclusive end of the range: an explicit date-to plus one day. Otherwise from plus 1 day
		// in day mode, 42 in month mode and 7 in any other mode; with no from or no mode there is
		// no upper bound. E.g. from 3 March in week mode shows up to, but not including, 10 March.
		LocalDate to = f.getDateToFilter() != null ? DateUtils.convertDateToLocalDate(f.getDateToFilter()).plusDays(1)
				: from == null || f.getTimelineMode() == null ? null
				: from.plusDays("day".equalsIgnoreCase(f.getTimelineMode()) ? 1 : "month".equalsIgnoreCase(f.getTimelineMode()) ? 42 : 7);
		// A plan reaches into the range when its end is on or after from, or when it has no end
		// and its day is on or after from.
		when(range, from != null, () -> cb.or(cb.and(cb.isNull(root.get("datumDo")), cb.greaterThanOrEqualTo(root.<LocalDate>get("datum"), from)),
				cb.greaterThanOrEqualTo(root.<LocalDateTime>get("datumDo"), from.atStartOfDay())));
		// a plan of a day only (no times) is on the days of its datum
		when(range, to != null, () -> cb.or(cb.lessThan(datumOd, to.atStartOfDay()), cb.and(cb.isNull(datumOd), cb.lessThan(root.<LocalDate>get("datum"), to))));
		// With the empty-date-time box set, plans without a start pass even outside the range;
		// otherwise the range conditions are added as they are.
		if (Boolean.TRUE.equals(f.getFilterEmptyDateTime()) && !range.isEmpty()) {
			list.add(cb.or(cb.isNull(datumOd), cb.and(range.toArray(new Predicate[0]))));
		} else {
			list.addAll(range);
		}
		return list;
	}

	public Najave getNajave(Long id) {
		return id == null ? null : em.find(Najave.class, id);
	}

	// a planner type's own time unit, operating and non-work times and lift/launch services (and a crane service's own time unit)
	// come before the crane settings
	private VrstaNajave type(String sifra) {
		// A blank code gives null; the code is trimmed before the lookup.
		return StringUtils.isBlank(sifra) ? null : em.find(VrstaNajave.class, sifra.trim());
	}

	/**
	 * A blank own value falls back to the setting.
	 */
	private static String own(String value, String setting) {
		return StringUtils.isBlank(value) ? setting : value;
	}

	/**
	 * Time unit order: the service's crane time unit, then the planner type's, then the crane
	 * setting. A plain positive number is taken as minutes, so '30' gives 30. Any other value is
	 * read as a Najave.TimeUnit code, and an unknown code or a zero-minute unit gives 60.
	 */
	private int timeUnitMinutes(String plannerType, String serviceCode) {
		MNnstomar service = StringUtils.isBlank(serviceCode) ? null : em.find(MNnstomar.class, serviceCode.trim());
		VrstaNajave type = type(plannerType);
		String unit = own(service == null ? null : service.getCraneTimeUnit(), own(type == null ? null : type.getTimeUnit(), settings.getCraneTimeUnit(false)));
		Integer minutes = StringUtils.getIntegerFromStr(unit);
		if (minutes != null && minutes > 0) {
			return minutes;
		}
		Najave.TimeUnit timeUnit = Najave.TimeUnit.fromCode(unit);
		return timeUnit == null || timeUnit.getMinutes() == 0 ? 60 : timeUnit.getMinutes();
	}

	private static Integer hourOf(String time) {
		if (StringUtils.isBlank(time)) {
			return null;
		}
		// Reads the text before the first ':' or '.' as an integer, so '07:30' reads '07'. A blank
		// time gives null.
		return StringUtils.getIntegerFromStr(time.trim().split("[:.]")[0]);
	}

	public Date addMinutesToDateByTimeUnitFromSettings(String plannerType, String serviceCode, Date dateFrom) {
		// Adds one time unit, e.g. 10:00 with a 30-minute unit gives 10:30. A null date gives
		// null.
		return dateFrom == null ? null : new Date(dateFrom.getTime() + timeUnitMinutes(plannerType, serviceCode) * 60_000L);
	}

	public Integer getSmallestTimeUnitMinutesForPlannerTypes(List<String> plannerTypes) {
		// Smallest unit across the types, ignoring services. A null or empty list uses the
		// defaults for no type.
		return plannerTypes == null || plannerTypes.isEmpty() ? timeUnitMinutes(null, null)
				: plannerTypes.stream().mapToInt(sifra -> timeUnitMinutes(sifra, null)).min().getAsInt();
	}

	public Integer getEarliestCraneOperatingHourFromForPlannerTypes(List<String> plannerTypes) {
		return operatingHours(plannerTypes, true).stream().min(Integer::compare).orElse(null);
	}

	public Integer getLatestCraneOperatingHourToForPlannerTypes(List<String> plannerTypes) {
		return operatingHours(plannerTypes, false).stream().max(Integer::compare).orElse(null);
	}

	/**
	 * One hour per type; with no types, the single null entry reads the crane settings alone.
	 * Types whose time is blank or unreadable add no hour, so the min and max callers return null
	 * when none can be read.
	 */
	private List<Integer> operatingHours(List<String> plannerTypes, boolean from) {
		List<Integer> hours = new ArrayList<>();
		for (String sifra : plannerTypes == null || plannerTypes.isEmpty() ? Collections.singletonList((String) null) : plannerTypes) {
			Integer hour = hourOf(from ? getCraneOperatingTimeFrom(sifra) : getCraneOperatingTimeTo(sifra));
			if (hour != null) {
				hours.add(hour);
			}
		}
		return hours;
	}

	private String getCraneOperatingTimeFrom(String plannerType) {
		VrstaNajave type = type(plannerType);
		return own(type == null ? null : type.getOperatingTimeFrom(), settings.getCraneOperatingTimeFrom(false));
	}

	private String getCraneOperatingTimeTo(String plannerType) {
		VrstaNajave type = type(plannerType);
		return own(type == null ? null : type.getOperatingTimeTo(), settings.getCraneOperatingTimeTo(false));
	}

	public String getCraneNonWorkTimeFrom(String plannerType) {
		VrstaNajave type = type(plannerType);
		return own(type == null ? null : type.getNonWorkTimeFrom(), settings.getCraneNonWorkTimeFrom(false));
	}

	public String getCraneNonWorkTimeTo(String plannerType) {
		VrstaNajave type = type(plannerType);
		return own(type == null ? null : type.getNonWorkTimeTo(), settings.getCraneNonWorkTimeTo(false));
	}

	/**
	 * Checks come first, so a CheckException stops before anything is stored. The flush after
	 * persist assigns the id that saveSelectedServices writes onto each service row.
	 */
	public void checkAndInsertOrUpdateNajave(MarinaProxy marinaProxy, Najave najave) throws CheckException {
		setCalculatedValuesAndCheckNajave(marinaProxy, najave);
		if (najave.getId() == null) {
			em.persist(najave);
			em.flush();
		} else {
			em.merge(najave);
		}
		saveSelectedServices(najave);
	}

	// The additional services picked on the form are the plan's crane services; a new pick replaces the earlier one.
	private void saveSelectedServices(Najave najave) {
		// An empty or null pick leaves the stored services as they are instead of clearing them.
		if (najave.getSelectedServices() == null || najave.getSelectedServices().isEmpty()) {
			return;
		}
		em.createQuery("DELETE FROM NajaveService s WHERE s.idNajave = :id").setParameter("id", najave.getId()).executeUpdate();
		for (MNnstomar code : najave.getSelectedServices()) {
			NajaveService service = new NajaveService();
			service.setIdNajave(najave.getId());
			service.setSifraStoritve(code.getSifra());
			em.persist(service);
		}
	}

	/**
	 * Fills derived values before checking: the day comes from the start, and a missing end
	 * becomes start plus one time unit, e.g. 09:00 with 60 minutes ends at 10:00. Required fields
	 * follow the marina settings; end-before-start and crane overlap are checked last.
	 */
	public void setCalculatedValuesAndCheckNajave(MarinaProxy marinaProxy, Najave najave) throws CheckException {
		if (najave.getDatumOd() != null) {
			najave.setDatum(najave.getDatumOd().toLocalDate());
			if (najave.getDatumDo() == null) {
				najave.setDatumDo(najave.getDatumOd().plusMinutes(timeUnitMinutes(najave.getVrstaNajave(), najave.getSifraStoritve())));
			}
		}
		EjbChecks.required(marinaProxy, najave.getDatum(), "DATUM");
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_OWNER)) {
			EjbChecks.required(marinaProxy, najave.getIdLastnika(), "OWNER");
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_BOAT)) {
			EjbChecks.required(marinaProxy, najave.getIdPlovila(), "BOAT");
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_SERVICE)) {
			EjbChecks.required(marinaProxy, najave.getSifraStoritve(), "SERVICE");
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_CRANE)) {
			EjbChecks.required(marinaProxy, najave.getSifraDvigala(), "CRANE");
		}
		// The launch block applies only when the setting is on, a boat is given, and the service
		// equals the planner type's launch service after trimming.
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_PREVENT_LAUNCH_IF_BOAT_NOT_PRESENT) && najave.getIdPlovila() != null
				&& StringUtils.areTrimmedStrEql(najave.getSifraStoritve(), launchService(type(najave.getVrstaNajave())))
				// a boat is present while V_PLOVILA counts it in the marina: checked in, or under a berth contract and not on a temporary exit
				&& em.createQuery("SELECT COUNT(p) FROM VPlovila p WHERE p.id = :idPlovila AND p.inMarina = :yes", Long.class)
						.setParameter("idPlovila", najave.getIdPlovila()).setParameter("yes", YesNoKey.YES.engVal()).getSingleResult() == 0) {
			throw new CheckException(marinaProxy.getTranslation("BOAT_IS_NOT_IN_MARINA"));
		}
		if (najave.getDatumOd() != null && najave.getDatumDo() != null && najave.getDatumDo().isBefore(najave.getDatumOd())) {
			throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
		}
		if (najave.getIdDvigala() != null && najave.getDatumOd() != null && najave.getDatumDo() != null) {
			// Overlap is half-open: a plan on the same crane clashes when it starts before this
			// end and ends after this start, so 10:00–11:00 and 11:00–12:00 can share a crane. The
			// plan's own row and cancelled plans are left out. With a null id, the ':id IS NULL'
			// branch keeps every row.
			Long overlapping = em.createQuery("SELECT COUNT(n) FROM Najave n WHERE n.idDvigala = :crane AND (:id IS NULL OR n.id <> :id)"
					+ " AND (n.status IS NULL OR n.status <> :cancelled) AND n.datumOd < :dateTo AND n.datumDo > :dateFrom", Long.class)
					.setParameter("crane", najave.getIdDvigala()).setParameter("id", najave.getId())
					.setParameter("cancelled", NnajaveStatus.NajaveStatus.CANCELLED.getCode()).setParameter("dateFrom", najave.getDatumOd())
					.setParameter("dateTo", najave.getDatumDo()).getSingleResult();
			if (overlapping > 0) {
				throw new CheckException(marinaProxy.getTranslation("CRANE_ALREADY_PLANNED_IN_PERIOD"));
			}
		}
	}

	public void insertNajaveWithEmailSend(MarinaProxy marinaProxy, Najave najave) throws CheckException {
		checkAndInsertOrUpdateNajave(marinaProxy, najave);
	}

	/**
	 * The second plan is checked only after the first has been persisted or merged, so its overlap
	 * query sees the first on the same crane.
	 */
	public void insertNajavePairWithEmailSend(MarinaProxy marinaProxy, Najave first, Najave second) throws CheckException {
		checkAndInsertOrUpdateNajave(marinaProxy, first);
		checkAndInsertOrUpdateNajave(marinaProxy, second);
	}

	/**
	 * Changes the managed entity, so the new status is written when the persistence context
	 * flushes. An unknown id does nothing.
	 */
	public void completeCranePlan(MarinaProxy marinaProxy, Long idNajave) {
		Najave najave = getNajave(idNajave);
		if (najave != null) {
			najave.setStatus(NnajaveStatus.NajaveStatus.COMPLETED.getCode());
		}
	}

	/**
	 * The plan is looked up again by id, so a detached argument also works. Its service rows are
	 * bulk-deleted before the plan itself is removed.
	 */
	public void deleteNajave(MarinaProxy marinaProxy, Najave najave) {
		Najave stored = getNajave(najave.getId());
		if (stored != null) {
			em.createQuery("DELETE FROM NajaveService s WHERE s.idNajave = :id").setParameter("id", stored.getId()).executeUpdate();
			em.remove(stored);
		}
	}

	public boolean doesAnyCranePlanExistsForWorkOrder(MarinaProxy marinaProxy, Long idDn) {
		return getCranePlanIdForWorkOrder(marinaProxy, idDn) != null;
	}

	public Long getCranePlanIdForWorkOrder(MarinaProxy marinaProxy, Long idDn) {
		// Returns the lowest plan id for the work order, or null when there is none or the id is
		// null.
		return idDn == null ? null : EjbChecks.first(em.createQuery("SELECT n.id FROM Najave n WHERE n.idDn = :idDn ORDER BY n.id", Long.class)
				.setParameter("idDn", idDn).setMaxResults(1).getResultList());
	}

	public ColorRGBData getColorDataForCrane(MarinaProxy marinaProxy, VNajave crane) {
		Najave najave = getNajave(crane.getIdNajave());
		// Colours come from the plan's status row. No plan, no status or an unknown status gives
		// an empty colour pair.
		NnajaveStatus status = najave == null || najave.getStatus() == null ? null : em.find(NnajaveStatus.class, najave.getStatus());
		return status == null ? new ColorRGBData(null, null) : new ColorRGBData(status.getColor(), status.getTextColor());
	}

	public String getDefaultCraneServiceForBoat(String vrstaNajave, Long idPlovila) {
		VrstaNajave type = type(vrstaNajave);
		// Presence here is the checked-in reservation test, not the view used by the launch check.
		// In the marina the default is the lift service, otherwise the launch service; each takes
		// the type's value first and the setting second.
		return isInMarina(idPlovila) ? own(type == null ? null : type.getLiftService(), settings.getCraneLiftService(false)) : launchService(type);
	}

	// a boat is in the marina while it has a checked-in reservation
	private boolean isInMarina(Long idPlovila) {
		// A null boat id matches no reservation, so the boat counts as not in the marina.
		return em.createQuery("SELECT COUNT(r) FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac = :status", Long.class)
				.setParameter("idPlovila", idPlovila).setParameter("status", RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode()).getSingleResult() > 0;
	}

	private String launchService(VrstaNajave type) {
		return own(type == null ? null : type.getLaunchService(), settings.getCraneLaunchService(false));
	}

	/**
	 * The service's own opposite code wins. Otherwise launch and lift swap, so the launch code
	 * returns the lift code, and any other code comes back unchanged.
	 */
	public String getOppositeCranePlanServiceCode(VrstaNajave plannerType, String serviceCode) {
		MNnstomar service = serviceCode == null ? null : em.find(MNnstomar.class, serviceCode);
		if (service != null && StringUtils.isNotBlank(service.getCraneOppositeService())) {
			return service.getCraneOppositeService();
		}
		String launch = launchService(plannerType);
		String lift = own(plannerType == null ? null : plannerType.getLiftService(), settings.getCraneLiftService(false));
		if (StringUtils.areTrimmedStrEql(serviceCode, launch)) {
			return lift;
		}
		if (StringUtils.areTrimmedStrEql(serviceCode, lift)) {
			return launch;
		}
		return serviceCode;
	}

	public boolean isNonworkingDay(LocalDate date) {
		if (date == null) {
			return false;
		}
		// A day is non-working when an active holiday matches its exact date, or its day and month
		// with a null year repeating every year. Only the NO value marks a holiday inactive; null
		// counts as active.
		return em.createQuery("SELECT COUNT(h) FROM Nholiday h WHERE (h.active IS NULL OR h.active <> :no) AND (h.holidayDate = :date"
				+ " OR (h.day = :day AND h.month = :month AND (h.year IS NULL OR h.year = :year)))", Long.class).setParameter("no", YesNoKey.NO.engVal())
				.setParameter("date", date).setParameter("day", date.getDayOfMonth()).setParameter("month", date.getMonthValue())
				.setParameter("year", date.getYear()).getSingleResult() > 0;
	}

	/**
	 * Fills only the unset fields: today for the day and the requested date, the proxy's location,
	 * and status NEW.
	 */
	public void setDefaultNajaveValues(MarinaProxy marinaProxy, Najave najave) {
		if (najave.getDatum() == null) {
			najave.setDatum(LocalDate.now());
		}
		if (najave.getNnlocationId() == null) {
			najave.setNnlocationId(marinaProxy.getLocationId());
		}
		if (najave.getStatus() == null) {
			najave.setStatus(NnajaveStatus.NajaveStatus.NEW.getCode());
		}
		if (najave.getDateRequested() == null) {
			najave.setDateRequested(LocalDate.now());
		}
	}

	public void setOfferToNajave(MarinaProxy marinaProxy, Long idNajave, Long idDn) {
		Najave najave = getNajave(idNajave);
		if (najave != null) {
			najave.setPonudba(idDn);
		}
	}

	public void setWorkOrderToNajave(MarinaProxy marinaProxy, Long idNajave, Long idDn) {
		Najave najave = getNajave(idNajave);
		if (najave != null) {
			najave.setIdDn(idDn);
		}
	}

	public List<FreeCraneTimeData> getFreeCraneTimeDataResultList(MarinaProxy marinaProxy, Integer start, Integer count, FreeCraneTimeFilterData filter) {
		// The whole slot list is built on each call and paged in memory. Start is clamped to the
		// list size, and a null or negative count takes everything after it.
		List<FreeCraneTimeData> slots = getFreeCraneTimes(filter);
		int from = start == null || start < 0 ? 0 : Math.min(start, slots.size());
		int to = count == null || count < 0 ? slots.size() : Math.min(slots.size(), from + count);
		return new ArrayList<>(slots.subList(from, to));
	}

	public Long getFreeCraneTimeDataFilterResultsCount(MarinaProxy marinaProxy, FreeCraneTimeFilterData filter) {
		return (long) getFreeCraneTimes(filter).size();
	}

	private List<FreeCraneTimeData> getFreeCraneTimes(FreeCraneTimeFilterData filter) {
		List<FreeCraneTimeData> slots = new ArrayList<>();
		// No filter or no day gives no slots.
		if (filter == null || filter.getDatum() == null) {
			return slots;
		}
		int step = timeUnitMinutes(filter.getVrstaNajave(), filter.getSifraStoritve());
		// When settings are missing or unreadable the day opens at 08:00, closes at 16:00 and has
		// no break.
		LocalTime open = parseTime(getCraneOperatingTimeFrom(filter.getVrstaNajave()), LocalTime.of(8, 0));
		LocalTime close = parseTime(getCraneOperatingTimeTo(filter.getVrstaNajave()), LocalTime.of(16, 0));
		LocalTime breakFrom = parseTime(getCraneNonWorkTimeFrom(filter.getVrstaNajave()), null);
		LocalTime breakTo = parseTime(getCraneNonWorkTimeTo(filter.getVrstaNajave()), null);
		// Every uncancelled timed plan of that day is loaded, whatever crane it uses.
		List<Najave> planned = em.createQuery("SELECT n FROM Najave n WHERE n.datum = :datum AND (n.status IS NULL OR n.status <> :cancelled)"
				+ " AND n.datumOd IS NOT NULL AND n.datumDo IS NOT NULL", Najave.class).setParameter("datum", filter.getDatum())
				.setParameter("cancelled", NnajaveStatus.NajaveStatus.CANCELLED.getCode()).getResultList();
		// At least one crane is assumed, so a count of zero still allows one plan per slot.
		int cranes = Math.max(1, filter.getNumberOfCranes());
		LocalDateTime now = LocalDateTime.now();
		// Slots are one step long, starting at opening and kept while they end by closing.
		// 08:00–16:00 with 60 minutes gives 8 slots, the last 15:00–16:00.
		for (LocalDateTime slot = filter.getDatum().atTime(open); !slot.plusMinutes(step).isAfter(filter.getDatum().atTime(close)); slot = slot.plusMinutes(step)) {
			LocalDateTime slotFrom = slot;
			LocalDateTime slotTo = slot.plusMinutes(step);
			// A slot is dropped when it overlaps the break, when as many plans as cranes overlap
			// it, or when it has already started. Ids count the kept slots from 1.
			boolean inBreak = breakFrom != null && breakTo != null && slotFrom.toLocalTime().isBefore(breakTo) && slotTo.toLocalTime().isAfter(breakFrom);
			long busy = planned.stream().filter(n -> n.getDatumOd().isBefore(slotTo) && n.getDatumDo().isAfter(slotFrom)).count();
			if (!inBreak && busy < cranes && slotFrom.isAfter(now)) {
				FreeCraneTimeData data = new FreeCraneTimeData();
				data.setId((long) slots.size() + 1);
				data.setFreeCraneId(filter.getVrstaNajave());
				data.setFreeTimeFrom(slotFrom);
				data.setFreeTimeTo(slotTo);
				data.setFreeTimeFromStr(slotFrom.toLocalTime().toString());
				data.setFreeTimeToStr(slotTo.toLocalTime().toString());
				slots.add(data);
			}
		}
		return slots;
	}

	private static LocalTime parseTime(String time, LocalTime defaultTime) {
		try {
			// A four-character time gets a leading zero, so '8:30' parses as 08:30. Blank or
			// unparsable text gives the default.
			return StringUtils.isBlank(time) ? defaultTime : LocalTime.parse(time.trim().length() == 4 ? "0" + time.trim() : time.trim());
		} catch (DateTimeParseException e) {
			return defaultTime;
		}
	}

	public List<MNnstomar> getServicesForSelection(MarinaProxy marinaProxy, Najave najave) {
		// Lists active crane-operation services for the plan's location plus those with no
		// location; a null location lists them all.
		return em.createQuery("SELECT s FROM MNnstomar s WHERE s.craneOperationType IS NOT NULL AND (s.akt IS NULL OR s.akt <> :no)"
				+ " AND (:location IS NULL OR s.nnlocationId IS NULL OR s.nnlocationId = :location) ORDER BY s.sifra", MNnstomar.class)
				.setParameter("no", YesNoKey.NO.engVal()).setParameter("location", najave.getNnlocationId()).getResultList();
	}

	public void markAnnouncementAsReadByOwner(Long idNajave) {
		// Sets the owner-read flag to 'Y' on the managed plan; an unknown id does nothing.
		Najave najave = getNajave(idNajave);
		if (najave != null) {
			najave.setReadByOwner("Y");
		}
	}
}
