package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

/**
 * Folder entity. nnlocationId and nmaplok hold plain ids, which the form picks from Nnlocation and
 * Nmaplok combo boxes by their id property.
 */
@Entity
@Table(name = "NMAPE")
public class Nmape implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idNmape;
	private String nMape;
	private Long nnlocationId;
	private Long nmaplok;
	@Transient
	private boolean newEntry = true;
	/**
	 * Not persisted, so it is false after every load until a caller sets it.
	 */
	@Transient
	private boolean assignedToOwnerOrBoat;

	@TableProperties(captionKey = "FOLDER_NS", position = 1)
	public Long getIdNmape() {
		return idNmape;
	}

	public void setIdNmape(Long idNmape) {
		this.idNmape = idNmape;
	}

	@TableProperties(captionKey = "FOLDER_NS", position = 2)
	@FormProperties(captionKey = "FOLDER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNMape() {
		return nMape;
	}

	public void setNMape(String nMape) {
		this.nMape = nMape;
	}

	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "FOLDER_LOCATION_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "FOLDER_LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nmaplok.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNmaplok() {
		return nmaplok;
	}

	public void setNmaplok(Long nmaplok) {
		this.nmaplok = nmaplok;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * Runs after JPA loads the row, so a loaded folder never reports itself as new.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public boolean isAssignedToOwnerOrBoat() {
		return assignedToOwnerOrBoat;
	}

	public void setAssignedToOwnerOrBoat(boolean assignedToOwnerOrBoat) {
		this.assignedToOwnerOrBoat = assignedToOwnerOrBoat;
	}

	/**
	 * Name and internal description are both nMape.
	 */
	public String getName() {
		return nMape;
	}

	public Object getValue() {
		return idNmape;
	}

	public String getInternalDesc() {
		return nMape;
	}
}
