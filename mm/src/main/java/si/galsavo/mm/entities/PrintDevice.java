/*
 * JPA entity for a named print device with a Y/N active flag and a comment of up to 4000
 * characters. Through ValueNameRetrievable and ActiveStatusRetrievable, generic code can read its
 * id, name and active state. TableProperties positions 10 to 40 order the table columns, and the
 * id column is hidden.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "PRINTDEVICE")
public class PrintDevice implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPrintDevice;

	@Column(name = "X_NAME")
	private String name;

	private String active;

	@Column(name = "X_COMMENT", length = 4000)
	private String comment;

	/**
	 * The generated id is the value that identifies this device, and getInternalDesc supplies its
	 * name.
	 */
	public Object getValue() {
		return getIdPrintDevice();
	}

	public String getInternalDesc() {
		return name;
	}

	/**
	 * True before the database has assigned the IDENTITY id.
	 */
	public boolean isNewEntry() {
		return getIdPrintDevice() == null;
	}

	@TableProperties(captionKey = "PRINT_DEVICE_NS", position = 10, visible = false)
	public Long getIdPrintDevice() {
		return idPrintDevice;
	}

	public void setIdPrintDevice(Long idPrintDevice) {
		this.idPrintDevice = idPrintDevice;
	}

	@TableProperties(captionKey = "NAME_NS", position = 20)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The checkbox writes "Y" or "N" into active, which is what isActiveStatus tests.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 30)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "COMMENT_NS", position = 40)
	@FormProperties(captionKey = "COMMENT_NS")
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Only the exact string "Y" counts as active; "N", null, "y" or anything else is inactive.
	 * Calling equals on the literal keeps a null active from throwing.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
