/*
 * JPA lookup entity for an insurance type in INSURANCETYPE, with a description, a Y/N active flag
 * and an access-control string. As a ValueNameRetrievable it offers its id as the value and its
 * description as both name and description. As an ActiveStatusRetrievable it reports active only
 * for Y. Newness is tracked by a transient flag that starts true and is cleared by the PostLoad
 * callback.
 */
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
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "INSURANCETYPE")
public class InsuranceType implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idInsuranceType;
	private String active;
	@Transient
	private boolean newEntry = true;
	private String description;
	private String accessControl;

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * JPA calls this after loading or refreshing the entity, so instances read from the database
	 * report isNewEntry as false.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public Long getIdInsuranceType() {
		return idInsuranceType;
	}

	public void setIdInsuranceType(Long idInsuranceType) {
		this.idInsuranceType = idInsuranceType;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "ACCESS_CONTROL")
	@FormProperties(captionKey = "ACCESS_CONTROL")
	public String getAccessControl() {
		return accessControl;
	}

	public void setAccessControl(String accessControl) {
		this.accessControl = accessControl;
	}

	public Object getValue() {
		return idInsuranceType;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof InsuranceType)) {
			return false;
		}
		return idInsuranceType != null && idInsuranceType.equals(((InsuranceType) o).idInsuranceType);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * Exact, case-sensitive match on Y, so N, null, the empty string and lowercase y all count as
	 * inactive.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
