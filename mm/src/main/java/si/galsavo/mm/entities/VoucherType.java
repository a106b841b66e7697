/*
 * Persists a voucher type definition under a generated identity key: its kind, description,
 * validity period, counter, three account strings and an active flag. Through ValueNameRetrievable
 * it acts as a selectable item, with the id as value and the description as name, and it reports
 * activity through ActiveStatusRetrievable. Equality rests only on the id, so two distinct unsaved
 * instances are never equal. The nested Type enum maps the Long codes 1 and 2 to VOUCHER and
 * GIFT_CARD and builds their translated option list.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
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
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "VOUCHERTYPE")
public class VoucherType implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idVoucherType;
	/**
	 * Stored in column X_TYPE. Its combo box picks NameValueData values, and
	 * Type.getAvailableTypes supplies those values as the Long codes 1 and 2.
	 */
	@Column(name = "X_TYPE")
	private Long type;
	private String description;
	/**
	 * A plain Long whose unit is not fixed in this class; the form limits input to numbers.
	 */
	private Long validityPeriod;
	/**
	 * Holds the name property of an SKljuci entry, as the combo box is keyed on name.
	 */
	private String idCounter;
	private String accountHolding;
	private String accountOpposite;
	private String accountWriteOff;
	/**
	 * isActiveStatus compares this field exactly against "Y", so "N", "y" and null all read as
	 * inactive.
	 */
	private String active;

	@TableProperties(captionKey = "ID_NS", position = 1, alignment = Alignment.RIGHT)
	public Long getIdVoucherType() {
		return idVoucherType;
	}

	public void setIdVoucherType(Long idVoucherType) {
		this.idVoucherType = idVoucherType;
	}

	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "VALIDITY_PERIOD_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "VALIDITY_PERIOD_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getValidityPeriod() {
		return validityPeriod;
	}

	public void setValidityPeriod(Long validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	@TableProperties(captionKey = "COUNTER_NS", position = 4)
	@FormProperties(captionKey = "COUNTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = SKljuci.class, beanIdClass = String.class, beanPropertyId = "name")
	public String getIdCounter() {
		return idCounter;
	}

	public void setIdCounter(String idCounter) {
		this.idCounter = idCounter;
	}

	@FormProperties(captionKey = "ACCOUNT_HOLDING_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAccountHolding() {
		return accountHolding;
	}

	public void setAccountHolding(String accountHolding) {
		this.accountHolding = accountHolding;
	}

	@FormProperties(captionKey = "ACCOUNT_OPPOSITE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAccountOpposite() {
		return accountOpposite;
	}

	public void setAccountOpposite(String accountOpposite) {
		this.accountOpposite = accountOpposite;
	}

	@FormProperties(captionKey = "ACCOUNT_WRITE_OFF_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAccountWriteOff() {
		return accountWriteOff;
	}

	public void setAccountWriteOff(String accountWriteOff) {
		this.accountWriteOff = accountWriteOff;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 5)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public boolean isNewEntry() {
		return idVoucherType == null;
	}

	/**
	 * getName and getValue return the description and the id, so an entity with id 5 and
	 * description "Gift" yields name "Gift" and value 5.
	 */
	public String getName() {
		return description;
	}

	public Object getValue() {
		return idVoucherType;
	}

	/**
	 * Returns the description again, as this class keeps no separate internal description column,
	 * unlike VrstaNajave.
	 */
	public String getInternalDesc() {
		return description;
	}

	/**
	 * The same-instance check comes first, so an unsaved object still equals itself. After it, a
	 * null argument, a different runtime class or a null id on this object all give false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass() || idVoucherType == null) {
			return false;
		}
		return idVoucherType.equals(((VoucherType) obj).idVoucherType);
	}

	/**
	 * Hashes the id alone, matching equals; Objects.hashCode gives 0 for a null id, so every
	 * unsaved instance shares that hash, and the hash changes when the database assigns the id on
	 * insert.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(idVoucherType);
	}

	/**
	 * The Long codes 1 and 2 match what the X_TYPE column and Voucher.typeType hold.
	 */
	public enum Type {
		VOUCHER(1L),
		GIFT_CARD(2L);

		private final Long code;

		Type(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		public boolean isVoucher() {
			return this == VOUCHER;
		}

		public boolean isGiftCard() {
			return this == GIFT_CARD;
		}

		/**
		 * Takes an Object and compares String.valueOf forms, so Long 1, Integer 1 and the String
		 * "1" all give VOUCHER. A null code returns null without matching, and an unknown code
		 * such as 3 returns null too.
		 */
		public static Type fromCode(Object code) {
			for (Type type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Every constant other than VOUCHER maps to GIFT_CARD_NS.
		 */
		public String getTransKey() {
			return isVoucher() ? "VOUCHER_NS" : "GIFT_CARD_NS";
		}

		/**
		 * One entry per constant in declaration order, labelled in the given locale, with the Long
		 * code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Type type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale; a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
