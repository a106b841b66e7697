/*
 * Defines one alarm check row keyed by a hand-assigned String code rather than a generated number.
 * It carries message texts, tolerances, a type, a priority and a timer reference. Getter
 * annotations give each field a caption and widget: a check box, combo boxes over NameValueData or
 * TimerData, text areas and a numeric input. Equality follows the code, and the hash is fixed per
 * class.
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
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "ALARMCHECK")
public class AlarmCheck implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String active;
	private String messageTag;
	private String message;
	private String opis;
	private String interniOpis;
	/**
	 * Stored as text, and the class neither parses nor validates the period.
	 */
	private String periodTolerance;
	/**
	 * Allows 19 digits with 6 after the decimal point, which leaves 13 for the whole part. 12.5
	 * fits easily, but 10000000000000 has 14 integer digits and does not.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal amountTolerance;
	/**
	 * The field type is mapped to column X_TYPE instead of the default name derived from the
	 * field.
	 */
	@Column(name = "X_TYPE")
	private String type;
	private Integer priority;
	private Long idTimerData;

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "SIFRA")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	/**
	 * Combo box whose items are NameValueData; it stores the selected item's "value" as a String.
	 */
	@TableProperties(captionKey = "MESSAGE_TAG")
	@FormProperties(captionKey = "MESSAGE_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getMessageTag() {
		return messageTag;
	}

	public void setMessageTag(String messageTag) {
		this.messageTag = messageTag;
	}

	@TableProperties(captionKey = "MESSAGE")
	@FormProperties(captionKey = "MESSAGE", fieldType = FieldType.TEXT_AREA)
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@TableProperties(captionKey = "OPIS")
	@FormProperties(captionKey = "OPIS", fieldType = FieldType.TEXT_AREA)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNI_OPIS")
	@FormProperties(captionKey = "INTERNI_OPIS", fieldType = FieldType.TEXT_AREA)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "PERIOD_TOLERANCE")
	@FormProperties(captionKey = "PERIOD_TOLERANCE")
	public String getPeriodTolerance() {
		return periodTolerance;
	}

	public void setPeriodTolerance(String periodTolerance) {
		this.periodTolerance = periodTolerance;
	}

	@TableProperties(captionKey = "AMOUNT_TOLERANCE")
	@FormProperties(captionKey = "AMOUNT_TOLERANCE", inputType = InputType.NUMBER)
	public BigDecimal getAmountTolerance() {
		return amountTolerance;
	}

	public void setAmountTolerance(BigDecimal amountTolerance) {
		this.amountTolerance = amountTolerance;
	}

	@TableProperties(captionKey = "TYPE")
	@FormProperties(captionKey = "TYPE")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Same NameValueData combo, but the stored value is read as an Integer.
	 */
	@TableProperties(captionKey = "PRIORITY")
	@FormProperties(captionKey = "PRIORITY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	/**
	 * Combo box over TimerData beans that stores their idTimerData as a Long. The link is a plain
	 * column, not a mapped relationship.
	 */
	@TableProperties(captionKey = "ID_TIMER_DATA")
	@FormProperties(captionKey = "ID_TIMER_DATA", fieldType = FieldType.COMBO_BOX, beanClass = TimerData.class, beanIdClass = Long.class, beanPropertyId = "idTimerData")
	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	/**
	 * Equal only to the same object or another AlarmCheck with the same non-null code, so two
	 * checks without a code are never equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AlarmCheck)) {
			return false;
		}
		return sifra != null && sifra.equals(((AlarmCheck) o).sifra);
	}

	/**
	 * A class-level constant, so the hash does not depend on sifra. Changing the code of an entity
	 * already in a HashSet does not strand it.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
