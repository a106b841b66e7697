/*
 * Carries one location's placement for SVG drawing: its identifiers, the sifra and opis texts, and
 * a translation plus rotation. Getters and setters only pass fields through, and nothing checks
 * units or ranges.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class NnlocationSvgData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long nnlocationId;
	private String sifra;
	private String opis;
	/**
	 * transX, transY and rotDegrees may be null; no default position or angle is applied here.
	 */
	private BigDecimal transX;
	private BigDecimal transY;
	private BigDecimal rotDegrees;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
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
