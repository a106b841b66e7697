/*
 * Builds the vessel shapes for the marina drawing and the reservation colour legend. Shapes come
 * from the berths BerthSvgEJB draws and the reservations RezervacEJB returns for those berths in a
 * date range. Each shape is scaled by the pier ratio and either takes its part's tuned position or
 * is stacked beside earlier vessels of the same berth. Fills follow the reservation's status,
 * contract reservations take a colour from settings, and the text colour follows the fill's
 * brightness.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mm.utils.data.PlovilaSvgData;

/**
 * Vessels on the marina drawing and reservation colours. A vessel lies on its reservation's berth unless its position
 * was tuned: the tuned position is kept on RezervacDetail (svgTransX, svgTransY, svgRotDegrees).
 */
@Stateless
@LocalBean
public class RezervacSvgEJB extends BaseEJB {

	/**
	 * Fallback fill for contract reservations when the setting is missing or has fewer than three
	 * parts; every colour here is red, green and blue as decimal text.
	 */
	private static final String[] CONTRACT_COLOR = { "255", "224", "130" };
	/**
	 * Insertion order is kept, so the legend from getReservationColors lists the statuses in the
	 * order they are put below.
	 */
	private static final Map<RezervacStatusRezervac, String[]> STATUS_COLORS = new LinkedHashMap<>();

	static {
		STATUS_COLORS.put(RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA, new String[] { "255", "250", "180" });
		STATUS_COLORS.put(RezervacStatusRezervac.REZERVACIJA_POTRJENA, new String[] { "160", "200", "255" });
		STATUS_COLORS.put(RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA, new String[] { "150", "230", "150" });
		STATUS_COLORS.put(RezervacStatusRezervac.REZERVACIJA_TRENUTNI_IZHOD, new String[] { "255", "190", "110" });
		STATUS_COLORS.put(RezervacStatusRezervac.REZERVACIJA_ODJAVLJENA, new String[] { "210", "210", "210" });
		STATUS_COLORS.put(RezervacStatusRezervac.REZERVACIJA_STORNO, new String[] { "255", "160", "160" });
	}

	@EJB
	private SettingsEJB settings;
	@EJB
	private RezervacEJB rezervacEJB;
	@EJB
	private BerthSvgEJB berthSvg;

	/**
	 * A contract reservation, with its kind compared trimmed and upper-cased, takes the contract
	 * colour whatever its status. An unknown or missing status, a null reservation included, falls
	 * back to the confirmed colour.
	 */
	public String[] getColorForVRezervac(VRezervac rezervac) {
		if (rezervac != null && StringUtils.areTrimmedUpperStrEql(rezervac.getVrsta(), RezervacVrsta.POGODBA.getCode())) {
			return contractColor();
		}
		String[] color = STATUS_COLORS.get(status(rezervac));
		return color == null ? STATUS_COLORS.get(RezervacStatusRezervac.REZERVACIJA_POTRJENA) : color;
	}

	/**
	 * Black text on light fills and white on dark ones, by the same brightness rule the legend
	 * uses.
	 */
	public String getTextColorForVRezervac(MarinaProxy marinaProxy, VRezervac rezervac) {
		return "0,0,0".equals(foreground(getColorForVRezervac(rezervac))) ? "#000000" : "#FFFFFF";
	}

	/**
	 * The contract colour is added last, and fills are deduplicated by their comma text, so a
	 * contract colour equal to a status colour appears once, in that status's place.
	 */
	public List<ColorRGBData> getReservationColors() {
		List<String[]> colors = new ArrayList<>(STATUS_COLORS.values());
		colors.add(contractColor());
		Map<String, ColorRGBData> unique = new LinkedHashMap<>();
		for (String[] color : colors) {
			String csv = String.join(",", color);
			unique.putIfAbsent(csv, new ColorRGBData(csv, foreground(color)));
		}
		return new ArrayList<>(unique.values());
	}

	/**
	 * A setting value with at least three parts is used as it is.
	 */
	private String[] contractColor() {
		String[] color = settings.getMarinaMarinaStringArraySetting(null, SNastavitveNaziv.CONTRACT_RESERVATION_COLOR, false);
		return color != null && color.length >= 3 ? color : CONTRACT_COLOR;
	}

