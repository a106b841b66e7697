/*
 * Lookup entity for the CONTRACTCONTACTTYPE table with a description and an active flag. As a
 * ValueNameRetrievable, it offers its id as the value and its description as both name and
 * internal description. ContractContact's type combo box stores that id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "CONTRACTCONTACTTYPE")
public class ContractContactType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idContractContactType;
	private String active;
	private String description;

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getIdContractContactType() {
		return idContractContactType;
	}

	public void setIdContractContactType(Long idContractContactType) {
		this.idContractContactType = idContractContactType;
	}

	/**
	 * The id returned here is what ContractContact.idType holds.
	 */
	public Object getValue() {
		return idContractContactType;
	}

	/**
	 * Both name and internal description return the same description text.
	 */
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
		if (!(o instanceof ContractContactType)) {
			return false;
		}
		return idContractContactType != null && idContractContactType.equals(((ContractContactType) o).idContractContactType);
	}

	@Override
	public int hashCode() {
		// Constant per class, so the hash stays stable when the id is generated.
		return getClass().hashCode();
	}
}
