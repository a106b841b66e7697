/*
 * Builds statistics from JPA queries: vessel counts split by contract and transit, length band,
 * flag and type; daily berth occupancy percentages; and monthly financial series read from
 * VEisMobile. Most vessel statistics start from vessels(), which joins the ids of vessels with a
 * contract valid today to the ids of vessels on current reservations without such a contract, then
 * loads their Plovila rows. inRelation, ofType and flag filters narrow that list, and byLength or
 * grouped turns it into NameValueData rows. Financial methods first build twelve-month lists,
 * which the table methods then turn into FinancialIndicatorsTableData rows.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.TwoValueListData;
import si.galsavo.common.enums.MeasurementRelation;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VEisMobile;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.PhysicalIndicatorsCategoryType;
import si.galsavo.mm.enums.VesselType;
import si.galsavo.mm.utils.data.FinancialIndicatorsTableData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.OccupancyStatisticsData;
import si.galsavo.mm.utils.data.StatisticsBindData;

@Stateless
@LocalBean
public class EisEJB extends BaseEJB {

	/**
	 * INCOME and OUTCOME are the v.id.tip values monthly() filters on. OTHER is the key for blank
	 * types or flags, and also the caption key of the row grouped() folds the rest into.
	 */
	private static final String INCOME = "+";
	private static final String OUTCOME = "-";
	private static final String OTHER = "OTHER";
	/**
	 * The only occupancy category offered; it serves as both the translation key and the value.
	 */
	private static final String OCCUPIED_AREA = "OCCUPIED_AREA";

	// vessels in the marina

	private Set<Long> contractVesselIds(Long idLocation) {
		// Uses the current date, so the result changes from day to day.
		return contractVesselIds(idLocation, LocalDate.now());
	}

	/**
	 * Uses MPogodbe rows whose start and end dates cover day, with a null start or end treated as
	 * open. A null idLocation becomes -1, which the ":location = -1" branch turns into all
	 * locations. The HashSet drops repeats when one vessel has several matching rows.
	 */
	private Set<Long> contractVesselIds(Long idLocation, LocalDate day) {
		return new HashSet<>(em.createQuery("SELECT p.idPlovila FROM MPogodbe p WHERE p.idPlovila IS NOT NULL"
				+ " AND (p.datumZacetka IS NULL OR p.datumZacetka <= :day) AND (p.datumKonca IS NULL OR p.datumKonca >= :day)"
				+ " AND (:location = -1 OR p.nnlocationId = :location)", Long.class).setParameter("day", day)
				.setParameter("location", idLocation == null ? -1L : idLocation).getResultList());
	}

	/**
	 * Keeps reservations already started and not yet ended at this instant, with a null datumDo
	 * counting as open-ended. The location limit goes through the berths' idLocation, and a null
	 * idLocation means every berth.
	 */
	private List<Rezervac> currentReservations(Long idLocation) {
		java.util.Date now = new java.util.Date();
		return em.createQuery("SELECT r FROM Rezervac r WHERE r.idPlovila IS NOT NULL AND r.datumRezervacije <= :now"
				+ " AND (r.datumDo IS NULL OR r.datumDo >= :now) AND (:location = -1 OR r.idPrivez IN"
				+ " (SELECT b.idPrivez FROM Nnprivez b WHERE b.idLocation = :location))", Rezervac.class).setParameter("now", now)
				.setParameter("location", idLocation == null ? -1L : idLocation).getResultList();
	}

	/**
	 * A vessel counts as transit when it has a current reservation and is not in contractIds, so
	 * the two sets never overlap. Example: contractIds {1,2} and reservations for vessels 2, 3, 3
	 * give {3}.
	 */
	private Set<Long> transitVesselIds(Long idLocation, Set<Long> contractIds) {
		Set<Long> ids = new HashSet<>();
		for (Rezervac reservation : currentReservations(idLocation)) {
			if (reservation.getIdPlovila() != null && !contractIds.contains(reservation.getIdPlovila())) {
				ids.add(reservation.getIdPlovila());
			}
		}
		return ids;
	}

	/**
	 * A null type takes both kinds.
	 */
	private List<Plovila> vessels(MarinaProxy marinaProxy, VesselType type, Long idLocation) {
		Set<Long> contract = contractVesselIds(idLocation);
		Set<Long> ids = new HashSet<>();
		if (type == null || type == VesselType.CONTRACT) {
			ids.addAll(contract);
		}
		if (type == null || type == VesselType.TRANSIT) {
			ids.addAll(transitVesselIds(idLocation, contract));
		}
		// Returns early so no query runs with an empty IN list.
		if (ids.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT p FROM Plovila p WHERE p.id IN :ids", Plovila.class).setParameter("ids", new ArrayList<>(ids))
				.getResultList();
	}

	/**
	 * Counts contract vessels valid today that have no current reservation. Example: contract
	 * {1,2,3} and reservations for {2,4} leave {1,3}, giving 2. removeAll is safe here because
	 * contractVesselIds builds a new set on every call.
	 */
	public Long countContractVesselsOnExit(MarinaProxy marinaProxy, Long idLocation) {
		Set<Long> present = new HashSet<>();
		for (Rezervac reservation : currentReservations(idLocation)) {
			present.add(reservation.getIdPlovila());
		}
		Set<Long> away = contractVesselIds(idLocation);
		away.removeAll(present);
		return (long) away.size();
	}

	/**
	 * Counts reservations, not distinct vessels: a vessel with two matching reservations adds 2. A
	 * null checkinStatus never equals "OUT".
	 */
	public Long countTransitVesselsOnExit(MarinaProxy marinaProxy, Long idLocation) {
		Set<Long> contract = contractVesselIds(idLocation);
		long count = 0;
		for (Rezervac reservation : currentReservations(idLocation)) {
			if (reservation.getIdPlovila() != null && !contract.contains(reservation.getIdPlovila())
					&& "OUT".equalsIgnoreCase(reservation.getCheckinStatus())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * One entry per PhysicalIndicatorsCategoryType in declaration order. The caption is translated
	 * from the type's name and the value is the type's code.
	 */
	public List<NameValueData> getCategoryDataForPhysicalIndicators(MarinaProxy marinaProxy) {
		List<NameValueData> categories = new ArrayList<>();
		for (PhysicalIndicatorsCategoryType type : PhysicalIndicatorsCategoryType.values()) {
			categories.add(new NameValueData<>(BeanSupport.tr(marinaProxy, "PHYSICAL_INDICATORS_CATEGORY_" + type.name()), type.getCode()));
		}
		return categories;
	}

	/**
	 * The count is boxed as Long, while named rows in grouped() carry BigDecimal values.
	 */
	private static NameValueData count(MarinaProxy marinaProxy, String id, String captionKey, long count) {
		return new NameValueData<>(id, BeanSupport.tr(marinaProxy, captionKey), Long.valueOf(count));
	}

	/**
	 * Returns two rows, contract first and then transit. The contract set is read once and passed
	 * on, so transit excludes exactly those ids.
	 */
	public List<NameValueData> getNumberOfContractAndTransitVessels(MarinaProxy marinaProxy, Long idLocation) {
		Set<Long> contract = contractVesselIds(idLocation);
		List<NameValueData> result = new ArrayList<>();
		result.add(count(marinaProxy, VesselType.CONTRACT.name(), "CONTRACT_VESSELS", contract.size()));
		result.add(count(marinaProxy, VesselType.TRANSIT.name(), "TRANSIT_VESSELS", transitVesselIds(idLocation, contract).size()));
		return result;
	}

	/**
	 * A null getDolzina counts as zero, so such vessels fall in BELOW whenever lower is positive.
	 * A null bound is skipped, and lower is tested first. With lower 10 and upper 15: 9.5 is
	 * BELOW, 10 and 15 are BETWEEN, 15.1 is ABOVE.
	 */
	private static MeasurementRelation relation(Plovila vessel, BigDecimal lower, BigDecimal upper) {
		BigDecimal length = vessel.getDolzina() == null ? BigDecimal.ZERO : vessel.getDolzina();
		if (lower != null && length.compareTo(lower) < 0) {
			return MeasurementRelation.BELOW;
		}
		if (upper != null && length.compareTo(upper) > 0) {
			return MeasurementRelation.ABOVE;
		}
		return MeasurementRelation.BETWEEN;
	}

	private static List<Plovila> inRelation(List<Plovila> vessels, MeasurementRelation relation, BigDecimal lower, BigDecimal upper) {
		List<Plovila> result = new ArrayList<>();
		for (Plovila vessel : vessels) {
			if (relation(vessel, lower, upper) == relation) {
				result.add(vessel);
			}
		}
		return result;
	}

	/**
	 * A null type keeps every vessel. Otherwise the type is compared with typeOf's trimmed value,
	 * so passing OTHER selects vessels whose type is blank.
	 */
	private static List<Plovila> ofType(List<Plovila> vessels, String type) {
		List<Plovila> result = new ArrayList<>();
		for (Plovila vessel : vessels) {
			if (type == null || type.equals(typeOf(vessel))) {
				result.add(vessel);
			}
		}
		return result;
	}

	private static String typeOf(Plovila vessel) {
		// Trimming puts " X" and "X" in one group; null or blank maps to OTHER.
		return vessel.getNtip() == null || vessel.getNtip().trim().isEmpty() ? OTHER : vessel.getNtip().trim();
	}

	private static String flagOf(Plovila vessel) {
		return vessel.getNzastava() == null || vessel.getNzastava().trim().isEmpty() ? OTHER : vessel.getNzastava().trim();
	}

	/**
	 * Emits one row for every MeasurementRelation in declaration order, zero counts included, with
	 * caption key VESSEL_LENGTH_ followed by the relation's name.
	 */
	private List<NameValueData> byLength(MarinaProxy marinaProxy, List<Plovila> vessels, BigDecimal lower, BigDecimal upper) {
		List<NameValueData> result = new ArrayList<>();
		for (MeasurementRelation relation : MeasurementRelation.values()) {
			result.add(count(marinaProxy, relation.name(), "VESSEL_LENGTH_" + relation.name(), inRelation(vessels, relation, lower, upper).size()));
		}
		return result;
	}

	/**
	 * Counts keep first-seen order, and the stable sort then orders them by count, largest first,
	 * with ties left in first-seen order. Named rows use the raw key as both id and caption,
	 * untranslated.
	 */
	private List<NameValueData> grouped(MarinaProxy marinaProxy, List<Plovila> vessels, boolean byFlag, Integer top) {
		Map<String, Long> counts = new LinkedHashMap<>();
		for (Plovila vessel : vessels) {
			counts.merge(byFlag ? flagOf(vessel) : typeOf(vessel), 1L, Long::sum);
		}
		List<Map.Entry<String, Long>> entries = new ArrayList<>(counts.entrySet());
		entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		List<NameValueData> result = new ArrayList<>();
		long other = 0;
		for (int i = 0; i < entries.size(); i++) {
			Map.Entry<String, Long> entry = entries.get(i);
			// With a positive top, every entry from index top onward folds into OTHER. A null or
			// non-positive top means no limit. Example with top 2 and counts HR 5, SI 3, OTHER 2,
			// IT 1: the result is HR 5, SI 3, OTHER 3.
			if (top != null && top > 0 && i >= top) {
				other += entry.getValue();
			} else if (OTHER.equals(entry.getKey())) {
				other += entry.getValue();
			} else {
				result.add(new NameValueData<>(entry.getKey(), entry.getKey(), BigDecimal.valueOf(entry.getValue())));
			}
		}
		// The OTHER row is added last, and only when something was folded into it.
		if (other > 0) {
			result.add(count(marinaProxy, OTHER, "OTHER", other));
		}
		return result;
	}

	public List<NameValueData> getNumberOfVesselsGroupedByLength(MarinaProxy marinaProxy, BigDecimal lower, BigDecimal upper, Long idLocation) {
		return byLength(marinaProxy, vessels(marinaProxy, null, idLocation), lower, upper);
	}

	public List<NameValueData> getNumberOfContractVesselsGroupedByLength(MarinaProxy marinaProxy, BigDecimal lower, BigDecimal upper,
			Long idLocation) {
		return byLength(marinaProxy, vessels(marinaProxy, VesselType.CONTRACT, idLocation), lower, upper);
	}

	public List<NameValueData> getNumberOfTransitVesselsGroupedByLength(MarinaProxy marinaProxy, BigDecimal lower, BigDecimal upper,
			Long idLocation) {
		return byLength(marinaProxy, vessels(marinaProxy, VesselType.TRANSIT, idLocation), lower, upper);
	}

	public List<NameValueData> getNumberOfVesselsGroupedByFlag(MarinaProxy marinaProxy, Integer top, Long idLocation) {
		return grouped(marinaProxy, vessels(marinaProxy, null, idLocation), true, top);
	}

	public List<NameValueData> getNumberOfVesselsGroupedByType(MarinaProxy marinaProxy, Integer top, Long idLocation) {
		return grouped(marinaProxy, vessels(marinaProxy, null, idLocation), false, top);
	}

	/**
	 * Narrows to one vessel kind and one length relation, then groups by flag.
	 */
	private List<NameValueData> flagsFor(MarinaProxy marinaProxy, VesselType type, MeasurementRelation relation, BigDecimal lower,
			BigDecimal upper, Integer top, Long idLocation) {
		return grouped(marinaProxy, inRelation(vessels(marinaProxy, type, idLocation), relation, lower, upper), true, top);
	}

	public List<NameValueData> getNumberOfContractVesselsBelowFirstLengthBoundaryGroupedByFlag(MarinaProxy marinaProxy, BigDecimal lower,
			Integer top, Long idLocation) {
		// Passing a null upper means only lower decides BELOW; the Above variants pass a null
		// lower in the same way.
		return flagsFor(marinaProxy, VesselType.CONTRACT, MeasurementRelation.BELOW, lower, null, top, idLocation);
	}

	public List<NameValueData> getNumberOfContractVesselsBetweenLengthBoundariesGroupedByFlag(MarinaProxy marinaProxy, BigDecimal lower,
			BigDecimal upper, Integer top, Long idLocation) {
		return flagsFor(marinaProxy, VesselType.CONTRACT, MeasurementRelation.BETWEEN, lower, upper, top, idLocation);
	}

	public List<NameValueData> getNumberOfContractVesselsAboveSecondLengthBoundaryGroupedByFlag(MarinaProxy marinaProxy, BigDecimal upper,
			Integer top, Long idLocation) {
		return flagsFor(marinaProxy, VesselType.CONTRACT, MeasurementRelation.ABOVE, null, upper, top, idLocation);
	}

	public List<NameValueData> getNumberOfTransitVesselsBelowFirstLengthBoundaryGroupedByFlag(MarinaProxy marinaProxy, BigDecimal lower,
			Integer top, Long idLocation) {
		return flagsFor(marinaProxy, VesselType.TRANSIT, MeasurementRelation.BELOW, lower, null, top, idLocation);
	}

	public List<NameValueData> getNumberOfTransitVesselsBetweenLengthBoundariesGroupedByFlag(MarinaProxy marinaProxy, BigDecimal lower,
			BigDecimal upper, Integer top, Long idLocation) {
		return flagsFor(marinaProxy, VesselType.TRANSIT, MeasurementRelation.BETWEEN, lower, upper, top, idLocation);
	}

	public List<NameValueData> getNumberOfTransitVesselsAboveSecondLengthBoundaryGroupedByFlag(MarinaProxy marinaProxy, BigDecimal upper,
			Integer top, Long idLocation) {
		return flagsFor(marinaProxy, VesselType.TRANSIT, MeasurementRelation.ABOVE, null, upper, top, idLocation);
	}

	/**
	 * Uses both vessel kinds, filtered by length relation, then groups by type.
	 */
	private List<NameValueData> typesFor(MarinaProxy marinaProxy, MeasurementRelation relation, BigDecimal lower, BigDecimal upper,
			Integer top, Long idLocation) {
		return grouped(marinaProxy, inRelation(vessels(marinaProxy, null, idLocation), relation, lower, upper), false, top);
	}

	public List<NameValueData> getNumberOfVesselsBelowFirstLengthBoundaryGroupedByType(MarinaProxy marinaProxy, BigDecimal lower, Integer top,
			Long idLocation) {
		return typesFor(marinaProxy, MeasurementRelation.BELOW, lower, null, top, idLocation);
	}

	public List<NameValueData> getNumberOfVesselsBetweenLengthBoundariesGroupedByType(MarinaProxy marinaProxy, BigDecimal lower,
			BigDecimal upper, Integer top, Long idLocation) {
		return typesFor(marinaProxy, MeasurementRelation.BETWEEN, lower, upper, top, idLocation);
	}

	public List<NameValueData> getNumberOfVesselsAboveSecondLengthBoundaryGroupedByType(MarinaProxy marinaProxy, BigDecimal upper, Integer top,
			Long idLocation) {
		return typesFor(marinaProxy, MeasurementRelation.ABOVE, null, upper, top, idLocation);
	}

	private List<NameValueData> flagsForType(MarinaProxy marinaProxy, MeasurementRelation relation, BigDecimal lower, BigDecimal upper,
			String type, Integer top, Long idLocation) {
		// Filters by length relation first, then by type (null keeps all), then groups by flag.
		return grouped(marinaProxy, ofType(inRelation(vessels(marinaProxy, null, idLocation), relation, lower, upper), type), true, top);
	}

	public List<NameValueData> getNumberOfVesselsBelowFirstLengthBoundaryForTypeGroupedByFlag(MarinaProxy marinaProxy, BigDecimal lower,
			String type, Integer top, Long idLocation) {
		return flagsForType(marinaProxy, MeasurementRelation.BELOW, lower, null, type, top, idLocation);
	}

	public List<NameValueData> getNumberOfVesselsBetweenLengthBoundariesForTypeGroupedByFlag(MarinaProxy marinaProxy, BigDecimal lower,
			BigDecimal upper, String type, Integer top, Long idLocation) {
		return flagsForType(marinaProxy, MeasurementRelation.BETWEEN, lower, upper, type, top, idLocation);
	}

	public List<NameValueData> getNumberOfVesselsAboveSecondLengthBoundaryForTypeGroupedByFlag(MarinaProxy marinaProxy, BigDecimal upper,
			String type, Integer top, Long idLocation) {
		return flagsForType(marinaProxy, MeasurementRelation.ABOVE, null, upper, type, top, idLocation);
	}

	public List<NameValueData> getNumberOfVesselsForFlagGroupedByType(MarinaProxy marinaProxy, String flag, Integer top, Long idLocation) {
		List<Plovila> withFlag = new ArrayList<>();
		for (Plovila vessel : vessels(marinaProxy, null, idLocation)) {
			// flagOf never returns null, so a null flag matches no vessel, and OTHER matches
			// vessels with a blank flag.
			if (flagOf(vessel).equals(flag)) {
				withFlag.add(vessel);
			}
		}
		return grouped(marinaProxy, withFlag, false, top);
	}

	public List<NameValueData> getNumberOfVesselsForTypeGroupedByLength(MarinaProxy marinaProxy, BigDecimal lower, BigDecimal upper,
			String type, Long idLocation) {
		return byLength(marinaProxy, ofType(vessels(marinaProxy, null, idLocation), type), lower, upper);
	}

	public List<NameValueData> getNumberOfVesselsForFlagAndTypeGroupedByLength(MarinaProxy marinaProxy, String flag, String type,
			BigDecimal lower, BigDecimal upper, Long idLocation) {
		List<Plovila> selected = new ArrayList<>();
		// Both filters are optional: a null type or a null flag keeps every vessel.
		for (Plovila vessel : ofType(vessels(marinaProxy, null, idLocation), type)) {
			if (flag == null || flagOf(vessel).equals(flag)) {
				selected.add(vessel);
			}
		}
		return byLength(marinaProxy, selected, lower, upper);
	}

	// occupancy

	public List<NameValueData> getAvailableOccupancyStatisticsCategoryTypes(MarinaProxy marinaProxy) {
		List<NameValueData> categories = new ArrayList<>();
		categories.add(new NameValueData<>(BeanSupport.tr(marinaProxy, OCCUPIED_AREA), OCCUPIED_AREA));
		return categories;
	}

	private static BigDecimal area(VRezervac reservation) {
		// A missing getDolzina or getSirina counts as zero, so that reservation adds no area.
		BigDecimal length = reservation.getDolzina() == null ? BigDecimal.ZERO : reservation.getDolzina();
		BigDecimal width = reservation.getSirina() == null ? BigDecimal.ZERO : reservation.getSirina();
		return length.multiply(width);
	}

	private static LocalDate local(java.util.Date date) {
		// Converts using the server's default time zone; a null date stays null.
		return date == null ? null : date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private static BigDecimal percent(BigDecimal area, BigDecimal total) {
		// Returns the share as a percent, rounded half up to 2 decimals. Example: area 37.5 of
		// total 120 gives 3750 / 120 = 31.25. Callers must ensure total is not zero.
		return area.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP);
	}

	/**
	 * Yields one row per day from dateFrom to dateTo, both included. The result is empty when
	 * either date is missing or the group's area is missing or zero. Each day runs its own
	 * contract query, so a vessel's contract status is judged for that day.
	 */
	public List<OccupancyStatisticsData> createOccupancyStatisticsData(StatisticsBindData bindData, List<VRezervac> reservations) {
		List<OccupancyStatisticsData> result = new ArrayList<>();
		if (bindData.getDateFrom() == null || bindData.getDateTo() == null) {
			return result;
		}
		// The view shows each day's occupied area as a percent of the chosen berth group's area, for the vessels on its berths.
		BigDecimal total = bindData.getNnprivezSumData() == null ? null : bindData.getNnprivezSumData().getArea();
		if (total == null || total.signum() == 0) {
			return result;
		}
		// Collects the ids of berths whose objekt equals the group's sifra. A null objekt and a
		// null sifra both become "", so they match each other.
		Set<Long> berths = new HashSet<>(em.createQuery("SELECT b.idPrivez FROM Nnprivez b WHERE COALESCE(b.objekt, '') = :objekt", Long.class)
				.setParameter("objekt", bindData.getNnprivezSumData().getSifra() == null ? "" : bindData.getNnprivezSumData().getSifra()).getResultList());
		// If dateFrom is after dateTo the loop never runs and the list is empty.
		for (LocalDate day = bindData.getDateFrom(); !day.isAfter(bindData.getDateTo()); day = day.plusDays(1)) {
			Set<Long> contract = contractVesselIds(bindData.getIdLocation(), day);
			BigDecimal contractArea = BigDecimal.ZERO;
			BigDecimal reservedArea = BigDecimal.ZERO;
			BigDecimal transitArea = BigDecimal.ZERO;
			for (VRezervac reservation : reservations) {
				LocalDate from = local(reservation.getRdDateFrom());
				LocalDate to = local(reservation.getRdDateTo());
				// Skips reservations with no start, starting after this day, ending before it, or
				// lying on a berth outside the group. A null end date means the reservation is
				// still running.
				if (from == null || from.isAfter(day) || (to != null && to.isBefore(day)) || !berths.contains(reservation.getRdIdPrivez())) {
					continue;
				}
				// A contract takes precedence, then a status starting with "RES" in any case;
				// anything else counts as transit.
				if (contract.contains(reservation.getIdPlovila())) {
					contractArea = contractArea.add(area(reservation));
				} else if (reservation.getRdStatusRezervac() != null && reservation.getRdStatusRezervac().toUpperCase().startsWith("RES")) {
					reservedArea = reservedArea.add(area(reservation));
				} else {
					transitArea = transitArea.add(area(reservation));
				}
			}
			// The first percent is computed from the summed area, so it can differ from the sum of
			// the three rounded parts by rounding.
			result.add(new OccupancyStatisticsData(Date.valueOf(day), percent(contractArea.add(reservedArea).add(transitArea), total),
					percent(contractArea, total), percent(reservedArea, total), percent(transitArea, total)));
		}
		return result;
	}

	// financial indicators

	public List<NameValueData> getCategoryDataForFinancialIndicators(MarinaProxy marinaProxy) {
		List<NameValueData> categories = new ArrayList<>();
		// Caption keys are upper-cased codes; for example, income_2 becomes
		// FINANCIAL_INDICATORS_INCOME_2.
		for (String code : new String[] { "income_outcome", "income_2", "cash_flow" }) {
			categories.add(new NameValueData<>(BeanSupport.tr(marinaProxy, "FINANCIAL_INDICATORS_" + code.toUpperCase()), code));
		}
		return categories;
	}

	public List<NameValueData> getAvailableYearsData() {
		List<NameValueData> years = new ArrayList<>();
		// Distinct years, newest first; each entry's name is the year as text and its value is the
		// Integer.
		for (Integer year : em.createQuery("SELECT DISTINCT v.id.leto FROM VEisMobile v ORDER BY v.id.leto DESC", Integer.class).getResultList()) {
			years.add(new NameValueData<>(String.valueOf(year), year));
		}
		return years;
	}

	/**
	 * Always returns twelve values, with months that have no rows left at zero. Month 1 to 12 maps
	 * to index 0 to 11, and out-of-range months or null sums are ignored. toString lets any
	 * numeric SUM type become a BigDecimal.
	 */
	private List<BigDecimal> monthly(String type, Integer year) {
		List<BigDecimal> values = new ArrayList<>();
		for (int month = 0; month < 12; month++) {
			values.add(BigDecimal.ZERO);
		}
		for (Object[] row : em.createQuery("SELECT v.id.mesec, SUM(v.znesek) FROM VEisMobile v WHERE v.id.tip = :type AND v.id.leto = :year"
				+ " GROUP BY v.id.mesec", Object[].class).setParameter("type", type).setParameter("year", year).getResultList()) {
			int month = ((Number) row[0]).intValue();
			if (month >= 1 && month <= 12 && row[1] != null) {
				values.set(month - 1, new BigDecimal(row[1].toString()));
			}
		}
		return values;
	}

	public TwoValueListData getIncomeAndOutcomeDataForYear(Integer year) {
		// The first list holds income and the second holds outcome, the order
		// getSaldoDataFromIncomeAndOutcome expects.
		return new TwoValueListData(monthly(INCOME, year), monthly(OUTCOME, year));
	}

	public TwoValueListData getIncomeDataForTwoYearsInPast(Integer year) {
		// Holds year-2 first and year-1 second; the given year itself is not included.
		return new TwoValueListData(monthly(INCOME, year - 2), monthly(INCOME, year - 1));
	}

	/**
	 * Running balance: each month adds that month's income and subtracts its outcome, with missing
	 * outcome entries treated as zero. Example: income [100, 50] and outcome [30, 80] give [70,
	 * 40]. The length follows the first list.
	 */
	public List<BigDecimal> getSaldoDataFromIncomeAndOutcome(TwoValueListData data) {
		List<BigDecimal> saldo = new ArrayList<>();
		BigDecimal running = BigDecimal.ZERO;
		for (int i = 0; i < data.getFirstValueList().size(); i++) {
			BigDecimal outcome = i < data.getSecondValueList().size() ? data.getSecondValueList().get(i) : BigDecimal.ZERO;
			running = running.add(data.getFirstValueList().get(i)).subtract(outcome);
			saldo.add(running);
		}
		return saldo;
	}

	private static BigDecimal at(List<BigDecimal> list, int index) {
		// Returns null rather than throwing when the list is null or too short.
		return list != null && index < list.size() ? list.get(index) : null;
	}

	public List<FinancialIndicatorsTableData> getIncomeAndOutcomeTableData(TwoValueListData data, String[] months) {
		// Produces the same table with an empty saldo column.
		return getIncomeAndOutcomeWithSaldoTableData(data, null, months);
	}

	public List<FinancialIndicatorsTableData> getIncomeAndOutcomeWithSaldoTableData(TwoValueListData data, List<BigDecimal> saldo,
			String[] months) {
		List<FinancialIndicatorsTableData> rows = new ArrayList<>();
		// Produces one row per month name with ids from 1; values missing past a list's end become
		// null.
		for (int i = 0; i < months.length; i++) {
			rows.add(new FinancialIndicatorsTableData((long) i + 1, months[i], at(data.getFirstValueList(), i), at(data.getSecondValueList(), i),
					at(saldo, i)));
		}
		return rows;
	}

	public List<FinancialIndicatorsTableData> getIncomeTableDataForTwoYearsInPast(TwoValueListData data, String[] months) {
		List<FinancialIndicatorsTableData> rows = new ArrayList<>();
		for (int i = 0; i < months.length; i++) {
			BigDecimal older = at(data.getFirstValueList(), i);
			BigDecimal newer = at(data.getSecondValueList(), i);
			rows.add(new FinancialIndicatorsTableData((long) i + 1, months[i], older, newer,
					older == null || newer == null ? null : newer.subtract(older)));
		}
		return rows;
	}

	public List<VEisMobile> getAllGroupsByTypeYearAndMonth(String type, Integer year, Integer month) {
		// A null or 0 month selects the whole year; rows come largest znesek first.
		return em.createQuery("SELECT v FROM VEisMobile v WHERE v.id.tip = :type AND v.id.leto = :year AND (:month = 0 OR v.id.mesec = :month)"
				+ " ORDER BY v.znesek DESC", VEisMobile.class).setParameter("type", type).setParameter("year", year)
				.setParameter("month", month == null ? 0 : month).getResultList();
	}

	public List<FinancialIndicatorsTableData> getGroupTableData(List<NameValueData> groups) {
		List<FinancialIndicatorsTableData> rows = new ArrayList<>();
		long id = 1;
		for (NameValueData group : groups) {
			Object value = group.getValue();
			// Ids run from 1 in list order. The value is converted through its text form, and the
			// last two columns stay null.
			rows.add(new FinancialIndicatorsTableData(id++, group.getName(), value == null ? null : new BigDecimal(value.toString()), null, null));
		}
		return rows;
	}
}
