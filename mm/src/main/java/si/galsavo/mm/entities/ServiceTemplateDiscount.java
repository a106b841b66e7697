/*
 * Persists one discount row for a ServiceTemplateBuild: an owner type, a from/to value range, a
 * discount and an amount, all stored as plain codes, ids and BigDecimal numbers. Getters carry
 * @FormProperties for a generic form. The form picks the build from ServiceTemplateBuild beans by
 * "id" and the owner type from Nnvrskup beans by "sifra". The class does not check that fromValue
 * stays at or below toValue, and sets no rule for how discount and amount combine.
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
@Table(name = "SERVICETEMPLATEDISCOUNT")
public class ServiceTemplateDiscount implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * The Long id of a ServiceTemplateBuild, held without a JPA relation.
	 */
	private Long idServiceTemplateBuild;

	private String ownerType;

	/**
	 * Precision 19 with scale 6: a bound of 100 is stored as 100.000000. toValue, discount and
	 * amount use the same shape.
	 */
	@Column(name = "FROMVALUE", precision = 19, scale = 6)
	private BigDecimal fromValue;

	@Column(name = "TOVALUE", precision = 19, scale = 6)
	private BigDecimal toValue;

	@Column(name = "DISCOUNT", precision = 19, scale = 6)
	private BigDecimal discount;

	@Column(name = "AMOUNT", precision = 19, scale = 6)
	private BigDecimal amount;

	/**
	 * True until the identity column assigns an id on insert.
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

	@FormProperties(captionKey = "SERVICE_TEMPLATE_BUILD_NS", fieldType = FieldType.COMBO_BOX, beanClass = ServiceTemplateBuild.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdServiceTemplateBuild() {
		return idServiceTemplateBuild;
	}

	public void setIdServiceTemplateBuild(Long idServiceTemplateBuild) {
		this.idServiceTemplateBuild = idServiceTemplateBuild;
	}

	@FormProperties(captionKey = "OWNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	@FormProperties(captionKey = "FROM_VALUE_NS", inputType = InputType.NUMBER)
	public BigDecimal getFromValue() {
		return fromValue;
	}

	public void setFromValue(BigDecimal fromValue) {
		this.fromValue = fromValue;
	}

	@FormProperties(captionKey = "TO_VALUE_NS", inputType = InputType.NUMBER)
	public BigDecimal getToValue() {
		return toValue;
	}

	public void setToValue(BigDecimal toValue) {
		this.toValue = toValue;
	}

	@FormProperties(captionKey = "DISCOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@FormProperties(captionKey = "AMOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
