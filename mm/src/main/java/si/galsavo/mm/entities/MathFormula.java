/*
 * Persists a formula text with a tag, a description and a "Y"/"N" active flag, and exposes its id
 * and description through ValueNameRetrievable. A transient newEntry flag starts true and is
 * cleared by the JPA load callback. Callers use it to tell formulas read from the database apart
 * from ones built in memory.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "MATHFORMULA")
public class MathFormula implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMathFormula;
	private String act;
	@Transient
	private boolean newEntry = true;
	private String formula;
	private String formulaTag;
	private String description;

	@TableProperties(captionKey = "ACT")
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Long getIdMathFormula() {
		return idMathFormula;
	}

	public void setIdMathFormula(Long idMathFormula) {
		this.idMathFormula = idMathFormula;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	@TableProperties(captionKey = "FORMULA")
	@FormProperties(captionKey = "FORMULA", fieldType = FieldType.TEXT_AREA)
	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	/**
	 * The options are NameValueData beans keyed by their String value property, so formulaTag
	 * holds that value, not the display name.
	 */
	@TableProperties(captionKey = "FORMULA_TAG")
	@FormProperties(captionKey = "FORMULA_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getFormulaTag() {
		return formulaTag;
	}

	public void setFormulaTag(String formulaTag) {
		this.formulaTag = formulaTag;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The interface's value is the generated id, which is null for a formula that has not been
	 * persisted.
	 */
	public Object getValue() {
		return idMathFormula;
	}

	/**
	 * getName and getInternalDesc both return description, so a null description makes both null.
	 */
	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MathFormula)) {
			return false;
		}
		// Equal only when both ids are non-null and match. The constant class hash below stays
		// stable across persist.
		return idMathFormula != null && idMathFormula.equals(((MathFormula) o).idMathFormula);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
