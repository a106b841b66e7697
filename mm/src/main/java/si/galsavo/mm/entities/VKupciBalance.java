/*
 * Maps a row of V_KUPCIBALANCE to a JPA entity holding several BigDecimal balance columns,
 * together with ids and names for kupci, nnfirma, plovila and a location. The transient fields
 * idWebCall, tablePropertySetId and debtors travel with the row without being stored. The checks
 * at the end combine columns: isOwnerKnown tests kupciId, and the two balance checks share
 * hasOpenTransactions, which needs a non-zero outstandingBalance.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_KUPCIBALANCE")
public class VKupciBalance implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key field starts with two capitals, and the JavaBeans rule leaves such a name unchanged,
	 * so its bean property is VKupciBalanceId, matching the field.
	 */
	@Id
	private Long VKupciBalanceId;
	@Transient
	private Long idWebCall;
	private BigDecimal deposit;
	private BigDecimal saldakontiSit;
	private BigDecimal saldakontiDem;
	private BigDecimal outstandingVouchers;
	private BigDecimal receivedBalance;
	private BigDecimal commercialBalance;
	private BigDecimal balance;
	private BigDecimal outstandingBalance;
	@Transient
	private String tablePropertySetId;
	@Transient
	private Boolean debtors;
	private Long nnlocationId;
	private Long kupciId;
	private Long nnfirmaId;
	private Long plovilaId;
	/**
	 * groupBalance is a separate persisted column and is not derived from the other balances in
	 * this class.
	 */
	private BigDecimal groupBalance;
	private String kupciIme;
	private String kupciPriimek;
	private String nnfirmaFirma;

	public Long getVKupciBalanceId() {
		return VKupciBalanceId;
	}

	public void setVKupciBalanceId(Long VKupciBalanceId) {
		this.VKupciBalanceId = VKupciBalanceId;
	}

	@TableProperties(captionKey = "ID_WEB_CALL")
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "DEPOSIT_NS")
	@FormProperties(captionKey = "DEPOSIT_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getDeposit() {
		return deposit;
	}

	public void setDeposit(BigDecimal deposit) {
		this.deposit = deposit;
	}

	@TableProperties(captionKey = "SALDAKONTI_SIT_NS")
	@FormProperties(captionKey = "SALDAKONTI_SIT_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getSaldakontiSit() {
		return saldakontiSit;
	}

	public void setSaldakontiSit(BigDecimal saldakontiSit) {
		this.saldakontiSit = saldakontiSit;
	}

	@TableProperties(captionKey = "SALDAKONTI_DEM_NS")
	@FormProperties(captionKey = "SALDAKONTI_DEM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getSaldakontiDem() {
		return saldakontiDem;
	}

	public void setSaldakontiDem(BigDecimal saldakontiDem) {
		this.saldakontiDem = saldakontiDem;
	}

	@TableProperties(captionKey = "OUTSTANDING_VOUCHERS_NS")
	@FormProperties(captionKey = "OUTSTANDING_VOUCHERS_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getOutstandingVouchers() {
		return outstandingVouchers;
	}

	public void setOutstandingVouchers(BigDecimal outstandingVouchers) {
		this.outstandingVouchers = outstandingVouchers;
	}

	@TableProperties(captionKey = "RECEIVED_BALANCE_NS")
	@FormProperties(captionKey = "RECEIVED_BALANCE_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getReceivedBalance() {
		return receivedBalance;
	}

	public void setReceivedBalance(BigDecimal receivedBalance) {
		this.receivedBalance = receivedBalance;
	}

	@TableProperties(captionKey = "COMMERCIAL_BALANCE_NS")
	@FormProperties(captionKey = "COMMERCIAL_BALANCE_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getCommercialBalance() {
		return commercialBalance;
	}

	public void setCommercialBalance(BigDecimal commercialBalance) {
		this.commercialBalance = commercialBalance;
	}

	@TableProperties(captionKey = "BALANCE_NS")
	@FormProperties(captionKey = "BALANCE_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	@TableProperties(captionKey = "OUTSTANDING_BALANCE_NS")
	@FormProperties(captionKey = "OUTSTANDING_BALANCE_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getOutstandingBalance() {
		return outstandingBalance;
	}

	public void setOutstandingBalance(BigDecimal outstandingBalance) {
		this.outstandingBalance = outstandingBalance;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public Boolean getDebtors() {
		return debtors;
	}

	public void setDebtors(Boolean debtors) {
		this.debtors = debtors;
	}

	/**
	 * nnlocationId is a Long key that FormProperties ties to the id property of Nnlocation as a
	 * combo box; it is not a mapped relationship.
	 */
	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "ID")
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "NNFIRMA_ID_NS")
	public Long getNnfirmaId() {
		return nnfirmaId;
	}

	public void setNnfirmaId(Long nnfirmaId) {
		this.nnfirmaId = nnfirmaId;
	}

	@TableProperties(captionKey = "PLOVILA_ID_NS")
	public Long getPlovilaId() {
		return plovilaId;
	}

	public void setPlovilaId(Long plovilaId) {
		this.plovilaId = plovilaId;
	}

	@TableProperties(captionKey = "GROUP_BALANCE_NS")
	@FormProperties(captionKey = "GROUP_BALANCE_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getGroupBalance() {
		return groupBalance;
	}

	public void setGroupBalance(BigDecimal groupBalance) {
		this.groupBalance = groupBalance;
	}

	@TableProperties(captionKey = "IME")
	@FormProperties(captionKey = "IME", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIme() {
		return kupciIme;
	}

	public void setKupciIme(String kupciIme) {
		this.kupciIme = kupciIme;
	}

	@TableProperties(captionKey = "PRIIMEK")
	@FormProperties(captionKey = "PRIIMEK", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "NNFIRMA_FIRMA_NS")
	public String getNnfirmaFirma() {
		return nnfirmaFirma;
	}

	public void setNnfirmaFirma(String nnfirmaFirma) {
		this.nnfirmaFirma = nnfirmaFirma;
	}

	/**
	 * The result depends only on kupciId being non-null; the name fields kupciIme and kupciPriimek
	 * are not consulted.
	 */
	public boolean isOwnerKnown() {
		return kupciId != null;
	}

	/**
	 * True only when saldakontiSit is present and at most zero and hasOpenTransactions holds. For
	 * example, saldakontiSit -15.00 with outstandingBalance 40.00 gives true, the same with
	 * outstandingBalance 0.00 gives false, and a null saldakontiSit gives false.
	 */
	public boolean isHomeBalanceNegativeOrZeroWithOpenTransactions() {
		return saldakontiSit != null && saldakontiSit.signum() <= 0 && hasOpenTransactions();
	}

	/**
	 * Same test as the method above but on saldakontiDem; both share hasOpenTransactions and so
	 * read the single outstandingBalance field.
	 */
	public boolean isForeignBalanceNegativeOrZeroWithOpenTransactions() {
		return saldakontiDem != null && saldakontiDem.signum() <= 0 && hasOpenTransactions();
	}

	/**
	 * signum ignores scale, so 0, 0.00 and 0E+2 all count as no open transactions, where equals
	 * against BigDecimal.ZERO would treat 0.00 as different; a null outstandingBalance also counts
	 * as none.
	 */
	private boolean hasOpenTransactions() {
		return outstandingBalance != null && outstandingBalance.signum() != 0;
	}
}
