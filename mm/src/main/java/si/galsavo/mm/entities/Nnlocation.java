/*
 * A persistent location row in table NNLOCATION holding descriptive texts, payment-terminal and
 * API settings, sublease rules, dimensions and SVG map placement. The getters carry
 * TableProperties and FormProperties annotations that set table column captions and order and pick
 * the form widget for each value. Check-box values are stored as "Y"/"N" strings, and combo values
 * hold the key property of another bean, such as a profit-center sifra or a user's nuser. Fields
 * marked @Transient hold screen and filter state that is never stored. The newEntry flag starts
 * true and the @PostLoad callback clears it, so only instances read from the database report false
 * without a setter call.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.Objects;

import javax.persistence.PostLoad;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.ejb.SettingsEJB;

@Entity
@Table(name = "NNLOCATION")
public class Nnlocation implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * Holds the active flag as "Y" or "N", mapped by the check box on its getter.
	 */
	private String akt;
	private Integer contractQuoteExpirationDays;
	private Long idSvgData;
	private Long nnfirmaId;
	private String opis;
	private String payableReservation;
	/**
	 * Not stored, and null until a caller sets it; a Boolean, unlike the other transient flags.
	 */
	@Transient
	private Boolean selected;
	private String sifra;
	/**
	 * Precision 19 with scale 6 allows up to 13 digits before the decimal point and 6 after; the
	 * same mapping is used for every BigDecimal column here.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal svgDefaultPointX;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgDefaultPointY;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgDefaultZoomScale;
	private String tablePropertySetId;
	/**
	 * Screen and filter state from here to showSearchFilters, reset to false on every load because
	 * it is not stored.
	 */
	@Transient
	private boolean containsLiftWithOnlineBooking;
	@Transient
	private boolean filterLocationsForUser;
	private Long locationIdExclude;
	@Transient
	private boolean selectAll;
	@Transient
	private boolean showSearchFilters;
	private String stevilka;
	private String interniOpis;
	private Long storeId;
	private Long terminalId;
	private String documentNumberingCode;
	private String merchantUuid;
	private String apiKey;
	/**
	 * Edited in a password field on the form, but stored and returned as an ordinary string
	 * column.
	 */
	private String apiPassphrase;
	@Column(precision = 19, scale = 6)
	private BigDecimal creditCardCommission;
	@Column(precision = 19, scale = 6)
	private BigDecimal dolzina;
	@Column(precision = 19, scale = 6)
	private BigDecimal sirina;
	@Column(precision = 19, scale = 6)
	private BigDecimal pictureUnitMeterRatio;
	@Column(precision = 19, scale = 6)
	private BigDecimal pictureUnitMeterRatioShelf;
	private String profitCenter;
	private String profitCenterInternal;
	/**
	 * Not stored, so it is null after every load; the stored shape text is svgOblikaTop.
	 */
	@Transient
	private String svg;
	private String defaultBerthLocation;
	private String barva;
	@Column(precision = 19, scale = 6)
	private BigDecimal subleaseOwnerPaymentShare;
	private Long subleaseCalculationType;
	private String subleaseInvoiceDate;
	private String subleaseAmountSplit;
	private String siteCode;
	private Long idGroup;
	private String manager;
	/**
	 * Mapped as a large object, so the shape text is not bound by a normal string column length.
	 */
	@Lob
	private String svgOblikaTop;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgTransX;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgTransY;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgRotDegrees;
	private String reservationProcess;
	private String contractServicesOnSignature;
	private String contractInvoiceOnSignature;
	@Transient
	private boolean newEntry = true;
	/**
	 * Not stored and null after a load, so it holds only a value set while the instance is in use.
	 */
	@Transient
	private String serviceCode;

	/**
	 * The form offers a combo of other locations, keyed by their id.
	 */
	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The check box writes "Y" when ticked and "N" otherwise.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	/**
	 * Right-aligned in the table and entered as a number on the form.
	 */
	@TableProperties(captionKey = "CONTRACT_QUOTE_EXPIRATION_DAYS_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "CONTRACT_QUOTE_EXPIRATION_DAYS_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getContractQuoteExpirationDays() {
		return contractQuoteExpirationDays;
	}

	public void setContractQuoteExpirationDays(Integer contractQuoteExpirationDays) {
		this.contractQuoteExpirationDays = contractQuoteExpirationDays;
	}

	public Long getIdSvgData() {
		return idSvgData;
	}

	public void setIdSvgData(Long idSvgData) {
		this.idSvgData = idSvgData;
	}

	public Long getNnfirmaId() {
		return nnfirmaId;
	}

	public void setNnfirmaId(Long nnfirmaId) {
		this.nnfirmaId = nnfirmaId;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "PAYABLE_RESERVATION_NS", position = 5)
	@FormProperties(captionKey = "PAYABLE_RESERVATION_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPayableReservation() {
		return payableReservation;
	}

	public void setPayableReservation(String payableReservation) {
		this.payableReservation = payableReservation;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@TableProperties(captionKey = "CODE_NS", position = 6)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public BigDecimal getSvgDefaultPointX() {
		return svgDefaultPointX;
	}

	public void setSvgDefaultPointX(BigDecimal svgDefaultPointX) {
		this.svgDefaultPointX = svgDefaultPointX;
	}

	public BigDecimal getSvgDefaultPointY() {
		return svgDefaultPointY;
	}

	public void setSvgDefaultPointY(BigDecimal svgDefaultPointY) {
		this.svgDefaultPointY = svgDefaultPointY;
	}

	public BigDecimal getSvgDefaultZoomScale() {
		return svgDefaultZoomScale;
	}

	public void setSvgDefaultZoomScale(BigDecimal svgDefaultZoomScale) {
		this.svgDefaultZoomScale = svgDefaultZoomScale;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public boolean isContainsLiftWithOnlineBooking() {
		return containsLiftWithOnlineBooking;
	}

	public void setContainsLiftWithOnlineBooking(boolean containsLiftWithOnlineBooking) {
		this.containsLiftWithOnlineBooking = containsLiftWithOnlineBooking;
	}

	public boolean isFilterLocationsForUser() {
		return filterLocationsForUser;
	}

	public void setFilterLocationsForUser(boolean filterLocationsForUser) {
		this.filterLocationsForUser = filterLocationsForUser;
	}

	public Long getLocationIdExclude() {
		return locationIdExclude;
	}

	public void setLocationIdExclude(Long locationIdExclude) {
		this.locationIdExclude = locationIdExclude;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}

	public boolean isShowSearchFilters() {
		return showSearchFilters;
	}

	public void setShowSearchFilters(boolean showSearchFilters) {
		this.showSearchFilters = showSearchFilters;
	}

	@TableProperties(captionKey = "NUMBER_NS", position = 7)
	@FormProperties(captionKey = "NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getStevilka() {
		return stevilka;
	}

	public void setStevilka(String stevilka) {
		this.stevilka = stevilka;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 8)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@FormProperties(captionKey = "STORE_ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	@FormProperties(captionKey = "TERMINAL_ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(Long terminalId) {
		this.terminalId = terminalId;
	}

	@FormProperties(captionKey = "DOCUMENT_NUMBERING_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDocumentNumberingCode() {
		return documentNumberingCode;
	}

	public void setDocumentNumberingCode(String documentNumberingCode) {
		this.documentNumberingCode = documentNumberingCode;
	}

	@FormProperties(captionKey = "MERCHANT_UUID_NS", fieldType = FieldType.TEXT_FIELD)
	public String getMerchantUuid() {
		return merchantUuid;
	}

	public void setMerchantUuid(String merchantUuid) {
		this.merchantUuid = merchantUuid;
	}

	@FormProperties(captionKey = "API_KEY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	@FormProperties(captionKey = "API_PASSPHRASE_NS", fieldType = FieldType.PASSWORD_FIELD)
	public String getApiPassphrase() {
		return apiPassphrase;
	}

	public void setApiPassphrase(String apiPassphrase) {
		this.apiPassphrase = apiPassphrase;
	}

	@FormProperties(captionKey = "CREDIT_CARD_COMMISSION_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getCreditCardCommission() {
		return creditCardCommission;
	}

	public void setCreditCardCommission(BigDecimal creditCardCommission) {
		this.creditCardCommission = creditCardCommission;
	}

	@FormProperties(captionKey = "LENGTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@FormProperties(captionKey = "WIDTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	/** Length and width in the second length measure (times its feet-per-metre factor); the table shows them when that setting is on. */
	@TableProperties(captionKey = "LENGTH_SECONDARY_NS", position = 9, alignment = Alignment.RIGHT)
	public BigDecimal getDolzinaSecondary() {
		// Null length gives null; otherwise NumberUtils multiplies the stored value by the static
		// factor each time it is read. For example, 12.5 with a factor of 2 gives 25. There is no
		// setter and no form field, so this is a read-only derived column.
		return dolzina == null ? null : NumberUtils.multiply(dolzina, SettingsEJB.secondLengthMeasureFactorStatic);
	}

	@TableProperties(captionKey = "WIDTH_SECONDARY_NS", position = 10, alignment = Alignment.RIGHT)
	public BigDecimal getSirinaSecondary() {
		// Same rule as the length, applied to sirina. A null width stays null; otherwise the
		// stored value times the current static factor is returned.
		return sirina == null ? null : NumberUtils.multiply(sirina, SettingsEJB.secondLengthMeasureFactorStatic);
	}

	@FormProperties(captionKey = "PICTURE_UNIT_METER_RATIO_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getPictureUnitMeterRatio() {
		return pictureUnitMeterRatio;
	}

	public void setPictureUnitMeterRatio(BigDecimal pictureUnitMeterRatio) {
		this.pictureUnitMeterRatio = pictureUnitMeterRatio;
	}

	@FormProperties(captionKey = "PICTURE_UNIT_METER_RATIO_SHELF_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getPictureUnitMeterRatioShelf() {
		return pictureUnitMeterRatioShelf;
	}

	public void setPictureUnitMeterRatioShelf(BigDecimal pictureUnitMeterRatioShelf) {
		this.pictureUnitMeterRatioShelf = pictureUnitMeterRatioShelf;
	}

	/**
	 * Stores the sifra of an Nnpc row, not a numeric id; the internal profit center below uses the
	 * same binding.
	 */
	@FormProperties(captionKey = "PROFIT_CENTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getProfitCenter() {
		return profitCenter;
	}

	public void setProfitCenter(String profitCenter) {
		this.profitCenter = profitCenter;
	}

	@FormProperties(captionKey = "PROFIT_CENTER_INTERNAL_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getProfitCenterInternal() {
		return profitCenterInternal;
	}

	public void setProfitCenterInternal(String profitCenterInternal) {
		this.profitCenterInternal = profitCenterInternal;
	}

	@FormProperties(captionKey = "SVG_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvg() {
		return svg;
	}

	public void setSvg(String svg) {
		this.svg = svg;
	}

	/**
	 * Keeps the sifra of the chosen Nnobjekt as a string.
	 */
	@FormProperties(captionKey = "DEFAULT_BERTH_LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultBerthLocation() {
		return defaultBerthLocation;
	}

	public void setDefaultBerthLocation(String defaultBerthLocation) {
		this.defaultBerthLocation = defaultBerthLocation;
	}

	@FormProperties(captionKey = "COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBarva() {
		return barva;
	}

	public void setBarva(String barva) {
		this.barva = barva;
	}

	@FormProperties(captionKey = "SUBLEASE_OWNER_PAYMENT_SHARE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getSubleaseOwnerPaymentShare() {
		return subleaseOwnerPaymentShare;
	}

	public void setSubleaseOwnerPaymentShare(BigDecimal subleaseOwnerPaymentShare) {
		this.subleaseOwnerPaymentShare = subleaseOwnerPaymentShare;
	}

	/**
	 * Stores the idBerthSubleaseCalcType of the chosen BerthSubleaseCalcType.
	 */
	@FormProperties(captionKey = "SUBLEASE_CALCULATION_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = BerthSubleaseCalcType.class, beanIdClass = Long.class, beanPropertyId = "idBerthSubleaseCalcType")
	public Long getSubleaseCalculationType() {
		return subleaseCalculationType;
	}

	public void setSubleaseCalculationType(Long subleaseCalculationType) {
		this.subleaseCalculationType = subleaseCalculationType;
	}

	/**
	 * Bound to the value of NameValueData options with an Object id class; the option list is
	 * supplied by the form, not by this entity.
	 */
	@FormProperties(captionKey = "SUBLEASE_INVOICE_DATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getSubleaseInvoiceDate() {
		return subleaseInvoiceDate;
	}

	public void setSubleaseInvoiceDate(String subleaseInvoiceDate) {
		this.subleaseInvoiceDate = subleaseInvoiceDate;
	}

	@FormProperties(captionKey = "SUBLEASE_AMOUNT_SPLIT_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getSubleaseAmountSplit() {
		return subleaseAmountSplit;
	}

	public void setSubleaseAmountSplit(String subleaseAmountSplit) {
		this.subleaseAmountSplit = subleaseAmountSplit;
	}

	@FormProperties(captionKey = "SITE_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	/**
	 * Holds the id of an NnlocationGroup picked from a combo.
	 */
	@FormProperties(captionKey = "GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnlocationGroup.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdGroup() {
		return idGroup;
	}

	public void setIdGroup(Long idGroup) {
		this.idGroup = idGroup;
	}

	/**
	 * Stores the nuser property of the chosen Nuser.
	 */
	@FormProperties(captionKey = "MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	@FormProperties(captionKey = "SVG_SHAPE_TOP_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaTop() {
		return svgOblikaTop;
	}

	public void setSvgOblikaTop(String svgOblikaTop) {
		this.svgOblikaTop = svgOblikaTop;
	}

	/**
	 * This flag and the two contract flags after it are "Y"/"N" check boxes.
	 */
	@FormProperties(captionKey = "RESERVATION_PROCESS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getReservationProcess() {
		return reservationProcess;
	}

	public void setReservationProcess(String reservationProcess) {
		this.reservationProcess = reservationProcess;
	}

	@FormProperties(captionKey = "CONTRACT_SERVICES_ON_SIGNATURE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getContractServicesOnSignature() {
		return contractServicesOnSignature;
	}

	public void setContractServicesOnSignature(String contractServicesOnSignature) {
		this.contractServicesOnSignature = contractServicesOnSignature;
	}

	@FormProperties(captionKey = "CONTRACT_INVOICE_ON_SIGNATURE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getContractInvoiceOnSignature() {
		return contractInvoiceOnSignature;
	}

	public void setContractInvoiceOnSignature(String contractInvoiceOnSignature) {
		this.contractInvoiceOnSignature = contractInvoiceOnSignature;
	}

	/**
	 * Only loading from the database or setNewEntry changes this; persisting a new instance leaves
	 * it true.
	 */
	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires the exact same runtime class and a non-null id on this side, so a subclass
		// instance or an unsaved location never equals another object.
		if (obj == null || getClass() != obj.getClass() || id == null) {
			return false;
		}
		return id.equals(((Nnlocation) obj).id);
	}

	@Override
	public int hashCode() {
		// Gives 0 for a null id, so the hash changes once the generated id is assigned.
		return Objects.hashCode(id);
	}

	/**
	 * Returns the description as the display name; getValue below returns the id, and together
	 * they form the name/value pair.
	 */
	public String getName() {
		return opis;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	public String getDescriptionByLocale(Locale locale) {
		// English is the only language that gets the internal text, and only when it is non-empty.
		// For example, an English locale with interniOpis "Dock A" returns "Dock A", while an
		// English locale with an empty interniOpis, or any other locale, returns opis, which may
		// be null.
		if (locale != null && "en".equals(locale.getLanguage()) && interniOpis != null && !interniOpis.isEmpty()) {
			return interniOpis;
		}
		return opis;
	}

	/**
	 * The SVG translation and rotation values carry no table or form annotations, so they are not
	 * offered on the generated screens.
	 */
	public BigDecimal getSvgTransX() {
		return svgTransX;
	}

	public void setSvgTransX(BigDecimal svgTransX) {
		this.svgTransX = svgTransX;
	}

	public BigDecimal getSvgTransY() {
		return svgTransY;
	}

	public void setSvgTransY(BigDecimal svgTransY) {
		this.svgTransY = svgTransY;
	}

	public BigDecimal getSvgRotDegrees() {
		return svgRotDegrees;
	}

	public void setSvgRotDegrees(BigDecimal svgRotDegrees) {
		this.svgRotDegrees = svgRotDegrees;
	}
}
