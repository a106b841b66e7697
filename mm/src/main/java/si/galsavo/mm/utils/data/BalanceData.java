/*
 * Serializable holder of four balance amounts shown on a form. Each getter carries a
 * FormProperties annotation giving its caption key and a number input. The constructor takes the
 * amounts in field order, and nothing here relates the total to the other three, so callers must
 * supply it.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

public class BalanceData implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal balance;
	private BigDecimal outstandingBalance;
	private BigDecimal commercialBalance;
	private BigDecimal totalBalance;

	/**
	 * Leaves all four amounts null for filling through setters.
	 */
	public BalanceData() {
	}

	public BalanceData(BigDecimal balance, BigDecimal outstandingBalance, BigDecimal commercialBalance, BigDecimal totalBalance) {
		this.balance = balance;
		this.outstandingBalance = outstandingBalance;
		this.commercialBalance = commercialBalance;
		this.totalBalance = totalBalance;
	}

	@FormProperties(captionKey = "BALANCE_NS", inputType = InputType.NUMBER)
	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	@FormProperties(captionKey = "OUTSTANDING_BALANCE", inputType = InputType.NUMBER)
	public BigDecimal getOutstandingBalance() {
		return outstandingBalance;
	}

	public void setOutstandingBalance(BigDecimal outstandingBalance) {
		this.outstandingBalance = outstandingBalance;
	}

	@FormProperties(captionKey = "COMMERCIAL_BALANCE", inputType = InputType.NUMBER)
	public BigDecimal getCommercialBalance() {
		return commercialBalance;
	}

	public void setCommercialBalance(BigDecimal commercialBalance) {
		this.commercialBalance = commercialBalance;
	}

	/**
	 * Stored as given; no sum of the other balances is computed here.
	 */
	@FormProperties(captionKey = "TOTAL_BALANCE", inputType = InputType.NUMBER)
	public BigDecimal getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(BigDecimal totalBalance) {
		this.totalBalance = totalBalance;
	}
}
