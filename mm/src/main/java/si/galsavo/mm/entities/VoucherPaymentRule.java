/*
 * Persists a rule that links a voucher type with a service code and an article id, under a
 * generated identity key. The item type code and item description are @Transient and never stored,
 * so a caller sets them after loading. The nested ItemType enum maps the code to SERVICE or
 * MATERIAL and builds the translated option list that the type field offers.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "VOUCHERPAYMENTRULE")
public class VoucherPaymentRule implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idVoucherPaymentRule;
	private Long idVoucherType;
	/**
	 * serviceCode and idArtikel are plain columns with no JPA relation, so nothing here loads the
	 * service or article they name.
	 */
	private String serviceCode;
	private Long idArtikel;
	/**
	 * Not stored; itemTypeCode must be set after each load before getItemType can return a
	 * non-null value.
	 */
	@Transient
	private String itemTypeCode;
	@Transient
	private String itemDescription;

	public Long getIdVoucherPaymentRule() {
		return idVoucherPaymentRule;
	}

	public void setIdVoucherPaymentRule(Long idVoucherPaymentRule) {
		this.idVoucherPaymentRule = idVoucherPaymentRule;
	}

	public Long getIdVoucherType() {
		return idVoucherType;
	}

	public void setIdVoucherType(Long idVoucherType) {
		this.idVoucherType = idVoucherType;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	/**
	 * An option group over NameValueData keyed by its value property, filled by
	 * ItemType.getAvailableTypes with the codes "S" and "M". nullSelectionAllowed is set to false
	 * for this group.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value", orientationType = OrientationType.HORIZONTAL, nullSelectionAllowed = false)
	public String getItemTypeCode() {
		return itemTypeCode;
	}

	public void setItemTypeCode(String itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}

	/**
	 * Returns null while itemTypeCode is null or unknown, because fromCode has no fallback
	 * constant.
	 */
	public ItemType getItemType() {
		return ItemType.fromCode(itemTypeCode);
	}

	@FormProperties(captionKey = "ITEM_NS", fieldType = FieldType.TEXT_FIELD)
	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public boolean isNewEntry() {
		return idVoucherPaymentRule == null;
	}

	/**
	 * Each constant pairs a stored one-letter code with the translation key used for its label.
	 */
	public enum ItemType {
		SERVICE("S", "SERVICE_NS"),
		MATERIAL("M", "MATERIAL_NS");

		private final String code;
		private final String transKey;

		ItemType(String code, String transKey) {
			this.code = code;
			this.transKey = transKey;
		}

		public String getCode() {
			return code;
		}

		public boolean isService() {
			return this == SERVICE;
		}

		public boolean isMaterial() {
			return this == MATERIAL;
		}

		/**
		 * The comparison calls type.code.equals(code), so a null argument matches nothing and
		 * returns null rather than throwing. Matching is case-sensitive, so "s" also gives null.
		 */
		public static ItemType fromCode(String code) {
			for (ItemType type : values()) {
				if (type.code.equals(code)) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Builds one entry per constant in declaration order, giving the SERVICE_NS label with "S"
		 * and then the MATERIAL_NS label with "M", with labels translated for the given locale.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ItemType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.transKey), type.code));
			}
			return list;
		}
	}
}
