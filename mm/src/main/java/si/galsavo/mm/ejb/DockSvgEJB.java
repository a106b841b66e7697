/*
 * Places docks on the marina drawing, lists the placed ones, removes a placement and nudges one by
 * offsets. Placement takes two picked points: the first becomes the translation, and the angle
 * BerthSvgEJB.angle computes from the two points becomes the rotation. A dock can be placed only
 * once until its placement is removed. All changes are made on entities found through the entity
 * manager, so they are written with the transaction and need no explicit merge.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.NnpomolSvgData;

/**
 * Dock marks on the main marina drawing: position and rotation live on Nnpomol (svgTransX, svgTransY, svgRotDegrees).
 */
@Stateless
@LocalBean
public class DockSvgEJB extends BaseEJB {

	public void calculateAndInsertNnpomolSvgFromSelectedPointsAndDock(MarinaProxy marinaProxy, MapPoint firstPoint, MapPoint secondPoint,
			Nnpomol dock, Long locationId) throws CheckException {
		Nnpomol nnpomol = dock == null ? null : em.find(Nnpomol.class, dock.getSifra());
		if (nnpomol == null || firstPoint == null || secondPoint == null) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("DOCK_NS")));
		}
		// A non-null X translation marks a dock as already placed; removeNnpomolSvg clears it so
		// the dock can be placed again.
		if (nnpomol.getSvgTransX() != null) {
			throw new CheckException(marinaProxy.getTranslation("DOCK_ALREADY_ON_MAP", nnpomol.getSifra()));
		}
		nnpomol.setSvgTransX(firstPoint.getX());
		nnpomol.setSvgTransY(firstPoint.getY());
		nnpomol.setSvgRotDegrees(BerthSvgEJB.angle(firstPoint, secondPoint));
		// An existing location is kept; the given location only fills a missing one.
		if (nnpomol.getNnlocationId() == null) {
			nnpomol.setNnlocationId(locationId);
		}
	}

	public List<NnpomolSvgData> getNnpomolSvgDataList(Nnpomol filter) {
		List<NnpomolSvgData> list = new ArrayList<>();
		// A filter with a code set returns an empty list without querying.
		if (filter != null && filter.getSifra() != null) {
			return list;
		}
		StringBuilder jpql = new StringBuilder("SELECT p FROM Nnpomol p WHERE p.svgTransX IS NOT NULL");
		if (filter != null && filter.getNnlocationId() != null) {
			jpql.append(" AND p.nnlocationId = :location");
		}
		// Hotspot docks are dropped only when the filter asks for it. A null hotspot flag counts
		// as not a hotspot.
		if (filter != null && filter.isExcludeHotspot()) {
			jpql.append(" AND (p.hotspot IS NULL OR p.hotspot <> 'Y')");
		}
		javax.persistence.TypedQuery<Nnpomol> query = em.createQuery(jpql.append(" ORDER BY p.sort, p.sifra").toString(), Nnpomol.class);
		if (filter != null && filter.getNnlocationId() != null) {
			query.setParameter("location", filter.getNnlocationId());
		}
		for (Nnpomol nnpomol : query.getResultList()) {
			NnpomolSvgData data = new NnpomolSvgData();
			data.setSifra(nnpomol.getSifra());
			// Uses the internal description when the name is blank.
			data.setOpis(StringUtils.isBlank(nnpomol.getNaziv()) ? nnpomol.getInterniOpis() : nnpomol.getNaziv());
			data.setNnpomolType(nnpomol.getNnpomolType());
			data.setTransX(nnpomol.getSvgTransX());
			data.setTransY(nnpomol.getSvgTransY());
			// A missing rotation is reported as zero.
			data.setRotDegrees(NumberUtils.zeroIfNull(nnpomol.getSvgRotDegrees()));
			list.add(data);
		}
		return list;
	}

	public void removeNnpomolSvg(MarinaProxy marinaProxy, String sifra) {
		Nnpomol nnpomol = sifra == null ? null : em.find(Nnpomol.class, sifra);
		if (nnpomol != null) {
			nnpomol.setSvgTransX(null);
			nnpomol.setSvgTransY(null);
			nnpomol.setSvgRotDegrees(null);
		}
	}

	public void updateNnpomolSvg(MarinaProxy marinaProxy, String sifra, BigDecimal transX, BigDecimal transY, BigDecimal rotDegrees) {
		Nnpomol nnpomol = sifra == null ? null : em.find(Nnpomol.class, sifra);
		if (nnpomol != null) {
			// Offsets are added, not assigned: X of 10 plus an offset of 2.5 gives 12.5. A null on
			// either side counts as zero.
			nnpomol.setSvgTransX(NumberUtils.zeroIfNull(nnpomol.getSvgTransX()).add(NumberUtils.zeroIfNull(transX)));
			nnpomol.setSvgTransY(NumberUtils.zeroIfNull(nnpomol.getSvgTransY()).add(NumberUtils.zeroIfNull(transY)));
			nnpomol.setSvgRotDegrees(NumberUtils.zeroIfNull(nnpomol.getSvgRotDegrees()).add(NumberUtils.zeroIfNull(rotDegrees)));
		}
	}
}
