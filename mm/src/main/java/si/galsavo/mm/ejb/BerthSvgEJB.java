/*
 * Places berths on marina drawings and builds the drawing data for several map views. For
 * placement, createNnprivezSvgDataFromSelectedBerths computes positions along a line and may fix
 * the drawing's scale ratio on first use. saveNnprivezSvgDataList writes those positions onto the
 * berths, updateNnprivezSvg nudges a berth, and the remove methods clear it. Each view method
 * fetches the drawn berths through getDrawnBerths and scales them with toSvgData using one ratio.
 * It then colours them by marina state, attachment occupancy or income. The BerthInfo methods take
 * an already-built berth list and add a text label at each berth's centre.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VContractBerth;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mm.enums.NnpomolType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.BerthIncomeSumData;
import si.galsavo.mm.utils.data.BerthInfoSvgData;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mm.utils.data.NnprivezSvgData;

/**
 * Berths on the marina drawings. A drawn berth keeps its corner (svgTransX, svgTransY) and rotation on Nnprivez, and in
 * svgStorage the code of the shelf dock whose drawing holds it (empty: the main drawing), in idLocation the location whose
 * drawing it was placed on. Sizes are drawn from the berth's dimensions in metres times the picture-unit-to-metre ratio (per
 * location, or from the settings).
 */
@Stateless
@LocalBean
public class BerthSvgEJB extends BaseEJB {

	/**
	 * Fill colours for the attachment view, as "r,g,b" strings: the first for berths with an
	 * occupied attachment, the second for berths whose attachments are all free.
	 */
	private static final String OCCUPIED_COLOR = "255,120,120";
	private static final String FREE_COLOR = "150,230,150";

	@EJB
	SettingsEJB settings;
	@EJB
	private ContractEJB contractEJB;

	/**
	 * Direction from a to b in degrees, computed with atan2, so it lies between -180 and 180, with
	 * 0 along +x; it is rounded to 4 decimals. For example, (0,0) to (0,10) gives 90.0000.
	 */
	static BigDecimal angle(MapPoint a, MapPoint b) {
		double degrees = Math.toDegrees(Math.atan2(b.getY().subtract(a.getY()).doubleValue(), b.getX().subtract(a.getX()).doubleValue()));
		return BigDecimal.valueOf(degrees).setScale(4, RoundingMode.HALF_UP);
	}

	/**
	 * Straight-line length computed in double precision through hypot.
	 */
	private static BigDecimal distance(MapPoint a, MapPoint b) {
		return BigDecimal.valueOf(Math.hypot(b.getX().subtract(a.getX()).doubleValue(), b.getY().subtract(a.getY()).doubleValue()));
	}

	public BigDecimal berthLength(Nnprivez berth) {
		// Falls back from the berth's own length to the settings default and finally to 10 m; a
		// zero at any step counts as missing. The width below follows the same chain, ending at 4
		// m.
		BigDecimal value = NumberUtils.isEmptyOrZero(berth.getDolzina()) ? settings.getBerthLengthIfNull(false) : berth.getDolzina();
		return NumberUtils.isEmptyOrZero(value) ? BigDecimal.TEN : value;
	}

	public BigDecimal berthWidth(Nnprivez berth) {
		BigDecimal value = NumberUtils.isEmptyOrZero(berth.getSirina()) ? settings.getBerthWidthIfNull(false) : berth.getSirina();
		return NumberUtils.isEmptyOrZero(value) ? new BigDecimal("4") : value;
	}

	/**
	 * Reads the ratio for the filter's dock code and location; a missing or zero ratio becomes 1,
	 * so drawn sizes stay non-zero.
	 */
	public BigDecimal ratioOrOne(Nnpomol nnpomolFilter) {
		BigDecimal ratio = getPictureUnitMeterRatio(false, nnpomolFilter == null ? null : nnpomolFilter.getSifra(),
				nnpomolFilter == null ? null : nnpomolFilter.getNnlocationId());
		return NumberUtils.isEmptyOrZero(ratio) ? BigDecimal.ONE : ratio;
	}

