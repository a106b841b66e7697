/*
 * Maps rows of V_NNCARD onto a serializable JPA entity keyed by a String id. Four columns carry
 * TableProperties captions, and two of them, active and opis, are also editable text fields. Two
 * transient members, a touch-mode flag and a list of excluded entries, hold in-memory state that
 * is never persisted.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_NNCARD")
public class VNncard implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is a String, so lookups by id take text, not a number.
	 */
	@Id
	private String idCards;
	@Transient
	private boolean touchMode;
	private String active;
	private Integer vblagajni;
	private String refund;
	@Transient
	private List<String> vrstaDenarjaExclude;
	private String foodAndBeverage;
	private String opis;

	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "VBLAGAJNI_NS")
	public Integer getVblagajni() {
		return vblagajni;
	}

	public void setVblagajni(Integer vblagajni) {
		this.vblagajni = vblagajni;
	}

	@TableProperties(captionKey = "REFUND_NS")
	public String getRefund() {
		return refund;
	}

	public void setRefund(String refund) {
		this.refund = refund;
	}

	public List<String> getVrstaDenarjaExclude() {
		return vrstaDenarjaExclude;
	}

	public void setVrstaDenarjaExclude(List<String> vrstaDenarjaExclude) {
		this.vrstaDenarjaExclude = vrstaDenarjaExclude;
	}

	@TableProperties(captionKey = "FOOD_AND_BEVERAGE_NS")
	public String getFoodAndBeverage() {
		return foodAndBeverage;
	}

	public void setFoodAndBeverage(String foodAndBeverage) {
		this.foodAndBeverage = foodAndBeverage;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}
}
