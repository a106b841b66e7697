package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "EXTERNALAPPLICATION")
public class ExternalApplication implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idExternalApplication;
	private String codebookFields;
	private String active;

	public String getCodebookFields() {
		return codebookFields;
	}

	public void setCodebookFields(String codebookFields) {
		this.codebookFields = codebookFields;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdExternalApplication() {
		return idExternalApplication;
	}

	public void setIdExternalApplication(Long idExternalApplication) {
		this.idExternalApplication = idExternalApplication;
	}

	public Object getValue() {
		return idExternalApplication;
	}

	public String getName() {
		return String.valueOf(idExternalApplication);
	}

	public String getInternalDesc() {
		return String.valueOf(idExternalApplication);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ExternalApplication)) {
			return false;
		}
		return idExternalApplication != null && idExternalApplication.equals(((ExternalApplication) o).idExternalApplication);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
