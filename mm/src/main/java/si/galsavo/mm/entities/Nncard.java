/*
 * JPA entity for NNCARD keyed by the string idCards, with record type, currency, commission and
 * payment-system settings plus many Y/N flags. Beyond the mapped getters, it classifies the
 * payment from three codes. vrstaDenarja is compared with the VRSTA_ constants, usePaymentSystem
 * is resolved through NnpaymentSystem.PaymentSystem, and voucherType through VoucherType.Type. The
 * classification methods combine these; for example, async POS eligibility needs both the credit
 * card kind and a known payment system.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNCARD")
public class Nncard implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String idCards;
	private String cardIssuer;
	/**
	 * creditLimit, saldkont and selectWorkstation are persisted strings that carry no
	 * TableProperties or FormProperties.
	 */
	private String creditLimit;
	private String foodAndBeverage;
	private Long nknjizba;
	private String opis;
	private String paymentTransactions;
	/**
	 * Scale 6 keeps six decimals in the column (for example 1.250000), and precision 19 caps the
	 * total number of digits.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal provizija;
	private String rounding;
	private String saldkont;
	private String selectWorkstation;
	private String usePaymentSystem;
	private String valuta;
	/**
	 * Stored as a Long code. getMainVoucherType converts it to a VoucherType.Type, while the form
	 * edits the raw value through a NameValueData combo.
	 */
	private Long voucherType;
	/**
	 * The is... methods compare this against the VRSTA_ constants; the form fills it from
	 * PlatniInstrumenti.sifra.
	 */
	private String vrstaDenarja;
	private String interniOpis;
	/**
	 * storitev holds the sifra of an MNnstomar item chosen in a combo box.
	 */
	private String storitev;
	private String transactionFee;
	/**
	 * extCode and extDescription are free text with form fields only and no table position.
	 */
	private String extCode;
	private String extDescription;
	/**
	 * refund through charter are Y/N check box strings edited on the form but not given table
	 * positions; active, by contrast, is table column 9.
	 */
	private String refund;
	private String vblagajni;
	private String receivedPayment;
	private String allowPrepayment;
	private String charter;
	private String active;
	@Transient
	private boolean newEntry;

	@TableProperties(captionKey = "PAYMENT_TYPE_NS", position = 1)
	@FormProperties(captionKey = "PAYMENT_TYPE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	@TableProperties(captionKey = "CARD_ISSUER_NS", position = 2)
	@FormProperties(captionKey = "CARD_ISSUER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NncardIssuer.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCardIssuer() {
		return cardIssuer;
	}

	public void setCardIssuer(String cardIssuer) {
		this.cardIssuer = cardIssuer;
	}

	public String getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}

	@TableProperties(captionKey = "FOOD_AND_BEVERAGE_NS", position = 3)
	@FormProperties(captionKey = "FOOD_AND_BEVERAGE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getFoodAndBeverage() {
		return foodAndBeverage;
	}

	public void setFoodAndBeverage(String foodAndBeverage) {
		this.foodAndBeverage = foodAndBeverage;
	}

	/**
	 * Delegates the voucherType lookup to VoucherType.Type.fromCode; the result for null or
	 * unknown codes depends on that method.
	 */
	public VoucherType.Type getMainVoucherType() {
		return VoucherType.Type.fromCode(voucherType);
	}

	/**
	 * nknjizba is edited through a combo over Nknjizba items keyed by their nknjizba property, and
	 * is shown right-aligned at table position 4.
	 */
	@TableProperties(captionKey = "RECORD_TYPE_NS", position = 4, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "RECORD_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nknjizba.class, beanIdClass = Long.class, beanPropertyId = "nknjizba")
	public Long getNknjizba() {
		return nknjizba;
	}

	public void setNknjizba(Long nknjizba) {
		this.nknjizba = nknjizba;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "PAYMENT_TRANSACTIONS_NS", position = 6)
	@FormProperties(captionKey = "PAYMENT_TRANSACTIONS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPaymentTransactions() {
		return paymentTransactions;
	}

	public void setPaymentTransactions(String paymentTransactions) {
		this.paymentTransactions = paymentTransactions;
	}

	@TableProperties(captionKey = "COMMISSION_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "COMMISSION_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getProvizija() {
		return provizija;
	}

	public void setProvizija(BigDecimal provizija) {
		this.provizija = provizija;
	}

	/**
	 * rounding, like voucherType, is picked from NameValueData items by value, and neither has
	 * TableProperties.
	 */
	@FormProperties(captionKey = "ROUNDING_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getRounding() {
		return rounding;
	}

	public void setRounding(String rounding) {
		this.rounding = rounding;
	}

	public String getSaldkont() {
		return saldkont;
	}

	public void setSaldkont(String saldkont) {
		this.saldkont = saldkont;
	}

	public String getSelectWorkstation() {
		return selectWorkstation;
	}

	public void setSelectWorkstation(String selectWorkstation) {
		this.selectWorkstation = selectWorkstation;
	}

	@FormProperties(captionKey = "USE_PAYMENT_SYSTEM_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnpaymentSystem.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getUsePaymentSystem() {
		return usePaymentSystem;
	}

	public void setUsePaymentSystem(String usePaymentSystem) {
		this.usePaymentSystem = usePaymentSystem;
	}

	@FormProperties(captionKey = "CURRENCY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getValuta() {
		return valuta;
	}

	public void setValuta(String valuta) {
		this.valuta = valuta;
	}

	@FormProperties(captionKey = "VOUCHER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Long getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(Long voucherType) {
		this.voucherType = voucherType;
	}

	@FormProperties(captionKey = "TYPE_MONEY_NS", fieldType = FieldType.COMBO_BOX, beanClass = PlatniInstrumenti.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrstaDenarja() {
		return vrstaDenarja;
	}

	public void setVrstaDenarja(String vrstaDenarja) {
		this.vrstaDenarja = vrstaDenarja;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 8)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@FormProperties(captionKey = "TRANSACTION_FEE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTransactionFee() {
		return transactionFee;
	}

	public void setTransactionFee(String transactionFee) {
		this.transactionFee = transactionFee;
	}

	@FormProperties(captionKey = "EXT_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getExtCode() {
		return extCode;
	}

	public void setExtCode(String extCode) {
		this.extCode = extCode;
	}

	@FormProperties(captionKey = "EXT_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getExtDescription() {
		return extDescription;
	}

	public void setExtDescription(String extDescription) {
		this.extDescription = extDescription;
	}

	@FormProperties(captionKey = "REFUND_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getRefund() {
		return refund;
	}

	public void setRefund(String refund) {
		this.refund = refund;
	}

	@FormProperties(captionKey = "IN_REGISTER_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getVblagajni() {
		return vblagajni;
	}

	public void setVblagajni(String vblagajni) {
		this.vblagajni = vblagajni;
	}

	@FormProperties(captionKey = "RECEIVED_PAYMENT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getReceivedPayment() {
		return receivedPayment;
	}

	public void setReceivedPayment(String receivedPayment) {
		this.receivedPayment = receivedPayment;
	}

	@FormProperties(captionKey = "ALLOW_PREPAYMENT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAllowPrepayment() {
		return allowPrepayment;
	}

	public void setAllowPrepayment(String allowPrepayment) {
		this.allowPrepayment = allowPrepayment;
	}

	@FormProperties(captionKey = "CHARTER_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getCharter() {
		return charter;
	}

	public void setCharter(String charter) {
		this.charter = charter;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 9)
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

	public String getName() {
		return opis;
	}

	/**
	 * getValue returns idCards, the String key, unlike the generated Long ids of the IDENTITY
	 * entities.
	 */
	public Object getValue() {
		return idCards;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	/**
	 * Resolves usePaymentSystem on every call, so a change to the field shows at once; nothing is
	 * cached.
	 */
	public NnpaymentSystem.PaymentSystem getPaymentSystem() {
		return NnpaymentSystem.PaymentSystem.fromCode(usePaymentSystem);
	}

	/**
	 * True only when the resolved PaymentSystem reports isKnown. How null or unrecognised codes
	 * resolve is decided by NnpaymentSystem.PaymentSystem.fromCode.
	 */
	public boolean shouldUsePaymentSystem() {
		return getPaymentSystem().isKnown();
	}

	/**
	 * Calling equals on the constant keeps these checks null-safe: a null vrstaDenarja makes each
	 * of these five is... methods return false.
	 */
	public boolean isCreditCard() {
		return VRSTA_CREDIT_CARD.equals(vrstaDenarja);
	}

	public boolean isCheque() {
		return VRSTA_CHEQUE.equals(vrstaDenarja);
	}

	public boolean isForeignCash() {
		return VRSTA_FOREIGN_CASH.equals(vrstaDenarja);
	}

	public boolean isAccountTransfer() {
		return VRSTA_ACCOUNT_TRANSFER.equals(vrstaDenarja);
	}

	public boolean isIncomeTransfer() {
		return VRSTA_INCOME_TRANSFER.equals(vrstaDenarja);
	}

	/**
	 * This is only a null check, so any non-null cardIssuer counts as known, whether or not a
	 * matching NncardIssuer exists.
	 */
	public boolean isCardIssuerKnown() {
		return cardIssuer != null;
	}

	/**
	 * True for every kind except credit card and cheque, including a null vrstaDenarja. For
	 * example, VRSTA_CASH or VRSTA_ACCOUNT_TRANSFER give true, and VRSTA_CHEQUE gives false.
	 */
	public boolean isApplicableForRecordGeneration() {
		return !isCreditCard() && !isCheque();
	}

	/**
	 * && short-circuits, so the payment system is resolved only when vrstaDenarja equals
	 * VRSTA_CREDIT_CARD. A credit card with an unknown payment system gives false.
	 */
	public boolean isApplicableForAsyncPOSOperations() {
		return isCreditCard() && shouldUsePaymentSystem();
	}

	/**
	 * These are the codes stored in vrstaDenarja. VRSTA_CASH has no is... method of its own but
	 * still counts as applicable for record generation.
	 */
	public static final String VRSTA_CASH = "GOT";
	public static final String VRSTA_CREDIT_CARD = "KK";
	public static final String VRSTA_CHEQUE = "CEK";
	public static final String VRSTA_FOREIGN_CASH = "TUJ";
	public static final String VRSTA_ACCOUNT_TRANSFER = "VIR";
	public static final String VRSTA_INCOME_TRANSFER = "PRI";
}
