/*
 * Carries what is needed to draw one privez in SVG: its id and sifra, a storage string, the
 * location id, translation and rotation, length and width, and a colour string. Accessors only
 * pass values through. Units, ranges and the colour format are left to the code that fills and
 * reads these objects.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class NnprivezSvgData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idPrivez;
	private String sifra;
	private String storage;
	private Long idLocation;
	/**
	 * Position, angle and size are BigDecimal and may each be null; no default is substituted
	 * here.
	 */
	private BigDecimal transX;
	private BigDecimal transY;
	private BigDecimal rotDegrees;
	private BigDecimal length;
	private BigDecimal width;
	/**
	 * colorRgb is kept exactly as set; it is neither parsed nor validated.
	 */
	private String colorRgb;

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public String getStorage() {
		return storage;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}

	public Long getIdLocation() {
		return idLocation;
	}

	public void setIdLocation(Long idLocation) {
		this.idLocation = idLocation;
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

	public BigDecimal getLength() {
		return length;
	}

	public void setLength(BigDecimal length) {
		this.length = length;
	}

	public BigDecimal getWidth() {
		return width;
	}

	public void setWidth(BigDecimal width) {
		this.width = width;
	}

	public String getColorRgb() {
		return colorRgb;
	}

	public void setColorRgb(String colorRgb) {
		this.colorRgb = colorRgb;
	}
}
