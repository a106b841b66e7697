/*
 * Maps one row of the ASSET table to a JPA entity whose fields are plain values and numeric ids of
 * related rows rather than object references. Each property has a getter and setter pair, and most
 * getters carry FormProperties metadata: a caption key and, where set, a field type such as a
 * combo box keyed on an id property of another class, or a check box mapped to "Y" and "N". The
 * one computed value is isNewEntry, which combines a transient flag with the database id. A nested
 * enum lists instruction tags with string codes.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "ASSET")
public class Asset implements Serializable {
	/**
	 * Version stamp for Java serialization; changing it makes previously serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The database fills the key on insert because of the IDENTITY strategy, so it stays null on a
	 * new instance until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idAsset;
	/**
	 * Stored in column X_NAME instead of a column named after the field.
	 */
	@Column(name = "X_NAME")
	private String name;
	private String serialNumber;
	private String manager;
	private Integer planFrequency;
	/**
	 * Transient, so it is never written to the table; it only feeds isNewEntry.
	 */
	@Transient
	private boolean newEntry;
	private String active;
	private Long nnlocationId;
	private Long idAssetParent;
	private Long idType;
	private String parentAssetName;
	private LocalDate lastMaintenanceDate;
	private Long idCategory;
	private String description;
	private String registrationNumber;
	private String insurancePolicyNumber;
	private LocalDate insuranceExpiryDate;
	private LocalDate warrantyExpiryDate;
	/**
	 * Precision 19 with scale 6 leaves 13 digits before the decimal point, so the largest storable
	 * value is 9999999999999.999999.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal purchasePrice;
	private String servicingBudget;
	private Long liftCode;
	private String barcode;

	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "SERIAL_NUMBER")
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * The form metadata names Nuser as the combo's bean class and its "id" property as a String
	 * id, matching the String type of manager.
	 */
	@FormProperties(captionKey = "MANAGER", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	/**
	 * The combo's options are NameValueData beans whose "value" property is an Integer, matching
	 * the Integer type of planFrequency.
	 */
	@FormProperties(captionKey = "PLAN_FREQUENCY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getPlanFrequency() {
		return planFrequency;
	}

	public void setPlanFrequency(Integer planFrequency) {
		this.planFrequency = planFrequency;
	}

	public Long getIdAsset() {
		return idAsset;
	}

	public void setIdAsset(Long idAsset) {
		this.idAsset = idAsset;
	}

	/**
	 * True when the flag was set or no id has been assigned yet. A freshly constructed Asset
	 * returns true because idAsset is null; once the database assigns an id it returns false
	 * unless setNewEntry(true) was called. Setting the flag to false cannot make an instance with
	 * a null id report false.
	 */
	public boolean isNewEntry() {
		return newEntry || idAsset == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * The metadata lists "Y" as the checked value and "N" as the unchecked value with String as
	 * the mapped class, so active holds these strings rather than a boolean.
	 */
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getIdAssetParent() {
		return idAssetParent;
	}

	public void setIdAssetParent(Long idAssetParent) {
		this.idAssetParent = idAssetParent;
	}

	/**
	 * The combo is keyed on the idAssetType property of AssetType as a Long, matching idType.
	 */
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = AssetType.class, beanIdClass = Long.class, beanPropertyId = "idAssetType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	/**
	 * A plain text field kept apart from idAssetParent; this class does not keep the two in step.
	 */
	@FormProperties(captionKey = "PARENT_ASSET_NAME")
	public String getParentAssetName() {
		return parentAssetName;
	}

	public void setParentAssetName(String parentAssetName) {
		this.parentAssetName = parentAssetName;
	}

	@FormProperties(captionKey = "LAST_MAINTENANCE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getLastMaintenanceDate() {
		return lastMaintenanceDate;
	}

	public void setLastMaintenanceDate(LocalDate lastMaintenanceDate) {
		this.lastMaintenanceDate = lastMaintenanceDate;
	}

	@FormProperties(captionKey = "ID_CATEGORY", fieldType = FieldType.COMBO_BOX, beanClass = AssetCategory.class, beanIdClass = Long.class, beanPropertyId = "idAssetCategory")
	public Long getIdCategory() {
		return idCategory;
	}

	public void setIdCategory(Long idCategory) {
		this.idCategory = idCategory;
	}

	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@FormProperties(captionKey = "REGISTRATION_NUMBER")
	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	@FormProperties(captionKey = "INSURANCE_POLICY_NUMBER")
	public String getInsurancePolicyNumber() {
		return insurancePolicyNumber;
	}

	public void setInsurancePolicyNumber(String insurancePolicyNumber) {
		this.insurancePolicyNumber = insurancePolicyNumber;
	}

	@FormProperties(captionKey = "INSURANCE_EXPIRY_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getInsuranceExpiryDate() {
		return insuranceExpiryDate;
	}

	public void setInsuranceExpiryDate(LocalDate insuranceExpiryDate) {
		this.insuranceExpiryDate = insuranceExpiryDate;
	}

	@FormProperties(captionKey = "WARRANTY_EXPIRY_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getWarrantyExpiryDate() {
		return warrantyExpiryDate;
	}

	public void setWarrantyExpiryDate(LocalDate warrantyExpiryDate) {
		this.warrantyExpiryDate = warrantyExpiryDate;
	}

	@FormProperties(captionKey = "PURCHASE_PRICE", inputType = InputType.NUMBER)
	public BigDecimal getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(BigDecimal purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	@FormProperties(captionKey = "SERVICING_BUDGET")
	public String getServicingBudget() {
		return servicingBudget;
	}

	public void setServicingBudget(String servicingBudget) {
		this.servicingBudget = servicingBudget;
	}

	/**
	 * The combo is keyed on the "id" property of Nndvigal as a Long, matching liftCode.
	 */
	@FormProperties(captionKey = "LIFT_CODE", fieldType = FieldType.COMBO_BOX, beanClass = Nndvigal.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getLiftCode() {
		return liftCode;
	}

	public void setLiftCode(Long liftCode) {
		this.liftCode = liftCode;
	}

	@FormProperties(captionKey = "BARCODE")
	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * Single-constant enum whose code equals its constant name, so getCode returns "ASSET_NAME".
	 */
	public enum AssetInstructionTag {
		ASSET_NAME("ASSET_NAME");

		private final String code;

		AssetInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
