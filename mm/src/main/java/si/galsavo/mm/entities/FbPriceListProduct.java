/*
 * Maps FBPRICELISTPRODUCT rows, each pairing a price list id and an item id with a gross price,
 * tax rate, net price and one further decimal value. No price is computed from another here.
 * Gross, net and tax are stored exactly as set, so the caller must keep them consistent.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "FBPRICELISTPRODUCT")
public class FbPriceListProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbPriceListProduct;
	/**
	 * Plain value of FbPriceList.idFbPriceList; no JPA association is declared.
	 */
	private Long idFbPriceList;
	private Long idArtikel;
	/**
	 * Same precision 19 and scale 6 as the other decimal columns of this class.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal grossPrice;
	@Column(precision = 19, scale = 6)
	private BigDecimal taxRate;
	@Column(precision = 19, scale = 6)
	private BigDecimal netPrice;
	@Column(precision = 19, scale = 6)
	private BigDecimal productPriceData;

	public Long getIdFbPriceList() {
		return idFbPriceList;
	}

	public void setIdFbPriceList(Long idFbPriceList) {
		this.idFbPriceList = idFbPriceList;
	}

	@FormProperties(captionKey = "GROSS_PRICE", inputType = InputType.NUMBER)
	public BigDecimal getGrossPrice() {
		return grossPrice;
	}

	public void setGrossPrice(BigDecimal grossPrice) {
		this.grossPrice = grossPrice;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	@FormProperties(captionKey = "NET_PRICE", inputType = InputType.NUMBER)
	public BigDecimal getNetPrice() {
		return netPrice;
	}

	public void setNetPrice(BigDecimal netPrice) {
		this.netPrice = netPrice;
	}

	public BigDecimal getProductPriceData() {
		return productPriceData;
	}

	public void setProductPriceData(BigDecimal productPriceData) {
		this.productPriceData = productPriceData;
	}

	public Long getIdFbPriceListProduct() {
		return idFbPriceListProduct;
	}

	public void setIdFbPriceListProduct(Long idFbPriceListProduct) {
		this.idFbPriceListProduct = idFbPriceListProduct;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}
}
