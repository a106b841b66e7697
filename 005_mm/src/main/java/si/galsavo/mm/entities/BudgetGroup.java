package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "BUDGETGROUP")
public class BudgetGroup implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBudgetGroup;
	private String codebookFields;
	private String active;

	public Long getIdBudgetGroup() {
		return idBudgetGroup;
	}

	public void setIdBudgetGroup(Long idBudgetGroup) {
		this.idBudgetGroup = idBudgetGroup;
	}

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

	public Object getValue() {
		return idBudgetGroup;
	}

	public String getName() {
		return String.valueOf(idBudgetGroup);
	}

	public String getInternalDesc() {
		return String.valueOf(idBudgetGroup);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BudgetGroup)) {
			return false;
		}
		return idBudgetGroup != null && idBudgetGroup.equals(((BudgetGroup) o).idBudgetGroup);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
