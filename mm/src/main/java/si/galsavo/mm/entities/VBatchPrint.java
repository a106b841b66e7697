/*
 * Maps V_BATCHPRINT rows to a JPA entity and adds three transient members that live only in the
 * object: a showAllReports flag and a createTimeFrom/createTimeTo pair offered as date form
 * fields. The persisted columns complete, idPorocila, uporabnik and idKupca carry only table
 * captions, so the form exposes nothing but the two dates.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_BATCHPRINT")
public class VBatchPrint implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idBatchPrint;
	private String complete;
	/**
	 * Primitive, so it starts false on every new or loaded instance and cannot be null; being
	 * transient keeps it out of V_BATCHPRINT.
	 */
	@Transient
	private boolean showAllReports;
	private Long idPorocila;
	/**
	 * Both dates are LocalDate without a time part; neither is persisted and nothing here checks
	 * their order.
	 */
	@Transient
	private LocalDate createTimeFrom;
	@Transient
	private LocalDate createTimeTo;
	private String uporabnik;
	private Long idKupca;

	public Long getIdBatchPrint() {
		return idBatchPrint;
	}

	public void setIdBatchPrint(Long idBatchPrint) {
		this.idBatchPrint = idBatchPrint;
	}

	/**
	 * Kept as a String rather than a Boolean, so interpreting its values is left to the code that
	 * reads it.
	 */
	@TableProperties(captionKey = "COMPLETE")
	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public boolean isShowAllReports() {
		return showAllReports;
	}

	public void setShowAllReports(boolean showAllReports) {
		this.showAllReports = showAllReports;
	}

	@TableProperties(captionKey = "ID_POROCILA_NS")
	public Long getIdPorocila() {
		return idPorocila;
	}

	public void setIdPorocila(Long idPorocila) {
		this.idPorocila = idPorocila;
	}

	@FormProperties(captionKey = "CREATE_TIME_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getCreateTimeFrom() {
		return createTimeFrom;
	}

	public void setCreateTimeFrom(LocalDate createTimeFrom) {
		this.createTimeFrom = createTimeFrom;
	}

	@FormProperties(captionKey = "CREATE_TIME_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getCreateTimeTo() {
		return createTimeTo;
	}

	public void setCreateTimeTo(LocalDate createTimeTo) {
		this.createTimeTo = createTimeTo;
	}

	@TableProperties(captionKey = "UPORABNIK_NS")
	public String getUporabnik() {
		return uporabnik;
	}

	public void setUporabnik(String uporabnik) {
		this.uporabnik = uporabnik;
	}

	@TableProperties(captionKey = "ID_KUPCA")
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}
}