	/**
	 * Weighted brightness of the fill; below 140 the text is white. For 255,224,130 the sum is
	 * 76.2 + 131.5 + 14.8 = 222.6, so the text is black. A non-numeric part also gives black.
	 */
	private static String foreground(String[] rgb) {
		try {
			double luminance = 0.299 * Double.parseDouble(rgb[0]) + 0.587 * Double.parseDouble(rgb[1]) + 0.114 * Double.parseDouble(rgb[2]);
			return luminance < 140 ? "255,255,255" : "0,0,0";
		} catch (NumberFormatException e) {
			return "0,0,0";
		}
	}

	/**
	 * The part's status text wins when present, and a non-numeric text gives null without reading
	 * the reservation. With no text, the reservation itself is loaded and its status code is
	 * mapped.
	 */
	private RezervacStatusRezervac status(VRezervac rezervac) {
		if (rezervac == null) {
			return null;
		}
		if (!StringUtils.isBlank(rezervac.getRdStatusRezervac())) {
			try {
				return RezervacStatusRezervac.fromCode(Long.valueOf(rezervac.getRdStatusRezervac().trim()));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		Rezervac r = rezervac.getIdRezervac() == null ? null : em.find(Rezervac.class, rezervac.getIdRezervac());
		return r == null ? null : RezervacStatusRezervac.fromCode(r.getStatusRezervac());
	}

	public List<PlovilaSvgData> getPlovilaSvgDataForMarinaState(MarinaProxy marinaProxy, MarinaStateFilterBindData filter, Nnpomol nnpomolFilter) {
		List<Nnprivez> berths = berthSvg.getDrawnBerths(nnpomolFilter, null);
		// Keyed by berth id in drawing order; when an id repeats, the first berth is kept.
		Map<Long, Nnprivez> berthById = berths.stream().collect(Collectors.toMap(Nnprivez::getIdPrivez, b -> b, (a, b) -> a, LinkedHashMap::new));
		Date[] range = dateRange(filter);
		List<VRezervac> reservations = rezervacEJB.getAllVRezervacByBerthIdsAndDateRange(new ArrayList<>(berthById.keySet()), null, range[0], range[1]);
		// With show-only-present set, only checked-in reservations are drawn.
		boolean onlyPresent = filter != null && "Y".equals(filter.getShowOnlyPresent());
		BigDecimal ratio = berthSvg.ratioOrOne(nnpomolFilter);
		Map<Long, BigDecimal> widthUsed = new HashMap<>();
		List<PlovilaSvgData> list = new ArrayList<>();
		for (VRezervac v : reservations) {
			if (onlyPresent && status(v) != RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA) {
				continue;
			}
			// A row without a part berth falls back to the reservation's own berth. Rows whose
			// berth is not among the drawn ones are skipped.
			Long idPrivez = v.getRdIdPrivez();
			if (idPrivez == null) {
				Rezervac r = em.find(Rezervac.class, v.getIdRezervac());
				idPrivez = r == null ? null : r.getIdPrivez();
			}
			Nnprivez berth = idPrivez == null ? null : berthById.get(idPrivez);
			if (berth == null) {
				continue;
			}
			PlovilaSvgData data = new PlovilaSvgData();
			data.setPrimaryId(v.getIdRezervacDetail());
			data.setSecondaryId(v.getIdRezervac());
			data.setIme(v.getPlovilo());
			data.setRezervac(v);
			// A missing or zero length or width takes the berth's size, so an unmeasured vessel
			// fills its berth. Both values are then scaled by the pier ratio.
			BigDecimal length = NumberUtils.isEmptyOrZero(v.getDolzina()) ? berthSvg.berthLength(berth) : v.getDolzina();
			BigDecimal width = NumberUtils.isEmptyOrZero(v.getSirina()) ? berthSvg.berthWidth(berth) : v.getSirina();
			data.setLength(length.multiply(ratio));
			data.setWidth(width.multiply(ratio));
			RezervacDetail detail = v.getIdRezervacDetail() == null ? null : em.find(RezervacDetail.class, v.getIdRezervacDetail());
			// A part counts as tuned when its X is set, and its rotation defaults to zero.
			if (detail != null && detail.getSvgTransX() != null) {
				data.setTransX(detail.getSvgTransX());
				data.setTransY(detail.getSvgTransY());
				data.setRotDegrees(NumberUtils.zeroIfNull(detail.getSvgRotDegrees()));
			} else {
				// vessels sharing a berth lie side by side across its width
				BigDecimal offset = widthUsed.getOrDefault(idPrivez, BigDecimal.ZERO);
				// widthUsed holds the scaled widths already placed on each berth, so the order of
				// the reservations decides which vessel lies nearest the berth's origin.
				widthUsed.put(idPrivez, offset.add(data.getWidth()));
				BigDecimal rot = NumberUtils.zeroIfNull(berth.getSvgRotDegrees());
				double a = Math.toRadians(rot.doubleValue());
				// The offset runs across the berth, perpendicular to its rotation. At 90 degrees
				// with offset 3, X drops by 3·sin 90° = 3 and Y grows by 3·cos 90° = 0; at 0
				// degrees only Y grows, by 3.
				data.setTransX(berth.getSvgTransX().subtract(offset.multiply(BigDecimal.valueOf(Math.sin(a)))));
				data.setTransY(NumberUtils.zeroIfNull(berth.getSvgTransY()).add(offset.multiply(BigDecimal.valueOf(Math.cos(a)))));
				data.setRotDegrees(rot);
			}
			list.add(data);
		}
		return list;
	}

	/**
	 * From is the filter's date or today's midnight. To is the filter's date or, when that is
	 * missing, midnight of from's day plus the number of days, at least one. With three days, to
	 * is midnight three days after from's day.
	 */
	private static Date[] dateRange(MarinaStateFilterBindData filter) {
		Date from = filter == null || filter.getDateFrom() == null
				? Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()) : filter.getDateFrom();
		Date to = filter == null ? null : filter.getDateTo();
		if (to == null) {
			int days = filter == null || filter.getNumberOfDays() == null || filter.getNumberOfDays() < 1 ? 1 : filter.getNumberOfDays();
			to = Date.from(from.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant());
		}
		return new Date[] { from, to };
	}

	/**
	 * Same tuned rule as the drawing: the part has an X position.
	 */
	public boolean isRezervacDetailPositionTuned(Long idRezervacDetail) {
		RezervacDetail detail = idRezervacDetail == null ? null : em.find(RezervacDetail.class, idRezervacDetail);
		return detail != null && detail.getSvgTransX() != null;
	}

	/**
	 * A positive id updates that part. A negative id with no part of its own names a reservation
	 * by its negated id. A null or unknown id changes nothing.
	 */
	public void updateRezervacDetailSvg(MarinaProxy marinaProxy, Long idRezervacDetail, BigDecimal transX, BigDecimal transY, BigDecimal rotDegrees) {
		RezervacDetail detail = idRezervacDetail == null ? null : em.find(RezervacDetail.class, idRezervacDetail);
		Rezervac rezervac = detail == null && idRezervacDetail != null && idRezervacDetail < 0 ? em.find(Rezervac.class, -idRezervacDetail) : null;
		if (rezervac != null) {
			// a reservation without parts is shown under its negated id; its tuned position needs a part of its own
			detail = new RezervacDetail();
			detail.setIdRezervac(rezervac.getId());
			detail.setIdPrivez(rezervac.getIdPrivez());
			// The new part takes the reservation's own berth and dates, so it covers the whole
			// stay.
			detail.setDatumOd(rezervac.getDatumRezervacije());
			detail.setDatumDo(rezervac.getDatumDo());
			// The part is persisted first; being managed, it keeps the position setters below
			// along with it.
			em.persist(detail);
		}
		if (detail != null) {
			detail.setSvgTransX(transX);
			detail.setSvgTransY(transY);
			detail.setSvgRotDegrees(rotDegrees);
		}
	}
}
