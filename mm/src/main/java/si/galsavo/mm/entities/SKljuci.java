/*
 * Codebook entity mapped to SKLJUCI with a code (idkljuc), opis and predpona. Through
 * ValueNameRetrievable it exposes the id as value, the code as name and opis as internal
 * description. getCodebookFields returns a list set by the caller, or else a default description
 * of all four properties.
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
import si.galsavo.common.enums.InputType;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "SKLJUCI")
public class SKljuci implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String idkljuc;
	private String opis;
	private String predpona;

	@Transient
	private List<CodebookField> codebookFields;

	public Object getValue() {
		return getId();
	}

	public String getName() {
		return idkljuc;
	}

	public String getInternalDesc() {
		return opis;
	}

	/**
	 * Alias for the code: returns the same value as getName and getIdkljuc.
	 */
	public String getSifra() {
		return idkljuc;
	}

	/**
	 * Unlike SEnote, the id appears as a numeric text field at column position 0.
	 */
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

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "PREFIX_NS", position = 3)
	@FormProperties(captionKey = "PREFIX_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPredpona() {
		return predpona;
	}

	public void setPredpona(String predpona) {
		this.predpona = predpona;
	}

	/**
	 * Uses the injected list when one was set. Otherwise, including after setting null, it builds
	 * a new fixed-size default list in which only id is flagged true.
	 */
	public List<CodebookField> getCodebookFields() {
		return codebookFields != null ? codebookFields : Arrays.asList(new CodebookField("id", "ID_NS", Long.class, true),
				new CodebookField("idkljuc", "CODE_NS", String.class, false),
				new CodebookField("opis", "DESCRIPTION_NS", String.class, false), new CodebookField("predpona", "PREFIX_NS", String.class, false));
	}

	public void setCodebookFields(List<CodebookField> codebookFields) {
		this.codebookFields = codebookFields;
	}
}
