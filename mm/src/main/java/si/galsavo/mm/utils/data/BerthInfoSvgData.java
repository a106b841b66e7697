/*
 * Mutable holder for one text label drawn on an SVG berth plan: the berth id, the text, an RGB
 * colour, and an x/y translation with a rotation. Only the no-argument constructor exists, so
 * every value is filled through setters and starts as null.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class BerthInfoSvgData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idPrivez;
	private String text;
	private String colorRgb;
	private BigDecimal transX;
	private BigDecimal transY;
	/**
	 * Held in degrees; no conversion to radians happens here.
	 */
	private BigDecimal rotDegrees;

	public BerthInfoSvgData() {
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getColorRgb() {
		return colorRgb;
	}

	public void setColorRgb(String colorRgb) {
		this.colorRgb = colorRgb;
	}

	public BigDecimal getTransX() {
		return transX;
	}

	public void setTransX(BigDecimal transX) {
		this.transX = transX;
	}

	public BigDecimal getTransY() {
		return transY;
	}

	public void setTransY(BigDecimal transY) {
		this.transY = transY;
	}

	public BigDecimal getRotDegrees() {
		return rotDegrees;
	}

	public void setRotDegrees(BigDecimal rotDegrees) {
		this.rotDegrees = rotDegrees;
	}
}
