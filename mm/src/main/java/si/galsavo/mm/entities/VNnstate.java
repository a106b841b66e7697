/*
 * Maps rows of V_NNSTATE to a serializable JPA entity and reports the active flag through
 * ActiveStatusRetrievable. The active, countryCode and code getters carry both table and form
 * annotations. For countryCode, the form annotation asks for a combo box of Nndrzave beans matched
 * on their String property sifra.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "V_NNSTATE")
public class VNnstate implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idState;
	/**
	 * The flag is stored as text, not boolean. isActiveStatus is what turns it into a yes or no.
	 */
	private String active;
	private String countryCode;
	private String code;

	public Long getIdState() {
		return idState;
	}

	public void setIdState(Long idState) {
		this.idState = idState;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "COUNTRY_CODE_NS")
	@FormProperties(captionKey = "COUNTRY_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@TableProperties(captionKey = "CODE_NS")
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
