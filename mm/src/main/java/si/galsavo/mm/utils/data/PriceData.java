/*
 * Serializable triple of price-list id, price and tax rate. The three-argument constructor fills
 * all of them at once. The no-argument constructor leaves them null for setter-based filling.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idFbPriceList;
	private BigDecimal price;
	/**
	 * Stored as given. This class does not say whether a rate looks like 22 or 0.22, and it never
	 * applies the rate to price.
	 */
	private BigDecimal taxRate;

	public PriceData() {
	}

	public PriceData(Long idFbPriceList, BigDecimal price, BigDecimal taxRate) {
		this.idFbPriceList = idFbPriceList;
		this.price = price;
		this.taxRate = taxRate;
	}

	public Long getIdFbPriceList() {
		return idFbPriceList;
	}

	public void setIdFbPriceList(Long idFbPriceList) {
		this.idFbPriceList = idFbPriceList;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}
}
