/*
 * Maps one NNAMPERAGE row with a generated id and two texts. Only interniOpis is annotated as a
 * table column and form field; opis is what ValueNameRetrievable reports as both name and internal
 * description.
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
@Table(name = "NNAMPERAGE")
public class NnAmperage implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String interniOpis;
	private String opis;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * This getter has no annotations, so opis has no form field here and is set only in code.
	 */
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return id;
	}

	/**
	 * Returns opis, the same value as getName, while getValue returns the id.
	 */
	public String getInternalDesc() {
		return opis;
	}
}
