/*
 * Persists only a generated id. As ValueNameRetrievable it uses that id as its value and the id's
 * text as its name; for example, id 7 gives the name "7", and an unassigned id gives "null".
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
@Table(name = "PREVODFORME")
public class PrevodForme implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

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
}
