/*
 * JPA entity for the CONTACT table with a name (column X_NAME), an active flag act, a contact
 * group code and a location id. It implements ValueNameRetrievable, exposing its id as the value
 * and its name as the internal description, so it can act as an option source. Its form
 * annotations bind the location to Nnlocation by id and the group to NncontactGroup by sifra.
 * equals compares ids, and hashCode is constant per class.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "CONTACT")
public class Contact implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idContact;
	private Long nnlocationId;
	/**
	 * Transient Boolean, not stored, so it can be null as well as true or false.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String act;
	private String contactGroup;
	@Column(name = "X_NAME")
	private String name;

	/**
	 * The combo box stores the selected Nnlocation's id property into this field.
	 */
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Long getIdContact() {
		return idContact;
	}

	public void setIdContact(Long idContact) {
		this.idContact = idContact;
	}

	@FormProperties(captionKey = "CONTACT_GROUP", fieldType = FieldType.COMBO_BOX, beanClass = NncontactGroup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getContactGroup() {
		return contactGroup;
	}

	public void setContactGroup(String contactGroup) {
		this.contactGroup = contactGroup;
	}

	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the id, which is null for a contact not yet persisted.
	 */
	public Object getValue() {
		return idContact;
	}

	/**
	 * Delegates to getName, so it always matches the X_NAME value.
	 */
	public String getInternalDesc() {
		return getName();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Contact)) {
			return false;
		}
		// Unsaved contacts with null ids are equal only to themselves.
		return idContact != null && idContact.equals(((Contact) o).idContact);
	}

	@Override
	public int hashCode() {
		// Constant per class, so the hash does not change when the generated id is assigned.
		return getClass().hashCode();
	}
}
