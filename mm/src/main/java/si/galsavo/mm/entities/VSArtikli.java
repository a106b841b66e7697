/*
 * Carries one row of V_SARTIKLI through JPA, together with transient fields that hold values only
 * in memory and are never read from or written to the table. The getters carry TableProperties and
 * FormProperties metadata: caption keys, field types and, for idGrupa and idFbViewGroup, the
 * combo-box source bean and its id property. Most of the class is plain get/set pairs. The only
 * derived values are isFoodAndBeverage, which converts the fb text, and isActiveStatus, which
 * tests VUporabi. Nothing initialises the transient fields, so the primitives start at false and
 * the wrappers at null.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.utils.StringUtils;

@Entity
@Table(name = "V_SARTIKLI")
public class VSArtikli implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idArtikel;
	/**
	 * Not mapped by JPA, so it is never filled from a query result and stays null until a caller
	 * sets it; being a Boolean, getReturnSelection can return null.
	 */
	@Transient
	private Boolean returnSelection;
	private String naziv;
	private String naziv1;
	private String idEnota;
	private BigDecimal cenaSkl;
	private Long idDavek;
	private BigDecimal davStopnja;
	/**
	 * Transient primitive, so it is false on every loaded row and changes only through setStore.
	 */
	@Transient
	private boolean store;
	/**
	 * The name starts with two capitals, so under JavaBeans naming the getter getSGrupeService
	 * yields the property SGrupeService unchanged. Renaming the field or the getter alone makes
	 * the two names differ. The same holds for SGrupeOwnerType, SGrupeCommissionPercentage,
	 * SGrupeRounding and VUporabi.
	 */
	private String SGrupeService;
	private String SGrupeOwnerType;
	private String allowPriceChange;
	private BigDecimal SGrupeCommissionPercentage;
	private String SGrupeRounding;
	private String sale;
	private String VUporabi;
	private String idLokacija;
	private Long nnlocationId;
	/**
	 * Transient primitive as well: it starts false on every instance and holds only what
	 * setLocationCanBeEmpty puts there.
	 */
	@Transient
	private boolean locationCanBeEmpty;
	/**
	 * An Integer, so it is null when unset; a caller that unboxes it without checking for null
	 * would throw.
	 */
	@Transient
	private Integer maxNumOfRecords;
	private String idGrupa;
	private String barKoda;
	private String recipe;
	private String fb;
	private Long dobavitelj;
	private BigDecimal cenaMp;
	private String styleNameFromColor;
	/**
	 * calculateStock, multipleSelection and touchMode are transient primitives too, so each starts
	 * false and holds only what a caller sets.
	 */
	@Transient
	private boolean calculateStock;
	@Transient
	private boolean multipleSelection;
	@Transient
	private boolean touchMode;
	private String autoNote;
	private String stocks;
	private Long idFbViewGroup;
	private String supplierName;
	private BigDecimal stock;

	@TableProperties(captionKey = "ID_ARTIKEL")
	@FormProperties(captionKey = "ID_ARTIKEL", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	public Boolean getReturnSelection() {
		return returnSelection;
	}

	public void setReturnSelection(Boolean returnSelection) {
		this.returnSelection = returnSelection;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@TableProperties(captionKey = "NAZIV1_NS")
	@FormProperties(captionKey = "NAZIV1_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaziv1() {
		return naziv1;
	}

	public void setNaziv1(String naziv1) {
		this.naziv1 = naziv1;
	}

	@TableProperties(captionKey = "UNIT_NS")
	public String getIdEnota() {
		return idEnota;
	}

	public void setIdEnota(String idEnota) {
		this.idEnota = idEnota;
	}

	@TableProperties(captionKey = "PRICE_PURCHASE_NS")
	public BigDecimal getCenaSkl() {
		return cenaSkl;
	}

	public void setCenaSkl(BigDecimal cenaSkl) {
		this.cenaSkl = cenaSkl;
	}

	@TableProperties(captionKey = "TAX_NS")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@TableProperties(captionKey = "TAX_RATE_NS")
	public BigDecimal getDavStopnja() {
		return davStopnja;
	}

	public void setDavStopnja(BigDecimal davStopnja) {
		this.davStopnja = davStopnja;
	}

	public boolean isStore() {
		return store;
	}

	public void setStore(boolean store) {
		this.store = store;
	}

	@TableProperties(captionKey = "SGRUPE_SERVICE_NS")
	public String getSGrupeService() {
		return SGrupeService;
	}

	public void setSGrupeService(String SGrupeService) {
		this.SGrupeService = SGrupeService;
	}

	@TableProperties(captionKey = "SGRUPE_OWNER_TYPE_NS")
	public String getSGrupeOwnerType() {
		return SGrupeOwnerType;
	}

	public void setSGrupeOwnerType(String SGrupeOwnerType) {
		this.SGrupeOwnerType = SGrupeOwnerType;
	}

	@TableProperties(captionKey = "ALLOW_PRICE_CHANGE_NS")
	public String getAllowPriceChange() {
		return allowPriceChange;
	}

	public void setAllowPriceChange(String allowPriceChange) {
		this.allowPriceChange = allowPriceChange;
	}

	@TableProperties(captionKey = "SGRUPE_COMMISSION_PERCENTAGE_NS")
	public BigDecimal getSGrupeCommissionPercentage() {
		return SGrupeCommissionPercentage;
	}

	public void setSGrupeCommissionPercentage(BigDecimal SGrupeCommissionPercentage) {
		this.SGrupeCommissionPercentage = SGrupeCommissionPercentage;
	}

	@TableProperties(captionKey = "SGRUPE_ROUNDING_NS")
	public String getSGrupeRounding() {
		return SGrupeRounding;
	}

	public void setSGrupeRounding(String SGrupeRounding) {
		this.SGrupeRounding = SGrupeRounding;
	}

	@TableProperties(captionKey = "SALE_NS")
	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	@TableProperties(captionKey = "VUPORABI_NS")
	@FormProperties(captionKey = "VUPORABI_NS", fieldType = FieldType.TEXT_FIELD)
	public String getVUporabi() {
		return VUporabi;
	}

	public void setVUporabi(String VUporabi) {
		this.VUporabi = VUporabi;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	public String getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(String idLokacija) {
		this.idLokacija = idLokacija;
	}

	/**
	 * Uses the same caption key as getIdLokacija, so both location columns show one caption even
	 * though idLokacija is text and nnlocationId is a Long.
	 */
	@TableProperties(captionKey = "LOCATION_NS")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public Integer getMaxNumOfRecords() {
		return maxNumOfRecords;
	}

	public void setMaxNumOfRecords(Integer maxNumOfRecords) {
		this.maxNumOfRecords = maxNumOfRecords;
	}

	/**
	 * The combo box takes its values from SGrupe, using String ids read from its idGrupa property,
	 * which matches the String type of this field.
	 */
	@TableProperties(captionKey = "GROUP_NS")
	@FormProperties(captionKey = "GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = SGrupe.class, beanIdClass = String.class, beanPropertyId = "idGrupa")
	public String getIdGrupa() {
		return idGrupa;
	}

	public void setIdGrupa(String idGrupa) {
		this.idGrupa = idGrupa;
	}

	@TableProperties(captionKey = "BAR_CODE_NS")
	@FormProperties(captionKey = "BAR_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBarKoda() {
		return barKoda;
	}

	public void setBarKoda(String barKoda) {
		this.barKoda = barKoda;
	}

	@TableProperties(captionKey = "RECIPE_NS")
	public String getRecipe() {
		return recipe;
	}

	public void setRecipe(String recipe) {
		this.recipe = recipe;
	}

	@TableProperties(captionKey = "FB_NS")
	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	@TableProperties(captionKey = "DOBAVITELJ_NS")
	public Long getDobavitelj() {
		return dobavitelj;
	}

	public void setDobavitelj(Long dobavitelj) {
		this.dobavitelj = dobavitelj;
	}

	@TableProperties(captionKey = "PRICE_RETAIL_NS")
	public BigDecimal getCenaMp() {
		return cenaMp;
	}

	public void setCenaMp(BigDecimal cenaMp) {
		this.cenaMp = cenaMp;
	}

	@TableProperties(captionKey = "STYLE_NAME_FROM_COLOR")
	public String getStyleNameFromColor() {
		return styleNameFromColor;
	}

	public void setStyleNameFromColor(String styleNameFromColor) {
		this.styleNameFromColor = styleNameFromColor;
	}

	public boolean isCalculateStock() {
		return calculateStock;
	}

	public void setCalculateStock(boolean calculateStock) {
		this.calculateStock = calculateStock;
	}

	public boolean isMultipleSelection() {
		return multipleSelection;
	}

	public void setMultipleSelection(boolean multipleSelection) {
		this.multipleSelection = multipleSelection;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	@TableProperties(captionKey = "AUTO_NOTE_NS")
	public String getAutoNote() {
		return autoNote;
	}

	public void setAutoNote(String autoNote) {
		this.autoNote = autoNote;
	}

	@TableProperties(captionKey = "STOCKS_NS")
	@FormProperties(captionKey = "STOCKS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getStocks() {
		return stocks;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	/**
	 * Follows the same combo pattern as idGrupa, but with Long ids from the idFbViewGroup property
	 * of FbViewGroup, matching this Long field.
	 */
	@TableProperties(captionKey = "FB_VIEW_GROUP_NS")
	@FormProperties(captionKey = "FB_VIEW_GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = FbViewGroup.class, beanIdClass = Long.class, beanPropertyId = "idFbViewGroup")
	public Long getIdFbViewGroup() {
		return idFbViewGroup;
	}

	public void setIdFbViewGroup(Long idFbViewGroup) {
		this.idFbViewGroup = idFbViewGroup;
	}

	@TableProperties(captionKey = "SUPPLIER_NAME_NS")
	@FormProperties(captionKey = "SUPPLIER_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	@TableProperties(captionKey = "STOCK_NS")
	public BigDecimal getStock() {
		return stock;
	}

	public void setStock(BigDecimal stock) {
		this.stock = stock;
	}

	/**
	 * How the fb text, including null, becomes a boolean is left entirely to
	 * StringUtils.getBoolFromEngStr; nothing here checks fb first.
	 */
	public boolean isFoodAndBeverage() {
		return StringUtils.getBoolFromEngStr(fb);
	}

	/**
	 * True only for the exact string Y, so null, an empty string, a lowercase y or any other value
	 * give false. Calling equals on the literal keeps a null VUporabi from throwing.
	 */
	public boolean isActiveStatus() {
		return "Y".equals(VUporabi);
	}
}
