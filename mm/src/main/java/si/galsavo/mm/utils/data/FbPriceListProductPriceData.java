/*
 * Pairs an SArtikli product with its FbPriceListProduct price row so both travel together as one
 * serializable value. The no-argument constructor leaves both null for filling through setters,
 * and the two-argument one sets both at once.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.mm.entities.FbPriceListProduct;
import si.galsavo.mm.entities.SArtikli;

public class FbPriceListProductPriceData implements Serializable {
	private static final long serialVersionUID = 1L;

	private SArtikli product;
	private FbPriceListProduct productPriceData;

	public FbPriceListProductPriceData() {
	}

	public FbPriceListProductPriceData(SArtikli product, FbPriceListProduct productPriceData) {
		this.product = product;
		this.productPriceData = productPriceData;
	}

	public SArtikli getProduct() {
		return product;
	}

	public void setProduct(SArtikli product) {
		this.product = product;
	}

	public FbPriceListProduct getProductPriceData() {
		return productPriceData;
	}

	public void setProductPriceData(FbPriceListProduct productPriceData) {
		this.productPriceData = productPriceData;
	}
}
