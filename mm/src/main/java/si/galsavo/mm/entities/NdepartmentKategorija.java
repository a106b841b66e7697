/*
 * Maps one NDEPARTMENTKATEGORIJA row that links a department, held as its sifra string, to a
 * category held as a bare Long. The row has no descriptive text, so its ValueNameRetrievable name
 * and internal description are both built from the id.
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
@Table(name = "NDEPARTMENTKATEGORIJA")
public class NdepartmentKategorija implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String ndepartment;
	/**
	 * Its getter has no annotations, so the category key is not a table column or form field and
	 * must be set in code.
	 */
	private Long idKategorija;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "DEPARTMENT_NS", position = 2)
	@FormProperties(captionKey = "DEPARTMENT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Ndepartment.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNdepartment() {
		return ndepartment;
	}

	public void setNdepartment(String ndepartment) {
		this.ndepartment = ndepartment;
	}

	/**
	 * String.valueOf turns a null id into the text "null", so a row that has not been inserted
	 * shows "null" as both its name and its internal description.
	 */
	public String getName() {
		return String.valueOf(id);
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}

	public Long getIdKategorija() {
		return idKategorija;
	}

	public void setIdKategorija(Long idKategorija) {
		this.idKategorija = idKategorija;
	}
}
