/*
 * JPA entity for table V_RANGEVALUE keyed by idRangeValue, with a text column act and a numeric
 * reference whose form field is a combo box.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_RANGEVALUE")
public class VRangeValue implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idRangeValue;
	private String act;
	private Long reference;

	public Long getIdRangeValue() {
		return idRangeValue;
	}

	public void setIdRangeValue(Long idRangeValue) {
		this.idRangeValue = idRangeValue;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * The form annotation binds this Long to a combo box over RangeReference beans keyed by their
	 * Long id property, so the value stored here is a RangeReference id.
	 */
	@TableProperties(captionKey = "REFERENCE_NS")
	@FormProperties(captionKey = "REFERENCE_NS", fieldType = FieldType.COMBO_BOX, beanClass = RangeReference.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getReference() {
		return reference;
	}

	public void setReference(Long reference) {
		this.reference = reference;
	}
}
