/*
 * JPA entity for table PURCHASEDETAIL holding one detail row that links to an order through
 * purchaseOrderId. A row carries the item, ordered and received quantities, unit, net price and
 * value, VAT reference and rate, and gross value. FormProperties on the getters drive the form
 * fields: caption keys, number input for amounts, and combo boxes backed by SEnote and SDavek rows
 * for unit and VAT. No amount is computed here, so net value, VAT rate and gross value are stored
 * exactly as callers set them. isNewEntry separates unsaved rows from saved ones by whether id is
 * null.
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
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "PURCHASEDETAIL")
public class PurchaseDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column fills this in on insert, and isNewEntry depends on it being
	 * null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long purchaseOrderId;

	private Long itemId;

	/**
	 * A plain Long column that sits beside the generated id; nothing in this class relates the
	 * two.
	 */
	private Long purchaseDetailId;

	private String itemName;

	private String itemName1;

	/**
	 * Every quantity and amount column uses precision 19 and scale 6, which allows up to 13 digits
	 * before the decimal point and 6 after it.
	 */
	@Column(name = "QUANTITY", precision = 19, scale = 6)
	private BigDecimal quantity;

	/**
	 * Unlike the other amounts, this getter has no FormProperties annotation, so the value comes
	 * only from code that calls the setter.
	 */
	@Column(name = "QUANTITYRECEIVED", precision = 19, scale = 6)
	private BigDecimal quantityReceived;

	private String itemUnit;

	@Column(name = "NETOPRICE", precision = 19, scale = 6)
	private BigDecimal netoPrice;

	@Column(name = "NETOVALUE", precision = 19, scale = 6)
	private BigDecimal netoValue;

	private Long vatId;

	@Column(name = "VATRATE", precision = 19, scale = 6)
	private BigDecimal vatRate;

	@Column(name = "BRUTOVALUE", precision = 19, scale = 6)
	private BigDecimal brutoValue;

	/**
	 * The comment column is widened to 4000 characters, while the other String columns keep the
	 * provider's default length.
	 */
	@Column(name = "ITEMCOMMENT", length = 4000)
	private String itemComment;

	/**
	 * Returns true until the row has been saved and has received its identity key.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPurchaseOrderId() {
		return purchaseOrderId;
	}

	public void setPurchaseOrderId(Long purchaseOrderId) {
		this.purchaseOrderId = purchaseOrderId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getPurchaseDetailId() {
		return purchaseDetailId;
	}

	public void setPurchaseDetailId(Long purchaseDetailId) {
		this.purchaseDetailId = purchaseDetailId;
	}

	@FormProperties(captionKey = "ITEM_NAME_NS")
	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	@FormProperties(captionKey = "ITEM_NAME1_NS")
	public String getItemName1() {
		return itemName1;
	}

	public void setItemName1(String itemName1) {
		this.itemName1 = itemName1;
	}

	@FormProperties(captionKey = "QUANTITY_NS", inputType = InputType.NUMBER)
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * The unit is stored as the idEnota string of an SEnote row chosen in the combo box, not as a
	 * mapped relationship.
	 */
	@FormProperties(captionKey = "ITEM_UNIT_NS", fieldType = FieldType.COMBO_BOX, beanClass = SEnote.class, beanIdClass = String.class, beanPropertyId = "idEnota")
	public String getItemUnit() {
		return itemUnit;
	}

	public void setItemUnit(String itemUnit) {
		this.itemUnit = itemUnit;
	}

	@FormProperties(captionKey = "NET_PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getNetoPrice() {
		return netoPrice;
	}

	public void setNetoPrice(BigDecimal netoPrice) {
		this.netoPrice = netoPrice;
	}

	@FormProperties(captionKey = "NET_VALUE_NS", inputType = InputType.NUMBER)
	public BigDecimal getNetoValue() {
		return netoValue;
	}

	public void setNetoValue(BigDecimal netoValue) {
		this.netoValue = netoValue;
	}

	/**
	 * VAT is chosen by SDavek id, but vatRate is a separate column, so changing this value alone
	 * leaves the stored rate as it was.
	 */
	@FormProperties(captionKey = "VAT_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getVatId() {
		return vatId;
	}

	public void setVatId(Long vatId) {
		this.vatId = vatId;
	}

	@FormProperties(captionKey = "VAT_RATE_NS", inputType = InputType.NUMBER)
	public BigDecimal getVatRate() {
		return vatRate;
	}

	public void setVatRate(BigDecimal vatRate) {
		this.vatRate = vatRate;
	}

	@FormProperties(captionKey = "GROSS_VALUE_NS", inputType = InputType.NUMBER)
	public BigDecimal getBrutoValue() {
		return brutoValue;
	}

	public void setBrutoValue(BigDecimal brutoValue) {
		this.brutoValue = brutoValue;
	}

	@FormProperties(captionKey = "ITEM_COMMENT_NS")
	public String getItemComment() {
		return itemComment;
	}

	public void setItemComment(String itemComment) {
		this.itemComment = itemComment;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}
}
