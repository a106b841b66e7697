/*
 * JPA entity over V_FBPRICELIST that exposes a price list's id, active flag, location and name as
 * bean properties. Annotations on the getters supply table and form captions. It implements
 * ActiveStatusRetrievable by turning the text flag into a boolean.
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
@Table(name = "V_FBPRICELIST")
public class VFbPriceList implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idFbPriceList;
	private String active;
	private Long idFbLocation;
	private String name;

	public Long getIdFbPriceList() {
		return idFbPriceList;
	}

	public void setIdFbPriceList(Long idFbPriceList) {
		this.idFbPriceList = idFbPriceList;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * The combo box is bound to FbLocation, so the Long stored here is the idFbLocation property
	 * of the chosen FbLocation bean.
	 */
	@TableProperties(captionKey = "ID_FB_LOCATION")
	@FormProperties(captionKey = "ID_FB_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = FbLocation.class, beanIdClass = Long.class, beanPropertyId = "idFbLocation")
	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Only the exact text "Y" counts as active, so "y", "N", an empty string or null all give
	 * false. Calling equals on the literal avoids a NullPointerException when active is null.
	 */
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
