/*
 * JPA entity mapped to SKLJUCILETO holding a code, a year and a Long counter in one row. It only
 * stores the counter and has no increment logic of its own. getCodebookFields follows the same
 * set-or-default pattern as SKljuci, but without ValueNameRetrievable.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "SKLJUCILETO")
public class SKljuciLeto implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String idkljuc;
	/**
	 * Year kept as Integer, edited as a number field.
	 */
	private Integer leto;
	/**
	 * Plain stored value; nothing here increments it or guards concurrent updates.
	 */
	private Long stevec;

	@Transient
	private List<CodebookField> codebookFields;

	@TableProperties(captionKey = "ID_NS", position = 0)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getIdkljuc() {
		return idkljuc;
	}

	public void setIdkljuc(String idkljuc) {
		this.idkljuc = idkljuc;
	}

	@TableProperties(captionKey = "YEAR_NS", position = 2)
	@FormProperties(captionKey = "YEAR_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getLeto() {
		return leto;
	}

	public void setLeto(Integer leto) {
		this.leto = leto;
	}

	@TableProperties(captionKey = "COUNTER_NS", position = 3)
	@FormProperties(captionKey = "COUNTER_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getStevec() {
		return stevec;
	}

	public void setStevec(Long stevec) {
		this.stevec = stevec;
	}

	/**
	 * Returns the injected list when set; otherwise, as when null is set, a new fixed-size default
	 * of four fields in which only id is flagged true.
	 */
	public List<CodebookField> getCodebookFields() {
		return codebookFields != null ? codebookFields : Arrays.asList(new CodebookField("id", "ID_NS", Long.class, true),
				new CodebookField("idkljuc", "CODE_NS", String.class, false), new CodebookField("leto", "YEAR_NS", Integer.class, false),
				new CodebookField("stevec", "COUNTER_NS", Long.class, false));
	}

	public void setCodebookFields(List<CodebookField> codebookFields) {
		this.codebookFields = codebookFields;
	}
}
