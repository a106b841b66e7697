/*
 * Serializable row holding an income total for one berth: its id and code string, an amount, and a
 * second, domestic amount.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class BerthIncomeSumData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idPrivez;
	private String sifra;
	private BigDecimal amount;
	private BigDecimal amountDomestic;

	public BerthIncomeSumData() {
	}

	/**
	 * All four values are stored as passed, nulls included; the no-argument constructor leaves
	 * them all null for setters.
	 */
	public BerthIncomeSumData(Long idPrivez, String sifra, BigDecimal amount, BigDecimal amountDomestic) {
		this.idPrivez = idPrivez;
		this.sifra = sifra;
		this.amount = amount;
		this.amountDomestic = amountDomestic;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getAmountDomestic() {
		return amountDomestic;
	}

	public void setAmountDomestic(BigDecimal amountDomestic) {
		this.amountDomestic = amountDomestic;
	}
}
