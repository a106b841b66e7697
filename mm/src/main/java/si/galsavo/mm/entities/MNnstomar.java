/*
 * JPA entity for MNNSTOMAR rows keyed by the string sifra. Its persisted columns include amounts
 * at precision 19 and scale 6, Y/N flags kept as strings, and codes that refer to other entities
 * through combo-box annotations. A separate group of @Transient fields, such as codes,
 * excludeCodes, filters and locationIds, travels with an instance but is never stored. Some
 * getters derive a value instead of returning a field: getZacetnaCenaType parses zacetnaCena,
 * getServiceGroup converts ngrupa, and isForContractExtension searches settings for a flag code.
 * Instances are selected by sifra, described by opis, and compared by sifra, with a hash code that
 * is constant per class.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.enums.NngrustoType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.ItemTranslationData;

@Entity
@Table(name = "MNNSTOMAR")
public class MNnstomar implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * sifra has no generator, so it must be assigned before persisting; getValue and equals use
	 * it, and the craneOppositeService combo lists other rows by this same code.
	 */
	@Id
	private String sifra;
	private Boolean selected;
	@Column(precision = 19, scale = 6)
	private BigDecimal quantity;
	private String akt;
	private Long nnlocationId;
	/**
	 * locationCanBeEmpty carries a table caption like the persisted fields but is never saved.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	/**
	 * codes and excludeCodes are in-memory lists that nothing in this class reads, and they stay
	 * null until a caller sets them.
	 */
	@Transient
	private List<String> codes;
	private String opis;
	private String ngrupa;
	private String craneTimeUnit;
	private String portal;
	@Transient
	private List<String> excludeCodes;
	private String cranePlannerColor;
	private Boolean cranePlannerColorPresent;
	/**
	 * davek is stored next to idDavek, which selects an SDavek bean by id, and nothing here keeps
	 * the two values in step.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal davek;
	private Long idDavek;
	private Long filter;
	private String kat;
	private String timekat;
	private String enota;
	// a filter flag: the services a price update offers (those with a price in the price list)
	@Transient
	private Boolean selectionOnPriceUpdate;
	/**
	 * forAutoInvoicing is a primitive, so unlike the other transient flags it starts as false
	 * rather than null.
	 */
	@Transient
	private boolean forAutoInvoicing;
	@Transient
	private String commonFilter;
	private String nightsPrice;
	private String privez;
	@Column(precision = 19, scale = 6)
	private BigDecimal minPrice;
	@Column(precision = 19, scale = 6)
	private BigDecimal maxDiscount;
	private String liveaboard;
	private String webAppUse;
	private String zacetnaCena;
	private String tablePropertySetId;
	private String sublease;
	private String workers;
	@Column(precision = 19, scale = 6)
	private BigDecimal serviceCost;
	private String serviceGroup;
	private Boolean contractExtension;
	private String forContractExtension;
	@Transient
	private List<Tipservis> workTypes;
	/**
	 * workType is the stored code chosen from Tipservis beans by sifra, while workTypes above is
	 * an in-memory list of Tipservis objects that is never saved.
	 */
	private String workType;
	@Transient
	private List<Long> locationIds;
	/**
	 * Neither translation holder is a column, so saving this entity does not store what they
	 * carry.
	 */
	@Transient
	private ItemTranslationData itemTranslationData;
	@Transient
	private ItemTranslationData translationsFromData;
	@Transient
	private List<Long> filters;
	private String komentarBuild;
	private String serviceCommentBuild;
	private String commentBuilderType;
	private String serviceCommentBuilderType;
	private String valuta;
	private String craneOppositeService;
	private String craneOperationType;
	private Long idVoucherType;
	@Column(precision = 19, scale = 6)
	private BigDecimal voucherAmount;
	private String occupancy;
	private String metoda;
	private String berthIncome;
	private String berthYield;
	@Column(precision = 19, scale = 6)
	private BigDecimal contractPrice;
	private String departureCheck;
	private String interniOpis;
	private String settings;

	@FormProperties(captionKey = "SIFRA")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	/**
	 * selected is declared editable as a check box (readOnly false) and limited to the two named
	 * property sets; its position of -3 is one below the -2 of opis.
	 */
	@TableProperties(propertySetIds = { "serviceCodeSelectionTablePropertyId", "serviceCodeSelectionEditableTablePropertyId" }, captionKey = "SELECTED", position = -3, readOnly = false, formFieldType = FieldType.CHECK_BOX)
	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@TableProperties(captionKey = "QUANTITY")
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * As with the other String check boxes here, the column holds "Y" or "N", so checks must
	 * compare against those letters, and a null value counts as neither.
	 */
	@TableProperties(captionKey = "AKT")
	@FormProperties(captionKey = "AKT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	/**
	 * The location is picked from Nnlocation beans by their id property, but the entity keeps only
	 * the Long, with no JPA relationship.
	 */
	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "LOCATION_CAN_BE_EMPTY")
	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public List<String> getCodes() {
		return codes;
	}

	public void setCodes(List<String> codes) {
		this.codes = codes;
	}

	@TableProperties(captionKey = "OPIS", position = -2)
	@FormProperties(captionKey = "OPIS", fieldType = FieldType.TEXT_AREA)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * ngrupa is chosen from Nngrusto beans by their ngrupa property and is also the input that
	 * getServiceGroup converts to an NngrustoType.
	 */
	@TableProperties(captionKey = "NGRUPA")
	@FormProperties(captionKey = "NGRUPA", fieldType = FieldType.COMBO_BOX, beanClass = Nngrusto.class, beanIdClass = String.class, beanPropertyId = "ngrupa")
	public String getNgrupa() {
		return ngrupa;
	}

	public void setNgrupa(String ngrupa) {
		this.ngrupa = ngrupa;
	}

	@TableProperties(captionKey = "CRANE_TIME_UNIT")
	@FormProperties(captionKey = "CRANE_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCraneTimeUnit() {
		return craneTimeUnit;
	}

	public void setCraneTimeUnit(String craneTimeUnit) {
		this.craneTimeUnit = craneTimeUnit;
	}

	@TableProperties(captionKey = "PORTAL")
	@FormProperties(captionKey = "PORTAL", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	public List<String> getExcludeCodes() {
		return excludeCodes;
	}

	public void setExcludeCodes(List<String> excludeCodes) {
		this.excludeCodes = excludeCodes;
	}

	@TableProperties(captionKey = "CRANE_PLANNER_COLOR")
	@FormProperties(captionKey = "CRANE_PLANNER_COLOR")
	public String getCranePlannerColor() {
		return cranePlannerColor;
	}

	public void setCranePlannerColor(String cranePlannerColor) {
		this.cranePlannerColor = cranePlannerColor;
	}

	@TableProperties(captionKey = "CRANE_PLANNER_COLOR_PRESENT")
	public Boolean getCranePlannerColorPresent() {
		return cranePlannerColorPresent;
	}

	public void setCranePlannerColorPresent(Boolean cranePlannerColorPresent) {
		this.cranePlannerColorPresent = cranePlannerColorPresent;
	}

	@TableProperties(captionKey = "DAVEK")
	public BigDecimal getDavek() {
		return davek;
	}

	public void setDavek(BigDecimal davek) {
		this.davek = davek;
	}

	@TableProperties(captionKey = "ID_DAVEK")
	@FormProperties(captionKey = "ID_DAVEK", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@TableProperties(captionKey = "FILTER")
	@FormProperties(captionKey = "FILTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getFilter() {
		return filter;
	}

	public void setFilter(Long filter) {
		this.filter = filter;
	}

	@TableProperties(captionKey = "KAT")
	public String getKat() {
		return kat;
	}

	public void setKat(String kat) {
		this.kat = kat;
	}

	@TableProperties(captionKey = "TIMEKAT")
	public String getTimekat() {
		return timekat;
	}

	public void setTimekat(String timekat) {
		this.timekat = timekat;
	}

	@TableProperties(captionKey = "ENOTA")
	@FormProperties(captionKey = "ENOTA", fieldType = FieldType.COMBO_BOX, beanClass = Nnenote.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getEnota() {
		return enota;
	}

	public void setEnota(String enota) {
		this.enota = enota;
	}

	@TableProperties(captionKey = "SELECTION_ON_PRICE_UPDATE")
	public Boolean getSelectionOnPriceUpdate() {
		return selectionOnPriceUpdate;
	}

	public void setSelectionOnPriceUpdate(Boolean selectionOnPriceUpdate) {
		this.selectionOnPriceUpdate = selectionOnPriceUpdate;
	}

	public boolean isForAutoInvoicing() {
		return forAutoInvoicing;
	}

	public void setForAutoInvoicing(boolean forAutoInvoicing) {
		this.forAutoInvoicing = forAutoInvoicing;
	}

	public String getCommonFilter() {
		return commonFilter;
	}

	public void setCommonFilter(String commonFilter) {
		this.commonFilter = commonFilter;
	}

	@TableProperties(captionKey = "NIGHTS_PRICE")
	@FormProperties(captionKey = "NIGHTS_PRICE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getNightsPrice() {
		return nightsPrice;
	}

	public void setNightsPrice(String nightsPrice) {
		this.nightsPrice = nightsPrice;
	}

	@TableProperties(captionKey = "PRIVEZ")
	@FormProperties(captionKey = "PRIVEZ", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getPrivez() {
		return privez;
	}

	public void setPrivez(String privez) {
		this.privez = privez;
	}

	@TableProperties(captionKey = "MIN_PRICE")
	@FormProperties(captionKey = "MIN_PRICE", inputType = InputType.NUMBER)
	public BigDecimal getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(BigDecimal minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * Like davek, quantity and serviceCost, maxDiscount has a table caption only and no form
	 * annotation.
	 */
	@TableProperties(captionKey = "MAX_DISCOUNT")
	public BigDecimal getMaxDiscount() {
		return maxDiscount;
	}

	public void setMaxDiscount(BigDecimal maxDiscount) {
		this.maxDiscount = maxDiscount;
	}

	@TableProperties(captionKey = "LIVEABOARD")
	@FormProperties(captionKey = "LIVEABOARD", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getLiveaboard() {
		return liveaboard;
	}

	public void setLiveaboard(String liveaboard) {
		this.liveaboard = liveaboard;
	}

	@TableProperties(captionKey = "WEB_APP_USE")
	@FormProperties(captionKey = "WEB_APP_USE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getWebAppUse() {
		return webAppUse;
	}

	public void setWebAppUse(String webAppUse) {
		this.webAppUse = webAppUse;
	}

	/**
	 * The type is derived on every call from the stored zacetnaCena string and has no setter of
	 * its own, so changing it means calling setZacetnaCena with a constant name such as "BRUTO".
	 */
	@TableProperties(captionKey = "ZACETNA_CENA_TYPE")
	public ZacetnaCenaType getZacetnaCenaType() {
		return ZacetnaCenaType.fromCode(zacetnaCena);
	}

	public String getZacetnaCena() {
		return zacetnaCena;
	}

	public void setZacetnaCena(String zacetnaCena) {
		this.zacetnaCena = zacetnaCena;
	}

	@TableProperties(captionKey = "TABLE_PROPERTY_SET_ID")
	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	@TableProperties(captionKey = "SUBLEASE")
	@FormProperties(captionKey = "SUBLEASE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSublease() {
		return sublease;
	}

	public void setSublease(String sublease) {
		this.sublease = sublease;
	}

	@TableProperties(captionKey = "WORKERS")
	@FormProperties(captionKey = "WORKERS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getWorkers() {
		return workers;
	}

	public void setWorkers(String workers) {
		this.workers = workers;
	}

	@TableProperties(captionKey = "SERVICE_COST")
	public BigDecimal getServiceCost() {
		return serviceCost;
	}

	public void setServiceCost(BigDecimal serviceCost) {
		this.serviceCost = serviceCost;
	}

	/**
	 * The value is computed from ngrupa through NngrustoType.fromCode on every call, so it follows
	 * each call to setNgrupa.
	 */
	@TableProperties(captionKey = "SERVICE_GROUP")
	public NngrustoType getServiceGroup() {
		return NngrustoType.fromCode(ngrupa);
	}

	public void setServiceGroup(String serviceGroup) {
		this.serviceGroup = serviceGroup;
	}

	/**
	 * Unlike the Y/N flags, contractExtension is a Boolean column whose check box maps straight to
	 * Boolean; it is separate from the String forContractExtension and from the settings code
	 * tested by isForContractExtension.
	 */
	@TableProperties(captionKey = "CONTRACT_EXTENSION")
	@FormProperties(captionKey = "CONTRACT_EXTENSION", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getContractExtension() {
		return contractExtension;
	}

	public void setContractExtension(Boolean contractExtension) {
		this.contractExtension = contractExtension;
	}

	@TableProperties(captionKey = "FOR_CONTRACT_EXTENSION")
	public String getForContractExtension() {
		return forContractExtension;
	}

	public void setForContractExtension(String forContractExtension) {
		this.forContractExtension = forContractExtension;
	}

	public List<Tipservis> getWorkTypes() {
		return workTypes;
	}

	public void setWorkTypes(List<Tipservis> workTypes) {
		this.workTypes = workTypes;
	}

	@TableProperties(captionKey = "WORK_TYPE")
	@FormProperties(captionKey = "WORK_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Tipservis.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public List<Long> getLocationIds() {
		return locationIds;
	}

	public void setLocationIds(List<Long> locationIds) {
		this.locationIds = locationIds;
	}

	public ItemTranslationData getItemTranslationData() {
		return itemTranslationData;
	}

	public void setItemTranslationData(ItemTranslationData itemTranslationData) {
		this.itemTranslationData = itemTranslationData;
	}

	public ItemTranslationData getTranslationsFromData() {
		return translationsFromData;
	}

	public void setTranslationsFromData(ItemTranslationData translationsFromData) {
		this.translationsFromData = translationsFromData;
	}

	public List<Long> getFilters() {
		return filters;
	}

	public void setFilters(List<Long> filters) {
		this.filters = filters;
	}

	@TableProperties(captionKey = "KOMENTAR_BUILD")
	@FormProperties(captionKey = "KOMENTAR_BUILD", fieldType = FieldType.TEXT_FIELD)
	public String getKomentarBuild() {
		return komentarBuild;
	}

	public void setKomentarBuild(String komentarBuild) {
		this.komentarBuild = komentarBuild;
	}

	@TableProperties(captionKey = "SERVICE_COMMENT_BUILD")
	@FormProperties(captionKey = "SERVICE_COMMENT_BUILD", fieldType = FieldType.TEXT_FIELD)
	public String getServiceCommentBuild() {
		return serviceCommentBuild;
	}

	public void setServiceCommentBuild(String serviceCommentBuild) {
		this.serviceCommentBuild = serviceCommentBuild;
	}

	@TableProperties(captionKey = "COMMENT_BUILDER_TYPE")
	@FormProperties(captionKey = "COMMENT_BUILDER_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCommentBuilderType() {
		return commentBuilderType;
	}

	public void setCommentBuilderType(String commentBuilderType) {
		this.commentBuilderType = commentBuilderType;
	}

	@TableProperties(captionKey = "SERVICE_COMMENT_BUILDER_TYPE")
	@FormProperties(captionKey = "SERVICE_COMMENT_BUILDER_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getServiceCommentBuilderType() {
		return serviceCommentBuilderType;
	}

	public void setServiceCommentBuilderType(String serviceCommentBuilderType) {
		this.serviceCommentBuilderType = serviceCommentBuilderType;
	}

	@TableProperties(captionKey = "VALUTA")
	@FormProperties(captionKey = "VALUTA", fieldType = FieldType.COMBO_BOX, beanClass = Nnvalute.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getValuta() {
		return valuta;
	}

	public void setValuta(String valuta) {
		this.valuta = valuta;
	}

	/**
	 * craneOppositeService names another MNnstomar row by its sifra, chosen from a combo box that
	 * lists this same entity.
	 */
	@TableProperties(captionKey = "CRANE_OPPOSITE_SERVICE")
	@FormProperties(captionKey = "CRANE_OPPOSITE_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCraneOppositeService() {
		return craneOppositeService;
	}

	public void setCraneOppositeService(String craneOppositeService) {
		this.craneOppositeService = craneOppositeService;
	}

	@TableProperties(captionKey = "CRANE_OPERATION_TYPE")
	@FormProperties(captionKey = "CRANE_OPERATION_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCraneOperationType() {
		return craneOperationType;
	}

	public void setCraneOperationType(String craneOperationType) {
		this.craneOperationType = craneOperationType;
	}

	@TableProperties(captionKey = "ID_VOUCHER_TYPE")
	@FormProperties(captionKey = "ID_VOUCHER_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = VoucherType.class, beanIdClass = Long.class, beanPropertyId = "idVoucherType")
	public Long getIdVoucherType() {
		return idVoucherType;
	}

	public void setIdVoucherType(Long idVoucherType) {
		this.idVoucherType = idVoucherType;
	}

	@TableProperties(captionKey = "VOUCHER_AMOUNT")
	@FormProperties(captionKey = "VOUCHER_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getVoucherAmount() {
		return voucherAmount;
	}

	public void setVoucherAmount(BigDecimal voucherAmount) {
		this.voucherAmount = voucherAmount;
	}

	@TableProperties(captionKey = "OCCUPANCY")
	@FormProperties(captionKey = "OCCUPANCY", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getOccupancy() {
		return occupancy;
	}

	public void setOccupancy(String occupancy) {
		this.occupancy = occupancy;
	}

	@TableProperties(captionKey = "METODA")
	@FormProperties(captionKey = "METODA")
	public String getMetoda() {
		return metoda;
	}

	public void setMetoda(String metoda) {
		this.metoda = metoda;
	}

	@TableProperties(captionKey = "BERTH_INCOME")
	@FormProperties(captionKey = "BERTH_INCOME", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getBerthIncome() {
		return berthIncome;
	}

	public void setBerthIncome(String berthIncome) {
		this.berthIncome = berthIncome;
	}

	@TableProperties(captionKey = "BERTH_YIELD")
	@FormProperties(captionKey = "BERTH_YIELD", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getBerthYield() {
		return berthYield;
	}

	public void setBerthYield(String berthYield) {
		this.berthYield = berthYield;
	}

	@TableProperties(captionKey = "CONTRACT_PRICE")
	@FormProperties(captionKey = "CONTRACT_PRICE", inputType = InputType.NUMBER)
	public BigDecimal getContractPrice() {
		return contractPrice;
	}

	public void setContractPrice(BigDecimal contractPrice) {
		this.contractPrice = contractPrice;
	}

	@TableProperties(captionKey = "DEPARTURE_CHECK")
	@FormProperties(captionKey = "DEPARTURE_CHECK", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getDepartureCheck() {
		return departureCheck;
	}

	public void setDepartureCheck(String departureCheck) {
		this.departureCheck = departureCheck;
	}

	@TableProperties(captionKey = "INTERNI_OPIS")
	@FormProperties(captionKey = "INTERNI_OPIS", fieldType = FieldType.TEXT_AREA)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "SETTINGS")
	public String getSettings() {
		return settings;
	}

	public void setSettings(String settings) {
		this.settings = settings;
	}

	/**
	 * For selection lists the value is sifra, and both the name and the internal description are
	 * opis; interniOpis is used for neither.
	 */
	public Object getValue() {
		return sifra;
	}

	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return opis;
	}

	/**
	 * A null settings gives false; otherwise this is a plain substring test, so the code may sit
	 * anywhere in the string: "A;CONTRACT_EXTENSION;B" gives true. It reads neither
	 * contractExtension nor forContractExtension.
	 */
	public boolean isForContractExtension() {
		return settings != null && settings.contains(SettingsFlag.CONTRACT_EXTENSION.getCode());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MNnstomar)) {
			return false;
		}
		// Two instances are equal only when both carry the same non-null sifra, so an instance
		// without sifra equals nothing but itself.
		return sifra != null && sifra.equals(((MNnstomar) o).sifra);
	}

	@Override
	public int hashCode() {
		// The hash is constant per class, so assigning or changing sifra never moves an instance
		// to another hash bucket, and equal objects still share a hash as equals requires; the
		// cost is that every MNnstomar collides.
		return getClass().hashCode();
	}

	public enum ZacetnaCenaType {
		NETO, BRUTO, BRUTO_TUJA;

		/**
		 * The code is the constant name, so fromCode(t.getCode()) returns t for every constant.
		 */
		public String getCode() {
			return name();
		}

		/**
		 * Matches the exact, case-sensitive constant name and falls back to NETO for null, blank
		 * or unknown codes: "BRUTO_TUJA" gives BRUTO_TUJA, while "bruto" and null both give NETO.
		 */
		public static ZacetnaCenaType fromCode(String code) {
			for (ZacetnaCenaType t : values()) {
				if (t.name().equals(code)) {
					return t;
				}
			}
			return NETO;
		}

		public boolean isBrutoTuja() {
			return this == BRUTO_TUJA;
		}
	}

	/**
	 * isForContractExtension looks for these codes inside the free-form settings string; it does
	 * not split that string into separate tokens.
	 */
	public enum SettingsFlag {
		CONTRACT_EXTENSION("CONTRACT_EXTENSION");

		private final String code;

		SettingsFlag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	public enum ServiceCommentKeyword {
		DEFAULT("DEFAULT");

		private final String code;

		ServiceCommentKeyword(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Unlike the enums in MNnkateg and MNnsklopi, the caption is the raw constant name with no
		 * Translations lookup, so the single entry carries "DEFAULT" as both name and value.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (ServiceCommentKeyword t : values()) {
				list.add(new NameValueData(t.name(), t.code));
			}
			return list;
		}
	}
}
