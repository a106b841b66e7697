/*
 * JPA entity for table NPRIKLJ keyed by a caller-assigned string sifra. Each row has a linked
 * service group template, a storitev code, a Long type, three decimal settings, a display colour
 * and a state-check flag. Combo-box annotations point its reference fields at
 * ServiceGroupTemplate, MNnstomar and Sifrant rows through their id or sifra properties. The
 * ValueNameRetrievable methods expose sifra as the value and opis as the name. A nested
 * NprikljType enum maps the letter codes E and W to constants and builds translated NameValueData
 * choice lists.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NPRIKLJ")
public class Npriklj implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String act;
	private Long idServiceGroupTemplate;
	private String opis;
	private String storitev;
	private Long nprikljType;
	private String interniOpis;
	/**
	 * Precision 19 with scale 6 allows 13 digits before the decimal point and 6 after, so
	 * 1234567890123.123456 is the widest value that fits. The same limit applies to the next two
	 * columns.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal minimumCharge;
	@Column(precision = 19, scale = 6)
	private BigDecimal freeChargePerReading;
	@Column(precision = 19, scale = 6)
	private BigDecimal meterRatio;
	private String color;
	private String stateCheck;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * The combo box declares ServiceGroupTemplate rows as choices keyed by their Long id property,
	 * so this field stores that id, not the object.
	 */
	@FormProperties(captionKey = "SERVICE_GROUP_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ServiceGroupTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdServiceGroupTemplate() {
		return idServiceGroupTemplate;
	}

	public void setIdServiceGroupTemplate(Long idServiceGroupTemplate) {
		this.idServiceGroupTemplate = idServiceGroupTemplate;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * Choices come from MNnstomar rows, and the stored value is the chosen row's String sifra.
	 */
	@TableProperties(captionKey = "SERVICE_NS", position = 4)
	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	/**
	 * Choices are Sifrant rows identified by Long id, so this field holds a Sifrant id.
	 */
	@TableProperties(captionKey = "NPRIKLJ_TYPE_NS", position = 5, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "NPRIKLJ_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Sifrant.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNprikljType() {
		return nprikljType;
	}

	public void setNprikljType(Long nprikljType) {
		this.nprikljType = nprikljType;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 6)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "MINIMUM_CHARGE_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "MINIMUM_CHARGE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getMinimumCharge() {
		return minimumCharge;
	}

	public void setMinimumCharge(BigDecimal minimumCharge) {
		this.minimumCharge = minimumCharge;
	}

	@TableProperties(captionKey = "FREE_CHARGE_PER_READING_NS", position = 8, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "FREE_CHARGE_PER_READING_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getFreeChargePerReading() {
		return freeChargePerReading;
	}

	public void setFreeChargePerReading(BigDecimal freeChargePerReading) {
		this.freeChargePerReading = freeChargePerReading;
	}

	/**
	 * meterRatio, color and stateCheck have form annotations only, so they are declared for the
	 * edit form but not as list columns.
	 */
	@FormProperties(captionKey = "METER_RATIO_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getMeterRatio() {
		return meterRatio;
	}

	public void setMeterRatio(BigDecimal meterRatio) {
		this.meterRatio = meterRatio;
	}

	@FormProperties(captionKey = "COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@FormProperties(captionKey = "STATE_CHECK_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getStateCheck() {
		return stateCheck;
	}

	public void setStateCheck(String stateCheck) {
		this.stateCheck = stateCheck;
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
	 * A comma-separated triple of numbers, used whenever color is unset; see
	 * getColorOrDefaultIfEmpty.
	 */
	public static final String DEFAULT_COLOR = "0,120,215";

	/**
	 * A null, empty or all-whitespace value such as "  " gives DEFAULT_COLOR. Any other value is
	 * returned as stored, untrimmed, so " 255,0,0" keeps its leading space.
	 */
	public String getColorOrDefaultIfEmpty() {
		return color == null || color.trim().isEmpty() ? DEFAULT_COLOR : color;
	}
	public enum NprikljType {
		ELECTRICITY("E"),
		WATER("W");

		private final String code;

		NprikljType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Both sides are compared as strings, so the string "E" gives ELECTRICITY and the
		 * Character 'W' gives WATER. A null code, a lowercase "e" or any other code returns null.
		 */
		public static NprikljType fromCode(Object code) {
			for (NprikljType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Example: WATER gives NPRIKLJ_TYPE_WATER.
		 */
		public String getTransKey() {
			return "NPRIKLJ_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Adds one entry per constant in declaration order, ELECTRICITY first, each with its
		 * translated label and letter code. The no-argument form uses English, and the MarinaProxy
		 * form requires a non-null proxy.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NprikljType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
