/*
 * Maps rows of V_ZAKLJUCEKBLAGAJNE: a key, two Long references, a date range, a register number
 * and three money amounts. Every column getter carries a table caption. Only the two dates also
 * carry @FormProperties, as date fields. JPA uses field access here because @Id is on a field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_ZAKLJUCEKBLAGAJNE")
public class VZakljucekBlagajne implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the key comes from the stored row or must be set by the caller.
	 */
	@Id
	private Long idZakljucka;
	/**
	 * kreditKartica and nnlocationId are plain Long values with no JPA relation, so nothing here
	 * loads or checks the rows they refer to.
	 */
	private Long kreditKartica;
	private Long nnlocationId;
	/**
	 * Both dates are LocalDate, so they carry no time of day; nothing in this class checks that
	 * dateFrom is not after dateTo.
	 */
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private Integer registerNumber;
	private BigDecimal cashSum;
	private BigDecimal banknoteSum;
	private BigDecimal banknoteDifference;

	public Long getIdZakljucka() {
		return idZakljucka;
	}

	public void setIdZakljucka(Long idZakljucka) {
		this.idZakljucka = idZakljucka;
	}

	@TableProperties(captionKey = "KREDIT_KARTICA_NS")
	public Long getKreditKartica() {
		return kreditKartica;
	}

	public void setKreditKartica(Long kreditKartica) {
		this.kreditKartica = kreditKartica;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@TableProperties(captionKey = "CASH_REGISTER")
	public Integer getRegisterNumber() {
		return registerNumber;
	}

	public void setRegisterNumber(Integer registerNumber) {
		this.registerNumber = registerNumber;
	}

	@TableProperties(captionKey = "AMOUNT_SUM")
	public BigDecimal getCashSum() {
		return cashSum;
	}

	public void setCashSum(BigDecimal cashSum) {
		this.cashSum = cashSum;
	}

	@TableProperties(captionKey = "BANKNOTE_NP")
	public BigDecimal getBanknoteSum() {
		return banknoteSum;
	}

	public void setBanknoteSum(BigDecimal banknoteSum) {
		this.banknoteSum = banknoteSum;
	}

	@TableProperties(captionKey = "DIFFERENCE_NS")
	public BigDecimal getBanknoteDifference() {
		return banknoteDifference;
	}

	public void setBanknoteDifference(BigDecimal banknoteDifference) {
		this.banknoteDifference = banknoteDifference;
	}
}
