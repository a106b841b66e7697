/*
 * JPA entity for table V_RACUNIKUPCEV, keyed by idRacuna, holding two direct-debit strings, an
 * idLastnika and a dateFrom/dateTo timestamp pair. Besides plain accessors it implements
 * ValueNameRetrievable by exposing idRacuna as the value and, as text, as both the name and the
 * internal description, so users of that interface see a row only through its key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_RACUNIKUPCEV")
public class VRacuniKupcev implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idRacuna;
	private String directDebitAuth;
	private String directDebit;
	private Long idLastnika;
	/**
	 * TIMESTAMP keeps the time of day together with the date when these java.util.Date fields are
	 * stored and loaded.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateFrom;
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateTo;

	public Long getIdRacuna() {
		return idRacuna;
	}

	public void setIdRacuna(Long idRacuna) {
		this.idRacuna = idRacuna;
	}

	@TableProperties(captionKey = "DIRECT_DEBIT_AUTH_NS")
	public String getDirectDebitAuth() {
		return directDebitAuth;
	}

	public void setDirectDebitAuth(String directDebitAuth) {
		this.directDebitAuth = directDebitAuth;
	}

	@TableProperties(captionKey = "DIRECT_DEBIT_NS")
	public String getDirectDebit() {
		return directDebit;
	}

	public void setDirectDebit(String directDebit) {
		this.directDebit = directDebit;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "DATE_FROM")
	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public Object getValue() {
		return idRacuna;
	}

	/**
	 * String.valueOf gives the key's decimal text, e.g. 1042 becomes "1042"; a null key yields the
	 * four-letter text "null", not a null reference, and getInternalDesc returns the same text.
	 */
	public String getName() {
		return String.valueOf(idRacuna);
	}

	public String getInternalDesc() {
		return String.valueOf(idRacuna);
	}
}
