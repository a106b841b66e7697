/*
 * Persists a service fee with descriptions, a service code, a percentage, a net-calculation value,
 * an auto-insert flag and detail codes, and annotates its getters for a generic form. Two lists of
 * MNnstomar and SGrupe beans live only in memory and are never stored. Through
 * ValueNameRetrievable the fee offers its id as value, its description as name and its internal
 * description as internal text. isNewEntry tells unsaved rows apart by their null id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SERVICEFEE")
public class ServiceFee implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idServiceFee;

	/**
	 * Transient: kept only on this instance and lost when the entity is reloaded.
	 */
	@Transient
	private List<MNnstomar> serviceCodes;

	@Transient
	private List<SGrupe> materialGroups;

	/**
	 * Lob lets the description exceed the normal column length.
	 */
	@Lob
	private String description;

	@Lob
	private String internalDescription;

	private String serviceCode;

	/**
	 * Precision 19 with scale 6 leaves 13 digits before the point; 12.5 is stored as 12.500000.
	 */
	@Column(name = "SERVICEPERCENTAGE", precision = 19, scale = 6)
	private BigDecimal servicePercentage;

	private String autoInsert;

	@Column(name = "NETOCALC", precision = 19, scale = 6)
	private BigDecimal netoCalc;

	private String serviceCodeDetail;

	private String materialGroupDetail;

	public Object getValue() {
		return getIdServiceFee();
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return internalDescription;
	}

	public boolean isNewEntry() {
		// True only before the first save, because the identity column fills the id on insert.
		return getIdServiceFee() == null;
	}

	public Long getIdServiceFee() {
		return idServiceFee;
	}

	public void setIdServiceFee(Long idServiceFee) {
		this.idServiceFee = idServiceFee;
	}

	public List<MNnstomar> getServiceCodes() {
		return serviceCodes;
	}

	public void setServiceCodes(List<MNnstomar> serviceCodes) {
		this.serviceCodes = serviceCodes;
	}

	public List<SGrupe> getMaterialGroups() {
		return materialGroups;
	}

	public void setMaterialGroups(List<SGrupe> materialGroups) {
		this.materialGroups = materialGroups;
	}

	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	/**
	 * The combo box lists MNnstomar beans and stores the chosen bean's String "sifra" property.
	 * serviceCodeDetail uses the same source.
	 */
	@FormProperties(captionKey = "SERVICE_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	@FormProperties(captionKey = "SERVICE_PERCENTAGE_NS", inputType = InputType.NUMBER)
	public BigDecimal getServicePercentage() {
		return servicePercentage;
	}

	public void setServicePercentage(BigDecimal servicePercentage) {
		this.servicePercentage = servicePercentage;
	}

	@FormProperties(captionKey = "AUTO_INSERT_NS")
	public String getAutoInsert() {
		return autoInsert;
	}

	public void setAutoInsert(String autoInsert) {
		this.autoInsert = autoInsert;
	}

	@FormProperties(captionKey = "NET_CALC_NS", inputType = InputType.NUMBER)
	public BigDecimal getNetoCalc() {
		return netoCalc;
	}

	public void setNetoCalc(BigDecimal netoCalc) {
		this.netoCalc = netoCalc;
	}

	@FormProperties(captionKey = "SERVICE_CODE_DETAIL_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getServiceCodeDetail() {
		return serviceCodeDetail;
	}

	public void setServiceCodeDetail(String serviceCodeDetail) {
		this.serviceCodeDetail = serviceCodeDetail;
	}

	/**
	 * Stores the String "idGrupa" property of the chosen SGrupe bean.
	 */
	@FormProperties(captionKey = "MATERIAL_GROUP_DETAIL_NS", fieldType = FieldType.COMBO_BOX, beanClass = SGrupe.class, beanIdClass = String.class, beanPropertyId = "idGrupa")
	public String getMaterialGroupDetail() {
		return materialGroupDetail;
	}

	public void setMaterialGroupDetail(String materialGroupDetail) {
		this.materialGroupDetail = materialGroupDetail;
	}
}