	public BigDecimal getPictureUnitMeterRatio(Boolean reload, String nnpomolSifra, Long locationId) {
		// A non-null dock code selects the shelf ratio. The location's own ratio wins over the
		// settings, and finding neither returns zero, which callers treat as not yet set.
		boolean shelf = nnpomolSifra != null;
		Nnlocation location = locationId == null ? null : em.find(Nnlocation.class, locationId);
		BigDecimal ratio = location == null ? null : shelf ? location.getPictureUnitMeterRatioShelf() : location.getPictureUnitMeterRatio();
		if (ratio == null) {
			ratio = shelf ? settings.getPictureUnitMeterRatioShelf(reload) : settings.getPictureUnitMeterRatio(reload);
		}
		return ratio == null ? BigDecimal.ZERO : ratio;
	}

	public void updatePictureUnitMeterRatio(MarinaProxy marinaProxy, BigDecimal ratio, String nnpomolSifra, Long locationId) {
		// With no location id, or an unknown one, the global setting is written; otherwise the
		// field on the managed location is changed and saved with the transaction.
		boolean shelf = nnpomolSifra != null;
		Nnlocation location = locationId == null ? null : em.find(Nnlocation.class, locationId);
		if (location == null) {
			settings.updateSetting(marinaProxy, (shelf ? SNastavitveNaziv.PICTURE_UNIT_METER_RATIO_SHELF : SNastavitveNaziv.PICTURE_UNIT_METER_RATIO).getName(), ratio);
		} else if (shelf) {
			location.setPictureUnitMeterRatioShelf(ratio);
		} else {
			location.setPictureUnitMeterRatio(ratio);
		}
	}

	/** Lays the berths side by side along the line from the first to the second point; nothing is saved. */
	public List<NnprivezSvgData> createNnprivezSvgDataFromSelectedBerths(MarinaProxy marinaProxy, MapPoint firstPoint, MapPoint secondPoint,
			List<Nnprivez> berths, BigDecimal spaceBetweenBerths, String nnpomolSifra, Long locationId) {
		List<NnprivezSvgData> list = new ArrayList<>();
		// Missing berths or points give an empty list and change nothing.
		if (berths == null || berths.isEmpty() || firstPoint == null || secondPoint == null) {
			return list;
		}
		BigDecimal space = NumberUtils.zeroIfNull(spaceBetweenBerths);
		BigDecimal ratio = getPictureUnitMeterRatio(true, nnpomolSifra, locationId);
		if (NumberUtils.isEmptyOrZero(ratio)) {
			// first berths after a reset: the line's length fixes the ratio for this drawing
			BigDecimal meters = space.multiply(BigDecimal.valueOf(berths.size() - 1L));
			for (Nnprivez berth : berths) {
				meters = meters.add(berthWidth(berth));
			}
			ratio = distance(firstPoint, secondPoint).divide(meters, MathContext.DECIMAL64).setScale(6, RoundingMode.HALF_UP);
			updatePictureUnitMeterRatio(marinaProxy, ratio, nnpomolSifra, locationId);
		}
		BigDecimal lineAngle = angle(firstPoint, secondPoint);
		double a = Math.toRadians(lineAngle.doubleValue());
		// Each berth is turned 90 degrees from the line, so its length axis stands across the line
		// and the berths sit side by side along it.
		BigDecimal rotDegrees = lineAngle.subtract(new BigDecimal("90"));
		BigDecimal offset = BigDecimal.ZERO;
		for (Nnprivez berth : berths) {
			NnprivezSvgData data = toSvgData(berth, ratio);
			data.setStorage(nnpomolSifra);
			data.setIdLocation(locationId);
			// Each corner is moved along the line by the running offset. The offset grows by the
			// scaled width plus the gap times the ratio; with ratio 20, widths of 4 m and a 1 m
			// gap, the offsets are 0, 100 and 200.
			data.setTransX(firstPoint.getX().add(offset.multiply(BigDecimal.valueOf(Math.cos(a)))));
			data.setTransY(firstPoint.getY().add(offset.multiply(BigDecimal.valueOf(Math.sin(a)))));
			data.setRotDegrees(rotDegrees);
			list.add(data);
			offset = offset.add(data.getWidth()).add(space.multiply(ratio));
		}
		return list;
	}

