package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "PREVODJEZIKI")
public class PrevodJeziki implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Transient
	private List<CodebookField> codebookFields;

	public Object getValue() {
		return getId();
	}

	public String getName() {
		return String.valueOf(id);
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<CodebookField> getCodebookFields() {
		return codebookFields;
	}

	public void setCodebookFields(List<CodebookField> codebookFields) {
		this.codebookFields = codebookFields;
	}
}
