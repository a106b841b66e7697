/*
 * JPA entity for the CONTRACTEXTENSIONRULE table describing how a contract is extended. It covers
 * a location, a berth id (idPrivez), old and new sample service codes and time categories, several
 * discounts with purposes, a price calculation mode and a price change value and type. The action
 * is stored twice: as the raw code in X_ACTION and as the enum name in actionType. setAction keeps
 * the two in step, and getActionType falls back to the code when the enum is missing. Two nested
 * enums turn stored strings into typed choices, and PriceCalculationType also builds the
 * translated option list for a combo box.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "CONTRACTEXTENSIONRULE")
public class ContractExtensionRule implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long nnlocationId;
	private String transferDiscounts;
	private String act;
	private String oldSampleServiceCode;
	private String newSampleServiceCode;
	/**
	 * Persisted as the enum constant's name. For ADD, REPLACE and REVERSAL the name equals the
	 * code, but UNKNOWN is stored as "UNKNOWN" while its code is "".
	 */
	@Enumerated(EnumType.STRING)
	private Action actionType;
	private Long discountPurpose1;
	private Long discountPurpose2;
	/**
	 * Raw action code in column X_ACTION; setAction derives actionType from it.
	 */
	@Column(name = "X_ACTION")
	private String action;
	private Long idPrivez;
	private Long oldSampleTimekat;
	private Long newSampleTimekat;
	private String autoCreateMethod;
	/**
	 * Precision 19 with scale 6 allows up to 13 integer digits and 6 decimal places, e.g.
	 * 1234567.123456.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal discount;
	private Long discountPurpose;
	@Column(precision = 19, scale = 6)
	private BigDecimal discount1;
	@Column(precision = 19, scale = 6)
	private BigDecimal discount2;
	/**
	 * Read back as an enum through getPriceCalculationType.
	 */
	private String priceCalculation;
	@Column(precision = 19, scale = 6)
	private BigDecimal priceChangeValue;
	private String priceChangeType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "TRANSFER_DISCOUNTS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getTransferDiscounts() {
		return transferDiscounts;
	}

	public void setTransferDiscounts(String transferDiscounts) {
		this.transferDiscounts = transferDiscounts;
	}

	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@FormProperties(captionKey = "OLD_SAMPLE_SERVICE_CODE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOldSampleServiceCode() {
		return oldSampleServiceCode;
	}

	public void setOldSampleServiceCode(String oldSampleServiceCode) {
		this.oldSampleServiceCode = oldSampleServiceCode;
	}

	@FormProperties(captionKey = "NEW_SAMPLE_SERVICE_CODE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNewSampleServiceCode() {
		return newSampleServiceCode;
	}

	public void setNewSampleServiceCode(String newSampleServiceCode) {
		this.newSampleServiceCode = newSampleServiceCode;
	}

	/**
	 * When the actionType column is null, the enum is derived from the action code. For example, a
	 * null actionType with action "REPLACE" gives REPLACE, and both null gives UNKNOWN.
	 */
	public Action getActionType() {
		return actionType == null ? Action.fromCode(action) : actionType;
	}

	/**
	 * This does not update the action string, so getAction and getActionType can disagree after
	 * this call.
	 */
	public void setActionType(Action actionType) {
		this.actionType = actionType;
	}

	/**
	 * Any value other than exactly "CHANGE_FROM_OLD_SAMPLE", including null, yields DEFAULT.
	 */
	public PriceCalculationType getPriceCalculationType() {
		return PriceCalculationType.fromCode(priceCalculation);
	}

	@FormProperties(captionKey = "DISCOUNT_PURPOSE1", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getDiscountPurpose1() {
		return discountPurpose1;
	}

	public void setDiscountPurpose1(Long discountPurpose1) {
		this.discountPurpose1 = discountPurpose1;
	}

	@FormProperties(captionKey = "DISCOUNT_PURPOSE2", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getDiscountPurpose2() {
		return discountPurpose2;
	}

	public void setDiscountPurpose2(Long discountPurpose2) {
		this.discountPurpose2 = discountPurpose2;
	}

	@FormProperties(captionKey = "ACTION", fieldType = FieldType.COMBO_BOX, beanClass = Sifrant.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getAction() {
		return action;
	}

	/**
	 * Sets both fields so getActionType follows the new code. For example, setAction("ADD") stores
	 * ADD, while setAction("add") or null stores UNKNOWN.
	 */
	public void setAction(String action) {
		this.action = action;
		this.actionType = Action.fromCode(action);
	}

	@FormProperties(captionKey = "ID_PRIVEZ", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@FormProperties(captionKey = "OLD_SAMPLE_TIMEKAT", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = Long.class, beanPropertyId = "idKat")
	public Long getOldSampleTimekat() {
		return oldSampleTimekat;
	}

	public void setOldSampleTimekat(Long oldSampleTimekat) {
		this.oldSampleTimekat = oldSampleTimekat;
	}

	@FormProperties(captionKey = "NEW_SAMPLE_TIMEKAT", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = Long.class, beanPropertyId = "idKat")
	public Long getNewSampleTimekat() {
		return newSampleTimekat;
	}

	public void setNewSampleTimekat(Long newSampleTimekat) {
		this.newSampleTimekat = newSampleTimekat;
	}

	@FormProperties(captionKey = "AUTO_CREATE_METHOD", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAutoCreateMethod() {
		return autoCreateMethod;
	}

	public void setAutoCreateMethod(String autoCreateMethod) {
		this.autoCreateMethod = autoCreateMethod;
	}

	@FormProperties(captionKey = "DISCOUNT", inputType = InputType.NUMBER)
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@FormProperties(captionKey = "DISCOUNT_PURPOSE", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getDiscountPurpose() {
		return discountPurpose;
	}

	public void setDiscountPurpose(Long discountPurpose) {
		this.discountPurpose = discountPurpose;
	}

	@FormProperties(captionKey = "DISCOUNT1", inputType = InputType.NUMBER)
	public BigDecimal getDiscount1() {
		return discount1;
	}

	public void setDiscount1(BigDecimal discount1) {
		this.discount1 = discount1;
	}

	@FormProperties(captionKey = "DISCOUNT2", inputType = InputType.NUMBER)
	public BigDecimal getDiscount2() {
		return discount2;
	}

	public void setDiscount2(BigDecimal discount2) {
		this.discount2 = discount2;
	}

	/**
	 * The stored value is matched by PriceCalculationType.fromCode. Options built by
	 * getAvailableTypes carry each constant's code as their value, which matches beanPropertyId
	 * "value".
	 */
	@FormProperties(captionKey = "PRICE_CALCULATION", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPriceCalculation() {
		return priceCalculation;
	}

	public void setPriceCalculation(String priceCalculation) {
		this.priceCalculation = priceCalculation;
	}

	@FormProperties(captionKey = "PRICE_CHANGE_VALUE", inputType = InputType.NUMBER)
	public BigDecimal getPriceChangeValue() {
		return priceChangeValue;
	}

	public void setPriceChangeValue(BigDecimal priceChangeValue) {
		this.priceChangeValue = priceChangeValue;
	}

	@FormProperties(captionKey = "PRICE_CHANGE_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPriceChangeType() {
		return priceChangeType;
	}

	public void setPriceChangeType(String priceChangeType) {
		this.priceChangeType = priceChangeType;
	}

	public enum PriceCalculationType {
		DEFAULT("DEFAULT"), CHANGE_FROM_OLD_SAMPLE("CHANGE_FROM_OLD_SAMPLE");

		private final String code;

		PriceCalculationType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static PriceCalculationType fromCode(String code) {
			// Only the CHANGE_FROM_OLD_SAMPLE code is recognised, so any unknown or null code
			// falls back to DEFAULT without an error.
			return CHANGE_FROM_OLD_SAMPLE.code.equals(code) ? CHANGE_FROM_OLD_SAMPLE : DEFAULT;
		}

		public boolean isChangeFromOldSample() {
			return this == CHANGE_FROM_OLD_SAMPLE;
		}

		/**
		 * Builds one NameValueData per constant in declaration order, with DEFAULT first. The name
		 * is marinaProxy's translation of the constant's name and the value is its code.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (PriceCalculationType t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}

	public enum Action {
		/**
		 * UNKNOWN's empty code means fromCode("") finds UNKNOWN inside the loop, while null
		 * reaches it through the final fallback.
		 */
		ADD("ADD"), REPLACE("REPLACE"), REVERSAL("REVERSAL"), UNKNOWN("");

		private final String code;

		Action(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * A linear, case-sensitive search: "ADD" gives ADD, but "add" or null match no constant
		 * and return UNKNOWN.
		 */
		public static Action fromCode(String code) {
			for (Action a : values()) {
				if (a.code.equals(code)) {
					return a;
				}
			}
			return UNKNOWN;
		}

		public boolean isAdd() {
			return this == ADD;
		}

		public boolean isAddOrReplace() {
			return this == ADD || this == REPLACE;
		}

		public boolean isReplace() {
			return this == REPLACE;
		}

		/**
		 * REPLACE belongs to both isAddOrReplace and isReplaceOrReversal, so the two group checks
		 * overlap.
		 */
		public boolean isReplaceOrReversal() {
			return this == REPLACE || this == REVERSAL;
		}

		public boolean isReversal() {
			return this == REVERSAL;
		}
	}
}