	public void saveNnprivezSvgDataList(MarinaProxy marinaProxy, List<NnprivezSvgData> nnprivezSvgDataList) {
		// Entries without an id or with an unknown berth are skipped; the others change managed
		// entities that are written at commit.
		for (NnprivezSvgData data : nnprivezSvgDataList) {
			Nnprivez berth = data.getIdPrivez() == null ? null : em.find(Nnprivez.class, data.getIdPrivez());
			if (berth != null) {
				berth.setSvgTransX(data.getTransX());
				berth.setSvgTransY(data.getTransY());
				berth.setSvgRotDegrees(data.getRotDegrees());
				berth.setSvgStorage(data.getStorage());
				berth.setIdLocation(data.getIdLocation());
			}
		}
	}

	public void removeNnprivezSvg(MarinaProxy marinaProxy, Long idPrivez) {
		Nnprivez berth = idPrivez == null ? null : em.find(Nnprivez.class, idPrivez);
		if (berth != null) {
			// Clearing the x position takes the berth off every drawing, because getDrawnBerths
			// requires svgTransX; idLocation is left as it was.
			berth.setSvgTransX(null);
			berth.setSvgTransY(null);
			berth.setSvgRotDegrees(null);
			berth.setSvgStorage(null);
		}
	}

	public void removeAllNnprivezSvgByNnpomolTypeAndLocation(NnpomolType nnpomolType, Long locationId) {
		// SHELF clears berths placed on any shelf dock drawing, while any other type clears the
		// main drawing. A null location clears across all locations. As a bulk JPQL update, it
		// does not refresh berth entities already loaded in this persistence context.
		em.createQuery("UPDATE Nnprivez n SET n.svgTransX = NULL, n.svgTransY = NULL, n.svgRotDegrees = NULL, n.svgStorage = NULL WHERE "
				+ (nnpomolType == NnpomolType.SHELF ? "n.svgStorage IS NOT NULL" : "n.svgStorage IS NULL")
				+ " AND (:location IS NULL OR n.idLocation = :location)").setParameter("location", locationId).executeUpdate();
	}

	public void updateNnprivezSvg(MarinaProxy marinaProxy, Long idPrivez, BigDecimal transX, BigDecimal transY, BigDecimal rotDegrees) {
		Nnprivez berth = idPrivez == null ? null : em.find(Nnprivez.class, idPrivez);
		if (berth != null) {
			// The arguments are deltas added to the stored values, with missing values treated as
			// zero; a stored 100 moved by -5 becomes 95.
			berth.setSvgTransX(NumberUtils.zeroIfNull(berth.getSvgTransX()).add(NumberUtils.zeroIfNull(transX)));
			berth.setSvgTransY(NumberUtils.zeroIfNull(berth.getSvgTransY()).add(NumberUtils.zeroIfNull(transY)));
			berth.setSvgRotDegrees(NumberUtils.zeroIfNull(berth.getSvgRotDegrees()).add(NumberUtils.zeroIfNull(rotDegrees)));
		}
	}

	/** Berths drawn on the main drawing (dock filter without code) or on the named shelf dock's drawing. */
	public List<Nnprivez> getDrawnBerths(Nnpomol nnpomolFilter, Nnobjekt nnobjektFilter) {
		String storage = nnpomolFilter == null ? null : nnpomolFilter.getSifra();
		Long locationId = nnpomolFilter == null ? null : nnpomolFilter.getNnlocationId();
		List<String> objects = null;
		if (nnobjektFilter != null) {
			// The object filter is turned into a list of object codes (count -1). When nothing
			// matches, the method returns empty at once, so the query never gets an empty IN list.
			objects = filterResultList(Nnobjekt.class, nnobjektFilter, 0, -1, null).stream().map(Nnobjekt::getSifra).collect(Collectors.toList());
			if (objects.isEmpty()) {
				return new ArrayList<>();
			}
		}
		// Clauses are added only when their parameter is set, and the parameters below are bound
		// under the same conditions, so no named parameter is left unbound.
		TypedQuery<Nnprivez> query = em.createQuery("SELECT n FROM Nnprivez n WHERE n.svgTransX IS NOT NULL"
				+ (storage == null ? " AND n.svgStorage IS NULL" : " AND n.svgStorage = :storage")
				+ (locationId == null ? "" : " AND n.idLocation = :location") + (objects == null ? "" : " AND n.objekt IN :objects")
				+ " ORDER BY n.sort, n.nPriveza", Nnprivez.class);
		if (storage != null) {
			query.setParameter("storage", storage);
		}
		if (locationId != null) {
			query.setParameter("location", locationId);
		}
		if (objects != null) {
			query.setParameter("objects", objects);
		}
		return query.getResultList();
	}

