/*
 * JPA entity for one closure record: banknote sum and difference, a cash sum, a credit card flag,
 * a register number, a close date, a location id and a closure type. The banknotes list is
 * transient, so its BanknotesClosure entries stay in memory and are neither loaded nor saved with
 * this row. banknoteSum and banknoteDifference are stored as given; this class does not compute
 * them from the list.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "ZAKLJUCEKBLAGAJNE")
public class ZakljucekBlagajne implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idZakljucka;

	/**
	 * Starts as null, not an empty list, and is null again after any load, so callers must set it
	 * before iterating.
	 */
	@Transient
	private List<BanknotesClosure> banknotes;

	/**
	 * Like the other two amounts, it allows up to 13 digits before the decimal point and 6 after.
	 */
	@Column(name = "BANKNOTESUM", precision = 19, scale = 6)
	private BigDecimal banknoteSum;

	@Column(name = "BANKNOTEDIFFERENCE", precision = 19, scale = 6)
	private BigDecimal banknoteDifference;

	@Column(name = "CASHSUM", precision = 19, scale = 6)
	private BigDecimal cashSum;

	// 1 marks a credit card closure, 0 a register closure (the views compare it with 1L)
	@Column(name = "KREDITKARTICA")
	private Long kreditKartica;
	/**
	 * These four fields have no Column annotation, so JPA maps them using default column names
	 * derived from the field names.
	 */
	private Integer registerNumber;
	private LocalDate closeDate;
	private Long nnlocationId;
	private String closureType;

	public Long getIdZakljucka() {
		return idZakljucka;
	}

	public void setIdZakljucka(Long idZakljucka) {
		this.idZakljucka = idZakljucka;
	}

	public List<BanknotesClosure> getBanknotes() {
		return banknotes;
	}

	public void setBanknotes(List<BanknotesClosure> banknotes) {
		this.banknotes = banknotes;
	}

	public BigDecimal getBanknoteSum() {
		return banknoteSum;
	}

	public void setBanknoteSum(BigDecimal banknoteSum) {
		this.banknoteSum = banknoteSum;
	}

	public BigDecimal getBanknoteDifference() {
		return banknoteDifference;
	}

	public void setBanknoteDifference(BigDecimal banknoteDifference) {
		this.banknoteDifference = banknoteDifference;
	}

	public BigDecimal getCashSum() {
		return cashSum;
	}

	public void setCashSum(BigDecimal cashSum) {
		this.cashSum = cashSum;
	}

	public Long getKreditKartica() {
		return kreditKartica;
	}

	public void setKreditKartica(Long kreditKartica) {
		this.kreditKartica = kreditKartica;
	}

	public Integer getRegisterNumber() {
		return registerNumber;
	}

	public void setRegisterNumber(Integer registerNumber) {
		this.registerNumber = registerNumber;
	}

	public LocalDate getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(LocalDate closeDate) {
		this.closeDate = closeDate;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public String getClosureType() {
		return closureType;
	}

	public void setClosureType(String closureType) {
		this.closureType = closureType;
	}
}
