/*
 * JPA entity for one insurance row in INSURANCE. It is tied to another record by idLastnika and to
 * an InsuranceType by idType. It holds a policy number, a company, a from date and an expiry date,
 * an amount, a comment and a Y/N active flag. In the form metadata, the type is picked from
 * InsuranceType beans keyed on idInsuranceType, and dates use date fields. The amount uses numeric
 * input and the comment uses a text area. isNewEntry combines a transient flag with a null-id
 * check.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "INSURANCE")
public class Insurance implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idInsurance;
	/**
	 * Transient and never stored, so every loaded instance starts with false.
	 */
	@Transient
	private boolean newEntry;
	private Long idLastnika;
	private Long idType;
	private String policyNumber;
	private String company;
	private LocalDate dateFrom;
	private LocalDate expiryDate;
	/**
	 * Precision 19 with scale 6 leaves 13 digits before the decimal point and 6 after, so 1234.5
	 * is held as 1234.500000.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal amount;
	@Column(name = "X_COMMENT")
	private String comment;
	private String active;

	/**
	 * True if the flag is set or the id is still null. A fresh unsaved policy therefore counts as
	 * new even without setNewEntry(true), and setting the flag to false cannot make an unsaved one
	 * look stored.
	 */
	public boolean isNewEntry() {
		return newEntry || idInsurance == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public Long getIdInsurance() {
		return idInsurance;
	}

	public void setIdInsurance(Long idInsurance) {
		this.idInsurance = idInsurance;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * beanPropertyId must match InsuranceType's id property, idInsuranceType, for the stored id to
	 * line up with a choice.
	 */
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = InsuranceType.class, beanIdClass = Long.class, beanPropertyId = "idInsuranceType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@FormProperties(captionKey = "POLICY_NUMBER")
	public String getPolicyNumber() {
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	@FormProperties(captionKey = "COMPANY")
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "EXPIRY_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(LocalDate expiryDate) {
		this.expiryDate = expiryDate;
	}

	@FormProperties(captionKey = "AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Stored as the string Y or N, the same convention InsuranceType tests in isActiveStatus.
	 */
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

}
