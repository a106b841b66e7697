/*
 * Maps rows of V_NNGRUSTO1 onto a serializable JPA entity keyed by the String ngroup1. It has the
 * same three-part shape as VNngrusto, except that its text column is named description. Code and
 * description take positions 1 and 2.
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
@Table(name = "V_NNGRUSTO1")
public class VNngrusto1 implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String ngroup1;
	private String active;
	private String description;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	public String getNgroup1() {
		return ngroup1;
	}

	public void setNgroup1(String ngroup1) {
		this.ngroup1 = ngroup1;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The active flag is stored as text and gets both a table caption and a form text field, but
	 * no position.
	 */
	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
