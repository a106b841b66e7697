/*
 * Holds a berth selection: the summed berth width, two map points and a list of Nnprivez entries.
 * All are stored as given, with no checks and no value derived from another.
 */
package si.galsavo.mmweb.data;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.utils.data.MapPoint;

public class SelectedBerthsData {

	private BigDecimal sumBerthWidths;
	private MapPoint firstPoint;
	private MapPoint secondPoint;
	private List<Nnprivez> nnprivezSVGList;
	
	/**
	 * Keeps the caller's list reference, not a copy, so later changes to that list show through
	 * getNnprivezSVGList.
	 */
	public SelectedBerthsData(BigDecimal sumBerthWidths, MapPoint firstPoint, MapPoint secondPoint, List<Nnprivez> nnprivezSVGList) {
		this.sumBerthWidths = sumBerthWidths;
		this.firstPoint = firstPoint;
		this.secondPoint = secondPoint;
		this.nnprivezSVGList = nnprivezSVGList;
	}

	public BigDecimal getSumBerthWidths() {
		return sumBerthWidths;
	}

	public void setSumBerthWidths(BigDecimal sumBerthWidths) {
		this.sumBerthWidths = sumBerthWidths;
	}

	public List<Nnprivez> getNnprivezSVGList() {
		return nnprivezSVGList;
	}

	public void setNnprivezSVGList(List<Nnprivez> nnprivezSVGList) {
		this.nnprivezSVGList = nnprivezSVGList;
	}

	public MapPoint getFirstPoint() {
		return firstPoint;
	}

	public void setFirstPoint(MapPoint firstPoint) {
		this.firstPoint = firstPoint;
	}

	public MapPoint getSecondPoint() {
		return secondPoint;
	}

	public void setSecondPoint(MapPoint secondPoint) {
		this.secondPoint = secondPoint;
	}

}
