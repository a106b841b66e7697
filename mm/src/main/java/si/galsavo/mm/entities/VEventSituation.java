/*
 * JPA entity over V_EVENTSITUATION with a Long id, a text column and a Long event column. The
 * event form field is a combo box over Ndogodek keyed by its Long property id, whereas VDogodki
 * binds Ndogodek through its String property interniOpis, so the two classes store different kinds
 * of value for the same bean class.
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
@Table(name = "V_EVENTSITUATION")
public class VEventSituation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String act;
	private Long event;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "EVENT")
	@FormProperties(captionKey = "EVENT", fieldType = FieldType.COMBO_BOX, beanClass = Ndogodek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getEvent() {
		return event;
	}

	public void setEvent(Long event) {
		this.event = event;
	}
}