	private NnprivezSvgData toSvgData(Nnprivez berth, BigDecimal ratio) {
		NnprivezSvgData data = new NnprivezSvgData();
		data.setIdPrivez(berth.getIdPrivez());
		String mark = StringUtils.emptyIfNull(berth.getNPriveza());
		// The configured number of leading characters is dropped from the mark only when the mark
		// is longer than that. With skip 1, "A12" becomes "12", while a one-character mark is kept
		// whole.
		int skip = NumberUtils.zeroIfNull(settings.getNumberOfCharactersToSkipInSvgBerthMark(false));
		data.setSifra(skip > 0 && mark.length() > skip ? mark.substring(skip) : mark);
		data.setStorage(berth.getSvgStorage());
		data.setTransX(berth.getSvgTransX());
		data.setTransY(berth.getSvgTransY());
		data.setRotDegrees(NumberUtils.zeroIfNull(berth.getSvgRotDegrees()));
		// Sizes are in picture units: metres times the ratio.
		data.setLength(berthLength(berth).multiply(ratio));
		data.setWidth(berthWidth(berth).multiply(ratio));
		return data;
	}

	private List<NnprivezSvgData> toSvgDataList(List<Nnprivez> berths, Nnpomol nnpomolFilter) {
		// One ratio is looked up for the whole list, not per berth.
		BigDecimal ratio = ratioOrOne(nnpomolFilter);
		return berths.stream().map(b -> toSvgData(b, ratio)).collect(Collectors.toList());
	}

	public List<NnprivezSvgData> getCommonNnprivezSvgData(MarinaProxy marinaProxy, Nnobjekt nnobjektFilter, Nnpomol nnpomolFilter) {
		return toSvgDataList(getDrawnBerths(nnpomolFilter, nnobjektFilter), nnpomolFilter);
	}

	/** Colours: searched berth, maintenance, the filtered owner's contract berths, sublease, contract, storage object. */
	public List<NnprivezSvgData> getNnprivezSvgDataForMarinaState(MarinaProxy marinaProxy, MarinaStateFilterBindData filter, Nnpomol nnpomolFilter) {
		List<Nnprivez> berths = getDrawnBerths(nnpomolFilter, null);
		List<NnprivezSvgData> list = toSvgDataList(berths, nnpomolFilter);
		// Filter dates are converted to local dates in the server's zone. A missing start means
		// today and a missing end means the start, so the default is today only.
		LocalDate from = filter == null || filter.getDateFrom() == null ? LocalDate.now()
				: filter.getDateFrom().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		LocalDate to = filter == null || filter.getDateTo() == null ? from
				: filter.getDateTo().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		List<Long> ids = berths.stream().map(Nnprivez::getIdPrivez).collect(Collectors.toList());
		Set<Long> contractBerths = new HashSet<>();
		Set<Long> ownerBerths = new HashSet<>();
		if (!ids.isEmpty()) {
			// One contract query covers all drawn berths. A berth is an owner berth when a
			// contract on it belongs to the filtered owner.
			for (VContractBerth contract : contractEJB.getAllContractsWithBerthsByBerthIdListAndDateRange(ids, from, to)) {
				contractBerths.add(contract.getIdPrivez());
				if (filter != null && filter.getIdLastnika() != null && filter.getIdLastnika().equals(contract.getIdLastnika())) {
					ownerBerths.add(contract.getIdPrivez());
				}
			}
		}
		Set<String> storageObjects = em.createQuery("SELECT o.sifra FROM Nnobjekt o WHERE o.storage = 'Y'", String.class).getResultList()
				.stream().collect(Collectors.toSet());
		Map<Long, Nnprivez> byId = new HashMap<>();
		berths.forEach(b -> byId.put(b.getIdPrivez(), b));
		for (NnprivezSvgData data : list) {
			Nnprivez berth = byId.get(data.getIdPrivez());
			String color = null;
			// The first matching rule wins, in the order of the method's comment; a berth that
			// matches none keeps a null colour. The search colour applies only to the searched
			// berth and only when a colour is given.
			if (filter != null && data.getIdPrivez().equals(filter.getIdPrivez()) && !StringUtils.isBlank(filter.getSearchColorRgb())) {
				color = filter.getSearchColorRgb();
			} else if (!StringUtils.isBlank(berth.getMaintenanceComment())) {
				color = csv(settings.getBerthMaintenanceColor(false));
			} else if (ownerBerths.contains(berth.getIdPrivez())) {
				color = csv(settings.getBerthOwnerColor(false));
			} else if ("Y".equals(berth.getActiveSublease())) {
				color = csv(settings.getSubleaseBerthColor(false));
			} else if (contractBerths.contains(berth.getIdPrivez())) {
				color = csv(settings.getBerthContractColor(false));
			} else if (berth.getObjekt() != null && storageObjects.contains(berth.getObjekt())) {
				color = csv(settings.getBerthStorageColor(false));
			}
			data.setColorRgb(color);
		}
		return list;
	}

