/*
 * Maps rows of the NNVRSKUP table to a codebook entry keyed by a hand-assigned string sifra.
 * Beside descriptions and flags, it refers to other entities through plain ids or codes: a Sifrant
 * type, an SKljuci counter, a location and a credit limit type. Getters that have TableProperties
 * fill table positions 1 to 8. The remaining annotated getters have only form settings, and
 * freeCancellations has no annotations at all. The transient newEntry flag is never persisted and
 * only carries state in memory.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNVRSKUP")
public class Nnvrskup implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is not generated, so sifra must be set before the entity is persisted, either
	 * through the setter or the one-argument constructor.
	 */
	@Id
	private String sifra;
	private String blocked;
	private String vrsta;
	private String opis;
	private String interniOpis;
	private String barva;
	private Integer colorPriority;
	private Long hriCodeCounter;
	private String levelLoyalty;
	private Long nnlocationId;
	private Long creditLimitIdType;
	/**
	 * Same 19/6 precision as the other money-like decimals, which leaves 13 integer digits and 6
	 * decimals.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal creditLimitAmount;
	@Lob
	private String note;
	private String subtype;
	private String active;
	private Integer freeCancellations;
	@Transient
	private boolean newEntry;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "BLOCKED_NS", position = 2)
	@FormProperties(captionKey = "BLOCKED_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getBlocked() {
		return blocked;
	}

	public void setBlocked(String blocked) {
		this.blocked = blocked;
	}

	/**
	 * vrsta stores the sifra of a Sifrant row, and the combo box matches on that property. So the
	 * stored string must equal an existing Sifrant sifra for the combo to show a selection.
	 */
	@TableProperties(captionKey = "TYPE_NS", position = 3)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Sifrant.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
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

	@TableProperties(captionKey = "COLOR_NS", position = 6)
	@FormProperties(captionKey = "COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBarva() {
		return barva;
	}

	public void setBarva(String barva) {
		this.barva = barva;
	}

	@TableProperties(captionKey = "COLOR_PRIORITY_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "COLOR_PRIORITY_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getColorPriority() {
		return colorPriority;
	}

	public void setColorPriority(Integer colorPriority) {
		this.colorPriority = colorPriority;
	}

	/**
	 * The counter is kept as a Long id and bound to SKljuci items through their id property. It
	 * has no TableProperties, so it gets no table position.
	 */
	@FormProperties(captionKey = "HRI_CODE_COUNTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = SKljuci.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getHriCodeCounter() {
		return hriCodeCounter;
	}

	public void setHriCodeCounter(Long hriCodeCounter) {
		this.hriCodeCounter = hriCodeCounter;
	}

	@FormProperties(captionKey = "LEVEL_LOYALTY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getLevelLoyalty() {
		return levelLoyalty;
	}

	public void setLevelLoyalty(String levelLoyalty) {
		this.levelLoyalty = levelLoyalty;
	}

	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "CREDIT_LIMIT_ID_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = CreditLimitType.class, beanIdClass = Long.class, beanPropertyId = "idCreditLimitType")
	public Long getCreditLimitIdType() {
		return creditLimitIdType;
	}

	public void setCreditLimitIdType(Long creditLimitIdType) {
		this.creditLimitIdType = creditLimitIdType;
	}

	@FormProperties(captionKey = "CREDIT_LIMIT_AMOUNT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getCreditLimitAmount() {
		return creditLimitAmount;
	}

	public void setCreditLimitAmount(BigDecimal creditLimitAmount) {
		this.creditLimitAmount = creditLimitAmount;
	}

	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Although it is named subtype, this is handled as a Y/N checkbox string, the same way as
	 * blocked and active.
	 */
	@FormProperties(captionKey = "SUBTYPE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	/**
	 * active takes table position 8 even though several non-table fields are declared above it.
	 * Positions follow the annotation values, not the declaration order.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 8)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * A public no-argument constructor is kept alongside the sifra constructor, because JPA
	 * requires one to instantiate entities it loads.
	 */
	public Nnvrskup() {
	}

	public Nnvrskup(String sifra) {
		this.sifra = sifra;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	/**
	 * This getter has no table or form annotations, so unlike the other getters it has no caption
	 * key or position.
	 */
	public Integer getFreeCancellations() {
		return freeCancellations;
	}

	public void setFreeCancellations(Integer freeCancellations) {
		this.freeCancellations = freeCancellations;
	}
}
