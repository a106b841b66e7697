/*
 * JPA entity mapped to SGRUPE holding a group's name, locations, rounding, sort order, service,
 * commission and related references. Three transient flags ride along in memory but are not
 * stored, so they fall back to false on every load. Through ValueNameRetrievable the id is the
 * value, naziv the name and interniOpis the internal description. @TableProperties positions run
 * from 10 to 150 in steps of 10 to order table columns. @FormProperties choose the editor, with
 * many combos pointing at another entity's id property.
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
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SGRUPE")
public class SGrupe implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Transient: not persisted, so it is false after loading and must be set on each instance that
	 * needs it.
	 */
	@Transient
	private boolean warehouseCanBeEmpty;

	@Transient
	private boolean locationCanBeEmpty;

	@Transient
	private boolean filterByUserDepartments;

	private String naziv;

	private Long nnlocationId;

	private String idGrupa;

	private String idLokacije;

	/**
	 * Column widened to 4000 characters; also returned by getInternalDesc.
	 */
	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	private String rounding;

	private Integer sort;

	private String service;

	/**
	 * Precision 19 with scale 6 leaves 13 integer digits and 6 decimals; the table format
	 * "#,##0.00" shows 12.345678 as 12.35 while the full value stays stored.
	 */
	@Column(name = "COMMISSIONPERCENTAGE", precision = 19, scale = 6)
	private BigDecimal commissionPercentage;

	private String ownerType;

	private Long idCategory;

	private String groupNumber;

	private Long idFbLocationPrepare;

	private String quickSelection;

	/**
	 * Returns the generated id, so it is null before insert.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return naziv;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	/**
	 * Column placed first at position 10 but hidden.
	 */
	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isWarehouseCanBeEmpty() {
		return warehouseCanBeEmpty;
	}

	/**
	 * Returns the same field as isWarehouseCanBeEmpty, for callers that use get- naming.
	 */
	public boolean getWarehouseCanBeEmpty() {
		return warehouseCanBeEmpty;
	}

	public void setWarehouseCanBeEmpty(boolean warehouseCanBeEmpty) {
		this.warehouseCanBeEmpty = warehouseCanBeEmpty;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	/**
	 * Same field as isLocationCanBeEmpty, exposed under get- naming.
	 */
	public boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public boolean isFilterByUserDepartments() {
		return filterByUserDepartments;
	}

	public void setFilterByUserDepartments(boolean filterByUserDepartments) {
		this.filterByUserDepartments = filterByUserDepartments;
	}

	@TableProperties(captionKey = "NAME_NS", position = 20)
	@FormProperties(captionKey = "NAME_NS")
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	/**
	 * Shares the LOCATION_NS caption with idLokacije but stores the Long id of an Nnlocation.
	 */
	@TableProperties(captionKey = "LOCATION_NS", position = 30)
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "GROUP_NS", position = 40)
	@FormProperties(captionKey = "GROUP_NS")
	public String getIdGrupa() {
		return idGrupa;
	}

	public void setIdGrupa(String idGrupa) {
		this.idGrupa = idGrupa;
	}

	/**
	 * Second location reference, stored as the SLokacije idLokacija string rather than a numeric
	 * id.
	 */
	@TableProperties(captionKey = "LOCATION_NS", position = 50)
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = String.class, beanPropertyId = "idLokacija")
	public String getIdLokacije() {
		return idLokacije;
	}

	public void setIdLokacije(String idLokacije) {
		this.idLokacije = idLokacije;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 60)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "ROUNDING_NS", position = 70)
	@FormProperties(captionKey = "ROUNDING_NS")
	public String getRounding() {
		return rounding;
	}

	public void setRounding(String rounding) {
		this.rounding = rounding;
	}

	/**
	 * Numeric input; nothing here constrains it to be unique or non-null.
	 */
	@TableProperties(captionKey = "SORT_ORDER_NS", position = 80)
	@FormProperties(captionKey = "SORT_ORDER_NS", inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * Combo over MNnstomar, storing its sifra string.
	 */
	@TableProperties(captionKey = "SERVICE_NS", position = 90)
	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Right-aligned and shown with two decimals in tables, while the form accepts a plain number.
	 */
	@TableProperties(captionKey = "COMMISSION_PERCENTAGE_NS", position = 100, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "COMMISSION_PERCENTAGE_NS", inputType = InputType.NUMBER)
	public BigDecimal getCommissionPercentage() {
		return commissionPercentage;
	}

	public void setCommissionPercentage(BigDecimal commissionPercentage) {
		this.commissionPercentage = commissionPercentage;
	}

	/**
	 * Combo over Nnvrskup, storing its sifra string.
	 */
	@TableProperties(captionKey = "OWNER_TYPE_NS", position = 110)
	@FormProperties(captionKey = "OWNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	@TableProperties(captionKey = "CATEGORY_NS", position = 120)
	@FormProperties(captionKey = "CATEGORY_NS", fieldType = FieldType.COMBO_BOX, beanClass = SCategory.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdCategory() {
		return idCategory;
	}

	public void setIdCategory(Long idCategory) {
		this.idCategory = idCategory;
	}

	@TableProperties(captionKey = "GROUP_NUMBER_NS", position = 130)
	@FormProperties(captionKey = "GROUP_NUMBER_NS")
	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	/**
	 * Combo over FbLocation, storing its idFbLocation value.
	 */
	@TableProperties(captionKey = "FB_LOCATION_PREPARE_NS", position = 140)
	@FormProperties(captionKey = "FB_LOCATION_PREPARE_NS", fieldType = FieldType.COMBO_BOX, beanClass = FbLocation.class, beanIdClass = Long.class, beanPropertyId = "idFbLocation")
	public Long getIdFbLocationPrepare() {
		return idFbLocationPrepare;
	}

	public void setIdFbLocationPrepare(Long idFbLocationPrepare) {
		this.idFbLocationPrepare = idFbLocationPrepare;
	}

	/**
	 * Stored as a string: a checked box writes "Y" and an unchecked one "N".
	 */
	@TableProperties(captionKey = "QUICK_SELECTION_NS", position = 150)
	@FormProperties(captionKey = "QUICK_SELECTION_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getQuickSelection() {
		return quickSelection;
	}

	public void setQuickSelection(String quickSelection) {
		this.quickSelection = quickSelection;
	}
}
