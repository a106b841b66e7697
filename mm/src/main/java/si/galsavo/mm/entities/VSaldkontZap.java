/*
 * Serializable JPA entity over V_SALDKONTZAP keyed by idSaldkontZap, carrying a change date and
 * two related ids as caption-keyed table columns. showAllResults and tablePropertySetId are
 * transient, so callers can hold them on the instance but they are never stored.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_SALDKONTZAP")
public class VSaldkontZap implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idSaldkontZap;
	/**
	 * As a primitive boolean this starts as false on every new or loaded instance, because it is
	 * not restored from the database.
	 */
	@Transient
	private boolean showAllResults;
	@Transient
	private String tablePropertySetId;
	/**
	 * Held as LocalDate, so only the date part of the column is kept and there is no time of day.
	 */
	private LocalDate datumSpremembe;
	private Long idSaldkont;
	private Long idPlSaldkont;

	public Long getIdSaldkontZap() {
		return idSaldkontZap;
	}

	public void setIdSaldkontZap(Long idSaldkontZap) {
		this.idSaldkontZap = idSaldkontZap;
	}

	public boolean isShowAllResults() {
		return showAllResults;
	}

	public void setShowAllResults(boolean showAllResults) {
		this.showAllResults = showAllResults;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	@TableProperties(captionKey = "DATUM_SPREMEMBE_NS")
	public LocalDate getDatumSpremembe() {
		return datumSpremembe;
	}

	public void setDatumSpremembe(LocalDate datumSpremembe) {
		this.datumSpremembe = datumSpremembe;
	}

	@TableProperties(captionKey = "INVOICE_NS")
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	@TableProperties(captionKey = "ID_PL_SALDKONT_NS")
	public Long getIdPlSaldkont() {
		return idPlSaldkont;
	}

	public void setIdPlSaldkont(Long idPlSaldkont) {
		this.idPlSaldkont = idPlSaldkont;
	}
}
