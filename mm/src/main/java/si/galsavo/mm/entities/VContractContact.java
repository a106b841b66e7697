/*
 * Maps rows of V_CONTRACTCONTACT to a serializable JPA entity keyed by idContractContact and
 * exposes its state through ActiveStatusRetrievable. Getters carry caption keys for table and form
 * use. The annotation on idType asks for a combo box and names ContractContactType and its Long
 * idContractContactType property. The annotation on active asks for a plain text field, and the
 * value of active decides isActiveStatus.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "V_CONTRACTCONTACT")
public class VContractContact implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idContractContact;
	/**
	 * Held as text, so only the exact string Y reads as active; lower-case y, N or null all read
	 * as inactive.
	 */
	private String active;
	private Long idPogodbe;
	private String firstName;
	private Long idType;
	private String lastName;

	public Long getIdContractContact() {
		return idContractContact;
	}

	public void setIdContractContact(Long idContractContact) {
		this.idContractContact = idContractContact;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "ID_POGODBE_NS")
	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	@TableProperties(captionKey = "FIRST_NAME")
	@FormProperties(captionKey = "FIRST_NAME", fieldType = FieldType.TEXT_FIELD)
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	@TableProperties(captionKey = "ID_TYPE")
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = ContractContactType.class, beanIdClass = Long.class, beanPropertyId = "idContractContactType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@TableProperties(captionKey = "LAST_NAME")
	@FormProperties(captionKey = "LAST_NAME", fieldType = FieldType.TEXT_FIELD)
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Calling equals on the literal rather than on the field keeps a null active from throwing;
	 * null simply returns false.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
