/*
 * Maps V_SOBRACUN rows through JPA. delNalog, zakljucen, skupaj and MDeNaStevilka are read from
 * the table, while showAllResults and numberOfRows are transient values that exist only in memory.
 * The getters carry table captions only; none has FormProperties.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_SOBRACUN")
public class VSObracun implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idObracun;
	private Long delNalog;
	/**
	 * Both transient values are wrappers that start null, so callers must check for null before
	 * unboxing showAllResults or numberOfRows.
	 */
	@Transient
	private Boolean showAllResults;
	@Transient
	private Integer numberOfRows;
	/**
	 * zakljucen is an Integer, not a boolean, so it can be null or any integer value.
	 */
	private Integer zakljucen;
	private BigDecimal skupaj;
	/**
	 * The name starts with two capitals, so the getter getMDeNaStevilka yields the bean property
	 * MDeNaStevilka unchanged.
	 */
	private String MDeNaStevilka;

	public Long getIdObracun() {
		return idObracun;
	}

	public void setIdObracun(Long idObracun) {
		this.idObracun = idObracun;
	}

	@TableProperties(captionKey = "DEL_NALOG_NS")
	public Long getDelNalog() {
		return delNalog;
	}

	public void setDelNalog(Long delNalog) {
		this.delNalog = delNalog;
	}

	public Boolean getShowAllResults() {
		return showAllResults;
	}

	public void setShowAllResults(Boolean showAllResults) {
		this.showAllResults = showAllResults;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	@TableProperties(captionKey = "ZAKLJUCEN_NS")
	public Integer getZakljucen() {
		return zakljucen;
	}

	public void setZakljucen(Integer zakljucen) {
		this.zakljucen = zakljucen;
	}

	@TableProperties(captionKey = "SKUPAJ_NS")
	public BigDecimal getSkupaj() {
		return skupaj;
	}

	public void setSkupaj(BigDecimal skupaj) {
		this.skupaj = skupaj;
	}

	@TableProperties(captionKey = "MDE_NA_STEVILKA_NS")
	public String getMDeNaStevilka() {
		return MDeNaStevilka;
	}

	public void setMDeNaStevilka(String MDeNaStevilka) {
		this.MDeNaStevilka = MDeNaStevilka;
	}
}
