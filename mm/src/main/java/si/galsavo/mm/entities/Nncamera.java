/*
 * JPA entity for NNCAMERA storing a generated id, a Y/N act flag and a name. It has no opis field,
 * so name answers both getName and getInternalDesc.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNCAMERA")
public class Nncamera implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves id null until the insert; getValue returns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * The field and column are named act, not akt. It is edited as a check box mapped to the
	 * strings "Y" and "N".
	 */
	private String act;
	private String name;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "NAME_NS", position = 3)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return id;
	}

	/**
	 * Returns name, so getName and getInternalDesc always agree.
	 */
	public String getInternalDesc() {
		return name;
	}
}
