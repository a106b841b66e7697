/*
 * Maps one row of the V_POROCILA table by JPA field access and adds five @Transient fields that
 * hold display settings in memory only, never reaching the database.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_POROCILA")
public class VPorocila implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPorocila;
	@Transient
	private String tablePropertySetId;
	/**
	 * Primitive, so false until set, while the three Boolean options below start as null.
	 */
	@Transient
	private boolean timerDataInserted;
	@Transient
	private Boolean showTimerDataFilter;
	@Transient
	private Boolean showOptionsOnClick;
	@Transient
	private Boolean insertOperationEnabled;
	/**
	 * Stored as text and edited as a free text field, so any string is accepted; none of the table
	 * annotations in this class give a position.
	 */
	private String active;
	private Long idKategorija;
	private String opisKategorije;
	private Long idTimerData;
	private String naslovPor;

	public Long getIdPorocila() {
		return idPorocila;
	}

	public void setIdPorocila(Long idPorocila) {
		this.idPorocila = idPorocila;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public boolean isTimerDataInserted() {
		return timerDataInserted;
	}

	public void setTimerDataInserted(boolean timerDataInserted) {
		this.timerDataInserted = timerDataInserted;
	}

	public Boolean getShowTimerDataFilter() {
		return showTimerDataFilter;
	}

	public void setShowTimerDataFilter(Boolean showTimerDataFilter) {
		this.showTimerDataFilter = showTimerDataFilter;
	}

	public Boolean getShowOptionsOnClick() {
		return showOptionsOnClick;
	}

	public void setShowOptionsOnClick(Boolean showOptionsOnClick) {
		this.showOptionsOnClick = showOptionsOnClick;
	}

	public Boolean getInsertOperationEnabled() {
		return insertOperationEnabled;
	}

	public void setInsertOperationEnabled(Boolean insertOperationEnabled) {
		this.insertOperationEnabled = insertOperationEnabled;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * The form edits the Long id picked from Kategorije by idKategorija, while the table shows
	 * opisKategorije under the same caption; setting the id leaves the description unchanged, so
	 * the two can disagree until the description is set or the row is reloaded.
	 */
	@FormProperties(captionKey = "KATEGORIJA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Kategorije.class, beanIdClass = Long.class, beanPropertyId = "idKategorija")
	public Long getIdKategorija() {
		return idKategorija;
	}

	public void setIdKategorija(Long idKategorija) {
		this.idKategorija = idKategorija;
	}

	@TableProperties(captionKey = "KATEGORIJA_NS")
	public String getOpisKategorije() {
		return opisKategorije;
	}

	public void setOpisKategorije(String opisKategorije) {
		this.opisKategorije = opisKategorije;
	}

	/**
	 * Declared both as a table column and as a combo over TimerData beans keyed by idTimerData, so
	 * the same Long id is shown and edited.
	 */
	@TableProperties(captionKey = "TIMER_DATA_NS")
	@FormProperties(captionKey = "TIMER_DATA_NS", fieldType = FieldType.COMBO_BOX, beanClass = TimerData.class, beanIdClass = Long.class, beanPropertyId = "idTimerData")
	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	@TableProperties(captionKey = "TITLE_NS")
	@FormProperties(captionKey = "TITLE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaslovPor() {
		return naslovPor;
	}

	public void setNaslovPor(String naslovPor) {
		this.naslovPor = naslovPor;
	}
}
