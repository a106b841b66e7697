/*
 * JPA entity for a USERMANUAL row: a large description text tied to an nnlocationId, with an
 * active flag and a sort order. Annotations on the getters give the table and form builders the
 * caption key, column position and editor kind for each property, and the id column is declared
 * hidden in tables. The active flag is stored as the text Y or N and read back as a boolean
 * through isActiveStatus. locationCanBeEmpty is transient and is never persisted.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "USERMANUAL")
public class UserManual implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idUserManual;

	/**
	 * Not mapped to a column: it lives only on the Java object and is false again on an instance
	 * loaded fresh from the database.
	 */
	@Transient
	private boolean locationCanBeEmpty;

	private Long nnlocationId;

	@Lob
	private String description;

	private String active;

	private Integer sort;

	/**
	 * True until the database assigns the identity id, so a caller can tell a row still to be
	 * inserted from one to be updated.
	 */
	public boolean isNewEntry() {
		return getIdUserManual() == null;
	}

	@TableProperties(captionKey = "USER_MANUAL_NS", position = 10, visible = false)
	public Long getIdUserManual() {
		return idUserManual;
	}

	public void setIdUserManual(Long idUserManual) {
		this.idUserManual = idUserManual;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "LOCATION_NS", position = 20)
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 30)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 40)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "SORT_ORDER_NS", position = 50)
	@FormProperties(captionKey = "SORT_ORDER_NS", inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	@Override
	public boolean isActiveStatus() {
		// Only an exact uppercase "Y" counts as active; null, "N", a lowercase "y" or any other
		// text gives false.
		return "Y".equals(active);
	}
}
