/*
 * Maps rows of the V_SERVICEFEE view through JPA field access, because the id annotation sits on a
 * field; the getters' TableProperties and FormProperties only carry caption keys and field types.
 * The service reference is transient, so JPA never loads or stores it and callers must set it
 * themselves.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SERVICEFEE")
public class VServiceFee implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idServiceFee;
	private String description;
	/**
	 * Excluded from persistence, so it is null on every loaded row until setService is called.
	 */
	@Transient
	private MNnstomar service;

	public Long getIdServiceFee() {
		return idServiceFee;
	}

	public void setIdServiceFee(Long idServiceFee) {
		this.idServiceFee = idServiceFee;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.TEXT_FIELD)
	public MNnstomar getService() {
		return service;
	}

	public void setService(MNnstomar service) {
		this.service = service;
	}
}
