/*
 * JPA entity for table V_PRIVEZIBELEZKE, keyed by idPrbelezke, holding idWebCall, idPrivez, a
 * veljavna String and a belezka text. Two @Transient java.util.Date fields, dateFromFilter and
 * dateToFilter, are form-only DATE_FIELD properties with no TableProperties. They carry a date
 * range on the instance without being stored, and any ordering of the two dates is left to
 * whatever reads them.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PRIVEZIBELEZKE")
public class VPrivezibelezke implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPrbelezke;
	private Long idWebCall;
	private String veljavna;
	private Long idPrivez;
	private String belezka;
	/**
	 * Both filter dates are null until set and are never reloaded from the database.
	 */
	@Transient
	private Date dateFromFilter;
	@Transient
	private Date dateToFilter;

	public Long getIdPrbelezke() {
		return idPrbelezke;
	}

	public void setIdPrbelezke(Long idPrbelezke) {
		this.idPrbelezke = idPrbelezke;
	}

	@TableProperties(captionKey = "ID_WEB_CALL")
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	/**
	 * veljavna is a String edited as free text, with no fixed values enforced here.
	 */
	@TableProperties(captionKey = "VELJAVNA_NS")
	@FormProperties(captionKey = "VELJAVNA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getVeljavna() {
		return veljavna;
	}

	public void setVeljavna(String veljavna) {
		this.veljavna = veljavna;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "NOTE_NS")
	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBelezka() {
		return belezka;
	}

	public void setBelezka(String belezka) {
		this.belezka = belezka;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(Date dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(Date dateToFilter) {
		this.dateToFilter = dateToFilter;
	}
}
