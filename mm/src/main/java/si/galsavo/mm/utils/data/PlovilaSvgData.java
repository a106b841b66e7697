/*
 * Serializable value object for one item placed in an SVG drawing: two ids, a name, length and
 * width, an x/y translation, a rotation in degrees, and the related VRezervac row. It only stores
 * values and does no scaling or geometry. Every field is null until set.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.mm.entities.VRezervac;

public class PlovilaSvgData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long primaryId;
	private Long secondaryId;
	private String ime;
	private BigDecimal length;
	private BigDecimal width;
	/**
	 * Translation and rotation are held as BigDecimal with whatever scale they were given. This
	 * class fixes no unit for them, so consumers read them exactly as stored.
	 */
	private BigDecimal transX;
	private BigDecimal transY;
	/**
	 * Stored as given, with no reduction to a 0–360 range, so a value of 450 stays 450.
	 */
	private BigDecimal rotDegrees;
	private VRezervac rezervac;

	public Long getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(Long primaryId) {
		this.primaryId = primaryId;
	}

	public Long getSecondaryId() {
		return secondaryId;
	}

	public void setSecondaryId(Long secondaryId) {
		this.secondaryId = secondaryId;
	}

	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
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

	public VRezervac getRezervac() {
		return rezervac;
	}

	public void setRezervac(VRezervac rezervac) {
		this.rezervac = rezervac;
	}
}
