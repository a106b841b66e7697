/*
 * Maps a row of V_INSURANCE to a JPA entity keyed by idInsurance and reports its active flag
 * through ActiveStatusRetrievable. The flag is stored as a String and read only by isActiveStatus;
 * the other members just hold column values, with caption and field-type annotations on the
 * getters.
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
@Table(name = "V_INSURANCE")
public class VInsurance implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idInsurance;
	private String active;
	private Long idLastnika;
	private String company;
	private Long idType;
	private String policyNumber;

	public Long getIdInsurance() {
		return idInsurance;
	}

	public void setIdInsurance(Long idInsurance) {
		this.idInsurance = idInsurance;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "COMPANY")
	@FormProperties(captionKey = "COMPANY", fieldType = FieldType.TEXT_FIELD)
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * idType is a Long that FormProperties ties to the idInsuranceType property of InsuranceType
	 * as a combo box, so it holds that key rather than an InsuranceType object.
	 */
	@TableProperties(captionKey = "ID_TYPE")
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = InsuranceType.class, beanIdClass = Long.class, beanPropertyId = "idInsuranceType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@TableProperties(captionKey = "POLICY_NUMBER")
	@FormProperties(captionKey = "POLICY_NUMBER", fieldType = FieldType.TEXT_FIELD)
	public String getPolicyNumber() {
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	/**
	 * Only the exact string Y counts as active: Y gives true, while y, N or a null active field
	 * give false, and putting the constant first in equals avoids a NullPointerException on null.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
