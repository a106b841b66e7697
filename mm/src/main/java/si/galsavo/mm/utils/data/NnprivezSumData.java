/*
 * Holds the sifra, opis, length and area of one privez and exposes it through
 * ValueNameRetrievable, so it can be offered wherever that interface supplies value and name
 * pairs.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.interfaces.ValueNameRetrievable;

public class NnprivezSumData implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	private String sifra;
	private String opis;
	private BigDecimal length;
	private BigDecimal area;

	public NnprivezSumData(String sifra, String opis, BigDecimal length, BigDecimal area) {
		this.sifra = sifra;
		this.opis = opis;
		this.length = length;
		this.area = area;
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

	public BigDecimal getLength() {
		return length;
	}

	public void setLength(BigDecimal length) {
		this.length = length;
	}

	public BigDecimal getArea() {
		return area;
	}

	public void setArea(BigDecimal area) {
		this.area = area;
	}

	@Override
	public Object getValue() {
		return sifra;
	}

	@Override
	public String getName() {
		return opis;
	}

	@Override
	public String getInternalDesc() {
		return opis;
	}
}
