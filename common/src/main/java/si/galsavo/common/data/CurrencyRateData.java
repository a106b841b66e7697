/*
 * Serializable holder for a currency code with its rate, and optionally a second, foreign currency
 * with its own rate. No conversion is done here; the values are stored exactly as given.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class CurrencyRateData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String currency;
	private BigDecimal rate;
	private String foreignCurrency;
	private BigDecimal foreignCurrencyRate;

	public CurrencyRateData() {
	}

	public CurrencyRateData(String currency, BigDecimal rate) {
		this.currency = currency;
		this.rate = rate;
	}

	/**
	 * Delegates to the two-argument constructor first, so both constructors set currency and rate
	 * the same way; the foreign fields stay null when only two arguments are given.
	 */
	public CurrencyRateData(String currency, BigDecimal rate, String foreignCurrency, BigDecimal foreignCurrencyRate) {
		this(currency, rate);
		this.foreignCurrency = foreignCurrency;
		this.foreignCurrencyRate = foreignCurrencyRate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public String getForeignCurrency() {
		return foreignCurrency;
	}

	public void setForeignCurrency(String foreignCurrency) {
		this.foreignCurrency = foreignCurrency;
	}

	public BigDecimal getForeignCurrencyRate() {
		return foreignCurrencyRate;
	}

	public void setForeignCurrencyRate(BigDecimal foreignCurrencyRate) {
		this.foreignCurrencyRate = foreignCurrencyRate;
	}
}
