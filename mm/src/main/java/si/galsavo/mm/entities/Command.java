/*
 * JPA entity for the COMMAND table, holding a command string, a name stored in column X_NAME, an
 * active flag and a link to a TimerData id. The getters carry TableProperties and FormProperties
 * annotations that give captions and field types to a generic table and form layer: active is a
 * check box mapped to "Y"/"N", and idTimerData is a combo box over TimerData keyed by its
 * idTimerData. Identity rests on the generated idCommand, and hashCode is kept constant per class
 * so that it stays stable when the id is assigned.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "COMMAND")
public class Command implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idCommand;
	/**
	 * Transient, so it is never persisted. isInsertOperation combines it with a null-id check.
	 */
	@Transient
	private boolean insertOperation;
	private String active;
	private String command;
	@Column(name = "X_NAME")
	private String name;
	private Long idTimerData;

	public Long getIdCommand() {
		return idCommand;
	}

	public void setIdCommand(Long idCommand) {
		this.idCommand = idCommand;
	}

	/**
	 * True when the flag is set explicitly or when no id has been assigned yet. For example, a
	 * fresh Command with the flag false still reports true until persisting gives it an id.
	 */
	public boolean isInsertOperation() {
		return insertOperation || idCommand == null;
	}

	public void setInsertOperation(boolean insertOperation) {
		this.insertOperation = insertOperation;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "COMMAND")
	@FormProperties(captionKey = "COMMAND")
	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "ID_TIMER_DATA")
	@FormProperties(captionKey = "ID_TIMER_DATA", fieldType = FieldType.COMBO_BOX, beanClass = TimerData.class, beanIdClass = Long.class, beanPropertyId = "idTimerData")
	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Command)) {
			return false;
		}
		// Two unsaved instances with null ids are never equal; only the same reference is.
		return idCommand != null && idCommand.equals(((Command) o).idCommand);
	}

	@Override
	public int hashCode() {
		// A class-wide constant keeps an entity in the same hash bucket after the database assigns
		// idCommand. In exchange, all instances share one bucket.
		return getClass().hashCode();
	}

	@Override
	public boolean isActiveStatus() {
		// Only the exact string "Y" counts as active; null, "N" or "y" all give false.
		return "Y".equals(active);
	}
}