	private static String csv(String[] rgb) {
		// Joins the setting's parts, so {"10","20","30"} becomes "10,20,30"; null or fewer than
		// three parts gives null, leaving the berth uncoloured.
		return rgb == null || rgb.length < 3 ? null : String.join(",", rgb);
	}

	public List<NnprivezSvgData> getNnprivezSvgDataForAttachmentStates(MarinaProxy marinaProxy, Nnpomol nnpomolFilter, VNnpriklj filter,
			List<Nnpriklj> attachments) {
		List<NnprivezSvgData> list = toSvgDataList(getDrawnBerths(nnpomolFilter, null), nnpomolFilter);
		Map<Long, List<Nnpriklj>> byBerth = attachmentsByBerth(attachments);
		for (NnprivezSvgData data : list) {
			List<Nnpriklj> berthAttachments = byBerth.get(data.getIdPrivez());
			if (berthAttachments != null) {
				// Berths with no attachments in the list stay uncoloured; one attachment flagged
				// "Y" is enough to mark the berth occupied.
				data.setColorRgb(berthAttachments.stream().anyMatch(a -> "Y".equals(a.getZaseden())) ? OCCUPIED_COLOR : FREE_COLOR);
			}
		}
		return list;
	}

	private static Map<Long, List<Nnpriklj>> attachmentsByBerth(List<Nnpriklj> attachments) {
		// Attachments without a berth id are dropped, and each berth's attachments keep their
		// input order.
		Map<Long, List<Nnpriklj>> byBerth = new HashMap<>();
		if (attachments != null) {
			for (Nnpriklj attachment : attachments) {
				if (attachment.getIdPrivez() != null) {
					byBerth.computeIfAbsent(attachment.getIdPrivez(), k -> new ArrayList<>()).add(attachment);
				}
			}
		}
		return byBerth;
	}

	public List<BerthInfoSvgData> getBerthInfoSvgDataForAttachmentStates(MarinaProxy marinaProxy, List<NnprivezSvgData> berths, VNnpriklj filter,
			List<Nnpriklj> attachments) {
		Map<Long, List<Nnpriklj>> byBerth = attachmentsByBerth(attachments);
		List<BerthInfoSvgData> list = new ArrayList<>();
		for (NnprivezSvgData berth : berths) {
			List<Nnpriklj> berthAttachments = byBerth.get(berth.getIdPrivez());
			if (berthAttachments == null) {
				continue;
			}
			// Each attachment contributes its mark plus its final state without trailing zeros,
			// for example "E1 120.5, E2"; the label is dark red when any attachment is occupied
			// and dark green otherwise.
			String text = berthAttachments.stream().map(a -> StringUtils.emptyIfNull(a.getOznaka())
					+ (a.getKoncnoStanje() == null ? "" : " " + a.getKoncnoStanje().stripTrailingZeros().toPlainString())).collect(Collectors.joining(", "));
			list.add(berthInfo(berth, text, berthAttachments.stream().anyMatch(a -> "Y".equals(a.getZaseden())) ? "200,0,0" : "0,120,0"));
		}
		return list;
	}

