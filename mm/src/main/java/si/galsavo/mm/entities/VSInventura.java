/*
 * Maps V_SINVENTURA rows through JPA: an idInventura key, a location id and a status. Both non-key
 * getters carry table and form metadata as combo boxes. Location is backed by SLokacije ids, and
 * status by NameValueData entries keyed on their value property.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SINVENTURA")
public class VSInventura implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key getter carries no caption metadata, so only location and status have captions.
	 */
	@Id
	private Long idInventura;
	private String idLokacija;
	private String status;

	public Long getIdInventura() {
		return idInventura;
	}

	public void setIdInventura(Long idInventura) {
		this.idInventura = idInventura;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = Long.class, beanPropertyId = "id")
	public String getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(String idLokacija) {
		this.idLokacija = idLokacija;
	}

	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
