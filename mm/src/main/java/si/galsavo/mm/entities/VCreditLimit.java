/*
 * Maps rows of V_CREDITLIMIT to a serializable JPA entity keyed by idCreditLimit, recording
 * idLastnika, a type id, a used amount and an active flag. It implements ActiveStatusRetrievable
 * by reading the active text. The annotation on idType asks for a combo box and names
 * NameValueData with Long values from its value property.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "V_CREDITLIMIT")
public class VCreditLimit implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idCreditLimit;
	private String active;
	private Long idLastnika;
	/**
	 * BigDecimal keeps the amount exact. Compare such values with compareTo, because equals also
	 * compares scale and treats 1.0 and 1.00 as different.
	 */
	private BigDecimal usedAmount;
	private Long idType;

	public Long getIdCreditLimit() {
		return idCreditLimit;
	}

	public void setIdCreditLimit(Long idCreditLimit) {
		this.idCreditLimit = idCreditLimit;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "USED_AMOUNT")
	public BigDecimal getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(BigDecimal usedAmount) {
		this.usedAmount = usedAmount;
	}

	@TableProperties(captionKey = "ID_TYPE")
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	/**
	 * A null active gives false instead of throwing, and only the exact string Y gives true.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
