package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_ZAKLJUCEKBLAGAJNE")
public class VZakljucekBlagajne implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idZakljucka;
	private Long kreditKartica;
	private Long nnlocationId;
	private LocalDate dateFrom;
	private LocalDate dateTo;

	public Long getIdZakljucka() {
		return idZakljucka;
	}

	public void setIdZakljucka(Long idZakljucka) {
		this.idZakljucka = idZakljucka;
	}

	@TableProperties(captionKey = "KREDIT_KARTICA_NS")
	public Long getKreditKartica() {
		return kreditKartica;
	}

	public void setKreditKartica(Long kreditKartica) {
		this.kreditKartica = kreditKartica;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}
}
