/*
 * Maps rows of V_MNNCENMAR to a serializable JPA entity keyed by id, with persisted storitev and
 * idPricelist columns and one transient serviceFilter value that has form metadata but no column.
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
@Table(name = "V_MNNCENMAR")
public class VMNncenmar implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Transient, so JPA ignores it; it is null until set and is never read from the row.
	 */
	@Transient
	private Long serviceFilter;
	private String storitev;
	private Long idPricelist;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "SERVICE_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getServiceFilter() {
		return serviceFilter;
	}

	public void setServiceFilter(Long serviceFilter) {
		this.serviceFilter = serviceFilter;
	}

	/**
	 * Both persisted columns carry table and combo-box form metadata: storitev is keyed by the
	 * String sifra of MNnstomar, and idPricelist by the Long idPricelist of MPriceList.
	 */
	@TableProperties(captionKey = "STORITEV")
	@FormProperties(captionKey = "STORITEV", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@TableProperties(captionKey = "ID_PRICELIST_NS")
	@FormProperties(captionKey = "ID_PRICELIST_NS", fieldType = FieldType.COMBO_BOX, beanClass = MPriceList.class, beanIdClass = Long.class, beanPropertyId = "idPricelist")
	public Long getIdPricelist() {
		return idPricelist;
	}

	public void setIdPricelist(Long idPricelist) {
		this.idPricelist = idPricelist;
	}
}
