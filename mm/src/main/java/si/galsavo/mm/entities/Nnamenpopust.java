/*
 * JPA entity for NNAMENPOPUST holding two decimal amounts (discount and unitDiscount), a location
 * reference by id, and the opis and interniOpis texts. The generated Long sifra is both the key
 * and the ValueNameRetrievable value.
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
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNAMENPOPUST")
public class Nnamenpopust implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * Here the key is named sifra but is a Long generated by IDENTITY rather than an assigned
	 * string, so it is null before the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long sifra;
	/**
	 * Precision 19 with scale 6 allows 13 integer digits and 6 decimals, for example
	 * 1234567890123.123456. The form treats both amounts as number input.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal discount;
	@Column(precision = 19, scale = 6)
	private BigDecimal unitDiscount;
	/**
	 * Stores only the Nnlocation id, not a JPA relation. The form's combo box binds to Nnlocation
	 * items by their id property, and the getter has no TableProperties, so it takes no table
	 * position.
	 */
	private Long nnlocationId;
	private String opis;
	private String interniOpis;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	public Long getSifra() {
		return sifra;
	}

	public void setSifra(Long sifra) {
		this.sifra = sifra;
	}

	/**
	 * Right-aligned numeric column at position 2; unitDiscount follows at position 3.
	 */
	@TableProperties(captionKey = "DISCOUNT_NS", position = 2, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "DISCOUNT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@TableProperties(captionKey = "UNIT_DISCOUNT_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "UNIT_DISCOUNT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getUnitDiscount() {
		return unitDiscount;
	}

	public void setUnitDiscount(BigDecimal unitDiscount) {
		this.unitDiscount = unitDiscount;
	}

	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	public String getName() {
		return opis;
	}

	/**
	 * The value is the generated Long sifra, and the name is opis.
	 */
	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
