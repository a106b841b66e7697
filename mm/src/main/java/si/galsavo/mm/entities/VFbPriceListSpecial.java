/*
 * JPA entity over V_FBPRICELISTSPECIAL holding a special price list's id, active flag, parent
 * price list id and name, with captions on the annotated getters.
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
@Table(name = "V_FBPRICELISTSPECIAL")
public class VFbPriceListSpecial implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idFbPriceListSpecial;
	private String active;
	/**
	 * Link to the owning price list; unlike the location in VFbPriceList, this id has no table or
	 * form annotation.
	 */
	private Long idFbPriceList;
	private String name;

	public Long getIdFbPriceListSpecial() {
		return idFbPriceListSpecial;
	}

	public void setIdFbPriceListSpecial(Long idFbPriceListSpecial) {
		this.idFbPriceListSpecial = idFbPriceListSpecial;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdFbPriceList() {
		return idFbPriceList;
	}

	public void setIdFbPriceList(Long idFbPriceList) {
		this.idFbPriceList = idFbPriceList;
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
	 * Same rule as VFbPriceList: true only when active is exactly "Y", and false for null or any
	 * other text.
	 */
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
