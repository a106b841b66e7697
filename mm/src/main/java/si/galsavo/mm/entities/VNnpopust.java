/*
 * Maps rows of V_NNPOPUST onto a serializable JPA entity that reports active status through
 * ActiveStatusRetrievable. Besides its Long key, it holds an active flag and a storitev code. The
 * code is chosen in a combo box over MNnstomar records.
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
@Table(name = "V_NNPOPUST")
public class VNnpopust implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPopust;
	private String active;
	private String storitev;

	public Long getIdPopust() {
		return idPopust;
	}

	public void setIdPopust(Long idPopust) {
		this.idPopust = idPopust;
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
	 * The combo box stores the String sifra property of the chosen MNnstomar into storitev. Its
	 * beanIdClass is String to match this String getter.
	 */
	@TableProperties(captionKey = "SERVICE_NS")
	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@Override
	public boolean isActiveStatus() {
		// Only the exact "Y" is active. A null active, lowercase "y" or any other text gives false
		// without throwing.
		return "Y".equals(active);
	}
}
