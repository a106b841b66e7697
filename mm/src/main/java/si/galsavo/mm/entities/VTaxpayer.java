/*
 * Maps V_TAXPAYER by field access to an id, a status, idLastnika and a numeric type. The type is
 * edited as a combo box over NkupcibelezkeType beans keyed by their Long id property.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_TAXPAYER")
public class VTaxpayer implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String status;
	private Long idLastnika;
	/**
	 * The Java field is named type but JPA reads and writes the X_TYPE column, so JPQL queries use
	 * type while native SQL uses X_TYPE.
	 */
	@Column(name = "X_TYPE")
	private Long type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NkupcibelezkeType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
