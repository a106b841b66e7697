/*
 * Places, lists, moves and clears the location marks. Placing a mark takes two map points: the
 * first sets the position, and the direction from the first to the second, given by
 * BerthSvgEJB.angle, sets the rotation. Moves add relative offsets to the stored values. Listing
 * is limited to the user's assigned locations when the user has any.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.NnlocationSvgData;

/**
 * Location marks on the marina locations drawing: position and rotation live on Nnlocation (svgTransX, svgTransY,
 * svgRotDegrees); the mark's id is the location's id.
 */
@Stateless
@LocalBean
public class LocationSvgEJB extends BaseEJB {

	public void calculateAndInsertNnlocationSvgFromSelectedPointsAndLocation(MarinaProxy marinaProxy, MapPoint firstPoint, MapPoint secondPoint,
			Nnlocation location) throws CheckException {
		// Loading the managed entity means the setters below are written when the transaction
		// commits, with no explicit save.
		Nnlocation nnlocation = location == null || location.getId() == null ? null : em.find(Nnlocation.class, location.getId());
		if (nnlocation == null || firstPoint == null || secondPoint == null) {
			// A missing location or a missing point is reported as a required location field.
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("LOCATION_NS")));
		}
		// A non-null svgTransX means the location is already placed, so its mark must be removed
		// before it is placed again.
		if (nnlocation.getSvgTransX() != null) {
			throw new CheckException(marinaProxy.getTranslation("LOCATION_ALREADY_ON_MAP", nnlocation.getSifra()));
		}
		nnlocation.setSvgTransX(firstPoint.getX());
		nnlocation.setSvgTransY(firstPoint.getY());
		nnlocation.setSvgRotDegrees(BerthSvgEJB.angle(firstPoint, secondPoint));
	}

	public List<NnlocationSvgData> getNnlocationSvgDataList(String nuser) {
		// A null user gives no assigned locations, which means no restriction.
		List<Long> userLocations = nuser == null ? new ArrayList<>()
				: em.createQuery("SELECT u.nnlocationId FROM UserLocation u WHERE u.nuser = :nuser", Long.class).setParameter("nuser", nuser)
						.getResultList();
		List<NnlocationSvgData> list = new ArrayList<>();
		for (Nnlocation location : em.createQuery("SELECT l FROM Nnlocation l WHERE l.svgTransX IS NOT NULL ORDER BY l.sifra", Nnlocation.class)
				.getResultList()) {
			// As in LocationEJB, a user with no assignments sees every placed location.
			if (!userLocations.isEmpty() && !userLocations.contains(location.getId())) {
				continue;
			}
			NnlocationSvgData data = new NnlocationSvgData();
			data.setId(location.getId());
			// The mark's id and nnlocationId are both the location id.
			data.setNnlocationId(location.getId());
			data.setSifra(location.getSifra());
			data.setOpis(location.getOpis());
			data.setTransX(location.getSvgTransX());
			data.setTransY(location.getSvgTransY());
			// An unrotated mark is sent with 0 rather than null.
			data.setRotDegrees(NumberUtils.zeroIfNull(location.getSvgRotDegrees()));
			list.add(data);
		}
		return list;
	}

	public void removeAllLocationSvg() {
		// This bulk update clears every mark in the database without touching entities already
		// loaded.
		em.createQuery("UPDATE Nnlocation l SET l.svgTransX = NULL, l.svgTransY = NULL, l.svgRotDegrees = NULL").executeUpdate();
	}

	public void removeLocationSvg(MarinaProxy marinaProxy, Long id) {
		Nnlocation location = id == null ? null : em.find(Nnlocation.class, id);
		if (location != null) {
			location.setSvgTransX(null);
			location.setSvgTransY(null);
			location.setSvgRotDegrees(null);
		}
	}

	public void updateLocationSvg(MarinaProxy marinaProxy, Long id, BigDecimal transX, BigDecimal transY, BigDecimal rotDegrees) {
		Nnlocation location = id == null ? null : em.find(Nnlocation.class, id);
		if (location != null) {
			// The values are offsets, not absolute positions: a stored 100 with transX -15 becomes
			// 85. A null stored value counts as 0, and a null offset leaves the value unchanged.
			location.setSvgTransX(NumberUtils.zeroIfNull(location.getSvgTransX()).add(NumberUtils.zeroIfNull(transX)));
			location.setSvgTransY(NumberUtils.zeroIfNull(location.getSvgTransY()).add(NumberUtils.zeroIfNull(transY)));
			location.setSvgRotDegrees(NumberUtils.zeroIfNull(location.getSvgRotDegrees()).add(NumberUtils.zeroIfNull(rotDegrees)));
		}
	}
}
