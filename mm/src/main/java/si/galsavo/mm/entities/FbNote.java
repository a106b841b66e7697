/*
 * Stores a note as a JPA entity on the FBNOTE table, tied to a food-and-beverage location and an
 * article by id, with an active flag and a priority. Several transient fields carry only in-memory
 * state, namely the list of locations and two Boolean flags about whether the location or product
 * may be empty. isNewEntry, the strict "Y" active test and the id-based equality with a constant
 * hash follow the same pattern as FbLocation.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "FBNOTE")
public class FbNote implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbNote;
	/**
	 * Transient; combined with a null id check in isNewEntry.
	 */
	@Transient
	private boolean newEntry;
	/**
	 * Not persisted and not loaded from the table, so it stays null unless a caller sets it.
	 */
	@Transient
	private List<FbLocation> fbLocations;
	private String active;
	private Long idFbLocation;
	private Long idArtikel;
	/**
	 * Wrapper type, so a loaded instance has null here rather than false until set.
	 */
	@Transient
	private Boolean fbLocationCanBeEmpty;
	private String note;
	private boolean touchMode;
	@Transient
	private Boolean fbProductCanBeEmpty;
	/**
	 * A Boolean wrapper that is persisted, so a missing column value reads as null, not false.
	 */
	private Boolean showOnlyGeneral;
	private Integer priority;

	/**
	 * True when the flag is set or no id has been generated yet; e.g. a note built in memory with
	 * no id reports true.
	 */
	public boolean isNewEntry() {
		return newEntry || idFbNote == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public List<FbLocation> getFbLocations() {
		return fbLocations;
	}

	public void setFbLocations(List<FbLocation> fbLocations) {
		this.fbLocations = fbLocations;
	}

	public Long getIdFbNote() {
		return idFbNote;
	}

	public void setIdFbNote(Long idFbNote) {
		this.idFbNote = idFbNote;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Stores the selected FbLocation's idFbLocation as a Long, matching beanIdClass.
	 */
	@TableProperties(captionKey = "ID_FB_LOCATION")
	@FormProperties(captionKey = "ID_FB_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = FbLocation.class, beanIdClass = Long.class, beanPropertyId = "idFbLocation")
	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	@TableProperties(captionKey = "ID_ARTIKEL")
	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	@TableProperties(captionKey = "FB_LOCATION_CAN_BE_EMPTY")
	public Boolean getFbLocationCanBeEmpty() {
		return fbLocationCanBeEmpty;
	}

	public void setFbLocationCanBeEmpty(Boolean fbLocationCanBeEmpty) {
		this.fbLocationCanBeEmpty = fbLocationCanBeEmpty;
	}

	@TableProperties(captionKey = "NOTE")
	@FormProperties(captionKey = "NOTE", fieldType = FieldType.TEXT_FIELD)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@TableProperties(captionKey = "TOUCH_MODE")
	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	@TableProperties(captionKey = "FB_PRODUCT_CAN_BE_EMPTY")
	public Boolean getFbProductCanBeEmpty() {
		return fbProductCanBeEmpty;
	}

	public void setFbProductCanBeEmpty(Boolean fbProductCanBeEmpty) {
		this.fbProductCanBeEmpty = fbProductCanBeEmpty;
	}

	@TableProperties(captionKey = "SHOW_ONLY_GENERAL")
	public Boolean getShowOnlyGeneral() {
		return showOnlyGeneral;
	}

	public void setShowOnlyGeneral(Boolean showOnlyGeneral) {
		this.showOnlyGeneral = showOnlyGeneral;
	}

	/**
	 * Unsaved notes with null ids are equal only to themselves.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FbNote)) {
			return false;
		}
		return idFbNote != null && idFbNote.equals(((FbNote) o).idFbNote);
	}

	/**
	 * Constant per class, so a note keeps the same hash before and after its id is generated.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	/**
	 * Only the exact string "Y" counts as active; null or "N" give false.
	 */
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
