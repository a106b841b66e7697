/*
 * Persists one product placement, linking a group id, an article id and an order id through plain
 * Long columns rather than mapped relations. It also holds a colour, a style name, a description
 * and a text sort key. Without equals or hashCode overrides, instances compare by identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "FBVIEWPRODUCT")
public class FbViewProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbViewProduct;
	private String color;
	private String productDescription;
	private String styleNameFromColor;
	/**
	 * Plain foreign-key value; nothing here checks that an FbViewGroup with this id exists.
	 */
	private Long idFbViewGroup;
	private Long idArtikel;
	/**
	 * Transient; isNewEntry also reports true whenever idFbViewProduct is still null.
	 */
	@Transient
	private boolean newEntry;
	private Long idFbOrder;
	/**
	 * Stored in column X_SORT as a String, like the sort key of FbViewGroup.
	 */
	@Column(name = "X_SORT")
	private String sort;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * Only this property and sort carry form annotations; the other fields have none.
	 */
	@FormProperties(captionKey = "PRODUCT_DESCRIPTION")
	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getStyleNameFromColor() {
		return styleNameFromColor;
	}

	public void setStyleNameFromColor(String styleNameFromColor) {
		this.styleNameFromColor = styleNameFromColor;
	}

	public Long getIdFbViewGroup() {
		return idFbViewGroup;
	}

	public void setIdFbViewGroup(Long idFbViewGroup) {
		this.idFbViewGroup = idFbViewGroup;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	public boolean isNewEntry() {
		return newEntry || idFbViewProduct == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public Long getIdFbOrder() {
		return idFbOrder;
	}

	public void setIdFbOrder(Long idFbOrder) {
		this.idFbOrder = idFbOrder;
	}

	public Long getIdFbViewProduct() {
		return idFbViewProduct;
	}

	public void setIdFbViewProduct(Long idFbViewProduct) {
		this.idFbViewProduct = idFbViewProduct;
	}

	@FormProperties(captionKey = "SORT")
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
