/*
 * Persists a named section with an active flag, a section text and a long repeatable-questions
 * text, and annotates its getters so generic table and form builders can show it. TableProperties
 * positions 10 to 50 fix the column order and hide the id column. getValue and getInternalDesc
 * expose the id and name for value/name pickers.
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

@Entity
@Table(name = "SECTION")
public class Section implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Column(name = "X_NAME")
	private String name;

	private String act;

	private String section;

	/**
	 * The column definition caps this at 4000 characters.
	 */
	@Column(name = "REPEATABLEQUESTIONS", length = 4000)
	private String repeatableQuestions;

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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
	 * The check box maps true to "Y" and false to "N", so when the form sets it the stored String
	 * is one of those two.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 30)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "SECTION_NS", position = 40)
	@FormProperties(captionKey = "SECTION_NS")
	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	@TableProperties(captionKey = "REPEATABLE_QUESTIONS_NS", position = 50)
	@FormProperties(captionKey = "REPEATABLE_QUESTIONS_NS")
	public String getRepeatableQuestions() {
		return repeatableQuestions;
	}

	public void setRepeatableQuestions(String repeatableQuestions) {
		this.repeatableQuestions = repeatableQuestions;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return name;
	}
}
