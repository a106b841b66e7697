/*
 * Maps a question type row in table SCQUESTIONTYPE, whose kind is an enum stored by constant name
 * in X_TYPE. The selection value is the id and the display name is the enum constant's name.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCQUESTIONTYPE")
public class ScQuestionType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Stored as the constant's text, so renaming a constant leaves rows holding the old text
	 * unmatched when they are read.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "X_TYPE")
	private Type type;

	public enum Type {
		Text, RadioList, CheckList
	}

	public static final Long TYPE_TEXT = 1L;
	public static final Long TYPE_SINGLE_CHOICE = 2L;
	public static final Long TYPE_MULTIPLE_CHOICE = 3L;

	/**
	 * Decides from the id, not from type: id 2 or 3 gives true, while id 1 or null gives false.
	 */
	public boolean hasValues() {
		return TYPE_SINGLE_CHOICE.equals(id) || TYPE_MULTIPLE_CHOICE.equals(id);
	}

	public Object getValue() {
		return getId();
	}

	/**
	 * A null type gives null; RadioList gives "RadioList".
	 */
	public String getName() {
		return type == null ? null : type.name();
	}

	public String getInternalDesc() {
		return getName();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScQuestionType)) {
			return false;
		}
		return id != null && id.equals(((ScQuestionType) o).id);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
