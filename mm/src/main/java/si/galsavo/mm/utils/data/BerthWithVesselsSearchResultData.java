/*
 * One row of a berth search that lists berths with their vessels, owners and date range. Getters
 * carrying TableProperties supply table columns with caption keys, the numeric ones aligned right;
 * primaryId and secondaryId carry none. Only the default constructor exists, so rows are filled
 * through setters.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;

public class BerthWithVesselsSearchResultData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long primaryId;
	private Long secondaryId;
	private String nnprivezSifra;
	private BigDecimal nnprivezDolzina;
	private BigDecimal nnprivezDolzinaSecondary;
	private BigDecimal nnprivezSirina;
	private String plovilaIme;
	/**
	 * The owner is held as a single string, not split into name and surname.
	 */
	private String lastnik;
	/**
	 * Getters return the stored Date objects themselves, so a caller that changes one changes the
	 * row.
	 */
	private Date datumOd;
	private Date datumDo;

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

	@TableProperties(captionKey = "BERTH_NS")
	public String getNnprivezSifra() {
		return nnprivezSifra;
	}

	public void setNnprivezSifra(String nnprivezSifra) {
		this.nnprivezSifra = nnprivezSifra;
	}

	@TableProperties(captionKey = "BERTH_LENGTH", alignment = Alignment.RIGHT)
	public BigDecimal getNnprivezDolzina() {
		return nnprivezDolzina;
	}

	public void setNnprivezDolzina(BigDecimal nnprivezDolzina) {
		this.nnprivezDolzina = nnprivezDolzina;
	}

	/**
	 * Uses the same caption key as the primary length, so both columns get the same heading.
	 */
	@TableProperties(captionKey = "BERTH_LENGTH", alignment = Alignment.RIGHT)
	public BigDecimal getNnprivezDolzinaSecondary() {
		return nnprivezDolzinaSecondary;
	}

	public void setNnprivezDolzinaSecondary(BigDecimal nnprivezDolzinaSecondary) {
		this.nnprivezDolzinaSecondary = nnprivezDolzinaSecondary;
	}

	@TableProperties(captionKey = "WIDTH_NS", alignment = Alignment.RIGHT)
	public BigDecimal getNnprivezSirina() {
		return nnprivezSirina;
	}

	public void setNnprivezSirina(BigDecimal nnprivezSirina) {
		this.nnprivezSirina = nnprivezSirina;
	}

	@TableProperties(captionKey = "VESSEL_NS")
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	@TableProperties(captionKey = "OWNER_NS")
	public String getLastnik() {
		return lastnik;
	}

	public void setLastnik(String lastnik) {
		this.lastnik = lastnik;
	}

	@TableProperties(captionKey = "DATE_FROM")
	public Date getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}

	@TableProperties(captionKey = "DATE_TO")
	public Date getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}
}