	/** Berths coloured by their share of the highest income: the more income, the deeper the green. */
	public List<NnprivezSvgData> getNnprivezSvgDataForBerthIncome(MarinaProxy marinaProxy, Nnobjekt nnobjektFilter, Nnpomol nnpomolFilter,
			VStoritveIncome filter, List<BerthIncomeSumData> berthIncomeList, List<BerthIncomeSumData> serviceIncomeList) {
		List<NnprivezSvgData> list = toSvgDataList(getDrawnBerths(nnpomolFilter, nnobjektFilter), nnpomolFilter);
		Map<Long, BigDecimal> income = income(filter, berthIncomeList, serviceIncomeList);
		// The maximum is taken over positive amounts only; when none is positive, every berth is
		// drawn white.
		BigDecimal max = income.values().stream().filter(v -> v.signum() > 0).max(BigDecimal::compareTo).orElse(null);
		for (NnprivezSvgData data : list) {
			BigDecimal amount = income.get(data.getIdPrivez());
			if (max != null && amount != null && amount.signum() > 0) {
				// Shade is 230 minus round(180 × amount / max). The top earner gets 50
				// ("50,255,50"), half the maximum gets 140, and small amounts approach 230.
				int shade = 230 - amount.multiply(new BigDecimal("180")).divide(max, 0, RoundingMode.HALF_UP).intValue();
				data.setColorRgb(shade + ",255," + shade);
			} else {
				data.setColorRgb("255,255,255");
			}
		}
		return list;
	}

	public List<BerthInfoSvgData> getBerthInfoSvgDataForBerthIncome(MarinaProxy marinaProxy, List<NnprivezSvgData> berths,
			List<BerthIncomeSumData> berthIncomeList, List<BerthIncomeSumData> serviceIncomeList, VStoritveIncome filter) {
		Map<Long, BigDecimal> income = income(filter, berthIncomeList, serviceIncomeList);
		List<BerthInfoSvgData> list = new ArrayList<>();
		for (NnprivezSvgData berth : berths) {
			BigDecimal amount = income.get(berth.getIdPrivez());
			if (amount != null) {
				// The label is the amount rounded to a whole number; berths missing from the
				// income map get no label, while a zero amount is still labelled.
				list.add(berthInfo(berth, amount.setScale(0, RoundingMode.HALF_UP).toPlainString(), "0,0,0"));
			}
		}
		return list;
	}

	private static Map<Long, BigDecimal> income(VStoritveIncome filter, List<BerthIncomeSumData> berthIncomeList, List<BerthIncomeSumData> serviceIncomeList) {
		// BOAT_INCOME reads the service list, and every other type or a null filter reads the
		// berth list.
		boolean boatIncome = filter != null && BerthIncomeType.fromCode(filter.getIncomeType()) == BerthIncomeType.BOAT_INCOME;
		List<BerthIncomeSumData> source = boatIncome ? serviceIncomeList : berthIncomeList;
		Map<Long, BigDecimal> income = new HashMap<>();
		if (source != null) {
			for (BerthIncomeSumData sum : source) {
				if (sum.getIdPrivez() != null) {
					// Amounts are summed per berth, with a null amount counting as zero; entries
					// without a berth are skipped.
					income.merge(sum.getIdPrivez(), NumberUtils.zeroIfNull(sum.getAmount()), BigDecimal::add);
				}
			}
		}
		return income;
	}

	/** An info label at the berth's centre, turned with the berth. */
	private static BerthInfoSvgData berthInfo(NnprivezSvgData berth, String text, String colorRgb) {
		// Rotates the half-size vector (length/2, width/2) by the berth's angle and adds it to the
		// corner. With length 100, width 40 and the corner at (10,10), 0° gives (60,30) and 90°
		// gives (-10,60).
		double a = Math.toRadians(NumberUtils.zeroIfNull(berth.getRotDegrees()).doubleValue());
		double hx = NumberUtils.zeroIfNull(berth.getLength()).doubleValue() / 2;
		double hy = NumberUtils.zeroIfNull(berth.getWidth()).doubleValue() / 2;
		BerthInfoSvgData info = new BerthInfoSvgData();
		info.setIdPrivez(berth.getIdPrivez());
		info.setText(text);
		info.setColorRgb(colorRgb);
		info.setTransX(NumberUtils.zeroIfNull(berth.getTransX()).add(BigDecimal.valueOf(hx * Math.cos(a) - hy * Math.sin(a))));
		info.setTransY(NumberUtils.zeroIfNull(berth.getTransY()).add(BigDecimal.valueOf(hx * Math.sin(a) + hy * Math.cos(a))));
		info.setRotDegrees(berth.getRotDegrees());
		return info;
	}
}
