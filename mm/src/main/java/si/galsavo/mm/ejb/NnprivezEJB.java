/*
 * Serves Nnprivez berth data. This covers berth types, saving with a uniqueness check on objekt
 * plus nPriveza, free length, naming, sorting, a nearest-free-berth search, dimension text,
 * contract and reservation lookups, and per-objekt sums. Berth listing can also be narrowed by a
 * Nnpomol filter. That filter is first turned into a set of dock sifra codes and then matched in
 * memory against each berth's kategorija, so paging and counting then happen in Java rather than
 * in the query. Ids are also exposed as hashes through EjbChecks under the kind NNPRIVEZ.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mm.entities.VNnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.NnprivezPlovilaMovementData;
import si.galsavo.mm.utils.data.NnprivezSumData;

@Stateless
@LocalBean
public class NnprivezEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public List<NnprivezType> getBerthTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NnprivezType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnprivezType.class, filter, start, count, sortStates);
	}

	public Long getBerthTypeFilterResultsCount(MarinaProxy marinaProxy, NnprivezType filter) {
		return countFilterResults(NnprivezType.class, filter);
	}

	/**
	 * Kind passed to both EjbChecks.idHash and idFromHash, so a hash and its id round-trip only
	 * with this same value.
	 */
	static final String HASH_KIND = "NNPRIVEZ";
	/**
	 * Sort codes offered by getAvailableBerthOnDockSortNameValueList and read by
	 * sortBerthsOnDockBySortType.
	 */
	static final int SORT_BY_NAME = 1;
	static final int SORT_BY_NAME_DESCENDING = 2;
	static final int SORT_BY_LENGTH = 3;

	public Nnprivez getNnprivez(Long idPrivez) {
		// A null id returns null without a lookup.
		return idPrivez == null ? null : em.find(Nnprivez.class, idPrivez);
	}

	/**
	 * Adds up the dolzina of the listed berths, counting null as zero. It then subtracts the
	 * dolzina of each reservation whose rdIdPrivez is in the list. For example, berths of 12 and
	 * 10 with one reservation of 8 give 14. The result goes negative when reserved lengths exceed
	 * berth lengths, and a duplicated id counts its berth once because of the IN query.
	 */
	public BigDecimal calculateAvailableLengthOnBerths(List<Long> idPrivezList, List<VRezervac> rezervacList) {
		BigDecimal length = BigDecimal.ZERO;
		for (Nnprivez berth : getBerthsByIdList(idPrivezList)) {
			length = length.add(berth.getDolzina() == null ? BigDecimal.ZERO : berth.getDolzina());
		}
		if (rezervacList != null && idPrivezList != null) {
			for (VRezervac rezervac : rezervacList) {
				if (rezervac.getDolzina() != null && idPrivezList.contains(rezervac.getRdIdPrivez())) {
					length = length.subtract(rezervac.getDolzina());
				}
			}
		}
		return length;
	}

	private List<Nnprivez> getBerthsByIdList(List<Long> idPrivezList) {
		// A null or empty list returns an empty list without running the query.
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT n FROM Nnprivez n WHERE n.idPrivez IN :ids ORDER BY n.idPrivez", Nnprivez.class).setParameter("ids", idPrivezList)
				.getResultList();
	}

	public void checkAndInsertOrUpdateNnprivez(MarinaProxy marinaProxy, Nnprivez nnprivez) throws CheckException {
		EjbChecks.required(marinaProxy, nnprivez.getObjekt(), "OBJECT_NS");
		EjbChecks.required(marinaProxy, nnprivez.getNPriveza(), "BERTH_NS");
		// Uniqueness is checked on trimmed objekt and nPriveza, and the :id term excludes the
		// record itself on update. Both getters are dereferenced here, so the required checks
		// above must stay first.
		EjbChecks.unique(marinaProxy, em.createQuery("SELECT n FROM Nnprivez n WHERE n.objekt = :objekt AND n.nPriveza = :nPriveza"
				+ " AND (:id IS NULL OR n.idPrivez <> :id)", Nnprivez.class).setParameter("objekt", nnprivez.getObjekt().trim())
				.setParameter("nPriveza", nnprivez.getNPriveza().trim()).setParameter("id", nnprivez.getIdPrivez()).getResultList(), "BERTH_NS");
		// A null id means a new berth. The flush runs the insert, and any constraint error it
		// raises, within this call.
		if (nnprivez.getIdPrivez() == null) {
			em.persist(nnprivez);
			em.flush();
		} else {
			em.merge(nnprivez);
		}
	}

	/**
	 * The selected berths' keys are collected first, then each new berth's key is added. A clash
	 * with a selected berth or an earlier new berth throws VALUE_ALREADY_EXISTS, naming its objekt
	 * and nPriveza.
	 */
	public void checkSelectedBerthsInBerthGeneration(MarinaProxy marinaProxy, List<Nnprivez> selectedBerths, List<Nnprivez> newBerths) throws CheckException {
		Set<String> names = new HashSet<>();
		for (Nnprivez berth : selectedBerths) {
			names.add(berthKey(berth));
		}
		for (Nnprivez berth : newBerths) {
			if (!names.add(berthKey(berth))) {
				throw new CheckException(marinaProxy.getTranslation("VALUE_ALREADY_EXISTS",
						StringUtils.emptyIfNull(berth.getObjekt()) + " " + StringUtils.emptyIfNull(berth.getNPriveza())));
			}
		}
	}

	/**
	 * Saved berths are keyed by id ("#12") and unsaved ones by trimmed objekt and nPriveza
	 * ("A/5"). A saved and an unsaved berth with the same name therefore do not clash here.
	 */
	private static String berthKey(Nnprivez berth) {
		return berth.getIdPrivez() != null ? "#" + berth.getIdPrivez()
				: StringUtils.emptyIfNull(berth.getObjekt()).trim() + "/" + StringUtils.emptyIfNull(berth.getNPriveza()).trim();
	}

	/**
	 * An id with no Nnprivez returns null. The objekt's own build instruction wins over the global
	 * setting; with neither, the name is objekt and nPriveza joined by a space, for example "A 5".
	 */
	public String generateBerthNameFromInstruction(MarinaProxy marinaProxy, VNnprivez vNnprivez) {
		Nnprivez berth = getNnprivez(vNnprivez.getIdPrivez());
		if (berth == null) {
			return null;
		}
		Nnobjekt objekt = berth.getObjekt() == null ? null : em.find(Nnobjekt.class, berth.getObjekt());
		String instruction = objekt != null && StringUtils.isNotBlank(objekt.getBerthNameBuildInstruction()) ? objekt.getBerthNameBuildInstruction()
				: settings.getBerthNameBuildInstruction(false);
		if (StringUtils.isBlank(instruction)) {
			return (StringUtils.emptyIfNull(berth.getObjekt()) + " " + StringUtils.emptyIfNull(berth.getNPriveza())).trim();
		}
		return EjbChecks.buildName(berth, instruction);
	}

	public List<Nnprivez> getAllBerthsForMarinaLocation(Long idLocation) {
		// A null idLocation matches every location. Berths whose active is null or anything other
		// than the NO value are kept.
		return em.createQuery("SELECT n FROM Nnprivez n WHERE (:idLocation IS NULL OR n.idLocation = :idLocation) AND (n.active IS NULL OR n.active <> :no)"
				+ " ORDER BY n.objekt, n.nPriveza", Nnprivez.class).setParameter("idLocation", idLocation).setParameter("no", YesNoKey.NO.engVal())
				.getResultList();
	}

	public List<NameValueData<Integer>> getAvailableBerthOnDockSortNameValueList(MarinaProxy marinaProxy) {
		// The labels are translated, and the values are the sort codes declared above.
		List<NameValueData<Integer>> list = new ArrayList<>();
		list.add(new NameValueData<>(marinaProxy.getTranslation("SORT_BY_NAME"), SORT_BY_NAME));
		list.add(new NameValueData<>(marinaProxy.getTranslation("SORT_BY_NAME_DESCENDING"), SORT_BY_NAME_DESCENDING));
		list.add(new NameValueData<>(marinaProxy.getTranslation("SORT_BY_LENGTH"), SORT_BY_LENGTH));
		return list;
	}

	public List<Nnprivez> sortBerthsOnDockBySortType(List<Nnprivez> berths, Integer sortType) {
		// Works on a copy and leaves the input untouched. A null or unrecognised sortType returns
		// the copy in input order.
		List<Nnprivez> sorted = new ArrayList<>(berths);
		// Berths compare by objekt first, then by nPriveza using compareBerthNames.
		Comparator<Nnprivez> byName = Comparator.comparing((Nnprivez n) -> StringUtils.emptyIfNull(n.getObjekt()))
				.thenComparing(n -> StringUtils.emptyIfNull(n.getNPriveza()), NnprivezEJB::compareBerthNames);
		if (sortType == null) {
			return sorted;
		} else if (sortType == SORT_BY_NAME) {
			sorted.sort(byName);
		} else if (sortType == SORT_BY_NAME_DESCENDING) {
			sorted.sort(byName.reversed());
		} else if (sortType == SORT_BY_LENGTH) {
			// Sorts by dolzina ascending, with unknown lengths last and equal lengths ordered by
			// name.
			sorted.sort(Comparator.comparing(Nnprivez::getDolzina, Comparator.nullsLast(Comparator.<BigDecimal>naturalOrder())).thenComparing(byName));
		}
		return sorted;
	}

	private static int compareBerthNames(String a, String b) {
		Integer numberA = StringUtils.extractIntegerFromString(a);
		Integer numberB = StringUtils.extractIntegerFromString(b);
		// When both names yield a number and the numbers differ, they order numerically, so
		// extracted values 2 and 10 put "2" first even though "10" sorts first as text. Otherwise
		// plain string order decides.
		if (numberA != null && numberB != null && !numberA.equals(numberB)) {
			return numberA.compareTo(numberB);
		}
		return a.compareTo(b);
	}

	public Nnprivez getBerthByIdHash(String idHash) {
		// Counterpart of getIdHash: decodes with the same HASH_KIND and loads the berth.
		return getNnprivez(EjbChecks.idFromHash(HASH_KIND, idHash));
	}

	public String getIdHash(Long idPrivez) {
		return EjbChecks.idHash(HASH_KIND, idPrivez);
	}

	public String getBerthDimensionsInString(MarinaProxy marinaProxy, Nnprivez nnprivez) {
		List<String> parts = new ArrayList<>();
		// Joins dolzina, sirina and globina in that order with " x ", skipping nulls and trailing
		// zeros. For example, 12.50, null and 3.00 give "12.5 x 3", and all three missing give
		// null.
		for (BigDecimal dimension : new BigDecimal[] { nnprivez.getDolzina(), nnprivez.getSirina(), nnprivez.getGlobina() }) {
			if (dimension != null) {
				parts.add(dimension.stripTrailingZeros().toPlainString());
			}
		}
		return parts.isEmpty() ? null : String.join(" x ", parts);
	}

	public List<Nnprivez> getContractBerthsByIdPogodbe(Long idPogodbe) {
		// Berths on any MPogodbe row with that idPogodbe, ordered by objekt, then nPriveza.
		return em.createQuery("SELECT n FROM Nnprivez n WHERE n.idPrivez IN (SELECT m.idPrivez FROM MPogodbe m WHERE m.idPogodbe = :id)"
				+ " ORDER BY n.objekt, n.nPriveza", Nnprivez.class).setParameter("id", idPogodbe).getResultList();
	}

	public Nnprivez getMainContractBerthByIdPlovila(Long idPlovila) {
		LocalDate today = LocalDate.now();
		// Keeps contracts for the vessel that have a berth, with datumZacetka not after today,
		// datumKonca not before today and datumPrekinitve after today; a null date leaves that
		// bound open. The row with the latest datumZacetka is taken.
		Long idPrivez = EjbChecks.first(em.createQuery("SELECT m.idPrivez FROM MPogodbe m WHERE m.idPlovila = :idPlovila AND m.idPrivez IS NOT NULL"
				+ " AND (m.datumZacetka IS NULL OR m.datumZacetka <= :today) AND (m.datumKonca IS NULL OR m.datumKonca >= :today)"
				+ " AND (m.datumPrekinitve IS NULL OR m.datumPrekinitve > :today) ORDER BY m.datumZacetka DESC", Long.class)
				.setParameter("idPlovila", idPlovila).setParameter("today", today).setMaxResults(1).getResultList());
		return getNnprivez(idPrivez);
	}

	public Nnprivez getMainTemporaryBerthByIdPlovila(Long idPlovila) {
		return EjbChecks.first(getTemporaryBerthsByIdPlovila(idPlovila));
	}

	public List<Nnprivez> getTemporaryBerthsByIdPlovila(Long idPlovila) {
		// Only reservations in status REZERVACIJA_PRIJAVLJENA count. The newest datumRezervacije
		// comes first, which is the one getMainTemporaryBerthByIdPlovila takes.
		return em.createQuery("SELECT n FROM Nnprivez n, Rezervac r WHERE r.idPrivez = n.idPrivez AND r.idPlovila = :idPlovila AND r.statusRezervac = :status"
				+ " ORDER BY r.datumRezervacije DESC", Nnprivez.class).setParameter("idPlovila", idPlovila)
				.setParameter("status", RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode()).getResultList();
	}

	public List<Nnprivez> getFilterResultList(MarinaProxy marinaProxy, Integer start, Integer count, Nnprivez filter, Nnpomol pomolFilter,
			LinkedHashMap<String, Boolean> sortStates) {
		// Every matching row is loaded (count -1) because the dock filter is applied in memory
		// afterwards, and paging follows it.
		List<Nnprivez> berths = filterResultList(Nnprivez.class, filter, 0, -1, sortStates);
		Set<String> docks = getDockCodes(pomolFilter);
		if (docks != null) {
			berths = berths.stream().filter(n -> docks.contains(n.getKategorija())).collect(Collectors.toList());
		}
		// start and count are clamped to the list. For example, with 25 berths, start 20 and count
		// 10 give rows 20 to 24; a null or negative count means everything from start. The
		// sub-list is copied so the result does not share the full list.
		int from = start == null || start < 0 ? 0 : Math.min(start, berths.size());
		int to = count == null || count < 0 ? berths.size() : Math.min(berths.size(), from + count);
		return new ArrayList<>(berths.subList(from, to));
	}

	public Long getFilterResultsCount(MarinaProxy marinaProxy, Nnprivez filter, Nnpomol pomolFilter) {
		Set<String> docks = getDockCodes(pomolFilter);
		// Without an effective dock filter the count runs in the database. Otherwise it repeats
		// the full in-memory filtering so it matches getFilterResultList.
		if (docks == null) {
			return countFilterResults(Nnprivez.class, filter);
		}
		return filterResultList(Nnprivez.class, filter, 0, -1, null).stream().filter(n -> docks.contains(n.getKategorija())).count();
	}

	/** A filter with notPresentOnGraphics keeps the berths that have no drawing (BerthSvgEJB keeps a drawn berth's corner in svgTransX). */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		when(list, filter instanceof Nnprivez && ((Nnprivez) filter).isNotPresentOnGraphics(), () -> cb.isNull(root.get("svgTransX")));
		return list;
	}

	private Set<String> getDockCodes(Nnpomol pomolFilter) {
		// A Nnpomol filter with all five checked fields null means no dock filtering, signalled by
		// null. An empty set would instead match no berth.
		if (pomolFilter == null || (pomolFilter.getSifra() == null && pomolFilter.getNnlocationId() == null && pomolFilter.getNnpomolType() == null
				&& pomolFilter.getDockwalk() == null && pomolFilter.getNaziv() == null)) {
			return null;
		}
		// All matching Nnpomol rows are loaded, and their sifra codes are compared with each
		// berth's kategorija.
		return filterResultList(Nnpomol.class, pomolFilter, 0, -1, null).stream().map(Nnpomol::getSifra).collect(Collectors.toSet());
	}

	public VNnprivez getFirstFreeBerthOnLocationClosestToBerth(Long idLocation, Long idPrivez) {
		// A berth counts as free when it is active at the given location and has no reservation in
		// status REZERVACIJA_PRIJAVLJENA or REZERVACIJA_TRENUTNI_IZHOD.
		List<Long> free = em.createQuery("SELECT n.idPrivez FROM Nnprivez n WHERE n.idLocation = :idLocation AND (n.active IS NULL OR n.active <> :no)"
				+ " AND NOT EXISTS (SELECT r FROM Rezervac r WHERE r.idPrivez = n.idPrivez AND r.statusRezervac IN :present)", Long.class)
				.setParameter("idLocation", idLocation).setParameter("no", YesNoKey.NO.engVal()).setParameter("present", Arrays.asList(
						RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode(), RezervacStatusRezervac.REZERVACIJA_TRENUTNI_IZHOD.getCode()))
				.getResultList();
		Nnprivez berth = getNnprivez(idPrivez);
		Nnprivez closest = null;
		// A linear scan keeps the candidate with the smallest distance; on a tie the earlier one
		// in idPrivez order stays. If idPrivez names no berth, every distance is 0 and the lowest
		// free id wins.
		for (Nnprivez candidate : getBerthsByIdList(free)) {
			if (closest == null || distance(berth, candidate) < distance(berth, closest)) {
				closest = candidate;
			}
		}
		// The winner is returned as its VNnprivez row, or null when nothing is free.
		return closest == null ? null : EjbChecks.first(em.createQuery("SELECT v FROM VNnprivez v WHERE v.idPrivez = :idPrivez", VNnprivez.class)
				.setParameter("idPrivez", closest.getIdPrivez()).getResultList());
	}

	private static long distance(Nnprivez from, Nnprivez to) {
		if (from == null) {
			return 0;
		}
		// A different objekt adds 1,000,000, and the gap between the numbers extracted from
		// nPriveza is added to that, or 500,000 when either number is missing. For example, A 5 to
		// A 8 is 3, and A 5 to B 5 is 1,000,000.
		long sameDock = StringUtils.areTrimmedStrEql(from.getObjekt(), to.getObjekt()) ? 0 : 1_000_000L;
		Integer a = StringUtils.extractIntegerFromString(from.getNPriveza());
		Integer b = StringUtils.extractIntegerFromString(to.getNPriveza());
		return sameDock + (a == null || b == null ? 500_000L : Math.abs(a - b));
	}

	public List<Long> getIdPrivezListByNnprivezList(List<Nnprivez> berths) {
		// A null list gives an empty list; the ids keep the input order.
		return berths == null ? new ArrayList<>() : berths.stream().map(Nnprivez::getIdPrivez).collect(Collectors.toList());
	}

	public List<NnprivezPlovilaMovementData> getNnprivezPlovilaMovementDataListFromIdPrivezList(List<Long> idPrivezList) {
		// Labels are objekt and nPriveza joined by a space and trimmed. Rows follow idPrivez order
		// from getBerthsByIdList.
		return getBerthsByIdList(idPrivezList).stream().map(n -> new NnprivezPlovilaMovementData(n.getIdPrivez(),
				(StringUtils.emptyIfNull(n.getObjekt()) + " " + StringUtils.emptyIfNull(n.getNPriveza())).trim(), n.getIdLocation()))
				.collect(Collectors.toList());
	}

	public List<NnprivezSumData> getNnprivezSumDataByFilterData(Nnprivez filter) {
		// The TreeMap keys groups by objekt, so the sums come back sorted by objekt, with berths
		// lacking an objekt grouped under "" first.
		Map<String, NnprivezSumData> sums = new TreeMap<>();
		for (Nnprivez berth : filterResultList(Nnprivez.class, filter, 0, -1, null)) {
			String objekt = StringUtils.emptyIfNull(berth.getObjekt());
			NnprivezSumData sum = sums.get(objekt);
			if (sum == null) {
				// The Nnobjekt is looked up once per group, on the group's first berth.
				Nnobjekt nnobjekt = objekt.isEmpty() ? null : em.find(Nnobjekt.class, objekt);
				sum = new NnprivezSumData(objekt, nnobjekt == null ? null : nnobjekt.getOpis(), BigDecimal.ZERO, BigDecimal.ZERO);
				sums.put(objekt, sum);
			}
			BigDecimal length = berth.getDolzina() == null ? BigDecimal.ZERO : berth.getDolzina();
			sum.setLength(sum.getLength().add(length));
			// Area adds dolzina times sirina per berth, with a missing side counting as zero. For
			// example, 12 x 4 and 10 x 3.5 give length 22 and area 83.
			sum.setArea(sum.getArea().add(length.multiply(berth.getSirina() == null ? BigDecimal.ZERO : berth.getSirina())));
		}
		return new ArrayList<>(sums.values());
	}

	public List<VNnprivez> getVNnprivezListByIdPrivezList(List<Long> idPrivezList) {
		// A null or empty list returns an empty list without running the query; the query itself
		// guarantees no order.
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT v FROM VNnprivez v WHERE v.idPrivez IN :ids", VNnprivez.class).setParameter("ids", idPrivezList).getResultList();
	}

	public List<VNnprivez> getVNnprivezListByIdPrivezListInExactOrder(List<Long> idPrivezList) {
		List<VNnprivez> berths = getVNnprivezListByIdPrivezList(idPrivezList);
		// Rows are reordered by the position of their id in the input, using the first position
		// when an id repeats. Each indexOf scans the input list, so the cost grows with the square
		// of its size.
		berths.sort(Comparator.comparingInt(v -> idPrivezList.indexOf(v.getIdPrivez())));
		return berths;
	}

	public boolean isBerthLocationForOwnerOnly(Long idPrivez) {
		Nnprivez berth = getNnprivez(idPrivez);
		Nnobjekt objekt = berth == null || berth.getObjekt() == null ? null : em.find(Nnobjekt.class, berth.getObjekt());
		// True only when the berth exists, its objekt has an Nnobjekt row, and that row's
		// ownerOnlyArea reads as true through getBoolFromEngStr.
		return objekt != null && StringUtils.getBoolFromEngStr(objekt.getOwnerOnlyArea());
	}
}
