/*
 * Describes one stay at a privez: its id and sifra, a location id, and a dateFrom to dateTo range,
 * with plain accessors.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.Date;

public class NnprivezPlovilaMovementData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idPrivez;
	private String sifraPrivez;
	private Long idLocation;
	/**
	 * java.util.Date is mutable and both setters keep the caller's instance, so later changes to
	 * that Date show through here.
	 */
	private Date dateFrom;
	private Date dateTo;

	public NnprivezPlovilaMovementData() {
	}

	/**
	 * The three-argument constructor leaves dateFrom and dateTo null, so they must be set
	 * separately. Nothing checks that dateFrom precedes dateTo.
	 */
	public NnprivezPlovilaMovementData(Long idPrivez, String sifraPrivez, Long idLocation) {
		this.idPrivez = idPrivez;
		this.sifraPrivez = sifraPrivez;
		this.idLocation = idLocation;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public String getSifraPrivez() {
		return sifraPrivez;
	}

	public void setSifraPrivez(String sifraPrivez) {
		this.sifraPrivez = sifraPrivez;
	}

	public Long getIdLocation() {
		return idLocation;
	}

	public void setIdLocation(Long idLocation) {
		this.idLocation = idLocation;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}
}
