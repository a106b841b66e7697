/*
 * Bundles the criteria for looking up free crane time: vrstaNajave, sifraStoritve, a date, a crane
 * count and teza, all given together in the only constructor. A Najave can be attached afterwards
 * through its setter, and the constructor leaves it null.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import si.galsavo.mm.entities.Najave;

public class FreeCraneTimeFilterData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String vrstaNajave;
	private String sifraStoritve;
	private LocalDate datum;
	/**
	 * A primitive int, so unlike the other criteria it can never be null. The class accepts a zero
	 * or negative count without a check.
	 */
	private int numberOfCranes;
	private BigDecimal teza;
	private Najave najaveNotYetPersisted;

	public FreeCraneTimeFilterData(String vrstaNajave, String sifraStoritve, LocalDate datum, int numberOfCranes, BigDecimal teza) {
		this.vrstaNajave = vrstaNajave;
		this.sifraStoritve = sifraStoritve;
		this.datum = datum;
		this.numberOfCranes = numberOfCranes;
		this.teza = teza;
	}

	public String getVrstaNajave() {
		return vrstaNajave;
	}

	public void setVrstaNajave(String vrstaNajave) {
		this.vrstaNajave = vrstaNajave;
	}

	public String getSifraStoritve() {
		return sifraStoritve;
	}

	public void setSifraStoritve(String sifraStoritve) {
		this.sifraStoritve = sifraStoritve;
	}

	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	public int getNumberOfCranes() {
		return numberOfCranes;
	}

	public void setNumberOfCranes(int numberOfCranes) {
		this.numberOfCranes = numberOfCranes;
	}

	public BigDecimal getTeza() {
		return teza;
	}

	public void setTeza(BigDecimal teza) {
		this.teza = teza;
	}

	public Najave getNajaveNotYetPersisted() {
		return najaveNotYetPersisted;
	}

	public void setNajaveNotYetPersisted(Najave najaveNotYetPersisted) {
		this.najaveNotYetPersisted = najaveNotYetPersisted;
	}
}
