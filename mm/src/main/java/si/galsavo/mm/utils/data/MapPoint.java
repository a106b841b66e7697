/*
 * Stores a point on a map as BigDecimal x and y, optionally with a zoom scale and a rotation in
 * degrees.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class MapPoint implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal x;
	private BigDecimal y;
	private BigDecimal zoomScale;
	private BigDecimal rotDegrees;

	/**
	 * Leaves zoomScale and rotDegrees null, so code that reads a point built this way must handle
	 * a missing zoom and rotation.
	 */
	public MapPoint(BigDecimal x, BigDecimal y) {
		this.x = x;
		this.y = y;
	}

	public MapPoint(BigDecimal x, BigDecimal y, BigDecimal zoomScale, BigDecimal rotDegrees) {
		this.x = x;
		this.y = y;
		this.zoomScale = zoomScale;
		this.rotDegrees = rotDegrees;
	}

	public BigDecimal getX() {
		return x;
	}

	public void setX(BigDecimal x) {
		this.x = x;
	}

	public BigDecimal getY() {
		return y;
	}

	public void setY(BigDecimal y) {
		this.y = y;
	}

	public BigDecimal getZoomScale() {
		return zoomScale;
	}

	public void setZoomScale(BigDecimal zoomScale) {
		this.zoomScale = zoomScale;
	}

	public BigDecimal getRotDegrees() {
		return rotDegrees;
	}

	public void setRotDegrees(BigDecimal rotDegrees) {
		this.rotDegrees = rotDegrees;
	}
}
