/*
 * Persists an event template (SCEVSUB) that groups an event type with a payer, a service, an
 * application form, a visibility type, participant limits and two prices. The annotations on the
 * getters give each property a caption key, plus a table position or form field kind, so one class
 * feeds both a list table and an edit form. Associations are plain many-to-one references loaded
 * with the row, and ScEvent points back to one of these templates. Identity and equality rest on
 * the generated id alone.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCEVSUB")
public class ScEvSub implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "PAYER_ID")
	private ScKupci payer;

	@ManyToOne
	@JoinColumn(name = "SCEVTYPE_ID")
	private ScEvType scEvType;

	/**
	 * The Java property is name, but the column is X_NAME.
	 */
	@Column(name = "X_NAME")
	private String name;

	private Integer minParticipants;

	private Integer maxParticipants;

	/**
	 * Precision 19 with scale 6 stores up to 13 integer and 6 fractional digits, so 1234.5 is kept
	 * as 1234.500000.
	 */
	@Column(name = "PRICE", precision = 19, scale = 6)
	private BigDecimal price;

	@Column(name = "PRICEMEMBER", precision = 19, scale = 6)
	private BigDecimal priceMember;

	/**
	 * Free text stored next to the payer reference; nothing in this class keeps the two in step.
	 */
	private String payerName;

	@ManyToOne
	@JoinColumn(name = "SERVICE_ID")
	private MNnstomar service;

	@ManyToOne
	@JoinColumn(name = "SCAPPFORM_ID")
	private ScAppForm scAppForm;

	@ManyToOne
	@JoinColumn(name = "SCVISIBILITYTYPE_ID")
	private ScVisibilityType scVisibilitytype;

	/**
	 * IDENTITY generation fills the id only on insert, so a null id marks an object that has not
	 * been persisted yet.
	 */
	public boolean isNew() {
		return getId() == null;
	}

	public Object getValue() {
		return getId();
	}

	public String getInternalDesc() {
		return name;
	}

	/**
	 * The id is registered as a table column but hidden, so rows can still be identified without
	 * showing the key.
	 */
	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ScKupci getPayer() {
		return payer;
	}

	public void setPayer(ScKupci payer) {
		this.payer = payer;
	}

	/**
	 * The form offers ScEvType beans in a combo box and binds the chosen bean itself, not its id.
	 */
	@FormProperties(captionKey = "SC_EV_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScEvType.class, useBeanItemContainer = true)
	public ScEvType getScEvType() {
		return scEvType;
	}

	public void setScEvType(ScEvType scEvType) {
		this.scEvType = scEvType;
	}

	@TableProperties(captionKey = "NAME_NS", position = 20)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "MIN_PARTICIPANTS_NS", position = 30)
	@FormProperties(captionKey = "MIN_PARTICIPANTS_NS", inputType = InputType.NUMBER)
	public Integer getMinParticipants() {
		return minParticipants;
	}

	public void setMinParticipants(Integer minParticipants) {
		this.minParticipants = minParticipants;
	}

	@TableProperties(captionKey = "MAX_PARTICIPANTS_NS", position = 40)
	@FormProperties(captionKey = "MAX_PARTICIPANTS_NS", inputType = InputType.NUMBER)
	public Integer getMaxParticipants() {
		return maxParticipants;
	}

	public void setMaxParticipants(Integer maxParticipants) {
		this.maxParticipants = maxParticipants;
	}

	/**
	 * Pattern "#,##0.00" groups thousands and rounds the display to two decimals, e.g. 1234.5
	 * shows as "1,234.50" while the column keeps six decimals.
	 */
	@TableProperties(captionKey = "PRICE_NS", position = 50, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@TableProperties(captionKey = "PRICE_MEMBER_NS", position = 60, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "PRICE_MEMBER_NS", inputType = InputType.NUMBER)
	public BigDecimal getPriceMember() {
		return priceMember;
	}

	public void setPriceMember(BigDecimal priceMember) {
		this.priceMember = priceMember;
	}

	@TableProperties(captionKey = "PAYER_NAME_NS", position = 70)
	@FormProperties(captionKey = "PAYER_NAME_NS")
	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, useBeanItemContainer = true)
	public MNnstomar getService() {
		return service;
	}

	public void setService(MNnstomar service) {
		this.service = service;
	}

	@FormProperties(captionKey = "SC_APP_FORM_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScAppForm.class, useBeanItemContainer = true)
	public ScAppForm getScAppForm() {
		return scAppForm;
	}

	public void setScAppForm(ScAppForm scAppForm) {
		this.scAppForm = scAppForm;
	}

	@FormProperties(captionKey = "SC_VISIBILITYTYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScVisibilityType.class, useBeanItemContainer = true)
	public ScVisibilityType getScVisibilitytype() {
		return scVisibilitytype;
	}

	public void setScVisibilitytype(ScVisibilityType scVisibilitytype) {
		this.scVisibilitytype = scVisibilitytype;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScEvSub)) {
			return false;
		}
		// Equal only for the same non-null id; two new templates are never equal to each other.
		return id != null && id.equals(((ScEvSub) o).id);
	}

	@Override
	public int hashCode() {
		// A class-wide constant keeps the hash unchanged before and after the id is generated.
		return getClass().hashCode();
	}
}
