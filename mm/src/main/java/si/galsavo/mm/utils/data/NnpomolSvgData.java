/*
 * Carries the placement of one drawn element, with the same shape as NnlocationSvgData but without
 * ids and with an added nnpomolType string. It holds sifra, opis, translation and rotation, with
 * pass-through accessors only.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class NnpomolSvgData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sifra;
	private String opis;
	/**
	 * nnpomolType is a free string; no enum or set of allowed values is enforced here.
	 */
	private String nnpomolType;
	private BigDecimal transX;
	private BigDecimal transY;
	private BigDecimal rotDegrees;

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

	public String getNnpomolType() {
		return nnpomolType;
	}

	public void setNnpomolType(String nnpomolType) {
		this.nnpomolType = nnpomolType;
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
