/*
 * JPA entity for the CREDITLIMIT table holding a credit limit for the owner idLastnika. It has a
 * validity period, an amount, a used amount, a type id, a comment and an active flag. The limit
 * kind is stored as a string and read back as a CreditLimitType.Type. A transient newEntry flag
 * starts true on construction and is cleared by a PostLoad callback, separating fresh instances
 * from loaded ones.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.PostLoad;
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
@Table(name = "CREDITLIMIT")
public class CreditLimit implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idCreditLimit;
	private Long idLastnika;
	/**
	 * True on every new instance and false once JPA loads a row. Persisting a new instance does
	 * not clear it, so it stays true until setNewEntry(false) is called or the row is reloaded.
	 */
	@Transient
	private boolean newEntry = true;
	private String creditLimitType;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private Long idType;
	@Column(precision = 19, scale = 6)
	private BigDecimal amount;
	@Column(name = "X_COMMENT")
	private String comment;
	private String active;
	@Column(precision = 19, scale = 6)
	private BigDecimal usedAmount;

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * JPA calls this after loading an entity, which is what marks loaded rows as not new.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public Long getIdCreditLimit() {
		return idCreditLimit;
	}

	public void setIdCreditLimit(Long idCreditLimit) {
		this.idCreditLimit = idCreditLimit;
	}

	/**
	 * The getter returns the enum while the setter takes the raw string. "TRANSFER_INCOME" maps to
	 * TRANSFER_INCOME, and any other value, including null, gives null.
	 */
	public CreditLimitType.Type getCreditLimitType() {
		return CreditLimitType.Type.fromCode(creditLimitType);
	}

	public void setCreditLimitType(String creditLimitType) {
		this.creditLimitType = creditLimitType;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * The combo box stores the selected CreditLimitType's idCreditLimitType here.
	 */
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = CreditLimitType.class, beanIdClass = Long.class, beanPropertyId = "idCreditLimitType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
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

	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "USED_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(BigDecimal usedAmount) {
		this.usedAmount = usedAmount;
	}

}
