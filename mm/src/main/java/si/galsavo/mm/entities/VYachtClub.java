/*
 * Maps rows of the V_YACHTCLUB table through JPA field access, because the @Id annotation sits on
 * a field rather than a getter. The getters carry only caption keys and field types. Three of the
 * non-key properties are combo boxes that store a String code, matched against the sifra property
 * of the named bean class.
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
@Table(name = "V_YACHTCLUB")
public class VYachtClub implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idYachtClub;
	private String act;
	private String plovilaVrsta;
	private String storitev;
	private String vrsta;

	public Long getIdYachtClub() {
		return idYachtClub;
	}

	public void setIdYachtClub(Long idYachtClub) {
		this.idYachtClub = idYachtClub;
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
	 * plovilaVrsta and vrsta both point at Nnvrskup by sifra, so they draw from the same codes and
	 * differ only in caption.
	 */
	@TableProperties(captionKey = "VESSEL_TYPE_NS")
	@FormProperties(captionKey = "VESSEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPlovilaVrsta() {
		return plovilaVrsta;
	}

	public void setPlovilaVrsta(String plovilaVrsta) {
		this.plovilaVrsta = plovilaVrsta;
	}

	/**
	 * storitev holds an MNnstomar sifra as a plain String, with no JPA relation loaded.
	 */
	@TableProperties(captionKey = "STORITEV_NS")
	@FormProperties(captionKey = "STORITEV_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}
}
