package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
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

	@Column(name = "X_TYPE")
	private String type;

	public static final Long TYPE_TEXT = 1L;
	public static final Long TYPE_SINGLE_CHOICE = 2L;
	public static final Long TYPE_MULTIPLE_CHOICE = 3L;

	public boolean hasValues() {
		return TYPE_SINGLE_CHOICE.equals(id) || TYPE_MULTIPLE_CHOICE.equals(id);
	}

	public Object getValue() {
		return getId();
	}

	public String getName() {
		return type;
	}

	public String getInternalDesc() {
		return type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
