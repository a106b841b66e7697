/*
 * Maps rows of V_NOTES to a serializable JPA entity that also carries filter inputs which are
 * never persisted. tablename, idMaster, active and note are mapped columns. numberOfRows,
 * dateFromFilter and dateToFilter are @Transient, so JPA never loads or stores them and they hold
 * only what a caller sets.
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
@Table(name = "V_NOTES")
public class VNotes implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idNotes;
	private String tablename;
	private Long idMaster;
	/**
	 * No column backs this field, so it stays null on an entity JPA has just loaded until a caller
	 * sets it.
	 */
	@Transient
	private Integer numberOfRows;
	private String active;
	/**
	 * The filter bounds are java.util.Date values and carry only form annotations, so they appear
	 * on the form but not as table columns.
	 */
	@Transient
	private Date dateFromFilter;
	@Transient
	private Date dateToFilter;
	private String note;

	public Long getIdNotes() {
		return idNotes;
	}

	public void setIdNotes(Long idNotes) {
		this.idNotes = idNotes;
	}

	@TableProperties(captionKey = "TABLE_NAME")
	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	@TableProperties(captionKey = "ID_MASTER")
	public Long getIdMaster() {
		return idMaster;
	}

	public void setIdMaster(Long idMaster) {
		this.idMaster = idMaster;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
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

	@TableProperties(captionKey = "NOTE_NS")
	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
