/*
 * Links an event to a situation as a JPA entity on the EVENTSITUATION table, keeping both sides as
 * Long ids chosen through combo boxes. The act flag is a Y/N string edited as a check box, while
 * alarm, blockExecution and preventExecution are plain strings without a declared field type.
 * situationDescription is transient and only carries text for display.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "EVENTSITUATION")
public class EventSituation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String act;
	/**
	 * Stores the id property of the selected Ndogodek, not an association, so the referenced row
	 * is not loaded with this entity.
	 */
	private Long event;
	private Long situation;
	private String alarm;
	private String blockExecution;
	private String preventExecution;
	/**
	 * Never persisted; a loaded entity has it null until a caller fills it.
	 */
	@Transient
	private String situationDescription;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The check box maps true to "Y" and false to "N", so only those two strings come from the
	 * form; other values set directly stay as they are.
	 */
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@FormProperties(captionKey = "EVENT", fieldType = FieldType.COMBO_BOX, beanClass = Ndogodek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getEvent() {
		return event;
	}

	public void setEvent(Long event) {
		this.event = event;
	}

	@FormProperties(captionKey = "SITUATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnsituation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getSituation() {
		return situation;
	}

	public void setSituation(Long situation) {
		this.situation = situation;
	}

	@FormProperties(captionKey = "ALARM")
	public String getAlarm() {
		return alarm;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	@FormProperties(captionKey = "BLOCK_EXECUTION")
	public String getBlockExecution() {
		return blockExecution;
	}

	public void setBlockExecution(String blockExecution) {
		this.blockExecution = blockExecution;
	}

	@FormProperties(captionKey = "PREVENT_EXECUTION")
	public String getPreventExecution() {
		return preventExecution;
	}

	public void setPreventExecution(String preventExecution) {
		this.preventExecution = preventExecution;
	}

	public String getSituationDescription() {
		return situationDescription;
	}

	public void setSituationDescription(String situationDescription) {
		this.situationDescription = situationDescription;
	}

}
