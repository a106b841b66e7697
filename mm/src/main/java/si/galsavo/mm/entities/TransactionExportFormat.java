/*
 * JPA entity for a row of TRANSACTIONEXPORTFORMAT, keyed by a string id that the caller sets
 * rather than the database generating it. Through ValueNameRetrievable it offers the id as the
 * value and the description as both the name and the internal description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "TRANSACTIONEXPORTFORMAT")
public class TransactionExportFormat implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	// the format's code, which TransactionExport.exportFormat holds
	@Id
	private String id;
	private String description;

	public Object getValue() {
		return getId();
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
