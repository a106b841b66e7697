/*
 * JPA entity for table NOTES, storing one text note per row together with a creation time, an
 * active flag, and the plain columns idMaster and tablename, for which no JPA relationship is
 * declared. Only idNotes is generated, so the code that creates a note must fill every other
 * column itself. The ValueNameRetrievable methods use the id for value, name and internal
 * description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NOTES")
public class Notes implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idNotes;
	private String active;
	private LocalDateTime dateCreate;
	@Lob
	private String note;
	private Long idMaster;
	private String tablename;

	@TableProperties(captionKey = "NOTES_NS", position = 1)
	public Long getIdNotes() {
		return idNotes;
	}

	public void setIdNotes(Long idNotes) {
		this.idNotes = idNotes;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Declared to show the time as well as the date of the LocalDateTime, in both the list and the
	 * form.
	 */
	@TableProperties(captionKey = "DATE_CREATE_NS", position = 3, timeVisible = true)
	@FormProperties(captionKey = "DATE_CREATE_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateCreate() {
		return dateCreate;
	}

	public void setDateCreate(LocalDateTime dateCreate) {
		this.dateCreate = dateCreate;
	}

	@TableProperties(captionKey = "NOTE_NS", position = 4)
	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * idMaster and tablename carry no TableProperties or FormProperties, so they are not declared
	 * for list or form display.
	 */
	public Long getIdMaster() {
		return idMaster;
	}

	public void setIdMaster(Long idMaster) {
		this.idMaster = idMaster;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	/**
	 * String.valueOf turns an unsaved note's null id into the four-character string "null" rather
	 * than null.
	 */
	public String getName() {
		return String.valueOf(idNotes);
	}

	public Object getValue() {
		return idNotes;
	}

	public String getInternalDesc() {
		return String.valueOf(idNotes);
	}
}
