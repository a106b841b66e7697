/*
 * JPA entity for the CONTRACTCONTACT table describing a person (first and last name, phone, email)
 * attached to a contract through idPogodbe. The person is typed through idType, which refers to a
 * ContractContactType. Form annotations make active a "Y"/"N" check box, the type a combo box
 * keyed by idContractContactType, and email an email input. equals and hashCode are not
 * overridden, so instances compare by reference. isNewEntry derives the new state from a missing
 * id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "CONTRACTCONTACT")
public class ContractContact implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idContractContact;
	private String active;
	/**
	 * Unlike most fields here, it carries no form annotation and is set through its setter.
	 */
	private Long idPogodbe;
	private Long idType;
	private String firstName;
	private String lastName;
	private String phoneNumber;
	private String email;

	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdContractContact() {
		return idContractContact;
	}

	public void setIdContractContact(Long idContractContact) {
		this.idContractContact = idContractContact;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	/**
	 * The combo box stores the chosen ContractContactType's idContractContactType value here.
	 */
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = ContractContactType.class, beanIdClass = Long.class, beanPropertyId = "idContractContactType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@FormProperties(captionKey = "FIRST_NAME")
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	@FormProperties(captionKey = "LAST_NAME")
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	@FormProperties(captionKey = "PHONE_NUMBER")
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@FormProperties(captionKey = "EMAIL", inputType = InputType.EMAIL)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * True until the identity column gives this row an id. Once the id is set on persist, it
	 * returns false.
	 */
	public boolean isNewEntry() {
		return idContractContact == null;
	}
}
