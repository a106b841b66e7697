/*
 * Maps rows of V_NNGRUSTO onto a serializable JPA entity keyed by the String ngrupa. The code and
 * opis columns are placed at positions 1 and 2. The active flag has both a table caption and a
 * form text field.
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
@Table(name = "V_NNGRUSTO")
public class VNngrusto implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String ngrupa;
	private String active;
	private String opis;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	public String getNgrupa() {
		return ngrupa;
	}

	public void setNgrupa(String ngrupa) {
		this.ngrupa = ngrupa;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * active has no position, unlike ngrupa and opis. It is the only property here that also gets
	 * a FormProperties text field.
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
