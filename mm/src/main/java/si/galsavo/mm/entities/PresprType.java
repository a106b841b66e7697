/*
 * Persists a named type whose generated id and description feed selection lists through
 * ValueNameRetrievable. getValue yields the id, while getName and getInternalDesc both yield the
 * description. Prespr's type combo refers to this class by its id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "PRESPRTYPE")
public class PresprType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String description;

	/**
	 * Returns the boxed Long id, which is null until the database assigns it.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
